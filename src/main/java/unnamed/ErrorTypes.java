/*
 * Builds error placeholders and holds shared error constants. A descriptor made from an ErrorKind
 * and debug names is paired with a non-throwing member scope of kind 7 to form an
 * ErrorTypeInstance, and isErrorDeclaration recognizes declarations that belong to the error
 * model. Each factory copies its varargs array before passing it on, so later writes to the
 * caller's array do not reach the created objects. Static fields initialize in textual order, and
 * the two prebuilt error types call the factories during class initialization.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
    public static final ErrorTypes INSTANCE = new ErrorTypes();

    // A throwing scope is returned when requested, otherwise a plain error scope.
    public static final ErrorMemberScope createErrorType(int scopeKind, boolean throwing, String... formatParams) {
        if (throwing) {
            return new ThrowingMemberScope(scopeKind, Arrays.copyOf(formatParams, formatParams.length));
        } else {
            return new ErrorMemberScope(scopeKind, Arrays.copyOf(formatParams, formatParams.length));
        }
    }

    public static ErrorConstructor createErrorDescriptor(ErrorKind type, String... debugName) {
        return new ErrorConstructor(type, Arrays.copyOf(debugName, debugName.length));
    }

    public static ErrorTypeInstance createErrorClassType(ErrorKind kind, List arguments, TypeConstructorNode descriptor, String... formatParams) {
        // The scope gets the descriptor's toString() as its only format parameter, while the type
        // keeps the caller's own format parameters.
        return new ErrorTypeInstance(
                descriptor,
                createErrorType(7, false, descriptor.toString()),
                kind,
                arguments,
                false,
                Arrays.copyOf(formatParams, formatParams.length)
        );
    }

    public static final ErrorTypeInstance createErrorTypeOf(ErrorKind type, String... debugName) {
        ErrorConstructor descriptor = createErrorDescriptor(type, Arrays.copyOf(debugName, debugName.length));
        return createErrorClassType(type, EmptyItems.INSTANCE, descriptor, Arrays.copyOf(debugName, debugName.length));
    }

    public static final boolean isErrorDeclaration(DeclarationNode node) {
        // Null gives false, and only direct containment in an ErrorClass is checked, not deeper
        // nesting.
        return node != null && (node instanceof ErrorClass || node.getContainingNode() instanceof ErrorClass || node == ANY_TYPE);
    }

    public static final ErrorModule ANY_TYPE = ErrorModule.INSTANCE;

    /**
     * The name is formatted to the special name "<Error class: unknown class>".
     */
    public static final ErrorClass ERROR_CLASS_DESCRIPTOR = new ErrorClass(SymbolName.ofSpecial(
            String.format("<Error class: %s>", "unknown class"))
    );

    public static final ErrorTypeInstance CYCLIC_SUPERTYPES_ERROR = createErrorTypeOf(
            ErrorKind.CYCLIC_SUPERTYPES
    );

    public static final ErrorTypeInstance ERROR_PROPERTY_TYPE_ERROR = createErrorTypeOf(
            ErrorKind.ERROR_PROPERTY_TYPE
    );

    public static final Set ERROR_TYPE_SET = Collections.singleton(new ErrorProperty());
}
