// Stand-in for Firebase Crashlytics' set-custom-key task (Firebase is not usable here).
package unnamed;

public final class CrashlyticsKeyTask implements Runnable {
    private final CrashlyticsCore core;
    private final String key;
    private final String value;

    public CrashlyticsKeyTask(CrashlyticsCore core, String key, String value, int kind) {
        this.core = core;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        synchronized (core.customKeys) {
            // No 64-key cap or 1 kB value cut here, unlike Crashlytics.
            core.customKeys.put(key, value);
        }
    }
}
