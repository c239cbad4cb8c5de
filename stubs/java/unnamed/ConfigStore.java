// Stand-in for Firebase Remote Config's ConfigCacheClient (Firebase is not usable here): kept in memory.
package unnamed;

public final class ConfigStore {
    private ConfigSnapshot cached;

    public synchronized ConfigSnapshot getCached() {
        return cached;
    }

    public synchronized void put(ConfigSnapshot snapshot) {
        cached = snapshot;
    }
}
