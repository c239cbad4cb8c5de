/*
 * Subclasses receive the message at construction; it sits in a final field and is never replaced.
 */
package unnamed;

/** Builder of a protobuf-lite message, made from the message it edits. */
public abstract class StatsEditor {
    public final GeneratedMessage message;

    protected StatsEditor(GeneratedMessage message) {
        this.message = message;
    }
}
