package unnamed

import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigationrail.NavigationRailView

/** Binding of activity_main: the bottom navigation or, on wide screens, the navigation rail. */
class ActivityMainBinding(
    override val root: LinearLayout,
    @JvmField val bottomNavigation: BottomNavigationView?,
    @JvmField val mainToolbar: MaterialToolbar,
    @JvmField val navigationRail: NavigationRailView?
) : LayoutBinding
