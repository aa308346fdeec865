// Stand-in for the AndroidX emoji2 library's metadata loader, under a name that no served package
// has: a(callback) loads the font and tells the callback.
package androidx.emoji2.text;

public interface i_2 {
    void a(k_2 callback);
}
