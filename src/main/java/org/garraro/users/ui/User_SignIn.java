/*
 * Sign-in screen. The button posts the typed email and password to the backend and parses the
 * reply into a Users. A user with an id above zero counts as signed in: it is stored on the
 * device, made the app-wide current user, and the Dashboard opens. Any other result shows a toast
 * and leaves the form as it was.
 */
package org.garraro.users.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.http.connect.HttpPost;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;
import com.peasx.app.droidglobal.ui.util.TViewValue;

import java.util.HashMap;
import java.util.Map;

import org.garraro.R;
import org.garraro.home.ui.Dashboard;
import org.garraro.json.JParser;
import org.garraro.models.AppStatic;
import org.garraro.models.Users;
import org.garraro.users.db.Db_LocalUser;

public class User_SignIn extends Fragment {

    View root;
    AppCompatEditText tf_email, tf_password;
    Button btn_sign_in;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once, so later rebuilds of the fragment's view keep the typed text and the
        // button's listener.
        if (root == null) {
            root = inflater.inflate(R.layout.user_sign_in, container, false);
            init();
        }
        return root;
    }

    private void init() {
        tf_email = root.findViewById(R.id.tf_email);
        tf_password = root.findViewById(R.id.tf_password);
        btn_sign_in = root.findViewById(R.id.btn_sign_in);
        btn_sign_in.setOnClickListener(V -> signIn());
    }

    private void signIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("EMAIL", TViewValue.getString(tf_email));
        map.put("PASSWORD", TViewValue.getString(tf_password));

        new HttpPost(getActivity())
                .setParams(map)
                .setUrl("http://community-portal.example/?url=users/sign_in")
                .getResponse(json -> {
                    // getModel gives a blank Users, not null, when the reply has no rows or can't
                    // be parsed, so the id check below never meets null.
                    Users user = new JParser<>(Users.class).setJSON(json).getModel();
                    if (user.getId() > 0) {
                        // Stored on the device before the Dashboard opens, so a later start finds
                        // this user already stored.
                        new Db_LocalUser(getActivity()).saveUser(user);
                        AppStatic.setUsers(user);
                        new FragmentOpener(getActivity()).Open(new Dashboard());
                    } else {
                        Toast.makeText(getActivity(), "Wrong email or password", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
