/*
 * Tests how HomeDataRvAdapter flattens home columns into typed rows and binds them. column builds
 * a ColumnListInfo whose style and name come from the arguments, with one plate per given name.
 * Each plate becomes one row whose item type equals the column style for styles 1 to 3. A style 7
 * column yields no rows at all, not even a title. With hasTitle, each kept column adds a type 4
 * title row ahead of its plates, and a column with null plates yields only that title.
 */
package com.draranix.classicsmusic

import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.draranix.classicsmusic.bean.ColumnListInfo
import com.draranix.classicsmusic.ui.adapter.HomeDataRvAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {
    private fun column(style: Int, vararg plates: String?) = ColumnListInfo().apply {
        styleType = style; columnName = "col$style"
        plateList = plates.map { ColumnListInfo.Plate().apply { plateName = it } }.toMutableList()
    }
    private val columns = listOf(column(1, "a", "b"), column(2, "c"), column(3, "d"), column(7, "x"))

    @Test
    fun expandDataMapsStylesToRowTypes() {
        val adapter = HomeDataRvAdapter(mutableListOf())
        assertEquals(listOf(1, 1, 2, 3), adapter.expandData(columns).map { it.itemType })
        assertEquals(4, adapter.data.size)
        // A null input returns an empty list and also empties the adapter's data.
        assertTrue(adapter.expandData(null).isEmpty())
        assertTrue(adapter.data.isEmpty())
    }

    @Test
    fun titlesComeFirstOnlyWithHasTitleAndFalseKeepsTheList() {
        val adapter = HomeDataRvAdapter(mutableListOf(), hasTitle = true)
        val nullPlates = ColumnListInfo().apply { styleType = 1 }
        // With autoNotify false the rows are only returned, and the adapter's data is left
        // untouched.
        val rows = adapter.expandData(columns + nullPlates, autoNotify = false)
        assertEquals(listOf(4, 1, 1, 4, 2, 4, 3, 4), rows.map { it.itemType })
        // The title row is the column object itself.
        assertSame(columns[0], rows[0])
        assertTrue(adapter.data.isEmpty())
    }

    @Test
    fun rowsBindNamesInARecyclerView() {
        val adapter = HomeDataRvAdapter(mutableListOf(), hasTitle = true)
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.expandData(columns)
        // A 5000 px tall layout binds every row at once, so each holder can be read.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        val names = (0 until adapter.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
        assertEquals(listOf("col1", "a", "b", "col2", "c", "col3", "d"), names)
    }
}
