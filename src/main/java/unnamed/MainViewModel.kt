/*
 * View model that, once at construction, reads an update URL from remote config and fetches an
 * update description on the IO dispatcher. It parses the description with a Moshi adapter and
 * publishes it through the update state flow, which useCase wraps for collectors. The flow stays
 * null unless the fetched version code is higher than the installed build's.
 */
package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbelix.leone.ApplicationLoader
import com.dorbelix.leone.data.network.model.update.UpdateDtoJsonAdapter
import com.dorbelix.leone.model.UpdateBean
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The main screen's view model: at start it fetches the update description from the in-app
 * update URL; useCase carries it when it names a newer version than the running build.
 */
class MainViewModel(context: Context, client: OkHttpClient) : ViewModel() {
    @JvmField
    val update = MutableStateFlow<UpdateBean?>(null)

    @JvmField
    val useCase = CollectableFlow(update)

    init {
        val app = context.applicationContext
        val url = (app as ApplicationLoader).appComponent.configRepository.remoteConfig.parameterHandler.getString("in_app_update_url")
        val installed = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
        viewModelScope.launch(Dispatchers.IO) {
            // Every failure becomes null and leaves update unchanged: network errors, a failed
            // status, a missing body or JSON that parses to null.
            val found = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    val dto = UpdateDtoJsonAdapter(Moshi.Builder().build()).fromJson(response.body!!.string())!!
                    UpdateBean(dto.version, dto.versionCode, dto.link, dto.note)
                }
            }.getOrNull()
            // With an installed code of 41, a fetched versionCode of 42 is published, while 41 or
            // lower is dropped.
            if (found != null && found.versionCode > installed) {
                update.value = found
            }
        }
    }
}
