/*
 * Reports a biometric outcome to the page by evaluating its result callback in the WebView.
 */
package app.webview;

/** Calls the page's {@code window.__tabaaBiometricResult(success)} callback on the WebView. */
public final class BiometricResultNotifier implements Runnable {
    public final BiometricBridge bridge;
    public final boolean success;

    public BiometricResultNotifier(BiometricBridge bridge, boolean success) {
        this.bridge = bridge;
        this.success = success;
    }

    @Override
    public void run() {
        // The && guard skips the call if the page never defined the callback; success is inlined
        // as true or false.
        bridge.webView.evaluateJavascript(
                "window.__tabaaBiometricResult && window.__tabaaBiometricResult(" + success + ");",
                null);
    }
}
