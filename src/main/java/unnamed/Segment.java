/*
 * Immutable value for a time range in milliseconds together with a speed divisor. equals and
 * hashCode both use all three fields, so two segments with the same range but different divisors
 * are unequal.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import java.util.Objects;

public final class Segment {

    public final long endTimeMs;
    public final long startTimeMs;
    public final int speedDivisor;

    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Throws IllegalArgumentException unless start is strictly before end. For example, (2,
        // 500, 500) fails while (2, 500, 501) passes. speedDivisor is not checked at all.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, and a null argument gives false.
        if (obj == null || Segment.class != obj.getClass()) {
            return false;
        }
        Segment segment = (Segment) obj;
        return this.startTimeMs == segment.startTimeMs
            && this.endTimeMs == segment.endTimeMs
            && this.speedDivisor == segment.speedDivisor;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three fields and combines them in this order.
        return Objects.hash(this.startTimeMs, this.endTimeMs,
            this.speedDivisor);
    }

    @Override
    public final String toString() {
        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }
}
