package common.ads.core.prefs

import android.content.Context

/**
 * The ad code's preferences file.
 */
object SpUtils {
    const val NAME = "adcore_prefs"

    // Stores the value under key with the put method of its type; other types as their text.
    fun put(context: Context, key: String, value: Any) {
        val editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
        // Int is tested before Long, so an Int stays an Int. A Double is stored as text, and
        // reading it back with getFloat fails.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() writes to disk later; readers of these preferences see the value at once.
        editor.apply()
    }
}
