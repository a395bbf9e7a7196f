package app.event

import com.draranix.classicsmusic.bean.SongInfo

/** Asks the player to play [list] starting at [position]; [title] names the list, [type] its source. */
class PlaySongListEvent(val list: List<SongInfo>, val position: Int, val title: String, val type: Int)
