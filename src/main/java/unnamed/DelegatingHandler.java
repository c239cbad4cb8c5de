/*
 * Routes list callbacks to a FolderMediaFragment: opening a video in the player, scrolling the
 * grid after a sort, and asking before a delete. Each method casts target to FolderMediaFragment,
 * so target must hold that fragment when any callback fires. The fragment's sorted flag is shared
 * state that onChanged reads and clears.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.ui.local.FolderMediaFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DelegatingHandler implements ItemsChangeHandler, VideoActionListener {

    // Selects which role this instance plays; each role casts target to its own type.
    public final int kind;
    /**
     * Not final and cast on every call, so a wrong type here only fails later, as a
     * ClassCastException inside a callback.
     */
    public Object target;

    public DelegatingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the player read the content URI. Any failure, including
     * from startActivity, ends in a toast and not a crash.
     */
    @Override
    public void openVideo(MediaStoreVideo video) {
        Fragment fragment = (FolderMediaFragment) target;
        Object result;
        try {
            Context context = fragment.requireContext();
            Intent intent = new Intent(context, PlayerActivity.class);
            String action = "com.dorbelix.leone.action.VIEW";
            intent.setAction(action);
            Uri contentUri = video.getContentUri();
            String contentUrlString = contentUri.toString();
            // The intent carries a Uri rebuilt from the string form of the video's content URI.
            Uri parsedUri = Uri.parse(contentUrlString);
            intent.setData(parsedUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(intent);
            // Any value that is not a Failure counts as success; the intent only fills that slot.
            result = intent;
        } catch (Throwable exception) {
            result = new ResultChecks.Failure(exception);
        }

        // error is non-null only when the try block threw, so the toast shows just on failure.
        Throwable error = result instanceof ResultChecks.Failure ? ((ResultChecks.Failure) result).exception : null;
        if (error != null) {
            ToastUtil.showToast(R.string.open_link_failed_toast);
        }
    }

    @Override
    public void onChanged() {
        FolderMediaFragment fragment = (FolderMediaFragment) target;

        // Acts once per sort: clearing the flag stops later item changes from scrolling the grid
        // again.
        if (fragment.sorted) {
            FragmentMediaBinding binding = fragment.binding;

            RecyclerView recyclerView = binding.gridList;
            // Posting with a 300 ms delay runs the scroll later on the grid's queue, not inside
            // this change callback.
            recyclerView.postDelayed(new ScrollRunnable(fragment, 19), 300L);

            fragment.sorted = false;
        }
    }

    @Override
    public void confirmDelete(MediaStoreVideo video) {
        Fragment fragment = (FolderMediaFragment) target;

        Context context = fragment.requireContext();
        // A theme override of 0 keeps the context's own dialog theme.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        int dialogTitleResId = R.string.delete_dialog_title;
        builder.setTitle(dialogTitleResId);
        Object[] varargs = new Object[]{video.getDisplayName()};
        int messageResId = R.string.delete_dialog_message;
        // The display name fills the first format argument of the message string.
        String message = fragment.getResources().getString(messageResId, varargs);

        builder.setMessage(message);

        int positiveTextResId = R.string.delete_dialog_positive;
        int negativeTextResId = R.string.delete_dialog_negative;

        // Only the positive button deletes; the null listener leaves the negative button just
        // closing the dialog.
        builder.setPositiveButton(positiveTextResId, new DeleteVideoAction(0, fragment, video))
                .setNegativeButton(negativeTextResId, null).create().show();
    }
}
