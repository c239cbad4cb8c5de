/*
 * Applies one of five fixed conversions to its argument, chosen by the kind given at construction.
 * The conversions parse a string, ask a holder's provider to create a value, pass a value through,
 * or test a name against an excluded name.
 */
package unnamed;

public final class DispatchFunction implements FlowSource {

    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return TextParser.parse((String) obj);

            case 1:
                return ((ObjectProvider)
                        ((ProviderHolder) obj).provider
                ).create();

            // Kinds 2 and 3 only cast, so they return the argument itself.
            case 2:
                return (PassThroughValue) obj;

            case 3:
                return (PassThroughValue) obj;

            default:
                IdentifierName name = (IdentifierName) obj;

                // A null name throws IllegalArgumentException. Otherwise the result is FALSE only
                // for the excluded name.
                if (name == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                }

                return name.equals(NameConstants.EXCLUDED_NAME) ? Boolean.FALSE : Boolean.TRUE;
        }
    }
}
