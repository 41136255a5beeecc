/*
 * Renders one recommended forum topic as a list row with a single cover image. It fills the title,
 * summary, date and counter views from RecBaseTopicPicView, plus its own cover, avatar, badge and
 * forum views. onFinishInflate must run before bind, because it looks up the child views that bind
 * writes to, and the constructor resolves the read and unread colors once. bind copies the topic's
 * fields into the views and installs three click targets. Cover clicks report code 4 only for item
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
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.widget.SpaceToast;

import imageloader.ImageLoader;

import app.face.text.FaceManager;

import route.RouterHelper;

public class RecTopicOnePicView extends RecBaseTopicPicView implements View.OnClickListener {
    /**
     * Last source passed to bind; the click handlers read this field when they fire, not when they
     * are created, so a later bind changes what earlier listeners report.
     */
    private String source;
    private Context context8;
    private Resources resources;
    private ImageView coverImage;//封面图
    private ImageView avatarImage;//头像
    private ImageView userTypeIcon;//身份
    private RelativeLayout forumLayout;
    private ImageView videoIcon;
    private ImageView specialTypeIcon;//特殊帖子类型
    /**
     * Colors are resolved once in the constructor so each bind only applies them; a read topic
     * uses readTitleColor for both the title and the summary.
     */
    private int readTitleColor;
    private int unreadTitleColor;
    private int unreadSummaryColor;


    public RecTopicOnePicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The two-argument constructor lands here with -1 as the third argument; the colors are
     * fetched here, so they are ready before the first bind.
     */
    public RecTopicOnePicView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        context8 = context;
        resources = getResources();
        readTitleColor = resources.getColor(R.color.forum_post_title_read);
        unreadTitleColor = resources.getColor(R.color.forum_post_title_unread);
        unreadSummaryColor = resources.getColor(R.color.color_aaaaaa);
    }

    @Override
    public final void bind(BaseItem item, int position, boolean isNeedIgnoreItemFlag, String source) {
        // A null item leaves the row untouched; an item that is not a TopicItem still reaches
        // super.bind and setCookies but skips everything inside the type check.
        if (item == null) {
            return;
        }
        super.bind(item, position, isNeedIgnoreItemFlag, source);
        this.source = source;
        item.setCookies(position);
        if (item instanceof TopicItem) {
            final TopicItem topic = (TopicItem) item;

            hasBackground = topic.getBackgroundType() == 1;

            final String topicForum = topic.getTopicForum();
            int mItemFlag = topic.getmItemFlag();
            // The forum label is hidden for flags 1 and 2 regardless of the name, and for an empty
            // name unless the flag is 3. For example, flag 0 with an empty name is hidden, while
            // flag 3 with an empty name is shown with blank text.
            if ((mItemFlag != 3 && TextUtils.isEmpty(topicForum))
                    || mItemFlag == 1
                    || mItemFlag == 2) {
                forumLayout.setVisibility(GONE);
            } else {
                forumNameView.setText(topicForum);
                forumLayout.setVisibility(VISIBLE);
                // The topic is stored as the layout's tag so onClick can read it back, and this
                // view itself is the listener.
                forumLayout.setTag(topic);
                forumLayout.setOnClickListener(this);
            }

            dateView.setText(topic.getDateLine());

            // Only the first icon is used; getTopicIcons() must return at least one entry, or
            // get(0) throws before the rest of the row is filled.
            ImageLoader.getInstance().loadImage(context8, topic.getTopicIcons().get(0).getImageUrl(), coverImage);

            // When the item flag is 4, no cover listener is attached during this bind.
            if (topic.getmItemFlag() != 4) {
                //封面图单独响应点击
                coverImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topic != null) {
                            // Video topics go to the video preview path with the tid. Otherwise
                            // the open mode decides: mode 2 opens the topic's link URL as a web
                            // page, and any other mode builds the post-detail path with the tid.
                            if (topic.isContainsVideo()) {
                                b.c("/forum/videoPreview")
                                        .withString("tid", topic.getTid())
                                        .navigation();
                            } else {
                                int mOpenModel = topic.getOpenMode();
                                if (mOpenModel == 2) {
                                    WebIntentData data = f_2.b(false);
                                    com.vivo.space.utils.CommonStartHelper.openWebPageWithData(context8, topic.getLinkUrl(), data);
                                } else {
                                    s0_2.d(topic, b.c("/forum/forumPostDetail").withString("tid", topic.getTid()), "openModel");
                                }
                            }
                            if (topic.getmItemFlag() == 0) {
                                reportClick(topic, RecTopicOnePicView.this.source, 4);
                            }
                        }
                    }
                });
            }

            if (topic.isContainsVideo()) {
                videoIcon.setVisibility(VISIBLE);
            } else {
                videoIcon.setVisibility(GONE);
            }

            // With a title, the title view is limited to one line and an optional summary appears
            // below it. Without a title, the summary moves into the title view with up to three
            // lines, and the summary view is hidden.
            if (!TextUtils.isEmpty(topic.getTopicTitle())) {

                titleView.setMaxLines(1);

                String title = topic.getTopicTitle();
                if (!TextUtils.isEmpty(title)) {
                    title = title.trim();
                    String charSequence = a_2.b(title, false);
                    ((FaceTextView) titleView).setFaceText(charSequence);
                }

                String summary = topic.getTopicSummary();
                // The summary is trimmed before the second emptiness check, so whitespace-only
                // text is hidden: "  " trims to "" and the summary view goes GONE.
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

            // Read topics share one color for title and summary; unread topics use separate title
            // and summary colors.
            if (topic.isIsReaded()) {
                // 读过的帖子标题文字颜色
                titleView.setTextColor(readTitleColor);
                summaryView.setTextColor(readTitleColor);
            } else {
                // 未读的帖子标题文字颜色
                titleView.setTextColor(unreadTitleColor);
                summaryView.setTextColor(unreadSummaryColor);
            }

            // item点击事件
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target comes from the row's own tag rather than the captured topic, and
                    // the tag is cast to TopicItem, so it must hold one when the row is clicked.
                    TopicItem tag = (TopicItem) getTag();
                    if (!TextUtils.isEmpty(tag.getId())) {
                        int mOpenModel = tag.getOpenMode();
                        if (mOpenModel == 2) {
                            WebIntentData data = f_2.b(false);
                            com.vivo.space.utils.CommonStartHelper.openWebPageWithData(context8, tag.getLinkUrl(), data);
                        } else {
                            s0_2.d(tag, b.c("/forum/forumPostDetail").withString("tid", tag.getTid()), "openModel");
                        }
                    } else if (TextUtils.isEmpty(tag.getId())) {
                        // An empty id shows a failure toast instead of opening anything, yet the
                        // click is still reported below with code 0.
                        SpaceToast.makeText(context8, R.string.space_forum_topic_detail_fail, 0).show();
                    }
                    RecBaseTopicPicView.reportClick(tag, RecTopicOnePicView.this.source, 0);
                }
            });

            // 用户名
            userNameView.setText(topic.getUserName());
            // Threads of the TYPE_ELSE type show the special-type icon in place of the avatar and
            // member badge, and no avatar is loaded for them.
            if (topic.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                avatarImage.setVisibility(GONE);
                userTypeIcon.setVisibility(GONE);
                specialTypeIcon.setVisibility(VISIBLE);
            } else {
                avatarImage.setVisibility(VISIBLE);
                // The badge is first made visible; the user-type check below then keeps it only
                // when the type is 1.
                userTypeIcon.setVisibility(VISIBLE);
                specialTypeIcon.setVisibility(GONE);
                // 图像
                String avatar = topic.getUserAvatar();
                ImageLoader.getInstance().loadImage(context8, avatar, avatarImage);

                // 会员图标
                if (topic.getUserType() == 1) {
                    userTypeIcon.setVisibility(VISIBLE);
                } else {
                    userTypeIcon.setVisibility(GONE);
                }
            }
            // 回复数量
            replyCountView.setText(topic.getTopicReplys());

            viewCountView.setText(topic.getTopicViews());

            // 推荐数量
            recommendCountView.setText(topic.getTopicRecommends());
        }
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the forum layout are handled; the topic comes from the tag set in bind,
        // and a null tag makes the click do nothing.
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
        super.onFinishInflate();

        // These lookups must finish before bind runs, because bind writes to every field set here
        // without null checks.
        forumLayout = findViewById(R.id.forum_info);
        coverImage = findViewById(R.id.cover_image);
        avatarImage = findViewById(R.id.user_avatar);
        userTypeIcon = findViewById(R.id.post_user_type_icon);
        videoIcon = findViewById(R.id.video_icon);
        specialTypeIcon = findViewById(R.id.post_special_type_icon);

    }
}
