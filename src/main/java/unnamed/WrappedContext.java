/*
 * A context wrapper that passes every call to the context it is built on and overrides nothing.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/** The base context the player screen is attached to; it adds nothing to the context it wraps. */
public final class WrappedContext extends ContextWrapper {
    public WrappedContext(Context base) {
        super(base);
    }
}
