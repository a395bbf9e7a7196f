package app.net.api

import base.net.RetrofitHelper
import java.util.Locale

object ApiProvider {

    const val BASE_URL = "http://api.service.example/"

    fun api(): MusicApi {
        return RetrofitHelper.createService(BASE_URL,
            mapOf(
                "sysType" to "1",
                "appCode" to "1008",
                "version" to "1.2.4",
                "regionCode" to Locale.getDefault().country,
                "lang" to Locale.getDefault().toString()
            ),

            MusicApi::class.java)
    }

}
