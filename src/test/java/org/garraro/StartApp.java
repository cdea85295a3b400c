package org.garraro;

import static org.robolectric.Shadows.shadowOf;

import org.garraro.home.ui.AppStart;
import org.garraro.home.ui.Mains;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;

import standin.StandInServer;

/**
 * The app's start (see README): Robolectric is the Android host here. The launcher AppStart runs
 * with the stand-in server up; the intent it starts is handed to Mains, which shows the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        new StandInServer(Files.createTempDirectory("media").toFile()).start();
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        Robolectric.buildActivity(Mains.class, shadowOf(start).getNextStartedActivity()).setup();
    }
}
