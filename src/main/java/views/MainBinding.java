package views;

import android.view.LayoutInflater;
import android.view.View;

import com.tabaa.supervisor.R;

/** The views of the main screen's layout. */
public final class MainBinding {
    public final View root;
    public final View webView;
    public final View progressBar;
    public final View errorLayout;
    public final View swipeRefresh;
    public final View retryButton;

    public MainBinding(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.main, null);
        webView = root.findViewById(R.id.webView);
        progressBar = root.findViewById(R.id.progressBar);
        errorLayout = root.findViewById(R.id.errorLayout);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
