/*
 * Declares the music service's HTTP endpoints as a Retrofit interface, which ApiProvider turns
 * into a MusicApi instance bound to its base URL. Every method is a POST whose paths are relative
 * to that base URL. Each response body is parsed into a Resource wrapping the payload type. Each
 * method returns an unexecuted Call that the caller must run or enqueue.
 */
package app.net.api

import com.draranix.classicsmusic.bean.AppConfigInfo
import com.draranix.classicsmusic.bean.ColumnListInfo
import com.draranix.classicsmusic.bean.SingerListInfo
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.net.Resource
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Methods marked FormUrlEncoded send their Field arguments as a form body, and a null Field value
 * is left out of it; the others post no fields. getSingerList and getSingerList2 post to the same
 * path but parse different shapes, a map from string keys to lists versus a flat list, so only one
 * of them can match a given response. feedback sends a fixed appName unless the caller passes
 * another.
 */
interface MusicApi {
    /**
     * 排行榜
     */
    @POST("musicbox/music/song/top")
    fun getTopSongs(): Call<Resource<List<SongInfo>>>


    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("musicbox/music/song/search")
    fun searchSongs(@Field("keywords") keywords: String?): Call<Resource<List<SongInfo>>>


    /**
     * 歌手列表
     */
    @POST("musicbox/music/singer/list")
    fun getSingerList(): Call<Resource<LinkedHashMap<String, List<SingerListInfo>>>>

    /**
     * 歌手列表
     */
    @POST("musicbox/music/singer/list")
    fun getSingerList2(): Call<Resource<List<SingerListInfo>>>

    /**
     * 获取推荐的歌曲
     */
    @POST("musicbox/music/song/recommend")
    fun getRecommendSongs(): Call<Resource<List<SongInfo>>>

    /**
     * 获取歌手的歌曲列表
     */
    @FormUrlEncoded
    @POST("musicbox/music/singer/song/list")
    fun getSingerSongList(@Field("singerId") singerId: Int?): Call<Resource<List<SongInfo>>>

    /**
     * 获取板块数据列表
     */
    @FormUrlEncoded
    @POST("musicbox/music/plate/data/list")
    fun getPlateDataList(
        @Field("plateId") plateId: Int?,
        @Field("pageNum") pageNum: Int?,
        @Field("pageSize") pageSize: Int?
    ): Call<Resource<List<SongInfo>>>



    /**
     * 获取栏目
     */
    @FormUrlEncoded
    @POST("musicbox/music/column/list")
    fun getColumnList(@Field("channelId") channelId: Int?): Call<Resource<List<ColumnListInfo>>>


    /**
     * 获取歌曲信息
     */
    @FormUrlEncoded
    @POST("musicbox/music/song/get")
    fun getSongInfo(@Field("songId") songId: String?): Call<Resource<SongInfo>>


    /**
     * 提交 firebaseToken  token 用来推送消息用
     */
    @FormUrlEncoded
    @POST("common/service/pushmsg/register/token")
    fun submitFirebaseToken(
        @Field("token") token: String
    ): Call<Resource<Any>>

    /**
     * 获取配置
     */

    @POST("musicbox/app/configdata")
    fun getAppConfig(): Call<Resource<AppConfigInfo>>

    /**
     * 客户意见反馈
     */
    @FormUrlEncoded
    @POST("musicbox/app/feedback")
    fun feedback(
        @Field("content") content: String?,
        @Field("appName") appName: String = "昭和の名曲",
    ): Call<Resource<Any>>

}
