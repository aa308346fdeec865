package auth;

import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import support.ContextHolder;

/** Asks the framework's BiometricManager whether the given authenticators can be used. */
public final class BiometricChecker {
    public final ContextHolder holder;

    public BiometricChecker(ContextHolder holder) {
        this.holder = holder;
    }

    // 0 is success; any other value is one of BiometricManager's error codes. Below API 30 the
    // framework can't be asked about authenticators, which counts as no hardware (12).
    public int canAuthenticate(int authenticators) {
        if (Build.VERSION.SDK_INT < 30) return 12;
        return holder.context.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
    }
}
