/*
 * Reports whether seeking works, the seek points for a time, and the duration.
 */
package unnamed;

import androidx.media3.extractor.SeekMap.SeekPoints;

public interface SeekPointSource {
	boolean isEnabled();
	SeekPoints seekPointAt(long time);
	long getDuration();
}
