package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** The app's activity base: an AppCompatActivity that keeps the view binding of its layout. */
open class BaseActivity : AppCompatActivity() {
    @JvmField
    var binding: LayoutBinding? = null

    private var activityDelegate: ActivityDelegate? = null

    override fun getDelegate(): AppCompatDelegate =
        activityDelegate ?: ActivityDelegate(this, super.getDelegate()).also { activityDelegate = it }
}
