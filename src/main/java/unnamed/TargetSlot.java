/*
 * Bundles a Target, an int index and Options in final fields set by the constructor.
 */
package unnamed;

public final class TargetSlot {
    public final Target target;
    public final int index;
    public final Options options;

    public TargetSlot(Target target, int index, Options options) {
        this.target = target;
        this.index = index;
        this.options = options;
    }

}
