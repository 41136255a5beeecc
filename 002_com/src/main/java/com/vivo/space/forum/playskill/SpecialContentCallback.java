/*
 * Handles each reply to SpecialDetailActivity's content request. The page number is read from the
 * activity when the reply arrives; it decides whether the header is bound, whether the adapter
 * replaces or appends, and how a failure is shown. Network failures and unusable bodies both go
 * through onLoadFailed. A good reply sets hasNoMore, updates the list and then chooses between the
 * empty state, the footer and a reset footer.
 */
package com.vivo.space.forum.playskill;

import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.entity.SpecialContentServerBean;
import com.vivo.space.forum.entity.SpecialListBean;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.lib.widget.loadingview.LoadState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of a special's posts. Page 1 also fills the header and replaces the list; later pages
 * are appended. The posts come as ForumPostListBean and are turned into the TopicItem rows that
 * ForumItemAdapter draws, with the view type chosen by image count as ForumPlaySkillParser does.
 */
final class SpecialContentCallback implements Callback<SpecialContentServerBean> {
    private final SpecialDetailActivity activity;

    SpecialContentCallback(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SpecialContentServerBean> call, Response<SpecialContentServerBean> response) {
        SpecialContentServerBean body = response.body();
        // A null body, a non-zero code or missing data count as a failed load, just like a network
        // error.
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            onLoadFailed();
            return;
        }
        boolean firstPage = SpecialDetailActivity.getPage(activity) == 1;
        SpecialContentServerBean.DataBean data = body.getData();
        if (firstPage && data.getSpecial() != null) {
            SpecialDetailActivity.bindHeader(activity, toSpecialItem(data.getSpecial()));
        }
        SpecialContentServerBean.DataBean.ThreadsBean threads = data.getThreads();
        List<TopicItem> topics = new ArrayList<>();
        // Missing threads or a null list give no rows: page 1 then ends in the empty state, and a
        // later page appends nothing.
        if (threads != null && threads.getList() != null) {
            for (ForumPostListBean post : threads.getList()) {
                topics.add(toTopicItem(post));
            }
        }
        // Missing threads count as the last page, so no further load is offered.
        activity.hasNoMore = threads == null || !threads.isHasNext();
        SpecialDetailActivity.markLoadComplete(activity);
        activity.adapter.updateItems(firstPage, topics);
        activity.listView.onRefreshComplete(false);
        // Returning here skips the footer handling, so an empty first page shows only the empty
        // state.
        if (firstPage && topics.isEmpty()) {
            activity.showLoadState(LoadState.EMPTY);
            return;
        }
        activity.showLoadState(LoadState.SUCCESS);
        // At the end the footer is added; otherwise the loading footer is reset so the next page
        // can be requested.
        if (activity.hasNoMore) {
            activity.addFooter();
        } else {
            activity.listView.resetFootLoading();
        }
    }

    @Override
    public void onFailure(Call<SpecialContentServerBean> call, Throwable t) {
        onLoadFailed();
    }

    /**
     * A failed first page shows the retry state; a failed later page lets the footer load again.
     */
    private void onLoadFailed() {
        activity.listView.onRefreshComplete(false);
        // Only a first page with nothing shown gets the full retry state; a page-1 refresh over
        // existing rows keeps them and reports through the footer.
        if (SpecialDetailActivity.getPage(activity) == 1 && !activity.hasItems()) {
            activity.showLoadState(LoadState.FAILED);
        } else {
            activity.listView.onLoadFailed(true);
        }
    }

    private static SpecialItem toSpecialItem(SpecialListBean special) {
        SpecialItem item = new SpecialItem(special.getSid(), special.getName(), special.getUrl());
        // Null counts become "0"; interactions fill the replies field.
        item.setViews(special.getViews() == null ? "0" : String.valueOf(special.getViews()));
        item.setReplies(special.getInteractions() == null ? "0" : String.valueOf(special.getInteractions()));
        return item;
    }

    private static TopicItem toTopicItem(ForumPostListBean post) {
        Author author = post.getAuthor();
        List<ImageData> covers = new ArrayList<>();
        if (post.getImages() != null) {
            for (ForumImagesBean image : post.getImages()) {
                // Each image contributes its URL with 0 as the second argument.
                covers.add(new ImageData(image.getUrl(), 0));
            }
        }
        // Formatted once; the same string goes to the constructor and to setDateLine.
        String time = ForumWebpEncoder.formatRelativeTime(post.getPublish());
        // A null author gives null name, avatar and uid, and user type 0; a null user type also
        // gives 0.
        TopicItem topicItem = new TopicItem(post.getTitle(), String.valueOf(post.getComments()),
                String.valueOf(post.getViews()), String.valueOf(post.getLikes()),
                author == null ? null : author.getBbsName(), author == null ? null : author.getAvatar(),
                author == null || author.getUserType() == null ? 0 : author.getUserType(),
                author == null ? null : author.getUid(), covers, time, 0);
        topicItem.setTopicPics(covers);
        topicItem.setDateLine(time);
        topicItem.setTid(post.getTid());
        // The thread id serves as both the tid and the item id.
        topicItem.setId(post.getTid());
        topicItem.setTopicSummary(post.getSummary());
        ForumBean forum = post.getForum();
        // Without a forum, the topic's forum name and id stay unset.
        if (forum != null) {
            topicItem.setTopicForum(forum.getName());
            topicItem.setTopicForumId(forum.getForumId());
        }
        topicItem.setOpenId(author == null ? null : author.getOpenId());
        topicItem.setOpenMode(post.getOpenMode());
        topicItem.setLinkUrl(post.getLinkUrl());
        // The view type depends only on the cover count: 0 gives 110, 1 gives 111, 2 gives 116,
        // 3 or more give 112.
        int coverCount = covers.size();
        if (coverCount == 0) {
            topicItem.setItemViewType(110);
        } else if (coverCount == 1) {
            topicItem.setItemViewType(111);
        } else if (coverCount == 2) {
            topicItem.setItemViewType(116);
        } else {
            topicItem.setItemViewType(112);
        }
        return topicItem;
    }
}
