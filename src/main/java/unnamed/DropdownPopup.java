/*
 * Groups a popup window with a handler and a runnable; all three are public fields that nothing
 * here sets.
 */
package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/** A dropdown list shown in a popup window; PopupScrollListener dismisses it on drag. */
public class DropdownPopup {
    public PopupWindow popupWindow;
    public Handler handler;
    public Runnable dismissRunnable;
}
