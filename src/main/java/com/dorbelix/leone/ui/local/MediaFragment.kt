/*
 * Shows the local media library using two lists in the shared FragmentMediaBinding: gridList bound
 * to videoAdapter and videoList bound to folderAdapter, with a stored preference deciding which
 * one is visible. Loading is gated on storage permission. With it, loadMedia launches two view
 * model loads on Dispatchers.IO; without it, the permission layout is shown and either button asks
 * again through storagePermissionLauncher. When AppPreferences.isTablet reports false, a Timer
 * runs a task every 30 seconds; otherwise the banner container is hidden. onDestroyView undoes the
 * view-bound setup by unregistering the observer, dropping both adapters and stopping the timer.
 */
package com.dorbelix.leone.ui.local

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import java.util.Timer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import unnamed.AppPreferences
import unnamed.ClassRegistry
import unnamed.LaunchHelper
import unnamed.DispatchingLambda as FactoryLambda
import unnamed.FolderMediaViewModel
import unnamed.FragmentMediaBinding
import unnamed.FragmentTimerTask
import unnamed.GridSpacingDecoration
import unnamed.MediaListObserver
import unnamed.LayoutBinding
import unnamed.LazyFactory
import unnamed.LibraryListAdapter
import unnamed.LifecycleScopeProvider
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.BaseBindingFragment as MediaBindingFragment
import unnamed.MediaFragmentLauncher as MediaCollectTask
import unnamed.DatabaseHolder as MediaItemClickHandler
import unnamed.MediaLoadTask
import unnamed.ProducerLambda as MediaProducerLambda
import unnamed.MediaResultCallback
import unnamed.MediaSortListener
import unnamed.OwnerLambda
import androidx.core.content.ContextCompat
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.SortMenuHandler
import unnamed.ObjectDelegateAdapter
import unnamed.ViewModelHolder

class MediaFragment : MediaBindingFragment<FragmentMediaBinding>() {

    @JvmField
    var loaded = false
    /**
     * Bound to gridList; only this adapter has mediaObserver registered.
     */
    @JvmField
    var videoAdapter: LibraryListAdapter? = null
    /**
     * Bound to videoList and built with folderDiff.
     */
    @JvmField
    var folderAdapter: LibraryListAdapter? = null
    /**
     * Created only when isTablet reports false, so it can be null in onDestroyView.
     */
    @JvmField
    var refreshTimer: Timer? = null
    @JvmField
    val viewModelLazy: ViewModelHolder
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler
    /**
     * True at construction and set true again in every onViewCreated, since the fragment instance
     * can outlive its view.
     */
    @JvmField
    var isFirstLoad: Boolean
    @JvmField
    val videoPermissionLauncher: ResultLauncher
    /**
     * Receives the permission array from checkPermissionAndLoad; the result goes to
     * MediaResultCallback with argument 1.
     */
    @JvmField
    val storagePermissionLauncher: ResultLauncher
    @JvmField
    val mediaObserver: MediaListObserver

    companion object {
        /**
         * Shared by every MediaFragment instance; this class only ever sets it to true, in
         * onViewCreated when permission is already held.
         */
        @JvmField
        var storagePermissionGranted = false
    }

    init {
        // Lazy holder for the screen's view model
        val producer = MediaProducerLambda(1, this)
        val owner = LazyFactory.lazyOf<Any>(3, MediaProducerLambda(2, producer))
        val viewModelClass = ClassRegistry.factory.classOf(FolderMediaViewModel::class.java)
        val firstProducer = OwnerLambda(owner, 10)
        val secondProducer = OwnerLambda(owner, 11)
        val factoryProducer = FactoryLambda(18, this, owner)
        viewModelLazy = ViewModelHolder(viewModelClass, firstProducer, factoryProducer, secondProducer)
        mainHandler = Handler(Looper.getMainLooper())
        isFirstLoad = true
        videoPermissionLauncher = registerForActivityResult(ResultContract(3), MediaResultCallback(this, 0)) as ResultLauncher
        storagePermissionLauncher = registerForActivityResult(ResultContract(1), MediaResultCallback(this, 1)) as ResultLauncher
        mediaObserver = MediaListObserver(3, this)
    }

    fun getViewModel(): FolderMediaViewModel = viewModelLazy.value as FolderMediaViewModel

