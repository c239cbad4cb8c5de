// Stand-in for FirebaseApp (Firebase is not usable here): the default app and its components.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppSettings {
    private static Map<Class<?>, Object> components;

    public static void initialize(Context context) {
        Map<Class<?>, Object> map = new HashMap<>();
        map.put(CrashlyticsComponent.class, new CrashlyticsComponent(context));
        components = map;
    }

    public static Map<Class<?>, Object> getComponentContainer() {
        // Null before initialize, where FirebaseApp.getInstance would throw IllegalStateException.
        return components;
    }
}
