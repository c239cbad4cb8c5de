/*
 * Drives the home screen: it inflates fragment_home into a FragmentHomeBinding, fills the user
 * agent and DRM dropdowns from stored preferences, and adds a menu that navigates to the streaming
 * history screen. onViewCreated reads binding, so it relies on createBinding having found every
 * required child view. The chosen values are kept in the two public fields. Each dropdown listener
 * and the play button listener is given this fragment, so those fields are reachable from them.
 * The view model is held lazily in viewModelLazy, keyed by the StreamDao class.
 */
package com.dorbelix.leone.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.navigation.ActionOnlyNavDirections
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.ClassRegistry
import unnamed.CommonUtils
import unnamed.DropdownAdapter
import unnamed.DispatchingLambda
import unnamed.FragmentClickListener
import unnamed.FragmentHomeBinding
import unnamed.LayoutBinding
import unnamed.LazyFactory
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.core.view.MenuProvider
import unnamed.OwnerLambda
import unnamed.PlayerPresets
import unnamed.PresetItemClickListener
import unnamed.ProducerLambda
import unnamed.StreamDao
import unnamed.UserAgentOptions
import unnamed.ViewModelHolder

/**
 * The fragment is its own MenuProvider, so one instance both inflates the menu and handles its
 * item clicks.
 */
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), MenuProvider {

    /**
     * Set from the stored defaults in onViewCreated. The user agent dropdown's listener also receives
     * this fragment.
     */
    @JvmField
    var selectedUserAgent: String? = null
    /**
     * Name of the chosen DRM scheme, read from PlayerPresets.drmTypes at the stored default index
     * when the view is created.
     */
    @JvmField
    var selectedDrmScheme: String? = null
    /**
     * Built once in init; ViewModelHolder gets the StreamDao class and three producers that all
     * wrap the same owner object.
     */
    @JvmField
    val viewModelLazy: ViewModelHolder

    init {
        // Lazy holder for the screen's view model
        val producer = ProducerLambda(18, this)
        // The same owner object is passed to both OwnerLambda instances and to the factory
        // producer below.
        val owner = LazyFactory.lazyOf<Any>(3, ProducerLambda(19, producer))
        val viewModelClass = ClassRegistry.factory.classOf(StreamDao::class.java)
        val firstProducer = OwnerLambda(owner, 8)
        val secondProducer = OwnerLambda(owner, 9)
        val factoryProducer = DispatchingLambda(6, this, owner)
        viewModelLazy = ViewModelHolder(viewModelClass, firstProducer, factoryProducer, secondProducer)
    }

    /**
     * Sets the activity title back to the app name on every resume, since the local media screens
     * in this app set their own titles.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle(requireContext().getString(R.string.app_name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to the view lifecycle at RESUMED adds the menu only while the view is
        // resumed and removes it when that state is left or the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, LifecycleState.RESUMED)

        val userAgentNames = UserAgentOptions.names
        binding.uaButton.setAdapter(DropdownAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, userAgentNames))
        // The stored key indexes the name list; passing false to setText shows that name without
        // filtering the dropdown.
        binding.uaButton.setText(userAgentNames[AppPreferences.getUaDefaultKey()], false)
        // The same key picks the agent value: 7 takes the stored custom agent, and any other key
        // indexes PlayerPresets.userAgents, so a key of 2 yields userAgents[2].
        // UserAgentOptions.names and PlayerPresets.userAgents must therefore line up index by
        // index.
        selectedUserAgent = if (7 == AppPreferences.getUaDefaultKey()) AppPreferences.getCustomAgent() else PlayerPresets.userAgents[AppPreferences.getUaDefaultKey()]

        val drmSchemes = PlayerPresets.drmTypes
        binding.drmButton.setAdapter(DropdownAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, drmSchemes))
        // The DRM default is read through the delegated preference and converted with toInt() to
        // index drmTypes. The next line repeats the same lookup, so the shown text and
        // selectedDrmScheme name the same entry.
        binding.drmButton.setText(drmSchemes[AppPreferences.drmDefault.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[5]).toInt()], false)
        selectedDrmScheme = drmSchemes[AppPreferences.drmDefault.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[5]).toInt()]

        // Both dropdowns use the same listener class, told apart only by the second argument: 0
        // for user agent and 1 for DRM.
        binding.uaButton.setOnItemClickListener(PresetItemClickListener(this, 0))
        binding.drmButton.setOnItemClickListener(PresetItemClickListener(this, 1))

        // The play button's listener also receives this fragment, from which the selected user
        // agent and DRM scheme fields are reachable.
        binding.play.setOnClickListener(FragmentClickListener(2, this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        // Inflated without attaching to the container; for a fragment's view, attaching is left to
        // the fragment machinery.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.drm_button
        val drmButton = CommonUtils.findChildViewById(view, R.id.drm_button) as AutoCompleteTextView?
        if (drmButton != null) {
            missingId = R.id.i_cookie
            val cookieInput = CommonUtils.findChildViewById(view, R.id.i_cookie) as TextInputEditText?
            if (cookieInput != null) {
                missingId = R.id.i_drm
                val drmInput = CommonUtils.findChildViewById(view, R.id.i_drm) as TextInputEditText?
                if (drmInput != null) {
                    missingId = R.id.i_origin
                    val originInput = CommonUtils.findChildViewById(view, R.id.i_origin) as TextInputEditText?
                    if (originInput != null) {
                        missingId = R.id.i_referer
                        val refererInput = CommonUtils.findChildViewById(view, R.id.i_referer) as TextInputEditText?
                        if (refererInput != null) {
                            missingId = R.id.i_url
                            val urlInput = CommonUtils.findChildViewById(view, R.id.i_url) as TextInputEditText?
                            if (urlInput != null) {
                                missingId = R.id.play
                                val playButton = CommonUtils.findChildViewById(view, R.id.play) as FloatingActionButton?
                                if (playButton != null) {
                                    missingId = R.id.t_cookie
                                    // The five TextInputLayout children are checked only for
                                    // presence; none of them is passed into the binding.
                                    if ((CommonUtils.findChildViewById(view, R.id.t_cookie) as TextInputLayout?) != null) {
                                        missingId = R.id.t_drm
                                        if ((CommonUtils.findChildViewById(view, R.id.t_drm) as TextInputLayout?) != null) {
                                            missingId = R.id.t_origin
                                            if ((CommonUtils.findChildViewById(view, R.id.t_origin) as TextInputLayout?) != null) {
                                                missingId = R.id.t_referer
                                                if ((CommonUtils.findChildViewById(view, R.id.t_referer) as TextInputLayout?) != null) {
                                                    missingId = R.id.t_url
                                                    if ((CommonUtils.findChildViewById(view, R.id.t_url) as TextInputLayout?) != null) {
                                                        missingId = R.id.ua_button
                                                        val uaButton = CommonUtils.findChildViewById(view, R.id.ua_button) as AutoCompleteTextView?
                                                        if (uaButton != null) {
                                                            // The root is cast to FrameLayout, so fragment_home
                                                            // must have a FrameLayout root or this throws
                                                            // ClassCastException.
                                                            return FragmentHomeBinding(
                                                                view as FrameLayout, drmButton, cookieInput, drmInput,
                                                                originInput, refererInput, urlInput, playButton, uaButton
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the last lookup tried, so the message names the first view that was
        // missing. For example, a layout without i_drm reports that resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_home_md2, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    /**
     * Returns true only for the streaming history item, which consumes the click; any other id
     * returns false so other menu handlers can take it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.action_streaming_history -> {
                // ActionOnlyNavDirections carries just the action id and no arguments.
                navigate(
                    ActionOnlyNavDirections(R.id.action_homeFragment_to_streamingHistoryFragment)
                )
                true
            }

            else -> false
        }

    override fun onMenuClosed(menu: Menu) {}
}
