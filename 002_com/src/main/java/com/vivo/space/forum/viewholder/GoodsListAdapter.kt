/*
 * Binds forum SKU entries into a RecyclerView list by loading each entry's picture into the row's
 * image view, with the host layout supplying only the context for image loading.
 */
package com.vivo.space.forum.viewholder

import android.widget.ImageView
import com.vivo.space.common.bean.ForumSkuVo
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.ForumPostDetailGoodsListLayout
import com.vivo.space.forum.utils.ForumExtend

/**
 * 帖子详情商品列表adapter
 */
internal class GoodsListAdapter(private val layout: ForumPostDetailGoodsListLayout, list: List<ForumSkuVo?>?) :
    RecyclerViewQuickAdapter<ForumSkuVo?>(list) {
    override fun bindData(holder: RecyclerViewQuickAdapter.VH?, data: ForumSkuVo?, position: Int) {
        // Only positions 0 to 4 get an image, so a list of 8 entries loads 5 pictures. A null
        // holder, a missing view, null data or a null picture each skip the load without error.
        if (position < 5) {
            var iv: ImageView? = null
            if (holder != null) {
                iv = holder.getView(R.id.goods_list_item) as ImageView?
            }
            if (iv != null && data != null) {
                val pic = data.skuPic
                if (pic != null) {
                    ForumExtend.loadStaticImage(pic, layout.context, iv, false)
                }
            }
        }
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_forum_forum_post_goods_list_item
    }


}
