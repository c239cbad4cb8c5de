/*
 * Connects the main screen's NavController to its navigation bar. Destination changes update the
 * checked item and title, item taps navigate through the nav host, and reselection is swallowed.
 * NavControllerImpl and EntryImpl are thin wrappers over the controller's listener registration,
 * back stack and entry arguments.
 */
package unnamed

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import com.google.android.material.navigation.NavigationBarView

/** Follows the main screen's destination: checks its navigation item and shows its label as the title. */
class DestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        onDestinationChanged(destination)

    fun onDestinationChanged(destination: NavDestination) {
        // Returns early unless the binding is an ActivityMainBinding; a destination with no
        // matching menu item or no label leaves that item or the title unchanged.
        val binding = activity.binding as? ActivityMainBinding ?: return
        MainActivity.getNavigationView(binding)?.menu?.findItem(destination.id)?.isChecked = true
        destination.label?.let { activity.title = it }
    }
}

/** Kind 28: a navigation item opens its destination. */
class SelectionCallback(private val kind: Int, private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The cast throws if main_nav_host holds no NavHostFragment; the returned boolean tells
        // the bar whether to show the item as selected.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        return NavigationUI.onNavDestinationSelected(item, host.navController)
    }
}

/** Selecting the current navigation item again does nothing. */
class ReselectCallback(private val kind: Int) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {}
}

object ListUtils {
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}

/** The controller's listeners and back stack as the main screen reads them. */
class NavControllerImpl(private val controller: NavController) {
    /**
     * Tracks only listeners added through this list; set swaps the tracked entry without touching
     * the controller's registration.
     */
    val destinationChangedListeners = object : AbstractMutableList<NavController.OnDestinationChangedListener>() {
        private val added = ArrayList<NavController.OnDestinationChangedListener>()
        override val size get() = added.size
        override fun get(index: Int) = added[index]
        override fun set(index: Int, element: NavController.OnDestinationChangedListener) = added.set(index, element)
        override fun removeAt(index: Int) = added.removeAt(index).also { controller.removeOnDestinationChangedListener(it) }
        override fun add(index: Int, element: NavController.OnDestinationChangedListener) {
            added.add(index, element)
            controller.addOnDestinationChangedListener(element)
        }
    }

    val backQueue: List<NavBackStackEntry>
        get() = controller.currentBackStack.value
}

/**
 * Builds a new wrapper on every read, so listeners tracked in one wrapper's list are not visible
 * through another.
 */
val NavController.controllerImpl: NavControllerImpl
    get() = NavControllerImpl(this)

class EntryImpl(private val entry: NavBackStackEntry) {
    fun arguments(): Bundle? = entry.arguments
}

val NavBackStackEntry.entryImpl: EntryImpl
    get() = EntryImpl(this)
