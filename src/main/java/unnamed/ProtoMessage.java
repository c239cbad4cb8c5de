/*
 * Holds an integer status code and an integer value, with a shared default instance registered
 * with l18 when the class loads. 逆 answers base-class requests by op index, returning among others
 * a new instance, a MessageBuilder, the default instance or a lazily built k18 parser, and
 * newBuilder gets its builder through the default instance.
 */
package unnamed;

public final class ProtoMessage extends l18 {
    private int status;
    private int value;

    private static final ProtoMessage defaultInstance = new ProtoMessage();
    private static volatile m28 parser;

    static {
        l18.胡松华瓜娃子(ProtoMessage.class, defaultInstance);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object 逆(int op, l18 instance) {
        switch(MethodKinds.ordinal(op)) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = {
                    "",
                    ""
                };
                return new q28(
                    defaultInstance,
                    "",
                    objects
                );
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets later callers skip the lock once
                // the parser exists, and the recheck inside the lock means only one k18 is ever
                // built.
                m28 result = parser;
                if (result == null) {
                    synchronized (ProtoMessage.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new k18(defaultInstance);
                        }
                    }
                }

                return result;
            default:
                throw null;
        }
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final StatusEnum getStatus() {
        StatusEnum result = StatusEnum.forNumber(status);
        // A stored code with no matching constant makes forNumber return null, which is reported
        // as UNRECOGNIZED.
        return result == null
            ? StatusEnum.UNRECOGNIZED
            : result;
    }

    public final void setStatus(StatusEnum status) {
        this.status = status.getNumber();
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder)defaultInstance.林北一拳打爆你妈的狗头();
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
