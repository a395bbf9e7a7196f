/*
 * Drives PagingHelper, bound to a quick adapter with a load-more module and a SwipeRefreshLayout,
 * and checks how each page result moves pageIndex, the adapter list and the load-more status.
 * refreshTo is the shared setup: bind, seed a placeholder row, refresh, show the spinner, then
 * deliver the first page. In these tests 48 items act as a full page and 5 or 10 as a short one. A
 * full page advances the index, and a short one ends loading.
 */
package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PagingHelperTest {
    /**
     * LoadMoreModule gives the adapter the loadMoreModule that the helper drives. convert does
     * nothing because only the data list and load-more state are checked.
     */
    class Adapter : BaseQuickAdapter<Int, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Int) {}
    }

    private val adapter = Adapter()
    private val swipe by lazy { SwipeRefreshLayout(RuntimeEnvironment.getApplication()) }
    private val helper = PagingHelper<Int>()
    private val more get() = adapter.loadMoreModule
    private fun page(n: Int) = List(n) { it }

    private fun refreshTo(items: Int) {
        helper.bind(adapter, swipe) {}
        // The placeholder row -1 shows whether the first page replaces the list or is appended to
        // it, since the test then expects exactly page(48).
        adapter.setList(listOf(-1))
        var asked = false
        // refresh must call its loader with load-more already switched off. asked records that
        // state at the moment of the call.
        helper.refresh { asked = !more.isEnableLoadMore }
        assertTrue(asked)
        helper.showRefreshing()
        assertTrue(swipe.isRefreshing)
        // Delivering the first page must also stop the spinner.
        helper.onDataLoaded(page(items), items)
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun fullPagesReplaceThenAppendAndAdvance() {
        refreshTo(48)
        assertEquals(page(48), adapter.data)
        assertEquals(2, helper.pageIndex)
        // Once the first page is in, showRefreshing no longer turns the spinner on.
        helper.showRefreshing()
        assertFalse(swipe.isRefreshing)
        // A second full page is appended, giving 96 rows, and the index moves from 2 to 3.
        helper.onDataLoaded(page(48), 48)
        assertEquals(96, adapter.data.size)
        assertEquals(3, helper.pageIndex)
        assertEquals(LoadMoreStatus.Complete, more.loadMoreStatus)
        // A 5-item page is short, so the index stays 3 and the status becomes End. Unlike a short
        // first page, the end footer stays visible.
        helper.onDataLoaded(page(5), 5)
        assertEquals(3, helper.pageIndex)
        assertEquals(LoadMoreStatus.End, more.loadMoreStatus)
        assertFalse(more.isLoadEndMoreGone)
        // refresh resets the index to 1 even after the end was reached.
        helper.refresh {}
        assertEquals(1, helper.pageIndex)
    }

    @Test
    fun shortFirstPageEndsWithEndHidden() {
        refreshTo(10)
        assertEquals(1, helper.pageIndex)
        assertEquals(LoadMoreStatus.End, more.loadMoreStatus)
        assertTrue(more.isLoadEndMoreGone)
    }

    @Test
    fun failureMarksLoadMoreFailed() {
        refreshTo(48)
        // The spinner is set by hand so the test can see onLoadFailed turn it off.
        swipe.isRefreshing = true
        helper.onLoadFailed()
        assertEquals(LoadMoreStatus.Fail, more.loadMoreStatus)
        assertFalse(swipe.isRefreshing)
    }
}
