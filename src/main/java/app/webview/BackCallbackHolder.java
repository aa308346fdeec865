package app.webview;

import androidx.activity.z_2;
import androidx.fragment.app.F_2;

import com.tabaa.supervisor.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/** Holds an enabled flag, a list of callbacks and the owner it was created for;
 * {@code state} is 0 when created for an activity and 1 when created for a fragment. */
public final class BackCallbackHolder {
    public z_2 backCallback;
    public boolean enabled;
    public final CopyOnWriteArrayList callbacks;
    public int state;
    public Object owner;

    public BackCallbackHolder(boolean enabled) {
        this.enabled = enabled;
        // Copy-on-write lets the list be iterated while callbacks are added or removed.
        this.callbacks = new CopyOnWriteArrayList();
    }

    public BackCallbackHolder(MainActivity activity) {
        // An activity-owned holder starts enabled; a fragment-owned one (below) starts disabled.
        this(true);
        this.state = 0;
        this.owner = activity;
    }

    public BackCallbackHolder(F_2 fragment) {
        this(false);
        this.state = 1;
        this.owner = fragment;
    }
}
