/*
 * Collects the settings for building an alert dialog: title, message, icon, buttons and their
 * listeners, a custom view, and list items with single- or multi-choice state. Fields are public
 * and set directly by callers; only the context and the inflater are fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;

    public final LayoutInflater inflater;

    public int layoutResId = 0;

    public Drawable icon;

    public CharSequence title;

    public View titleView;

    public CharSequence message;

    public CharSequence positiveButtonText;

    public DialogInterface.OnClickListener positiveButtonListener;

    public CharSequence negativeButtonText;

    public DialogInterface.OnClickListener negativeButtonListener;

    public boolean cancelable;

    public View customView;

    public boolean useDefaultLayout;

    public boolean isMultiChoice;

    public ListAdapter adapter;

    public DialogInterface.OnKeyListener cursor;

    public CharSequence[] items;

    public DialogInterface.OnClickListener itemListener;

    /**
     * Starts at -1, which is below any valid item index.
     */
    public int checkedItem = -1;

    public boolean[] checkedItems;

    public DialogInterface.OnMultiChoiceClickListener listViewHandler;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        this.useDefaultLayout = true;
        // The inflater comes from the themed context, so views inflated through it take on that
        // theme.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
