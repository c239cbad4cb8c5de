/*
 * Maps between byte positions and playback time using a table indexed 0 to 99 with values on a 0
 * to 256 scale, interpolating linearly between neighbouring entries. getTimeUs turns a byte
 * position into a time, and getSeekPoints does the reverse. Without a table, both fall back to
 * fixed answers.
 */
package unnamed;

public final class SeekTable implements SeekMap {
    public final long startOffset;

    public final long endOffset;

    public final long[] seekTable;

    public final long durationUs;

    public final int blockSize;

    public final int minDelta;

    public final long totalBytes;


    public SeekTable(long startOffset, int minDelta, long totalBytes, int blockSize,
                     long durationUs, long[] seekTable) {
        this.startOffset = startOffset;
        this.minDelta = minDelta;
        this.totalBytes = totalBytes;
        this.blockSize = blockSize;
        this.durationUs = durationUs;
        this.seekTable = seekTable;
        // -1 marks an unknown durationUs and carries through to getDataEnd.
        this.endOffset = durationUs != -1L ? startOffset + durationUs : -1L;
    }

    @Override
    public long getTimeUs(long position) {
        long time = 0;
        long delta = position - startOffset;

        if (isSeekable() && delta > minDelta) {

            long[] seekTable = this.seekTable;

            Preconditions.checkValid(seekTable);
            // Scales the offset past startOffset onto 0..256; for example, durationUs 1000 and
            // delta 500 give 128. With entry 49 at 120 and entry 50 at 136, the fraction is 0.5,
            // and with totalBytes 10000 the result is 4900 + 50 = 4950.
            double positionNumber = (delta * 256.0) / durationUs;

            int leftIndex = Searches.binarySearchFloor(seekTable, (long) positionNumber, true);

            long leftTime = totalBytes * leftIndex / 100;

            long leftPosition = seekTable[leftIndex];

            long rightTime = totalBytes * (leftIndex + 1) / 100;

            long rightPosition;

            // Index 99 is the last entry, so its upper bound is the end of the scale, 256.
            if (leftIndex == 99) {
                rightPosition = 256;
            } else {
                rightPosition = seekTable[leftIndex + 1];
            }

            double differentPercent = leftPosition == rightPosition ? 0d : (positionNumber - leftPosition) / (rightPosition - leftPosition);
            time = leftTime + Math.round(differentPercent * (rightTime - leftTime));

        }

        return time;
    }

    @Override
    public long getDataEnd() {
        return endOffset;
    }

    @Override
    public boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0, startOffset + minDelta);
            return new SeekPoints(seekPoint, seekPoint);
        }

        // Reverse of getTimeUs: 4950 with totalBytes 10000 gives 49.5, which is index 49. Halfway
        // from 120 to 136 is 128, and 128/256 of durationUs 1000 gives offset 500 past
        // startOffset.
        timeUs = Searches.clamp(timeUs, 0, totalBytes);

        double positionNumber = timeUs * 100d / totalBytes;

        double seekBytes = 0;

        if (positionNumber <= 0) {
            seekBytes = 0;
        } else if (positionNumber >= 100) {
            seekBytes = 256;
        } else {
            int lowerSeekTableIndex = (int) positionNumber;
            long[] seekTable = this.seekTable;

            Preconditions.checkValid(seekTable);
            double lowerSeekTableValue = seekTable[lowerSeekTableIndex];
            double upperSeekTableValue = lowerSeekTableIndex == 99 ? 256 : seekTable[lowerSeekTableIndex + 1];

            double scaleFactor = positionNumber - lowerSeekTableIndex;
            seekBytes = lowerSeekTableValue + (upperSeekTableValue - lowerSeekTableValue) * scaleFactor;
        }

        double seekTimeUs = seekBytes / 256;
        // Keeps the offset between minDelta and the last byte before durationUs.
        long seekOffset = Searches.clamp(Math.round(seekTimeUs * durationUs), minDelta, durationUs - 1);
        SeekPoint seekPoint = new SeekPoint(timeUs, startOffset + seekOffset);
        return new SeekPoints(seekPoint, seekPoint);
    }


    @Override
    public int getBlockSize() {
        return blockSize;
    }


    @Override
    public long getDataSize() {
        return totalBytes;
    }

}
