package org.garraro.home.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;

public class Mains extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        new FragmentOpener(this).Replace(new HomePage());
    }
}
