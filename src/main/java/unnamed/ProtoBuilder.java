/*
 * Editor subclass that wraps a generated message and adds nothing beyond its base.
 */
package unnamed;

public final class ProtoBuilder extends StatsEditor {
    public ProtoBuilder(GeneratedMessage message) {
        super(message);
    }

}
