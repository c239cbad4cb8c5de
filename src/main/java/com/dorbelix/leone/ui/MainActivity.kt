/*
 * Hosts the app's navigation screen: onCreate applies the saved theme, builds the view binding,
 * connects the nav host to a destination listener and makes the toolbar the action bar. It also
 * starts background startup work, loads the native libraries and may attach a window overlay. A
 * retained state holder is fetched in initViewModel and receives the activity's creation extras;
 * onDestroy clears those extras so the next instance supplies its own. Back presses, the toolbar's
 * home button and bottom-bar or rail selections all go through the nav host, whose first child
 * fragment decides whether back is passed on.
 */
package com.dorbelix.leone.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.dorbelix.leone.ApplicationLoader
import com.dorbelix.leone.R
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.ui.setting.Theme
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigationrail.NavigationRailView
import java.util.Objects
import unnamed.ActivityDelegate
import unnamed.ActivityEntryPoint
import unnamed.ActivityMainBinding
import unnamed.AdsDisabledChecker
import unnamed.AppPreferences
import unnamed.BindingFragment
import unnamed.CallbackWrapper
import unnamed.ComponentContext
import unnamed.ComponentManager
import unnamed.ContextAvailableCallback
import unnamed.DecorActionBar
import unnamed.DestinationListener
import unnamed.EntryPointLookup
import unnamed.HostActivity
import unnamed.IntentFactory
import unnamed.InjectingViewModelFactory
import unnamed.LaunchHelper
import androidx.lifecycle.ViewModelLazy
import unnamed.LifecycleScopeProvider
import unnamed.ListUtils
import unnamed.MainViewModel
import unnamed.ModelProvider
import unnamed.NativeLibraries
import com.google.android.material.navigation.NavigationBarView
import unnamed.ReselectCallback
import unnamed.ResultCallback
import unnamed.RetainedComponentFactory
import unnamed.RetainedComponentViewModel
import unnamed.SavedStateHolder
import unnamed.SessionHolder
import unnamed.SelectionCallback
import unnamed.StartupManager
import unnamed.ActivityStartupCollector as StartupTask
import unnamed.ToolbarBackedActionBar
import unnamed.ViewBindingFragment
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import unnamed.ViewModelFactoryParts
import unnamed.ViewModelKeys
import unnamed.ViewModelProducer
import unnamed.ViewOverlayDrawable
import unnamed.WindowHost
import unnamed.FragmentHostContext
import unnamed.controllerImpl
import unnamed.entryImpl

class MainActivity : WindowHost(), HostActivity {

    /**
     * Resolved on first access of its value; ViewModelLazy takes the store, factory and extras
     * producers in that order, so all three come from this activity.
     */
    val viewModelDelegate = ViewModelLazy(
        MainViewModel::class,
        ViewModelProducer(this, 1),
        ViewModelProducer(this, 0),
        ViewModelProducer(this, 2)
    )
    /**
     * Set in initViewModel and cleared of its extras in onDestroy; stays null if initViewModel did
     * not reach the holder.
     */
    private var stateHolder: SavedStateHolder? = null
    val navHostId: Int = R.id.main_nav_host
    init {
        // Registered in the initializer so the callback exists before onCreate dispatches the
        // context-available event.
        addOnContextAvailableListener(ContextAvailableCallback(this, 2))
    }
    @Volatile
    private var component : ComponentManager? = null
    private val lock = Any()
    private var initialized = false
    /**
     * Double-checked locking: the unlocked null test avoids locking on later calls, and the locked
     * re-test stops two threads from each creating a ComponentManager.
     */
    fun getComponent(): ComponentManager {
        if (component == null){
            synchronized(lock){
                if (component == null){
                    component = ComponentManager(this, 0)
                }
            }
        }
        return component!!
    }

    private fun initViewModel(savedInstanceState: Bundle?){
        // The superclass onCreate runs here, after onCreate has applied the theme and before the
        // layout is inflated.
        super.onCreate(savedInstanceState)
        // Both casts throw ClassCastException if the component's parents are not of these types.
        val parent = getComponent().parent as ComponentManager
        val owner = parent.activity
        val context = parent.parent as ComponentContext
        val factory = RetainedComponentFactory(0, context)
        val factoryManager = ModelProvider(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras
        )
        val holderClass = RetainedComponentViewModel::class
        val key = holderClass.qualifiedName
        if (key != null){
            // This matches the default key ViewModelProvider builds from a class name, so every
            // instance of the activity gets the same retained holder from the store.
            val entry = "androidx.lifecycle.ViewModelProvider.DefaultKey:$key"
            val vm = factoryManager.get(holderClass, entry) as RetainedComponentViewModel
            val holder = vm.stateHolder
            stateHolder = holder
            // Extras are only handed over once per retained holder.
            if (holder.extras == null) {
                val extras = defaultViewModelCreationExtras
                LifecycleScopeProvider.checkState(
                    holder.componentActivity,
                    "setExtras should only be called for an Activity that extends ComponentActivity"
                )
                holder.extras = extras
            }
        }else{
            // qualifiedName is null only for local and anonymous classes.
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }

    }
    override fun generatedComponent(): Any = getComponent().componentInstance()

