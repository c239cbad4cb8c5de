package unnamed;

/**
 * No-op implementation of {@link VideoStreamCache}.
 */
public final class NoopVideoStreamCache extends VideoStreamCache {
    /**
     * @param context The ad request context.
     */
    public NoopVideoStreamCache(AdRequestContext context) {
        super(context);
    }

    /** Registers the hashed key, records a noop event and always returns {@code false}. */
    @Override
    public boolean put(String videoUrl) {
        // A null digest skips registration, but the event is still recorded with that key.
        String key = HashUtils.digest(videoUrl, "MD5");
        AdRequestContext context = contextRef.get();
        // With no context available, only the log line and the event happen.
        if (context != null && key != null) {
            context.register(key, this);
        }
        LaunchHelper.logInfo("VideoStreamNoopCache is doing nothing.");
        recordEvent(videoUrl, key, "noop", "Noop cache is a noop.");
        return false;
    }

    @Override
    public void clear() {
        // Do nothing.
    }
}
