/*
 * Binds a TopicItem to a forum post card and wires up its clicks. onFinishInflate finds the child
 * views and attaches the look-more handler. That handler reads jumpLink and jumpType, which only
 * bindData stores, so look-more does nothing until a bind has run. bindData sets click handlers on
 * the subject, summary, topic label and user area, restyles the card for the recommend source, and
 * hides look-more for the forumoffline source. applyBackground reads jumpLink, which bindData has
 * already stored, to choose between the look-more button and the empty spacer. Subclasses fill
 * their own views and then call bindData here, which ends by tagging the view with the item.
 */
package com.vivo.space.forum.offline.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.material.f_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.constraintlayout.core.parser.a_2;
import androidx.constraintlayout.core.state.d;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.itemview.ForumItemView;
import com.vivo.space.forum.normalentity.TopicItem;

import java.util.HashMap;

import link.LinkUtils;

import jump.ArticleJumper;

import route.RouterHelper;


import shape.CornerDrawableFactory;

import app.stats.VivoDataReportUtils;

import app.util7.StringUtils2;

public class BaseOfflinePicView extends ForumItemView {

    /**
     * The protected views are found in onFinishInflate and are also filled by subclasses such as
     * OfflineNoPicView, so they stay null until inflation has finished.
     */
    protected TextView subjectView;
    protected TextView summaryView;
    protected TextView authorView;
    protected RelativeLayout recUserLayout;
    protected TextView dateView;
    protected TextView replyView;
    protected TextView viewCountView;
    protected TextView topicRecommendsView;
    protected TextView topicLabelView;
    protected TextView boardNameView;
    protected ImageView readIcon;
    protected ImageView thumbUpIcon;
    protected ImageView commentIcon;

    private View bottomDivider;
    private TextView lookMoreView;
    /**
     * The look-more link and type are copied from the item on each bindData, and both the
     * look-more click and applyBackground read them.
     */
    private String jumpLink;
    private int jumpType;
    private View bottomEmptyView;
    private RelativeLayout topicLayout;
    /**
     * Kept from the constructor so that listeners and colour lookups can reuse them without going
     * back through the view.
     */
    private Context context;
    private Resources resources;

