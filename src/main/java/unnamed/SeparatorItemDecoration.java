/*
 * Draws a divider under selected rows and reserves its height as a bottom offset, so it sits in
 * the gap rather than over the next row. shouldDrawDivider decides for each attached child. The
 * holder must be a DividerItemHolder with hasDivider set. The next attached child's holder must
 * also be a DividerItemHolder with dividerBelow set. For the last attached child, drawAfterLast
 * decides instead. onDraw and getItemOffsets use the same test, so the reserved space and the
 * drawing stay in step.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SeparatorItemDecoration extends ItemDecorationBase {

    public Drawable divider;
    public int dividerHeight;
    public final DecorationAdapter adapter;
    public boolean drawAfterLast;

    public SeparatorItemDecoration(DecorationAdapter adapter) {
        this.adapter = adapter;
        this.drawAfterLast = true;
    }

    public final boolean shouldDrawDivider(View view, RecyclerView recycler_view) {
        ItemViewHolder mViewHolder = recycler_view.i(view);
        if (!(mViewHolder instanceof DividerItemHolder)) {
            return false;
        }
        DividerItemHolder holder = (DividerItemHolder) mViewHolder;
        if (!holder.hasDivider) {
            return false;
        }
        boolean flag = this.drawAfterLast;
        int childIndex = recycler_view.indexOfChild(view);
        // Counts attached child views, not adapter positions. The bottom row on screen takes this
        // branch even when more items follow below it.
        if (childIndex >= recycler_view.getChildCount() - 1) {
            return flag;
        }
        ItemViewHolder childViewHolder = recycler_view.i(recycler_view.getChildAt(childIndex + 1));
        return childViewHolder instanceof DividerItemHolder && ((DividerItemHolder) childViewHolder).dividerBelow;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recycler_view) {
        // A null divider draws nothing, but getItemOffsets still reserves dividerHeight for the
        // rows that pass the test.
        if (this.divider != null) {
            int childCount = recycler_view.getChildCount();
            int width = recycler_view.getWidth();
            for (int i = 0; i < childCount; i++) {
                View childAt = recycler_view.getChildAt(i);
                if (shouldDrawDivider(childAt, recycler_view)) {
                    // getY includes translation, so the divider follows a row while it animates.
                    // For example, a row at y 100 with height 48 and dividerHeight 2 gets bounds
                    // from (0, 148) to (width, 150).
                    int childY = (int) childAt.getY() + childAt.getHeight();
                    this.divider.setBounds(0, childY, width, this.dividerHeight + childY);
                    this.divider.draw(canvas);
                }
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView) {
        if (shouldDrawDivider(view, recyclerView)) {
            // Only the bottom offset is set. The other sides keep whatever the rect already holds.
            rect.bottom = this.dividerHeight;
        }
    }
}
