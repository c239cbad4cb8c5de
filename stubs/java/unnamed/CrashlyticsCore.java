// Stand-in for Firebase Crashlytics' CrashlyticsCore (Firebase is not usable here): keeps the user id and keys, sends nothing.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CrashlyticsCore {
    public final Workers workers = new Workers();
    public final CrashlyticsDataManager dataManager;
    public final Map<String, String> customKeys = new HashMap<>();
    public volatile String userId;

    public CrashlyticsCore(Context context) {
        this.dataManager = new CrashlyticsDataManager(context);
    }

    public static final class Workers {
        public final Object executor = new ExecutorWrapper();
    }
}
