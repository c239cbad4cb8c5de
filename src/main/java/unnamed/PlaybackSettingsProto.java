package unnamed;

/**
 * Lite protocol message with three enum-like fields: mode, size and type. Stored values are
 * zero-based while the public API is one-based. Setters subtract 1 and set a presence bit (1 mode,
 * 2 size, 4 type). Getters add 1 back and fall back to 1 for unknown stored values.
 */
public final class PlaybackSettingsProto extends GeneratedMessageLite {
	
	private static final PlaybackSettingsProto DEFAULT_INSTANCE;
	
	private int bitField0;
	private int mode;
	private int size;
	private int type;
	
	public static IndexSelector newBuilder() {
		return (IndexSelector) DEFAULT_INSTANCE.createBuilder();
	}
	
	static {
		DEFAULT_INSTANCE = new PlaybackSettingsProto();
		GeneratedMessageLite.registerDefaultInstance(PlaybackSettingsProto.class, DEFAULT_INSTANCE);
	}
	
	public static PlaybackSettingsProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Dispatches on i - 1, so only i of 1, 3, 4, 5 and 6 are handled. These return the flag byte
	 * 1, the field schema, a new message, a new IndexSelector builder and the default instance.
	 * Any other i, 2 among them, throws.
	 */
	@Override
	public final Object dynamicMethod(int i) {
		switch (i - 1) {
			case 0:
				return Byte.valueOf((byte) 1);
			case 2:
				Object[] objArr = {"", "", FieldTypes.MODE, "", FieldTypes.TYPE, "", FieldTypes.SIZE};
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
			case 3:
				return new PlaybackSettingsProto();
			case 4:
				return new IndexSelector(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				throw null;
		}
	}
	
	/**
	 * Example: setMode(3) stores 2, and this returns 3; a stored 7 is out of range and reads as 1.
	 */
	public final int getMode() {
		switch (this.mode) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			default:
				return 1;
		}
	}
	
	/**
	 * A codec result of 0 is reported as 1, the same fallback the other getters use.
	 */
	public final int getSize() {
		int intValue = EnumCodec.forNumber(this.size);
		if (intValue == 0) {
			return 1;
		}
		return intValue;
	}
	
	/**
	 * Type has six known values, stored 0 to 5 and returned as 1 to 6.
	 */
	public final int getType() {
		switch (this.type) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			default:
				return 1;
		}
	}
	
	/**
	 * No range check: setMode(0) stores -1, which getMode later reads back as 1.
	 */
	public final void setMode(int i) {
		this.mode = i - 1;
		this.bitField0 |= 1;
	}
	
	public final void setSize(int i) {
		this.size = EnumCodec.encode(i);
		this.bitField0 |= 2;
	}
	
	public final void setType(int i) {
		this.type = i - 1;
		this.bitField0 |= 4;
	}
}
