/*
 * Reads a property through a getter that is produced lazily from this object, with
 * PropertyInitializer kind 0.
 */
package unnamed;

public class LazyPropertyMap extends PropertyImplBase implements ReadableProperty {
    /**
     * get, getDelegate and asMap all take their getter from this one lazy value.
     */
    public final Object lazyDelegate = LazyFactory.create(2, new PropertyInitializer(this, 0));

    public LazyPropertyMap(DeclarationContainer container, String name, String signature, Object receiver) {
        super(container, name, signature, null, receiver);
        LazyFactory.create(2, new PropertyInitializer(this, 1));
    }

    public LazyPropertyMap(DeclarationContainer container, PropertyDescription description) {
        super(container, description);
        LazyFactory.create(2, new PropertyInitializer(this, 1));
    }

    @Override
    public final Object get(Object obj) {
        return ((PropertyGetter) ((LazyValue) this.lazyDelegate).getValue()).call(obj);
    }

    @Override
    public final PropertyAccessor getDelegate() {
        return (PropertyGetter) ((LazyValue) this.lazyDelegate).getValue();
    }

    @Override
    public final Object readValue(Object obj) {
        // readValue forwards to get, which calls the resolved getter with obj.
        return get(obj);
    }

    @Override
    public final GetterAccessor asMap() {
        return (PropertyGetter) ((LazyValue) this.lazyDelegate).getValue();
    }
}
