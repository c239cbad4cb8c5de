/*
 * Holds only the kind number set at construction and defines no callbacks.
 */
package unnamed;

/** Listener handed along with an interstitial load; the kind says which. */
public final class AdListener {
    public final int kind;

    public AdListener(int kind) {
        this.kind = kind;
    }
}
