/*
 * Reacts to scroll-state changes of the dropdown's list and does nothing in onScroll. Each call
 * reads the owner's dismissRunnable, popupWindow and handler fresh, so later changes to the owner
 * take effect.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {

    public final DropdownPopup owner;

    public PopupScrollListener(DropdownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DropdownPopup dropdown = this.owner;
        Runnable dismiss = dropdown.dismissRunnable;
        PopupWindow popup = dropdown.popupWindow;
        // With input mode INPUT_METHOD_NOT_NEEDED the popup stays. Otherwise the queued runnable
        // is cancelled and run at once.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }
            View contentView = popup.getContentView();
            // With no content view, nothing runs. Removing the callback before run means the
            // runnable does not fire a second time later from the handler queue.
            if (contentView != null) {
                dropdown.handler.removeCallbacks(dismiss);
                dismiss.run();
            }
        }
    }
}
