package unnamed;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class RandomProvider extends RandomSourceBase {
    @Override // unnamed.RandomSourceBase
    public final Random getRandom() {
        // Returns the calling thread's generator, which should not be handed to other threads.
        return ThreadLocalRandom.current();
    }
}
