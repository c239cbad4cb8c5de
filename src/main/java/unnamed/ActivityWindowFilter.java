/*
 * A predicate whose kind chooses the type test. Any kind other than 1 tests for BaseActivity, and
 * null fails both tests.
 */
package unnamed;

import android.view.View;

import java.util.function.Predicate;

/** Steps of the parent-to-activity lookup: kind 1 keeps views, kind 0 keeps activities. */
public final class ActivityWindowFilter implements Predicate<Object> {
    public final int kind;

    public ActivityWindowFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return kind == 1 ? value instanceof View : value instanceof BaseActivity;
    }
}
