package unnamed;

/** The source of a Trigger. */
public interface TriggerSource {
}
