/*
 * Protobuf-style message whose behaviour is reached through one dispatch method keyed by an
 * operation code. A shared default instance is registered with the base class when the class
 * loads. The dispatch method uses that instance to build schema info, a builder or a new empty
 * message. It also hands out a parser that is created lazily and held in a static volatile field.
 */
package unnamed;

public final class DynamicMessage extends GeneratedMessage {

    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int ENTRIES_FIELD_NUMBER = 2;
    public static final int COUNT_FIELD_NUMBER = 3;
    public static final int PAYLOAD_FIELD_NUMBER = 4;

    private static final DynamicMessage DEFAULT_INSTANCE = new DynamicMessage();
    private int bitField0;
    private int count;
    private MessageHeader header;
    private EntryList entries = EntryLists.EMPTY;
    private Payload payload;
    private static volatile Parser2 PARSER;

    static {
        GeneratedMessage.registerDefaultInstance(DynamicMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {

        // The raw code is first mapped through StringUtil.getMethodCode, and the switch works on
        // the mapped value, not on the argument.
        int methodToInvoke_ = StringUtil.getMethodCode(methodToInvoke);
        Object defaultInstance;

        switch (methodToInvoke_) {
            case 0:
                // Code 0 answers with the byte value 1.
                defaultInstance = (byte)1;
                break;
            case 1:
                // Throwing null raises a NullPointerException, so code 1 and any unmatched code
                // end that way.
                throw null;
            case 2: {
                Object[] objects = new Object[]{"", "", "", FieldInfo.class, "", Syntax.PROTO2, ""};
                DynamicMessage instance = DEFAULT_INSTANCE;
                defaultInstance = new SchemaInfo(instance, "", objects);
                break;
            }
            case 3: {
                defaultInstance = new DynamicMessage();
                break;
            }
            case 4: {
                defaultInstance = new DynamicBuilder(DEFAULT_INSTANCE);
                break;
            }
            case 5: {
                defaultInstance = DEFAULT_INSTANCE;
                break;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists.
                // The second read inside the lock stops two threads from each creating a
                // LazyParser.
                Parser2 parser = DynamicMessage.PARSER;
                defaultInstance = parser;
                if (parser == null) {
                    synchronized (DynamicMessage.class) {
                        defaultInstance = DynamicMessage.PARSER;
                        if (defaultInstance == null) {
                            GeneratedMessage defaultInstance2 = DEFAULT_INSTANCE;
                            Object generatedMessage = new LazyParser(defaultInstance2);
                            DynamicMessage.PARSER = (Parser2)generatedMessage;
                            defaultInstance = generatedMessage;
                        }
                    }
                }

                break;
            }
            default: {
                throw null;
            }
        }

        return defaultInstance;
    }
}
