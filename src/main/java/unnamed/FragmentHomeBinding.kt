package unnamed

import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText

/** Binding of fragment_home. */
class FragmentHomeBinding(
    override val root: FrameLayout,
    @JvmField val drmButton: AutoCompleteTextView,
    @JvmField val iCookie: TextInputEditText,
    @JvmField val iDrm: TextInputEditText,
    @JvmField val iOrigin: TextInputEditText,
    @JvmField val iReferer: TextInputEditText,
    @JvmField val iUrl: TextInputEditText,
    @JvmField val play: FloatingActionButton,
    @JvmField val uaButton: AutoCompleteTextView
) : LayoutBinding
