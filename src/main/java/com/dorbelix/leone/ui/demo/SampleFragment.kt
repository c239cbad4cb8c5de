/*
 * Shows a list of samples from SampleViewModel in a RecyclerView and builds its view binding by
 * hand. onCreateView inflates the layout and looks up three required child views, throwing if any
 * of them is missing. onViewCreated gives the list an adapter that starts empty, then collects the
 * view model's samples into it while the view exists.
 */
package com.dorbelix.leone.ui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import kotlinx.coroutines.launch
import unnamed.FragmentDemoBinding
import unnamed.SampleAdapter
import unnamed.BindingFragment as SampleBaseFragment
import unnamed.SampleViewModel
import java.util.ArrayList

class SampleFragment : SampleBaseFragment<FragmentDemoBinding>() {
    private val viewModel by viewModels<SampleViewModel>()
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var adapter: SampleAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loading.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
        (requireActivity() as MainActivity).setTitle(resources.getString(R.string.sample))

        // The adapter starts with an empty list, so it has items to report before the first
        // emission.
        adapter = SampleAdapter(0).also {
            it.items = ArrayList()
        }

        binding.demoList.adapter = adapter
        // The layout animation plays on the list's next layout pass.
        binding.demoList.scheduleLayoutAnimation()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter's items as a whole. The collection stops when the
            // view's lifecycle ends.
            viewModel.samples.collect { samples ->
                adapter?.items = samples
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): FragmentDemoBinding {
        // With attachToRoot set to false, the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_demo, container, false)
        // Tracks which required view is missing for the error message
        var missingId = R.id.demo_list
        // Views are checked in the order demo_list, error, loading. missingId is moved on before
        // each lookup, so the exception names the first view not found; for example, if only error
        // is absent, the message names R.id.error.
        val demoList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.demo_list)
        if (demoList != null) {
            missingId = R.id.error
            val error: TextView? = ViewBindings.findChildViewById(view, R.id.error)
            if (error != null) {
                missingId = R.id.loading
                val loading: LinearLayout? = ViewBindings.findChildViewById(view, R.id.loading)
                if (loading != null) {
                    // The root view is cast to FrameLayout, so a different root type throws
                    // ClassCastException.
                    return FragmentDemoBinding(view as FrameLayout, demoList, error, loading)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
