/*
 * Host activity with a single fragment container that starts on HomePage and forwards permission
 * results to every fragment its support manager holds.
 */
package org.garraro.home.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;

public class Mains extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        new FragmentOpener(this).Replace(new HomePage());
    }

    // Hands the answer to Permissions.checkCamera on to the screens that asked
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calling super first lets AppCompatActivity dispatch the result as usual before the
        // manual loop.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment gets the same request code and arrays unchanged, whether or not it
            // made the request.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
