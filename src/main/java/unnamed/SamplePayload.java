package unnamed;

/** The payload of a SampleKey. */
public interface SamplePayload {
}
