/*
 * Lets a caller plug its own action into ViewClickHandler kind 1.
 */
package app.ui;

/** What a caller's own end icon does when clicked (ViewClickHandler kind 1). */
public interface IconClickDelegate {
    void handleClick();
}
