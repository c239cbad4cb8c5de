/*
 * Dialog click handler that deletes all history through the view model of target. target must be a
 * HistoryMenuProvider, or the cast throws.
 */
package unnamed

import android.content.DialogInterface

/** A dialog button: kind 1 is "clear all" of the history menu, which deletes every history entry. */
class ClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (target as HistoryMenuProvider).viewModel.deleteAll()
    }
}
