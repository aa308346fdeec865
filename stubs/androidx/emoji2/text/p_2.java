// Stand-in for the AndroidX emoji2 library's font-request loader, under a name that no served
// package has: on executor f it fetches the font file from the emoji font provider and builds the
// font from it; d guards f.
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.concurrent.Executor;

public class p_2 implements i_2 {
    public final Object d = new Object();
    public Executor f;
    private final Context context;
    private final String authority;

    public p_2(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void a(k_2 callback) {
        Executor executor;
        synchronized (d) {
            executor = f;
        }
        // The emoji2 library's loader makes its own executor when none is set; this stub has no
        // such fallback for f.
        executor.execute(() -> {
            Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r")) {
                callback.a(new Typeface.Builder(file.getFileDescriptor()).build());
            } catch (Throwable th) {
                callback.b(th);
            }
        });
    }
}
