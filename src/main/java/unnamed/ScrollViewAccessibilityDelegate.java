/*
 * Tailors accessibility data for a host view according to the type given at construction. Types 0
 * and 2 strip collection info, type 1 marks the node not scrollable, and any type not handled
 * hides the node from the user. Type 3 presents a NestedScrollView as a plain ScrollView: it
 * reports scroll state in events, advertises up and down actions only where movement is possible,
 * and carries out those actions by paging one visible screen at a time.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends BaseDelegate {
    /**
     * Fixed at construction; each override switches on it, and only type 3 alters events and
     * actions.
     */
    public final int type;

    public ScrollViewAccessibilityDelegate(int i) {
        this.type = i;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        int i = this.type;
        switch (i) {
            case 3:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView nsv = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                int scrollRange = nsv.getScrollRange();
                // A view with zero scroll range is reported as not scrollable.
                event.setScrollable(scrollRange > 0);
                event.setScrollX(nsv.getScrollX());
                event.setScrollY(nsv.getScrollY());
                event.setMaxScrollX(nsv.getScrollX());
                event.setMaxScrollY(scrollRange);
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        int i = this.type;
        switch (i) {
            case 0:
                {
                    AccessibilityNodeInfo nodeInfo = info.info;
                    this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                    nodeInfo.setCollectionInfo(null);
                    return;
                }
            case 1:
                this.delegate.onInitializeAccessibilityNodeInfo(host, info.info);
                info.setScrollable(false);
                return;
            case 2:
                {
                    AccessibilityNodeInfo nodeInfo = info.info;
                    this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                    nodeInfo.setCollectionInfo(null);
                    return;
                }
            case 3:
                this.delegate.onInitializeAccessibilityNodeInfo(host, info.info);
                NestedScrollView nsv = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());
                // A disabled view, or one with nothing to scroll, keeps the ScrollView class name
                // but gets neither the scrollable flag nor any actions.
                if (!nsv.isEnabled() || nsv.getScrollRange() <= 0) {
                    return;
                }
                info.setScrollable(true);
                // Up is offered only when scrolled away from the top; for example, with range 500
                // and scrollY 0, only the down actions are added.
                if (nsv.getScrollY() > 0) {
                    info.addAction(AccessibilityAction.SCROLL_UP);
                    info.addAction(AccessibilityAction.SCROLL_UP_ACTION);
                }
                // Down is offered until scrollY reaches the scroll range, so at scrollY 500 of 500
                // only the up actions remain.
                if (nsv.getScrollY() < nsv.getScrollRange()) {
                    info.addAction(AccessibilityAction.SCROLL_DOWN);
                    info.addAction(AccessibilityAction.SCROLL_DOWN_ACTION);
                    return;
                }
                return;
            default:
                {
                    AccessibilityNodeInfo nodeInfo = info.info;
                    this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                    nodeInfo.setVisibleToUser(false);
                    return;
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.type) {
            case 3:
                // The base delegate gets the first chance; paging runs only when it has not
                // handled the action.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                NestedScrollView nsv = (NestedScrollView) host;
                if (!nsv.isEnabled()) {
                    return false;
                }
                int height = nsv.getHeight();
                Rect rect = new Rect();
                // Pages by the visible height when the view has no transform and part of it is on
                // screen, so a partly hidden view does not skip content.
                if (nsv.getMatrix().isIdentity() && nsv.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // 8192 and 4096 are the platform's ACTION_SCROLL_BACKWARD and
                // ACTION_SCROLL_FORWARD, accepted alongside the newer action ids.
                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                    // One page is the height minus vertical padding; with height 1000 and padding
                    // 50 top and bottom the step is 900, so from scrollY 400 the target clamps to
                    // 0 and the view scrolls by -400.
                    int step = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
                    int max = Math.max(nsv.getScrollY() - step, 0);
                    // Returning false at the top tells the caller nothing moved.
                    if (max == nsv.getScrollY()) return false;
                    // Subtracting scrollX also brings any horizontal offset back to 0.
                    nsv.smoothScrollBy(0 - nsv.getScrollX(), max - nsv.getScrollY(), true);
                    return true;
                } else if (action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
                    int step = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
                    // Clamped to the range; with range 2000, scrollY 1500 and step 900, the target
                    // is 2000 and the view scrolls by 500.
                    int min = Math.min(nsv.getScrollY() + step, nsv.getScrollRange());
                    if (min == nsv.getScrollY()) return false;
                    nsv.smoothScrollBy(0 - nsv.getScrollX(), min - nsv.getScrollY(), true);
                    return true;
                } else {
                    return false;
                }
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
