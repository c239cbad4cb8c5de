/*
 * Top-level settings page. It hosts a single SettingsPreferences child that inflates
 * player_preferences. A tap on a nested PreferenceScreen with no fragment set becomes navigation
 * to the detailed settings page, with the screen's key as the "detailed_settings_screen" argument.
 * Those keys must match the ones DetailedSettingsFragment handles.
 */
package com.dorbelix.leone.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.viewbinding.ViewBindings
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import java.util.Objects
import unnamed.ActivityRef
import unnamed.ViewBindingFragment

class SettingFragment : ViewBindingFragment<ActivityRef>() {

    /**
     * Refreshed on every resume, so returning from a detailed page shows this title again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle(resources.getString(R.string.settings))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against adding a second child when the FragmentManager has already restored one.
        if (childFragmentManager.findFragmentById(R.id.setting_container) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                R.id.setting_container,
                SettingsPreferences()
            )
            transaction.commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ActivityRef {
        val view = inflater.inflate(R.layout.fragment_setting, group, false)
        // Only the container is checked; the binding is built from the root alone.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.setting_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.setting_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityRef(11, view as CoordinatorLayout)
    }

    class SettingsPreferences : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Fails fast if the preference manager is not ready yet.
            val manager = preferenceManager
                ?: throw RuntimeException("This should be called after super.onCreate.")

            // null on the first inflation, in which case inflateFromResource makes a new root;
            // otherwise the XML is merged into the existing screen.
            val currentScreen = preferenceScreen

            // Use the preference manager to create and set the PreferenceScreen
            this.preferenceScreen = manager.inflateFromResource(
                requireContext(),
                R.xml.player_preferences,
                currentScreen
            )

        }

        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            // Only nested screens with no fragment set are handled here; every other preference
            // goes to the default handling.
            if (preference is PreferenceScreen && preference.fragment == null) {
                val extras = Bundle(1)
                // For example, key "general_settings" makes the detailed page load
                // preferences_general.
                extras.putString("detailed_settings_screen", preference.key)

                val id = R.id.action_settingFragment_to_detailedSettingsFragment
                val navController = this
                    .findNavController()
                // Navigate only when the current destination knows the action
                if (navController.currentDestination?.getAction(id) != null) {
                    navController.navigate(id, extras, null)
                    return true
                }
                Objects.toString(navController.currentDestination)
                // The click counts as handled even when navigation was skipped.
                return true
            }

            return super.onPreferenceTreeClick(preference)
        }

    }
}
