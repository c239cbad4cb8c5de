/*
 * Shows one detailed settings page, picked by the detailedSettingsScreen navigation argument. The
 * outer fragment sets the activity title for that key and adds a nested
 * DetailedSettingsPreferences only once. The child gets the same arguments and loads the matching
 * preference XML. It then adjusts the autoPiP, dark-theme and theme-list preferences if that XML
 * contains them. Picking a theme stores its ordinal and sets it on the activity.
 */
package com.dorbelix.leone.ui.setting

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.navArgs
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewbinding.ViewBindings
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import java.util.Locale
import unnamed.AppPreferences
import unnamed.BuildChecks
import unnamed.CoordinatorBinding
import unnamed.DetailedSettingsFragmentArgs
import unnamed.OemEntry
import unnamed.OemTable
import unnamed.Tracker
import unnamed.ViewBindingFragment
import unnamed.ViewUtils

class DetailedSettingsFragment : ViewBindingFragment<CoordinatorBinding>() {

    private val args by navArgs<DetailedSettingsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An unknown key leaves the title unchanged, and the child then loads no XML at all.
        when (args.detailedSettingsScreen) {
            "shortcuts_settings" -> {
                (requireActivity() as MainActivity).setTitle(R.string.pref_shortcuts_header)
            }

            "general_settings" -> {
                (requireActivity() as MainActivity).setTitle(R.string.pref_general_header)
            }

            "playlist_channel_settings" -> {
                (requireActivity() as MainActivity).setTitle(R.string.playlist_channel)
            }

            "appearance_settings" -> {
                (requireActivity() as MainActivity).setTitle(R.string.appearance)
            }

            "dangerous_settings" -> {
                (requireActivity() as MainActivity).setTitle(R.string.pref_dangerous_header)
            }
        }

        // After recreation the FragmentManager restores the child itself, and this check keeps a
        // second copy from being added.
        if (childFragmentManager.findFragmentById(R.id.detailed_setting_container) == null) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = DetailedSettingsPreferences()
            // The child's navArgs read these arguments, so both fragments see the same screen key.
            fragment.arguments = args.toBundle()
            transaction.add(
                R.id.detailed_setting_container,
                fragment
            )
            transaction.commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): CoordinatorBinding {
        val view = inflater.inflate(R.layout.fragment_detailed_settings, group, false)
        // Only the container's presence is checked; the binding is built from the root alone.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.detailed_setting_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.detailed_setting_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CoordinatorBinding(12, view as CoordinatorLayout)
    }

    class DetailedSettingsPreferences : PreferenceFragmentCompat() {
        private val args by navArgs<DetailedSettingsFragmentArgs>()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            when (args.detailedSettingsScreen) {
                "shortcuts_settings" -> setPreferencesFromResource(
                    R.xml.preferences_shortcuts,
                    rootKey
                )

                "general_settings" -> setPreferencesFromResource(R.xml.preferences_general, rootKey)
                "playlist_channel_settings" -> setPreferencesFromResource(
                    R.xml.preferences_playlist_channel,
                    rootKey
                )

                "appearance_settings" -> setPreferencesFromResource(
                    R.xml.preferences_appearance,
                    rootKey
                )

                "dangerous_settings" -> {
                    setPreferencesFromResource(R.xml.preferences_dangerous, rootKey)
                }
            }
            // Initialize autoPiP preference
            preferenceManager?.preferenceScreen?.findPreference<Preference>("autoPiP")
                ?.let { pref ->
                    val available = ViewUtils.isSupportsPip(requireContext())
                    // Left visible but disabled on devices without picture-in-picture.
                    pref.isEnabled = available
                }

            // Setup dark theme listener
            preferenceManager?.preferenceScreen?.findPreference<Preference>("dark_theme_extend")
                ?.setOnPreferenceChangeListener { _, newValue ->
                    newValue.toString().toIntOrNull()?.let { applyDarkTheme(it) }
                    true
                }
            preferenceManager?.preferenceScreen?.findPreference<ListPreference>("theme_styles_extended")
                ?.let { themePreference ->
                    val themes = ArrayList(Theme.entries)
                    val sdk = Build.VERSION.SDK_INT

                    // Dynamic colors need Android 12 and, before Android 13, a supporting device
                    when {
                        // Example cases: API 30 removes it here. API 31 always reaches the OEM
                        // check. API 32 with the Tiramisu codename skips the check and keeps it.
                        // API 33 and up match neither branch and keep it.
                        sdk < Build.VERSION_CODES.S -> themes.remove(Theme.DynamicTheme)
                        sdk < Build.VERSION_CODES.TIRAMISU &&
                            !(sdk >= Build.VERSION_CODES.S_V2 && BuildChecks.isAtLeastCodename("Tiramisu")) -> {
                            // Looks up the manufacturer first and falls back to the brand.
                            // Locale.ROOT makes the lowercasing independent of the user's
                            // language.
                            val entry =
                                (OemTable.manufacturers[Build.MANUFACTURER.lowercase(Locale.ROOT)] as OemEntry?
                                    ?: OemTable.brands[Build.BRAND.lowercase(Locale.ROOT)] as OemEntry?)

                            // A missing entry counts the same as one that does not support dynamic
                            // colors.
                            if (entry?.supportsDynamic() != true) {
                                themes.remove(Theme.DynamicTheme)
                            }
                        }
                    }

                    themePreference.entries = themes.map { getString(it.titleResId) }.toTypedArray()
                    // Values are enum ordinals, not list positions, so with DynamicTheme removed,
                    // RedRose is still "4" and matches what AppPreferences stores.
                    themePreference.entryValues = themes.map { it.ordinal.toString() }.toTypedArray()

                    val selectedTheme = Theme.selected
                    themePreference.value = selectedTheme.ordinal.toString()

                    themePreference.setOnPreferenceChangeListener { _, newValue ->
                        val ordinal = newValue.toString().toIntOrNull()
                            ?: return@setOnPreferenceChangeListener true

                        // The value is stored first and then read back; an unusable ordinal, such
                        // as 9, resolves to IgniteBlaze.
                        AppPreferences.setThemeOrdinal(ordinal)

                        val selectedTheme =
                            Theme.entries.getOrNull(AppPreferences.getThemeOrdinal())
                                ?: Theme.IgniteBlaze
                        // Changes the activity's theme resource; this listener does not recreate
                        // the views already shown.
                        requireActivity().setTheme(selectedTheme.styleResId)
                        true
                    }
                }
        }

        companion object {

            /**
             * Stores the dark-theme value before applying it as the night mode.
             */
            @JvmStatic
            fun applyDarkTheme(value: Int) {
                AppPreferences.setDarkTheme(value)
                Tracker.applyNightMode(value)
            }
        }
    }
}
