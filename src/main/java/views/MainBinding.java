/*
 * Inflates the main layout once and finds each view MainActivity needs by id, so the ids are
 * looked up only here.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tabaa.supervisor.R;

/** The views of the main screen's layout. */
public final class MainBinding {
    public final View root;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final LinearLayout errorLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final View retryButton;

    public MainBinding(LayoutInflater inflater) {
        // With a null parent the root's own layout attributes are not applied; setContentView then
        // gives the root full-size layout parameters.
        root = inflater.inflate(R.layout.main, null);
        webView = root.findViewById(R.id.webView);
        progressBar = root.findViewById(R.id.progressBar);
        errorLayout = root.findViewById(R.id.errorLayout);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
