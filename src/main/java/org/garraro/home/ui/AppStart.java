/*
 * Launch activity that checks for a network connection and shows either a progress bar or a red
 * no-connection message with a retry button. It then opens Mains and finishes itself. The retry
 * button sets canProceed and runs the same check again.
 */
package org.garraro.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peasx.app.droidglobal.http.connect.Internet;

import org.garraro.R;

public class AppStart extends AppCompatActivity {

    ProgressBar progress;
    Button btnRetry;
    TextView L_Message;
    boolean canProceed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        init();
    }

    private void init() {
        progress = findViewById(R.id.progress);
        btnRetry = findViewById(R.id.btn_retry);
        L_Message = findViewById(R.id.L_message);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canProceed = true;
                toogleView();
            }
        });
        toogleView();
    }


    private void toogleView() {
        // The assignment stores the fresh network result in the field while also passing it to
        // changeView, so moveToMain reads the same value.
        changeView(canProceed = Internet.hasNetwork(AppStart.this));
        moveToMain();
    }


    /**
     * The parameter shadows the field of the same name, and only the passed value decides which
     * widgets show.
     */
    private void changeView(boolean canProceed) {
        if (!canProceed) {
            btnRetry.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            L_Message.setText("No internet connection");
            L_Message.setTextColor(Color.RED);
            Toast.makeText(this, "Please check internert connection", Toast.LENGTH_LONG).show();
        } else {
            btnRetry.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            L_Message.setText("www.vendor-site.example");
            L_Message.setTextColor(Color.BLACK)   ;
        }
    }

    private void moveToMain() {

        if(canProceed || !canProceed){
            startActivity(new Intent(this, Mains.class));
            // finish removes this screen from the back stack, so pressing back in Mains does not
            // return here.
            finish();
        }

    }
}
