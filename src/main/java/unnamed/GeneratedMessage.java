package unnamed;

/** Base of the generated protobuf-lite messages. */
public abstract class GeneratedMessage {
}
