/*
 * Shows the channels of one playlist in a grid, narrowed by a search query, and passes clicks to
 * the activity for playback or to the favourites view model. onViewCreated asks the loader view
 * model for channels. A collector then copies each emission into contentList and submits the
 * filtered result to the adapter, and swipe-to-refresh reloads with a true flag.
 * getFilteredContents is recomputed both when a list is submitted and when an item is clicked,
 * using the current searchQuery each time. When ads are not disabled, a timer shows the ad view
 * every 30 seconds until onDestroyView cancels it.
 */
package com.dorbelix.leone.ui.channel

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.ui.MainActivity
import kotlinx.coroutines.launch
import unnamed.AdsDisabledChecker
import unnamed.AppViewModel
import unnamed.BindingFragment as ChannelBaseFragment
import unnamed.ChannelAdapter
import unnamed.ChannelContentHandler
import unnamed.FragmentChannelBinding
import unnamed.LambdaMenuProvider
import unnamed.LoaderOwner
import unnamed.FavoriteChannelsFragmentArgs
import java.util.Timer
import java.util.TimerTask

class ChannelFragment : ChannelBaseFragment<FragmentChannelBinding>() {

    /**
     * Bundle key under which onSaveInstanceState writes the search query.
     */
    private val searchKeyName = "search_key"
    private val args by navArgs<FavoriteChannelsFragmentArgs>()
    val channelViewModel by viewModels<LoaderOwner>()
    private val favoritesViewModel by viewModels<AppViewModel>()
    /**
     * Unfiltered channels from the latest emission; every list shown or played is derived from it
     * by getFilteredContents.
     */
    private val contentList = arrayListOf<ContentBean>()
    @JvmField
    var adapter: ChannelAdapter? = null
    private var observer: RecyclerView.AdapterDataObserver? = null
    private var refreshTimer: Timer? = null
    @JvmField
    var searchQuery = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True from view creation until the first channel emission arrives.
     */
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frame.visibility = View.VISIBLE
        binding.error.visibility = View.GONE

        firstLoad = true
        if (arguments != null) {
            // Loading happens only when navigation arguments exist, because args reads them. The
            // same playlist is also stored on the favourites view model.
            channelViewModel.loadChannels(args.playlist, false)
            favoritesViewModel.playlistUrl = args.playlist
        }

        // Setup adapter and listeners
        observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Only onChanged is overridden, so a full data-set change scrolls the grid to the
                // top, while range notifications leave the position alone.
                binding.list.scrollToPosition(0)
            }
        }

        adapter = ChannelAdapter()
        binding.list.let { recyclerView ->
            recyclerView.adapter = adapter
            // Six columns in landscape and three otherwise. For example, 30 channels fill 5 rows
            // in landscape and 10 in portrait.
            val columns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
            recyclerView.layoutManager = GridLayoutManager(requireContext(), columns)
        }

        // Not null here because it was assigned just above; onDestroyView unregisters it.
        adapter?.registerAdapterDataObserver(observer!!)

        // Setup refresh listener
        binding.swipe.setOnRefreshListener {
            channelViewModel.loadChannels(args.playlist, true)
        }

        // The position is turned back into a channel by recomputing getFilteredContents at click
        // time, so it matches the grid while searchQuery is unchanged.
        adapter?.onItemClick = { _: ContentBean, position: Int ->
            (requireActivity() as MainActivity).playChannel(getFilteredContents(), position)
        }

        adapter?.onFavoriteClick = { item: ContentBean ->
            favoritesViewModel.toggleFavorite(item)
        }

        // Each emission replaces contentList in full and stops the swipe spinner, while this view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            channelViewModel.channels.collect { channels ->
                contentList.clear()
                contentList.addAll(channels)
                adapter?.submitList(getFilteredContents())
                binding.swipe.isRefreshing = false
                firstLoad = false
            }
        }

        // Handle menu
        (requireActivity() as MainActivity).addMenuProvider(
            LambdaMenuProvider(
                { menu: Menu -> menu.findItem(R.id.favorite).isVisible = true },
                { menu: Menu, inflater: MenuInflater -> inflater.inflate(R.menu.menu_channel, menu)
                    (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(ChannelContentHandler(this, 0)) },
                // The star opens the favourites of this playlist.
                { item: MenuItem -> (item.itemId == R.id.favorite).also { if (it) findNavController().navigate(R.id.action_channelFragment_to_favoriteChannelsFragment, arguments) } },
                { _: Menu -> }
            ),
            viewLifecycleOwner,
            Lifecycle.State.CREATED
        )

        // Auto-refresh for ads
        if (AdsDisabledChecker.isAdsDisabled(requireContext()).not()) {
            // TimerTask.run executes on the Timer's own thread, so the view change is posted to
            // the main looper. The first run has no delay, and later runs come every 30000 ms.
            refreshTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        mainHandler.post {
                            binding.adView.visibility = View.VISIBLE
                        }
                    }
                }, 0L, 30000L)
            }
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?) = FragmentChannelBinding.inflate(inflater, container)

    override fun onResume() {
        super.onResume()
        // Set toolbar title
        (requireActivity() as MainActivity).setTitle(resources.getString(R.string.channel))
    }

    /**
     * Only the search query is written, under searchKeyName.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Save search query
        outState.putString(searchKeyName, searchQuery)
    }

    override fun onDestroyView() {
        // Clean up observers and listeners
        observer?.let { adapter?.unregisterAdapterDataObserver(it) }
        adapter = null
        // cancel stops future runs of the task, and purge removes cancelled tasks from the timer's
        // queue.
        refreshTimer?.cancel()
        refreshTimer?.purge()
        super.onDestroyView()
    }

    /**
     * For a non-blank query it returns the channels for which isMatchesQuery is true; otherwise it
     * returns a copy of the whole list. For example, a query of "  " is blank, so all channels
     * come back. Both branches build a new list, so later clearing of contentList does not change
     * a list already submitted.
     */
    fun getFilteredContents(): List<ContentBean> = channelViewModel
        .let {
            searchQuery.takeIf { query -> query.isNotBlank() }?.let { query ->
                contentList.filter { it.isMatchesQuery(query) }
            } ?: contentList.toList()
        }
}
