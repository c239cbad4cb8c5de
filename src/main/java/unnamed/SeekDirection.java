/*
 * Tap direction as a nullable Boolean: null means no seek, false seeks backward and true seeks
 * forward.
 */
package unnamed;

/** Direction of a fast-seek tap; forward is null when the tap does not seek. */
public enum SeekDirection {
    NONE(null),
    BACKWARD(false),
    FORWARD(true);

    public final Boolean forward;

    SeekDirection(Boolean forward) {
        this.forward = forward;
    }
}
