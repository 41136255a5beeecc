/*
 * Converts each related-content entry into a post-list bean and adds one related-post item per
 * entry. Each item records its position, the total count and whether a more-related object exists.
 * That more-related object is then appended itself, after all the items, when present.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.Content;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RelatePostHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getRelateContentByClientAdd() != null && !dataBean.getRelateContentByClientAdd().isEmpty()) {
            final int size = dataBean.getRelateContentByClientAdd().size();
            int index = 0;
            for (Object item : dataBean.getRelateContentByClientAdd()) {
                final int index2;
                index2 = index++;
                // Guards the counter against int overflow, matching Kotlin's indexed iteration.
                if (index2 < 0) CollectionsKt.throwIndexOverflow();
                Content content = (Content)item;

                ForumPostListBean forumPostListBean = ForumPostUtils.convertContentToPostList(content);
                // hasMore is the same for every item. For example, three entries plus a
                // more-related object give items (0,3,true), (1,3,true) and (2,3,true), followed
                // by the more object.
                boolean hasMore = dataBean.getMoreRelateContentDto() != null;
                baseDtos.add(new PostDetailRelatePostItemViewBinder.RelatePostItem(forumPostListBean, index2, size, hasMore));
            }
            if (dataBean.getMoreRelateContentDto() != null) {
                baseDtos.add(dataBean.getMoreRelateContentDto());
            }
        }
    }
}
