package unnamed;

import java.util.Arrays;

/**
 * Helper class to estimate if timing deltas are steady-state.
 */
public final class JitterEstimator {
    /**
     * Outliers are tracked in 15 ring slots. outlierCount is kept equal to the number of true
     * slots because every flip adjusts it.
     */
    private static final int WINDOW_SIZE = 15;

    public long lastSample;
    public long firstSample;
    public long sampleCount;
    public long lastDelta;
    public long deltaSum;
    public long convergedCount;
    public int outlierCount;

    public final boolean[] recentOutliers;
    /**
     * This is the largest allowed gap, inclusive, between a delta and the reference delta, in the
     * samples' own units.
     */
    private static final long JITTER_THRESHOLD = 1_000_000L;

    public JitterEstimator(int mode) {
        switch (mode) {
            case 1:
                recentOutliers = new boolean[WINDOW_SIZE];
                return;
            default:
                recentOutliers = new boolean[WINDOW_SIZE];
                return;
        }
    }

    /**
     * Registers a new sample. Optionally marks the delta as an outlier.
     * @param sampleTime The sample timestamp.
     */
    public void addSample(long sampleTime) {
        if (sampleCount == 0) {
            firstSample = sampleTime;
        } else if (sampleCount == 1) {
            // The second sample fixes the reference delta, and later samples are compared against
            // it.
            lastDelta = sampleTime - firstSample;
            deltaSum = lastDelta;
            convergedCount = 1;
        } else {
            long delta = sampleTime - lastSample;
            long deltaDiff = delta - lastDelta;
            // The slot comes from the sample index, e.g. sampleCount 17 uses slot 2, so each slot
            // is revisited 15 samples later.
            int idx = (int) (sampleCount % WINDOW_SIZE);

            // Deltas close to the first one count as converged; others mark their slot as an outlier.
            if (Math.abs(deltaDiff) <= JITTER_THRESHOLD) {
                convergedCount++;
                deltaSum += delta;
                // Relax the counter.
                if (recentOutliers[idx]) {
                    recentOutliers[idx] = false;
                    outlierCount--;
                }
            } else if (!recentOutliers[idx]) {
                recentOutliers[idx] = true;
                outlierCount++;
            }
        }

        // Every call is counted, so isConverged needs at least 16 samples.
        sampleCount++;
        lastSample = sampleTime;
    }

    /**
     * Same steps as addSample.
     */
    public void addSampleChecked(long sampleTime) {
        if (sampleCount == 0) {
            firstSample = sampleTime;
        } else if (sampleCount == 1) {
            lastDelta = sampleTime - firstSample;
            deltaSum = lastDelta;
            convergedCount = 1;
        } else {
            long delta = sampleTime - lastSample;
            long deltaDiff = delta - lastDelta;
            int idx = (int) (sampleCount % WINDOW_SIZE);

            if (Math.abs(deltaDiff) <= JITTER_THRESHOLD) {
                convergedCount++;
                deltaSum += delta;

                if (recentOutliers[idx]) {
                    recentOutliers[idx] = false;
                    outlierCount--;
                }
            } else {
                if (!recentOutliers[idx]) {
                    recentOutliers[idx] = true;
                    outlierCount++;
                }
            }
        }
        sampleCount++;
        lastSample = sampleTime;
    }

    /**
     * Clears the counters and outlier flags.
     */
    public void reset() {
        // lastSample, firstSample and lastDelta are kept, but with sampleCount at 0 the next two
        // samples overwrite them.
        sampleCount = 0;
        convergedCount = 0;
        deltaSum = 0;
        outlierCount = 0;
        Arrays.fill(recentOutliers, false);
    }

    /**
     * Clears the counters and outlier flags.
     */
    public void resetAll() {
        sampleCount = 0;
        convergedCount = 0;
        deltaSum = 0;
        outlierCount = 0;
        Arrays.fill(recentOutliers, false);
    }

    /** Returns {@code true} once more than a window of samples was seen and none of the recent ones is an outlier. */
    public boolean isConverged() {
        return sampleCount > WINDOW_SIZE && outlierCount == 0;
    }

    /**
     * Same condition as isConverged.
     */
    public boolean isSteady() {
        return sampleCount > WINDOW_SIZE && outlierCount == 0;
    }

}
