/*
 * Renders one recommended forum topic as a list row with up to two thumbnail images. It fills the
 * title, summary, date and counter views from RecBaseTopicPicView, plus its own avatar, badge,
 * forum label and two image slots. onFinishInflate builds the ordered slot list that bind indexes
 * into, so it must run before any bind. bind fills the row, installs click handlers on the images,
 * the row and the forum label, and then calls super.bind. Image clicks report code 4 only for item
 * flag 0, row clicks always report 0, and forum-label clicks report 2.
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
import androidx.constraintlayout.compose.b;

import com.amap.api.col._2sl.s5_2;
import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.widget.SpaceToast;

import java.util.ArrayList;

import imageloader.ImageLoader;

import app.face.text.FaceManager;

import route.RouterHelper;

public class RecTopicTwoPicView extends RecBaseTopicPicView implements View.OnClickListener {
    /**
     * Holds the source from the latest bind; handlers installed earlier read the current value
     * when tapped.
     */
    private String source;
    private Context context10;
    private Resources resources;
    private ImageView avatarImage;
    private ImageView userTypeIcon;
    private RelativeLayout forumLayout;
    private ImageView specialTypeIcon;//特殊帖子类型
    private int readTitleColor;
    private int unreadTitleColor;
    private int unreadSummaryColor;
    /**
     * Two image slots in layout order; bind shows icon i in slot i.
     */
    private ArrayList picViews;
    /**
     * Declared as ArrayList, so bind casts the topic's icon list; getTopicIcons() must return an
     * ArrayList, or the cast throws.
     */
    private ArrayList<ImageData> topicIcons;

    public RecTopicTwoPicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecTopicTwoPicView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        context10 = context;
        resources = getResources();
        readTitleColor = resources.getColor(R.color.forum_post_title_read);
        unreadTitleColor = resources.getColor(R.color.forum_post_title_unread);
        unreadSummaryColor = resources.getColor(R.color.color_aaaaaa);
    }

    @Override
    public final void bind(BaseItem item, int position, boolean isNeedIgnoreItemFlag, String source) {
        // Null or non-TopicItem input returns before anything is written, including the parent
        // bind at the end.
        if (item == null || !(item instanceof TopicItem)) {
            return;
        }
        this.source = source;

        final TopicItem topic = (TopicItem) item;

        hasBackground = topic.getBackgroundType() == 1;

        topic.setCookies(position);
        // 板块名
        final String topicForum = topic.getTopicForum();
        int mItemFlag = topic.getmItemFlag();
        // Flags 1 and 2 always hide the forum label; any other flag hides it only for an empty
        // name, except flag 3, which shows it even with blank text.
        if ((mItemFlag != 3 && TextUtils.isEmpty(topicForum))
                || mItemFlag == 1 || mItemFlag == 2) {
            forumLayout.setVisibility(GONE);
        } else {
            forumNameView.setText(topicForum);
            forumLayout.setVisibility(VISIBLE);
            // The tag lets onClick recover the topic, and this view serves as the label's
            // listener.
            forumLayout.setTag(topic);
            forumLayout.setOnClickListener(this);
        }

        dateView.setText(topic.getDateLine());

        // The title, if present, is capped at one line, with the summary shown separately. If it
        // is absent, the summary is written into the title view with up to three lines, and the
        // summary view stays hidden.
        if (!TextUtils.isEmpty(topic.getTopicTitle())) {

            titleView.setMaxLines(1);

            String title = topic.getTopicTitle();
            if (!TextUtils.isEmpty(title)) {
                title = title.trim();
                String charSequence = a_2.b(title, false);
                ((FaceTextView) titleView).setFaceText(charSequence);
            }

            String summary = topic.getTopicSummary();
            // Trimming before the second check means a summary of only spaces counts as empty and
            // hides the view.
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
            }
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(VISIBLE);
                String charSequence = FaceManager.getInstance().replaceFaceFormat(summary, false);
                ((FaceTextView) summaryView).setFaceText(charSequence);
            } else {
                summaryView.setVisibility(GONE);
            }
        } else {

            titleView.setMaxLines(3);
            summaryView.setVisibility(GONE);

            String summary = topic.getTopicSummary();
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
                String charSequence = a_2.b(summary, false);
                ((FaceTextView) titleView).setFaceText(charSequence);
            }

        }

        // Read rows use one shared color; unread rows use separate title and summary colors.
        if (topic.isIsReaded()) {
            // 读过的帖子标题文字颜色
            titleView.setTextColor(readTitleColor);
            summaryView.setTextColor(readTitleColor);
        } else {
            // 未读的帖子标题文字颜色
            titleView.setTextColor(unreadTitleColor);
            summaryView.setTextColor(unreadSummaryColor);
        }

        // 回复数量
        replyCountView.setText(topic.getTopicReplys());

        viewCountView.setText(topic.getTopicViews());

        // 推荐数量
        recommendCountView.setText(topic.getTopicRecommends());

        // 用户名
        userNameView.setText(topic.getUserName());
        // For TYPE_ELSE threads, the special-type icon replaces the avatar and badge, and the
        // avatar image is not loaded.
        if (topic.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
            avatarImage.setVisibility(GONE);
            userTypeIcon.setVisibility(GONE);
            specialTypeIcon.setVisibility(VISIBLE);
        } else {
            avatarImage.setVisibility(VISIBLE);
            userTypeIcon.setVisibility(VISIBLE);
            specialTypeIcon.setVisibility(GONE);
            // 图像
            String avatar = topic.getUserAvatar();
            ImageLoader.getInstance().loadImage(context10, avatar, avatarImage);

            // 会员图标
            if (topic.getUserType() == 1) {
                userTypeIcon.setVisibility(VISIBLE);
            } else {
                userTypeIcon.setVisibility(GONE);
            }
        }

        // 图片集合
        topicIcons = (ArrayList<ImageData>) topic.getTopicIcons();
        // At most two icons are shown. With 1 icon, slot 0 gets the image and listener, and the
        // loop sets slot 1 INVISIBLE, keeping its space. With 3 icons, only the first two are
        // used. With none, the slots are left untouched.
        int imgCount = Math.min(topicIcons.size(), 2);
        if (imgCount > 0) {
            for (int i = 0; i < imgCount; i++) {
                final ImageView imageView = ((ImageView) picViews.get(i));
                imageView.setVisibility(VISIBLE);

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open mode 2 opens the link URL as a web page; any other mode builds the
                        // post-detail path with the tid.
                        int mOpenModel = topic.getOpenMode();
                        if (mOpenModel == 2) {
                            WebIntentData data = f_2.b(false);
                            com.vivo.space.utils.CommonStartHelper.openWebPageWithData(context10, topic.getLinkUrl(), data);
                        } else {
                            s0_2.d(topic, b.c("/forum/forumPostDetail").withString("tid", topic.getTid()), "openModel");
                        }
                        // Image taps count toward the report with code 4 only for item flag 0.
                        if (topic.getmItemFlag() == 0) {
                            reportClick(topic, RecTopicTwoPicView.this.source, 4);
                        }
                    }
                });

                ImageLoader.getInstance().loadImage(context10, topicIcons.get(i).getImageUrl(), imageView);
            }
            while (imgCount < 2) {
                ((ImageView) picViews.get(imgCount)).setVisibility(INVISIBLE);
                imgCount++;
            }
        }
        // item点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap reads its target from the view tag cast to TopicItem, not from the
                // captured topic.
                TopicItem tag = (TopicItem) getTag();
                if (!TextUtils.isEmpty(tag.getId())) {
                    int mOpenModel = tag.getOpenMode();
                    if (mOpenModel == 2) {
                        WebIntentData data = f_2.b(false);
                        com.vivo.space.utils.CommonStartHelper.openWebPageWithData(context10, tag.getLinkUrl(), data);
                    } else {
                        s0_2.d(tag, b.c("/forum/forumPostDetail").withString("tid", tag.getTid()), "openModel");
                    }
                } else if (TextUtils.isEmpty(tag.getId())) {
                    // An empty id gives a failure toast in place of opening the post, and the tap
                    // is still reported below with code 0.
                    SpaceToast.makeText(context10, R.string.space_forum_topic_detail_fail, 0).show();
                }
                RecBaseTopicPicView.reportClick(tag, RecTopicTwoPicView.this.source, 0);
            }
        });
        // The parent bind runs last, after this row's views and listeners are set.
        super.bind(item, position, isNeedIgnoreItemFlag, source);

    }

    @Override
    public final void onClick(View v) {
        // Only the forum layout is handled here; taps with a null tag do nothing, others are
        // reported with code 2.
        if (v == forumLayout) {
            TopicItem data = (TopicItem) v.getTag();
            if (data != null) {
                s5_2.g(getContext(), data.getTopicForum(), data.getTopicForumId(), null, source);
                reportClick(data, source, 2);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {

        forumLayout = findViewById(R.id.forum_info);
        avatarImage = findViewById(R.id.user_avatar);
        userTypeIcon = findViewById(R.id.post_user_type_icon);
        ImageView pic1 = findViewById(2131296646);
        ImageView pic2 = findViewById(R.id.background);
        specialTypeIcon = findViewById(R.id.post_special_type_icon);
        // The slot list is rebuilt here in a fixed order, and bind relies on it holding at least
        // two entries.
        picViews = new ArrayList<>();
        picViews.add(pic1);
        picViews.add(pic2);
        super.onFinishInflate();

    }
}
