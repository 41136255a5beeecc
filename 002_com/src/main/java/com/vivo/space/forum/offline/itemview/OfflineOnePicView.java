/*
 * Binds one forum topic item into a single-image list row. It shows or hides the board label,
 * loads the first topic icon as the banner, loads the author avatar, fills the title, summary and
 * counters, and colours the text by read state. Binding wires three tap targets. The banner and
 * the whole row open the topic as a web page or through the post-detail route, depending on open
 * mode. The board label uses this view's own onClick. Child views come from onFinishInflate, so
 * bindData depends on inflation having finished, and the colours are resolved once in the
 * constructor.
 */
package com.vivo.space.forum.offline.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.compose.foundation.text.selection.a_2;
import androidx.compose.material.f_2;
import androidx.compose.ui.graphics.s0_2;

import com.amap.api.col._2sl.s5_2;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.lib.widget.ToastHelper;

import imageloader.ImageLoader;

import route.RouterHelper;

import app.face.text.FaceManager;

import web.WebLauncher;

/**
 * Fills the inherited text views (boardNameView, dateView, subjectView, summaryView and the
 * counters) and keeps its own references to the board layout, banner and avatar views.
 */
public class OfflineOnePicView extends BaseOfflinePicView implements View.OnClickListener {

    private RelativeLayout boardLayout;
    private ImageView bannerIcon;
    /**
     * Colours are resolved once here so each bind only picks between them. Read items use one grey
     * for both title and summary, and unread items use separate title and summary colours.
     */
    private Resources resources2;
    private int unreadSummaryColor;
    private int readTextColor;
    private int unreadTitleColor;
    /**
     * Page identifier from the most recent bindData call. Listeners read it at click time, so a
     * reused row reports the page of its current binding.
     */
    private String fromPage;
    private Context context2;
    private ImageView authorIcon;

