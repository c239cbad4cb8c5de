/*
 * Walks the local media screens from a denied permission to deleting a video. A test media store
 * holds three videos in two folders. The screen first shows its permission prompt. After the grant
 * is passed to onRequestPermissionsResult, it lists folders, then switches to a grid of all
 * videos, which the toolbar menu sorts by name and size in both directions. The test then opens
 * Movies, taps a video to get a play intent for its content URI, and deletes it through the app's
 * dialog and the system request. await alternates sleeps with looper time because loads and list
 * diffs run on other threads.
 */
package com.dorbelix.leone.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.TestMediaStore;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.ui.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import unnamed.FolderSelection;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    private static final String DIR = "/storage/emulated/0/";
    private AppHost host;
    private MainActivity main;

    @Test
    public void localMediaFromPermissionToDelete() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // b's id is kept to build the content URI that the play and delete checks expect.
        long b = store.add(DIR + "Movies/b.mp4", 2000, 300, 100);
        store.add(DIR + "Movies/a.mp4", 3000, 100, 300);
        store.add(DIR + "DCIM/c.mp4", 1000, 200, 200);
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied at launch, the media screen must show its prompt and load no
        // folders.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);

        host = AppHost.launch();
        host.settle(Duration.ofSeconds(2));
        main = (MainActivity) host.current();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.mediaFragment);
        host.settle(Duration.ofMillis(500));
        MediaFragment media = (MediaFragment) screen();
        assertEquals(View.VISIBLE, media.requireView().findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(0, media.folderAdapter.getItemCount());

        // the button asks for READ_MEDIA_VIDEO; the user grants it
        media.requireView().findViewById(R.id.permissionButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_VIDEO), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // The result is passed to the activity by hand after the grant, and that is what makes the
        // fragment load.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> media.folderAdapter.getItemCount() == 2);
        assertEquals(View.GONE, media.requireView().findViewById(R.id.permissionLayout).getVisibility());
        // Movies, which holds b and a, is the first folder row; the row compares equal by path,
        // name and the two numbers.
        assertEquals(new MediaStoreFolder(DIR + "Movies", "Movies", 400, 2), media.folderAdapter.getCurrentList().get(0));
        // binding.videoList holds the folder rows, and binding.gridList holds the video grid.
        assertEquals("2 videos", text(media.binding.videoList, 0, R.id.tv_videos_count));

        menu(R.id.action_show_videos);
        assertEquals(View.VISIBLE, media.binding.gridList.getVisibility());
        assertEquals(View.GONE, media.binding.videoList.getVisibility());
        // The default order puts a, then c, then b.
        await(() -> names(media.videoAdapter.getCurrentList()).equals(Arrays.asList("a.mp4", "c.mp4", "b.mp4")));
        menu(R.id.action_sort_ascending);
        menu(R.id.action_sort_name);
        // Sort direction and key are separate menu items, and together they give ascending by
        // name: a, b, c.
        await(() -> names(media.videoAdapter.getCurrentList()).equals(Arrays.asList("a.mp4", "b.mp4", "c.mp4")));
        menu(R.id.action_sort_size);
        menu(R.id.action_sort_descending);
        // Size descending gives b, c, a; in the store these follow the second numbers 300, 200,
        // 100.
        await(() -> names(media.videoAdapter.getCurrentList()).equals(Arrays.asList("b.mp4", "c.mp4", "a.mp4")));
        assertEquals("b.mp4", text(media.binding.gridList, 0, R.id.tv_name));

        // the folder row's tap (ClickListener2 case 1) navigates so
        media.navigate(new FolderSelection(DIR + "Movies", "Movies"));
        host.settle(Duration.ofMillis(500));
        FolderMediaFragment folder = (FolderMediaFragment) screen();
        // The folder screen keeps the size-descending order chosen on the main screen, so b comes
        // before a.
        await(() -> names(folder.videoAdapter.getCurrentList()).equals(Arrays.asList("b.mp4", "a.mp4")));
        assertEquals("Movies", main.getTitle().toString());

        // a tap plays the video
        RecyclerView grid = folder.binding.gridList;
        // Row 0 is b, so the play intent must carry b's content URI and grant read access to it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorbelix.leone.action.VIEW", play.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), b), play.getData());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // delete: confirm in the app, then in the system's request
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(main).getLastIntentSenderRequest() != null);
        // The test removes b from the store itself, as the system would, then reports RESULT_OK
        // under the request's code so the folder reloads without b.
        store.delete(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), b), null, null);
        shadowOf(main).callOnActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        await(() -> names(folder.videoAdapter.getCurrentList()).equals(Arrays.asList("a.mp4")));
    }

    private Fragment screen() {
        NavHostFragment nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks an item of the toolbar menu, as a tap on it does. */
    private void menu(int id) {
        // Settling first lets the toolbar menu hold the current screen's items.
        host.settle(Duration.ofMillis(200));
        // performIdentifierAction returns false when no item has this id, so the assertion fails
        // if the menu item is missing.
        assertTrue(((MaterialToolbar) main.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(id, 0));
    }

    private static List<String> names(List<Object> videos) {
        List<String> names = new ArrayList<>();
        for (Object video : videos) {
            names.add(((MediaStoreVideo) video).getDisplayName());
        }
        return names;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Runs the app until the condition holds (loads and list diffs run on other threads). */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // Sleeps, then settles, for up to 50 rounds; unlike the other helpers, it asserts at the
        // end, so a condition that never holds fails the test here.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            host.settle(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
