package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Binding of a settings layout: its CoordinatorLayout root (kind 12: fragment_detailed_settings). */
class CoordinatorBinding(@JvmField val kind: Int, override val root: CoordinatorLayout) : LayoutBinding
