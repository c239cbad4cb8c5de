/*
 * Shows the favourite channels of one playlist in a grid, with a search box and an empty-state
 * text. Favourites are loaded on an IO coroutine in the view model's scope. The collector keeps
 * each emission in itemList and submits the part that matches searchQuery, while the search
 * listener refilters itemList on every change of text. Both an adapter data observer and the
 * collector call updateEmptyView, which switches between the list and the text. The fragment is
 * its own MenuProvider: it hides the favourite item and restores the search query into the
 * inflated search view.
 */
package com.dorbelix.leone.ui.favorite_channel

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppViewModel
import unnamed.BindingFragment as FavoriteChannelsBaseFragment
import unnamed.ChannelAdapter
import unnamed.FavoriteChannelsFragmentArgs
import unnamed.FragmentChannelBinding

class FavoriteChannelsFragment : FavoriteChannelsBaseFragment<FragmentChannelBinding>(), MenuProvider {

    private val args by navArgs<FavoriteChannelsFragmentArgs>()
    private val favoritesViewModel by viewModels<AppViewModel>()
    /**
     * Holds the unfiltered favourites from the last emission. It is typed Any, so the search
     * listener keeps only its ContentBean entries.
     */
    private val itemList = mutableListOf<Any>()
    private var adapter: ChannelAdapter? = null
    private var observer: RecyclerView.AdapterDataObserver? = null
    /**
     * A non-empty value makes onCreateMenu expand the search item and put the query back in.
     */
    private var searchQuery = ""


    companion object {
        @JvmStatic
        fun updateEmptyView(fragment: FavoriteChannelsFragment) {
            // With a null adapter the comparison is null == 0, which is false, so the list stays
            // visible rather than the empty text.
            val isEmpty = fragment.adapter?.itemCount == 0
            fragment.binding.textview.visibility = if (isEmpty) View.VISIBLE else View.GONE
            fragment.binding.list.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The observer is unregistered while the adapter is still referenced, before that
        // reference is dropped.
        observer?.let { adapter?.unregisterAdapterDataObserver(it) }
        adapter = null
        super.onDestroyView()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The search item is reported as handled; any other item returns false, so other menu
            // handlers can take it.
            R.id.action_search -> true
            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_channel, menu)
        val favorite = menu.findItem(R.id.favorite)
        // The channel screen shows this item, but here it is hidden.
        favorite.isVisible = false

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView?
        // Keep search expanded if there's an active search
        if (searchQuery.isNotEmpty()) {
            // The item is expanded before the query is set, so the restored text lands in a
            // visible search field.
            searchItem.expandActionView()
        }
        // Throws IllegalArgumentException if the search item has no action view.
        requireNotNull(searchView)
        // The query is set later on the view's message queue. false means it is not submitted, but
        // the text change still reaches the listener below, which refilters.
        searchView.post {
            // Restore previous search query
            searchView.setQuery(searchQuery, false)
        }
        // Handle search
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text is stored as an empty string.
                searchQuery = newText ?: ""
                // It filters the full stored list rather than the adapter's current list, so
                // deleting characters widens the results again.
                adapter?.submitList(itemList.filterIsInstance<ContentBean>().filter { it.isMatchesQuery(searchQuery) })
                return true
            }
        })
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle(resources.getString(R.string.favorite_channel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frame.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
        binding.textview.visibility = View.GONE

        (requireActivity() as MainActivity).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // Load favorites of the playlist
        if (arguments != null) {
            val viewModel = favoritesViewModel
            val playlist = args.playlist
            // The load runs on Dispatchers.IO in the view model's scope, so it is not tied to this
            // view's lifecycle.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadFavorites(playlist)
            }
        }
        observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView(this@FavoriteChannelsFragment)
            }

            // A list diffed off the main thread arrives as ranges, e.g. the last favourite removed.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }

        // Initialize adapter and RecyclerView
        adapter = ChannelAdapter()
        binding.list.let { recyclerView ->
            recyclerView.adapter = adapter // Associate adapter with RecyclerView
            val columns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
            recyclerView.layoutManager = GridLayoutManager(requireContext(), columns)
        }

        // Register observer to automatically update UI when data changes
        adapter?.registerAdapterDataObserver(observer!!)

        // position indexes the adapter's current list: the favourites that match the search.
        adapter?.onItemClick = { _: ContentBean, position: Int ->
            (requireActivity() as MainActivity).playChannel(adapter!!.currentList.filterIsInstance<ContentBean>(), position)
        }

        adapter?.onFavoriteClick = { item: ContentBean ->
            favoritesViewModel.toggleFavorite(item)
        }

        // The empty view is refreshed on every emission, not only when the observer fires. The
        // collector lives with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            favoritesViewModel.favorites.collect { favorites ->
                itemList.clear()
                itemList.addAll(favorites)
                // The filter uses the searchQuery current at emission time, so a new emission
                // keeps an active search applied.
                adapter?.submitList(favorites.filter { it.isMatchesQuery(searchQuery) })
                updateEmptyView(this@FavoriteChannelsFragment)
            }
        }

        // The header view is hidden on this screen.
        binding.headerView.visibility = View.GONE
    }


    /**
     * Uses the same binding type as the channel screen, which is why binding.textview and
     * binding.headerView are available here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?) = FragmentChannelBinding.inflate(inflater, container)
}
