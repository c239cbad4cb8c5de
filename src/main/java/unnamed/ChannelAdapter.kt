/*
 * Shows channels as a grid of tiles through a ListAdapter. The list is replaced by submitList,
 * each tile reads the image setting every time it is bound, and taps go to two optional lambdas.
 * The same place holds the binding of the channel fragment, which can be built two ways, and a
 * MenuProvider made of four lambdas.
 */
package unnamed

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.dorbelix.leone.R
import com.dorbelix.leone.model.ContentBean
import com.thonsi.control.ads.bannerAds.ThonsiBannerAdView

/** The channel grid: a tile shows the logo (unless hide_channel_image), the name and a star. */
class ChannelAdapter(items: List<ContentBean> = emptyList()) : ListAdapter<Any, ChannelAdapter.Holder>(LazyProvider(0)) {
    var onItemClick: ((ContentBean, Int) -> Unit)? = null
    var onFavoriteClick: ((ContentBean) -> Unit)? = null

    /** The older channel screen's listeners; it handles neither taps nor stars. */
    @JvmField
    var itemListener: ChannelItemListener? = null

    @JvmField
    var actionListener: ChannelActionListener? = null

    init {
        // The constructor's items are submitted right away, so an adapter created with a list
        // needs no setItems call.
        submitList(items)
    }

    /**
     * Replaces the whole list; items are compared with the LazyProvider callback given to the
     * superclass.
     */
    fun setItems(items: List<ContentBean>) = submitList(items)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.logo)
        val name: TextView = view.findViewById(R.id.name)
        val star: View = view.findViewById(R.id.star)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is typed Any, so any item that is not a ContentBean throws ClassCastException
        // here.
        val item = getItem(position) as ContentBean
        holder.name.text = item.name
        // Read on every bind, so a changed setting reaches tiles as they are rebound, not tiles
        // already on screen.
        if (AppPreferences.hideChannelImage.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[10])) {
            holder.logo.visibility = View.GONE
        } else {
            holder.logo.visibility = View.VISIBLE
            // Glide ties the request to the ImageView, so a recycled tile's new load replaces its
            // old one.
            Glide.with(holder.logo).load(item.logo).into(holder.logo)
        }
        // The position is read when the tile is tapped, not when it is bound, so it stays right
        // after items move. It is NO_POSITION (-1) if the holder is no longer bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, holder.bindingAdapterPosition) }
        holder.star.setOnClickListener { onFavoriteClick?.invoke(item) }
    }
}

/** The older channel screen's tap and star listeners (it implements neither). */
interface ChannelItemListener

interface ChannelActionListener

/** Binding of fragment_channel; the older channel screen builds it from its own views. */
class FragmentChannelBinding private constructor(override val root: View) : LayoutBinding {
    /**
     * Each construction path fills only its own subset of these lateinit fields. Reading one that
     * only the other path sets throws UninitializedPropertyAccessException.
     */
    lateinit var frame: View
    lateinit var error: View
    lateinit var list: RecyclerView
    lateinit var swipe: SwipeRefreshLayout
    lateinit var adView: View
    lateinit var textview: TextView
    lateinit var headerView: View
    lateinit var bannerView: ThonsiBannerAdView
    lateinit var channelList: RecyclerView
    lateinit var loading: LinearLayout

    /**
     * Takes views the caller has already found, with the ConstraintLayout as root.
     */
    constructor(
        root: ConstraintLayout, bannerView: ThonsiBannerAdView, channelList: RecyclerView, error: LinearLayout,
        loading: LinearLayout, noContentTextView: TextView
    ) : this(root) {
        this.bannerView = bannerView
        this.channelList = channelList
        this.error = error
        this.loading = loading
        this.textview = noContentTextView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentChannelBinding {
            // attachToRoot is false, so the caller adds the root itself, as the fragment manager
            // does with the view that onCreateView returns.
            val view = inflater.inflate(R.layout.fragment_channel, container, false)
            return FragmentChannelBinding(view).apply {
                frame = view.findViewById(R.id.frame)
                error = view.findViewById(R.id.error)
                list = view.findViewById(R.id.list)
                swipe = view.findViewById(R.id.swipe)
                adView = view.findViewById(R.id.adView)
                textview = view.findViewById(R.id.textview)
                headerView = view.findViewById(R.id.headerView)
            }
        }
    }
}

/** A menu provider made of its four callbacks. */
class LambdaMenuProvider(
    private val onPrepare: (Menu) -> Unit,
    private val onCreate: (Menu, MenuInflater) -> Unit,
    private val onSelected: (MenuItem) -> Boolean,
    private val onClosed: (Menu) -> Unit
) : MenuProvider {
    override fun onPrepareMenu(menu: Menu) = onPrepare(menu)
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = onCreate(menu, menuInflater)
    /**
     * Every call goes straight to its lambda, so the result of onSelected decides whether the item
     * counts as handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = onSelected(menuItem)
    override fun onMenuClosed(menu: Menu) = onClosed(menu)
}
