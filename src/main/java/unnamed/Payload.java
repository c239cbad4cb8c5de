package unnamed;

/** The entry a CacheRecord holds. */
public interface Payload {
}
