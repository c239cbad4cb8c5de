/*
 * Registers at most one change watcher per named SharedPreferences file and keeps a list of
 * PreferenceListener callbacks. Both methods synchronize on the registry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreferenceRegistry {

    public final Context context;

    /**
     * Maps a file name to its watcher. Holding the watcher here keeps a strong reference, since
     * SharedPreferences keeps registered listeners only weakly.
     */
    public final HashMap registrations = new HashMap<>();

    public final ArrayList callbacks = new ArrayList<>();

    public final CacheRequest eventBus;

    public PreferenceRegistry(Context context, CacheRequest eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    public final synchronized void addCallback(PreferenceListener callback) {
        callbacks.add(callback);
    }

    public final synchronized void watchPreferences(String name) {
        HashMap map = this.registrations;
        if (map.containsKey(name)) {
            return;
        }
        SharedPreferences preferences;
        // The name __default__ selects the app's default preferences rather than a file with that
        // name.
        if (Objects.equals(name, "__default__")) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        } else {
            preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        PreferenceWatcher watcher = new PreferenceWatcher(1, this, name);
        // Storing the name first makes later calls for the same name return early instead of
        // adding a second watcher.
        map.put(name, watcher);
        preferences.registerOnSharedPreferenceChangeListener(watcher);
    }
}
