/*
 * Start screen that loads the stored user from the local database into AppStatic, where other
 * screens read it. Its start button sends a user with a positive id to Dashboard and anyone else
 * to User_SignIn.
 */
package org.garraro.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;
import org.garraro.models.AppObserver;
import org.garraro.models.AppStatic;
import org.garraro.models.Users;
import org.garraro.users.db.Db_LocalUser;
import org.garraro.users.ui.User_SignIn;

public class HomePage extends Fragment {

    View root;
    Button btn_start;
    boolean signedIn = false;
    Users users;
    AppObserver observer;

    public HomePage() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.start_home, container, false);
            init();
        }

        return root;
    }

    private void init() {
        btn_start = root.findViewById(R.id.btn_start);
        setActions();
        users = new Db_LocalUser(getActivity()).getUser();
        // AppStatic is filled here before any button press, so the plant request in Dboard_MyPlant
        // can read the user id.
        AppStatic.setUsers(users);
        Log.d("HOME_PAGE", "user found: " + users.getId());
    }

    private void setActions() {
        btn_start.setOnClickListener(view -> {
            // The check reads AppStatic at click time and not the local users field, so a user set
            // there after this screen loaded is seen.
            signedIn = AppStatic.getUsers().getId() > 0;
            if (signedIn) {
                new FragmentOpener(getActivity()).Open(new Dashboard());
            } else {
                new FragmentOpener(getActivity()).Open(new User_SignIn());
            }
        });
    }
}
