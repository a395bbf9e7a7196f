/*
 * Tracks the page number for a BaseQuickAdapter list with an optional SwipeRefreshLayout. It
 * decides whether each loaded page replaces or extends the list, and when load-more ends. Call
 * bind first. refresh resets to page 1 and disables load-more before running the caller's fetch.
 * onDataLoaded or onLoadFailed must follow each fetch to restore the refresh and load-more states.
 */
package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * 封装 RecyclerView + SwipeRefreshLayout 分页加载逻辑
 */
class PagingHelper<T>(
) {
    private var refreshLayout: SwipeRefreshLayout? = null
    private var adapter: BaseQuickAdapter<T,*>? = null
    /**
     * Next page to request, starting at 1; only onDataLoaded advances it.
     */
    var pageIndex = 1
        private set
    val pageSize = 48

    /**
     * 绑定 adapter、刷新控件和加载更多监听
     */
    fun bind(
        mAdapter: BaseQuickAdapter<T,*>,
        swipeRefreshLayout: SwipeRefreshLayout?,
        mOnLoadMoreListener: (() -> Unit)?
    ) {
        adapter = mAdapter
        refreshLayout = swipeRefreshLayout
        mOnLoadMoreListener?.let {
            mAdapter.loadMoreModule.setOnLoadMoreListener(
                LoadMoreListener(it)
            )
        }
    }

    /**
     * 加载失败回调
     */
    fun onLoadFailed() {
        refreshLayout?.apply {
            isRefreshing = false
            this.isEnabled = true
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 下拉刷新，重置页码
     */
    fun refresh(onRefreshListener: () -> Unit) {
        pageIndex = 1
        // The !! throws if refresh runs before bind. Load-more is off so a scroll can't request a
        // later page while page 1 loads.
        adapter!!.loadMoreModule.isEnableLoadMore = false
        onRefreshListener.invoke()
    }

    /**
     * 显示刷新动画
     */
    fun showRefreshing() {
        refreshLayout?.apply {
            // The pull-to-refresh spinner shows only while page 1 loads.
            if (pageIndex == 1) isRefreshing = true
        }
    }

    /**
     * 加载成功回调
     * @param multiItemList 当前页数据列表
     * @param dataSize 当前页数据大小
     */
    fun onDataLoaded(multiItemList: List<T>, dataSize: Int) {
        // 取消刷新动画
        refreshLayout?.apply {
            isRefreshing = false
            this.isEnabled = true
        }

        adapter?.loadMoreModule?.isEnableLoadMore = true

        // 数据添加
        if (pageIndex == 1) {
            adapter?.setList(multiItemList)
        } else {
            adapter?.addData(multiItemList)
        }
        // 判断是否加载完毕
        if (dataSize < pageSize) {
            if (pageIndex == 1) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                adapter?.loadMoreModule?.loadMoreEnd(false)
            }
        } else {
            pageIndex++
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 内部监听器实现
     */
    private class LoadMoreListener(private val callback: () -> Unit) :
        OnLoadMoreListener {
        override fun onLoadMore() {
            callback.invoke()
        }
    }
}
