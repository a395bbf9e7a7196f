/*
 * Measures, in pixels, how far a ScrollView, ListView or RecyclerView is scrolled from its top or
 * has left to scroll to its bottom. A ScrollView uses its real scroll position. The two list types
 * estimate hidden content by multiplying one edge child's height by the number of items beyond it,
 * which is exact only when all items share that height. A null view, any other view type, or a
 * list with no attached children yields 0.
 */
package app.scroll2;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动偏移量计算工具
 *
 */
public class ScrollOffsetHelper {

   /**
    * 计算滚动条距离顶部或者底部的滚动距离
    */
   public int getScrollOffset(View sourceView, boolean scrollToTop) {
        if (sourceView == null)
            return 0;

        if (sourceView instanceof ScrollView) {
            if (scrollToTop) {
                //滚动到距离滚动顶部的距离
                return sourceView.getScrollY();
            } else {
                //滚动到距离滚动底部的距离
                ScrollView scrollView = (ScrollView) sourceView;
                View view = scrollView.getChildAt(0);
                // Content bottom minus the viewport's lower edge, e.g. child bottom 2000, height
                // 800 and scrollY 500 give 700 pixels still below.
                return view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        }

        if (sourceView instanceof ListView) {
            ListView listView = (ListView) sourceView;
            // With no attached children there is no item to measure, so control falls through to
            // the final return of 0.
            if (listView.getChildCount() > 0) {
                ListAdapter adapter = listView.getAdapter();
                //如果没有适配器，则不会滚动,也就不存在滚动偏移量了
                if (adapter == null) {
                    return 0;
                }

                if (scrollToTop) {
                    //滚动到距离滚动顶部偏移量
                    //判断第一个item是否完全暴露在屏幕上，如果没有的话，计算item不可见的高度
                    View firstChildView = listView.getChildAt(0);
                    // E.g. position 3, item height 100 and top -40 give 300 + 40 = 340 pixels
                    // scrolled past.
                    return firstChildView.getHeight() * listView.getFirstVisiblePosition() - firstChildView.getTop();
                } else {
                    //滚动到距离滚动底部的偏移量
                    //判断最后一个item是否完全显示出来，如果没有的话，计算不可视区域的偏移
                    View lastChildView = listView.getChildAt(listView.getChildCount() - 1);
                    int lastPositionBottom = lastChildView.getBottom();
                    int listViewBottom = listView.getHeight();
                    // E.g. 20 items, last visible 9, height 100, bottom 1030 and list height 1000
                    // give 1000 + 30 = 1030 pixels remaining.
                    return lastChildView.getHeight() * (adapter.getCount() - listView.getLastVisiblePosition() - 1) + lastPositionBottom - listViewBottom;
                }
            }
        }

        if (sourceView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) sourceView;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                //如果没有适配器，则不会滚动,也就不存在滚动偏移量了
                if (adapter == null) {
                    return 0;
                }

                if (scrollToTop) {
                    //滚动到距离滚动顶部偏移量
                    //判断第一个item是否完全暴露在屏幕上，如果没有的话，计算item不可见的高度
                    View firstChildView = recyclerView.getChildAt(0);
                    // Decorated height includes item decoration insets, so dividers and offsets
                    // count toward the estimate.
                    int childHeight = layoutManager.getDecoratedMeasuredHeight(firstChildView);
                    // The layout position of the first attached child is used as the number of
                    // items scrolled above it.
                    int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstChildView);
                    return childHeight * firstVisibleItemPosition - layoutManager.getDecoratedTop(firstChildView);
                } else {
                    //滚动到距离滚动底部的偏移量
                    //判断最后一个item是否完全显示出来，如果没有的话，计算不可视区域的偏移
                    View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    int childHeight = layoutManager.getDecoratedMeasuredHeight(lastChildView);
                    int lastPositionBottom = layoutManager.getDecoratedBottom(lastChildView);
                    int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(lastChildView);
                    int recyclerViewBottom = recyclerView.getHeight();
                    // Same formula as the ListView branch, using decorated bounds and layout
                    // positions instead.
                    return childHeight * (adapter.getItemCount() - lastVisibleItemPosition - 1) + lastPositionBottom - recyclerViewBottom;
                }
            }
        }

        return 0;
    }
}
