/*
 * Opens the settings tab of a launched app, walks into each detailed settings screen and back,
 * then checks that the chosen values act outside the settings. The helpers find the current
 * preferences fragment inside the shown navigation destination. Dark mode is checked through
 * AppCompatDelegate and the recreated activity; auto picture-in-picture and the resize mode are
 * checked through a playing PlayerActivity.
 */
package com.dorbelix.leone.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.player.ControlsTest;
import com.dorbelix.leone.player.PlayerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each detailed settings screen opens from the list; dark mode, auto picture-in-picture and resize mode take effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHost host;
    private NavHostFragment nav;

    /**
     * The shown destination hosts its preferences in a child fragment, found by container id:
     * setting_container on the list screen, detailed_setting_container on a detailed one.
     */
    private PreferenceFragmentCompat preferences(int container) {
        Fragment shown = nav.getChildFragmentManager().getPrimaryNavigationFragment();
        return (PreferenceFragmentCompat) shown.getChildFragmentManager().findFragmentById(container);
    }

    private PreferenceFragmentCompat open(String screen) {
        PreferenceFragmentCompat list = preferences(R.id.setting_container);
        // Clicks the entry with that key as a tap would, then checks that navigation reached the
        // detailed screen before returning its preferences.
        list.onPreferenceTreeClick(list.findPreference(screen));
        host.settle(Duration.ofMillis(300));
        assertEquals(R.id.detailedSettingsFragment, nav.getNavController().getCurrentDestination().getId());
        return preferences(R.id.detailed_setting_container);
    }

    @After
    public void followTheSystemAgain() {
        // The default night mode is static for the process, so leaving it on yes would carry into
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void screensOpenAndTheirValuesReachTheThemeAndThePlayer() throws Exception {
        host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));
        FragmentActivity main = (FragmentActivity) host.current();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.settingFragment);
        host.settle(Duration.ofMillis(300));
        nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);

        for (String screen : new String[] {"general_settings", "playlist_channel_settings", "shortcuts_settings", "dangerous_settings"}) {
            assertNotNull(screen, open(screen).getPreferenceScreen());
            // Goes back to the list, so the next open finds the list fragment again.
            nav.getNavController().popBackStack();
            host.settle(Duration.ofMillis(200));
        }

        // dark mode: the night-mode setting is applied
        ListPreference dark = open("appearance_settings").findPreference("dark_theme_extend");
        // callChangeListener runs the listener with "2" without storing the value, and the
        // listener turns it into MODE_NIGHT_YES.
        dark.callChangeListener("2");
        host.settle(Duration.ofMillis(300));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the main screen is recreated in the dark theme
        main = (FragmentActivity) host.current();
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        nav.getNavController().popBackStack();
        host.settle(Duration.ofMillis(200));

        // auto picture-in-picture and the resize mode, set on their screen, are the player's
        PreferenceFragmentCompat general = open("general_settings");
        ((SwitchPreferenceCompat) general.findPreference("autoPiP")).setChecked(true);
        ((ListPreference) general.findPreference("resizeMode")).setValue("4");
        // setChecked and setValue above store the values, which the player started by
        // ControlsTest.playing then reads.
        PlayerActivity player = ControlsTest.playing(host);
        assertEquals(4, player.playerView.getResizeMode());
        // With autoPiP on, the user's leave hint puts the player into picture-in-picture.
        player.onUserLeaveHint();
        assertTrue(player.isInPictureInPictureMode());
    }
}
