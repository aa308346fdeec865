package platform;

import android.content.Context;

import java.util.concurrent.Executor;

/** Executors of a context (API 28 and up). */
public final class ContextExecutors {
    private ContextExecutors() {
    }

    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
