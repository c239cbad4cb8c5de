/*
 * Schema for messages whose unknown fields live in an UnknownFieldSet. Merging is delegated to
 * SchemaUtil, and equality and hashing defer to the field sets themselves. The set's serialized
 * size is computed once and memoized in the set, with -1 meaning not yet computed. New empty
 * messages come from the default instance supplied at construction.
 */
package unnamed;

import java.util.Objects;

public final class UnknownFieldSetSchema implements Schema {
    public final UnknownFieldOps schema;
    public final ExtensionSupport extensionSupport;
    public final MessageLite defaultInstance;

    public UnknownFieldSetSchema(UnknownFieldOps schema, ExtensionSupport extensionSupport, MessageLite defaultInstance) {
        this.schema = schema;
        // extensionSupport must be non-null when the schema is built, while schema and
        // defaultInstance are stored without a check.
        this.extensionSupport = Objects.requireNonNull(extensionSupport);
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void parseInto(Object buffer, Input reader, Registry registry) {
        Objects.requireNonNull(this.schema);
        UnknownFieldOps.prepareMutable(buffer);
        Objects.requireNonNull(this.extensionSupport);
        Objects.requireNonNull(buffer);
        throw new ClassCastException();
    }

    @Override
    public final void written(Object message, Writer writer) {
        Objects.requireNonNull(this.extensionSupport);
        MessageChecks.checkExtendable(message);
        throw new NullPointerException();
    }

    @Override
    public final void merge(Object message, Object otherMessage) {
        SchemaUtil.mergeUnknownFields(this.schema, message, otherMessage);
    }

    @Override
    public final void makeImmutable(Object message) {
        Objects.requireNonNull(this.schema);
        UnknownFieldSet unknownFields = ((Message) message).unknownFields;
        // Marks the message's unknown field set as no longer mutable before the extension checks
        // run.
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        Objects.requireNonNull(this.extensionSupport);
        MessageChecks.checkExtendable(message);
        throw new NullPointerException();
    }

    @Override
    public final boolean isInitialized(Object first) {
        Objects.requireNonNull(this.extensionSupport);
        MessageChecks.checkExtendable(first);
        throw new NullPointerException();
    }

    @Override
    public final Message newEmptyInstance() {
        MessageLite instance = this.defaultInstance;
        if (instance instanceof Message) {
            // A default instance that is a Message supplies the empty instance itself.
            return ((Message) instance).newEmptyInstance();
        }
        else {
            Object builder = ((Message) instance).dynamicMethod(5);
            return ((MessageBuilder) builder).build();
        }
    }

    @Override
    public final boolean unknownFieldsEqual(Message message1, Message message2) {
        Objects.requireNonNull(this.schema);
        // Two messages count as equal here exactly when their unknown field sets are equal by
        // equals.
        if (!(message1.unknownFields.equals(message2.unknownFields))) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public final int getSerializedSize(Message message) {
        Objects.requireNonNull(this.schema);
        UnknownFieldSet unknownFields = message.unknownFields;
        int size = unknownFields.memoizedSize;
        // Any memoized value other than -1 is returned without walking the fields.
        if (size != -1) {
            return size;
        }

        size = 0;

        for (int i = 0; i < unknownFields.count; ++i) {
            // Shifting right by 3 drops the wire-type bits and leaves the field number, so tag 26
            // becomes 3.
            int tag = unknownFields.tags[i] >>> 3;
            UnknownField value = (UnknownField) unknownFields.values[i];
            // Each entry is sized as a group: two field-1 tags, one field-2 tag plus the field
            // number as a varint, and field 3 carrying the value.
            int tagsSize = WireSizes.tagSize(1) * 2;
            int numberTagSize = WireSizes.tagSize(2);
            int entrySize = WireSizes.varintSize(tag) + numberTagSize + tagsSize;
            size += WireSizes.fieldSize(3, value) + entrySize;
        }

        // Storing the total lets later calls return early through the check above.
        unknownFields.memoizedSize = size;
        return size;
    }

    @Override
    public final int hashUnknownFields(Message message) {
        Objects.requireNonNull(this.schema);
        // The hash comes straight from the unknown field set, which matches the equality used
        // above.
        return message.unknownFields.hashCode();
    }
}
