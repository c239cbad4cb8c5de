/*
 * Appends each non-null collected value to the ArrayList in the context's state and drops nulls.
 */
package unnamed;

import java.util.ArrayList;

public final class ListCollector extends ValueCollector {
    public static final ListCollector INSTANCE = new ListCollector();

    @Override
    public final void collect(CollectContext context, final Object o) {
        final CollectedValue value = (CollectedValue) o;
        if (value != null) {
            ((ArrayList) context.state.values).add(value);
        }
    }
}
