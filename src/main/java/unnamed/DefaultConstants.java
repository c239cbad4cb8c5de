package unnamed;

/**
 * JUSTICE_BOMB is created before the static block, so before ConstantsBase initializes.
 */
public abstract class DefaultConstants {
    public static final IntConstant JUSTICE_BOMB = new IntConstant(12);

    static {
        // Reads the field only so that ConstantsBase gets initialized.
        int marker = ConstantsBase.VALUE;
    }
}
