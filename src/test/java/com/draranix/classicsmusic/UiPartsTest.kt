/*
 * Measures custom views directly with chosen MeasureSpecs under Robolectric. It checks
 * MaxHeightRecyclerView with and without its maxHeight attribute, and FlowLayout's wrapping, line
 * limit, padding and tap callback. It also checks the density helpers at hdpi, where one dp is 1.5
 * px. attrs builds an AttributeSet that carries a single attribute.
 */
package com.draranix.classicsmusic

import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import base.ui.dpToPxFloat
import base.ui.dpToPxInt
import base.util.DensityUtils
import com.core.base.ui.view.FlowLayout
import com.draranix.classicsmusic.ui.view.MaxHeightRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UiPartsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun attrs(attr: Int, value: String) = Robolectric.buildAttributeSet().addAttribute(attr, value).build()
    private val free = makeMeasureSpec(0, UNSPECIFIED)

    @Test
    fun maxHeightRecyclerViewCapsItsHeight() {
        val spec = makeMeasureSpec(500, EXACTLY)
        // The 100 px cap holds even over a minimum height of 300 and an exact spec of 500.
        val capped = MaxHeightRecyclerView(ctx, attrs(R.attr.maxHeight, "100px")).apply { minimumHeight = 300 }
        capped.measure(spec, spec)
        assertEquals(100, capped.measuredHeight)
        val plain = MaxHeightRecyclerView(ctx, Robolectric.buildAttributeSet().build()).apply { minimumHeight = 300 }
        plain.measure(spec, spec)
        // Without the attribute, the exact 500 is kept.
        assertEquals(500, plain.measuredHeight)
    }

    @Test
    fun flowLayoutWrapsTextsUpToMaxLineAndReportsTaps() {
        val flow = FlowLayout(ctx, attrs(R.attr.maxLine, "2"))
        flow.setTexts(listOf("one", "two", "six", "ten", "end"))
        val tvs = flow.textViewList
        assertEquals(listOf("one", "two", "six", "ten", "end"), tvs.map { it.text.toString() })
        tvs.forEach { it.measure(free, free) }
        val w = tvs[0].measuredWidth
        val h = tvs[0].measuredHeight
        // The width fits two texts of the first one's width plus one 10 px gap. With maxLine 2 the
        // height is then two text heights plus one 10 px gap.
        flow.measure(makeMeasureSpec(2 * w + 10, EXACTLY), free)
        assertEquals(2 * h + 10, flow.measuredHeight)
        flow.layout(0, 0, 2 * w + 10, 2 * h + 10)
        assertEquals(listOf(0, w + 10, 0, w + 10), tvs.take(4).map { it.left })
        assertEquals(listOf(0, 0, h + 10, h + 10), tvs.take(4).map { it.top })
        // The fifth text would need a third line, so it is given no width.
        assertEquals(0, tvs[4].width)
        // one line: the gaps and this view's padding count too
        flow.setPadding(3, 4, 5, 6)
        flow.measure(makeMeasureSpec(2 * w + 10, AT_MOST), free)
        // Five texts on one line need four 10 px gaps plus left and right padding of 3 and 5. The
        // height is one text height plus top and bottom padding of 4 and 6.
        assertEquals(tvs.sumOf { it.measuredWidth } + 4 * 10 + 8, flow.measuredWidth)
        assertEquals(h + 10, flow.measuredHeight)
        var tapped: String? = null
        // The listener receives the tapped text's string.
        flow.setOnTextClickListener { _, text -> tapped = text }
        tvs[3].performClick()
        assertEquals("ten", tapped)
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun densityHelpersRoundAsWritten() {
        // At hdpi, 7 px divided by 1.5 is about 4.67 sp, reported as 5, and 3 dp times 1.5 is 4.5
        // px, also reported as 5.
        assertEquals(5, DensityUtils.px2sp(ctx, 7f))
        assertEquals(5, dpToPxInt(3))
        assertEquals(1.5f, dpToPxFloat(1f), 0f)
    }
}
