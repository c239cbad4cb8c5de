/*
 * Shows the media inside one folder as a grid, reusing the shared FragmentMediaBinding with the
 * folder header shown and the local header hidden. The FolderMediaViewModel is held lazily, and
 * loadFolderMedia starts its load on Dispatchers.IO. Separately, onViewCreated launches a task in
 * a scope obtained for this fragment. The adapter exists only between onViewCreated and
 * onDestroyView, which register and unregister the same observer object. The title comes from
 * FolderMediaArgs and is set on each resume.
 */
package com.dorbelix.leone.ui.local

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import unnamed.ArgsLazy
import unnamed.ArgumentsProducer
import unnamed.ClassRegistry
import unnamed.LaunchHelper
import unnamed.DispatchingLambda as FactoryLambda
import unnamed.BaseBindingFragment as FolderBindingFragment
import unnamed.FolderMediaArgs
import unnamed.FolderMediaViewModel
import unnamed.FolderMediaCoroutine as FragmentCollectTask
import unnamed.FragmentMediaBinding
import unnamed.DelegatingHandler as FragmentRef
import unnamed.FragmentResultCallback
import unnamed.GridSpacingDecoration
import unnamed.MediaListObserver
import unnamed.LayoutBinding
import unnamed.LazyFactory
import unnamed.LibraryListAdapter
import unnamed.LifecycleScopeProvider
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.MediaLoadTask
import unnamed.MediaSortListener
import unnamed.OwnerLambda
import unnamed.ProducerLambda
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.SortMenuHandler
import unnamed.ViewModelHolder

class FolderMediaFragment : FolderBindingFragment<FragmentMediaBinding>() {

    @JvmField
    var sorted = false
    /**
     * Non-null only while a view exists; cleared in onDestroyView.
     */
    @JvmField
    var videoAdapter: LibraryListAdapter? = null
    @JvmField
    val viewModelLazy: ViewModelHolder
    /**
     * Lazily holds FolderMediaArgs produced by ArgumentsProducer for this fragment; onResume reads
     * its title.
     */
    @JvmField
    val titleProvider: ArgsLazy
    @JvmField
    val permissionLauncher: ResultLauncher
    @JvmField
    val mediaObserver: MediaListObserver

    init {
        // Lazy holder for the screen's view model
        val producer = ProducerLambda(15, this)
        val owner = LazyFactory.lazyOf<Any>(3, ProducerLambda(16, producer))
        val registry = ClassRegistry.factory
        val viewModelClass = registry.classOf(FolderMediaViewModel::class.java)
        val firstProducer = OwnerLambda(owner, 6)
        val secondProducer = OwnerLambda(owner, 7)
        val factoryProducer = FactoryLambda(5, this, owner)
        viewModelLazy = ViewModelHolder(viewModelClass, firstProducer, factoryProducer, secondProducer)
        titleProvider = ArgsLazy(registry.classOf(FolderMediaArgs::class.java), ArgumentsProducer(6, this))
        // registerForActivityResult has to run before the fragment reaches CREATED, so it is done
        // during construction; calling it later throws IllegalStateException.
        permissionLauncher = registerForActivityResult(ResultContract(3), FragmentResultCallback(23, this)) as ResultLauncher
        // A single observer kept for the fragment's lifetime, so the exact object registered in
        // onViewCreated is the one unregistered in onDestroyView.
        mediaObserver = MediaListObserver(2, this)
    }

    fun getViewModel(): FolderMediaViewModel = viewModelLazy.value as FolderMediaViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding =
        FragmentMediaBinding.inflate(inflater, container)

    override fun onDestroyView() {
        // Unregistering before dropping the reference keeps the adapter from calling back into
        // this observer once the view is gone.
        videoAdapter?.let { it.unregisterAdapterDataObserver(mediaObserver) }
        videoAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle((titleProvider.value as FolderMediaArgs).getTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.localHeader.visibility = View.GONE
        binding.folderHeader.visibility = View.VISIBLE
        // A fresh adapter per view, attached to gridList with spacing taken from grid_spacing.
        videoAdapter = LibraryListAdapter().also {
            binding.gridList.run {
                adapter = it
                addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.grid_spacing)))
            }
        }
        videoAdapter?.let { it.registerAdapterDataObserver(mediaObserver) }
        setupGridLayout()
        requireActivity().addMenuProvider(
            SortMenuHandler(true, MediaSortListener(3, this)),
            viewLifecycleOwner, LifecycleState.RESUMED
        )
        videoAdapter?.listener = FragmentRef(10, this)
        // This task runs in the scope from LifecycleScopeProvider for this fragment with no
        // dispatcher given, unlike the load below, which runs in the view model's scope.
        LaunchHelper.launch(LifecycleScopeProvider.lifecycleScope(this), null, FragmentCollectTask(this, null, 2), 3)
        loadFolderMedia()
    }

    /**
     * Recomputes the column count because rotation or resizing changes the screen width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        called = true
        setupGridLayout()
    }

    fun setupGridLayout() {
        val displayMetrics = DisplayMetrics().also {
            (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                it
            )
        }
        // Columns are screen width divided by media_grid_width in pixels, rounded and kept at 2 or
        // more. For example, 1080 px over 360 px gives 3, while 600 px over 360 px gives 1.67,
        // which rounds to 2.
        val spanCount = (displayMetrics.widthPixels / requireContext().resources.getDimension(R.dimen.media_grid_width))
            .roundToInt().coerceAtLeast(2)
        binding.gridList.layoutManager = GridLayoutManager(requireContext(), spanCount)
    }

    fun loadFolderMedia() {
        val viewModel = getViewModel()
        // The load runs on Dispatchers.IO in viewModelScope, which is cancelled only when the view
        // model is cleared, so it continues across view recreation.
        LaunchHelper.launch(viewModel.viewModelScope, Dispatchers.IO, MediaLoadTask(viewModel, null, 1), 2)
        // The status views are hidden as soon as the load is launched, without waiting for it to
        // finish.
        binding.permissionLayout.visibility = View.GONE
        binding.infoView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }
}
