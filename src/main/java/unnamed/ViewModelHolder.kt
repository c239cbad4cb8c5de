/*
 * Looks up view models lazily for fragments through small providers. ProducerLambda yields a
 * ViewModelStoreOwner, and LazyHolder caches it. OwnerLambda reads that owner's store or its
 * default creation extras. ViewModelHolder builds a ViewModelProvider from the store, factory and
 * extras on first access and keeps the result. ClassRegistry turns a Java Class into the KClass
 * that ViewModelHolder needs.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** A lazy value that is computed once, on first use. */
class LazyHolder<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)

object LazyFactory {
    @JvmStatic
    fun <T> lazyOf(mode: Int, producer: ObjectProvider): LazyHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return LazyHolder { producer.create() as T }
    }
}

/** A fragment's view-model owner producers: 18 (1, 15) the fragment itself, 19 (2, 16) the owner another producer gives. */
class ProducerLambda(private val kind: Int, private val target: Any) : LambdaBase(0), ObjectProvider {
    override fun create(): Any = when (kind) {
        // In the other branch, create calls target.create() again on every call; caching only
        // comes from wrapping this provider in a LazyHolder.
        18, 1, 15 -> target
        else -> (target as ObjectProvider).create() as ViewModelStoreOwner
    }
}

/** Reads the lazily produced owner: 8 (10, 6) its view-model store, 9 (11, 7) its default creation extras. */
class OwnerLambda(private val owner: LazyHolder<*>, private val kind: Int) : LambdaBase(0), ObjectProvider {
    override fun create(): Any = when (kind) {
        // owner.value produces the owner only once, so the store and the extras come from the same
        // owner.
        8, 10, 6 -> (owner.value as ViewModelStoreOwner).viewModelStore
        else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

object ClassRegistry {
    class Factory {
        fun <T : Any> classOf(javaClass: Class<T>): KClass<T> = javaClass.kotlin
    }

    @JvmField
    val factory = Factory()
}

/** A view model created on first use from its store, factory and creation extras. */
class ViewModelHolder(
    private val viewModelClass: KClass<out ViewModel>,
    private val storeProducer: ObjectProvider,
    private val factoryProducer: ObjectProvider,
    private val extrasProducer: ObjectProvider
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    /**
     * The producers run on each read until one read succeeds. ViewModelProvider returns the
     * store's existing instance for the class, or creates one with the factory and extras.
     */
    override val value: ViewModel
        get() = cached ?: ViewModelProvider(
            storeProducer.create() as ViewModelStore,
            factoryProducer.create() as ViewModelProvider.Factory,
            extrasProducer.create() as CreationExtras
        )[viewModelClass.java].also { cached = it }

    /**
     * True only after value has been read once.
     */
    override fun isInitialized() = cached != null
}
