/*
 * Turns intent extras into media3 MediaItems. createMediaItem reads the suffixed mime type and
 * title, and adds a DRM configuration only when the suffixed scheme, lower-cased by toDrmName,
 * maps to a UUID through PlaylistEntityMapper.parseScheme.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.Locale;
import java.util.UUID;

/**
 * Builds the player's media items from an intent. The extras of one item end with its suffix
 * ("" for a single item, "_N" for item N of a list): name, mime_type, drm_scheme,
 * drm_license_uri, drm_multi_session and drm_force_default_license_uri.
 */
public final class MediaItemFactory {
    private MediaItemFactory() {
    }

    public static MediaItem createMediaItem(Uri uri, Intent intent, String suffix) {
        MediaItem.Builder builder = new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(intent.getStringExtra("mime_type" + suffix))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(intent.getStringExtra("name" + suffix)).build());
        String scheme = intent.getStringExtra("drm_scheme" + suffix);
        // A missing scheme extra is passed on as null rather than lower-cased, because calling
        // toLowerCase on a null reference would throw.
        UUID uuid = PlaylistEntityMapper.parseScheme(scheme == null ? null : toDrmName(scheme));
        // Without a UUID, the license URI and session flags are ignored, even when their extras
        // are present.
        if (uuid != null) {
            builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(uuid)
                    .setLicenseUri(intent.getStringExtra("drm_license_uri" + suffix))
                    .setMultiSession(intent.getBooleanExtra("drm_multi_session" + suffix, false))
                    .setForceDefaultLicenseUri(intent.getBooleanExtra("drm_force_default_license_uri" + suffix, false))
                    .build());
        }
        return builder.build();
    }

    /** The scheme name in lower case, as compared with "widevine", "playready" and "clearkey". */
    public static String toDrmName(String scheme) {
        // Locale.ROOT keeps the result independent of the device language, so WIDEVINE becomes
        // widevine on every device.
        return scheme.toLowerCase(Locale.ROOT);
    }
}
