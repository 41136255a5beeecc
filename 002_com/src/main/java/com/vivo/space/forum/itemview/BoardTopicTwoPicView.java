/*
 * Binds a two-picture board topic into a list row and handles taps on its board tag and author
 * area. bindItemWithKeyword sizes both pictures as equal squares from the screen width, fills
 * title, summary, counts, author and labels from the TopicItem, stores the keyword as forumId, and
 * sets the item as the row's tag last. Taps on the whole row go to BoardTopicTwoPicClickListener,
 * which reads the tag and gets the context, helper and forumId through the static accessors.
 * onFinishInflate must run before any bind, since it looks up every child view and builds the
 * picture list.
 */
package com.vivo.space.forum.itemview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dimen.ResourceUtils;
import app.face.text.FaceManager;
import app.image.ForumImageLoader;
import app.report.ForumReporter;
import app.screen.ScreenSizeUtil;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.ForumBoardLauncher;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

public class BoardTopicTwoPicView extends ForumItemView implements View.OnClickListener {

    private RelativeLayout recommendBoardLayout;
    private TextView recommendBoardName, recommendsView;
    private TextView subjectView, summaryView, authorView, dateView,
            replyView, viewsView;
    private ImageView authorIcon;
    private ImageView officialIcon;
    private RelativeLayout recUserLayout;
    private ImageView picView1, picView2;

    /**
     * Keyword from the latest bind; bindItem passes an empty string. It is passed to openBoard and
     * to the stat report in the row click listener.
     */
    private String forumId;

    protected TextView topicLabel;

    private ImageView postTypeElseLabel;

    private View bottomDivider;

    /**
     * Picture views in layout order, so index i shows the i-th topic icon. The list is filled in
     * onFinishInflate.
     */
    private ArrayList<ImageView> picViews;

    private ArrayList<ImageData> topicIcons;

    private Context context;
    private ForumReporter topicHelper;

