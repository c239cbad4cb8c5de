/*
 * Wraps an array of ad groups and compares and hashes them by content. A shared empty state and an
 * empty group are built once when the class loads. Lookups with a negative index return that empty
 * group instead of reading the array.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdPlaybackState NONE_STATE;
    public static final AdGroup EMPTY_GROUP;
    public final AdGroup[] adGroups;

    static {
        NONE_STATE = new AdPlaybackState(new AdGroup[0]);
        // The template's arrays are all empty, so each copy and fill below works on length 0.
        // EMPTY_GROUP therefore gets fresh zero-length arrays and a first argument of 0 instead of
        // the template's -1.
        AdGroup template = new AdGroup(-1, new int[0], new MediaEntry[0], new long[0], new String[0], new AdMetadata[0]);
        int[] states = template.states;
        int length = states.length;
        int max = Math.max(0, length);
        states = Arrays.copyOf(states, max);
        Arrays.fill(states, length, max, 0);
        long[] durations = template.durationsUs;
        length = durations.length;
        max = Math.max(0, length);
        durations = Arrays.copyOf(durations, max);
        Arrays.fill(durations, length, max, -9223372036854775807L);
        MediaEntry[] mediaEntries = Arrays.copyOf(template.mediaItems, 0);
        String[] ids = Arrays.copyOf(template.ids, 0);
        AdMetadata[] metadata = template.metadata;
        metadata = Arrays.copyOf(metadata, Math.max(0, metadata.length));
        EMPTY_GROUP = new AdGroup(0, states, mediaEntries, durations, ids, metadata);
        String label = MediaUtil.LABEL;
        // Values are computed and discarded
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show up in equals and
     * hashCode.
     */
    public AdPlaybackState(AdGroup[] adGroups) {
        this.adGroups = adGroups;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            // Requires the exact class, then compares the groups element by element using each
            // group's own equals.
            if (AdPlaybackState.class != object.getClass()) {
                return false;
            }
            if (Arrays.equals(this.adGroups, ((AdPlaybackState) object).adGroups)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The cast is applied before the multiplication: the long's low 32 bits give 1, so the
        // result is the array hash plus 961. A null array hashes to 0.
        return Arrays.hashCode(this.adGroups) + (int) -9223372036854775807L * 961;
    }

    @Override
    public final String toString() {
        return Strings.join("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[", "])");
    }

    public final AdGroup getAdGroup(int index) {
        // Every negative index maps to EMPTY_GROUP. An index at or past the array length still
        // throws ArrayIndexOutOfBoundsException.
        if (index < 0) {
            return EMPTY_GROUP;
        }
        return this.adGroups[index];
    }
}
