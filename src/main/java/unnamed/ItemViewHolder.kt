package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder; click handlers read the row's item from its view or position. */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
