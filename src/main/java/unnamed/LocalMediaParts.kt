/*
 * Drives the two local media screens. MediaLoadTask fills FolderMediaViewModel's video and folder
 * state flows from the repository. MediaTabCollector and FolderMediaCoroutine show those lists,
 * and pass a pending MediaStore delete request to a launcher built from ResultContract. The result
 * callbacks reload after a granted permission or a confirmed delete, and DeleteVideoAction starts
 * a delete. The binding, argument and navigation classes carry the layout views and the folder's
 * path and title between screens.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.MediaStoreFolder
import com.dorbelix.leone.model.MediaStoreVideo
import com.dorbelix.leone.ui.local.FolderMediaFragment
import com.dorbelix.leone.ui.local.MediaFragment
import java.util.TimerTask
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// The pieces of the local media screens (MediaFragment, FolderMediaFragment): their view model and
// loads, the collectors that show the lists, the permission and delete results, the sort listener,
// and their layout, arguments and navigation.

/** Local media of one screen: the videos, the folders and a delete request waiting for the user. */
class FolderMediaViewModel(@JvmField val repository: VideoRepository) : ViewModel() {
    /**
     * Null means not loaded yet; the collectors skip null, so only an empty list shows the empty
     * view.
     */
    @JvmField
    val videos = MutableStateFlow<List<MediaStoreVideo>?>(null)

    @JvmField
    val folders = MutableStateFlow<List<MediaStoreFolder>?>(null)

    /**
     * Holds at most one pending request, which is set back to null right after launch.
     */
    @JvmField
    val deleteRequest = MutableStateFlow<IntentSender?>(null)
}

/** Reads MediaStore into the view model: label 1 the videos, any other the folders. */
class MediaLoadTask(private val viewModel: FolderMediaViewModel, completion: ContinuationFrame?, private val label: Int) : BinaryFunction {
    /**
     * Queries synchronously and never suspends, so the work happens on the invoking thread.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Any label but 1, such as 0 or 2, loads the folders.
        if (label == 1) viewModel.videos.value = viewModel.repository.queryVideos()
        else viewModel.folders.value = viewModel.repository.getFolders()
        return Unit
    }
}

/** Shows what the local screen's flows give: tab 0 the videos, 2 the folders (or the empty view), 1 a delete request to confirm. */
class MediaTabCollector(private val fragment: MediaFragment, private val tab: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Tab 1 ignores a null sender, which is the cleared state after a launch.
        if (tab == 1) {
            (value as IntentSender?)?.let { launchDeleteRequest(fragment.videoPermissionLauncher, fragment.getViewModel(), it) }
        } else (value as List<*>?)?.let {
            (if (tab == 0) fragment.videoAdapter else fragment.folderAdapter)?.submitList(it)
            // Both lists share the empty view, so it follows whichever list was emitted last; any
            // tab other than 0 and 1 feeds the folder adapter.
            fragment.binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

/** The folder screen's collectors: 0 shows the folder's videos (or the empty view), 1 a delete request to confirm; any other index runs both while the view is started. */
class FolderMediaCoroutine(private val fragment: FolderMediaFragment, completion: ContinuationFrame?, private val index: Int) : BinaryFunction {
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        when (index) {
            // The filter keeps only exact parentPath matches, so videos in subfolders of the path
            // are left out.
            0 -> fragment.getViewModel().videos.collect { videos ->
                val path = fragment.titleProvider.value.getPath()
                // A null list, before the first load, shows nothing and leaves the empty view as
                // it was.
                videos?.filter { it.parentPath == path }?.let {
                    fragment.videoAdapter?.submitList(it)
                    fragment.binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            1 -> fragment.getViewModel().deleteRequest.collect { sender ->
                sender?.let { launchDeleteRequest(fragment.permissionLauncher, fragment.getViewModel(), it) }
            }
            else -> fragment.awaitStarted(FragmentLoadCoroutine(fragment, null, 2))
        }
    }.startCoroutineUninterceptedOrReturn(completion as ContinuationFrame)
}

/** Asks the user to confirm MediaStore's delete request; the request is cleared so a new view does not ask again. */
private fun launchDeleteRequest(launcher: ResultLauncher, viewModel: FolderMediaViewModel, sender: IntentSender) {
    // The launch comes first; the null that follows is skipped by the collectors' let.
    launcher.launch(IntentSenderRequest.Builder(sender).build())
    viewModel.deleteRequest.value = null
}

typealias ResultLauncher = ActivityResultLauncher<Any?>

/** The screens' activity results: kind 1 asks for permissions (String[] in, grants out), any other starts an IntentSenderRequest. */
@Suppress("UNCHECKED_CAST")
class ResultContract(kind: Int) : ActivityResultContract<Any?, Any?>() {
    // The inner contract is chosen once per instance, and the caller's input must fit it: a String
    // array for permissions, an IntentSenderRequest otherwise, or the inner contract's cast fails.
    private val contract = (if (kind == 1) ActivityResultContracts.RequestMultiplePermissions()
        else ActivityResultContracts.StartIntentSenderForResult()) as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?) = contract.createIntent(context, input)

    // RequestMultiplePermissions answers synchronously when every permission is already granted,
    // so the callback can run without any dialog.
    override fun getSynchronousResult(context: Context, input: Any?) = contract.getSynchronousResult(context, input)

    // Gives a Map of grants for permissions, or an ActivityResult for intent senders.
    override fun parseResult(resultCode: Int, intent: Intent?) = contract.parseResult(resultCode, intent)
}

/** The local screen's results: kind 1 the storage permission (granted: load, and the menu offers the view and sort items; denied: the retry view), 0 a confirmed delete (reload). */
class MediaResultCallback(private val fragment: MediaFragment, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 1) {
            // The grant map is ignored and the permission is checked again, so a partial grant
            // counts only if hasStoragePermission passes.
            if (fragment.hasStoragePermission()) {
                // Set on the class, not the instance, so later instances of the screen see it.
                MediaFragment.storagePermissionGranted = true
                fragment.loadMedia()
                // invalidateMenu makes the activity recreate its options menu for the new
                // permission state.
                fragment.requireActivity().invalidateMenu()
            } else {
                fragment.binding.permissionLayout.visibility = View.GONE
                fragment.binding.infoView.visibility = View.VISIBLE
            }
        } else if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
            fragment.loadMedia()
        }
    }
}

