/*
 * Shows the songs saved as favourites and lets the user unsave or play them. onResume reloads the
 * rows whose isLocalSave is set from LitePal, newest updateTime first, so the list is rebuilt each
 * time the fragment is shown. The star button passes a copy of the row to DBHelper.collectSong and
 * drops the row when the returned state is false. A tap on a row posts every listed song as a play
 * queue on the event bus.
 */
package com.draranix.classicsmusic.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import app.event.PlaySongListEvent
import base.ui.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draranix.classicsmusic.R
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.db.DBHelper
import com.draranix.classicsmusic.db.SongDB
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_collect.*
import org.litepal.LitePal

//收藏，包括加和减
class CollectFragment : BaseFragment() {
    private var adapter = CollectAdapter(mutableListOf())
    override fun getLayoutId(): Int {
        return R.layout.fragment_collect
    }

    override fun initData() {}
    override fun initView(view: View, savedInstanceState: Bundle?) {

        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            when (view.id) {
                R.id.iv_save -> {
                    // The returned Boolean is written back as the row's saved state. If it is
                    // true, the row stays where it is.
                    val collectSong = DBHelper.collectSong(adapter.data[position].cloneSongInfo())
                    adapter.data[position].isLocalSave = collectSong
                    if (collectSong.not()) {
                        adapter.data.removeAt(position)
                        // Removing the entry from data and notifying only that position leaves the
                        // other rows in place without a full rebind.
                        adapter.notifyItemRemoved(position)
                        context?.let { ctx ->
                            ctx.showToast(getString(R.string.collect_cancel))
                        }
                    }

                }

                R.id.ll_item -> {
                    // Clones are added in adapter order, so position indexes the tapped song in
                    // the queue. For example, tapping the third of five rows sends a five-song
                    // list with index 2.
                    val playList = mutableListOf<SongInfo>()
                    adapter.data.forEach {
                        playList.add(it.cloneSongInfo())
                    }
                    LiveEventBus.get("on_singer_song_click", PlaySongListEvent::class.java)
                        .post(PlaySongListEvent(playList, position, getString(R.string.collect), 0))

                }
                else -> {

                }
            }

        }
    }

    override fun onResume() {
        super.onResume()

        val list = LitePal.where("isLocalSave = ?", "1").order("updateTime desc")
            .find(SongDB::class.java)
        adapter.setList(list)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    inner class CollectAdapter(data: MutableList<SongDB>) :
        BaseQuickAdapter<SongDB, BaseViewHolder>(R.layout.item_save_song_list, data) {

        private val unSelectorColor = Color.parseColor("#FFFFFF")

        init {
            addChildClickViewIds(R.id.ll_item, R.id.iv_save)
        }


        override fun convert(holder: BaseViewHolder, item: SongDB) {
                holder.setText(R.id.tv_song_name, item.title)
                    .setTextColor(R.id.tv_song_name, unSelectorColor)
                    .setImageResource(R.id.iv_playing, R.drawable.icon_music_play)



            // A saved row shows the lit star, and any other row shows the small normal star.
            if (item.isLocalSave) {

                holder.setImageResource(R.id.iv_save, R.drawable.icon_start_light)
            } else {

                holder.setImageResource(R.id.iv_save, R.drawable.icon_start_normal_small)
            }
        }

    }

    companion object {
        fun newInstance(): CollectFragment {
            return CollectFragment()
        }
    }
}
