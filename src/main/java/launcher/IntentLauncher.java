package launcher;

/** Starts an intent; what it returns is the launcher's own. */
public interface IntentLauncher {
    Object launch(Object intent);
}
