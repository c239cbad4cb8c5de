/*
 * Shows the saved playlists in a grid and offers a dialog to add, edit or delete one. Each list
 * emitted by viewModel.playlists goes to the adapter and toggles the empty label. If any entry's
 * sortNum differs from its list position, the renumbered list is saved, so stored order always
 * follows what is shown. The menu's add action opens showPlaylistDialog(false). The edit path and
 * the delete button read the playlist field, so it must be assigned before
 * showPlaylistDialog(true) runs. onDestroyView drops the adapter and touch helper, and
 * onViewCreated builds new ones for each view.
 */
package com.dorbelix.leone.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.ui.MainActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AddUriClickListener
import unnamed.AppPreferences
import unnamed.BaseBindingFragment as BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.DatabaseHolder
import unnamed.DropdownAdapter
import unnamed.LibraryListAdapter
import unnamed.MenuHolder
import unnamed.PlaylistBinding
import unnamed.PlaylistDao
import unnamed.SupplierPair
import unnamed.TaggedHolder
import unnamed.UserAgentOptions

class PlaylistFragment : BaseFragment<PlaylistBinding>() {

    /**
     * Nullable because it lives only between onViewCreated and onDestroyView; the collector calls
     * it with ?. and skips submitList when it is null.
     */
    var adapter: LibraryListAdapter? = null
    /**
     * lateinit, so reading it before any assignment throws UninitializedPropertyAccessException,
     * either in the edit branch or in the delete confirmation.
     */
    lateinit var playlist: Playlist
    /**
     * Holds the list from the latest emission, kept alongside the adapter's copy.
     */
    private var items: List<Playlist>? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Scoped to this fragment, so the same instance and its playlists flow outlive view
     * recreation.
     */
    val viewModel by viewModels<PlaylistDao>()

