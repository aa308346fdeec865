/*
 * One-method callback that receives an activity's result of type O.
 */
package activityresult;

/** Receives the result of an activity started for a result. */
public interface ResultCallback<O> {
    void onResult(O result);
}
