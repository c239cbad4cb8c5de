/*
 * Immutable triple of major, minor and patch numbers, set once in the constructor.
 */
package unnamed;

public final class Version {
    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final int major;
    public final int minor;
    public final int patch;
}
