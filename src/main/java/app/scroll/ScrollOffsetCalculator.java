/*
 * Estimates how many pixels a scrollable view can still move in one direction, for a ScrollView,
 * ListView or RecyclerView. Sliding down measures the distance left below the viewport, and
 * sliding up measures the distance already scrolled from the top. Lists without per-item offsets
 * are estimated by multiplying an item count by one visible item's height. Any other view type, or
 * a list with no children, yields 0.
 */
package app.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {
    /**
     * Each type check runs in turn without else. A ScrollView sliding down falls through the
     * ListView and RecyclerView checks, which fail, and reaches the final return.
     */
    public int computeScrollOffset(View scrollableView, boolean isSlidingUp) {
        int offset = 0;
        // view不存在
        if (scrollableView == null) {
            return 0;
        }
        // 竖向滚动
        if (scrollableView instanceof ScrollView) {
            // 向下滑动
            if (!isSlidingUp) {
                ScrollView scrollView = (ScrollView) scrollableView;
                // 子元素的底部视图，包括上下padding和子元素的高度
                View child = scrollView.getChildAt(0);
                // Example: child bottom 3000, height 1000, scrollY 500 gives 1500 pixels left
                // below.
                offset = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            } else {
                // For a ScrollView the distance back to the top is exactly its scrollY.
                return scrollableView.getScrollY();
            }
        }
        // ListView
        if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            // With no children the offset stays 0. A missing adapter returns 0 directly, because
            // its count is needed below.
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }
                // 向下滑动
                if (!isSlidingUp) {
                    View lastVisibleItem = listView.getChildAt(listView.getChildCount() - 1);
                    int count = listView.getAdapter().getCount();
                    int lastItemPosition = listView.getLastVisiblePosition();
                    int lastBottom = lastVisibleItem.getBottom();
                    int listViewBottom = listView.getHeight();
                    // Assumes every unseen item is as tall as the last visible one. Example: count
                    // 20, last position 9, height 100, lastBottom 1050, list height 1000 gives
                    // 1050.
                    int lastItemCanScrollHeight = (count - lastItemPosition - 1) * lastVisibleItem.getHeight() + lastBottom - listViewBottom;
                    offset = lastItemCanScrollHeight;
                } else {
                    // 向上滑动
                    View firstVisibleItem = listView.getChildAt(0);
                    int topItemPosition = listView.getFirstVisiblePosition();
                    int itemHeight = firstVisibleItem.getHeight();
                    // Assumes all earlier items share the first visible item's height. Example:
                    // position 3, height 100, top -40 gives 340.
                    offset = topItemPosition * itemHeight - firstVisibleItem.getTop();
                }
            }
        }
        // Uses the layout manager's decorated sizes, so item decoration insets count toward the
        // distance.
        if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return 0;
                }
                // 向下滑动
                if (!isSlidingUp) {
                    View lastVisibleItem = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    int count = recyclerView.getAdapter().getItemCount();
                    // Uses the layout position, not the adapter position, to count the items still
                    // below.
                    int lastItemPosition = recyclerView.getChildLayoutPosition(lastVisibleItem);
                    int lastItemCanViewHeight = layoutManager.getDecoratedBottom(lastVisibleItem);
                    int listViewBottom = recyclerView.getHeight();
                    // Assumes every item after the last visible one is as tall as it, as in the
                    // ListView branch.
                    int lastItemCanScrollHeight = (count - lastItemPosition - 1) * layoutManager.getDecoratedMeasuredHeight(lastVisibleItem) + lastItemCanViewHeight - listViewBottom;
                    offset = lastItemCanScrollHeight;
                } else {
                    // 向上滑动
                    View firstVisibleItem = recyclerView.getChildAt(0);
                    int topItemPosition = recyclerView.getChildLayoutPosition(firstVisibleItem);
                    int itemHeight = layoutManager.getDecoratedMeasuredHeight(firstVisibleItem);
                    // Example: position 2, decorated height 120, decorated top -30 gives 270.
                    offset = topItemPosition * itemHeight - layoutManager.getDecoratedTop(firstVisibleItem);
                }
            }
        }
        // A list with no children, or a view that is none of the three types, returns the initial
        // 0.
        return offset;
    }

}
