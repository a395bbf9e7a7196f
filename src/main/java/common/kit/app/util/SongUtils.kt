package common.kit.app.util

import com.draranix.classicsmusic.bean.SongInfo

object SongUtils {

    /** A new mutable list of the songs that are not blocked, in their order; the input is not changed. */
    fun transform(songs: List<SongInfo>): MutableList<SongInfo> =
        songs.filterTo(ArrayList()) { !it.blocked }
}
