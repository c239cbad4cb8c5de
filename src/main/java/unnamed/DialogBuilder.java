/*
 * Builds an alert dialog in two phases: chained setters only store values in one AlertParams, and
 * create() copies them into a new DialogHandle's controller. The params context wraps the resolved
 * theme, while the raw theme value is kept for the dialog itself. create applies the title or
 * custom title, icon, message, buttons, an optional list with its adapter and choice mode, a
 * custom view, cancel behaviour and a key listener, so every setter must run before create.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class DialogBuilder {
    public final AlertParams params;
    /**
     * The theme argument as given, before resolution; create passes it to DialogHandle while
     * params.context wraps the resolved theme.
     */
    public final int theme;

    public Context getContext() {
        return this.params.context;
    }

    public DialogBuilder(final Context context) {
        // Delegates with the theme resolved for 0; the two-argument constructor resolves that
        // value again for the wrapper context.
        this(context, DialogHandle.resolveTheme(context, 0));
    }

    public DialogBuilder setNegativeButton(final int n, final DialogInterface.OnClickListener onClickListener) {
        final AlertParams params = this.params;
        // The string resource is read at once through the themed context, so n must be a valid
        // resource id.
        params.negativeButtonText = params.context.getText(n);
        params.negativeButtonListener = onClickListener;
        return this;
    }

    public DialogBuilder setNegativeButtonWithListener(final CharSequence negativeButtonText, final DialogClickListener onClickListener) {
        final AlertParams params = this.params;
        params.negativeButtonText = negativeButtonText;
        params.negativeButtonListener = onClickListener;
        return this;
    }

    public DialogBuilder(final Context context, final int theme) {
        this.params = new AlertParams(new ContextThemeWrapper(context, DialogHandle.resolveTheme(context, theme)));
        this.theme = theme;
    }

    public DialogBuilder setPositiveButton(final int n, final DialogInterface.OnClickListener onClickListener) {
        final AlertParams params = this.params;
        params.positiveButtonText = params.context.getText(n);
        params.positiveButtonListener = onClickListener;
        return this;
    }

    public DialogHandle create() {
        final AlertParams params = this.params;
        final ContextThemeWrapper context = params.context;
        final ContextThemeWrapper context2 = params.context;
        final int theme = this.theme;
        final DialogHandle dialog = new DialogHandle(context, theme);
        final View titleView = params.titleView;
        final DialogController e = dialog.controller;
        // A custom title view replaces the whole title, icon and icon-resource handling below;
        // none of those params apply when it is set.
        if (titleView != null) {
            e.customTitleView = titleView;
        }
        else {
            final CharSequence title = params.title;
            if (title != null) {
                e.title = title;
                final TextView titleTextView = e.titleTextView;
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }
            final Drawable icon = params.icon;
            // Stores the drawable and resets iconId; an already created icon view is made visible
            // (0 is View.VISIBLE) and updated.
            if (icon != null) {
                e.icon = icon;
                e.iconId = 0;
                final ImageView iconView = e.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    e.iconView.setImageDrawable(icon);
                }
            }
            final int layoutResId = params.layoutResId;
            // Applied after the drawable, so a non-zero layoutResId wins: the drawable is cleared
            // and the id is shown through setImageResource.
            if (layoutResId != 0) {
                e.icon = null;
                e.iconId = layoutResId;
                final ImageView iconView2 = e.iconView;
                if (iconView2 != null) {
                    if (layoutResId != 0) {
                        iconView2.setVisibility(0);
                        e.iconView.setImageResource(e.iconId);
                    }
                    else {
                        iconView2.setVisibility(8);
                    }
                }
            }
        }
        final CharSequence message = params.message;
        if (message != null) {
            e.message = message;
            final TextView messageTextView = e.messageTextView;
            if (messageTextView != null) {
                messageTextView.setText(message);
            }
        }
        final CharSequence positiveButtonText = params.positiveButtonText;
        if (positiveButtonText != null) {
            // -1 and -2 are the DialogInterface positive and negative button ids; each button is
            // added only when its text is set.
            e.setButton(-1, positiveButtonText, params.positiveButtonListener);
        }
        final CharSequence negativeButtonText = params.negativeButtonText;
        if (negativeButtonText != null) {
            e.setButton(-2, negativeButtonText, params.negativeButtonListener);
        }
        // A list is built when either items or an adapter is set, inflated from the controller's
        // listLayout.
        if (params.items != null || params.adapter != null) {
            final AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView)params.inflater.inflate(e.listLayout, null);
            ListAdapter adapter;
            // Multi-choice builds a MultiChoiceAdapter from items; otherwise cancelable picks the
            // single-choice row layout over the plain one, and a supplied adapter takes precedence
            // over a ListItemAdapter built on android.R.id.text1.
            if (params.isMultiChoice) {
                adapter = new MultiChoiceAdapter(params, context2, e.multiChoiceItemLayout, params.items, alertController$RecycleListView);
            }
            else {
                int listItemLayout;
                if (params.cancelable) {
                    listItemLayout = e.singleChoiceLayout;
                }
                else {
                    listItemLayout = e.listItemLayout;
                }
                adapter = params.adapter;
                if (adapter == null) {
                    adapter = new ListItemAdapter(context2, listItemLayout, android.R.id.text1, params.items);
                }
            }
            e.adapter = adapter;
            e.checkedItem = params.checkedItem;
            // itemListener wins over listViewHandler; with neither set, rows get no click handler.
            if (params.itemListener != null) {
                alertController$RecycleListView.setOnItemClickListener(new ItemClickHandler(params, e));
            }
            else if (params.listViewHandler != null) {
                alertController$RecycleListView.setOnItemClickListener(new MultiChoiceClickHandler(params, alertController$RecycleListView, e));
            }
            // 1 and 2 are the ListView single and multiple choice modes; cancelable is checked
            // first, so it wins when both flags are set.
            if (params.cancelable) {
                alertController$RecycleListView.setChoiceMode(1);
            }
            else if (params.isMultiChoice) {
                alertController$RecycleListView.setChoiceMode(2);
            }
            e.listView = alertController$RecycleListView;
        }
        final View customView = params.customView;
        if (customView != null) {
            e.view = customView;
            e.viewSpacingSpecified = false;
        }
        // useDefaultLayout decides whether the dialog can be cancelled, and only when true also
        // enables cancelling by a touch outside.
        dialog.setCancelable(params.useDefaultLayout);
        if (params.useDefaultLayout) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The built dialog starts with no cancel or dismiss listener.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        final Cursor2 cursor = params.cursor;
        if (cursor != null) {
            // The cursor becomes the key listener only when it is set.
            dialog.setOnKeyListener(cursor);
        }
        return dialog;
    }

    /**
     * Unlike the other setters this returns nothing, so it ends a call chain.
     */
    public void setMessage(final CharSequence message) {
        this.params.message = message;
    }

    public DialogBuilder setPositiveButtonText(final CharSequence positiveButtonText, final DialogInterface.OnClickListener positiveButtonListener) {
        final AlertParams params = this.params;
        params.positiveButtonText = positiveButtonText;
        params.positiveButtonListener = positiveButtonListener;
        return this;
    }

    public DialogBuilder setTitle(final CharSequence title) {
        this.params.title = title;
        return this;
    }

    public DialogBuilder setView(final View customView) {
        this.params.customView = customView;
        return this;
    }

    public DialogBuilder setIcon(final Drawable icon) {
        this.params.icon = icon;
        return this;
    }
}
