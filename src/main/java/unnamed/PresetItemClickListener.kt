/*
 * Turns a position picked in a home-screen dropdown into the value the fragment stores, by
 * indexing the preset lists.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.dorbelix.leone.ui.home.HomeFragment

/** A pick in Home's dropdowns: kind 0 the user agent (7 is the custom one), kind 1 the DRM scheme. */
class PresetItemClickListener(private val fragment: HomeFragment, private val kind: Int) : AdapterView.OnItemClickListener {
    /**
     * The position indexes PlayerPresets directly, so the dropdown items must be in the same order
     * as the lists.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (kind == 0) {
            // The custom agent is copied when it is picked, so a later settings change needs a new
            // pick.
            fragment.selectedUserAgent = if (position == 7) AppPreferences.getCustomAgent() else PlayerPresets.userAgents[position]
        } else {
            fragment.selectedDrmScheme = PlayerPresets.drmTypes[position]
        }
    }
}
