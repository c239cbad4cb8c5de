/*
 * An unsynchronised static field shared by the whole process.
 */
package unnamed;

/** The process-wide ad state; not set anywhere yet. */
public final class StateHolder {
    public static AdState state;
}
