/*
 * Binds a TopicItem into a text-only post card with an author avatar, board name, title and
 * summary, then hands the same item to BaseOfflinePicView.bindData for the shared fields and click
 * handlers. The base call runs last, so its settings win wherever both touch a view. For the
 * recommend source the base recolours the subject and summary, so the read-state colours set here
 * show only for other sources. The whole-card click reads the item back from the tag the base
 * sets, and the board click uses the source that bindData stores.
 */
package com.vivo.space.forum.offline.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.foundation.text.selection.a_2;
import androidx.compose.material.f_2;
import androidx.compose.ui.graphics.s0_2;

import com.amap.api.col._2sl.s5_2;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.lib.widget.SpaceToast;

import imageloader.ImageLoader;

import jump.ArticleJumper;

import route.RouterHelper;


import text.ContentTextFormatter;

public class OfflineNoPicView extends BaseOfflinePicView implements View.OnClickListener {

    /**
     * Holds the source of the latest bindData, which the board and card click handlers read later.
     */
    private String source;
    private ImageView avatarView;
    private RelativeLayout recommendBoardLayout;

    private int titleColor;
    private int readColor;
    private int summaryColor;
    private Context context;
    private Resources resources;

    public OfflineNoPicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OfflineNoPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resources = getResources();
        // The colours are resolved once per view and reused on every bind.
        readColor = resources.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        titleColor =
                resources.getColor(R.color.space_forum_color_ff333333);
        summaryColor = resources.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    public final void bindData(BaseItem itemData, int postion, boolean canClick,
            String source) {
        if (itemData != null && itemData instanceof TopicItem) {
            this.source = source;
            TopicItem topicItem = (TopicItem) itemData;
            topicItem.setCookies(postion);
            String recommend = topicItem.getTopicForum();
            int itemFlag = topicItem.getmItemFlag();
            // The board row is hidden for flags 1 and 2, and for any flag other than 3 when the
            // forum name is empty; flag 3 shows it even with an empty name. For example, flag 0
            // with a name shows the row, flag 0 without a name hides it, and flag 1 with a name
            // hides it.
            if ((itemFlag != 3 && TextUtils.isEmpty(recommend)) || itemFlag == 1 || itemFlag == 2) {
                recommendBoardLayout.setVisibility(View.GONE);
            } else {
                boardNameView.setText(recommend);
                recommendBoardLayout.setVisibility(View.VISIBLE);
                recommendBoardLayout.setTag(topicItem);
                recommendBoardLayout.setOnClickListener(this);
            }
            dateView.setText(topicItem.getDateLine());
            // Without a title, the trimmed summary fills the subject view with up to three lines
            // and the summary view is hidden. With a title, the subject gets one line, and the
            // summary shows below it only if it is non-empty after trimming.
            if (TextUtils.isEmpty(topicItem.getTopicTitle())) {
                subjectView.setMaxLines(3);
                summaryView.setVisibility(View.GONE);
                String summary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(summary))
                    ((FaceTextView) subjectView).setFaceText(
                            a_2.b(summary.trim(), false));
            } else {
                subjectView.setMaxLines(1);
                String subject = topicItem.getTopicTitle();
                if (!TextUtils.isEmpty(subject))
                    ((FaceTextView) subjectView).setFaceText(a_2.b(subject.trim(), false));
                String summary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summary = summary.trim();
                }
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setVisibility(VISIBLE);
                    ((FaceTextView) summaryView).setFaceText(
                            ContentTextFormatter.getInstance().format(summary,
                                    false));
                } else {
                    summaryView.setVisibility(GONE);
                }

            }

            // 已读 未读
            if (topicItem.isIsReaded()) {
                subjectView.setTextColor(readColor);
                summaryView.setTextColor(readColor);
            } else {
                subjectView.setTextColor(titleColor);
                summaryView.setTextColor(summaryColor);
            }
            replyView.setText(topicItem.getTopicReplys());
            viewCountView.setText(topicItem.getTopicViews());
            topicRecommendsView.setText(topicItem.getTopicRecommends());
            authorView.setText(topicItem.getUserName());
            ImageLoader.getInstance().load(context, topicItem.getUserAvatar(),
                    avatarView, ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE);
            // Replaces any earlier card listener. An item with an empty id shows a toast instead
            // of opening anything, but the click is still reported.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicItem topic = (TopicItem) getTag();
                    if (!TextUtils.isEmpty(topic.getId())) {
                        if (topic.getOpenMode() == 2) {
                            WebIntentData webIntentData = f_2.b(false);
                            ((RouterHelper) RouterHelper.getInstance()).getClass();
                            ArticleJumper.openWebPage(context, topic.getLinkUrl(), webIntentData);
                        } else {
                            s0_2.d(topic,
                                    androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                            .withString("tid", topic.getTid()), "openModel");
                        }
                    } else if (TextUtils.isEmpty(topic.getId())) {
                        SpaceToast.makeText(context,
                                R.string.space_forum_background_publish_verify_tips,
                                0).show();
                    }
                    reportClick(topic, OfflineNoPicView.this.source);
                }
            });
            // Runs last so that the base can set the tag that the card listener above reads.
            super.bindData(itemData, postion, canClick, source);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the board row uses this listener. It reads the item from the row's tag, set in
        // bindData, and passes the forum name, forum id and stored source to s5_2.g before
        // reporting.
        if (v == recommendBoardLayout) {
            TopicItem topicItem = (TopicItem) v.getTag();
            if (topicItem != null) {
                s5_2.g(getContext(), topicItem.getTopicForum(),
                        topicItem.getTopicForumId(), null, source);
                BaseOfflinePicView.reportClick(topicItem, source);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        // The base lookups run first; the two views found here are used only by this class's
        // bindData.
        super.onFinishInflate();
        recommendBoardLayout = (RelativeLayout) findViewById(R.id.recommend_board);
        avatarView = (ImageView) findViewById(R.id.board_topic_author_icon);
    }
}
