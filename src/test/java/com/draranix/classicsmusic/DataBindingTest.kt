/*
 * Checks the data binding layer, covering generated binding classes for three layouts and the
 * mapper's check of a root view's tag. It also covers ViewBinder's static map that holds each
 * activity's content binding, and the activity view cache. Layouts are inflated with no parent, so
 * each binding is built from its root view alone.
 */
package com.draranix.classicsmusic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemHomeStyle0BindingImpl
import app.databinding.ItemHomeStyle1BindingImpl
import app.databinding.SplashActivityBindingImpl
import app.net.api.ApiProvider
import base.util.ViewBinder
import com.draranix.classicsmusic.ui.MainActivity
import com.draranix.classicsmusic.ui.SplashActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())
    /**
     * Inflates without a parent and without attaching, and returns the binding that
     * DataBindingUtil builds for that layout.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun inflatedLayoutsGetBindingsWithTheirViews() {
        val splash = inflate<SplashActivityBindingImpl>(R.layout.activity_splash)
        assertEquals(listOf(R.id.ll_loading, R.id.splash_holder, R.id.tv_loading),
            listOf(splash.llLoading.id, splash.splashHolder.id, splash.tvLoading.id))
        val style0 = inflate<ItemHomeStyle0BindingImpl>(R.layout.item_home_style_0)
        // In the home item layouts the named view is the root itself, so the binding field and
        // root are one object.
        assertSame(style0.root, style0.llTitle)
        assertEquals(R.id.tv_name, style0.tvName.id)
        val style1 = inflate<ItemHomeStyle1BindingImpl>(R.layout.item_home_style_1)
        assertSame(style1.root, style1.llRecColumn)
        assertEquals(listOf(R.id.iv_cover, R.id.tv_name), listOf(style1.ivCover.id, style1.tvName.id))
    }

    @Test
    fun rootWithWrongTagIsRejected() {
        // Data binding tags a layout root as layout/<name>_0. Here the splash root carries the
        // item layout's tag, and the mapper must refuse to bind it as the splash layout.
        val root = inflater.inflate(R.layout.activity_splash, null).apply { tag = "layout/item_home_style_0_0" }
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_splash)
        }
    }

    @Test
    fun viewBinderHoldsTheContentBindingUntilDestroy() {
        // bindings is a private static map read by reflection, keyed by activity and holding its
        // content binding.
        @Suppress("UNCHECKED_CAST")
        val held = ViewBinder::class.java.getDeclaredField("bindings").apply { isAccessible = true }.get(null) as Map<Any, Any>
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first child of android.R.id.content is the activity's own root, whose binding must
        // be the splash binding.
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(root)
        assertTrue(binding is SplashActivityBindingImpl)
        assertSame(binding, held[controller.get()])
        controller.destroy()
        // After destroy the activity's entry must be removed from the map.
        assertFalse(held.containsKey(controller.get()))
    }

    @Test
    fun findCachedViewKeepsTheFirstHitUntilCleared() {
        // Localhost port 1 keeps MainActivity's startup from contacting an outside server.
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = activity.findCachedView(R.id.tab_mine)!!
        (tab.parent as ViewGroup).removeView(tab)
        assertSame(tab, activity.findCachedView(R.id.tab_mine))
        activity.clearViewCache()
        // After clearing, the lookup searches afresh and finds nothing, since the view is no
        // longer in the tree.
        assertNull(activity.findCachedView(R.id.tab_mine))
    }
}
