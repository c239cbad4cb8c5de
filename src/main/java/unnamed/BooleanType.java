/*
 * Named type subclass that exposes a shared Boolean constant built on the default flow source.
 */
package unnamed;

public final class BooleanType extends TypeBase {

    public static final BooleanType BOOLEAN = new BooleanType("Boolean", FlowSources.DEFAULT);

    public BooleanType(String name, FlowSource marker) {
        super(name, marker);
    }
}
