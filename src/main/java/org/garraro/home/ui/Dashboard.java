/*
 * Fragment whose main_page layout hosts two child screens: the user's plant summary and the
 * horizontal events list. The layout is inflated once and kept in root, so returning to this
 * fragment reuses the view and does not add the children again.
 */
package org.garraro.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;

public class Dashboard extends Fragment {
    View root;

    public Dashboard() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root==null)
        {
            root=inflater.inflate(R.layout.main_page,container,false);
            init();
        }

        return root;
    }

    private void init() {

        addFragments();
    }

    private void addFragments() {
        // Each FragmentOpener places its fragment into a container id defined in main_page.
        new FragmentOpener(getActivity()).Replace(R.id.layout_my_plant,new Dboard_MyPlant());
        new FragmentOpener(getActivity()).Replace(R.id.layout_events,new Dboard_Events());

    }
}
