/*
 * Builds Retrofit services whose OkHttp client has 30-second timeouts and no proxy. The client
 * runs the caller's interceptors, then a step that appends every headMap entry to the URL as a
 * query parameter, and, when DEBUG is set, body-level logging filtered through LogFilter. Each
 * createService call builds a new client and Retrofit, so DEBUG must be set before the call.
 * Services already created keep their logging choice.
 */
package base.net

import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * 创建Retrofit
 * 根据地址和拦截器
 */
object RetrofitHelper {
    private const val TAG = "RetrofitHelper"
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L
    /**
     * Read only while a client is being built; changing it later affects only services created
     * afterwards.
     */
    var DEBUG = false
    private fun createRetrofit(
        url: String,
        headMap: MutableMap<String, String>? = null,
        vararg interceptors: Interceptor
    ): Retrofit {
        val builder = OkHttpClient().newBuilder()
        builder.run {
            connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            proxy(Proxy.NO_PROXY)
            interceptors.forEach {
                addInterceptor(it)
            }
            // Added after the caller's interceptors, so those see the request before the query
            // parameters are appended.
            addInterceptor(ParamInterceptor(interceptors, headMap))
        }
        // Logging goes last so it records the final URL, including the appended parameters.
        if (DEBUG) {
            builder.addInterceptor(
                HttpLoggingInterceptor(
                    LogFilter
                ).also { it.level = HttpLoggingInterceptor.Level.BODY })
        }
        return Retrofit.Builder().run {
            // Retrofit rejects a base URL whose path does not end in a slash, so url must end with
            // one.
            baseUrl(url)
            client(builder.build())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build()
        }
    }

    fun <T> createService(
        url: String,
        headMap: MutableMap<String, String>?,
        service: Class<T>,
        vararg interceptor: Interceptor
    ) = createRetrofit(url, headMap, *interceptor).create(service)

    class ParamInterceptor(
        val interceptors: Array<out Interceptor>,
        val headMap: Map<String, String>?
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            //增加全局请求参数
            val httpUrl = request.url().newBuilder().apply {
                // A null or empty map leaves the URL unchanged. An existing parameter with the
                // same name is kept and a second one is added, so ?a=1 plus a=2 gives ?a=1&a=2.
                headMap?.forEach {
                    addQueryParameter(it.key, it.value)
                }
            }.build()
            return chain.proceed(request.newBuilder().url(httpUrl).build())
        }
    }


    /**
     * Header lines with the listed prefixes and empty lines are dropped; lines starting with a
     * brace go to Logger.json, everything else to Logger.d.
     */
    object LogFilter : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            when {
                // Matching is by prefix, so this drops Content-Type and Content-Length alike.
                message.startsWith("Content") -> {
                }
                message.startsWith("Empty") -> {
                }
                message.startsWith("Transfer") -> {
                }
                message.startsWith("Date") -> {
                }
                message.startsWith("Server") -> {
                }
                message.startsWith("{") -> Logger.json(message)
                message.startsWith("Set-Cookie") -> {
                }
                message.startsWith("Vary") -> {
                }
                message.startsWith("Keep-Alive") -> {
                }
                message.startsWith("KConnection") -> {
                }
                message.isEmpty() -> {
                }

                else -> Logger.d(message)
            }
        }
    }
}
