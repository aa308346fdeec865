package callbacks;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tabaa.supervisor.MainActivity;

/** Holds the activity whose screen WebClient drives; as the pull-to-refresh listener it reloads
 * the page. */
public final class PageCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public PageCallback(MainActivity target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((WebView) ((MainActivity) target).binding.webView).reload();
    }
}
