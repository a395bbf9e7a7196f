/*
 * Places status-bar and navigation-bar placeholder views in the supplied ViewGroup, sized from
 * ScreenMetrics heights. Each is found by tag first, so repeated calls reuse one view per tag.
 * After layout, a one-shot listener sets translationY to pin the status view to the top and the
 * navigation view to the bottom. A null viewGroup leaves created views unattached.
 */
package app.navbar.overlay

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.navbar.util.ScreenMetrics

/**
 * 将视图添加到传入的 ViewGroup
 */

internal class ViewGroupOverlayFactory(
        private val viewGroup: ViewGroup?,
        tag: OverlayTag
) : OverlayFactory(tag) {

    override fun createFitView(context: Context, fitWindow: Boolean): View {
        val fitsView = viewGroup?.findViewWithTag<View>(overlayTag().statusBarTag())
                ?: View(context).apply {
                    tag = overlayTag().statusBarTag()
                    viewGroup?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetrics.statusBarHeight(context))
                }

        // 布局完成后移到顶部
        fitsView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Offsetting by minus top brings the visual top to zero; for example, top 40 gives
                // translationY -40.
                fitsView.translationY = (-fitsView.top).toFloat()
                // Removing the listener after the first layout keeps later layouts from applying
                // the shift again.
                fitsView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })

        viewGroup?.findViewWithTag<View>(overlayTag().navigationBarTag())?.apply {
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 布局完成后移到 viewGroup 底部
                    val height = viewGroup?.height ?: 0
                    // Example: container height 1920 and view bottom 1800 give translationY 120,
                    // which moves the view flush with the container's bottom.
                    translationY = (height - bottom).toFloat()
                    viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            })
        }

        return fitsView
    }

    override fun createOverlayView(context: Context, fitWindow: Boolean): View {
        return (viewGroup?.findViewWithTag<View>(overlayTag().navigationBarTag())
                ?: View(context).apply {
                    tag = overlayTag().navigationBarTag()
                    // A new view is added only when no view has this tag, with the navigation
                    // bar's height.
                    viewGroup?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetrics.navigationBarHeight(context))
                })
                .apply {
                    // 布局完成后移到 viewGroup 底部
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val height = viewGroup?.height ?: 0
                            translationY = (height - bottom).toFloat()
                            viewTreeObserver.removeGlobalOnLayoutListener(this)
                        }
                    })
                }
    }
}
