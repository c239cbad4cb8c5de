/*
 * Serializes strings by handing them straight to the encoder and reading them back from the
 * decoder, using one shared instance and descriptor.
 */
package unnamed;

public final class StringSerializer implements ValueSerializer {
    public static final StringSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    @Override // unnamed.ValueSerializer
    public final void encode(ValueEncoder encoder, Object obj) {
        // A value that is not a String fails here with ClassCastException.
        encoder.writeString((String) obj);
    }

    @Override // unnamed.ValueSerializer
    public final Object decode(ValueDecoder decoder) {
        return decoder.readString();
    }

    @Override // unnamed.ValueSerializer
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        StringSerializer stringSerializer = new StringSerializer();
        INSTANCE = stringSerializer;
        // The descriptor carries the name kotlin.String with the STRING primitive kind.
        descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveType.STRING);
    }
}
