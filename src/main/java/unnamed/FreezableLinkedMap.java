/*
 * Keeps an insertion-ordered map that can be frozen. Each mutating override calls checkMutable,
 * which throws UnsupportedOperationException once mutable is false. EMPTY is a shared frozen
 * instance, and mutableCopy returns an editable copy. Equality and hashing compare byte[] values
 * by content, not by identity, and put and putAll reject null keys and values.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableLinkedMap extends LinkedHashMap {

    public static final FreezableLinkedMap EMPTY;
    /**
     * This defaults to false and only the no-argument constructor sets it to true, so a map built
     * from another map starts out frozen.
     */
    public boolean mutable;

    static {
        // EMPTY is built through the no-argument constructor and then frozen, so any later change
        // to it throws.
        FreezableLinkedMap empty = new FreezableLinkedMap();
        EMPTY = empty;
        empty.mutable = false;
    }

    public FreezableLinkedMap() {
        mutable = true;
    }

    public FreezableLinkedMap(Map map) {
        super(map);
    }

    /**
     * For a byte array, the hash starts at the length and folds in each byte as hash*31+byte, and
     * a result of 0 becomes 1. For example, {1,2} gives (2*31+1)*31+2 = 1955. ProtoEnum values
     * throw, and any other value uses its own hashCode.
     */
    public static int hashOf(Object value) {
        if (value instanceof byte[]) {
            int length = ((byte[]) value).length;
            byte[] bytes = (byte[]) value;
            int hash = length;

            int i = 0;

            while (i < length) {
                hash = (hash * 31) + bytes[i];
                i++;
            }

            return hash == 0 ? 1 : hash;
        } else if (value instanceof ProtoEnum) {
            throw new UnsupportedOperationException();
        } else {
            return value.hashCode();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared empty set instead of its own entry set.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }

        Map map = (Map) obj;

        if (this == map) {
            return true;
        }

        if (size() != map.size()) {
            return false;
        }

        // The sizes already match, so it is enough that every key here exists in map with an equal
        // value. A byte[] paired with a non-array value falls through to equals and fails.
        Iterator it = entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if (!map.containsKey(entry.getKey())) {
                return false;
            }

            Object value = entry.getValue();
            Object otherValue = map.get(entry.getKey());

            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    continue;
                }
            } else if (value.equals(otherValue)) {
                continue;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        // Adding keyHash XOR valueHash for each entry makes the total independent of iteration
        // order.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = hashOf(entry.getKey());
            int valueHash = hashOf(entry.getValue());

            hash += valueHash ^ keyHash;
        }

        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();

        // getClass acts as a null check here: a null key or value throws NullPointerException
        // before anything is stored.
        key.getClass();
        value.getClass();

        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();

        // Every entry is checked first, so a null anywhere in map throws before any entry is
        // added.
        Iterator it = map.keySet().iterator();

        while (it.hasNext()) {
            Object key = it.next();

            key.getClass();
            map.get(key).getClass();
        }

        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    public final FreezableLinkedMap mutableCopy() {
        // An empty source gives a fresh mutable map. Otherwise the copy keeps insertion order and
        // is unfrozen.
        if (isEmpty()) {
            return new FreezableLinkedMap();
        }

        FreezableLinkedMap copy = new FreezableLinkedMap(this);

        copy.mutable = true;

        return copy;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
