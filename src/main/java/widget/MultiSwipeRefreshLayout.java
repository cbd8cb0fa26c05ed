/*
 * A SwipeRefreshLayout whose pull check looks at a chosen set of child ids instead of its single
 * direct child.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh that waits while any of the given children can still scroll up. */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Empty by default, so canChildScrollUp reports false and a pull is always allowed until ids
     * are set.
     */
    public int[] swipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        swipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        for (int id : swipeableChildren) {
            // Direction -1 asks about scrolling up. Each id must name a view inside this layout,
            // and the first one that can still scroll stops the refresh gesture.
            if (findViewById(id).canScrollVertically(-1))
                return true;
        }
        return false;
    }
}
