// Stand-in for the AndroidX biometric library's prompt, under a name that no served package has.
// Behind it stands a device, the fingerprint sensor: a dialog shows the prompt, its confirm button
// stands for a recognised finger and its cancel button cancels.
package androidx.biometric;

import android.app.Activity;
import android.app.AlertDialog;

import app.webview.BiometricAuthCallback;

import auth.BiometricChecker;

import support.ContextHolder;

import java.util.concurrent.Executor;

public class t_2 {
    private final Activity activity;
    private final Executor executor;
    private final BiometricAuthCallback callback;

    public t_2(Activity activity, Executor executor, BiometricAuthCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void b(s_2 info) {
        int status = new BiometricChecker(new ContextHolder(activity)).canAuthenticate(info.d);
        if (status != 0) {
            callback.onAuthenticationError(status);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(info.a)
                .setMessage(info.b)
                .setPositiveButton("تأكيد", (dialog, which) ->
                        executor.execute(callback::onAuthenticationSucceeded))
                // 13: the cancel button was pressed.
                .setNegativeButton(info.c, (dialog, which) ->
                        executor.execute(() -> callback.onAuthenticationError(13)))
                .setCancelable(false)
                .show();
    }
}
