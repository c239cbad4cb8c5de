/*
 * Collects the device's manufacturer, model, brand, Android release and SDK level into one string
 * map, built lazily.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Facts about the device, sent once per start as the "device_details" event. */
public final class DeviceDetails {
    public static final Lazy details = LazyKt.lazy(() -> {
        HashMap<String, String> map = new HashMap<>();
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("brand", Build.BRAND);
        map.put("android_version", Build.VERSION.RELEASE);
        // SDK_INT is an int, so it is converted to keep every value a String.
        map.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        return map;
    });
}
