/*
 * Builds one object on demand, chosen by the integer tag fixed at construction. Seven tags resolve
 * a ViewModelProvider.Factory: they read an owner from the LazyHolder in argument and use its
 * default factory, falling back to the receiver Fragment's default factory. Tag 23 instead opens a
 * private SharedPreferences file from a Context receiver, named by the String argument. Callers
 * get the result through create().
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class DispatchingLambda extends LambdaBase implements ObjectProvider {
    /**
     * Either a LazyHolder of an owner object or, for tag 23, the preferences file name; only the
     * casts in create() check its type.
     */
    public final Object argument;
    /**
     * A Fragment for the factory tags or a Context for tag 23; a mismatch surfaces as a
     * ClassCastException from create(), not here.
     */
    public final Object receiver;
    /**
     * Selects the branch in create(); being final, one instance always builds the same kind of
     * object.
     */
    public final int tag;

    /**
     * Stores the values unchecked, so a bad tag or wrong argument type only fails when create()
     * runs.
     */
    public DispatchingLambda(int tag, Object receiver, Object argument) {
        super(0);
        this.tag = tag;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object create() {
        // Any tag not listed here, including negative ones, falls through to the default branch,
        // which fails.
        switch (this.tag) {
            // Example: if the holder yields an owner implementing
            // HasDefaultViewModelProviderFactory whose factory is non-null, that factory is
            // returned; if the owner is another type or returns null, the Fragment's own default
            // factory is used. The assignment to destination only runs once route is non-null,
            // because || short-circuits.
            case 4: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            // Same resolution as tag 4; tags 6, 18, 20, 22 and 24 repeat it unchanged, so a change
            // to the fallback must be made in all seven branches.
            case 5: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            case 6: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            case 18: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            case 20: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            case 22: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            case 23:
                // MODE_PRIVATE limits the preferences file to the calling app.
                return ((Context) this.receiver).getSharedPreferences((String) this.argument, Context.MODE_PRIVATE);
            case 24: {
                Object state = ((LazyHolder) this.argument).getValue();
                HasDefaultViewModelProviderFactory route = state instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) state : null;
                ViewModelProvider.Factory destination;
                return (route == null || (destination = route.getDefaultViewModelProviderFactory()) == null) ? ((Fragment) this.receiver).getDefaultViewModelProviderFactory() : destination;
            }
            default:
                // The message carries the unmatched tag, so tag 7 yields "No factory for tag 7".
                throw new IllegalStateException("No factory for tag " + this.tag);
        }
    }
}
