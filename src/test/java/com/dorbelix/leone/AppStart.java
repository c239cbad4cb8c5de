/*
 * Runs as a single JUnit test that launches the app through AppHost, advances it for a time taken
 * from a system property, then captures and prints whatever activity is on top.
 */
package com.dorbelix.leone;

import android.app.Activity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from its launcher activity, lets it settle, writes a
 * PNG of the window shown (target/app-start.png) and prints the resumed activity and its fragments.
 * It is left out of the test run and run by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.launch();
        // The leone.settleSeconds property overrides the default of three seconds. With the
        // default, settle() runs 31 steps of 100 ms.
        host.settle(Duration.ofSeconds(Long.getLong("leone.settleSeconds", 3)));
        Activity shown = host.current();
        // The leone.screenshot property overrides the output path; a relative path is resolved
        // from the working directory.
        File png = new File(System.getProperty("leone.screenshot", "target/app-start.png"));
        AppHost.screenshot(shown, png);
        System.out.println("Resumed activity: " + shown.getClass().getName());
        for (String fragment : AppHost.fragments(shown)) {
            System.out.println("Fragment on screen: " + fragment);
        }
        System.out.println("Window PNG: " + png.getAbsolutePath());
    }
}
