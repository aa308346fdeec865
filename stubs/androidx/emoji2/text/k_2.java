// Stand-in for the AndroidX emoji2 library's loader callback, under a name that no served package
// has: it hands the loaded font or the failure on to the initializer, then shuts the executor down.
package androidx.emoji2.text;

import android.graphics.Typeface;

import emoji.EmojiInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public class k_2 {
    private final EmojiInitializer initializer;
    private final ThreadPoolExecutor executor;

    public k_2(EmojiInitializer initializer, ThreadPoolExecutor executor) {
        this.initializer = initializer;
        this.executor = executor;
    }

    /**
     * The emoji2 library's callback gets font metadata here; this stub gets a Typeface.
     */
    public void a(Typeface font) {
        try {
            initializer.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void b(Throwable th) {
        try {
            initializer.onFailed(th);
        } finally {
            executor.shutdown();
        }
    }
}
