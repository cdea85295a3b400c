/*
 * Tests the start of the app. Sign-in must refuse a wrong password with a toast and keep the form,
 * and open the Dashboard and store the user for the right one. A user already stored must go from
 * Start straight to the Dashboard.
 */
package org.garraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.garraro.home.ui.Dashboard;
import org.garraro.home.ui.Mains;
import org.garraro.models.AppObserver;
import org.garraro.models.AppStatic;
import org.garraro.users.db.Db_LocalUser;
import org.garraro.users.ui.User_SignIn;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class HomeTest extends AppTest {

    @Test
    public void signInOpensTheDashboardForTheRightPasswordOnly() throws Exception {
        server.save("USERS", Map.of("EMAIL", "asha@example.org", "PASSWORD", "tulsi", "NAME", "Asha"));
        Mains mains = start();
        click(mains, R.id.btn_start);
        assertTrue(shown(mains) instanceof User_SignIn);

        type(mains, R.id.tf_email, "asha@example.org");
        type(mains, R.id.tf_password, "basil");
        click(mains, R.id.btn_sign_in);
        // The toast is the only sign that a refused sign-in has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(mains) instanceof User_SignIn);

        type(mains, R.id.tf_password, "tulsi");
        click(mains, R.id.btn_sign_in);
        waitFor(() -> shown(mains) instanceof Dashboard);
        assertEquals("Asha", new Db_LocalUser(mains).getUser().getName());
        // The only USERS row was saved first, so its id is expected to be 1.
        assertEquals(1, AppStatic.getUsers().getId());
    }

    @Test
    public void aStoredUserGoesStraightToTheDashboard() {
        // A fresh observer starts with a blank user whose id is 0.
        assertEquals(0, new AppObserver().getUser().getValue().getId());
        assertTrue(shown(signedIn(7)) instanceof Dashboard);
    }
}
