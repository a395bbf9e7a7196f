/*
 * Bottom tabs are wired in initView to showTab by position, and initData opens tab 0. Every switch
 * builds a new fragment and replaces the old one, so no tab keeps its state across switches.
 */
package com.draranix.classicsmusic.ui

import android.graphics.Color
import app.base.BaseActivity
import app.policy.PolicyFragment
import com.draranix.classicsmusic.R
import com.draranix.classicsmusic.ui.fragment.CollectFragment
import com.draranix.classicsmusic.ui.fragment.RecommendFragment

/**
 * A fragment container with three tabs: Recommend, Collect and Mine.
 */
class MainActivity : BaseActivity() {
    private val tabIds = intArrayOf(R.id.tab_recommend, R.id.tab_collect, R.id.tab_mine)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        tabIds.forEachIndexed { index, id -> findCachedView(id)?.setOnClickListener { showTab(index) } }
    }

    override fun initData() {
        showTab(0)
    }

    fun showTab(index: Int) {
        // Any index other than 0 or 1 opens the Mine page.
        val fragment = when (index) {
            0 -> RecommendFragment.create()
            1 -> CollectFragment.newInstance()
            else -> PolicyFragment.newInstance()
        }
        // commitNow applies the replace at once, before the tab highlight changes.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitNow()
        tabIds.forEachIndexed { i, id ->
            findCachedView(id)?.setBackgroundColor(if (i == index) Color.parseColor("#1A237E") else Color.TRANSPARENT)
        }
    }
}
