package app.webview;

import activityresult.ResultCallback;
import activityresult.ResultData;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.tabaa.supervisor.MainActivity;

import functions.UnaryFunction;

import launcher.IntentLauncher;

/** Turns the WebView's &lt;input type=file&gt; into a native chooser via the activity's
 * result launcher, and hands the chosen files back to the chrome client. */
public final class FileChooserHandler implements UnaryFunction<Intent, Boolean>, ResultCallback<ResultData>,
        IntentLauncher<Intent> {
    public final MainActivity activity;

    public FileChooserHandler(MainActivity activity) {
        this.activity = activity;
    }

    // Starts the chooser; returns whether an activity was found.
    @Override
    public Boolean launch(Intent intent) {
        try {
            // A missing handler app gives false instead of an exception, so ChromeClient can
            // answer and drop its pending callback.
            activity.fileChooserLauncher.launch(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Delivers the chosen files back to the waiting WebView input.
    @Override
    public void onResult(ResultData result) {
        ChromeClient chromeClient = activity.chromeClient;
        Uri[] uris = null;
        // On cancel or failure uris stays null, which the page receives as no selection.
        if (result.resultCode == Activity.RESULT_OK) {
            Intent intent = result.data;
            if (intent != null) {
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive in ClipData; a single pick may only be carried by getData.
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    uris = new Uri[itemCount];
                    for (int i = 0; i < itemCount; i++) {
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (intent.getData() != null) {
                    uris = new Uri[]{intent.getData()};
                }
            }
        }
        if (chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(uris);
        }
        // Cleared after answering so the same callback is never answered twice.
        chromeClient.filePathCallback = null;
    }
}
