// Stand-in for Firebase Crashlytics' set-user-id task (Firebase is not usable here).
package unnamed;

public final class SetUserIdTask implements Runnable {
    private final CrashlyticsCore core;
    private final String userId;

    public SetUserIdTask(int kind, CrashlyticsCore core, String userId) {
        this.core = core;
        this.userId = userId;
    }

    @Override
    public void run() {
        core.userId = userId;
    }
}
