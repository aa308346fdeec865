/*
 * MainActivity's fileChooserLauncher implements this and returns null.
 */
package launcher;

/** Starts an intent; what it returns is the launcher's own. */
public interface IntentLauncher<I> {
    Object launch(I intent);
}
