/*
 * Ties a clear icon to its text field: the constructor routes clicks through ViewClickHandler kind
 * 0 and sets the first visibility.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

/** A text field's clear icon: shown only while the field has text; a click empties the field. */
public final class ClearTextIconDelegate {
    public final EditText editText;
    public final View icon;

    public ClearTextIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        icon.setOnClickListener(new ViewClickHandler(0, this));
        refreshIconState();
    }

    public void refreshIconState() {
        // Nothing here watches edits, so this must run again after each text change to keep the
        // icon right.
        icon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
