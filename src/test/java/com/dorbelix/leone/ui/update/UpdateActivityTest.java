/*
 * Serves an update description from TestServer, launches the app and lets it run, then checks
 * which activity is on top: the update screen for a newer version code, MainActivity otherwise.
 * start puts the description before launching, so the fetch at start reads it.
 */
package com.dorbelix.leone.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.TestServer;
import com.dorbelix.leone.ui.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At start the update description is fetched; a newer version code opens the update screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private AppHost start(String description) throws Exception {
        TestServer.get().put("/update.json", description);
        AppHost host = AppHost.launch();
        // Thirty settles of 200 ms, six seconds of looper time, for the fetch to finish and any
        // update screen to open.
        for (int i = 0; i < 30; i++) {
            host.settle(Duration.ofMillis(200));
        }
        return host;
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenWhoseButtonOpensTheLink() throws Exception {
        AppHost host = start("{\"link\":\"http://127.0.0.1:38517/app.apk\",\"note\":\"Faster start\",\"version\":\"7.8\",\"versionCode\":78}");
        UpdateActivity update = (UpdateActivity) host.current();
        assertEquals("Faster start", ((TextView) update.findViewById(R.id.changelogTextView)).getText().toString());
        assertEquals(update.getString(R.string.update_available_header), ((TextView) update.findViewById(R.id.headerTextView)).getText().toString());
        // The button opens the description's link with ACTION_VIEW, started from the application.
        update.findViewById(R.id.update_button).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:38517/app.apk", open.getDataString());
    }

    @Test
    public void theSameVersionOrADescriptionMissingAFieldStaysOnTheMainScreen() throws Exception {
        // versionCode 77 stays on MainActivity where 78 opens the update screen, and a description
        // without version stays even with versionCode 99.
        assertTrue(start("{\"link\":\"l\",\"note\":\"n\",\"version\":\"7.7\",\"versionCode\":77}").current() instanceof MainActivity);
        assertTrue(start("{\"link\":\"l\",\"note\":\"n\",\"versionCode\":99}").current() instanceof MainActivity);
    }
}
