/*
 * Builds the explicit intents that open PlayerActivity for a stream. The full overload maps each
 * channel field to an extra, and adds the licence and header extras only when they are non-empty.
 * The Stream overload feeds it a stored stream's fields and uses the URL as the name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.dorbelix.leone.model.Stream
import com.dorbelix.leone.player.PlayerActivity

object IntentFactory {
    /**
     * The player's intent for one channel: its URL with name, headers and DRM. A licence that is a
     * URL goes in drm_license_uri, other licence text (ClearKey keys) in drm_license_uri_byte; the
     * channel's extra headers (a JSON object) go with the licence requests.
     */
    @JvmStatic
    fun createIntent(
        context: Context, link: String, name: String?, userAgent: String?, cookie: String?, referer: String?,
        origin: String?, drmScheme: String?, drmLicense: String?, header: String?
    ): Intent {
        // Null fields are still put, as keys mapped to null.
        val intent = Intent(context, PlayerActivity::class.java)
            .setAction("com.dorbelix.leone.action.VIEW")
            .setData(Uri.parse(link))
            .putExtra("name", name)
            .putExtra("userAgent", userAgent)
            .putExtra("cookie", cookie)
            .putExtra("referer", referer)
            .putExtra("origin", origin)
            .putExtra("drm_scheme", drmScheme)
        if (!drmLicense.isNullOrEmpty()) {
            intent.putExtra(if (URLUtil.isNetworkUrl(drmLicense)) "drm_license_uri" else "drm_license_uri_byte", drmLicense)
        }
        // The Stream overload passes null here, so history replays send no extra licence request
        // headers.
        if (!header.isNullOrEmpty()) {
            intent.putExtra("drm_key_request_properties", header)
        }
        return intent
    }

    /** A stream of Home or the history, named by its URL. */
    @JvmStatic
    fun createIntent(context: Context, stream: Stream): Intent = createIntent(
        context, stream.mediaStreamUrl, stream.mediaStreamUrl, stream.userAgent, stream.cookieValue,
        stream.refererValue, stream.originValue, stream.drmSchema, stream.drmLicense, null
    )
}
