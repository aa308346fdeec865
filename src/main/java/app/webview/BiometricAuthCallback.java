/*
 * Posts a BiometricResultNotifier to the bridge's WebView for each final prompt outcome, so the
 * page hears true or false on the UI thread. onAuthenticationFailed is not overridden, so a
 * rejected attempt only leaves the prompt open.
 */
package app.webview;

import androidx.biometric.BiometricPrompt;

/** The biometric prompt's callback: the outcome goes to the page through the bridge's WebView. */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricBridge bridge;

    public BiometricAuthCallback(BiometricBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        bridge.webView.post(new BiometricResultNotifier(bridge, true));
    }

    // Any error, cancel included, is a failed sign-in for the page.
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        bridge.webView.post(new BiometricResultNotifier(bridge, false));
    }
}
