/*
 * A base fragment that owns a layout binding built by the subclass's createBinding. The binding is
 * created in onCreateView and cleared in onDestroyView, so bindingOrThrow works only between those
 * two calls. onResume and onPause keep isVisible up to date, and onPause also stops the host
 * activity's fragment host context. onViewCreated fades the root view in, and navigate goes
 * through the activity's NavHostFragment only when the current destination defines the requested
 * action.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.dorbelix.leone.ui.MainActivity
import java.util.Objects

abstract class ViewBindingFragment<Binding : LayoutBinding>() : BaseFragment() {
    /**
     * Not null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: LayoutBinding? = null

    @JvmField
    var isVisible = false

    /**
     * Throws IllegalStateException when called outside the binding's lifetime, for example after
     * onDestroyView.
     */
    val bindingOrThrow: LayoutBinding
        get() {
            val current = this.binding
            return current ?: throw IllegalStateException("Required value was null.")
        }

    public fun navigate(navDirections: NavDirections) {
        // The host must be a MainActivity, or the cast throws ClassCastException.
        val activity = requireActivity() as MainActivity
        val navHostFragment = activity.navHostFragmentManager
            .findFragmentById(activity.navHostId) as NavHostFragment
        val navController = navHostFragment.navController
        val destination = navController.currentDestination
        // Navigates only when the current destination has the action; otherwise no navigation
        // happens.
        if ((if (destination != null) destination.getAction(navDirections.actionId) else null) != null) {
            // Navigates by action id with the directions' arguments and no NavOptions.
            navController.navigate(navDirections.actionId, navDirections.arguments, null)
            return
        }
        Objects.toString(navController.currentDestination)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createBinding(inflater, container)
        // The root of the binding just created becomes the fragment's view.
        return this.binding!!.root
    }

    override fun onDestroyView() {
        called = true
        binding = null
    }

    override fun onPause() {
        called = true
        // When the host context is null, pausing only clears isVisible.
        val context: FragmentHostContext? = (requireActivity() as MainActivity).getFragmentHostContext()
        if (context != null) {
            context.stop()
        }

        isVisible = false
    }

    override fun onResume() {
        called = true
        isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root: View = this.bindingOrThrow.root
        val rootView: ViewGroup? = if (root is ViewGroup) root else null
        // The fade is applied only when the binding root is a ViewGroup.
        if (rootView is ViewGroup) {
            val imageTransition: ViewTransition = ImageTransition()
            imageTransition.addTarget(Fade(Fade.IN))
            imageTransition.setDuration(400L)
            imageTransition.start()
            // Animates the root's next layout changes with the 400 ms fade-in transition.
            TransitionManager.beginDelayedTransition(rootView, imageTransition)
        }
    }

    /**
     * Subclasses inflate and return their binding here; parent may be null.
     */
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding
}
