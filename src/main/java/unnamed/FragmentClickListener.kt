/*
 * Handles a click on Home's play button: an empty URL sets an error on the URL field and stops;
 * otherwise the error is cleared, a Stream is built from the form and the chosen user agent and
 * DRM scheme, inserted, and opened through an intent.
 */
package unnamed

import android.view.View
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Stream
import com.dorbelix.leone.ui.home.HomeFragment
import com.google.android.material.textfield.TextInputLayout

/** A click of a fragment's button: kind 2 is Home's play button. */
class FragmentClickListener(private val kind: Int, private val fragment: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val home = fragment as HomeFragment
        val binding = home.binding
        val urlLayout = home.requireView().findViewById<TextInputLayout>(R.id.t_url)
        // Trimming first makes a URL of only spaces count as empty.
        val url = binding.iUrl.text.toString().trim()
        if (url.isEmpty()) {
            urlLayout.error = home.getString(R.string.url_empty)
            return
        }
        urlLayout.error = null
        // Blank optional fields become null rather than empty strings, and the creation time is
        // taken now.
        val stream = Stream(
            url, binding.iCookie.text.toString().trim().ifEmpty { null }, binding.iReferer.text.toString().trim().ifEmpty { null },
            binding.iOrigin.text.toString().trim().ifEmpty { null }, binding.iDrm.text.toString().trim().ifEmpty { null },
            home.selectedUserAgent, home.selectedDrmScheme, System.currentTimeMillis()
        )
        (home.viewModelLazy.value as StreamDao).insert(stream)
        home.startActivity(IntentFactory.createIntent(home.requireContext(), stream))
    }
}
