package app.webview;

/** The biometric prompt's callback: the outcome goes to the page through the bridge's WebView. */
public final class BiometricAuthCallback {
    public final BiometricBridge bridge;

    public BiometricAuthCallback(BiometricBridge bridge) {
        this.bridge = bridge;
    }

    public void onAuthenticationSucceeded() {
        bridge.webView.post(new BiometricResultNotifier(bridge, true));
    }

    // Any error, cancel included, is a failed sign-in for the page.
    public void onAuthenticationError(int errorCode) {
        bridge.webView.post(new BiometricResultNotifier(bridge, false));
    }
}
