/*
 * Drives the launcher AppStart under Robolectric in both network states. With a connection it
 * expects the progress view, the site address in black, an intent started for Mains and the
 * launcher finishing; Mains built from that intent shows its start button. Without a connection it
 * expects the retry button, a red message and a toast. Once the network is restored, a click on
 * retry must hide the button and turn the message black again.
 */
package org.garraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.garraro.home.ui.AppStart;
import org.garraro.home.ui.Mains;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    @Test
    public void withNetworkShowsProgressAndOpensHome() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        TextView message = start.findViewById(R.id.L_message);

        // With a network, the progress view is shown and retry is hidden; this is the state the
        // offline test returns to after retry.
        assertEquals(View.VISIBLE, start.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.btn_retry).getVisibility());
        assertEquals("www.vendor-site.example", message.getText().toString());
        assertEquals(Color.BLACK, message.getCurrentTextColor());
        // getNextStartedActivity hands back the intent AppStart started, and the same intent is
        // used to build Mains, as a real launch would.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Mains.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        Mains mains = Robolectric.buildActivity(Mains.class, next).setup().get();
        assertEquals(View.VISIBLE, mains.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void withoutNetworkShowsRetryWhichChecksAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before retry is clicked, since the
        // later assertions expect retry to find a connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network set, getActiveNetworkInfo returns null on this service for the
        // activity built next.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        TextView message = start.findViewById(R.id.L_message);

        assertEquals(View.VISIBLE, start.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.progress).getVisibility());
        assertEquals("No internet connection", message.getText().toString());
        assertEquals(Color.RED, message.getCurrentTextColor());
        // ShadowToast keeps the latest toast, so this reads the one shown during setup.
        assertEquals("Please check internert connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // performClick runs the click handler at once, so the views can be checked straight after.
        start.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, start.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(Color.BLACK, message.getCurrentTextColor());
    }
}
