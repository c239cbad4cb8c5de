/*
 * Cleans up stream addresses before playback.
 */
package unnamed;

import android.net.Uri;

/** Maps a stream address given to the player to the address to play. */
public final class StreamEntityMapper {
    private StreamEntityMapper() {
    }

    /**
     * The address without surrounding white space (shared text often carries a line break), or
     * null when the URI is already clean.
     */
    public static String resolveUrl(Uri uri) {
        String text = uri.toString();
        String trimmed = text.trim();
        // Example: text that ends in a line break comes back without it, and text with no
        // surrounding white space gives null, which means there is nothing to change.
        return trimmed.equals(text) ? null : trimmed;
    }
}
