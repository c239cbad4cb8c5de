// Stand-in for FirebaseCrashlytics (Firebase is not usable here).
package unnamed;

import android.content.Context;

public final class CrashlyticsComponent {
    public final CrashlyticsCore core;

    public CrashlyticsComponent(Context context) {
        this.core = new CrashlyticsCore(context);
    }
}
