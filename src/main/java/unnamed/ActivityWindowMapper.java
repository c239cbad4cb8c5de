/*
 * Companion to ActivityWindowFilter with the same kind. Kind 1 casts to View and returns its
 * context, and any other kind only casts to BaseActivity, so unfiltered input can throw.
 */
package unnamed;

import android.view.View;

import java.util.function.Function;

/** Steps of the parent-to-activity lookup: kind 1 takes a view's context, kind 0 the activity. */
public final class ActivityWindowMapper implements Function<Object, Object> {
    public final int kind;

    public ActivityWindowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return kind == 1 ? ((View) value).getContext() : (BaseActivity) value;
    }
}
