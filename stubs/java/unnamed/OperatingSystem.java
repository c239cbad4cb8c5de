// Stand-in for Firebase Crashlytics' report OperatingSystem (Firebase is not usable here).
package unnamed;

public abstract class OperatingSystem {
}
