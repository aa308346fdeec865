// Stand-in for a date-picker class of the Material Components library, under a name that no
// served package has. ViewClickHandler's default kind calls N(); nothing in this app builds one.
package com.google.android.material.datepicker;

public class n_2 {
    public void N() {
    }
}
