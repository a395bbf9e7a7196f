package app.ads.core.report

import android.content.Context
import app.util.DateUtils
import com.core.base.BaseApplication
import common.ads.core.prefs.SpUtils

/**
 * Counts ad clicks per day in the preferences; a click on a new day starts again from one.
 */
object AdReporter {
    private const val KEY_CLICK_COUNT = "ad_click_count"
    private const val KEY_CLICK_DAY = "ad_click_day"

    fun recordAdClick() {
        val context = BaseApplication.context ?: return
        // The count is read before the day is rewritten, so the first click of a new day stores 1,
        // not yesterday's count plus one.
        SpUtils.put(context, KEY_CLICK_COUNT, todayClickCount() + 1)
        // Every click refreshes the day stamp.
        SpUtils.put(context, KEY_CLICK_DAY, System.currentTimeMillis())
    }

    fun todayClickCount(): Int {
        val context = BaseApplication.context ?: return 0
        val prefs = context.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE)
        val day = prefs.getLong(KEY_CLICK_DAY, 0L)
        return if (DateUtils.isSameDay(day, System.currentTimeMillis())) prefs.getInt(KEY_CLICK_COUNT, 0) else 0
    }
}
