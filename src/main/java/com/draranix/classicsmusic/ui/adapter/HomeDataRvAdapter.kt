/*
 * Flattens a list of home columns into one multi-type list and binds each row. expandData stamps
 * an itemType on every column and plate it keeps, and BaseMultiItemQuickAdapter uses that type to
 * pick the layout registered in init. convert then casts the item according to that type, so the
 * types written in expandData and those handled here must stay in step.
 */
package com.draranix.classicsmusic.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import base.ui.dpToPxInt
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draranix.classicsmusic.R
import com.draranix.classicsmusic.bean.ColumnListInfo

//首页数据列表
class HomeDataRvAdapter(data: MutableList<MultiItemEntity> ,
                        //是否展示
                        var hasTitle: Boolean = false) :
BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {
    /**
     * Types 1 and 2 share one layout and differ only in which column style produced them; type 4
     * is the column title row.
     */
    init {
        addItemType(1, R.layout.item_home_style_1)
        addItemType(2, R.layout.item_home_style_1)
        addItemType(3, R.layout.item_home_style_2)
        addItemType(4, R.layout.item_home_style_0)

        // Taps on these two child views are reported through the adapter's item-child click
        // callback.
        addChildClickViewIds(R.id.ll_rec_column, R.id.fl_rec_column)
    }
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            // The cover is center-cropped, then given 4 dp rounded corners; the disk cache keeps
            // the transformed image (RESOURCE) and the memory cache stays on.
            1, 2 -> {
                (item as ColumnListInfo.Plate).also {
                    holder.setText(R.id.tv_name, item.plateName)
                    Glide.with(context)
                        .load(item.cover)
                        .apply(RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(dpToPxInt(4))
                        ).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(holder.getView<ImageView>(R.id.iv_cover))
                }
            }
            // Same binding as types 1 and 2, but the cover is cropped to a circle.
            3 -> {
                (item as ColumnListInfo.Plate).also {
                    holder.setText(R.id.tv_name, item.plateName)
                    Glide.with(context)
                        .load(item.cover)
                        .apply(RequestOptions().transform(
                            CenterCrop(),
                            CircleCrop()
                        ).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(holder.getView<ImageView>(R.id.iv_cover))
                }
            }
            // The title row is the column object itself, so only its name is shown.
            4 -> {
                (item as ColumnListInfo).also {
                    holder.setText(R.id.tv_name, it.columnName)
                }
            }
        }
    }
    //展开数据
    fun expandData(data: List<ColumnListInfo>? , autoNotify : Boolean = true): List<MultiItemEntity> {
        // The input objects are changed in place, since itemType is written on each kept column
        // and plate, and null data gives an empty list. Example: with hasTitle true, one column of
        // styleType 3 with two plates gives [column(4), plate(3), plate(3)]; with hasTitle false
        // it gives only the two plates.
        val result = mutableListOf<MultiItemEntity>()
        data?.forEach {
            // Only styleTypes 1 to 3 are kept, and any other column is dropped along with its
            // plates. A column whose plateList is null adds at most its title row.
            when (it.styleType) {
                1 -> {
                    if (hasTitle) {
                        it.itemType = 4
                        result.add(it)
                    }
                    it.plateList?.apply {
                        forEach { plate ->
                            plate.itemType = 1
                        }
                        result.addAll(this)
                    }
                }
                2 -> {
                    if (hasTitle) {
                        it.itemType = 4
                        result.add(it)
                    }
                    it.plateList?.apply {
                        forEach { plate ->
                            plate.itemType = 2
                        }
                        result.addAll(this)
                    }
                }
                3 -> {
                    if (hasTitle) {
                        it.itemType = 4
                        result.add(it)
                    }
                    it.plateList?.apply {
                        forEach { plate ->
                            plate.itemType = 3
                        }
                        result.addAll(this)
                    }
                }
                else -> {

                }
            }

        }
        // setList replaces the adapter's data with this result. With autoNotify false the adapter
        // is left untouched and the list is only returned.
        if (autoNotify) {
            setList(result)
        }
        return result
    }
}
