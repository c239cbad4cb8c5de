// Stand-in for Firebase Crashlytics' DataCollectionArbiter (Firebase is not usable here).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CrashlyticsDataManager {
    public final Object preferences;
    public final Object taskLock = new Object();
    public Boolean crashlyticsDataCollectionEnabled;
    public boolean taskResolved;
    public Object dataCollectionTask = new TaskCompletionSource();

    public CrashlyticsDataManager(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        preferences = prefs;
        // Only the stored preference is read here; the Crashlytics DataCollectionArbiter also
        // falls back to the manifest flag and then the app-wide default.
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            crashlyticsDataCollectionEnabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
        synchronized (taskLock) {
            if (isAutomaticDataCollectionEnabled()) {
                ((TaskCompletionSource) dataCollectionTask).trySetResult(null);
                taskResolved = true;
            }
        }
    }

    /** The stored setting, else on (the app's default). */
    public boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
