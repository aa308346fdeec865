/*
 * Ties a show/hide icon to a password field; clicks go through ViewClickHandler kind 2, and the
 * constructor sets the first selected state.
 */
package app.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** A password field's toggle icon: a click shows or hides the text; the icon is selected while
 * the text is shown. */
public final class PasswordToggleIconDelegate {
    public final EditText textView;
    public final View icon;

    public PasswordToggleIconDelegate(EditText textView, View icon) {
        this.textView = textView;
        this.icon = icon;
        icon.setOnClickListener(new ViewClickHandler(2, this));
        refreshIconState();
    }

    public void refreshIconState() {
        // Selected means readable: any transformation other than a password one, null included,
        // counts as shown.
        icon.setSelected(!(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
