/*
 * Binds one forum topic item into a list row with up to three images. The row shows the board
 * label, date, title and summary, read-state colours, counters, the author avatar and the first
 * three topic icons. Each visible image, and the whole row, open the topic as a web page when its
 * open mode is 2, or otherwise through the post-detail route with its tid. The board label is
 * handled by this view's onClick. onFinishInflate collects the three image views into
 * momentImages, which bindData indexes by slot, so binding depends on inflation having completed.
 * Here the superclass bind runs last, after all local views are filled.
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

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

import route.RouterHelper;

import app.face.text.FaceManager;

import web.WebLauncher;

public class OfflineThreePicView extends BaseOfflinePicView implements View.OnClickListener {

    private RelativeLayout boardLayout;
    /**
     * Colours are resolved once in the constructor. A read item uses the same grey for title and
     * summary, and an unread item uses distinct title and summary colours.
     */
    private Resources resources3;
    private int unreadSummaryColor;
    private int readTextColor;
    private ImageView authorIcon;
    private int unreadTitleColor;
    /**
     * Raw list holding the three image views in layout order, filled in onFinishInflate. Entries
     * are cast back to ImageView on use.
     */
    private ArrayList momentImages;
    /**
     * Icons of the latest bound item; at most the first three are displayed.
     */
    private List<ImageData> topicIcons;
    private String fromPage;
    private Context context3;

    public OfflineThreePicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OfflineThreePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context3 = context;
        resources3 = getResources();
        readTextColor = resources3.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        unreadTitleColor = resources3.getColor(R.color.space_forum_color_ff333333);
        unreadSummaryColor = resources3.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    public final void bindData(BaseItem item, int position, boolean needReport, String fromPage) {
        // Null or non-topic items return before anything is touched, including the super bind at
        // the end.
        if (item == null || !(item instanceof TopicItem)) {
            return;
        }
        this.fromPage = fromPage;
        TopicItem topicItem = (TopicItem) item;
        topicItem.setCookies(position);
        String boardName = topicItem.getTopicForum();
        int itemFlag = topicItem.getmItemFlag();
        // Same board-label rule as the single-image row: shown for flag 3 or a non-empty board
        // name, except that flags 1 and 2 always hide it.
        if (itemFlag == 3 || !TextUtils.isEmpty(boardName)) {
            if (itemFlag != 1 && itemFlag != 2) {
                boardNameView.setText(boardName);
                boardLayout.setVisibility(VISIBLE);
                boardLayout.setTag(topicItem);
                boardLayout.setOnClickListener(this);
            } else {
                boardLayout.setVisibility(GONE);
            }
        } else {
            boardLayout.setVisibility(GONE);
        }
        dateView.setText(topicItem.getDateLine());
        // A title gets a single line with the summary below it. With no title, the summary fills
        // the title view over up to three lines.
        if (!TextUtils.isEmpty(topicItem.getTopicTitle())) {
            subjectView.setMaxLines(1);
            String title = topicItem.getTopicTitle();
            if (!TextUtils.isEmpty(title)) {
                title = title.trim();
                String text = a_2.b(title, false);
                ((FaceTextView) subjectView).setFaceText(text);
            }
            String summary = topicItem.getTopicSummary();
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
            }
            // Checked after trimming, so a whitespace-only summary hides the summary view.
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
        if (topicItem.isIsReaded()) {
            subjectView.setTextColor(readTextColor);
            summaryView.setTextColor(readTextColor);
        } else {
            subjectView.setTextColor(unreadTitleColor);
            summaryView.setTextColor(unreadSummaryColor);
        }
        replyView.setText(topicItem.getTopicReplys());
        viewCountView.setText(topicItem.getTopicViews());
        topicRecommendsView.setText(topicItem.getTopicRecommends());

        authorView.setText(topicItem.getUserName());
        // The avatar loads with an explicit flags value of 0.
        ImageLoader.getInstance().loadImageWithOptionAndFlags(context3, topicItem.getUserAvatar(), authorIcon, ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE,0);

        topicIcons = topicItem.getTopicIcons();
        int count = topicIcons.size();
        // Example: five icons give count 3 and all three views are shown. Two icons fill the first
        // two slots and make the third INVISIBLE, which keeps its space in the layout.
        count = Math.min(count, 3);
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                ImageView imageView = (ImageView) momentImages.get(i);
                imageView.setVisibility(VISIBLE);
                // Each image gets a new listener on every bind, capturing this bind's topicItem.
                // Clicks are reported only for flag 0.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicItem.getOpenMode() == 2) {
                            WebIntentData data = f_2.b(false);
                            RouterHelper.getInstance();
                            WebLauncher.openUrl(context3, topicItem.getLinkUrl(), data);
                        } else {
                            s0_2.d(topicItem,
                                    androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                    .withString("tid", topicItem.getTid()), "openModel");
                        }
                        if (topicItem.getmItemFlag() == 0) {
                            BaseOfflinePicView.reportClick(topicItem, OfflineThreePicView.this.fromPage);
                        }
                    }
                });
                ImageLoader.getInstance().loadImage(context3, topicIcons.get(i).getImageUrl(),
                        imageView);
            }

            // Slots from count up to 3 hold no icon for this item.
            for (int i = count; i < 3; ++i) {
                ImageView imageView = (ImageView) momentImages.get(i);
                imageView.setVisibility(INVISIBLE);
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item from the view's tag at click time. An empty id shows the verify
                // toast instead of opening anything, and every click is reported.
                TopicItem topicItem = (TopicItem) getTag();
                if (!TextUtils.isEmpty(topicItem.getId())) {
                    if (topicItem.getOpenMode() == 2) {
                        WebIntentData data = f_2.b(false);
                        RouterHelper.getInstance();
                        WebLauncher.openUrl(context3, topicItem.getLinkUrl(), data);
                    } else {
                        s0_2.d(topicItem,
                                androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                .withString("tid", topicItem.getTid()), "openModel");
                    }

                } else if (TextUtils.isEmpty(topicItem.getId())) {
                    ToastHelper.makeText(context3, R.string.space_forum_background_publish_verify_tips, Toast.LENGTH_SHORT).show();
                }
                BaseOfflinePicView.reportClick(topicItem, OfflineThreePicView.this.fromPage);
            }
        });

        // Runs after the local views and listeners are set, unlike the single-image row, which
        // calls it first.
        super.bindData(item, position, needReport, fromPage);
    }

    @Override
    public final void onClick(View v) {
        // Only the board label reaches here, and its tag holds the topic stored during binding.
        if (v == boardLayout) {
            TopicItem topicItem = (TopicItem) v.getTag();
            if (topicItem != null) {
                s5_2.g(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), null,fromPage);
                BaseOfflinePicView.reportClick(topicItem, fromPage);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        boardLayout = findViewById(R.id.recommend_board);
        authorIcon = findViewById(R.id.board_topic_author_icon);
        // Slot order matters: topic icons 0, 1 and 2 go to moment_img1, moment_img2 and
        // moment_img3.
        ImageView image1 = findViewById(R.id.moment_img1);
        ImageView image2 = findViewById(R.id.moment_img2);
        ImageView image3 = findViewById(R.id.moment_img3);
        momentImages = new ArrayList();
        momentImages.add(image1);
        momentImages.add(image2);
        momentImages.add(image3);
        super.onFinishInflate();
    }
}
