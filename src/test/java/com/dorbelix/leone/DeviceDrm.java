/*
 * A Robolectric shadow that replaces MediaDrm's static scheme check. It answers true for ClearKey
 * and Widevine and false for every other UUID, null included.
 */
package com.dorbelix.leone;

import android.media.MediaDrm;
import androidx.media3.common.C;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's DRM schemes (robolectric.properties names this shadow): Robolectric's MediaDrm knows
 * none, while a phone offers ClearKey and Widevine.
 */
@Implements(MediaDrm.class)
public class DeviceDrm {
    @Implementation
    protected static boolean isCryptoSchemeSupported(UUID uuid) {
        return C.CLEARKEY_UUID.equals(uuid) || C.WIDEVINE_UUID.equals(uuid);
    }
}
