// Stand-in for the AndroidX emoji2 library's config, under a name that no served package has;
// b is its loader.
package androidx.emoji2.text;

public class g {
    public final i_2 b;

    public g(i_2 loader) {
        this.b = loader;
    }
}
