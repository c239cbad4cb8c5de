package unnamed;

/** A protobuf enum value (which FreezableLinkedMap cannot hash). */
public interface ProtoEnum {
}
