/*
 * Both slots exist from construction and are final, so only their contents ever change.
 */
package unnamed;

/** The two interstitial slots used before a playlist opens. */
public final class AdPlacement {
    public final AdFlag primaryFlag = new AdFlag();
    public final AdFlag secondaryFlag = new AdFlag();
}
