/*
 * Tests the Dashboard after sign-in. The events list must build one card per server event with its
 * title, time, day and month. The plant panel must show the signed-in user's plant and store it on
 * the device, or offer creation when the user has none.
 */
package org.garraro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.garraro.home.db.Db_LocalPlantList;
import org.garraro.home.ui.Mains;
import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.Map;

public class DashboardTest extends AppTest {

    @Test
    public void eventsListShowsACardForEachEvent() throws Exception {
        // Months count from zero, so 2 is the third month, shown below as Mar, and day 5 shows as
        // 05.
        long date = new GregorianCalendar(2026, 2, 5).getTimeInMillis();
        server.save("EVENTS", Map.of("TITTLE", "Seed swap", "TIME_FROM_TO", "10:00 - 12:00", "LONG_DATE", "" + date));
        // An event with no date, which must still produce a card.
        server.save("EVENTS", Map.of("TITTLE", "Planting day", "TIME_FROM_TO", "09:00 - 11:00"));
        RecyclerView list = signedIn(3).findViewById(R.id.rec_list);
        // Cards appear only after the server replies, so the test waits for both.
        waitFor(() -> list.getChildCount() == 2);

        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Seed swap", text(first, R.id.l_headline));
        assertEquals("10:00 - 12:00", text(first, R.id.l_time));
        assertEquals("05", text(first, R.id.l_date));
        assertEquals("Mar", text(first, R.id.l_month));
        assertEquals("Planting day", text(second, R.id.l_headline));
    }

    @Test
    public void plantPanelShowsTheUsersPlantAndStoresIt() throws Exception {
        // Another user's plant, saved first, which must not be shown.
        server.save("PLANT_LIST", Map.of("USER_ID", "4", "NAME", "Neem"));
        server.save("PLANT_LIST", Map.of("USER_ID", "3", "NAME", "Tulsi", "PHOTO", ""));
        Mains mains = signedIn(3);
        waitFor(() -> text(mains, R.id.l_plant_name).equals("Tulsi"));

        assertEquals(View.VISIBLE, mains.findViewById(R.id.layout_plant_detail).getVisibility());
        assertEquals(View.GONE, mains.findViewById(R.id.layout_no_plant).getVisibility());
        // Tulsi was saved second and is expected in the device copy with id 2.
        assertEquals(2, new Db_LocalPlantList(mains).getPlant().getId());
    }

    @Test
    public void plantPanelWithoutAPlantOffersToCreateOne() {
        // Checked without waiting, so the empty panel must already be the state before any reply.
        Mains mains = signedIn(3);

        assertEquals(View.GONE, mains.findViewById(R.id.layout_plant_detail).getVisibility());
        assertEquals(View.VISIBLE, mains.findViewById(R.id.layout_no_plant).getVisibility());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
