package app.webview;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.biometric.BiometricManager;

import com.tabaa.supervisor.MainActivity;

/** JavaScript bridge for native biometric authentication:
 * - authenticate(title, subtitle): shows the biometric prompt on the UI thread; the outcome
 *   is reported to the page through window.__tabaaBiometricResult(true/false);
 * - isAvailable(): true if strong biometrics can be used.
 */
public final class BiometricBridge {
    public final MainActivity activity;
    public final WebView webView;

    public BiometricBridge(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean isAvailable() {
        return BiometricManager.from(activity).canAuthenticate(BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @JavascriptInterface
    public void authenticate(String title, String subtitle) {
        // JavaScript interface methods are not called on the UI thread, so the prompt is started
        // there.
        activity.runOnUiThread(new TaskRunnable(this, title, subtitle, 0));
    }
}
