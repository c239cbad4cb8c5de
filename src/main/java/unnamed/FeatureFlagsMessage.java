/*
 * Message with a boolean enabled flag and an int level; the setters also record presence in
 * bitField0, bit 1 for enabled and bit 2 for level. dynamicMethod answers numbered requests with a
 * new instance, a builder, the shared default instance or the lazily built parser. createBuilder
 * goes through the default instance that the static block creates and registers.
 */
package unnamed;

public final class FeatureFlagsMessage extends LiteMessage {
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int LEVEL_FIELD_NUMBER = 2;
    private static final FeatureFlagsMessage DEFAULT_INSTANCE;
    private static volatile Parser2 parser;
    private int bitField0;
    private boolean enabled;
    private int level;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.bitField0 |= 1;
        this.enabled = z;
    }

    public final void setLevel(int i) {
        // For example, setLevel(5) on a fresh message leaves bitField0 at 2 and level at 5.
        this.bitField0 |= 2;
        this.level = i;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage liteMessage) {
        Parser2 parser2;
        // Any index not listed, including 1, falls to default and throws a NullPointerException
        // through throw null.
        switch (StringUtil.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new FeatureFlagsMessage();
            case 4:
                return new FeatureFlagsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser2 parser3 = parser;
                if (parser3 != null) {
                    return parser3;
                }
                synchronized (FeatureFlagsMessage.class) {
                    // Re-read inside the lock so that two threads racing past the first check
                    // still end up sharing one parser.
                    parser2 = parser;
                    if (parser2 == null) {
                        parser2 = new LazyParser(DEFAULT_INSTANCE);
                        parser = parser2;
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    static {
        // The default instance must exist before the builder, default-instance and parser cases or
        // createBuilder run, because they all hand it out or build from it.
        FeatureFlagsMessage featureFlagsMessage = new FeatureFlagsMessage();
        DEFAULT_INSTANCE = featureFlagsMessage;
        LiteMessage.registerDefault(FeatureFlagsMessage.class, featureFlagsMessage);
    }

    public static FeatureFlagsMessageBuilder createBuilder() {
        return (FeatureFlagsMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }
}
