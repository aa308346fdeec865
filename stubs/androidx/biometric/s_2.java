// Stand-in for the AndroidX biometric library's prompt info, under a name that no served package
// has: a title, a subtitle, the cancel button's text and the allowed authenticators.
package androidx.biometric;

public class s_2 {
    public CharSequence a;
    public CharSequence b;
    public CharSequence c;
    public int d;

    // Builds the prompt info; in this stand-in the info is the builder itself.
    public s_2 a() {
        return this;
    }
}
