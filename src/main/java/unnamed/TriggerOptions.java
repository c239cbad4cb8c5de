package unnamed;

/** The options of a Trigger. */
public interface TriggerOptions {
}
