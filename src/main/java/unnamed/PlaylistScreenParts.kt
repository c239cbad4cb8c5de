/*
 * View plumbing for the playlists screen: the fragment's binding, a binding class shared by the
 * add/edit dialog and the sample group rows, the toolbar menu provider and the dialog's confirm
 * handler. AddUriClickListener reads the dialog's fields through SupplierPair and builds a
 * Playlist. It hands that playlist, with the edited original, to the fragment's view model, whose
 * save writes it on IO. The user agent is resolved through the same preset lists the player uses,
 * with the custom agent read from AppPreferences.
 */
package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.ui.playlist.PlaylistFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Binding of fragment_playlist. */
class PlaylistBinding(override val root: FrameLayout, @JvmField val noResult: TextView, @JvmField val recyclerView: RecyclerView) : LayoutBinding

/** A binding with two roles: add_playlist_dialog's views, or a sample group row's nested list and arrow. */
class SupplierPair {
    /**
     * Which lateinit fields get set depends on the constructor used; reading one from the other
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var root: ScrollView
    lateinit var cancelButton: Button
    lateinit var createButton: Button
    lateinit var deleteButton: Button
    lateinit var enterPlaylistKey: TextInputEditText
    lateinit var enterPlaylistValue: TextInputEditText
    lateinit var uaButton: AutoCompleteTextView
    /**
     * Typed Any so one class can hold a RecyclerView and an ImageView; readers cast them back, as
     * SampleAdapter does.
     */
    lateinit var list: Any
    lateinit var arrow: Any

    /**
     * The dialog constructor; list and arrow stay uninitialised.
     */
    constructor(
        root: ScrollView, cancelButton: Button, createButton: Button, deleteButton: Button,
        enterPlaylistKey: TextInputEditText, enterPlaylistValue: TextInputEditText, uaButton: AutoCompleteTextView
    ) {
        this.root = root
        this.cancelButton = cancelButton
        this.createButton = createButton
        this.deleteButton = deleteButton
        this.enterPlaylistKey = enterPlaylistKey
        this.enterPlaylistValue = enterPlaylistValue
        this.uaButton = uaButton
    }

    /**
     * The row constructor; all the dialog's fields stay uninitialised.
     */
    constructor(list: Any, arrow: Any) {
        this.list = list
        this.arrow = arrow
    }
}

/** The playlists' toolbar menu (menu_playlist); onItemSelected handles its items. */
class MenuHolder : MenuProvider {
    /**
     * Until the fragment replaces it, every item is reported as not handled.
     */
    var onItemSelected: (MenuItem) -> Boolean = { false }

    /**
     * Called by the menu host each time the menu is built.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.menu_playlist, menu)

    /**
     * Delegates through the property, so the handler can be swapped after the provider is added.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = onItemSelected(menuItem)
}

/**
 * The dialog's Create/Update button: a name and a URL are required (an empty one is marked on its
 * field). The user agent is the one picked, else, when adding, the stored default; an edit keeps the
 * playlist's agent unless another is picked. A new playlist goes last.
 */
class AddUriClickListener(
    private val binding: SupplierPair,
    private val uaSupplier: () -> String?,
    private val edit: Boolean,
    private val fragment: PlaylistFragment,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both fields are trimmed, so text made only of spaces counts as empty.
        val name = binding.enterPlaylistKey.text.toString().trim()
        val url = binding.enterPlaylistValue.text.toString().trim()
        val empty = fragment.getString(R.string.field_empty)
        // Both errors are set before the early return, so every empty field is marked and a filled
        // one loses its old error.
        binding.root.findViewById<TextInputLayout>(R.id.key_view).error = if (name.isEmpty()) empty else null
        binding.root.findViewById<TextInputLayout>(R.id.value_view).error = if (url.isEmpty()) empty else null
        if (name.isEmpty() || url.isEmpty()) {
            return
        }
        // In add mode the fragment's playlist is ignored, even if one is set.
        val old = if (edit) fragment.playlist else null
        // Null means no preset was picked in the dialog.
        val selectedName = uaSupplier()
        // An edit with no pick keeps old.userAgent, and a pick uses that preset. An add with no
        // pick uses the preset at the stored default index; a stored default of 7, for example,
        // gives the custom agent.
        val userAgent = if (selectedName == null && old != null) old.userAgent else agentOf(selectedName ?: UserAgentOptions.names[AppPreferences.getUaDefaultKey()])
        // A new playlist's sort number is the current row count: with 3 rows it gets 3, after sort
        // numbers 0 to 2. With no adapter it gets 0.
        val playlist = if (old == null) Playlist(name, url, userAgent, fragment.adapter?.itemCount ?: 0)
        else Playlist(name, url, userAgent, old.sortNum, old.filePath.takeIf { url == old.playlistUrl })
        // Passing old lets save remove the previous row when the URL changed.
        fragment.viewModel.save(playlist, old)
        // The dialog closes only after a valid save is queued; a form with an empty field stays
        // open.
        dialog.dismiss()
    }

    /** The agent of a preset label; the last preset is the custom agent of the settings. */
    private fun agentOf(label: String): String {
        // A label's position in names equals its agent's position in userAgents.
        val index = UserAgentOptions.names.indexOf(label)
        // At index 7 the current custom agent is read at click time, not the empty preset string.
        return if (index == 7) AppPreferences.getCustomAgent() else PlayerPresets.userAgents[index]
    }
}
