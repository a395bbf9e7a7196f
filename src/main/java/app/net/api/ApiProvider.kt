package app.net.api

import app.meta.BuildConfig
import base.net.RetrofitHelper
import java.util.Locale

object ApiProvider {

    const val BASE_URL = "http://api.service.example/"

    /** System property that overrides [BASE_URL] (e.g. a local stand-in server's "http://127.0.0.1:PORT/"). */
    const val BASE_URL_PROPERTY = "music.api.base_url"

    /** The base URL in force: the [BASE_URL_PROPERTY] system property, or [BASE_URL] when it is unset. */
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, BASE_URL)

    fun api(): MusicApi {
        // The fields are rebuilt on each call: with an en-US default locale, regionCode is "US"
        // and lang is "en_US"; a locale with no country sends an empty regionCode.
        return RetrofitHelper.createService(baseUrl(),
            mutableMapOf(
                "sysType" to "1",
                "appCode" to BuildConfig.ITEM_CODE.toString(),
                "version" to BuildConfig.VERSION_NAME,
                "regionCode" to Locale.getDefault().country,
                "lang" to Locale.getDefault().toString()
            ),

            MusicApi::class.java)
    }

}
