package unnamed;

/** Output that a ByteWriter writes protobuf data to. */
public interface ProtoOutput {
}