    public BaseOfflinePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = this.context.getResources();
        // Clears any background, so the card shows only what bindData and applyBackground later
        // set on it.
        setBackgroundResource(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topicLayout = (RelativeLayout) findViewById(R.id.topic_layout);
        subjectView = (TextView) findViewById(R.id.board_topic_subject);
        summaryView = (TextView) findViewById(R.id.board_topic_summary);
        authorView = (TextView) findViewById(R.id.board_topic_author);
        recUserLayout = findViewById(R.id.rec_user_layout);
        dateView = (TextView) findViewById(R.id.board_topic_date);
        replyView = (TextView) findViewById(R.id.board_topic_reply);
        viewCountView = (TextView) findViewById(R.id.board_topic_view);
        topicRecommendsView = (TextView) findViewById(R.id.board_topic_recommends);
        boardNameView = (TextView) findViewById(R.id.recommend_board_name);
        bottomDivider = findViewById(R.id.board_topic_bottom_divider);
        lookMoreView = findViewById(R.id.board_topic_bottom_look_more);
        bottomEmptyView = findViewById(R.id.topic_bottom_empty_view);

        readIcon = (ImageView) findViewById(R.id.board_topic_read_icon);
        commentIcon = (ImageView) findViewById(R.id.board_topic_comment_icon);
        thumbUpIcon = (ImageView) findViewById(R.id.board_topic_thumb_up_icon);
        topicLabelView = (TextView) findViewById(R.id.topic_label);
        // The handler reads jumpLink and jumpType when it is clicked, not when it is attached, so
        // it always uses whatever the most recent bindData stored.
        lookMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null link makes the click do nothing at all.
                if (TextUtils.isEmpty(jumpLink)) {
                    return;
                }
                if (jumpType == 1) {
                    // For type 1 the link first goes through LinkUtils.resolveLink, and the result
                    // replaces the stored field. Other types pass the link unchanged to
                    // ArticleJumper.jumpByType.
                    jumpLink = LinkUtils.resolveLink(context, jumpLink);
                }
                ((RouterHelper) RouterHelper.getInstance()).getClass();
                ArticleJumper.jumpByType(context, jumpType, jumpLink);
            }
        });
    }

    /**
     * Reports a click only when the source is forumoffline and the item is non-null; any other
     * source, or a null item, sends nothing. The event carries type 3 and the item id under
     * offlineact_id. String.valueOf turns a null id into the text null. Any exception thrown while
     * reporting is caught and handed to p1.g, so a click never fails because of reporting.
     */
    protected static void reportClick(TopicItem item, String source) {
        if ("forumoffline".equals(source)) {
            HashMap<String, String> map = a_2.c("type", "3");
            if ("forumoffline".equals(source) && item != null) {
                String id = item.getId();
                try {
                    map.put("offlineact_id", String.valueOf(id));
                    VivoDataReportUtils.reportEvent(1,
                            "033|003|01|077", map);
                } catch (Exception e) {
                    p1.g("BaseOfflinePicView", "reportOfflineActivityTopicClickEvent ", e);
                }
            }
        }
    }

    /**
     * Items that are not a TopicItem skip all binding but are still set as the tag at the end.
     * Each call replaces every click listener, so a recycled view never keeps handlers that point
     * at an earlier item.
     */
    @Override
    public void bindData(BaseItem itemData, int postion, boolean canClick,
            String source) {
        if (itemData != null && itemData instanceof TopicItem) {
            TopicItem topicItem = (TopicItem) itemData;
            jumpLink = topicItem.getJumplink();
            jumpType = topicItem.getJumpType();
            ForumPostListBean.TopicsBean topicsBean = topicItem.getTopicsBean();
            // The subject and summary share the same logic. Open mode 2 opens the item's link URL
            // as a web page. Any other mode hands the item, the /forum/forumPostDetail path with
            // its tid, and the key openModel to s0_2.d. The click is reported either way.
            subjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int openMode = topicItem.getOpenMode();
                    if (openMode == 2) {
                        WebIntentData webIntentData = f_2.b(false);
                        ((RouterHelper) RouterHelper.getInstance()).getClass();
                        ArticleJumper.openWebPage(context, topicItem.getLinkUrl(), webIntentData);
                    } else {
                        s0_2.d(topicItem,
                                androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                        .withString("tid", topicItem.getTid()), "openModel");
                    }
                    reportClick(topicItem, source);
                }
            });
            summaryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int openMode = topicItem.getOpenMode();
                    if (openMode == 2) {
                        WebIntentData webIntentData = f_2.b(false);
                        ((RouterHelper) RouterHelper.getInstance()).getClass();
                        ArticleJumper.openWebPage(context, topicItem.getLinkUrl(), webIntentData);
                    } else {
                        s0_2.d(topicItem,
                                androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                        .withString("tid", topicItem.getTid()), "openModel");
                    }
                    reportClick(topicItem, source);
                }
            });

            // The topic label prefers the nested topics bean. Only when that bean is null do the
            // item's own topic name and id supply the label.
            if (topicsBean != null) {
                if (!TextUtils.isEmpty(topicsBean.getTopicName())) {
                    topicLabelView.setVisibility(VISIBLE);
                    topicLabelView.setText(topicsBean.getTopicName());
                } else {
                    topicLabelView.setVisibility(GONE);
                }
                topicLabelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A topic id of zero or less leaves the label inert: there is no
                        // navigation and no report.
                        if (topicsBean.getTopicId() > 0) {
                            androidx.constraintlayout.compose.b.c(
                                            "/forum/topicDetail")
                                    .withLong("topicsId", topicsBean.getTopicId()).navigation();
                            reportClick(topicItem, source);
                        }
                    }
                });
            } else {
                if (!TextUtils.isEmpty(topicItem.getTopicName())) {
                    topicLabelView.setVisibility(VISIBLE);
                    topicLabelView.setText(topicItem.getTopicName());
                } else {
                    topicLabelView.setVisibility(GONE);
                }
                topicLabelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicItem.getTopicId() > 0) {
                            androidx.constraintlayout.compose.b.c(
                                            "/forum/topicDetail")
                                    .withLong("topicsId", topicItem.getTopicId()).navigation();
                            reportClick(topicItem, source);
                        }
                    }
                });
            }
            // Only the recommend source fills the counts and restyles the card here. For other
            // sources those views keep whatever a subclass or an earlier bind set.
            if ("recommend".equals(source)) {
                replyView.setText(topicItem.getTopicReplys());
                viewCountView.setText(topicItem.getTopicViews());
                topicRecommendsView.setText(topicItem.getTopicRecommends());
                String backgroundcolor = topicItem.getBackgroundcolor();
                boolean isTrue = false;
                // The colour string is accepted only if Color.parseColor succeeds. For example, an
                // empty string or a malformed value leaves isTrue false, and the card falls back
                // to white.
                if (!StringUtils2.isEmptyOrNull(backgroundcolor)) {
                    d.a("isColorStrCorrect ", backgroundcolor, "BaseOfflinePicView");
                    try {
                        Color.parseColor(backgroundcolor);
                        isTrue = true;
                    } catch (Exception e) {
                        p1.g("BaseOfflinePicView", "isColorStrCorrect Exception: ", e);
                    }
                }

                // Both branches set the same text colours, icons and look-more styling; they
                // differ only in the colour handed to applyBackground.
                if (isTrue == false) {
                    p1.c("BaseOfflinePicView",
                            "setDarkStyle but color is wrong : " + topicItem.getBackgroundcolor());
                    applyBackground("#ffffff", topicItem.ismIsLast());
                    authorView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_333333));
                    subjectView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_000000));
                    dateView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    summaryView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_888888));
                    boardNameView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    boardNameView.setBackground(this.resources.getDrawable(
                            R.drawable.space_forum_board_name_normal_gray));
                    viewCountView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    replyView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    readIcon.setImageResource(R.drawable.space_forum_topic_read_icon);
                    thumbUpIcon.setImageResource(R.drawable.space_forum_topic_thumb_up_icon);
                    commentIcon.setImageResource(R.drawable.space_forum_topic_comment_icon);
                    topicRecommendsView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    lookMoreView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_666666));
                    lookMoreView.setBackground(this.resources.getDrawable(
                            R.drawable.space_forum_offline_look_more_light_bg_selector));
                    bottomDivider.setBackground(this.resources.getDrawable(com.vivo.space.lib.R.color.color_f6f7f8));
                    // Resets every compound drawable of look-more to level 0. Null slots, such as
                    // a missing top drawable, are skipped.
                    Drawable[] drawables = lookMoreView.getCompoundDrawables();
                    if (drawables != null) {
                        for (Drawable drawable : drawables) {
                            if (drawable != null) {
                                drawable.setLevel(0);
                            }
                        }
                    }
                } else {
                    applyBackground(topicItem.getBackgroundcolor(), topicItem.ismIsLast());
                    authorView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_333333));
                    subjectView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_000000));
                    dateView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    summaryView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_888888));
                    boardNameView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    boardNameView.setBackground(this.resources.getDrawable(
                            R.drawable.space_forum_board_name_normal_gray));
                    viewCountView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    replyView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    readIcon.setImageResource(R.drawable.space_forum_topic_read_icon);
                    thumbUpIcon.setImageResource(R.drawable.space_forum_topic_thumb_up_icon);
                    commentIcon.setImageResource(R.drawable.space_forum_topic_comment_icon);
                    topicRecommendsView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_999999));
                    lookMoreView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_666666));
                    lookMoreView.setBackground(this.resources.getDrawable(
                            R.drawable.space_forum_offline_look_more_light_bg_selector));
                    bottomDivider.setBackground(this.resources.getDrawable(com.vivo.space.lib.R.color.color_f6f7f8));
                    Drawable[] drawables = lookMoreView.getCompoundDrawables();
                    if (drawables != null) {
                        for (Drawable drawable : drawables) {
                            if (drawable != null) {
                                drawable.setLevel(0);
                            }
                        }
                    }
                }
            }
            // The forumoffline source replaces the card background with a selector and hides
            // look-more. It runs after applyBackground, so it overrides the look-more visibility
            // chosen there.
            if ("forumoffline".equals(source)) {
                setBackground(resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_selector_bg));
                lookMoreView.setVisibility(GONE);
            }
            // Navigation to /forum/newpersonal happens only when the open id is non-empty, yet the
            // click is reported in both cases.
            recUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(topicItem.getOpenId())) {
                        androidx.constraintlayout.compose.b.c(
                                        "/forum/newpersonal")
                                .withString("otherOpenId", topicItem.getOpenId())
                                .navigation();
                    }
                    reportClick(topicItem, source);
                }
            });
        }
        // OfflineNoPicView's whole-card click reads this tag back, so the tag must be set before
        // any click can arrive.
        setTag(itemData);
    }

    /**
     * A last item gets rounded corners from CornerDrawableFactory.cornerRadius. It shows look-more
     * only when jumpLink is non-empty, and shows the empty spacer otherwise. A non-last item gets
     * radius 0, always shows the spacer and never shows look-more. The divider is hidden in both
     * cases. Because jumpLink is read here, bindData must store it before calling this method.
     */
    private void applyBackground(String hexColor, boolean isLast) {
        if (isLast) {
            topicLayout.setBackground(
                    CornerDrawableFactory.create(-1, 0, CornerDrawableFactory.cornerRadius, hexColor));
            bottomDivider.setVisibility(GONE);
            bottomEmptyView.setVisibility(StringUtils2.isEmptyOrNull(jumpLink) ? VISIBLE : GONE);
            lookMoreView.setVisibility(StringUtils2.isEmptyOrNull(jumpLink) ? GONE : VISIBLE);
        } else {
            topicLayout.setBackground(CornerDrawableFactory.create(-1, 0, 0, hexColor));
            bottomDivider.setVisibility(GONE);
            bottomEmptyView.setVisibility(VISIBLE);
            lookMoreView.setVisibility(GONE);
        }
    }
}
