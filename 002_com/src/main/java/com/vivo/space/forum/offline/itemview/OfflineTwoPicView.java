/*
 * Binds a forum topic into an offline list row with a board label, a title and summary, counts, an
 * author avatar and up to two thumbnails. onFinishInflate must run before bindItem, because it
 * collects the board layout, the avatar view and the thumbnail list that bindItem fills. Thumbnail
 * clicks and whole-row clicks either open the topic's link (open mode 2) or route to the post
 * detail page with the topic id. Board clicks come back through this class's onClick. The source
 * tag saved by each bind is what all three click paths report with.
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
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.lib.widget.ToastHelper;

import java.util.ArrayList;

import imageloader.ImageLoader;

import le.RouterImpl;
import app.face.text.FaceManager;
import route.RouterHelper;
import zh.ArticleJumper;

public class OfflineTwoPicView extends BaseOfflinePicView implements View.OnClickListener {
    /**
     * Tagged with the bound topic and given this class as its listener only when the board row is
     * shown.
     */
    private RelativeLayout boardLayout;
    private ImageView authorIcon;
    /**
     * Holds the two thumbnail views in img1, img2 order, matching the icon list index. Its size
     * caps how many icons are drawn.
     */
    private ArrayList topicImages;
    private ArrayList<ImageData> imageDataList;
    /**
     * Overwritten on every bind and read when a click happens, so listeners report with the latest
     * bound tag.
     */
    private String sourceTag;
    private Resources resources4;
    private Context context4;
    /**
     * Resolved once in the constructor. Read items use this grey for both subject and summary.
     */
    private int readTitleColor;
    private int titleColor;
    private int summaryColor;

    public OfflineTwoPicView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public OfflineTwoPicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        context4 = context;
        resources4 = getContext().getResources();
        // Colors are cached here so bindItem does no resource lookups per row.
        readTitleColor = resources4.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        titleColor = resources4.getColor(R.color.space_forum_color_ff333333);
        summaryColor = resources4.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean show, String sourceTag) {
        // Any item that is not a TopicItem returns before any view is touched, so the row keeps
        // its previous content.
        if (baseItem == null || !(baseItem instanceof TopicItem)) {
            return;
        }
        this.sourceTag = sourceTag;
        final TopicItem topic = (TopicItem) baseItem;
        topic.setCookies(position);
        String forum = topic.getTopicForum();
        int viewType = topic.getmItemFlag();
        // The board is hidden for flag 1 or 2, or when the forum name is empty and the flag is not
        // 3. For example, flag 0 with forum "A" shows it, while flag 3 with an empty name still
        // shows it with empty text.
        if ((viewType != 3 && TextUtils.isEmpty(forum))
                || viewType == 1
                || viewType == 2) {
            boardLayout.setVisibility(GONE);
        } else {
            boardNameView.setText(forum);
            boardLayout.setVisibility(VISIBLE);
            // The tag lets onClick read back which topic the board belongs to.
            boardLayout.setTag(topic);
            boardLayout.setOnClickListener(this);
        }
        dateView.setText(topic.getDateLine());
        String summary;
        // With no title, the summary is shown in the subject view with up to three lines, and the
        // separate summary view is hidden.
        if (TextUtils.isEmpty(topic.getTopicTitle())) {
            subjectView.setMaxLines(3);
            summaryView.setVisibility(GONE);
            summary = topic.getTopicSummary();
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
                CharSequence cs = a_2.b(summary, false);
                ((FaceTextView) subjectView).setFaceText(cs);
            }
        } else {
            // With a title, the subject is limited to one line and the summary gets its own view.
            subjectView.setMaxLines(1);
            //标题
            String title = topic.getTopicTitle();
            if (!TextUtils.isEmpty(title)) {
                title = title.trim();
                CharSequence cs = a_2.b(title, false);
                ((FaceTextView) subjectView).setFaceText(cs);
            }
            //摘要
            summary = topic.getTopicSummary();
            // Trimming happens before the second emptiness check, so a summary of only spaces
            // hides the summary view.
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
            }
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(VISIBLE);
                CharSequence cs = FaceManager.getInstance().replaceFaceFormat(summary, false);
                ((FaceTextView) summaryView).setFaceText(cs);
            } else {
                summaryView.setVisibility(GONE);
            }
        }
        // The read state switches both texts to the same grey. Unread items use separate title and
        // summary colors.
        if (topic.isIsReaded()) {
            subjectView.setTextColor(readTitleColor);
            summaryView.setTextColor(readTitleColor);
        } else {
            subjectView.setTextColor(titleColor);
            summaryView.setTextColor(summaryColor);
        }
        replyView.setText(topic.getTopicReplys());
        viewCountView.setText(topic.getTopicViews());
        topicRecommendsView.setText(topic.getTopicRecommends());
        authorView.setText(topic.getUserName());
        ImageLoader.getInstance().loadOptionImage(context4, topic.getUserAvatar(), authorIcon, ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE, 0);

        // The icon count is clamped to the number of thumbnail views. Five icons show two, and one
        // icon shows the first view while the second is made invisible.
        imageDataList = (ArrayList<ImageData>) topic.getTopicIcons();
        int size = imageDataList.size();
        if (size > topicImages.size()) {
            size = topicImages.size();
        }
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = (ImageView) topicImages.get(i);
                imageView.setVisibility(View.VISIBLE);
                // A new listener is made on each bind and captures this bind's topic. It does not
                // use the view tag.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Open mode 2 builds web intent data and opens the link URL. Any other
                        // mode routes to the post detail page with the tid.
                        if (topic.getOpenMode() == 2) {
                            WebIntentData webIntentData = f_2.b(false);
                            RouterHelper router = RouterHelper.getInstance();
                            ((RouterImpl) router).getClass();
                            ArticleJumper.openLink(context4, topic.getLinkUrl(), webIntentData);
                        } else {
                            s0_2.d(topic, androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                    .withString("tid", topic.getTid()), "openModel");
                        }
                        // A thumbnail click reports only when the item flag is 0, while the
                        // whole-row click always reports.
                        if (topic.getmItemFlag() == 0) {
                            BaseOfflinePicView.reportClick(topic, OfflineTwoPicView.this.sourceTag);
                        }
                    }
                });
                // Each thumbnail loads the icon URL at its own index.
                ImageLoader.getInstance().loadImage(context4, imageDataList.get(i).getImageUrl(), imageView);
            }
            if (size < topicImages.size()) {
                for (int i = size; i < topicImages.size(); i++) {
                    ImageView imageView = (ImageView) topicImages.get(i);
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the first
                    // thumbnail stays in place.
                    imageView.setVisibility(INVISIBLE);
                }
            }
        }
        // This listener reads the topic back from this view's tag instead of the local variable.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicItem topic1 = (TopicItem) getTag();
                // An item with an empty id does not navigate and shows the verify-tips toast
                // instead. The click is reported in both cases.
                if (!TextUtils.isEmpty(topic1.getId())) {
                    if (topic1.getOpenMode() == 2) {
                        WebIntentData webIntentData = f_2.b(false);
                        RouterHelper router = RouterHelper.getInstance();
                        ((RouterImpl) router).getClass();
                        ArticleJumper.openLink(context4, topic1.getLinkUrl(), webIntentData);
                    } else {
                        s0_2.d(topic1, androidx.constraintlayout.compose.b.c("/forum/forumPostDetail")
                                .withString("tid", topic1.getTid()), "openModel");
                    }
                } else if (TextUtils.isEmpty(topic1.getId())) {
                    ToastHelper.makeText(context4, R.string.space_forum_background_publish_verify_tips, 0).show();
                }
                BaseOfflinePicView.reportClick(topic1, OfflineTwoPicView.this.sourceTag);
            }
        });
        // The parent bind runs last, after all of this class's views and listeners are set.
        super.bindItem(baseItem, position, show, sourceTag);
    }

    @Override
    public final void onClick(View view) {
        // Only the board layout is registered with this listener. The thumbnails and the row use
        // their own anonymous listeners.
        if (view == boardLayout) {
            TopicItem topic = (TopicItem) view.getTag();
            if (topic != null) {
                // Passes the forum name, the forum id and the saved source tag to s5_2.g, then
                // reports the click.
                s5_2.g(getContext(), topic.getTopicForum(), topic.getTopicForumId(), null, sourceTag);
                BaseOfflinePicView.reportClick(topic, sourceTag);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        // Lookups run before the parent's onFinishInflate.
        boardLayout = (RelativeLayout) findViewById(R.id.recommend_board);
        authorIcon = (ImageView) findViewById(R.id.board_topic_author_icon);
        ImageView img1 = (ImageView) findViewById(R.id.board_topic_img1);
        ImageView img2 = (ImageView) findViewById(R.id.board_topic_img2);
        // A fresh list is built on each inflate, holding img1 then img2.
        topicImages = new ArrayList();
        topicImages.add(img1);
        topicImages.add(img2);
        super.onFinishInflate();
    }
}
