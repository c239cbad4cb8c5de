/*
 * Lets fragments build their view through a simpler two-argument onCreateView, sends view-model
 * creation through ViewModelFactoryParts, and exposes Fragment's private mCalled flag through
 * reflection.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The app's fragment base: views are created by the two-argument onCreateView, and a lifecycle
 * override that does not call super marks itself called through `called`.
 */
abstract class BaseFragment : Fragment() {
    /** The fragment's "super was called" flag, which the fragment manager checks after each lifecycle call. */
    var called: Boolean
        get() = calledField.getBoolean(this)
        set(value) = calledField.setBoolean(this, value)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    /**
     * The saved state is dropped here, so a subclass that overrides only the two-argument form
     * never sees it, and the default null leaves the fragment without a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    /** The app's view models come from its component; others from the fragment's own factory. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = ViewModelFactoryParts.factoryFor(requireContext(), super.defaultViewModelProviderFactory)

    private companion object {
        // Looked up once, when the companion is first initialized; getDeclaredField throws
        // NoSuchFieldException at that moment if Fragment has no such field.
        val calledField = Fragment::class.java.getDeclaredField("mCalled").apply { isAccessible = true }
    }
}
