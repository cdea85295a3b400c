package com.peasx.app.droidglobal.ui.util;

import android.widget.TextView;

/**
 * Stand-in for the droidglobal library, which no registry serves.
 */
public class TViewValue {

    public static String getString(TextView view) {
        return view.getText().toString();
    }
}
