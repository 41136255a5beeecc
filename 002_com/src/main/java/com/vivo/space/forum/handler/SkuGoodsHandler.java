/*
 * Adds a goods block for posts that have SKUs: a list item when there are two or more, or a single
 * goods item built from the fields of the only SKU. A post with no SKUs adds nothing.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto;

import java.util.ArrayList;

public final class SkuGoodsHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        // A size above 1 picks the list form, which receives the whole SKU list together with the
        // tid.
        if (!ArouterLogger.isListEmpty(dataBean.getSkuVos()) && dataBean.getSkuVos().size() > 1) {
            baseDtos.add(new ForumPostDetailGoodsListItemDto(dataBean.getTid(), dataBean.getSkuVos()));
        } else if (!ArouterLogger.isListEmpty(dataBean.getSkuVos()) && dataBean.getSkuVos().size() == 1) {
            ForumSkuVo forumSkuVo = dataBean.getSkuVos().get(0);
            // The single item is filled from the SKU's picture, name, price, url, spu id and sku
            // id, followed by the fixed arguments 0, 2 and 2.
            baseDtos.add(new ForumPostDetailGoodsItemDto(dataBean
                    .getTid()
                    , forumSkuVo.getSkuPic()
                    , forumSkuVo.getSkuName()
                    , forumSkuVo.getPrice()
                    , forumSkuVo.getUrl()
                    , forumSkuVo.getSpuId()
                    , forumSkuVo.getSkuId()
                    , 0, 2, 2));
        }
    }
}
