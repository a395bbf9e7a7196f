/*
 * Converts pixel sizes to sp by the font-scaled density.
 */
package base.util

import android.content.Context

object DensityUtils {
    /**
     * px转sp, rounded like base.ui.dpToPxInt
     */
    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        // Adding 0.5 before truncation rounds to nearest: 31px at 2.0 gives 16.
        return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
