/*
 * Converts dp to pixels using the application's display density; each function throws if
 * BaseApplication.context is null.
 */
package base.ui

import android.util.TypedValue
import com.core.base.BaseApplication

/**
 * dp转px
 * @param dp dp
 * @return px
 */
fun dpToPxDouble(dp: Double): Double{
    return dp * BaseApplication.context!!.resources.displayMetrics.density
}

fun dpToPxFloat(dp: Float): Float{
    return dp * BaseApplication.context!!.resources.displayMetrics.density
}

/**
 * At density 1.5, 3 dp gives 4.5 + 0.5 = 5, whereas dpToPxDimension truncates to 4.
 */
fun dpToPxInt(dp: Int): Int{
    // 加0.5是为了四舍五入
    return (dp * BaseApplication.context!!.resources.displayMetrics.density + 0.5).toInt()
}

fun dpToPxDimension(dp: Float): Int{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        BaseApplication.context!!.resources.displayMetrics
    ).toInt()
}
