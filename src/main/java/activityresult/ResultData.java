/*
 * Immutable pair that MainActivity.onActivityResult builds from each result and hands to the
 * chrome client's handler; data may be null.
 */
package activityresult;

import android.content.Intent;

/** The result code and data that an activity started for a result gives back. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
