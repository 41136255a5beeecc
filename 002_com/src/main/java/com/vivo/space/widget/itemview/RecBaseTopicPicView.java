/*
 * Binds a forum topic item into a card view and wires its click targets. onFinishInflate must run
 * first to look up the child views that bind later fills, and bind copies the item's jump link and
 * jump type into fields that the jump-link listener and applyBackground read afterwards. For the
 * "recommend" source, bind also sets the counts and picks one of two color sets. When the item's
 * color string does not parse, it falls back to the default set with a white background. Each
 * click handler opens a web page or a route and then calls reportClick, which sends a tracking
 * event tagged with a click position only for the "recommend" source.
 */
package com.vivo.space.widget.itemview;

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
import androidx.constraintlayout.core.state.d;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.HashMap;

import jump.ArticleJumper;

import route.RouterHelper;

import shape.CornerDrawableFactory;

import stats.ArticleStatsManager;


import urlutil.JumpUrlHelper;

/**
 * Every view field stays null until onFinishInflate runs, so bind may only be called on a view
 * inflated from a layout that contains all the looked-up ids.
 */
public class RecBaseTopicPicView extends ItemView {
    protected TextView titleView;
    protected TextView summaryView;
    protected TextView userNameView;
    protected RelativeLayout authorLayout;
    private RelativeLayout rootLayout;
    protected TextView dateView;
    protected TextView replyCountView;
    protected TextView viewCountView;
    protected TextView recommendCountView;
    private Context context;
    /**
     * Copied from the item on each bind and read later by the jump-link click listener and by
     * applyBackground; for jump type 1 the listener replaces it with the built URL.
     */
    private String jumpLink;
    private int jumpType;
    private TextView jumpLinkView;
    private View dividerView;
    private View footerView;
    private Resources resources;
    protected TextView forumNameView;
    protected TextView topicNameView;
    protected ImageView replyIcon;
    protected ImageView viewIcon;
    protected ImageView likeIcon;

