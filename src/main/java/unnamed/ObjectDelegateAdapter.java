/*
 * Adapts a media list fragment, held as an untyped delegate, to video actions and item-change
 * events. Each method casts the delegate to MediaFragment, so it must hold one or a
 * ClassCastException is thrown. Opening starts the player with the video's content URI, deleting
 * first asks for confirmation, and a change after loading schedules a delayed scroll.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.ui.local.MediaFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ObjectDelegateAdapter
    implements ItemsChangeHandler,
        VideoActionListener {
  public Object delegate;

  public ObjectDelegateAdapter(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public void openVideo(MediaStoreVideo video) {
    Fragment fragment = (MediaFragment) this.delegate;
    // Holds the Intent on success or a Failure if building or starting the activity throws; only a
    // Failure shows the toast.
    Object result;
    try {
      Intent intent = new Intent(fragment.requireContext(), PlayerActivity.class);
      result = intent;
      intent.setAction("com.dorbelix.leone.action.VIEW");
      intent.setData(Uri.parse(video.getContentUri().toString()));
      // The player may read the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      fragment.startActivity(intent);
    } catch (Throwable e) {
      result = new ResultChecks.Failure(e);
    }
    if (result instanceof ResultChecks.Failure) {
      ToastUtil.showToast(R.string.open_link_failed_toast);
    }
  }

  @Override
  public void confirmDelete(MediaStoreVideo video) {
    Fragment fragment = (MediaFragment) this.delegate;
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
    builder.setTitle(R.string.delete_dialog_title);
    builder.setMessage(
        fragment.getResources().getString(R.string.delete_dialog_message, video.getDisplayName()));
    // The positive button hands the fragment and video to DeleteVideoAction; the negative button
    // has no listener and only dismisses.
    builder
        .setPositiveButton(
            R.string.delete_dialog_positive,
            new DeleteVideoAction(
                1,
                fragment,
                video))
        .setNegativeButton(R.string.delete_dialog_negative, null)
        .create()
        .show();
  }

  @Override
  public void onChanged() {
    MediaFragment fragment = (MediaFragment) this.delegate;
    // Clearing loaded means later changes skip the scroll until the flag is set true again; the
    // scroll runs 300 ms later on the grid view.
    if (fragment.loaded) {
      fragment.binding.gridList.postDelayed(new ScrollRunnable(fragment, 0), 300L);
      fragment.loaded = false;
    }
  }
}
