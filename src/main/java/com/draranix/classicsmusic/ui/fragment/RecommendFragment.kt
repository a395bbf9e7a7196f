/*
 * Shows a ranked list of songs inside a pull-to-refresh layout. initData starts an automatic
 * refresh, the refresh listener calls observeSongs, and a result with code 1 is converted by
 * SongUtils.transform and put into the adapter. Any other code ends the refresh as failed. Tapping
 * a row posts the whole list and the tapped index on LiveEventBus.
 */
package com.draranix.classicsmusic.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.base.BaseFragment
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import common.tools.core.util.CountFormatter
import common.kit.app.util.SongUtils
import base.ui.dpToPxInt
import app.event.PlaySongListEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draranix.classicsmusic.R
import com.draranix.classicsmusic.bean.SongInfo
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.fragment_recommend.*

/**
 * 推荐页
 */
class RecommendFragment : BaseFragment(){

    // Starts empty and is filled only through setList after a successful fetch.
    private val adapter = HotTopAdapter(mutableListOf())
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    companion object Factory{
        fun create() = RecommendFragment()
    }

    private fun observeSongs(){
        // The observer is bound to this fragment's lifecycle, and each refresh calls this method
        // again.
        viewModel().fetchHotTopSongs().observe(this, Observer {
            when(it.code){
                1 -> {
                    // Ends the refresh with no delay. The else branch ends it as failed instead.
                    mRefreshLayout.finishRefresh(0)
                    // A code-1 response must carry non-null data, because the !! throws otherwise.
                    val songs = SongUtils.transform(it.data!!)
                    adapter.setList(songs)
                }
                else -> mRefreshLayout.finishRefresh(false)
            }
        })
    }

    override fun initView(view: View, bundle: Bundle?) {
        tv_titlebar_title.text = getString(R.string.recommend)
        iv_titlebar_back.visibility = View.GONE

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter

        // This listener is the only caller of observeSongs, whether the user pulls or autoRefresh
        // fires.
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                observeSongs()
            }
        })

        // Only ll_item is registered as a child click view, so this fires for taps on that view.
        // The event carries the adapter's current list, the tapped index i, the tab label and 0.
        adapter.setOnItemChildClickListener { baseAdapter, view, i ->
            LiveEventBus.get("on_singer_song_click", PlaySongListEvent::class.java).post(PlaySongListEvent(
                    adapter.data, i, getString(R.string.home_tab_top), 0
            ))
        }
    }

    override fun initData() {
        // Depends on the refresh listener already set in initView, which turns this into the first
        // load.
        mRefreshLayout.autoRefresh()
    }

    inner class HotTopAdapter(data:MutableList<SongInfo>):
            BaseQuickAdapter<SongInfo,BaseViewHolder>(R.layout.item_hot_top, data){

        init {
            addChildClickViewIds(R.id.ll_item)
        }

        override fun convert(holder: BaseViewHolder, item: SongInfo) {

            // The rank is the position plus one, so row 0 shows "1".
            val pos = holder.adapterPosition
            holder.setText(R.id.tv_play_num,
            CountFormatter.format(item.viewCount,
                getString(R.string.unit_wan)) + getString(R.string.video_watch_num))
                .setText(com.intlscapp.showatune.R.id.tv_title, item.title)
            // The cover is center-cropped, then given 4 dp rounded corners. RESOURCE caches the
            // transformed image on disk.
            Glide.with(context)
                .load(item.cover)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(dpToPxInt(4))
                    )
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(holder.getView<ImageView>(com.intlscapp.showatune.R.id.iv_cover))
            // Every row hides the rank image and shows the numeric rank.
            holder.setGone(R.id.iv_top, true).setVisible(R.id.tv_top_num, true)
            holder.setText(R.id.tv_top_num, "" + (pos.plus(1)))
        }
    }

}
