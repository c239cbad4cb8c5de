/*
 * Creates the fragment's view from a typed binding and keeps that binding only while the view
 * exists. The framework's onCreateView calls the subclass factory, stores the result through
 * setupBinding and returns its root. onDestroyView then drops the binding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment whose view comes from a typed binding: the two-argument onCreateView makes the
 * binding, which screens read as `binding` while the view exists.
 */
abstract class BindingFragment<B : LayoutBinding> : Fragment() {
    private var currentBinding: B? = null

    /**
     * Reading it before onCreateView or after onDestroyView throws, instead of returning null or a
     * binding whose views are gone.
     */
    val binding: B
        get() = currentBinding ?: throw IllegalStateException("The binding is read outside the view's lifetime.")

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container).also { setupBinding(it) }.root

    /** Keeps the binding made by onCreateView. */
    @Suppress("UNCHECKED_CAST")
    open fun setupBinding(binding: LayoutBinding) {
        // The cast is unchecked, so a caller that passes another binding type fails only later,
        // where it is used as B.
        currentBinding = binding as B
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /** The app's view models come from its component; others from the fragment's own factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryParts.factoryFor(requireContext(), super.defaultViewModelProviderFactory)
}
