package unnamed;

/**
 * Declares no members beyond those inherited from JobHolder.
 */
public interface EventSink extends JobHolder {
}
