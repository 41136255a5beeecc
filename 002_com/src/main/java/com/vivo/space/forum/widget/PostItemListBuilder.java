/*
 * Turns a list of forum posts into adapter items. Each public builder fixes a position code and a
 * few options, then delegates to buildPostItems, which returns an empty list for null input and
 * skips null posts. A post becomes a TopPostItem only when its top value is 1, isInnerForum is 1
 * and the user-entrance flag is set, and only buildShareMomentList sets that flag. Such an item is
 * dropped when both its summary and title are empty. Every other post becomes an item built by
 * ForumPostUtils.createViewHolder.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.ArrayList;
import java.util.List;

public final class PostItemListBuilder {
    public static ArrayList buildShareMomentList(int isInnerForum, String source, String extra, String pageId, ArrayList list) {
        // This comes from the enum's type values and not from the posts, so it is the same on
        // every call.
        boolean isShowSubmitReasonGray = PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == 0
                || PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == 0;
        // The caller's source string fills the link slot and the source slot stays null. The
        // position code is 1, the rank is -1, and pageId is passed on as the thread entrance.
        return buildPostItems(list, isInnerForum, 1, source, null, null, -1, true, isShowSubmitReasonGray, extra, pageId);
    }

    public static ArrayList buildList(int position, List postList) {
        // The caller's position becomes the item position code. isInnerForum is 0, so no top items
        // are produced, and extra and entrance are empty strings.
        return buildPostItems(postList, 0, position, null, null, null, -1, false, false,"", "");
    }

    /**
     * The position argument becomes the rank while the position code is fixed at 7. topShow is
     * used as isInnerForum, but without the user-entrance flag no top items result.
     */
    public static ArrayList buildListWithTag(String source, int topShow, String link, List postList, int position) {
        return buildPostItems(postList, topShow, 7, link, null, source, position, false, false, "", "");
    }

    private static ArrayList buildPostItems(
            @Nullable List posts, int isInnerForum, int position, String link, String coverUrl,
            String source, int rank, boolean isUserEntrance, boolean isShowSubmitReasonGray, String extra, String threadEntrance) {
        ArrayList<Object> postList = new ArrayList<>();
        if (posts == null) {
            return postList;
        }

        for (int i = 0; i < posts.size(); i++) {
            ForumPostListBean post = (ForumPostListBean) posts.get(i);
            if (post != null) {
                List<ForumImagesBean> images = post.getImages();
                if (images == null || images.isEmpty()) {
                }
            } else {
                continue;
            }
            // Both conditions must hold. A pinned post in any other case falls through to the
            // ordinary view holder.
            if (post.getTop() == 1 && (isInnerForum == 1 && isUserEntrance)) {
                ForumTopPostViewHolder.TopPostItem viewHolder = new ForumTopPostViewHolder.TopPostItem();
                viewHolder.setPost(post);
                viewHolder.setLink(link);
                viewHolder.setSource(source);
                viewHolder.setRank(rank);
                viewHolder.setPosition(position);
                viewHolder.setCoverUrl(coverUrl);
                viewHolder.setExtra(extra);
                // The page id of a top item is filled from the thread-entrance argument.
                viewHolder.setPageId(threadEntrance);
                if (!TextUtils.isEmpty(post.getSummary()) || !TextUtils.isEmpty(post.getTitle())) {
                    postList.add(viewHolder);
                }
            } else {
                postList.add(ForumPostUtils.createViewHolder(
                        post, position, link, coverUrl, source, rank, isShowSubmitReasonGray, null, extra, threadEntrance,
                        null, null, null, null, null, null));
            }
        }
        return postList;
    }

    public static ArrayList buildListForSource(List postList, int isInnerForum, String coverUrl) {
        // Uses position code 2 and is the only builder that passes a cover URL. The user-entrance
        // flag is off, so every post goes to createViewHolder.
        return buildPostItems(postList, isInnerForum, 2, null, coverUrl, null, -1, false, false,"","");
    }
}
