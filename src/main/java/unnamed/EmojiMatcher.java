/*
 * Checks a code point against metadata nodes: reset() moves the cursor back to the origin node and
 * clears state and index, and matches() reads the current node's table to decide whether codePoint
 * is accepted.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiMatcher {
    public int codePoint;
    public MetadataNode cursorA;
    public MetadataNode cursorB;
    public final MetadataNode origin;

    public int state;
    public int index = 1;

    public EmojiMatcher(MetadataNode initial) {
        origin = initial;
        cursorB = initial;
    }

    public final void reset() {
        index = 1;
        cursorB = origin;
        state = 0;
    }

    public final boolean matches() {
        MetadataTable r = cursorB.origin.reader();
        // If readOffset(6) gives zero, or the byte it points to (shifted by stepOffset) is zero,
        // only codePoint 65039 passes; any nonzero byte accepts every code point.
        int map = r.readOffset(6);
        if (map != 0) {
            if (((ByteBuffer) r.buffer).get(map + r.stepOffset) == 0) return codePoint == 65039; // vs 16
            else return true;
        } else return codePoint == 65039; // vs 16
    }
}
