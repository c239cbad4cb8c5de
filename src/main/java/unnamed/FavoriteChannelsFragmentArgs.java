package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds navigation arguments for a fragment in a map keyed by argument name. The only argument is
 * the required, non-null string "playlist", which is read from a Bundle.
 */
public final class FavoriteChannelsFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap<>();

    /**
     * Sets the class loader before reading so the bundle can unpack its contents. A missing key
     * and a null value each throw IllegalArgumentException, so a successful result always holds a
     * non-null playlist.
     */
    public static FavoriteChannelsFragmentArgs fromBundle(Bundle bundle) {
        FavoriteChannelsFragmentArgs __result = new FavoriteChannelsFragmentArgs();
        bundle.setClassLoader(FavoriteChannelsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("playlist")) {
            String playlist;
            playlist = bundle.getString("playlist");
            if (playlist == null) {
                throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("playlist", playlist);
        } else {
            throw new IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getPlaylist() {
        return (String) values.get("playlist");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FavoriteChannelsFragmentArgs that = (FavoriteChannelsFragmentArgs) object;
        // Key presence is compared separately, so an instance holding the key with a null value
        // differs from one that lacks it.
        if (values.containsKey("playlist") != that.values.containsKey("playlist")) {
            return false;
        }
        if (getPlaylist() != null ? !getPlaylist().equals(that.getPlaylist()) : that.getPlaylist() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and adds 31 times the playlist hash, or 0 when it is absent.
        int result = 1;
        result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FavoriteChannelsFragmentArgs{"
                + "playlist=" + getPlaylist()
                + "}";
    }
}
