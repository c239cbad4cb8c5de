/*
 * Runs the stream-history options menu. onCreateMenu inflates it, onPrepareMenu checks the sort
 * item that matches the stored order, and onMenuItemSelected handles the three known items. Delete
 * opens a confirmation dialog when the view model has streams, and otherwise shows a toast. The
 * two sort items write the order preference. All three known items then reload the view model with
 * the stored order. Unknown items return false so other menu providers can take them.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.view.MenuProvider;

import com.dorbelix.leone.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;


public final class HistoryMenuProvider implements MenuProvider {

    public final Context context;
    public final StreamViewModel viewModel;

    public HistoryMenuProvider(Context context, StreamViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_delete_history: {
                // The current value of streams is dereferenced, so it must be set before this menu
                // is used. An empty list skips the dialog and shows a short toast.
                if (!viewModel.streams.getValue().isEmpty()) {
                    MaterialAlertDialogBuilder builder =
                        new MaterialAlertDialogBuilder(this.context, 0);
                    builder.setTitle(R.string.clear_history);
                    builder.setMessage(R.string.clear_watch_history_description);
                    builder.setIcon(R.drawable.ic_delete_all);
                    // Cancel has no listener, so it only closes the dialog. The break that follows
                    // runs the reload below as soon as the dialog is shown, before any button is
                    // pressed.
                    builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.clear_all, new ClickListener(1, this)).create().show();
                } else {
                    Toast.makeText(this.context, R.string.nothing_to_delete, Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.action_newest_first: {
                // Writes true to the preference, and setChecked marks the item at once instead of
                // waiting for the next onPrepareMenu.
                AppPreferences.sortHistoryByNewestFirst.setValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[19], true);
                item.setChecked(true);
                break;
            }
            case R.id.action_oldest_first: {
                AppPreferences.sortHistoryByNewestFirst.setValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[19], false);
                item.setChecked(true);
                break;
            }

            default: {
                return false;
            }
        }
        // The order is read back from the preference rather than from the item, so all three cases
        // reload with the same stored value.
        boolean newestFirst = AppPreferences.getSortHistoryByNewestFirst();
        viewModel.getClass();
        // The reload runs in the view model's scope, using the order read just above; it replaces
        // the collector of the previous order.
        viewModel.observe(newestFirst);
        return true;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_stream_history, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Exactly one of the two sort items is checked, matching the preference each time the menu
        // is prepared.
        if (AppPreferences.getSortHistoryByNewestFirst()) {
            menu.findItem(R.id.action_newest_first).setChecked(true);
        } else {
            menu.findItem(R.id.action_oldest_first).setChecked(true);
        }
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