    /**
     * API 33 and up needs READ_MEDIA_VIDEO, API 30 to 32 needs READ_EXTERNAL_STORAGE, and older
     * versions need both read and write. all{} demands every listed permission, so on API 29
     * holding only read returns false.
     */
    fun hasStoragePermission(): Boolean {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Both lists use the same width-to-column formula and differ only in their minimum. For
     * example, a width ratio of 2.4 rounds to 2, giving gridList 2 columns but videoList 3.
     */
    fun updateGridLayouts() {
        // Span count for the main grid, at least two columns
        binding.gridList.apply {
            val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics().also {
                windowManager.defaultDisplay.getMetrics(it)
            }
            val exactColumns = displayMetrics.widthPixels / requireContext().resources.getDimension(R.dimen.media_grid_width)
            val spanCount = exactColumns.roundToInt().coerceAtLeast(2)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
        }

        // Span count for the second grid, at least three columns
        binding.videoList.apply {
            val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics().also {
                windowManager.defaultDisplay.getMetrics(it)
            }
            val exactColumns = displayMetrics.widthPixels / requireContext().resources.getDimension(R.dimen.media_grid_width)
            val spanCount = exactColumns.roundToInt().coerceAtLeast(3)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
        }
    }

    /**
     * The second branch is the negation of the first, so exactly one runs, though
     * hasStoragePermission is evaluated again. The requested array mirrors the one
     * hasStoragePermission checks, so a full grant passes that check.
     */
    fun checkPermissionAndLoad() {
        when {
            hasStoragePermission() -> loadMedia()
            !hasStoragePermission() -> {
                val permissions = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    else -> arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                // Nothing loads here; the outcome is delivered to the callback registered in init.
                storagePermissionLauncher.launch(permissions)
            }
        }
    }

    /**
     * Starts two independent loads on Dispatchers.IO in the view model's scope, differing only in
     * the MediaLoadTask argument, 1 then 0; both view models come from viewModelLazy. Unlike
     * FolderMediaFragment, emptyView is left as it is.
     */
    fun loadMedia() {
        val viewModel = getViewModel()
        val scope = viewModel.viewModelScope
        val dispatcher = Dispatchers.IO
        LaunchHelper.launch(scope, dispatcher, MediaLoadTask(viewModel, null, 1), 2)
        val nextViewModel = getViewModel()
        LaunchHelper.launch(nextViewModel.viewModelScope, dispatcher, MediaLoadTask(nextViewModel, null, 0), 2)
        binding.permissionLayout.visibility = View.GONE
        binding.infoView.visibility = View.GONE
    }

    override fun onDestroyView() {
        videoAdapter?.let { it.unregisterAdapterDataObserver(mediaObserver) }
        videoAdapter = null
        folderAdapter = null
        // cancel stops further runs of the scheduled task, and purge clears cancelled tasks from
        // the timer's queue.
        refreshTimer?.apply {
            cancel()
            purge()
        }
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle(getString(R.string.local))
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view because the same fragment instance can create its view again.
        isFirstLoad = true
        videoAdapter = LibraryListAdapter()
        folderAdapter = LibraryListAdapter(LibraryListAdapter.folderDiff, 0)
        if (hasStoragePermission()) {
            storagePermissionGranted = true
        }
        // The preference only decides which list is visible; both lists still get an adapter,
        // decoration and layout manager below.
        if (AppPreferences.getVideoIconIsVisible()) {
            binding.gridList.visibility = View.GONE
            binding.videoList.visibility = View.VISIBLE
        } else {
            binding.videoList.visibility = View.GONE
            binding.gridList.visibility = View.VISIBLE
        }

        binding.gridList.apply {
            adapter = videoAdapter
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.grid_spacing)))
        }
        binding.videoList.apply {
            adapter = folderAdapter
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.grid_spacing)))
        }
        // Only the video adapter is observed; folderAdapter has no observer.
        videoAdapter?.let { it.registerAdapterDataObserver(mediaObserver) }
        updateGridLayouts()
        requireActivity().addMenuProvider(
            SortMenuHandler(null, MediaSortListener(8, this)),
            viewLifecycleOwner, LifecycleState.RESUMED
        )
        // Each adapter gets its own click handler, and both handlers hold this fragment.
        folderAdapter?.listener = MediaItemClickHandler(this)
        videoAdapter?.listener = ObjectDelegateAdapter(this)
        LaunchHelper.launch(LifecycleScopeProvider.lifecycleScope(this), null, MediaCollectTask(this, null, 3), 3)
        // Both buttons rerun the same check, which either loads or asks for permissions again.
        binding.permissionButton.setOnClickListener { checkPermissionAndLoad() }
        binding.retryButton.setOnClickListener { checkPermissionAndLoad() }
        when {
            // Without permission only the permission layout is shown; loading waits for a later
            // check.
            !hasStoragePermission() -> binding.permissionLayout.visibility = View.VISIBLE
            else ->
                loadMedia()

        }
        if (!AppPreferences.isTablet(requireContext())) {
            // Runs FragmentTimerTask at once (delay 0) and then every 30000 ms, that is 30
            // seconds, on the Timer's own background thread rather than the main thread.
            refreshTimer = Timer().also { timer ->
                timer.schedule(FragmentTimerTask(this, 1), 0L, 30000L)
            }
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Recomputes both grids' column counts for the new screen width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        called = true
        updateGridLayouts()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding =
        FragmentMediaBinding.inflate(inflater, container)
}
