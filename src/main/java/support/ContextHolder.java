/*
 * Wraps a Context; EmojiInitializer gives one to the TaskRunnable it starts.
 */
package support;

import android.content.Context;

/** Holds the context that a helper works in. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
