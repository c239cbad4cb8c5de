/*
 * Pairs a PreferenceRegistry owner with a raw HashMap of entries, both fixed at construction.
 */
package unnamed;

import java.util.HashMap;

public final class OwnedMap {
    public final PreferenceRegistry owner;
    public final HashMap entries;
    public OwnedMap(PreferenceRegistry ownedLayer, HashMap hashMap) {
        this.owner = ownedLayer;
        this.entries = hashMap;
    }
}
