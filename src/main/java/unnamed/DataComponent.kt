/*
 * Keeps one process-wide set of data providers and builds the view-model loader from them. Each
 * provider field hands back one lazily computed SwitchingProvider result, so every get() returns
 * the same object.
 */
package unnamed

import android.content.Context
import com.dorbelix.leone.data.db.AppDatabase
import javax.inject.Provider

/** The application module: the application's context. */
class AppModule(@JvmField val context: Context)

/**
 * The app-wide data bindings (SwitchingProvider switch 0): HTTP client, Retrofit and the database
 * "AppDB", each built once on first use. One per process.
 */
class DataComponent private constructor(context: Context) {
    @JvmField
    val appModule = AppModule(context.applicationContext)

    @JvmField
    val clientProvider = single(4)

    @JvmField
    val retrofitProvider = single(3)

    @JvmField
    val apiProvider = single(2)

    @JvmField
    val databaseProvider = single(5)

    private fun single(caseIndex: Int): Provider<Any> {
        // Kotlin's lazy is synchronized by default, so concurrent first calls build the value only
        // once.
        val value by lazy { SwitchingProvider(this, caseIndex, 0).get() }
        return Provider { value }
    }

    companion object {
        @Volatile
        private var instance: DataComponent? = null

        @JvmStatic
        fun of(context: Context): DataComponent =
            instance ?: synchronized(this) { instance ?: DataComponent(context).also { instance = it } }
    }
}

/** The view-model bindings (SwitchingProvider's other switch), over the app-wide ones. */
class ViewModelComponent(@JvmField val appComponent: DataComponent) {
    /** The playlist loader of a view model: downloads over the app's API, caches in its database and files. */
    fun loader() = ContentLoader(
        appComponent.apiProvider.get() as ContentApi, appComponent.databaseProvider.get() as AppDatabase, appComponent.appModule.context
    )
}
