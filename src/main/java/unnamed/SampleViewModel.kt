/*
 * Loads the sample groups once, when the view model is created. The URL comes from remote config,
 * and Moshi parses the response as a list of SampleDto. Each one is mapped to a SampleBean with
 * its ContentBean items and published through the samples state flow, which starts empty.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbelix.leone.ApplicationLoader
import com.dorbelix.leone.data.network.model.sample.SampleDto
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.model.SampleBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/** The samples screen's view model: the sample groups fetched from the sample-content URL. */
class SampleViewModel(context: Context, client: OkHttpClient) : ViewModel() {
    @JvmField
    val samples = MutableStateFlow<List<SampleBean>>(ArrayList())

    init {
        val app = context.applicationContext as ApplicationLoader
        // Read once at construction, so a later config change does not reach this instance.
        val url = app.appComponent.configRepository.remoteConfig.parameterHandler.getString("sample_content_url")
        // Runs on IO in viewModelScope, so the request is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure, whether from HTTP, parsing or the null assertions, is caught here and
            // leaves samples as it was.
            runCatching {
                // use closes the response whether parsing succeeds or throws.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    val adapter: JsonAdapter<List<SampleDto>> =
                        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, SampleDto::class.java))
                    adapter.fromJson(response.body!!.string())!!.map { it.toBean() }
                }
            }.onSuccess { samples.value = it }
        }
    }

    /**
     * Only each item's name, link, DRM scheme and license carry over; the other ContentBean fields
     * are null.
     */
    private fun SampleDto.toBean() = SampleBean(
        name, more,
        contentDto.map { ContentBean(it.name, it.link, null, null, null, null, null, it.drmScheme, it.drmLicense, null) }
    )
}
