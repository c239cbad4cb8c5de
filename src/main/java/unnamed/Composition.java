/*
 * Plain mutable holder of an animation's first and last frame numbers.
 */
package unnamed;

/** The frame range of an animation that Keyframe progress is measured against. */
public final class Composition {
    public float startFrame;
    public float endFrame;
}
