/*
 * Starts the emoji font load on construction by running a TaskRunnable with the context, this
 * object and the executor on a one-thread pool. onLoaded or onFailed keeps the outcome in volatile
 * fields, written by the worker and read on other threads. loadConfig builds a config for the
 * first system font provider, or gives null when there is none.
 */
package emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;

import androidx.emoji2.text.g;
import androidx.emoji2.text.p_2;

import app.webview.TaskRunnable;

import support.ContextHolder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Loads the device's emoji font in the background and keeps the outcome. */
public final class EmojiInitializer {
    /**
     * Core size 0 with an unbounded queue means at most one thread, which exits after 15 idle
     * seconds.
     */
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public volatile Typeface font;
    public volatile Throwable failure;

    public EmojiInitializer(Context context) {
        executor.execute(new TaskRunnable(new ContextHolder(context), this, executor, 1));
    }

    // The config for the first system app's provider that answers LOAD_EMOJI_FONT, or null.
    public static g loadConfig(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers of non-system apps are skipped, so only a system app can supply the font.
            if (provider != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new g(new p_2(context, provider.authority));
            }
        }
        return null;
    }

    public void onLoaded(Typeface font) {
        this.font = font;
    }

    public void onFailed(Throwable th) {
        failure = th;
    }
}
