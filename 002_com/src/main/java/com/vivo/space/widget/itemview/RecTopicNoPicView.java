/*
 * Fills a topic card with the forum label, title or summary, read-state colors, counts, author and
 * avatar, then sets a whole-card click and a forum click. bind does its own setup first and calls
 * the base bind last, so for the "recommend" source the base styling overrides the read and unread
 * text colors chosen here. The source string is kept in statSource because the forum click fires
 * after bind returns and still needs it for reportClick.
 */
package com.vivo.space.widget.itemview;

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
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.widget.SpaceToast;

import imageloader.ImageLoader;

import jump.ArticleJumper;


import route.RouterHelper;

public class RecTopicNoPicView extends RecBaseTopicPicView implements View.OnClickListener {
    private ImageView avatarView;
    private RelativeLayout forumLayout;
    private ImageView userTypeIcon;
    private ImageView threadTypeIcon;
    private Context viewContext;
    private String statSource;
    /**
     * Resolved once in the three-argument constructor and reused by every bind.
     */
    private int readTitleColor;
    private int unreadTitleColor;
    private int unreadSummaryColor;
    private Resources viewResources;

    public RecTopicNoPicView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    @Override
    public final void bind(BaseItem baseItem, int i, boolean z, String str) {
        // Input that is not a TopicItem, including null, binds nothing, and the base bind is not
        // called either.
        if (baseItem != null && (baseItem instanceof TopicItem)) {
            this.statSource = str;
            TopicItem topicItem = (TopicItem) baseItem;
            topicItem.setCookies(i);
            String topicForum = topicItem.getTopicForum();
            int itemFlag = topicItem.getmItemFlag();
            // The forum row shows when the flag is 3 or the forum name is non-empty, and never for
            // flags 1 or 2. For example flag 0 with forum "X" shows "X", flag 3 with an empty
            // forum shows an empty label, and flag 1 hides the row.
            if ((itemFlag == 3 || !TextUtils.isEmpty(topicForum)) && itemFlag != 1 && itemFlag != 2) {
                this.forumNameView.setText(topicForum);
                this.forumLayout.setVisibility(0);
                // The item goes into the row's tag so onClick can get it back later.
                this.forumLayout.setTag(topicItem);
                this.forumLayout.setOnClickListener(this);
            } else {
                this.forumLayout.setVisibility(8);
            }
            this.dateView.setText(topicItem.getDateLine());
            // Without a title, the trimmed summary goes into the title view with up to three lines
            // and the summary view is hidden. With a title, the title gets one line and the
            // summary view shows only when the trimmed summary is non-empty.
            if (TextUtils.isEmpty(topicItem.getTopicTitle())) {
                this.titleView.setMaxLines(3);
                this.summaryView.setVisibility(8);
                String topicSummary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(topicSummary)) {
                    String summaryText = a_2.b(topicSummary.trim(), false);
                    FaceTextView faceTextView = (FaceTextView) this.titleView;
                    faceTextView.setFaceText(summaryText);
                }
            } else {
                this.titleView.setMaxLines(1);
                String topicTitle = topicItem.getTopicTitle();
                if (!TextUtils.isEmpty(topicTitle)) {
                    String titleText = a_2.b(topicTitle.trim(), false);
                    FaceTextView faceTextView = (FaceTextView) this.titleView;
                    faceTextView.setFaceText(titleText);
                }
                String topicSummary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(topicSummary)) {
                    // Trimming first means a summary made only of spaces counts as empty and hides
                    // the view.
                    topicSummary = topicSummary.trim();
                }
                if (!TextUtils.isEmpty(topicSummary)) {
                    this.summaryView.setVisibility(0);
                    app.face.text.FaceManager.getInstance().getClass();
                    String formattedSummary = app.face.text.FaceManager.replaceFaceFormat(topicSummary, false);
                    FaceTextView faceTextView = (FaceTextView) this.summaryView;
                    faceTextView.setFaceText(formattedSummary);
                } else {
                    this.summaryView.setVisibility(8);
                }
            }
            // Read items use one color for both title and summary; unread items use separate
            // colors.
            if (topicItem.isIsReaded()) {
                this.titleView.setTextColor(this.readTitleColor);
                this.summaryView.setTextColor(this.readTitleColor);
            } else {
                this.titleView.setTextColor(this.unreadTitleColor);
                this.summaryView.setTextColor(this.unreadSummaryColor);
            }
            this.replyCountView.setText(topicItem.getTopicReplys());
            this.viewCountView.setText(topicItem.getTopicViews());
            this.recommendCountView.setText(topicItem.getTopicRecommends());
            this.userNameView.setText(topicItem.getUserName());
            // TYPE_ELSE threads swap the avatar and user-type badge for the thread-type icon;
            // other threads load the avatar and show the badge only when the user type is 1.
            if (topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                this.avatarView.setVisibility(8);
                this.userTypeIcon.setVisibility(8);
                this.threadTypeIcon.setVisibility(0);
            } else {
                this.avatarView.setVisibility(0);
                this.userTypeIcon.setVisibility(0);
                this.threadTypeIcon.setVisibility(8);
                ImageLoader.getInstance().loadImage(this.viewContext, topicItem.getUserAvatar(), this.avatarView);
                this.userTypeIcon.setVisibility(topicItem.getUserType() == 1 ? 0 : 8);
            }
            // The click reads the view's tag at click time instead of the bound item; an empty id
            // shows a toast and opens nothing, but position 0 is still reported.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicItem tag = (TopicItem) RecTopicNoPicView.this.getTag();
                    if (TextUtils.isEmpty(tag.getId())) {
                        if (TextUtils.isEmpty(tag.getId())) {
                            SpaceToast.makeText(RecTopicNoPicView.this.viewContext, 2131689632, 0).show();
                        }
                    } else {
                        if (tag.getOpenMode() == 2) {
                            WebIntentData webIntentData = f_2.b(false);
                            RouterHelper routerInterface = RouterHelper.getInstance();
                            Context context = RecTopicNoPicView.this.viewContext;
                            String linkUrl = tag.getLinkUrl();
                            ((RouterHelper) routerInterface).getClass();
                            ArticleJumper.openWebPage(context, linkUrl, webIntentData);
                        } else {
                            s0_2.d(tag, androidx.constraintlayout.compose.b.c("/forum/forumPostDetail").withString("tid", tag.getTid()), "openModel");
                        }
                    }
                    RecBaseTopicPicView.reportClick(tag, RecTopicNoPicView.this.statSource, 0);
                }
            });
            super.bind(baseItem, i, z, str);
        }
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = this.forumLayout;
        if (view == relativeLayout) {
            TopicItem topicItem = (TopicItem) relativeLayout.getTag();
            if (topicItem != null) {
                s5_2.g(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), null, this.statSource);
                RecBaseTopicPicView.reportClick(topicItem, this.statSource, 2);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.forumLayout = (RelativeLayout) findViewById(2131298835);
        this.avatarView = (ImageView) findViewById(2131296641);
        this.userTypeIcon = (ImageView) findViewById(2131298383);
        this.threadTypeIcon = (ImageView) findViewById(2131298639);
    }

    /**
     * Parent construction runs first, then the colors are read; the two-argument constructor
     * passes -1 as the style argument.
     */
    public RecTopicNoPicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.viewContext = context;
        Resources resources = getResources();
        this.viewResources = resources;
        this.readTitleColor = resources.getColor(2131101258);
        this.unreadTitleColor = this.viewResources.getColor(2131101260);
        this.unreadSummaryColor = this.viewResources.getColor(2131100765);
    }
}
