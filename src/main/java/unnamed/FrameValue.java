package unnamed;

/** A value at a keyframe. */
public interface FrameValue {
}
