/*
 * A RecyclerView adapter for the samples screen, used at two levels. Kind 0 inflates group rows,
 * each with its own nested RecyclerView that gets a new kind 1 adapter on every bind; kind 1
 * inflates plain item rows. Clicks go through ClickListener2, with kind 3 on group rows and kind 4
 * on item rows. Expansion state lives on each SampleBean, and binding reads it to show or hide the
 * nested list and turn the arrow.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.model.SampleBean

/** A sample group row: its name, its "more" text, the arrow and the nested list of its items. */
class ExpandableHolder(itemView: View, @JvmField val binding: SupplierPair) : ItemViewHolder(itemView)

/** A sample item row. */
class SampleItemHolder(itemView: View) : ItemViewHolder(itemView)

/**
 * The samples list: kind 0 shows the groups (SampleBean), which expand to a nested list of kind 1
 * showing their items (ContentBean).
 */
class SampleAdapter(private val kind: Int) : RecyclerView.Adapter<ItemViewHolder>() {
    @JvmField
    var samples: ArrayList<Any?> = ArrayList()

    var items: List<Any?>
        get() = samples
        set(value) {
            // A copy, so later changes to the caller's list appear only when items is set again.
            samples = ArrayList(value)
            // Redraws every row; nothing is diffed item by item.
            notifyDataSetChanged()
        }

    override fun getItemCount() = samples.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row type depends only on the adapter's kind, never on viewType, so one adapter never
        // mixes groups and items.
        if (kind == 0) {
            val view = inflater.inflate(R.layout.item_sample_group, parent, false)
            val list = view.findViewById<RecyclerView>(R.id.list)
            // Each nested list needs its own layout manager, or it lays out no rows.
            list.layoutManager = LinearLayoutManager(parent.context)
            // Uses SupplierPair's row constructor, so its dialog fields stay unset.
            val holder = ExpandableHolder(view, SupplierPair(list, view.findViewById<ImageView>(R.id.arrow)))
            // The argument order differs by kind: the holder comes first for kind 3 and the
            // adapter first for kind 4.
            view.setOnClickListener(ClickListener2(3, holder, this))
            return holder
        }
        val holder = SampleItemHolder(inflater.inflate(R.layout.item_sample_content, parent, false))
        holder.itemView.setOnClickListener(ClickListener2(4, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = samples[position]
        // Items are told apart by runtime type; anything that is not a SampleBean is cast to
        // ContentBean, which throws if it is neither.
        if (item is SampleBean) {
            holder.itemView.findViewById<TextView>(R.id.name).text = item.name
            holder.itemView.findViewById<TextView>(R.id.more).text = item.more
            val binding = (holder as ExpandableHolder).binding
            val list = binding.list as RecyclerView
            // A collapsed group uses GONE, so its nested list takes no space; the arrow turns 180
            // degrees when the group is expanded.
            list.visibility = if (item.expand) View.VISIBLE else View.GONE
            (binding.arrow as ImageView).rotation = if (item.expand) 180f else 0f
            // A new kind 1 adapter gets the group's items on every bind, even for a collapsed
            // group.
            list.adapter = SampleAdapter(1).also { it.items = item.contentList }
        } else {
            holder.itemView.findViewById<TextView>(R.id.name).text = (item as ContentBean).name
        }
    }
}
