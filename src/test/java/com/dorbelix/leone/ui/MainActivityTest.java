/*
 * Launches the app with a stored user agent and DRM scheme and checks that Home shows them. The
 * agent field shows the name at the stored index, and the fragment's selected agent and scheme
 * come from the preset lists at the same indices. The test then selects settings on the bottom bar
 * and checks both the current destination and the checked item.
 */
package com.dorbelix.leone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import androidx.navigation.fragment.NavHostFragment;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PlayerPresets;
import unnamed.UserAgentOptions;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startEndsOnHomeWithStoredDefaultsAndNavigationWorks() {
        // stored defaults: the Chrome (Windows) agent and the Widevine scheme
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dorbelix.leone_preferences", 0).edit()
                .putString("ua_default_key", "2").putString("drm_default", "1").commit();

        AppHost host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));
        MainActivity main = (MainActivity) host.current();
        assertNotNull(main.findViewById(R.id.main_toolbar));
        NavHostFragment nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        // The fragment the nav host currently shows is the primary navigation fragment of its
        // child manager.
        HomeFragment home = (HomeFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(UserAgentOptions.names.get(2), ((AutoCompleteTextView) home.requireView().findViewById(R.id.ua_button)).getText().toString());
        assertEquals(PlayerPresets.userAgents.get(2), home.selectedUserAgent);
        assertEquals(PlayerPresets.drmTypes.get(1), home.selectedDrmScheme);

        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.settingFragment);
        // The navigation change is applied on the looper, so the destination is read only after
        // settling.
        host.settle(Duration.ofMillis(200));
        assertEquals(R.id.settingFragment, nav.getNavController().getCurrentDestination().getId());
        assertTrue(bottom.getMenu().findItem(R.id.settingFragment).isChecked());
    }
}
