/*
 * Base for the app's Robolectric tests. Before each test it starts a StandInServer over a fresh
 * temporary media folder, resets the app-wide user and clears every table of the shared database;
 * after each test it stops the server. Helpers launch Mains, put a stored user through Start,
 * click, type and read views, and poll until work done on other threads shows on screen.
 */
package org.garraro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.garraro.db.connect.AppDb;
import org.garraro.home.ui.Mains;
import org.garraro.models.AppStatic;
import org.garraro.models.Users;
import org.garraro.users.db.Db_LocalUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app in Robolectric with the stand-in server up and nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File media;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        media = folder.newFolder("media");
        // Each test gets its own media folder, so files uploaded in one test never appear in
        // another.
        server = new StandInServer(media).start();
        AppStatic.setUsers(new Users());
        // AppDb keeps one static instance for the process, so without clearing, rows saved by an
        // earlier test would still be there.
        AppDb.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, while the app's threads talk to the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, then the condition is asserted, so a
        // timeout fails the test instead of hanging it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static Mains start() {
        return Robolectric.buildActivity(Mains.class).setup().get();
    }

    /** Home, then Start, for a user stored on the device. */
    protected static Mains signedIn(long id) {
        Users user = new Users();
        user.setId(id);
        // Only the id is set, and the user is stored before Mains starts so that Start finds it.
        new Db_LocalUser(RuntimeEnvironment.getApplication()).saveUser(user);
        Mains mains = start();
        click(mains, R.id.btn_start);
        return mains;
    }

    protected static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(FragmentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Fragment shown(FragmentActivity activity) {
        // The fragment now in the container view, used to assert which screen is open.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