/** The folder screen's delete result: a confirmed delete reloads the folder. */
class FragmentResultCallback(kind: Int, private val fragment: FolderMediaFragment) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Any code but RESULT_OK, such as from a cancelled dialog, keeps the folder's current
        // list.
        if ((result as ActivityResult).resultCode == Activity.RESULT_OK) fragment.loadFolderMedia()
    }
}

/** The sort menu's listener (kind 8 the local screen, 3 a folder screen): the list shown follows showVideos, then it reloads in the new order and scrolls to the top. */
class MediaSortListener(kind: Int, private val fragment: Fragment) : ObjectProvider {
    override fun create(): Any {
        if (fragment is MediaFragment) {
            // True shows videoList and hides gridList, and false does the reverse, so exactly one
            // list is visible.
            val showFolders = AppPreferences.getVideoIconIsVisible()
            fragment.binding.videoList.visibility = if (showFolders) View.VISIBLE else View.GONE
            fragment.binding.gridList.visibility = if (showFolders) View.GONE else View.VISIBLE
            fragment.loaded = true
            fragment.loadMedia()
        } else {
            (fragment as FolderMediaFragment).sorted = true
            fragment.loadFolderMedia()
        }
        return Unit
    }
}

/** Watches a screen's gallery adapter: a change of the whole list moves the grid back to the top. */
class MediaListObserver(kind: Int, private val fragment: Fragment) : RecyclerView.AdapterDataObserver() {
    /**
     * Only a whole-list change from notifyDataSetChanged lands here. Range updates, such as the
     * inserts of a diffed submitList, go to other callbacks, which do nothing in this observer.
     */
    override fun onChanged() {
        // Run directly, not posted, so the scroll happens within the change notification.
        ScrollRunnable(fragment, 0).run()
    }
}