    public RecBaseTopicPicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        this.resources = context.getResources();
        // Resource id 0 clears this view's own background; the visible card background is the one
        // applyBackground puts on rootLayout.
        setBackgroundResource(0);
    }

    @Override
    public void bind(BaseItem baseItem, int i, boolean z, final String str) {
        // Anything that is not a TopicItem, including null, skips all of the binding below but
        // still reaches the parent bind at the end.
        if (baseItem != null && (baseItem instanceof TopicItem)) {
            final TopicItem topicItem = (TopicItem) baseItem;
            // Stored before the styling below, because applyBackground decides between footer and
            // jump link from this field.
            this.jumpLink = topicItem.getJumplink();
            this.jumpType = topicItem.getJumpType();
            // Threads of type TYPE_ELSE hide the forum name; 8 and 0 are View.GONE and
            // View.VISIBLE.
            if (topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                this.forumNameView.setVisibility(8);
            } else {
                this.forumNameView.setVisibility(0);
            }
            ForumPostListBean.TopicsBean topicsBean = topicItem.getTopicsBean();
            // Title and summary behave the same: open mode 2 opens the item's link URL as a web
            // page, any other mode routes to the post detail screen with the tid, and both then
            // report click position 1.
            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topicItem.getOpenMode() == 2) {
                        WebIntentData webIntentData = f_2.b(false);
                        ((RouterHelper) RouterHelper.getInstance()).getClass();
                        ArticleJumper.openWebPage(RecBaseTopicPicView.this.context, topicItem.getLinkUrl(), webIntentData);
                    } else {
                        s0_2.d(topicItem, androidx.constraintlayout.compose.b.c("/forum/forumPostDetail").withString("tid", topicItem.getTid()), "openModel");
                    }
                    RecBaseTopicPicView.reportClick(topicItem, str, 1);
                }
            });
            this.summaryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topicItem.getOpenMode() == 2) {
                        WebIntentData webIntentData = f_2.b(false);
                        ((RouterHelper) RouterHelper.getInstance()).getClass();
                        ArticleJumper.openWebPage(RecBaseTopicPicView.this.context, topicItem.getLinkUrl(), webIntentData);
                    } else {
                        s0_2.d(topicItem, androidx.constraintlayout.compose.b.c("/forum/forumPostDetail").withString("tid", topicItem.getTid()), "openModel");
                    }
                    RecBaseTopicPicView.reportClick(topicItem, str, 1);
                }
            });
            // The topic name and id come from the nested topics bean when there is one, else from
            // the item itself; an empty name hides the view.
            if (topicsBean != null) {
                if (!TextUtils.isEmpty(topicsBean.getTopicName())) {
                    this.topicNameView.setVisibility(0);
                    this.topicNameView.setText(topicsBean.getTopicName());
                } else {
                    this.topicNameView.setVisibility(8);
                }
                this.topicNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An id of zero or below makes the click do nothing and report nothing, so
                        // a visible topic name can still be inert.
                        if (topicsBean.getTopicId() > 0) {
                            androidx.constraintlayout.compose.b.c("/forum/topicDetail").withLong("topicsId", topicsBean.getTopicId()).navigation();
                            RecBaseTopicPicView.reportClick(topicItem, str, 5);
                        }
                    }
                });
            } else {
                if (!TextUtils.isEmpty(topicItem.getTopicName())) {
                    this.topicNameView.setVisibility(0);
                    this.topicNameView.setText(topicItem.getTopicName());
                } else {
                    this.topicNameView.setVisibility(8);
                }
                this.topicNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topicItem.getTopicId() > 0) {
                            androidx.constraintlayout.compose.b.c("/forum/topicDetail").withLong("topicsId", topicItem.getTopicId()).navigation();
                            RecBaseTopicPicView.reportClick(topicItem, str, 5);
                        }
                    }
                });
            }
            // Counts and colors are set here only for the "recommend" source; for any other source
            // these views keep what a subclass or an earlier bind put in them.
            if ("recommend".equals(str)) {
                this.replyCountView.setText(topicItem.getTopicReplys());
                this.viewCountView.setText(topicItem.getTopicViews());
                this.recommendCountView.setText(topicItem.getTopicRecommends());
                // Background type 1 selects the alternate palette with drawable level 1. Any other
                // type uses the same resources as applyDarkStyle, with the item's own color as
                // background and level 0. In both cases a color that fails to parse falls back to
                // applyDarkStyle.
                if (topicItem.getBackgroundType() == 1) {
                    if (!isColorValid(topicItem.getBackgroundcolor())) {
                        p1.c("BaseBoardTopicPicView", "setDarkStyle but color is wrong : " + topicItem.getBackgroundcolor());
                        applyDarkStyle(topicItem);
                    } else {
                        applyBackground(topicItem.getBackgroundcolor(), topicItem.ismIsLast());
                        this.userNameView.setTextColor(this.resources.getColor(R.color.color_99ffffff));
                        this.titleView.setTextColor(this.resources.getColor(R.color.color_99ffffff));
                        this.dateView.setTextColor(this.resources.getColor(2131099917));
                        this.summaryView.setTextColor(this.resources.getColor(2131099908));
                        this.forumNameView.setTextColor(this.resources.getColor(2131099859));
                        this.forumNameView.setBackground(this.resources.getDrawable(2131234274));
                        this.viewCountView.setTextColor(this.resources.getColor(2131099859));
                        this.replyCountView.setTextColor(this.resources.getColor(2131099859));
                        this.replyIcon.setImageResource(2131231596);
                        this.likeIcon.setImageResource(2131231598);
                        this.viewIcon.setImageResource(2131231594);
                        this.recommendCountView.setTextColor(this.resources.getColor(2131099859));
                        this.jumpLinkView.setTextColor(this.resources.getColor(R.color.color_99ffffff));
                        this.jumpLinkView.setBackground(this.resources.getDrawable(R.drawable.space_gps_guide_three_dark));
                        this.dividerView.setBackground(this.resources.getDrawable(2131099772));
                        // getCompoundDrawables returns four slots (left, top, right, bottom) with
                        // null for unset ones, hence the null check; the level lets level-aware
                        // drawables follow the chosen palette.
                        Drawable[] compoundDrawables = this.jumpLinkView.getCompoundDrawables();
                        if (compoundDrawables != null) {
                            for (Drawable drawable : compoundDrawables) {
                                if (drawable != null) {
                                    drawable.setLevel(1);
                                }
                            }
                        }
                    }
                } else if (!isColorValid(topicItem.getBackgroundcolor())) {
                    p1.c("BaseBoardTopicPicView", "setDarkStyle but color is wrong : " + topicItem.getBackgroundcolor());
                    applyDarkStyle(topicItem);
                } else {
                    applyBackground(topicItem.getBackgroundcolor(), topicItem.ismIsLast());
                    this.userNameView.setTextColor(this.resources.getColor(2131099791));
                    this.titleView.setTextColor(this.resources.getColor(2131099736));
                    this.dateView.setTextColor(this.resources.getColor(2131099879));
                    this.summaryView.setTextColor(this.resources.getColor(2131099867));
                    this.forumNameView.setTextColor(this.resources.getColor(2131099879));
                    this.forumNameView.setBackground(this.resources.getDrawable(2131234273));
                    this.viewCountView.setTextColor(this.resources.getColor(2131099879));
                    this.replyCountView.setTextColor(this.resources.getColor(2131099879));
                    this.replyIcon.setImageResource(2131231595);
                    this.likeIcon.setImageResource(2131231597);
                    this.viewIcon.setImageResource(2131231593);
                    this.recommendCountView.setTextColor(this.resources.getColor(2131099879));
                    this.jumpLinkView.setTextColor(this.resources.getColor(2131099838));
                    this.jumpLinkView.setBackground(this.resources.getDrawable(2131234338));
                    this.dividerView.setBackground(this.resources.getDrawable(2131100007));
                    // Level 0 matches applyDarkStyle and undoes a level 1 left by an earlier bind
                    // of this same view.
                    Drawable[] compoundDrawables = this.jumpLinkView.getCompoundDrawables();
                    if (compoundDrawables != null) {
                        for (Drawable drawable : compoundDrawables) {
                            if (drawable != null) {
                                drawable.setLevel(0);
                            }
                        }
                    }
                }
            }
            // Opens the author's personal page only when the open id is non-empty, but reports
            // click position 3 either way.
            this.authorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(topicItem.getOpenId())) {
                        androidx.constraintlayout.compose.b.c("/forum/newpersonal").withString("otherOpenId", topicItem.getOpenId()).navigation();
                    }
                    RecBaseTopicPicView.reportClick(topicItem, str, 3);
                }
            });
        }
        // Reached for every item, so the parent bind runs after the listeners and styles set
        // above.
        super.bind(baseItem, i, z, str);
    }

    /**
     * Returns false for null or empty input without parsing; otherwise the result is whether
     * Color.parseColor accepts the string. For example "#ffffff" gives true, while "ffffff" makes
     * parseColor throw IllegalArgumentException and gives false.
     */
    private static boolean isColorValid(String str) {
        if (!TextUtils.isEmpty(str)) {
            d.a("isColorStrCorrect ", str, "BaseBoardTopicPicView");
            try {
                Color.parseColor(str);
                return true;
            } catch (Exception e) {
                p1.g("BaseBoardTopicPicView", "isColorStrCorrect Exception: ", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Callers pass i as the click position: 0 whole card, 1 title or summary, 2 forum row, 3
     * author, 5 topic name.
     */
    protected static void reportClick(TopicItem topicItem, String str, int i) {
        ArticleStatsManager.getInstance().getClass();
        // A null item or any source other than "recommend" sends nothing.
        if (topicItem != null && TextUtils.equals(str, "recommend")) {
            HashMap map = new HashMap();
            try {
                String id = topicItem.getId();
                String topicTitle = topicItem.getTopicTitle();
                int floorPosition = topicItem.getFloorPosition();
                // All values are sent as strings; tid carries getId() rather than getTid(), and
                // order carries the floor position. A title click on an item at position 4 yields
                // statPos "4" and clickPos "1".
                map.put("statPos", String.valueOf(topicItem.getPosition()));
                map.put("tid", id);
                map.put("statTitle", topicTitle);
                map.put("clickPos", String.valueOf(i));
                map.put("order", String.valueOf(floorPosition));
                tracking.StatisticsReporter.trackEvent(2, "017|015|01|077", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind and applyBackground use these fields without null checks, so each id must exist in
        // the inflated layout.
        this.rootLayout = (RelativeLayout) findViewById(2131299721);
        this.titleView = (TextView) findViewById(2131296652);
        this.summaryView = (TextView) findViewById(2131296653);
        this.userNameView = (TextView) findViewById(2131296640);
        this.authorLayout = (RelativeLayout) findViewById(2131298827);
        this.dateView = (TextView) findViewById(2131296645);
        this.replyCountView = (TextView) findViewById(2131296650);
        this.viewCountView = (TextView) findViewById(2131296656);
        this.recommendCountView = (TextView) findViewById(2131296649);
        this.forumNameView = (TextView) findViewById(2131298836);
        this.dividerView = findViewById(2131296642);
        TextView textView = (TextView) findViewById(2131296643);
        this.jumpLinkView = textView;
        // Reads jumpLink and jumpType at click time, so it follows the most recent bind rather
        // than the item present when the listener was attached.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no link the click does nothing; applyBackground shows this view only for
                // the last item when a link is set.
                if (TextUtils.isEmpty(RecBaseTopicPicView.this.jumpLink)) {
                    return;
                }
                // Jump type 1 turns the link into a full URL through JumpUrlHelper and stores it
                // back into jumpLink before jumping.
                if (RecBaseTopicPicView.this.jumpType == 1) {
                    RecBaseTopicPicView.this.jumpLink = JumpUrlHelper.buildUrl(RecBaseTopicPicView.this.context, RecBaseTopicPicView.this.jumpLink);
                }
                ArticleJumper.jump(RecBaseTopicPicView.this.context, RecBaseTopicPicView.this.jumpLink, RecBaseTopicPicView.this.jumpType, false, null);
            }
        });
        this.footerView = findViewById(2131299705);
        this.replyIcon = (ImageView) findViewById(2131296648);
        this.viewIcon = (ImageView) findViewById(2131296644);
        this.likeIcon = (ImageView) findViewById(2131296654);
        this.topicNameView = (TextView) findViewById(2131299720);
    }

    // Default white style, used when the configured background color is invalid.
    private void applyDarkStyle(TopicItem topicItem) {
        // Same resources as the non-type-1 branch of bind, but with a fixed "#ffffff" background
        // instead of the item's color.
        applyBackground("#ffffff", topicItem.ismIsLast());
        this.userNameView.setTextColor(this.resources.getColor(2131099791));
        this.titleView.setTextColor(this.resources.getColor(2131099736));
        this.dateView.setTextColor(this.resources.getColor(2131099879));
        this.summaryView.setTextColor(this.resources.getColor(2131099867));
        this.forumNameView.setTextColor(this.resources.getColor(2131099879));
        this.forumNameView.setBackground(this.resources.getDrawable(2131234273));
        this.viewCountView.setTextColor(this.resources.getColor(2131099879));
        this.replyCountView.setTextColor(this.resources.getColor(2131099879));
        this.replyIcon.setImageResource(2131231595);
        this.likeIcon.setImageResource(2131231597);
        this.viewIcon.setImageResource(2131231593);
        this.recommendCountView.setTextColor(this.resources.getColor(2131099879));
        this.jumpLinkView.setTextColor(this.resources.getColor(2131099838));
        this.jumpLinkView.setBackground(this.resources.getDrawable(2131234338));
        this.dividerView.setBackground(this.resources.getDrawable(2131100007));
        Drawable[] compoundDrawables = this.jumpLinkView.getCompoundDrawables();
        if (compoundDrawables != null) {
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    drawable.setLevel(0);
                }
            }
        }
    }

    // The last item gets its own background and shows the jump link when one is set.
    private void applyBackground(String str, boolean z) {
        // For the last item the footer and the jump link exclude each other: with a link, the link
        // shows and the footer hides; with none, the footer shows.
        if (z) {
            // Only the last card gets the rounded CornerDrawableFactory.cornerRadius, filled with
            // color str; the divider is hidden in both branches.
            this.rootLayout.setBackground(CornerDrawableFactory.create(-1, 0, CornerDrawableFactory.cornerRadius, str));
            this.dividerView.setVisibility(8);
            this.footerView.setVisibility(TextUtils.isEmpty(this.jumpLink) ? 0 : 8);
            this.jumpLinkView.setVisibility(!TextUtils.isEmpty(this.jumpLink) ? 0 : 8);
            return;
        }
        // Other cards get radius 0, always show the footer and always hide the jump link, whatever
        // jumpLink holds.
        this.rootLayout.setBackground(CornerDrawableFactory.create(-1, 0, 0, str));
        this.dividerView.setVisibility(8);
        this.footerView.setVisibility(0);
        this.jumpLinkView.setVisibility(8);
    }
}
