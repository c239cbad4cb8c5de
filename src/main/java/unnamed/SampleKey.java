/*
 * Immutable record of an index, a long offset and a SamplePayload, plus four static strings built
 * once when the class loads.
 */
package unnamed;

public final class SampleKey {
    public final int index;
    public final long offset;
    public final SamplePayload payload;
    public static final String zero;
    public static final String one;
    public static final String four;
    public static final String five;

    public SampleKey(int index, long offset, SamplePayload payload) {
        this.index = index;
        this.offset = offset;
        this.payload = payload;
    }

    static {
        // Radix 36 renders these single digits the same as decimal.
        zero = Integer.toString(0, 36);
        one = Integer.toString(1, 36);
        four = Integer.toString(4, 36);
        five = Integer.toString(5, 36);
    }
}
