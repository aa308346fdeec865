package app.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** WebChromeClient: geolocation is denied, and &lt;input type=file&gt; is routed to the native
 * chooser via {@link FileChooserHandler}. The pending file-path callback is kept here until a chooser result arrives. */
public final class ChromeClient extends WebChromeClient {
    public final FileChooserHandler handler;
    public ValueCallback<Uri[]> filePathCallback;

    public ChromeClient(FileChooserHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Deny geolocation without prompting.
        callback.invoke(origin, false, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // An earlier pending callback is answered with null so it is not left waiting once
        // replaced.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        boolean launched = handler.launch(fileChooserParams.createIntent());
        // With no app to pick files, the callback is answered with null right away and cleared so
        // onResult cannot answer it later; false is then returned.
        if (!launched) {
            this.filePathCallback = null;
            filePathCallback.onReceiveValue(null);
        }
        return launched;
    }
}
