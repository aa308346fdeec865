/*
 * Keeps navigation inside the WebView only for the portal host and its subdomains, sending other
 * links to external apps, and switches the activity's progress bar, error layout, WebView and
 * swipe refresh indicator through page start, finish and main-frame error, with the activity's
 * loadFailed flag keeping the error screen up until a retry clears it.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import callbacks.PageCallback;

import com.tabaa.supervisor.MainActivity;
import com.tabaa.supervisor.R;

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
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        MainActivity activity = callback.target;
        // After a main-frame error, later page starts leave the error layout shown;
        // ViewClickHandler's retry clears the flag first.
        if (!activity.loadFailed) {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        MainActivity activity = callback.target;
        // The refresh indicator stops even after a failure, while the guard below keeps the error
        // layout visible.
        activity.binding.swipeRefresh.setRefreshing(false);
        if (activity.loadFailed) {
            return;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.errorLayout.setVisibility(View.GONE);
        activity.binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri url = request.getUrl();
        String host = url.getHost();
        // The leading dot makes a.portal.example match while xportal.example does not; a null
        // host, as in a mailto link, goes to the external path.
        if (host != null && (host.equals("portal.example") || host.endsWith(".portal.example"))) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
        }
        // True in both branches, so the WebView never loads a link outside the portal itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failures of subresources such as images are ignored; only the main document switches to
        // the error screen.
        if (request.isForMainFrame()) {
            MainActivity activity = this.callback.target;
            activity.loadFailed = true;
            activity.binding.swipeRefresh.setRefreshing(false);
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.webView.setVisibility(View.INVISIBLE);
            activity.binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
