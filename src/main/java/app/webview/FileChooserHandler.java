package app.webview;

import activityresult.ResultCallback;
import activityresult.ResultData;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.tabaa.supervisor.MainActivity;

import functions.UnaryFunction;

import launcher.IntentLauncher;

/** Turns the WebView's &lt;input type=file&gt; into a native chooser via the activity's
 * result launcher, and hands the chosen files back to the chrome client. */
public final class FileChooserHandler implements UnaryFunction, ResultCallback, IntentLauncher {
    public final MainActivity activity;

    public FileChooserHandler(MainActivity activity) {
        this.activity = activity;
    }

    // Starts the chooser; returns whether an activity was found.
    @Override
    public Object launch(Object intent) {
        MainActivity activity = this.activity;
        try {
            // A missing handler app gives false instead of an exception, so ChromeClient can
            // answer and drop its pending callback.
            activity.fileChooserLauncher.launch((Intent) intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    // Delivers the chosen files back to the waiting WebView input.
    @Override
    public void onResult(Object result) {
        ResultData result2 = (ResultData) result;
        ChromeClient chromeClient = activity.chromeClient;
        Uri[] uriArr = null;
        // -1 is RESULT_OK; on cancel or failure uriArr stays null, which the page receives as no
        // selection.
        if (result2.resultCode == -1) {
            Intent intent = result2.data;
            if (intent != null) {
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive in ClipData; a single pick may only be carried by getData.
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    uriArr = new Uri[itemCount];
                    for (int i2 = 0; i2 < itemCount; i2++) {
                        Uri uri = clipData.getItemAt(i2).getUri();
                        uriArr[i2] = uri;
                    }
                } else if (intent.getData() != null) {
                    uriArr = new Uri[]{intent.getData()};
                }
            }
        }
        ValueCallback valueCallback = chromeClient.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uriArr);
        }
        // Cleared after answering so the same callback is never answered twice.
        chromeClient.filePathCallback = null;
    }
}
