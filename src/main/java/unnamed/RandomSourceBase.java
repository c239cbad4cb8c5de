/*
 * Subclasses decide where the Random comes from; callers only call getRandom.
 */
package unnamed;

import java.util.Random;

/** Source of a java.util.Random. */
public abstract class RandomSourceBase {
    public abstract Random getRandom();
}
