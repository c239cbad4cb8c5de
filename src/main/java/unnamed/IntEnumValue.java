package unnamed;

public final class IntEnumValue extends IntValueBase {
    public IntEnumValue(int i) {
        super(i);
    }
}
