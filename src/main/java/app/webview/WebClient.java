package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.PageCallback;

import com.tabaa.supervisor.MainActivity;

import views.MainBinding;

/** WebViewClient: links to other hosts are handed off to an external app
 * (returns true = "handled"); page started/finished/error drive the loading UI
 * and the SwipeRefreshLayout of the activity held by the callback. */
public final class WebClient extends WebViewClient {
    public final MainActivity activity;
    public final PageCallback callback;

    public WebClient(MainActivity activity, PageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        PageCallback pageCallback = this.callback;
        MainActivity activity = (MainActivity) pageCallback.target;
        // While loadFailed is set, a new page start does not replace the error layout with the
        // progress bar.
        if (!activity.loadFailed) {
            MainBinding mainBinding = activity.binding;
            ((ProgressBar) mainBinding.progressBar).setVisibility(0);
            MainBinding mainBinding2 = activity.binding;
            ((LinearLayout) mainBinding2.errorLayout).setVisibility(8);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        PageCallback pageCallback = this.callback;
        MainActivity activity = (MainActivity) pageCallback.target;
        MainBinding mainBinding = activity.binding;
        ((SwipeRefreshLayout) mainBinding.swipeRefresh).setRefreshing(false);
        MainActivity activity2 = (MainActivity) pageCallback.target;
        // After a failed load, the hidden WebView and visible error layout set by onReceivedError
        // are left as they are.
        if (activity2.loadFailed) {
            return;
        }
        MainBinding mainBinding2 = activity2.binding;
        ((ProgressBar) mainBinding2.progressBar).setVisibility(8);
        MainBinding mainBinding3 = activity2.binding;
        ((LinearLayout) mainBinding3.errorLayout).setVisibility(8);
        MainBinding mainBinding4 = activity2.binding;
        ((WebView) mainBinding4.webView).setVisibility(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        String host = url.getHost();
        // Only this host or its subdomains stay in the WebView; the dot in the suffix keeps a host
        // such as xportal.example out, and a URL with no host is opened externally.
        if (host != null && (host.equals("portal.example") || host.endsWith(".portal.example"))) {
            return false;
        }
        Context context = this.activity;
        try {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent("android.intent.action.VIEW", url).addFlags(268435456));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, 2131755060, 0).show();
        }
        // True in both branches, so the WebView never loads an outside link itself, even when no
        // app could open it.
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Subresource errors are ignored; only a failed main page switches the screen to the error
        // layout.
        if (webResourceRequest.isForMainFrame()) {
            MainActivity activity = (MainActivity) this.callback.target;
            activity.loadFailed = true;
            MainBinding mainBinding = activity.binding;
            ((SwipeRefreshLayout) mainBinding.swipeRefresh).setRefreshing(false);
            MainBinding mainBinding2 = activity.binding;
            ((ProgressBar) mainBinding2.progressBar).setVisibility(8);
            MainBinding mainBinding3 = activity.binding;
            ((WebView) mainBinding3.webView).setVisibility(4);
            MainBinding mainBinding4 = activity.binding;
            ((LinearLayout) mainBinding4.errorLayout).setVisibility(0);
        }
    }
}
