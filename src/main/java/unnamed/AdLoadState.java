/*
 * The three stages of an ad load: in progress, loaded and failed.
 */
package unnamed;

public enum AdLoadState {
    LOADING, SUCCESS, FAIL
}
