/*
 * Builds the app's view models by hand for the lifecycle library. InjectingViewModelFactory checks
 * a requested class's name against KEYS, which is derived from CREATORS. Matching classes go to
 * ViewModelFactoryParts.create and all others go to the screen's default factory.
 * ViewModelProducer hands an activity's own factory, store or extras to a view-model lazy.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** The names of the view models the app's component creates. */
class ViewModelKeys(@JvmField val names: Set<String>)

/** Creates the app's view models with what they depend on. */
class ViewModelFactoryParts(@JvmField val context: Context) {
    /**
     * The lookup is by exact class, so an unlisted class, even a subclass of a listed one, throws
     * IllegalArgumentException.
     */
    fun create(modelClass: Class<*>): ViewModel =
        CREATORS[modelClass]?.invoke(this) ?: throw IllegalArgumentException("No view model for $modelClass")

    /** A view model of the view-model component (SwitchingProvider switch 1) over the app-wide bindings. */
    private fun viewModel(caseIndex: Int) =
        SwitchingProvider(ViewModelComponent(DataComponent.of(context)), caseIndex, 1).get() as ViewModel

    private fun client() = DataComponent.of(context).clientProvider.get() as okhttp3.OkHttpClient

    companion object {
        /**
         * Each lambda takes the parts object, so it touches the context and the data component
         * only when its class is requested.
         */
        private val CREATORS: Map<Class<*>, (ViewModelFactoryParts) -> ViewModel> = mapOf(
            MainViewModel::class.java to { it -> MainViewModel(it.context, it.client()) },
            SampleViewModel::class.java to { it -> SampleViewModel(it.context, it.client()) },
            LoaderOwner::class.java to { it -> it.viewModel(0) },
            AppViewModel::class.java to { it -> it.viewModel(1) },
            StreamDao::class.java to { it -> it.viewModel(2) },
            FolderMediaViewModel::class.java to { it -> it.viewModel(4) },
            PlaylistDao::class.java to { it -> it.viewModel(5) },
            StreamViewModel::class.java to { it -> it.viewModel(7) }
        )

        /**
         * KEYS is built from CREATORS, so a factory using KEYS never sends create a class that has
         * no creator.
         */
        @JvmField
        val KEYS = ViewModelKeys(CREATORS.keys.map { it.name }.toSet())

        /** A screen's view-model factory: the app's view models from its component, others from the screen's own factory. */
        @JvmStatic
        fun factoryFor(context: Context, fallback: ViewModelProvider.Factory): ViewModelProvider.Factory =
            InjectingViewModelFactory(KEYS, fallback, ViewModelFactoryParts(context.applicationContext))
    }
}

/** Where an activity finds the factory of its view models. */
interface ActivityEntryPoint {
    class Factories(@JvmField val keys: Any, @JvmField val builder: Any)

    fun internalFactoryFactory(): Factories
}

object EntryPointLookup {
    @JvmStatic
    fun lookup(entryPoint: Class<ActivityEntryPoint>, activity: android.app.Activity): ActivityEntryPoint =
        object : ActivityEntryPoint {
            // Takes the application context, as factoryFor does, because a view model may outlive
            // the activity.
            override fun internalFactoryFactory() =
                ActivityEntryPoint.Factories(ViewModelFactoryParts.KEYS, ViewModelFactoryParts(activity.applicationContext))
        }
}

/** Creates the app's own view models through its component, and any other through the default factory. */
class InjectingViewModelFactory(
    private val keys: ViewModelKeys,
    private val delegate: ViewModelProvider.Factory,
    private val builder: ViewModelFactoryParts
) : ViewModelProvider.Factory {
    /**
     * Extras reach only the delegate; the app's own creators take nothing from them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass.name in keys.names) builder.create(modelClass) as T else delegate.create(modelClass, extras)
}

/** The producers behind an activity's view-model lazy: 0 factory, 1 store, 2 creation extras. */
class ViewModelProducer<T>(private val activity: androidx.activity.ComponentActivity, private val kind: Int) : () -> T {
    /**
     * T must fit kind: asking for a store with kind 0 returns the factory, and the erased cast
     * fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
