/*
 * Shows the streaming history as a grid backed by StreamViewModel. createBinding inflates the
 * layout and builds the binding by hand. onViewCreated adds a history menu tied to the view
 * lifecycle, then sets up the grid, adapter and item listener. It then launches a HistoryObserver
 * in the view lifecycle scope. The adapter exists only between onViewCreated and onDestroyView.
 */
package com.dorbelix.leone.ui.stream_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import unnamed.BaseBindingFragment
import unnamed.CommonUtils
import unnamed.LaunchHelper
import unnamed.FragmentStreamingHistoryBinding
import unnamed.HistoryItemListener
import unnamed.HistoryObserver
import unnamed.LibraryListAdapter
import unnamed.LifecycleScopeProvider
import unnamed.StreamViewModel
import unnamed.HistoryMenuProvider
import androidx.lifecycle.Lifecycle.State as LifecycleState

class StreamingHistoryFragment : BaseBindingFragment<FragmentStreamingHistoryBinding>() {

    val viewModel by viewModels<StreamViewModel>()

    var adapter: LibraryListAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStreamingHistoryBinding {
        val view = inflater.inflate(R.layout.fragment_streaming_history, container, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that was not found.
        var missingId = R.id.noResult
        val noResult = CommonUtils.findChildViewById(view, R.id.noResult) as TextView?
        if (noResult != null) {
            missingId = R.id.rv_streaming_history
            val rvStreamingHistory = CommonUtils.findChildViewById(view, R.id.rv_streaming_history) as RecyclerView?
            if (rvStreamingHistory != null) {
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return FragmentStreamingHistoryBinding(view as FrameLayout, noResult, rvStreamingHistory)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view lifecycle owner and RESUMED, the menu items appear only while the view is
        // resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(HistoryMenuProvider(requireContext(), viewModel), viewLifecycleOwner, LifecycleState.RESUMED)

        val historyList = binding.rvStreamingHistory
        historyList.layoutManager = GridLayoutManager(
            requireContext(), resources.getInteger(R.integer.grid_column_count)
        )
        adapter = LibraryListAdapter(LibraryListAdapter.streamDiff, 3)
        binding.rvStreamingHistory.adapter = adapter
        adapter?.listener = HistoryItemListener(this)
        // Started once the adapter exists, so the first history shown reaches it.
        LaunchHelper.launch(LifecycleScopeProvider.lifecycleScope(viewLifecycleOwner), null, HistoryObserver(this, null, 1), 3)
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = requireActivity() as MainActivity
        // The title is set on every resume, so it is restored whenever this fragment comes back to
        // the front.
        mainActivity.title = resources.getString(R.string.history)
    }

    override fun onDestroyView() {
        // Clearing the reference keeps the adapter from outliving its view. onViewCreated builds a
        // new one.
        adapter = null
        super.onDestroyView()
    }
}
