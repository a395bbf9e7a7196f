package app.ads.core

import android.content.Context
import com.core.base.BaseApplication
import com.mibenia.adcore.AdLoadHelper
import common.ads.core.prefs.SpUtils
import org.json.JSONObject
import java.util.UUID

/**
 * The ad settings shipped in assets/ad_config.json: per platform and placement code the unit id
 * and load type, plus the daily click limit.
 */
object AdConfig {
    /**
     * The names are the keys under "placements" in the settings, since placement() looks them up
     * by platform.name.
     */
    enum class AdPlatform { FACEBOOK, GOOGLE, TT, IS }

    private const val CONFIG_FILE = "ad_config.json"
    private const val KEY_USER_ID = "ad_user_id"

    private var cachedConfig: JSONObject? = null
    private var userId: String? = null

    // Ad clicks allowed per day; no limit when the settings give none.
    val clickLimit: Int
        get() = config().optInt("clickLimit", Int.MAX_VALUE)

    // Made once and kept in the preferences.
    val adUserId: String
        get() {
            // Kept in memory after the first read, so the preferences are read at most once per
            // process.
            userId?.let { return it }
            val context = BaseApplication.context
            val prefs = context?.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE)
            val stored = prefs?.getString(KEY_USER_ID, null)
            // An empty stored id counts as missing. Without a context the new id is not saved, but
            // it still serves this process.
            val id = if (stored.isNullOrEmpty()) {
                UUID.randomUUID().toString().also { if (context != null) SpUtils.put(context, KEY_USER_ID, it) }
            } else stored
            userId = id
            return id
        }

    // Unit id of the placement, "" when the platform has no such placement.
    fun getAdId(platform: AdPlatform, code: String): String =
        placement(platform, code)?.optString("id", "") ?: ""

    fun getLoadType(platform: AdPlatform, code: String): AdLoadHelper.AdLoadType? {
        // A missing placement gives null. A missing or unknown "loadType" also gives null, because
        // "" matches no enum name.
        val name = placement(platform, code)?.optString("loadType", "") ?: return null
        return AdLoadHelper.AdLoadType.values().firstOrNull { it.name == name }
    }

    private fun placement(platform: AdPlatform, code: String): JSONObject? =
        config().optJSONObject("placements")?.optJSONObject(platform.name)?.optJSONObject(code)

    // Read once; not cached while there is no application context yet.
    private fun config(): JSONObject {
        cachedConfig?.let { return it }
        // Not cached here, so a call made after the context is set reads the file.
        val context = BaseApplication.context ?: return JSONObject()
        val json = try {
            JSONObject(context.assets.open(CONFIG_FILE).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            JSONObject()
        }
        cachedConfig = json
        return json
    }
}
