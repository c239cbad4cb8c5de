package unnamed;

/** Base of a protobuf-lite message type. */
public abstract class MessageTypeBase extends GeneratedMessage {
}
