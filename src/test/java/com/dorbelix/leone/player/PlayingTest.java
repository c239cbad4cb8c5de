/*
 * Plays real media served by a local test server and checks what the player does with it.
 * serveMedia publishes the bundled files. playFromHome fills Home's URL, referer and cookie
 * fields, taps Play, and waits with settleUntil until the player leaves buffering. settleUntil
 * gives the looper clock time and also sleeps in real time. The first test checks that MP4 and HLS
 * both reach ready and advance, that the first request each play makes carries the stored agent,
 * referer and cookie, and that a missing file shows the generic error. The second test starts the
 * player from a list intent and walks its two entries.
 */
package com.dorbelix.leone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.media3.common.Player;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.TestServer;
import com.dorbelix.leone.ui.MainActivity;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PlayerPresets;

/** The player plays what Home's form and the list intent send it. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    /** Serves the test media (src/test/resources/media: an MP4 of 30 s and an HLS stream of 2 s). */
    static TestServer serveMedia() throws Exception {
        // Each bundled file is read from the test classpath under /media/ and put at that same
        // path with status 200 and a generic binary type, so server.url("/media/...") reaches it;
        // try-with-resources closes each stream after readAllBytes.
        TestServer server = TestServer.get();
        for (String name : new String[] {"clip.mp4", "hls/index.m3u8", "hls/s0.ts", "hls/s1.ts"}) {
            try (InputStream in = PlayingTest.class.getResourceAsStream("/media/" + name)) {
                server.put("/media/" + name, 200, "application/octet-stream", in.readAllBytes());
            }
        }
        return server;
    }

    /**
     * Runs the app until the condition holds (at most 20 s): the player loads on its own threads
     * in real time, so each step of the main looper's clock also leaves them some real time.
     */
    static void settleUntil(AppHost host, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every round, so nothing runs if it already holds; when
        // the rounds run out the method returns without failing, and the caller's assertions
        // report it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            host.settle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * The 100 ms settle lets the Play tap's intent bring up PlayerActivity before host.current()
     * is cast to it. The method returns once playback is no longer buffering, which may mean
     * ready, an error, or a wait that ran out.
     */
    private static PlayerActivity playFromHome(AppHost host, MainActivity main, String url) throws InterruptedException {
        ((EditText) main.findViewById(R.id.i_url)).setText(url);
        ((EditText) main.findViewById(R.id.i_referer)).setText("http://ref.example/");
        ((EditText) main.findViewById(R.id.i_cookie)).setText("k=v");
        main.findViewById(R.id.play).performClick();
        host.settle(Duration.ofMillis(100));
        PlayerActivity activity = (PlayerActivity) host.current();
        settleUntil(host, () -> activity.player.getPlaybackState() != Player.STATE_BUFFERING);
        return activity;
    }

    @Test
    public void homePlayPlaysMp4AndHlsWithItsHeadersAndShowsTheErrorOf404() throws Exception {
        TestServer server = serveMedia();
        // the Chrome (Windows) agent is Home's stored choice
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dorbelix.leone_preferences", 0).edit()
                .putString("ua_default_key", "2").commit();
        // The preference is committed before launch so that Home reads index 2 as its agent when
        // it starts.
        AppHost host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));
        MainActivity main = (MainActivity) host.current();

        for (String path : new String[] {"/media/clip.mp4", "/media/hls/index.m3u8"}) {
            // seen is the request count before this Play, so requests.get(seen) is the first
            // request this playback made; for HLS that is the playlist.
            int seen = server.requests.size();
            PlayerActivity activity = playFromHome(host, main, server.url(path));
            assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
            // Being ready is not enough: the position must also grow over 500 ms of looper time,
            // and path names the format that stalled.
            long position = activity.player.getCurrentPosition();
            host.settle(Duration.ofMillis(500));
            assertTrue(path, activity.player.getCurrentPosition() > position);
            Map<String, List<String>> request = server.requests.get(seen);
            // Index 2 of userAgents matches the "2" stored under ua_default_key, so the stored
            // choice reaches the player's requests even though the agent field was never touched.
            assertEquals(List.of(PlayerPresets.userAgents.get(2)), request.get("User-agent"));
            assertEquals(List.of("http://ref.example/"), request.get("Referer"));
            assertEquals(List.of("k=v"), request.get("Cookie"));
        }

        // This path was never put on the server; the player fails and the controller's error view
        // shows the app's generic string, not the server's status.
        PlayerActivity failed = playFromHome(host, main, server.url("/media/missing.mp4"));
        TextView message = failed.findViewById(R.id.exo_error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(failed.getString(R.string.error_generic), message.getText().toString());
    }

    @Test
    public void listPlaysItsFirstUrlThenItsSecond() throws Exception {
        TestServer server = serveMedia();
        AppHost.installDevice();
        // The list action carries its entries as numbered extras: the short HLS stream as uri_0,
        // the MP4 as uri_1, so playback reaches item 1 on its own once the stream ends.
        Intent list = new Intent("com.dorbelix.leone.action.VIEW_LIST")
                .setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("uri_0", server.url("/media/hls/index.m3u8"))
                .putExtra("uri_1", server.url("/media/clip.mp4"));
        AppHost host = new AppHost();
        PlayerActivity activity = (PlayerActivity) host.start(list);
        settleUntil(host, () -> activity.player.getPlaybackState() != Player.STATE_BUFFERING);
        assertEquals(0, activity.player.getCurrentMediaItemIndex());
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        // This wait covers the HLS stream playing to its end and the MP4 loading after it.
        settleUntil(host, () -> activity.player.getCurrentMediaItemIndex() == 1 && activity.player.getPlaybackState() != Player.STATE_BUFFERING);
        assertEquals(1, activity.player.getCurrentMediaItemIndex());
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        long position = activity.player.getCurrentPosition();
        host.settle(Duration.ofMillis(500));
        assertTrue(activity.player.getCurrentPosition() > position);

        // the controller's previous and next buttons go through the list
        activity.findViewById(R.id.exo_prev).performClick();
        assertEquals(0, activity.player.getCurrentMediaItemIndex());
        activity.findViewById(R.id.exo_next).performClick();
        assertEquals(1, activity.player.getCurrentMediaItemIndex());
    }
}
