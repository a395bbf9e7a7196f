/*
 * Robolectric checks that ScrollOffsetCalculator and app.scroll2's ScrollOffsetHelper give the
 * same offsets for a ScrollView, a ListView and a RecyclerView. The true flag asks for the
 * distance scrolled past the top, and false for the content left below the viewport.
 */
package app.scroll

import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll2.ScrollOffsetHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Views 1000px tall, placed 200px down their parent, over 20 rows (or content) of 100px each. */
@RunWith(RobolectricTestRunner::class)
class ScrollOffsetTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    private fun layout(v: View) {
        v.measure(makeMeasureSpec(500, EXACTLY), makeMeasureSpec(1000, EXACTLY))
        v.layout(0, 200, 500, 1200)
    }

    private fun assertOffsets(v: View, up: Int, down: Int) {
        assertEquals(listOf(up, down), listOf(true, false).map { ScrollOffsetCalculator().computeScrollOffset(v, it) })
        assertEquals(listOf(up, down), listOf(true, false).map { ScrollOffsetHelper().getScrollOffset(v, it) })
    }

    @Test
    fun scrollView() {
        val sv = ScrollView(ctx).apply { addView(View(ctx).apply { minimumHeight = 2000 }) }
        layout(sv)
        sv.scrollTo(0, 500)
        // 2000 px of content in a 1000 px view scrolled by 500 leaves 500 above and 2000 - 1000 -
        // 500 = 500 below.
        assertOffsets(sv, 500, 500)
    }

    @Test
    fun listView() {
        val lv = ListView(ctx).apply { dividerHeight = 0 }
        lv.adapter = object : BaseAdapter() {
            override fun getCount() = 20
            override fun getItem(p: Int) = p
            override fun getItemId(p: Int) = p.toLong()
            override fun getView(p: Int, old: View?, parent: ViewGroup) =
                old ?: View(ctx).apply { layoutParams = AbsListView.LayoutParams(MATCH_PARENT, 100) }
        }
        layout(lv)
        lv.setSelectionFromTop(3, -20)
        // The second layout applies the selection: row 3 with its top at -20 gives 3 × 100 + 20 =
        // 320 above, and 2000 - 1000 - 320 = 680 below.
        layout(lv)
        assertOffsets(lv, 320, 680)
    }

    @Test
    fun recyclerViewNearTheEnd() {
        val rv = RecyclerView(ctx)
        rv.layoutManager = LinearLayoutManager(ctx)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
                object : RecyclerView.ViewHolder(View(ctx).apply { layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, 100) }) {}
        }
        layout(rv)
        (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(9, -20)
        // Once the scroll takes effect, row 9 at -20 gives 9 × 100 + 20 = 920 above and 2000 -
        // 1000 - 920 = 80 below, near the end.
        layout(rv)
        assertOffsets(rv, 920, 80)
    }
}
