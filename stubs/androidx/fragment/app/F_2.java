// Stand-in for a fragment class of the AndroidX fragment library, under a name that no served
// package has. Only its type is used (BackCallbackHolder's fragment constructor).
package androidx.fragment.app;

public class F_2 {
}
