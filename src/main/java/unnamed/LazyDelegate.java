/*
 * Presents one member property as both the property and the callable. invoke reads the property's
 * getter holder as a lazy value, treats that value as another LazyDelegate and passes it both
 * arguments.
 */
package unnamed;

public final class LazyDelegate extends BaseGetter implements PropertyGetter {
    public final MemberProperty source;

    public LazyDelegate(MemberProperty source) {
        this.source = source;
    }

    @Override
    public final PropertyRef getProperty() {
        return this.source;
    }

    @Override
    public final CallableRef getCallable() {
        return this.source;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((LazyDelegate) ((LazyValue) this.source.getterHolder).getValue()).call(first, second);
    }
}
