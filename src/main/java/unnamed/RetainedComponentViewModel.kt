/*
 * Keeps an activity's state in a ViewModel across configuration changes. The factory always builds
 * a RetainedComponentViewModel with a new, empty SavedStateHolder, which callers fill afterwards.
 * ModelProvider lets Kotlin callers fetch a view model by KClass and key. LifecycleScopeProvider
 * offers a state check and an owner's lifecycleScope as static calls for Java.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** Holds the creation extras handed over by an activity that survives configuration changes. */
class SavedStateHolder {
    @JvmField
    var extras: CreationExtras? = null

    @JvmField
    var componentActivity: Boolean = true
}

/**
 * It lives as long as its ViewModelStore, so its holder outlives activity recreation.
 */
class RetainedComponentViewModel(@JvmField val stateHolder: SavedStateHolder) : ViewModel()

/** Creates the retained component view model of an activity. */
class RetainedComponentFactory(private val kind: Int, @JvmField val context: ComponentContext) : ViewModelProvider.Factory {
    /**
     * The cast succeeds only when T is RetainedComponentViewModel or a supertype of it; any other
     * class fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        RetainedComponentViewModel(SavedStateHolder()) as T
}

/** A ViewModelProvider that also takes the Kotlin class. */
class ModelProvider(
    store: androidx.lifecycle.ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras
) : ViewModelProvider(store, factory, extras) {
    /**
     * The same key returns the instance cached in the store, and a new key creates one through the
     * factory.
     */
    fun <T : ViewModel> get(modelClass: kotlin.reflect.KClass<T>, key: String): T = get(key, modelClass.java)
}

object LifecycleScopeProvider {
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        // Throws IllegalStateException with the message when the condition is false.
        check(condition) { message }
    }

    @JvmStatic
    fun lifecycleScope(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope = owner.lifecycleScope
}
