/*
 * Passes the activity to WebClient and, as the swipe-refresh listener, reloads its WebView; the
 * spinner is cleared later, when the page finishes.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tabaa.supervisor.MainActivity;

/** Holds the activity whose screen WebClient drives; as the pull-to-refresh listener it reloads
 * the page. */
public final class PageCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity target;

    public PageCallback(MainActivity target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        target.binding.webView.reload();
    }
}
