/*
 * Coroutine exception handler that hands uncaught coroutine exceptions to the platform pre-handler
 * returned by a hidden static getter on Thread, and does nothing on other API levels. The getter
 * is found once by reflection and cached in a volatile field, so later calls skip the lookup.
 * Reflection errors from invoking it are rethrown from handleException as IllegalStateException.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the pre-handler getter has been looked up, then the method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        try {
            handleUncaught(exception);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // On API 26 and 27, passes the exception to the platform's uncaught exception pre-handler.
    public final void handleUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // O is API 26 and P is API 28, so the range covers only 26 and 27.
        if (Build.VERSION_CODES.O <= sdkInt && sdkInt < Build.VERSION_CODES.P) {
            Object cached = this._preHandler;
            Method method = null;
            // Any cached value other than this is an earlier lookup result, which may be null.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A getter that is not public and static counts as absent, since it is invoked
                    // with a null receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                // Caching null as well means a missing getter is not looked up again.
                this._preHandler = method;
            }
            Object preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            // A null or non-handler return value means the exception is not forwarded.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
