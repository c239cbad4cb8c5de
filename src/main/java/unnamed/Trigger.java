/*
 * An abstract base holding an immutable source and options pair; each subclass decides through
 * isSupported whether it applies.
 */
package unnamed;

/** A trigger made from a source and options; subclasses tell whether it is supported. */
public abstract class Trigger {
    public final TriggerSource source;
    public final TriggerOptions options;

    protected Trigger(TriggerSource source, TriggerOptions options) {
        this.source = source;
        this.options = options;
    }

    public abstract boolean isSupported();
}
