/*
 * Wraps a reflective Method and builds its descriptor string through DrawableHelper.toDescriptor
 * on each call.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodDescriptor extends StatementBinder {

    public final Method method;

    public MethodDescriptor(Method method) {
        this.method = method;
    }

    @Override
    public final String describeMethod() {
        return DrawableHelper.toDescriptor(method);
    }
}
