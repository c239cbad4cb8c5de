/*
 * Drives Home's form and the streaming history in one sequence, where each step relies on the
 * earlier ones. play fills the form, picks an agent and taps Play, returning the started intent,
 * or null when nothing started. Three plays record a, b and c, and the history, opened from Home's
 * menu, lists them newest first. Switching to oldest first also stores the order. A tap on the
 * first row replays the oldest entry with its stored cookie and keys, its delete icon removes that
 * entry, and clear-all empties the list after the dialog is confirmed.
 */
package com.dorbelix.leone.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.model.Stream;
import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.ui.stream_history.StreamingHistoryFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.LibraryListAdapter;
import unnamed.PlayerPresets;

/** Home's Play starts the player and records the stream; the history lists, sorts, replays and deletes. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndHistoryTest {
    /**
     * Two 32-character hex fields joined by a colon; text of this shape in the DRM field is sent
     * as key text instead of as a licence URL.
     */
    private static final String KEYS = "0123456789abcdef0123456789abcdef:fedcba9876543210fedcba9876543210";
    private AppHost host;

    private Fragment shown() {
        // Valid while the main activity is in front, since each lookup reads whichever destination
        // the nav host shows now.
        NavHostFragment nav = (NavHostFragment) ((androidx.fragment.app.FragmentActivity) host.current())
                .getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of 50 ms; it returns quietly when time runs out, so each caller asserts
        // afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.settle(Duration.ofMillis(50));
        }
    }

    private Intent play(String url, String referer, String cookie, int agent) {
        HomeFragment home = (HomeFragment) shown();
        View view = home.requireView();
        ((TextInputEditText) view.findViewById(R.id.i_url)).setText(url);
        ((TextInputEditText) view.findViewById(R.id.i_referer)).setText(referer);
        ((TextInputEditText) view.findViewById(R.id.i_cookie)).setText(cookie);
        AutoCompleteTextView ua = view.findViewById(R.id.ua_button);
        // performCompletion, then the item-click listener called with position agent, acts as
        // picking that entry from the dropdown; with agent 2 the intent carries userAgents.get(2).
        ua.performCompletion();
        ua.getOnItemClickListener().onItemClick(null, null, agent, agent);
        view.findViewById(R.id.play).performClick();
        // getNextStartedActivity takes the intent off the queue, so each play returns only its own
        // start, or null when Play was refused.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<String> historyUrls(StreamingHistoryFragment history) {
        List<String> urls = new ArrayList<>();
        // The adapter's current list is read as plain Objects and each one is cast to Stream to
        // get its URL.
        for (Object stream : ((LibraryListAdapter) ((RecyclerView) history.requireView().findViewById(R.id.rv_streaming_history)).getAdapter()).getCurrentList()) {
            urls.add(((Stream) stream).getMediaStreamUrl());
        }
        return urls;
    }

    @Test
    public void homePlaysAndRecordsAndHistoryListsSortsReplaysAndDeletes() {
        host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));

        // an empty URL is refused on the URL field
        assertNull(play("", "", "", 0));
        assertEquals(host.current().getString(R.string.url_empty),
                ((TextInputLayout) shown().requireView().findViewById(R.id.t_url)).getError().toString());

        // ClearKey keys typed as the licence go as key text, not as a licence server
        ((TextInputEditText) shown().requireView().findViewById(R.id.i_drm)).setText(KEYS);
        // Only this play carries a referer, a cookie and keys, which later lets the replay be told
        // apart from b and c.
        Intent intent = play("http://127.0.0.1:38517/a.m3u8", "http://ref.test/", "k=v", 2);
        assertEquals(KEYS, intent.getStringExtra("drm_license_uri_byte"));
        assertNull(intent.getStringExtra("drm_license_uri"));
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.dorbelix.leone.action.VIEW", intent.getAction());
        assertEquals("http://127.0.0.1:38517/a.m3u8", intent.getDataString());
        assertEquals("http://ref.test/", intent.getStringExtra("referer"));
        assertEquals("k=v", intent.getStringExtra("cookie"));
        assertEquals(PlayerPresets.userAgents.get(2), intent.getStringExtra("userAgent"));
        // Settling after each play lets its history recording run before the next Play.
        host.settle(Duration.ofMillis(300));
        play("http://127.0.0.1:38517/b.mp4", "", "", 0);
        host.settle(Duration.ofMillis(300));
        play("http://127.0.0.1:38517/c.mp4", "", "", 0);

        // the history, from Home's menu: newest first
        shadowOf(host.current()).clickMenuItem(R.id.action_streaming_history);
        host.settle(Duration.ofMillis(300));
        StreamingHistoryFragment history = (StreamingHistoryFragment) shown();
        // The history loads off the main thread, so the list is polled until all three entries
        // appear.
        waitFor(() -> historyUrls(history).size() == 3);
        assertEquals(List.of("http://127.0.0.1:38517/c.mp4", "http://127.0.0.1:38517/b.mp4", "http://127.0.0.1:38517/a.m3u8"), historyUrls(history));

        // oldest first reverses them
        shadowOf(host.current()).clickMenuItem(R.id.action_oldest_first);
        // The wait is on the first entry because the re-sort arrives as a later list update.
        waitFor(() -> historyUrls(history).get(0).endsWith("a.m3u8"));
        assertEquals("http://127.0.0.1:38517/a.m3u8", historyUrls(history).get(0));
        // the order is stored (sort_history), so the next start reads it
        assertEquals(false, unnamed.AppPreferences.getSortHistoryByNewestFirst());

        // a tap replays the stream with its stored headers
        RecyclerView list = history.requireView().findViewById(R.id.rv_streaming_history);
        // With oldest first, row 0 is a.m3u8, the entry that stored a cookie and keys.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:38517/a.m3u8", replay.getDataString());
        assertEquals("k=v", replay.getStringExtra("cookie"));
        assertEquals(KEYS, replay.getStringExtra("drm_license_uri_byte"));

        // the row's delete icon removes that entry
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_url).performClick();
        waitFor(() -> historyUrls(history).size() == 2);
        assertEquals(2, historyUrls(history).size());

        // clear all after the confirmation
        shadowOf(host.current()).clickMenuItem(R.id.action_delete_history);
        // Clear-all opens an appcompat AlertDialog; nothing is deleted until its positive button
        // is clicked.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> historyUrls(history).isEmpty());
        assertEquals(0, historyUrls(history).size());
        // Once the list is empty the noResult view is shown.
        assertEquals(View.VISIBLE, history.requireView().findViewById(R.id.noResult).getVisibility());
    }
}
