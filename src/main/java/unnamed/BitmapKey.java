package unnamed;

import android.graphics.Bitmap;

/**
 * Lookup key for pooled bitmaps, matched by byte size and config. release hands the key back to
 * its owner for reuse.
 */
public final class BitmapKey implements Releasable {

    /**
     * Takes no part in equality or hashing, so keys from different owners with equal fields
     * compare equal.
     */
    public final BitmapPoolCallback owner;

    /**
     * Size and config are mutable; changing them while the key sits in a hash map or set makes it
     * unfindable.
     */
    public int size;
    public Bitmap.Config config;

    public BitmapKey(BitmapPoolCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapKey) {
            BitmapKey other = (BitmapKey) o;
            return
                this.size == other.size &&
                    BitmapUtil.configEquals(this.config, other.config);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null config adds 0, matching the null handling that equality needs.
        int result = size;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return BitmapKeyFormatter.format(size, config);
    }

    @Override
    public void release() {
        owner.put(this);
    }
}
