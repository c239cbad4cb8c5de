/*
 * Supplies one of two values, chosen by the kind fixed at construction and both built from the
 * owner's source built-ins. Kind 0 yields the root built-in type. Any other kind yields an
 * annotation list holding one Deprecated annotation at WARNING level, whose ReplaceWith has an
 * empty expression and an empty imports array. Each call to provide builds new objects instead of
 * reusing earlier ones.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MetadataListSupplier extends LambdaBase implements ObjectProvider {
    public MetadataListSupplier(ScopeOwner owner, int kind) { super(0);
        this.int_kind = kind;
        this.scope_owner = owner;
    } public final int int_kind; public final ScopeOwner scope_owner;

    @Override
    public final Object provide() {
        // Only 0 is matched explicitly, so every other kind, negatives included, takes the
        // deprecation branch.
        switch (this.int_kind) {
            case 0: {
                ScopeOwner owner = scope_owner; BuiltInTypes thisDescriptor = owner.source.getBuiltInTypes();
                return thisDescriptor.getRootType();
            } default: { ScopeOwner owner = scope_owner; BuiltInTypes builtIns = owner.source.getBuiltInTypes();
                // Nested annotation used as the replacement argument of the deprecation annotation below.
                ProtoHolder replaceWith = new ProtoHolder(builtIns, KnownNames.REPLACE_WITH, MapUtil.mapOfPairs(new KeyValue(AnnotationArgNames.EXPRESSION, new StringValue("")),
                        new KeyValue(AnnotationArgNames.IMPORTS, new ArrayValue(EmptyItems.INSTANCE, new TypeSupplier(5, builtIns)))
                ));
                // The message, ReplaceWith and level are paired with their argument names through
                // mapOfPairs, and the level is the WARNING entry of the top-level DeprecationLevel
                // class.
                List annotations = Collections.singletonList(
                        new ProtoHolder(
                                builtIns,
                                KnownNames.DEPRECATED,
                                MapUtil.mapOfPairs(new KeyValue(
                                                AnnotationArgNames.MESSAGE,
                                                new StringValue("This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version")
                                        ),
                                        new KeyValue(AnnotationArgNames.REPLACE_WITH, new AnnotationValue(replaceWith)),
                                        new KeyValue(AnnotationArgNames.LEVEL, new EnumEntryValue(ClassRef.ofTopLevel(KnownNames.DEPRECATION_LEVEL), SymbolName.ofIdentifier("WARNING")))
                                )
                        ));
                return annotations.isEmpty() ? EmptyAnnotations.INSTANCE : new AnnotationList(0, annotations);
            }
        }
    }
}
