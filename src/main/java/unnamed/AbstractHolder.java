/*
 * Abstract base type that takes on the media extractor's SeekMap contract without adding any
 * members of its own.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public abstract class AbstractHolder implements SeekMap {

}
