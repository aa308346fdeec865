/*
 * Dispatches one click listener to several actions chosen by kind, casting target to the type each
 * action expects: clearing a text field, forwarding to an icon delegate, toggling password
 * masking, and retrying the start page load on the activity.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tabaa.supervisor.MainActivity;

/** A View.OnClickListener whose {@code kind} selects the action defined in {@link #onClick};
 * {@code target} is the object whose members the handler acts on. */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch; target must match that branch's cast, or the click throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // clear the text field
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) target;
                if (delegate.editText != null) {
                    Editable text = delegate.editText.getText();
                    if (text != null) text.clear();
                    // Refresh after clearing so the icon follows the now empty field.
                    delegate.refreshIconState();
                }
                break;
            case 1:
                ((IconClickDelegate) target).handleClick();
                break;
            case 2: // toggle password visibility, keeping the cursor position
                PasswordToggleIconDelegate holder = (PasswordToggleIconDelegate) target;
                if (holder.textView != null) {
                    // getSelectionEnd returns -1 when there is no selection, which is why the
                    // restore below checks pos >= 0; a cursor at 5 is put back at 5 after the
                    // swap.
                    int pos = holder.textView.getSelectionEnd();
                    boolean hidden = holder.textView.getTransformationMethod()
                            instanceof PasswordTransformationMethod;
                    holder.textView.setTransformationMethod(
                            hidden ? null : PasswordTransformationMethod.getInstance());
                    if (pos >= 0) holder.textView.setSelection(pos);
                    holder.refreshIconState();
                }
                break;
            case 3: // retry loading the start page
                MainActivity activity = (MainActivity) target;
                // Cleared before loading so WebClient.onPageStarted shows the progress bar and
                // hides the error layout instead of keeping the error screen.
                activity.loadFailed = false;
                activity.binding.webView.loadUrl("https://portal.example/supervisor/");
                break;
            default:
                ((com.google.android.material.datepicker.n_2) target).N();
                throw null;
        }
    }
}
