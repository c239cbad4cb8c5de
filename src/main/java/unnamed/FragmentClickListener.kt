package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Stream
import com.dorbelix.leone.player.PlayerActivity
import com.dorbelix.leone.ui.home.HomeFragment
import com.google.android.material.textfield.TextInputLayout

/** A click of a fragment's button: kind 2 is Home's play button. */
class FragmentClickListener(private val kind: Int, private val fragment: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val home = fragment as HomeFragment
        val binding = home.binding
        val urlLayout = home.requireView().findViewById<TextInputLayout>(R.id.t_url)
        val url = binding.iUrl.text.toString().trim()
        if (url.isEmpty()) {
            urlLayout.error = home.getString(R.string.url_empty)
            return
        }
        urlLayout.error = null
        val stream = Stream(
            url, binding.iCookie.text.toString().trim().ifEmpty { null }, binding.iReferer.text.toString().trim().ifEmpty { null },
            binding.iOrigin.text.toString().trim().ifEmpty { null }, binding.iDrm.text.toString().trim().ifEmpty { null },
            home.selectedHeaderPreset, home.selectedOriginPreset, System.currentTimeMillis()
        )
        (home.viewModelLazy.value as StreamDao).insert(stream)
        home.startActivity(PlayerIntents.of(home.requireContext(), stream))
    }
}

object PlayerIntents {
    /** The player's intent for a stream with its headers and DRM; the licence only when there is one. */
    @JvmStatic
    fun of(context: Context, stream: Stream): Intent {
        val intent = Intent(context, PlayerActivity::class.java)
            .setAction("com.dorbelix.leone.action.VIEW")
            .setData(Uri.parse(stream.mediaStreamUrl))
            .putExtra("name", stream.mediaStreamUrl)
            .putExtra("userAgent", stream.userAgent)
            .putExtra("cookie", stream.cookieValue)
            .putExtra("referer", stream.refererValue)
            .putExtra("origin", stream.originValue)
            .putExtra("drm_scheme", stream.drmSchema)
        if (!stream.drmLicense.isNullOrEmpty()) {
            intent.putExtra("drm_license_uri", stream.drmLicense)
        }
        return intent
    }
}
