package com.peasx.app.droidglobal.ui.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peasx.app.droidglobal.R;

/**
 * Stand-in for the droidglobal library, which no registry serves: shows fragments in the
 * container of the fragment_container layout, or in a given one.
 */
public class FragmentOpener {

    FragmentActivity activity;

    public FragmentOpener(FragmentActivity activity) {
        this.activity = activity;
    }

    public void Replace(Fragment fragment) {
        Replace(R.id.container, fragment);
    }

    public void Replace(int container, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();
    }

    /** Like Replace, on the back stack, so that Back returns. */
    public void Open(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
