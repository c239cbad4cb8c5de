/*
 * Callback receiving collection changes with source, index, items and target, plus results with
 * info.
 */
package unnamed;

import java.util.ArrayList;

public interface ChangeListener {
    void onCollectionChanged(final ChangeSource source, final int index, final ArrayList items, final ChangeSource target);

    void onResult(final Object value, final ResultInfo info);
}