    /**
     * Detaches the adapter and the touch helper from the RecyclerView and clears the fields, so
     * nothing here keeps a reference to the old view tree.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Inflates without attaching and requires two children. If noResult is present but
     * recyclerView is absent, missingId has already moved to R.id.recyclerView, so the exception
     * names that one. The root must be a FrameLayout, or the cast throws ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): PlaylistBinding {
        val view = inflater.inflate(R.layout.fragment_playlist, group, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.noResult
        val noResult = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (noResult != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                return PlaylistBinding(view as FrameLayout, noResult, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        // Set on every resume, so the title comes back after another screen has changed it.
        super.onResume()
        (requireActivity() as MainActivity).setTitle(resources.getString(R.string.playlist))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On every emission, order is rewritten from list position before saving, only when it
        // differs (the save makes the table emit again). For example, three playlists get orders 0, 1 and 2.
        // Dispatched, so that it starts once the adapter below exists.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Runs until the view lifecycle scope is cancelled in onDestroyView, so no emission
            // reaches a destroyed binding.
            viewModel.playlists.collect {
                items = it
                adapter?.submitList(it)
                binding.noResult.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                val orderedList = it.mapIndexed { index: Int, item: Playlist ->
                    item.copy(sortNum = index)
                }
                // Data-class equality ends the save loop. Stored orders 0, 2, 5 become 0, 1, 2 and
                // are saved; the next emission already equals its renumbered copy, so nothing more
                // is written.
                if (orderedList != it) viewModel.savePlaylists(orderedList)
            }
        }

        itemTouchHelper = ItemTouchHelper(
            TaggedHolder(this)
        )
        // Column count comes from an integer resource, so it can differ by screen configuration.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), resources.getInteger(R.integer.grid_column_count))
        adapter = LibraryListAdapter(LibraryListAdapter.playlistDiff, 2)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter

        val menuHolder = MenuHolder()
        menuHolder.onItemSelected = {
            when (it.itemId) {
                R.id.action_add_playlist -> {
                    showPlaylistDialog(false)
                    true
                }
                else -> false
            }
        }
        // Bound to viewLifecycleOwner with RESUMED, so the add action shows only while resumed and
        // is removed with the view.
        requireActivity().addMenuProvider(menuHolder, viewLifecycleOwner, Lifecycle.State.RESUMED)


        // The rows' taps (open) and edit icons (PlaylistClickListener) reach this fragment through it.
        adapter?.listener = DatabaseHolder(this)
    }

    /**
     * Builds the playlist dialog. With edit true it pre-fills the name and URL from playlist and
     * relabels the create button; with edit false it hides delete. Missing layout views throw
     * before anything is shown.
     */
    fun showPlaylistDialog(edit: Boolean) {
        // Stays null until the user picks a dropdown item; the lambda given to AddUriClickListener
        // reads it when create is tapped, not when the dialog is built.
        var selectedUserAgentName: String? = null
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.add_playlist_dialog, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.cancelButton
        // Returns null from run at the first missing view, and the elvis below reports missingId.
        // Four views are only checked for presence and are not kept.
        val dialogBinding = run {
            val cancelButton = ViewBindings.findChildViewById<Button>(view, missingId)
                ?: return@run null
            missingId = R.id.createButton
            val createButton = ViewBindings.findChildViewById<Button>(view, missingId)
                ?: return@run null
            missingId = R.id.deleteButton
            val deleteButton = ViewBindings.findChildViewById<Button>(view, missingId)
                ?: return@run null
            missingId = R.id.enterPlaylistKey
            val enterPlaylistKey = ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                ?: return@run null
            missingId = R.id.enterPlaylistValue
            val enterPlaylistValue = ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                ?: return@run null
            missingId = R.id.key_view
            ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                ?: return@run null
            missingId = R.id.titleTextView
            ViewBindings.findChildViewById<TextView>(view, missingId)
                ?: return@run null
            missingId = R.id.ua_button
            val uaButton = ViewBindings.findChildViewById<AutoCompleteTextView>(view, missingId)
                ?: return@run null
            missingId = R.id.ua_view
            ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                ?: return@run null
            missingId = R.id.value_view
            ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                ?: return@run null
            SupplierPair(
                view as ScrollView,
                cancelButton,
                createButton,
                deleteButton,
                enterPlaylistKey,
                enterPlaylistValue,
                uaButton
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The dropdown lists every name in UserAgentOptions.names.
        dialogBinding.uaButton.setAdapter(
            DropdownAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                UserAgentOptions.names
            )
        )
        // filter false sets the default name without filtering or opening the dropdown.
        // The stored default must be a valid index into the names.
        dialogBinding.uaButton.setText(
            UserAgentOptions.names[AppPreferences.getUaDefaultKey()],
            false
        )
        // Stores the picked item's text; the default set above is not stored unless the user picks
        // again.
        dialogBinding.uaButton.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, view: View, position: Int, id: Long ->
                val selected = adapterView.getItemAtPosition(position).toString()
                selectedUserAgentName = selected
            }
        // Created empty; its content is set with setView just before show.
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
        val alertDialog = materialAlertDialogBuilder
            .create()
        if (edit) {
            dialogBinding.createButton.text = resources.getString(R.string.playlist_update)
            dialogBinding.enterPlaylistKey.setText(playlist.playlistName)
            dialogBinding.enterPlaylistValue.setText(playlist.playlistUrl)
        } else {
            dialogBinding.deleteButton.setVisibility(View.GONE)
        }
        dialogBinding.cancelButton.setOnClickListener {
            alertDialog.cancel()
        }
        // Closes the edit dialog first, then asks again; only the positive button deletes, and the
        // negative button just dismisses.
        dialogBinding.deleteButton.setOnClickListener {
            alertDialog.cancel()
            MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.delete_playlist_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete) { _, _ -> viewModel.delete(playlist) }.show()
        }
        // Creating or updating is handed to AddUriClickListener, together with the bindings, the
        // current user-agent choice, the edit flag, this fragment and the dialog to close.
        dialogBinding.createButton.setOnClickListener(
            AddUriClickListener(dialogBinding, { selectedUserAgentName }, edit, this, alertDialog)
        )
        alertDialog.setView(dialogBinding.root)
        alertDialog.show()
    }
}