    public OfflineOnePicView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the three-argument constructor.
        this(context, attrs, -1);
    }

    public OfflineOnePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context2 = context;
        resources2 = getResources();
        readTextColor = resources2.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        unreadTitleColor = resources2.getColor(R.color.space_forum_color_ff333333);
        unreadSummaryColor = resources2.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    public final void bindData(BaseItem item, int position, boolean needReport, String fromPage) {
        // A null item leaves the row as it was, and the super bind and cookie assignment are
        // skipped too.
        if (item == null) {
            return;
        }
        super.bindData(item, position, needReport, fromPage);
        this.fromPage = fromPage;
        // Stores the adapter position on the item before any click listener can report it.
        item.setCookies(position);
        if (item instanceof TopicItem) {
            TopicItem topicItem = (TopicItem) item;
            String boardName = topicItem.getTopicForum();
            int itemFlag = topicItem.getmItemFlag();
            // The board label shows when the flag is 3 or a board name exists, but flags 1 and 2
            // always hide it. Example: flag 0 with a name shows it, flag 2 with the same name
            // hides it, and flag 3 with an empty name shows an empty label.
            if (itemFlag == 3 || !TextUtils.isEmpty(boardName)) {
                if (itemFlag != 1 && itemFlag != 2) {
                    boardNameView.setText(boardName);
                    boardLayout.setVisibility(VISIBLE);
                    // The item is kept as the tag so onClick can read it back when the board label
                    // is tapped.
                    boardLayout.setTag(topicItem);
                    boardLayout.setOnClickListener(this);
                } else {
                    boardLayout.setVisibility(GONE);
                }
            } else {
                boardLayout.setVisibility(GONE);
            }
            dateView.setText(topicItem.getDateLine());
            // 话题图片
            ImageData icons = topicItem.getTopicIcons().get(0);
            // Only the first topic icon is used in this layout.
            ImageLoader.getInstance().loadImage(context2, icons.getImageUrl(),
                    bannerIcon);
            // With itemFlag 4 the banner's click listener is cleared here.
            if (topicItem.getmItemFlag() != 4) {
                // Each bind installs a new listener that captures this bind's topicItem, replacing
                // the previous one.
                bannerIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicItem != null) {
                            // Open mode 2 opens the link URL as a web page, and any other mode
                            // goes to the post-detail route with the topic's tid.
                            if (topicItem.getOpenMode() == 2) {
                                WebIntentData data = f_2.b(false);
                                RouterHelper.getInstance();
                                WebLauncher.openUrl(context2, topicItem.getLinkUrl(), data);
                            } else {
                                s0_2.d(topicItem,
                                        androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                        .withString("tid", topicItem.getTid()), "openModel");
                            }
                            // The banner reports a click only for flag 0, while the row listener
                            // below reports every click.
                            if (topicItem.getmItemFlag() == 0) {
                                BaseOfflinePicView.reportClick(topicItem, OfflineOnePicView.this.fromPage);
                            }
                        }
                    }
                });
            } else {
                bannerIcon.setOnClickListener(null);
                bannerIcon.setClickable(false);
            }

            // With a title, the title gets one line and the summary shows beneath it when
            // non-blank. Without a title, the trimmed summary moves into the title view with up to
            // three lines and the summary view is hidden.
            if (!TextUtils.isEmpty(topicItem.getTopicTitle())) {
                subjectView.setMaxLines(1);
                String title = topicItem.getTopicTitle();
                if (!TextUtils.isEmpty(title)) {
                    title = title.trim();
                    String text = a_2.b(title, false);
                    ((FaceTextView) subjectView).setFaceText(text);
                }
                String summary = topicItem.getTopicSummary();
                // Trimming before the emptiness check below means a whitespace-only summary hides
                // the summary view.
                if (!TextUtils.isEmpty(summary)) {
                    summary = summary.trim();
                }
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setVisibility(VISIBLE);
                    summary = FaceManager.getInstance().replaceFaceFormat(summary, false);
                    ((FaceTextView) summaryView).setFaceText(summary);
                } else {
                    summaryView.setVisibility(GONE);
                }
            } else {
                subjectView.setMaxLines(3);
                summaryView.setVisibility(GONE);
                String summary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summary = summary.trim();
                    String text = a_2.b(summary, false);
                    ((FaceTextView) subjectView).setFaceText(text);
                }
            }

            // Both branches set both views, so no colour from an earlier binding survives.
            if (topicItem.isIsReaded()) {
                subjectView.setTextColor(readTextColor);
                summaryView.setTextColor(readTextColor);
            } else {
                subjectView.setTextColor(unreadTitleColor);
                summaryView.setTextColor(unreadSummaryColor);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item from the view's tag at click time rather than from the bound
                    // variable.
                    TopicItem topicItem = (TopicItem) getTag();
                    // An item without an id only shows the verify-tips toast instead of opening
                    // anything. The click is reported either way.
                    if (!TextUtils.isEmpty(topicItem.getId())) {
                        if (topicItem.getOpenMode() == 2) {
                            WebIntentData data = f_2.b(false);
                            RouterHelper.getInstance();
                            WebLauncher.openUrl(context2, topicItem.getLinkUrl(), data);
                        } else {
                            s0_2.d(topicItem,
                                    androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                    .withString("tid", topicItem.getTid()), "openModel");
                        }
                    } else if (TextUtils.isEmpty(topicItem.getId())) {
                        ToastHelper.makeText(context2, R.string.space_forum_background_publish_verify_tips, Toast.LENGTH_SHORT).show();
                    }
                    BaseOfflinePicView.reportClick(topicItem, OfflineOnePicView.this.fromPage);
                }
            });

            authorView.setText(topicItem.getUserName());
            ImageLoader.getInstance().loadImageWithOption(context2, topicItem.getUserAvatar(),
                    authorIcon, ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE);
            replyView.setText(topicItem.getTopicReplys());
            viewCountView.setText(topicItem.getTopicViews());
            topicRecommendsView.setText(topicItem.getTopicRecommends());
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the board label is routed here, because the banner and the row have their own
        // anonymous listeners.
        if (v == boardLayout) {
            TopicItem topicItem = (TopicItem) v.getTag();
            if (topicItem != null) {
                // Passes the board name, board id and stored page to s5_2.g, then reports the
                // click.
                s5_2.g(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), null, fromPage);
                BaseOfflinePicView.reportClick(topicItem, fromPage);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen once. bindData uses the fields directly, so it must not run before
        // inflation finishes.
        boardLayout = findViewById(R.id.recommend_board);
        bannerIcon = findViewById(R.id.banner_icon);
        authorIcon = findViewById(R.id.board_topic_author_icon);
    }
}
