/*
 * Serves a JSON sample catalogue from the test server and checks the samples screen, opened
 * through the bottom bar. Each group row holds a nested item list that stays gone until the row is
 * tapped. Tapping an item starts the player with its link as data and its DRM scheme and licence
 * as extras. The second test serves a 500 and expects no rows, with the loading view still shown.
 * openSamples assigns host, which waitForRows uses, so it must run first.
 */
package com.dorbelix.leone.ui.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The samples screen shows the groups served at the sample-content URL; a group expands; an item plays. */
@RunWith(RobolectricTestRunner.class)
public class SampleFragmentTest {
    private AppHost host;

    /**
     * Navigation commits on the looper, so each step settles before the shown fragment's view is
     * read.
     */
    private View openSamples() {
        host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));
        FragmentActivity main = (FragmentActivity) host.current();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.sampleFragment);
        host.settle(Duration.ofSeconds(1));
        NavHostFragment nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private RecyclerView waitForRows(RecyclerView list, int count) {
        // Up to 50 rounds of 100 ms, stopping once the adapter holds count rows; it returns the
        // list either way, leaving the assertion to catch a short list.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            host.settle(Duration.ofMillis(100));
        }
        return list;
    }

    @Test
    public void groupsShowExpandAndAnItemPlaysWithItsDrm() throws Exception {
        // Two groups: Clear holds a plain item and a keyed item, and Live holds one item; only
        // Keyed has drmScheme and drmLicense, and those are what the click must forward.
        TestServer.get().put("/samples.json", "[{\"name\":\"Clear\",\"more\":\"2 streams\",\"content\":["
                + "{\"name\":\"Big\",\"link\":\"http://127.0.0.1:38517/big.mp4\"},"
                + "{\"name\":\"Keyed\",\"link\":\"http://127.0.0.1:38517/k.mpd\",\"drmScheme\":\"clearkey\",\"drmLicense\":\"http://127.0.0.1:38517/lic\"}]},"
                + "{\"name\":\"Live\",\"more\":\"1 stream\",\"content\":[{\"name\":\"L\",\"link\":\"http://127.0.0.1:38517/l.m3u8\"}]}]");
        View view = openSamples();
        RecyclerView groups = waitForRows(view.findViewById(R.id.demo_list), 2);
        assertEquals(2, groups.getAdapter().getItemCount());

        View first = groups.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView items = first.findViewById(R.id.list);
        assertEquals(View.GONE, items.getVisibility());
        // Tapping the group row toggles the nested list from gone to visible; the 300 ms settle
        // lets that change and the adapter fill apply.
        first.performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(2, items.getAdapter().getItemCount());

        // The nested list has no layout pass of its own here, so it is measured and laid out at
        // 600 by 600 by hand; without that, findViewHolderForAdapterPosition(1) finds no holder.
        items.measure(0, 0);
        items.layout(0, 0, 600, 600);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent is taken from the application's queue of started activities.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:38517/k.mpd", play.getDataString());
        assertEquals("clearkey", play.getStringExtra("drm_scheme"));
        assertEquals("http://127.0.0.1:38517/lic", play.getStringExtra("drm_license_uri"));
    }

    @Test
    public void aServerErrorLeavesTheLoadingShown() throws Exception {
        // The body does not matter; only the 500 status is tested.
        TestServer.get().put("/samples.json", 500, "text/plain", new byte[] {'x'});
        View view = openSamples();
        RecyclerView groups = view.findViewById(R.id.demo_list);
        host.settle(Duration.ofSeconds(2));
        // The adapter exists but stays empty after the failure, and nothing hides the loading
        // view.
        assertEquals(0, groups.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading).getVisibility());
    }
}
