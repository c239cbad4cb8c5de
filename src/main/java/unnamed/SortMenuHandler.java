/*
 * Drives the menu_local_video options menu. It inflates the menu, binds its items to fields,
 * checks the items that match the stored sort preferences, and writes those preferences when an
 * item is picked. bindMenuItems runs on every prepare, so the item fields are refreshed before a
 * selection uses them. Visibility takes one of three states: both toggles hidden, a folder view
 * with the sort items hidden, or a video view with the sort items shown. After any handled
 * selection, the listener's create is called.
 */
package unnamed;

import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenu;
import androidx.core.view.MenuProvider;

import com.dorbelix.leone.R;
import com.dorbelix.leone.ui.local.MediaFragment;

import java.util.Objects;

import kotlin.reflect.KProperty;

public final class SortMenuHandler implements MenuProvider {

    /**
     * A null value is handled like FALSE by the check in bindMenuItems.
     */
    public final Boolean hideViewToggles;
    public final ObjectProvider listener;

    /**
     * These fields stay null until bindMenuItems runs, and both onMenuItemSelected and
     * setItemsVisible dereference them.
     */
    public MenuItem showFoldersItem;
    public MenuItem showVideosItem;
    public MenuItem sortDateModifiedItem;
    public MenuItem sortNameItem;
    public MenuItem sortSizeItem;
    public MenuItem sortDurationItem;
    public MenuItem sortAscendingItem;
    public MenuItem sortDescendingItem;

    public SortMenuHandler(Boolean hideViewToggles, ObjectProvider listener) {
        this.hideViewToggles = hideViewToggles;
        this.listener = listener;
    }

    /**
     * Shows or hides all six sort and order items together and leaves the two view toggles alone.
     */
    public final void setItemsVisible(boolean visible) {
        this.sortDateModifiedItem.setVisible(visible);

        this.sortSizeItem.setVisible(visible);

        this.sortDurationItem.setVisible(visible);

        this.sortNameItem.setVisible(visible);

        this.sortAscendingItem.setVisible(visible);

        this.sortDescendingItem.setVisible(visible);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Each handled case writes a preference and then breaks to the shared listener call. An
        // unknown id returns false, so the listener is not called.
        switch (item.getItemId()) {
            case R.id.action_show_folders:

                // Picking the folder toggle hides that toggle, stores true for videoIconIsVisible,
                // shows the video toggle and hides the sort items.
                item.setVisible(false);

                AppPreferences.videoIconIsVisible.setValue(
                        AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[8],
                        true
                );

                this.showVideosItem.setVisible(true);

                setItemsVisible(false);

                break;

            // This mirrors the folder toggle: it stores false, shows the folder toggle and shows
            // the sort items again.
            case R.id.action_show_videos:

                item.setVisible(false);

                AppPreferences.videoIconIsVisible.setValue(
                        AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[8],
                        false
                );

                this.showFoldersItem.setVisible(true);

                setItemsVisible(true);

                break;

            // The sort codes are date modified 0, name 1, duration 2 and size 3, and bindMenuItems
            // reads the same codes back.
            case R.id.action_sort_date_modified:

                item.setChecked(true);

                AppPreferences.setSortByVideos(0);

                break;

            case R.id.action_sort_name:

                item.setChecked(true);

                AppPreferences.setSortByVideos(1);

                break;

            case R.id.action_sort_size:

                item.setChecked(true);

                AppPreferences.setSortByVideos(3);

                break;

            case R.id.action_sort_duration:

                item.setChecked(true);

                AppPreferences.setSortByVideos(2);

                break;

            // The order pair stores 1 for ascending and 0 for descending. The picked item's check
            // state is flipped rather than set to true.
            case R.id.action_sort_ascending:

                item.setChecked(!item.isChecked());

                AppPreferences.sortOrderVideos.setValue(
                        AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[7],
                        1
                );

                break;

            case R.id.action_sort_descending:

                item.setChecked(!item.isChecked());

                AppPreferences.sortOrderVideos.setValue(
                        AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[7],
                        0
                );

                break;

            default:

                return false;
        }

        // This is reached only for the handled ids listed above.
        listener.create();

        return true;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        bindMenuItems(menu);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Menus that are not a SupportMenu only get group dividers on API 28 (P) and later,
        // because the platform call does not exist before that.
        menuInflater.inflate(R.menu.menu_local_video, menu);

        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }
    }

    public final void bindMenuItems(Menu menu) {
        this.showFoldersItem = menu.findItem(R.id.action_show_folders);
        this.showVideosItem = menu.findItem(R.id.action_show_videos);
        this.sortDateModifiedItem = menu.findItem(R.id.action_sort_date_modified);
        this.sortSizeItem = menu.findItem(R.id.action_sort_size);
        this.sortNameItem = menu.findItem(R.id.action_sort_name);
        this.sortDurationItem = menu.findItem(R.id.action_sort_duration);
        this.sortAscendingItem = menu.findItem(R.id.action_sort_ascending);
        this.sortDescendingItem = menu.findItem(R.id.action_sort_descending);

        StringPref sortByPref = AppPreferences.sortByVideos;
        AppPreferences prefs = AppPreferences.INSTANCE;
        KProperty[] properties = AppPreferences.delegatedProperties;


        // An unknown stored code leaves every sort item as inflated.
        switch (sortByPref.getValue(prefs, properties[6])) {
            case 0:
                menu.findItem(R.id.action_sort_date_modified).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.action_sort_name).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.action_sort_size).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.action_sort_duration).setChecked(true);
                break;
        }

        // Any order value other than 0 checks the ascending item.
        if (AppPreferences.sortOrderVideos.getValue(prefs, properties[7]) == 0)
            menu.findItem(R.id.action_sort_descending).setChecked(true);
        else
            menu.findItem(R.id.action_sort_ascending).setChecked(true);

        // When hideViewToggles is TRUE, both toggle items are hidden and the sort items keep their
        // inflated visibility. A null hideViewToggles falls through to the next checks.
        if (Objects.equals(
                this.hideViewToggles,
                Boolean.TRUE
        )) {
            this.showFoldersItem.setVisible(false);

            this.showVideosItem.setVisible(false);

        } else if (
                MediaFragment.storagePermissionGranted
        ) {
            // With storage permission granted, a stored true shows the video toggle and hides the
            // sort items, and false shows the folder toggle and the sort items.
            if (AppPreferences.getVideoIconIsVisible()) {
                this.showVideosItem.setVisible(true);

                setItemsVisible(false);

            } else {
                this.showFoldersItem.setVisible(true);

                setItemsVisible(true);
            }

        } else {
            // Without storage permission, the sort items are hidden and both toggles keep their
            // inflated visibility.
            setItemsVisible(false);
        }
    }
}