/** Scrolls a local media screen's grid to its first row. */
class ScrollRunnable(private val fragment: Fragment, kind: Int) : Runnable {
    override fun run() {
        // A null view after onDestroyView, or a layout without gridList, makes this do nothing.
        fragment.view?.findViewById<RecyclerView>(R.id.gridList)?.scrollToPosition(0)
    }
}

/** The delete dialog's confirm button (kind 1 the local screen, 0 a folder screen): asks MediaStore to delete the video. */
class DeleteVideoAction(private val kind: Int, private val fragment: Fragment, private val video: MediaStoreVideo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // kind must match the fragment's class, or the cast throws ClassCastException.
        val viewModel = if (kind == 1) (fragment as MediaFragment).getViewModel() else (fragment as FolderMediaFragment).getViewModel()
        LaunchHelper.launch(viewModel.viewModelScope, Dispatchers.IO, FragmentLoadCoroutine(viewModel, video, null), 2)
    }
}

/** The local screen's banner timer: each run shows the banner container, on the main thread. */
class FragmentTimerTask(private val fragment: MediaFragment, kind: Int) : TimerTask() {
    override fun run() {
        // The timer runs on its own thread, so the view change is posted to the main handler. The
        // binding is read when the post runs, so a view that is gone by then is skipped.
        fragment.mainHandler.post { fragment.binding?.bannerContainer?.visibility = View.VISIBLE }
    }
}

/** The same spacing around every grid tile. */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every side gets spacing, so neighbouring tiles sit two spacings apart and outer tiles
        // one from the edge: with spacing 8, tiles are 16 apart and 8 from the edges.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}

/** Binding of fragment_media, the layout of both local media screens. */
class FragmentMediaBinding(override val root: View) : LayoutBinding {
    /**
     * Each lookup runs at construction, where the non-null types are checked, so an id missing
     * from fragment_media throws NullPointerException during inflate.
     */
    @JvmField val gridList: RecyclerView = root.findViewById(R.id.gridList)
    @JvmField val videoList: RecyclerView = root.findViewById(R.id.videoList)
    @JvmField val permissionLayout: View = root.findViewById(R.id.permissionLayout)
    @JvmField val permissionButton: View = root.findViewById(R.id.permissionButton)
    @JvmField val infoView: View = root.findViewById(R.id.infoView)
    @JvmField val retryButton: View = root.findViewById(R.id.retryButton)
    @JvmField val emptyView: View = root.findViewById(R.id.emptyView)
    @JvmField val bannerContainer: ViewGroup = root.findViewById(R.id.bannerContainer)
    @JvmField val localHeader: View = root.findViewById(R.id.localHeader)
    @JvmField val folderHeader: View = root.findViewById(R.id.folderHeader)

    companion object {
        // attachToRoot is false: parent only supplies layout params, and the caller attaches root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentMediaBinding(inflater.inflate(R.layout.fragment_media, parent, false))
    }
}

/** The folder screen's arguments: the folder's path and its name, the screen title. */
class FolderMediaArgs(private val path: String, private val title: String) : NavArgs {
    fun getPath() = path

    fun getTitle() = title

    companion object {
        /**
         * The keys match those FolderSelection writes; a bundle without path or title throws
         * NullPointerException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FolderMediaArgs(bundle.getString("path")!!, bundle.getString("title")!!)
    }
}

typealias ArgsLazy = NavArgsLazy<FolderMediaArgs>

/** A fragment's navigation arguments, for its arguments lazy. */
class ArgumentsProducer(kind: Int, private val fragment: Fragment) : () -> Bundle {
    // Null arguments throw IllegalStateException naming the fragment, before any parsing.
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

/** From the local screen to the folder screen of one folder (its path and name). */
class FolderSelection(private val path: String, private val name: String) : NavDirections {
    override val actionId = R.id.action_mediaFragment_to_folderMediaFragment

    /**
     * Builds a new Bundle on every read, and puts the name under title, the key that fromBundle
     * reads for the screen title.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("path", path)
            putString("title", name)
        }
}