    public BoardTopicTwoPicView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs, layout);
        this.context = context;
        topicHelper = ForumReporter.getInstance();
    }

    public BoardTopicTwoPicView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * These static accessors let the row click listener in this package read the private context,
     * helper and forumId.
     */
    static Context getViewContext(BoardTopicTwoPicView view) {
        return view.context;
    }

    static ForumReporter getTopicHelper(BoardTopicTwoPicView view) {
        return view.topicHelper;
    }

    static String getForumId(BoardTopicTwoPicView view) {
        return view.forumId;
    }

    @Override
    public final void bindItemWithKeyword(BaseItem item, int pos,
            String keyword) {
        // Items that are null or not a TopicItem are ignored, leaving the row's earlier content
        // and tag in place.
        if (item == null || !(item instanceof TopicItem)) {
            return;
        }
        ViewGroup.LayoutParams pic1Lp = picView1.getLayoutParams();
        ViewGroup.LayoutParams pic2Lp = picView2.getLayoutParams();
        int width = 0;
        // On non-small screens, each picture gets 68% of the real screen width less dp2, halved.
        // For example, 1080 px with dp2 at 6 px gives (int)(734.4 − 6) = 728, then 728 / 2 = 364.
        // The int cast applies before the division, so the halving is integer division.
        if (ForumScreenHelper.getCurrentScreenType(context, false)
            != ForumScreenHelper.ScreenType.S_SCREEN) {
            width = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.68 -
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, getContext()))
                / 2;
        } else {
            // On small screens, the full width less dp34 is split in two. For example, 1080 px
            // with dp34 at 102 px gives (1080 − 102) / 2 = 489.
            width = (ScreenSizeUtil.getRealScreenWidth(context) -
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp34, getContext()))
                / 2;
        }
        pic1Lp.width = width;
        pic1Lp.height = width;
        pic2Lp.width = width;
        pic2Lp.height = width;
        picView1.setLayoutParams(pic1Lp);
        picView2.setLayoutParams(pic2Lp);
        forumId = keyword;
        TopicItem topicItem = (TopicItem) item;
        topicItem.setCookies(pos);
        topicItem.setInnerPosition(pos);
        String postArrangeType = topicItem.getTopicForum();
        // The board tag is hidden when the board name is empty unless the item flag is 3, and it
        // is also hidden for flags 1 and 2. Otherwise it shows the name and opens the board on
        // tap. For example, flag 3 with an empty name shows an empty tag, flag 4 with a name shows
        // it, and flag 1 with a name hides it.
        int mItemFlag = topicItem.getmItemFlag();
        // 发帖版块可能为空
        if ((mItemFlag != 3)
                && TextUtils.isEmpty(postArrangeType)) {
            recommendBoardLayout.setVisibility(View.GONE);
        } else if(mItemFlag == 1
            || mItemFlag == 2){
            recommendBoardLayout.setVisibility(View.GONE);
        } else {
            recommendBoardName.setText(postArrangeType);
            recommendBoardLayout.setVisibility(View.VISIBLE);
            recommendBoardLayout.setTag(item);
            recommendBoardLayout.setOnClickListener(this);
        }
        dateView.setText(topicItem.getDateLine());
        // The author area gets the item as its tag so onClick can read it back.
        recUserLayout.setTag(item);
        recUserLayout.setOnClickListener(this);
        // With a title, the subject holds one line of trimmed title, and the summary shows below
        // only when it is not blank after trimming. Without a title, the summary moves into the
        // subject with up to three lines and the summary view is hidden.
        if (!TextUtils.isEmpty(topicItem.getTopicTitle())) {
            subjectView.setMaxLines(1);
            // 是否显示主题标题
            String titleStr = topicItem.getTopicTitle();
            if (!TextUtils.isEmpty(titleStr)) {
                // Trimming happens before face codes are replaced, so a title of only spaces ends
                // up as empty face text.
                titleStr = titleStr.trim();
                titleStr = FaceManager.getInstance()
                        .replaceFaceFormat(titleStr, false);
                ((FaceTextView) subjectView).setFaceText(titleStr);
            }
            String summary = topicItem.getTopicSummary();
            if (!TextUtils.isEmpty(summary)) {
                summary = summary.trim();
            }
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(View.VISIBLE);
                summary = FaceManager.getInstance().replaceFaceFormat(summary,
                        false);
                ((FaceTextView) summaryView).setFaceText(summary);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        } else {
            subjectView.setMaxLines(3);
            summaryView.setVisibility(View.GONE);
            String titleStr = topicItem.getTopicSummary();
            if (!TextUtils.isEmpty(titleStr)) {
                titleStr = titleStr.trim();
                titleStr = FaceManager.getInstance()
                        .replaceFaceFormat(titleStr, false);
                ((FaceTextView) subjectView).setFaceText(titleStr);
            } else {
                // Clearing the text stops the previous item's subject from staying on screen.
                subjectView.setText("");
            }
        }
        // Topic Label
        if (!TextUtils.isEmpty(topicItem.getTopicName())) {
            topicLabel.setVisibility(View.VISIBLE);
            topicLabel.setText(topicItem.getTopicName());
        } else {
            topicLabel.setVisibility(View.GONE);
        }
        // The label listener is attached even when the label is hidden.
        topicLabel.setOnClickListener(new TopicDetailJumpListener((TopicItem) item));
        replyView.setText(topicItem.getTopicReplys());
        viewsView.setText(topicItem.getTopicViews());
        recommendsView.setText(topicItem.getTopicRecommends());
        authorView.setText(topicItem.getUserName());
        // 是否普通的帖子
        if (topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
            // Items of the TYPE_ELSE thread type hide the avatar, official badge and board name
            // and show their own label instead. Other items load the avatar and show the official
            // badge only for user type 1.
            authorIcon.setVisibility(View.GONE);
            officialIcon.setVisibility(View.GONE);
            recommendBoardName.setVisibility(View.GONE);
            postTypeElseLabel.setVisibility(View.VISIBLE);
        } else {
            authorIcon.setVisibility(View.VISIBLE);
            officialIcon.setVisibility(View.VISIBLE);
            recommendBoardName.setVisibility(View.VISIBLE);
            postTypeElseLabel.setVisibility(View.GONE);
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                    authorIcon, topicItem.getUserAvatar());
            // 是否是官方认证的帖子主
            int otherType = topicItem.getUserType();
            officialIcon.setVisibility(
                    otherType == 1 ? View.VISIBLE : View.GONE);
        }
        // Icon
        topicIcons = (ArrayList<ImageData>) topicItem.getTopicIcons();
        // At most two icons are shown. With one icon, the second picture becomes INVISIBLE so it
        // keeps its space; with none, neither picture is changed by this bind.
        int arraySize = Math.min(topicIcons.size(), 2);
        if (arraySize > 0) {
            ImageView currentView;
            for (int i = 0; i < arraySize; i++) {
                currentView = picViews.get(i);
                currentView.setVisibility(View.VISIBLE);
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(
                    context, currentView, topicIcons.get(i).getImageUrl());
            }
            for (int i = arraySize; i < 2; i++) {
                currentView = picViews.get(i);
                currentView.setVisibility(View.INVISIBLE);
            }
        }
        // A new row listener is made on each bind, and it reads the tag that is set at the end of
        // this method.
        this.setOnClickListener(new BoardTopicTwoPicClickListener(this));
        // The bottom divider is hidden when the next list entry is a cross banner.
        if (topicItem.isNextCrossBanner()) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        setTag(item);
    }

    @Override
    public final void onClick(View view) {
        if (view == recommendBoardLayout) {
            TopicItem topicItem = (TopicItem) view.getTag();
            if (topicItem != null) {
                // Opens the item's board by name and id, also passing the row's forumId from the
                // latest bind.
                ForumBoardLauncher.openBoard(getContext(),
                        topicItem.getTopicForum(), topicItem.getTopicForumId(),
                        forumId, false);
            }
        }
        if (view == recUserLayout) {
            TopicItem topicItem = (TopicItem) view.getTag();
            // The personal page opens only when the item has a non-empty open id, which is sent as
            // otherOpenId.
            if (topicItem != null && !TextUtils.isEmpty(topicItem.getOpenId())) {
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal")
                        .withString("otherOpenId", topicItem.getOpenId())
                        .navigation();
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Night mode can change with the configuration, so both backgrounds are picked again.
        updateBackground();
    }

    @Override
    protected final void onFinishInflate() {

        this.subjectView = (TextView) findViewById(R.id.board_topic_subject);
        this.summaryView = (TextView) findViewById(R.id.board_topic_summary);
        this.authorView = (TextView) findViewById(R.id.board_topic_author);
        this.dateView = (TextView) findViewById(R.id.board_topic_date);
        this.replyView = (TextView) findViewById(R.id.board_topic_reply);
        this.viewsView = (TextView) findViewById(R.id.board_topic_view);
        this.recommendsView = (TextView)findViewById(R.id.board_topic_recommends);
        this.recommendBoardName = (TextView) findViewById(
                R.id.recommend_board_name);
        this.recommendBoardLayout = (RelativeLayout) findViewById(
                R.id.recommend_board);
        this.authorIcon = (ImageView) findViewById(
                R.id.board_topic_author_icon);
        this.officialIcon = (ImageView) findViewById(
                R.id.official_icon_small);
        this.recUserLayout = (RelativeLayout) findViewById(
                R.id.rec_user_layout);
        this.picView1 = (ImageView) findViewById(R.id.board_topic_img1);
        this.picView2 = (ImageView) findViewById(R.id.board_topic_img2);
        this.postTypeElseLabel = (ImageView) findViewById(
                R.id.post_type_else_label);
        this.bottomDivider = findViewById(R.id.board_topic_bottom_divider);
        this.topicLabel = (TextView) this.findViewById(R.id.topic_label);
        this.picViews = new ArrayList<ImageView>();
        this.picViews.add(this.picView1);
        this.picViews.add(this.picView2);
        // The parent's onFinishInflate runs after the lookups, and updateBackground runs after
        // that, once the label and board name exist.
        super.onFinishInflate();
        updateBackground();
    }

    private void updateBackground() {
        // Returns without change until the context and the board name view are both present.
        if (context != null && recommendBoardName != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                recommendBoardName
                        .setBackgroundResource(R.drawable.space_forum_circle_name_bg_night);
                topicLabel
                        .setBackgroundResource(R.drawable.space_forum_topic_label_bg_night);
            } else {
                recommendBoardName
                        .setBackgroundResource(R.drawable.space_forum_circle_name_bg);
                topicLabel
                        .setBackgroundResource(R.drawable.space_forum_topic_label_bg);
            }
        }
    }

}
