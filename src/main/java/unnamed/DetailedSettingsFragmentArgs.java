/*
 * Navigation argument holder carrying one required string, the detailed settings screen, stored in
 * a map under its bundle key. fromBundle checks the value and reads it from a Bundle, and toBundle
 * writes it back. equals, hashCode and toString all read it through getDetailedSettingsScreen, so
 * they agree on the stored value.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class DetailedSettingsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException when the key is absent or maps to null, so an instance
     * returned here always holds a non-null screen; the class loader is set before anything is
     * read.
     */
    public static DetailedSettingsFragmentArgs fromBundle(Bundle bundle) {
        DetailedSettingsFragmentArgs detailedSettingsFragmentArgs = new DetailedSettingsFragmentArgs();
        bundle.setClassLoader(DetailedSettingsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("detailed_settings_screen")) {
            throw new IllegalArgumentException("Required argument \"detailed_settings_screen\" is missing and does not have an android:defaultValue");
        }
        String detailedSettingsScreen = bundle.getString("detailed_settings_screen");
        if (detailedSettingsScreen == null) {
            throw new IllegalArgumentException("Argument \"detailed_settings_screen\" is marked as non-null but was passed a null value.");
        }
        detailedSettingsFragmentArgs.arguments.put("detailed_settings_screen", detailedSettingsScreen);
        return detailedSettingsFragmentArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DetailedSettingsFragmentArgs detailedSettingsFragmentArgs = (DetailedSettingsFragmentArgs) obj;
        // Two instances differ if only one of them holds the key, before their values are
        // compared.
        if (this.arguments.containsKey("detailed_settings_screen") != detailedSettingsFragmentArgs.arguments.containsKey("detailed_settings_screen")) {
            return false;
        }
        if (getDetailedSettingsScreen() == null ? detailedSettingsFragmentArgs.getDetailedSettingsScreen() != null : !getDetailedSettingsScreen().equals(detailedSettingsFragmentArgs.getDetailedSettingsScreen())) {
            return false;
        }
        return true;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A key absent from the map is left out of the bundle rather than written as null; an
        // instance made with the default constructor has an empty map.
        if (this.arguments.containsKey("detailed_settings_screen")) {
            bundle.putString("detailed_settings_screen", (String) this.arguments.get("detailed_settings_screen"));
        }
        return bundle;
    }

    public final String getDetailedSettingsScreen() {
        return (String) this.arguments.get("detailed_settings_screen");
    }

    @Override
    public final int hashCode() {
        // A null screen hashes to 31; otherwise the result is 31 plus the string's hash, which
        // matches equals because both compare the same value.
        return 31 + (getDetailedSettingsScreen() != null ? getDetailedSettingsScreen().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DetailedSettingsFragmentArgs{detailedSettingsScreen=" + getDetailedSettingsScreen() + "}";
    }
}
