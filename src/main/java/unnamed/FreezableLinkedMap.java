package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableLinkedMap extends LinkedHashMap {

    /**
     * Shared frozen instance, so every mutator on it throws UnsupportedOperationException.
     */
    public static final FreezableLinkedMap EMPTY;
    public boolean mutable;

    static {
        FreezableLinkedMap d = new FreezableLinkedMap();
        EMPTY = d;
        d.mutable = false;
    }

    public FreezableLinkedMap() {
        mutable = true;
    }

    /**
     * mutable keeps its default false here, so the copy is frozen until mutableCopy sets the flag.
     */
    public FreezableLinkedMap(Map map) {
        super(map);
    }

    /**
     * Byte arrays are hashed by content, seeded with their length, and a result of 0 becomes 1.
     * This keeps hashing consistent with the Arrays.equals check in equals. Example: {1, 2} gives
     * 2 → 63 → 1955.
     */
    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            int length = ((byte[]) obj).length;
            byte[] bArr = (byte[]) obj;
            int hash = length;

            Charset charset = ProtoInternal.CHARSET;

            int i = 0;

            while (i < length) {
                hash = (hash * 31) + bArr[i];
                i++;
            }

            return hash == 0 ? 1 : hash;
        } else if (obj instanceof ProtoEnum) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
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

        Iterator it = entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if (!map.containsKey(entry.getKey())) {
                return false;
            }

            Object value = entry.getValue();
            Object value2 = map.get(entry.getKey());

            if (value instanceof byte[] && value2 instanceof byte[]) {
                if (Arrays.equals((byte[]) value, (byte[]) value2)) {
                    continue;
                }
            } else if (value.equals(value2)) {
                continue;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;

        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int hash = hashOf(entry.getKey());
            int hash2 = hashOf(entry.getValue());

            // A sum of key ^ value is independent of entry order, matching the Map.hashCode
            // contract.
            i += hash2 ^ hash;
        }

        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        checkMutable();

        Charset charset = ProtoInternal.CHARSET;

        // These getClass() calls reject a null key or value with NullPointerException.
        obj.getClass();
        obj2.getClass();

        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();

        // Every entry is checked before any is inserted, so a null anywhere leaves this map
        // unchanged.
        Iterator it = map.keySet().iterator();

        while (it.hasNext()) {
            Object next = it.next();

            Charset charset = ProtoInternal.CHARSET;

            next.getClass();
            map.get(next).getClass();
        }

        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public final FreezableLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new FreezableLinkedMap();
        }

        FreezableLinkedMap d = new FreezableLinkedMap(this);

        d.mutable = true;

        return d;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
