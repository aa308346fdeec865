/*
 * Runs one of two tasks selected by kind: kind 0 builds and shows a strong-biometric prompt for
 * BiometricBridge, whose authenticate posts it to the UI thread, and reports failure to the page
 * through BiometricResultNotifier; other kinds load an emoji font configuration and start it on a
 * supplied thread pool, reporting errors to the EmojiInitializer.
 */
package app.webview;

import android.os.Build;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;

import android.os.Handler;

import androidx.biometric.BiometricPrompt;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.p_2;

import com.tabaa.supervisor.MainActivity;

import emoji.EmojiInitializer;
import executors.HandlerExecutor;
import support.ContextHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/** Runnable whose {@code kind} selects the task: 0 shows the biometric prompt,
 * any other value loads the emoji font configuration. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BiometricBridge bridge = (BiometricBridge) target;
                String title = (String) firstArg;
                String subtitle = (String) secondArg;
                try {
                    MainActivity activity = bridge.activity;
                    Executor executor;
                    // getMainExecutor exists only from API 28, so older versions wrap the main
                    // looper in a HandlerExecutor; either way prompt callbacks reach
                    // BiometricAuthCallback on the main thread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        executor = activity.getMainExecutor();
                    } else {
                        executor = new HandlerExecutor(new Handler(activity.getMainLooper()));
                    }
                    BiometricPrompt prompt =
                            new BiometricPrompt(activity, executor, new BiometricAuthCallback(bridge));
                    BiometricPrompt.PromptInfo.Builder promptInfo =
                            new BiometricPrompt.PromptInfo.Builder();
                    promptInfo.setTitle(title);
                    promptInfo.setSubtitle(subtitle);
                    // BiometricPrompt requires a negative button text when device credential is
                    // not among the allowed authenticators, as here with BIOMETRIC_STRONG only.
                    promptInfo.setNegativeButtonText("إلغاء");
                    promptInfo.setAllowedAuthenticators(BIOMETRIC_STRONG);
                    prompt.authenticate(promptInfo.build());
                } catch (Exception e) {
                    // Any failure creating or showing the prompt is reported to the page as false,
                    // posted to the WebView's thread.
                    bridge.webView.post(new BiometricResultNotifier(bridge, false));
                }
                break;

            default:
                ContextHolder holder = (ContextHolder) target;
                EmojiInitializer emojiInitializer = (EmojiInitializer) firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) secondArg;
                try {
                    androidx.emoji2.text.g config = EmojiInitializer.loadConfig(holder.context);
                    // A null config is turned into the exception below so it reaches the same
                    // failure path as a thrown error.
                    if (config != null) {
                        p_2 fontLoader = (p_2) config.b;
                        synchronized (fontLoader.d) {
                            fontLoader.f = threadPoolExecutor;
                        }
                        config.b.a(new k_2(emojiInitializer, threadPoolExecutor));
                        // On success the pool is left running; shutdown happens only in the catch
                        // below.
                        return;
                    }
                    throw new RuntimeException(
                            "EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    emojiInitializer.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                break;
        }
    }
}
