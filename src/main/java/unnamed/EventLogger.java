package unnamed;

/** Made at start-up and not kept. */
public final class EventLogger {
}
