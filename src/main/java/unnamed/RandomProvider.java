/*
 * Returns ThreadLocalRandom's generator, so each calling thread gets its own Random.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider extends RandomSourceBase {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
