/*
 * Binds one recommended-article row from a ForumPostListBean. Title and summary go through
 * FaceTextManager, the view count gets a localized prefix, and the first image becomes the cover.
 * Each bind replaces the row's click listener: openModel 2 opens the post's link as a web page,
 * and any other value navigates to the post detail route by tid. Both click paths end in
 * reportArticleClick.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.jump.PageJumper;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.entity.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumCommentImageBinder;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.vivospace_forum.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumRecommendArticleVIewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Ties this holder class to its item layout and to ForumPostListBean as the data type it
     * binds.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory CREATOR = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumRecommendArticleVIewHolder.class,
            R.layout.space_forum_recommend_article_item_view, ForumPostListBean.class);

    private TextView articleTitle;
    private TextView articleSummary;
    private TextView articleViews;
    private ImageView articleCover;

    public ForumRecommendArticleVIewHolder(View itemView) {
        super(itemView);
        articleTitle = itemView.findViewById(R.id.article_title);
        articleSummary = itemView.findViewById(R.id.article_summary);
        articleViews = itemView.findViewById(R.id.article_views);
        articleCover = itemView.findViewById(R.id.article_cover);
    }

    @Override
    public void bindData(Object data, int position) {
        // An item of any other type throws ClassCastException here, while a null item hides the
        // whole row.
        final ForumPostListBean post = (ForumPostListBean) data;

        if (post == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        // Empty or null text hides the view so no text from a previous bind is left showing. The
        // title and summary views must be FaceTextViews for the casts.
        if (!TextUtils.isEmpty(post.getTitle())) {
            articleTitle.setVisibility(View.VISIBLE);
            ((FaceTextView)articleTitle).setFaceText(FaceTextManager.getInstance()
                    .formatText(post.getTitle(), false));
        } else {
            articleTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.getSummary())) {
            articleSummary.setVisibility(View.VISIBLE);
            ((FaceTextView)articleSummary).setFaceText(FaceTextManager.getInstance()
                    .formatText(post.getSummary(), false));
        } else {
            articleSummary.setVisibility(View.GONE);
        }

        // Counts of zero or less all show a literal 0, and only positive counts go through
        // formatCount.
        if (post.getViewCount() > 0) {
            articleViews.setText(context.getResources().getString(R.string.space_forum_page_views)
                    + ForumCommentImageBinder.formatCount(post.getViewCount()));
        } else {
            articleViews.setText(context.getResources().getString(R.string.space_forum_page_views) + "0");
        }

        List<ForumImagesBean> list = post.getImages();
        // The placeholder is set first so a recycled row never keeps the previous post's cover
        // when this post has no images or an empty first URL. Only the first image is used.
        articleCover.setImageResource(R.drawable.space_forum_default_pic);
        if (list != null && list.size() >= 1) {
            String url = list.get(0).getUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(getContext(), url, articleCover, R.drawable.space_forum_default_pic, R.drawable.space_forum_default_pic);
            }
        }

        // A new listener is installed on every bind and captures this post, so a recycled row
        // always acts on the post bound last.
        if (post.getOpenModel() == 2) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link does nothing and reports nothing.
                    if (!TextUtils.isEmpty(post.getLinkUrl())) {
                        PageJumper.openWebPage(context, post.getLinkUrl(), false, false);
                        // Take the thread id out of a forum thread link, if it is one
                        String linkUrl = post.getLinkUrl();
                        String tidRec = null;
                        Matcher matcher;
                        // For a link ending in newbbs/thread/12345, group 1 is 12345. Any other
                        // link leaves tidRec null, and it goes into the report map as a null
                        // value.
                        if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("bbs.forum.example/newbbs/thread/")
                                && (matcher = Pattern.compile("newbbs/thread/(\\d+)").matcher(linkUrl)).find()) {
                            tidRec = matcher.group(1);
                        }
                        reportArticleClick(ForumRecommendArticleVIewHolder.this, tidRec, post.getPosition(), post.getSourceTid());
                    }
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts without a tid ignore the click. The tid and the post's openModel go as
                    // extras to the /forum/forumPostDetail route, and the same tid is reported as
                    // tid_rec.
                    if (!TextUtils.isEmpty(post.getTid())) {
                        com.alibaba.android.arouter.b.a.c().a("/forum/forumPostDetail")
                                .withString("tid", post.getTid())
                                .withInt("openModel", post.getOpenModel())
                                .navigation(context);
                        reportArticleClick(ForumRecommendArticleVIewHolder.this, post.getTid(), post.getPosition(), post.getSourceTid());
                    }
                }
            });
        }
    }

    static void reportArticleClick(ForumRecommendArticleVIewHolder holder, String tidRec, int position, String tid) {
        // Event map: position as text, tid_rec as the clicked thread id, and tid filled from the
        // post's source tid by both callers.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("position", String.valueOf(position));
        hm.put("tid_rec", tidRec);
        hm.put("tid", tid);
        DataReporter.reportEvent("009|011|01|077", 1, hm);
    }
}
