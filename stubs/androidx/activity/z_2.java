// Stand-in for a back-press callback class of the AndroidX activity library, under a name that no
// served package has. Only its type is used (BackCallbackHolder.backCallback).
package androidx.activity;

public class z_2 {
}
