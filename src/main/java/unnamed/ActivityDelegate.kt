package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar

/** An action bar as the activity's delegate holds it. */
open class DelegateActionBar {
    open fun destroy() {}
}

/** The action bar the window decor supplies. */
class DecorActionBar(@JvmField val actionBar: androidx.appcompat.app.ActionBar) : DelegateActionBar()

/** An action bar backed by a toolbar; menuCallback is what the window callback hands menu events to. */
class ToolbarBackedActionBar(
    @JvmField val toolbar: Toolbar,
    @JvmField val title: CharSequence?,
    @JvmField val windowCallback: ActivityDelegate.WindowCallback
) : DelegateActionBar() {
    @JvmField
    val menuCallback: Any = toolbar
}

/**
 * The activity's AppCompat delegate, with its action bar in view: setting a ToolbarBackedActionBar
 * makes its toolbar the support action bar. Everything else goes to AppCompat's own delegate.
 */
class ActivityDelegate(@JvmField val host: Any, private val real: AppCompatDelegate) : AppCompatDelegate() {
    class WindowCallback {
        @JvmField
        var actionBarCallback: Any? = null
    }

    @JvmField
    val windowCallback = WindowCallback()

    @JvmField
    var menuInflater: MenuInflater? = null

    @JvmField
    var title: CharSequence? = null

    var actionBar: DelegateActionBar? = null
        set(value) {
            field = value
            if (value is ToolbarBackedActionBar) {
                real.setSupportActionBar(value.toolbar)
                if (value.title != null) real.setTitle(value.title)
            }
        }

    fun initActionBar() {
        val decor = real.supportActionBar
        if (actionBar == null && decor != null && decor.javaClass.simpleName == "WindowDecorActionBar") {
            actionBar = DecorActionBar(decor)
        }
    }

    override fun getSupportActionBar() = real.supportActionBar
    override fun setSupportActionBar(toolbar: Toolbar?) = real.setSupportActionBar(toolbar)
    override fun getMenuInflater(): MenuInflater = menuInflater ?: real.menuInflater
    override fun onCreate(savedInstanceState: Bundle?) = real.onCreate(savedInstanceState)
    override fun onPostCreate(savedInstanceState: Bundle?) = real.onPostCreate(savedInstanceState)
    override fun onConfigurationChanged(newConfig: Configuration?) = real.onConfigurationChanged(newConfig)
    override fun onStart() = real.onStart()
    override fun onStop() = real.onStop()
    override fun onPostResume() = real.onPostResume()
    override fun <T : View?> findViewById(id: Int): T? = real.findViewById(id)
    override fun setContentView(v: View?) = real.setContentView(v)
    override fun setContentView(resId: Int) = real.setContentView(resId)
    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) = real.setContentView(v, lp)
    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) = real.addContentView(v, lp)
    override fun attachBaseContext2(context: Context): Context = real.attachBaseContext2(context)
    override fun setTitle(title: CharSequence?) {
        this.title = title
        real.setTitle(title)
    }
    override fun invalidateOptionsMenu() = real.invalidateOptionsMenu()
    override fun onDestroy() = real.onDestroy()
    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? = real.drawerToggleDelegate
    override fun requestWindowFeature(featureId: Int) = real.requestWindowFeature(featureId)
    override fun hasWindowFeature(featureId: Int) = real.hasWindowFeature(featureId)
    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? = real.startSupportActionMode(callback)
    override fun installViewFactory() = real.installViewFactory()
    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? =
        real.createView(parent, name, context, attrs)
    override fun setHandleNativeActionModesEnabled(enabled: Boolean) = real.setHandleNativeActionModesEnabled(enabled)
    override fun isHandleNativeActionModesEnabled() = real.isHandleNativeActionModesEnabled
    override fun onSaveInstanceState(outState: Bundle) = real.onSaveInstanceState(outState)
    override fun applyDayNight() = real.applyDayNight()
    override fun setLocalNightMode(mode: Int) = real.setLocalNightMode(mode)
    override fun getLocalNightMode() = real.localNightMode
    override fun setTheme(themeResId: Int) = real.setTheme(themeResId)
    override fun getContextForDelegate(): Context? = real.contextForDelegate
}