    /** The fragment manager that holds the navigation host. */
    val navHostFragmentManager get() = supportFragmentManager

    /**
     * Always returns null.
     */
    fun getFragmentHostContext(): FragmentHostContext? = null
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val hasBinding = binding != null
        if (hasBinding){
            // The cast throws if no fragment with navHostId is attached; the event itself is
            // always passed to the superclass.
            val navHostFragment = getSupportFragmentManager().findFragmentById(navHostId) as NavHostFragment
            ListUtils.getOrNull(0, navHostFragment.childFragmentManager.fragments)
        }
        return super.dispatchKeyEvent(event)
    }

    override val defaultViewModelProviderFactory: ViewModelFactory get() {
        val parent = super.defaultViewModelProviderFactory
        val factories = EntryPointLookup.lookup(ActivityEntryPoint::class.java, this).internalFactoryFactory()
        val keys = factories.keys as ViewModelKeys

        // The superclass factory becomes the fallback of the injecting factory; requireNonNull
        // throws NullPointerException if it is null.
        return InjectingViewModelFactory(keys, Objects.requireNonNull(parent), factories.builder as ViewModelFactoryParts)
    }

    override fun onBackPressed() {
        // Before onCreate has set the binding, back presses are ignored.
        val hasBinding = binding != null
        if (hasBinding) {
            val navHostFragment = getSupportFragmentManager().findFragmentById(navHostId) as NavHostFragment
            val currentFragment =
                ListUtils.getOrNull(0, navHostFragment.childFragmentManager.fragments)

            // Back is passed on only when the first child fragment of the nav host is a
            // ViewBindingFragment (or a BindingFragment: channels, favourites); otherwise the press is consumed and nothing happens.
            if (currentFragment is ViewBindingFragment<*> || currentFragment is BindingFragment<*>) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val entries = Theme.entries
        // If no theme is found for the stored ordinal, for example one past the last entry,
        // IgniteBlaze is used. The theme must be set before the layout is inflated so the views
        // pick up its attributes.
        val savedTheme = ListUtils.getOrNull(AppPreferences.getThemeOrdinal(), entries) as Theme?
        setTheme((savedTheme ?: Theme.IgniteBlaze).styleResId)
        initViewModel(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Views of activity_main are looked up by hand; the id of the first missing required one is reported.
        val bottomNavigation = LaunchHelper.findChildViewById(view, R.id.bottom_navigation) as BottomNavigationView?
        var missingId = R.id.main_nav_host
        if (LaunchHelper.findChildViewById(view, R.id.main_nav_host) as FragmentContainerView? != null) {
            missingId = R.id.main_toolbar
            val toolbar = LaunchHelper.findChildViewById(view, R.id.main_toolbar) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.main_toolbar_wrapper
                if (LaunchHelper.findChildViewById(view, R.id.main_toolbar_wrapper) as AppBarLayout? != null) {
                    val navigationRail = LaunchHelper.findChildViewById(view, R.id.navigation_Rail) as NavigationRailView?
                    val binding = ActivityMainBinding(view as LinearLayout, bottomNavigation, toolbar, navigationRail)

                    setContentView(binding.root)
                    // Assigned only after setContentView; onBackPressed and dispatchKeyEvent test
                    // this field.
                    this.binding = binding
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    val navController = (getSupportFragmentManager().findFragmentById(navHostId) as NavHostFragment).navController
                    val destinationListener = DestinationListener(this)
                    val controllerImpl = navController.controllerImpl
                    // Adding straight to the listener list skips the immediate callback
                    // NavController gives a new listener, so the lines below replay the current
                    // top back-stack destination by hand.
                    controllerImpl.destinationChangedListeners.add(destinationListener)
                    val backQueue = controllerImpl.backQueue
                    if (!backQueue.isEmpty()) {
                        val entry = backQueue.last()
                        val destination = entry.destination
                        entry.entryImpl.arguments()
                        destinationListener.onDestinationChanged(destination)
                    }
                    val mainToolbar = binding.mainToolbar
                    val delegate = ActivityDelegate(this, getDelegate())
                    // Follows the usual setSupportActionBar steps: fail if the window decor
                    // already supplies an action bar, then replace any existing bar with one
                    // backed by mainToolbar.
                    if (delegate.host is Activity) {
                        delegate.initActionBar()
                        val actionBar = delegate.actionBar
                        if (actionBar is DecorActionBar) {
                            throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
                        }
                        // The menu inflater is cleared so it is recreated for the new action bar,
                        // and the old bar is destroyed before its reference is dropped.
                        delegate.menuInflater = null
                        actionBar?.destroy()
                        delegate.actionBar = null
                        val host = delegate.host
                        val toolbarActionBar = ToolbarBackedActionBar(
                            mainToolbar,
                            if (host is Activity) host.title else delegate.title,
                            delegate.windowCallback
                        )
                        delegate.actionBar = toolbarActionBar
                        // Menu events from the window callback now reach the toolbar-backed bar;
                        // the invalidate afterwards rebuilds the options menu on the toolbar.
                        delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback
                        mainToolbar.setBackInvokedCallbackEnabled(true)
                        delegate.invalidateOptionsMenu()
                    }
                    val typedValue = TypedValue()
                    // The bottom bar wins when both views exist, so the rail's colorSurface is
                    // used only when bottomNavigation is null and a rail is present. With no
                    // navigation view at all, colorSurfaceContainer is used.
                    if (getNavigationView(binding) is NavigationRailView) {
                        theme.resolveAttribute(R.attr.colorSurface, typedValue, true)
                    } else {
                        theme.resolveAttribute(R.attr.colorSurfaceContainer, typedValue, true)
                    }
                    // typedValue.data is used directly as a colour, so the resolved attribute must
                    // be a colour value, not a reference left unresolved.
                    window.navigationBarColor = typedValue.data
                    // Each call is a no-op when the layout has neither a bottom bar nor a rail.
                    getNavigationView(binding)?.setOnItemSelectedListener(SelectionCallback(28, this))

                    getNavigationView(binding)?.setOnItemReselectedListener(ReselectCallback(6))
                    // The items keep their icons' own colours, which tell them apart. A null tint in
                    // the layout would give the default tint.
                    getNavigationView(binding)?.itemIconTintList = null
                    val coroutineScope = LifecycleScopeProvider.lifecycleScope(this)
                    LaunchHelper.launch(coroutineScope, null, StartupTask(this, null, 1), 3)
                    // Registers the native libraries and quits when they cannot be loaded.
                    val libraryNames = arrayOf("ffmpegJNI", "gav1JNI", "thonsi")
                    val loader = NativeLibraries.loader
                    // The assignment is made while holding the loader's monitor, so it is ordered
                    // with any other code that locks the same object.
                    synchronized(loader) {
                        loader.libraries = libraryNames
                    }
                    if (!NativeLibraries.isAvailable()) {
                        // exit ends the whole process at once, so no later lifecycle callbacks
                        // run.
                        Runtime.getRuntime().exit(0)
                    }
                    if(AdsDisabledChecker.isOverlayEnabled(this)) {
                        val rect = Rect()
                        window.decorView.getWindowVisibleDisplayFrame(rect)
                        val overlay = ViewOverlayDrawable(this)
                        // Sized to the window's visible display frame as measured at this point in
                        // onCreate.
                        overlay.setBounds(0, 0, rect.width(), rect.height())
                        val decorView = window.decorView as ViewGroup
                        decorView.overlay.add(overlay)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ViewOverlayDrawable.setupDecorView(decorView)
                        }
                        val viewTreeObserver: ViewTreeObserver = decorView.viewTreeObserver
                        // The overlay listens for scroll, focus, layout, touch-mode and draw
                        // events on the decor view's tree.
                        viewTreeObserver.addOnScrollChangedListener(overlay)
                        viewTreeObserver.addOnGlobalFocusChangeListener(overlay)
                        viewTreeObserver.addOnGlobalLayoutListener(overlay)
                        viewTreeObserver.addOnTouchModeChangeListener(overlay)
                        viewTreeObserver.addOnDrawListener(overlay)
                        val focusedChild: View? = decorView.focusedChild
                        // Seeds the overlay with the focus and touch mode that exist before any
                        // listener fires.
                        if (focusedChild != null) {
                            overlay.inTouchMode = focusedChild.isInTouchMode
                            overlay.onGlobalFocusChanged(null, focusedChild)
                        }
                        // The existing window callback is wrapped together with the overlay, which
                        // keeps its place in the wrapper.
                        window.callback = CallbackWrapper(window.callback, overlay)
                    }
                    // Logged on every onCreate that reaches this point, including recreation after
                    // a configuration change.
                    SessionHolder.analytics.logEvent("screen_view", Bundle())
                    val startupManager = StartupManager.getInstance()
                    startupManager.start(this,
                        ApplicationLoader.adManager.getAppId(), ResultCallback(6))
                    // Reaching the throw below means one of the required views was missing.
                    return
                }
            }
        }
        // getResourceName returns the full name in the form package:id/entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /** Plays the channel at position of the list in the player, with its headers and DRM. */
    fun playChannel(list: List<ContentBean>, position: Int) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        val channel = list[position]
        startActivity(IntentFactory.createIntent(this, channel.link, channel.name, channel.userAgent, channel.cookie, channel.referer, channel.origin, channel.drmScheme, channel.drmLicense, channel.header))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button follows the same first-fragment rule as back, and reports the
        // item as handled even when onBackPressed does nothing.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = stateHolder
        if (holder != null) {
            // Clearing the extras lets the null check in initViewModel hand the next activity
            // instance its own creation extras.
            holder.extras = null
        }
    }
    /**
     * getNavigationView returns the bottom bar when present, otherwise the rail, otherwise null.
     */
    companion object Nav{
        @JvmStatic
        fun getNavigationView(binding: ActivityMainBinding): NavigationBarView? =
            binding.bottomNavigation ?: binding.navigationRail

    }
}
