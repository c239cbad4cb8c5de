/*
 * Shows the update screen, filled from an UpdateBean read from the launching intent. The layout is
 * bound by hand through nested lookups that throw on the first absent view. The exception names
 * that view's resource. Without update data, the layout's defaults stay as inflated. With data,
 * the header text is replaced and the changelog shows the bean's note. The button is also made
 * visible, and its click goes to a ClickListener2 that holds the bean.
 */
package com.dorbelix.leone.ui.update

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.UpdateBean
import com.google.android.material.button.MaterialButton
import unnamed.BaseActivity
import unnamed.CommonUtils
import unnamed.IntentExtras
import unnamed.UpdateBinding
import unnamed.ClickListener2
import androidx.core.widget.NestedScrollView

class UpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_update, null, false)
        // missingId is moved forward before each lookup, so the exception names the view that was
        // not found.
        var missingId = R.id.changelogTextView
        val changelog = CommonUtils.findChildViewById(view, R.id.changelogTextView) as TextView?
        if (changelog != null) {
            missingId = R.id.changelogTitleTextView
            // The title and header image are only checked to exist. UpdateBinding keeps just the
            // changelog, header and button.
            if ((CommonUtils.findChildViewById(view, R.id.changelogTitleTextView) as TextView?) != null) {
                missingId = R.id.headerImageView
                if ((CommonUtils.findChildViewById(view, R.id.headerImageView) as ImageView?) != null) {
                    missingId = R.id.headerTextView
                    val header = CommonUtils.findChildViewById(view, R.id.headerTextView) as TextView?
                    if (header != null) {
                        missingId = R.id.update_button
                        val button = CommonUtils.findChildViewById(view, R.id.update_button) as MaterialButton?
                        if (button != null) {
                            val updateBinding = UpdateBinding(view as NestedScrollView, changelog, header, button)
                            setContentView(updateBinding.root)
                            binding = updateBinding

                            // A null intent gives a null update, which leaves the screen unfilled.
                            val update = intent?.let {
                                // On API 34 and above, IntentExtras does the lookup. Older levels
                                // use the untyped getParcelableExtra with a safe cast, which gives
                                // null for any other type.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    IntentExtras.getUpdateData(it) as UpdateBean?
                                } else {
                                    @Suppress("DEPRECATION")
                                    it.getParcelableExtra<Parcelable>("updateData") as? UpdateBean
                                }
                            }

                            update?.let {
                                updateBinding.header.setText(R.string.update_available_header)
                                // The button is made visible only here. Without update data, it
                                // keeps the visibility the layout declares.
                                updateBinding.button.visibility = View.VISIBLE
                                updateBinding.changelog.text = it.note
                                updateBinding.button.setOnClickListener(ClickListener2(5, this, it))
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
