/*
 * Holds a header, settings and an entries map, and always reports the PLAIN kind. Its type comes
 * from a lazy value built over a provider that is bound to this holder.
 */
package unnamed;

import java.util.Map;

public final class ProtoHolder implements TypeHolder {

    public final ProtoHeader header;
    public final Settings settings;
    public final Map entries;
    public final Object lazyValue;

    public ProtoHolder(ProtoHeader protoInterface, Settings scope, Map bindings) {

        this.header = protoInterface;
        this.settings = scope;
        this.entries = bindings;
        // Assigned after the other fields because the provider is given this holder. getType casts
        // the stored object to LazyHolder and returns its value as the ProtoType.
        this.lazyValue = LazyProvider.create(2, new ValueProvider(2, this));
    }

    @Override
    public final Settings getSettings() {
        return this.settings;
    }

    @Override
    public final Map getEntries() {
        return this.entries;
    }

    @Override
    public final ProtoKind getKind() {
        return ProtoKind.PLAIN;
    }

    @Override
    public final ProtoType getType() {
        return (ProtoType)((LazyHolder)this.lazyValue).getValue();
    }
}
