/*
 * Renders one forum topic as a list row with a single large banner image, filling views that
 * onFinishInflate looks up once with data from a TopicItem. bindItemWithKeyword relies on those
 * cached views, so it has to run after inflation. It sizes the banner for the screen type, fills
 * the board, title, summary, author and count views, and installs the click listeners. Board and
 * author taps come back to onClick through the item stored as each view's tag. Banner, topic label
 * and whole-row taps go to separate listener objects, which read this view's context, reporter and
 * source page through the static accessors. Board name and topic label backgrounds follow day or
 * night mode after inflation and again on every configuration change.
 */
package com.vivo.space.forum.itemview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.core.a_2;

import app.dimen.ResourceUtils;
import app.face.text.FaceManager;
import app.image.ForumImageLoader;
import app.report.ForumReporter;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.ForumBoardLauncher;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.utils.LibExtendHelper;

public class BoardTopicOnePicView extends ForumItemView implements View.OnClickListener {
    private Context context;
    private TextView boardNameView;
    private RelativeLayout recommendBoard, recUserLayout;
    private TextView titleView;
    private TextView summaryView;
    private TextView authorName;
    private TextView dateView;
    private TextView replyCount;
    private TextView viewCount;
    private TextView recommendCount;
    private ImageView bannerIcon;
    private ImageView authorIcon;
    private ImageView officialIcon;
    private ImageView videoIcon;
    /**
     * Source page of the most recent bind. onClick passes it to the board screen, and getFromPage
     * exposes it to the listeners.
     */
    private String fromPage;
    protected TextView topicLabel;
    /**
     * These three colours are resolved once in the constructor and chosen on each bind by read
     * state. Read rows draw title and summary in grayColor; unread rows use darkTextColor for the
     * title and lightGrayColor for the summary.
     */
    private int grayColor;
    private int darkTextColor;
    private int lightGrayColor;
    private View bottomDivider;
    private ForumReporter helper;
    private ImageView postTypeElseLabel;

    public BoardTopicOnePicView(Context con, AttributeSet attr) {
        // The two-argument form delegates with a defStyle of -1.
        this(con, attr, -1);
    }

    public BoardTopicOnePicView(Context con, AttributeSet attr, int defStyle) {
        super(con, attr, defStyle);
        context = con;
        Resources res = getResources();
        helper = ForumReporter.getInstance();
        grayColor = res.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        darkTextColor = res.getColor(R.color.space_forum_color_ff333333);
        lightGrayColor = res.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        boardNameView = (TextView) findViewById(R.id.recommend_board_name);
        recommendBoard = (RelativeLayout) findViewById(R.id.recommend_board);
        titleView = (TextView) findViewById(R.id.board_topic_subject);
        bannerIcon = (ImageView) findViewById(R.id.banner_icon);
        summaryView = (TextView) findViewById(R.id.board_topic_summary);
        authorName = (TextView) findViewById(R.id.board_topic_author);
        recUserLayout = (RelativeLayout) findViewById(R.id.rec_user_layout);
        dateView = (TextView) findViewById(R.id.board_topic_date);
        replyCount = (TextView) findViewById(R.id.board_topic_reply);
        viewCount = (TextView) findViewById(R.id.board_topic_view);
        recommendCount = (TextView) findViewById(R.id.board_topic_recommends);
        authorIcon = (ImageView) findViewById(R.id.board_topic_author_icon);
        officialIcon = (ImageView) findViewById(R.id.official_icon_small);
        recUserLayout = (RelativeLayout) findViewById(R.id.rec_user_layout);
        bottomDivider = findViewById(R.id.board_topic_bottom_divider);
        topicLabel = (TextView) findViewById(R.id.topic_label);
        videoIcon = (ImageView) findViewById(R.id.video_icon);
        postTypeElseLabel = (ImageView) findViewById(R.id.post_type_else_label);
        // Backgrounds are applied here because the board name and topic label views exist only
        // after inflation.
        updateNightBackground();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the backgrounds, so a day/night switch while the row is alive updates it.
        updateNightBackground();
    }

    private void updateNightBackground() {
        // Because of the boardNameView check, a call made before inflation does nothing.
        if(null != context && boardNameView != null){
            if(LibExtendHelper.isContextNightMode(context)){
                boardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg_night);
                topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg_night);
            } else {
                boardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg);
                topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg);
            }
        }
    }

    /**
     * @param item       展示的数据
     * @param pos        在列表中的位置
     * @param fromSource 来源页面
     */
    @Override
    public final void bindItemWithKeyword(BaseItem item, int pos, String fromSource) {
        // A null item leaves the row showing whatever it showed before.
        if (item ==null) {
            return;
        }
        //图片宽高根据屏幕宽度调整
        ViewGroup.LayoutParams layoutParams = bannerIcon.getLayoutParams();
        // On screens other than S_SCREEN the banner takes 67% of the real screen width, and its
        // height keeps a 16:9 ratio. For example, a 1080 px screen gives width (int)(723.6) = 723
        // and height 723 * 9 / 16 = 406 with integer division. Small screens use fixed dp320 by
        // dp180 sizes.
        if (ForumScreenHelper.getCurrentScreenType(getContext(), false) != ForumScreenHelper.ScreenType.S_SCREEN) {
            layoutParams.width = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.67);
            layoutParams.height = layoutParams.width * 9 / 16;
        } else {
            layoutParams.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp320, context);
            layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180, context);
        }
        bannerIcon.setLayoutParams(layoutParams);
        setTag(item);
        fromPage = fromSource;
        // The list position is stored on the item as cookies and, for topics, as the inner
        // position as well.
        item.setCookies(pos);
        if (item instanceof TopicItem) {
            TopicItem topicItem = (TopicItem) item;
            topicItem.setInnerPosition(pos);
            int flag = topicItem.getmItemFlag();
            String recommendBoardStr = topicItem.getTopicForum();
            // Flags 1 and 2 always hide the board button. Otherwise it is shown when the flag is 3
            // or the forum name is non-empty. For example, flag 0 with name "X" shows it, flag 2
            // with name "X" hides it, and flag 3 with an empty name shows it with empty text.
            boolean isPinnedTopic = flag == 1 || flag == 2;
            if ((flag == 3 || !TextUtils.isEmpty(recommendBoardStr)) || isPinnedTopic) {
                if(isPinnedTopic){
                    recommendBoard.setVisibility(View.GONE);
                } else {
                    boardNameView.setText(recommendBoardStr);
                    recommendBoard.setVisibility(View.VISIBLE);
                    //这里设置板块按钮
                    recommendBoard.setTag(topicItem);
                    recommendBoard.setOnClickListener(this);
                }
            } else {
                recommendBoard.setVisibility(View.GONE);
            }
            dateView.setText(topicItem.getDateLine());
            // Only the first topic icon is loaded into the banner, with a placeholder shown while
            // it loads.
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                    bannerIcon, topicItem.getTopicIcons().get(0).getImageUrl());
            //用户推荐页
            if ("recommend".equals(fromPage)) {
                if (topicItem.getPosition() == 0) {
                    setPadding(0, context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10), 0, 0);
                } else {
                    setPadding(0, context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp36), 0, 0);
                }
            }
            // When there is a title, it is limited to one line and the summary gets its own view.
            // Both are trimmed and face-formatted before being set.
            if (!TextUtils.isEmpty(topicItem.getTopicTitle())) {
                titleView.setMaxLines(1);
                String title = topicItem.getTopicTitle();
                if (!TextUtils.isEmpty(title)) {
                    title = title.trim();
                    title = FaceManager.getInstance().replaceFaceFormat(title, false);
                    ((FaceTextView)titleView).setFaceText(title);
                }
                String summary = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summary = summary.trim();
                }
                // This check runs after trimming, so a summary made only of whitespace hides the
                // summary view.
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setVisibility(VISIBLE);
                    summary = FaceManager.getInstance().replaceFaceFormat(summary, false);
                    ((FaceTextView)summaryView).setFaceText(summary);
                } else {
                    summaryView.setVisibility(GONE);
                }
            } else {
                // When there is no title, the summary moves into the title view with up to three
                // lines. The title is cleared first, so an empty summary leaves no text from a
                // previously bound item.
                titleView.setMaxLines(3);
                summaryView.setVisibility(GONE);
                titleView.setText("");
                String title = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(title)) {
                    title = title.trim();
                    title = FaceManager.getInstance().replaceFaceFormat(title, false);
                    ((FaceTextView)titleView).setFaceText(title);
                }
            }
            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // video marker.
            if (topicItem.isContainsVideo()) {
                videoIcon.setVisibility(VISIBLE);
            } else {
                videoIcon.setVisibility(GONE);
            }
            //此处有话题时才有显示话题
            if (!TextUtils.isEmpty(topicItem.getTopicName())) {
                topicLabel.setVisibility(VISIBLE);
                topicLabel.setText(topicItem.getTopicName());
            } else {
                topicLabel.setVisibility(GONE);
            }
            //点击事件
            topicLabel.setOnClickListener(new TopicDetailNavListener(topicItem));
            //设置是否已读属性
            boolean isReaded = topicItem.isIsReaded();
            if (isReaded) {
                titleView.setTextColor(grayColor);
                summaryView.setTextColor(grayColor);
            } else {
                titleView.setTextColor(darkTextColor);
                summaryView.setTextColor(lightGrayColor);
            }
            // Banner taps and whole-row taps each get a new listener holding this view; the banner
            // listener also holds the item.
            bannerIcon.setOnClickListener(new BoardTopicOnePicContentClickListener(BoardTopicOnePicView.this, topicItem));
            setOnClickListener(new BoardTopicOnePicClickListener(BoardTopicOnePicView.this));
            authorName.setText(topicItem.getUserName());
            // The author area carries the item as its tag so onClick can read the open id from it.
            recUserLayout.setTag(topicItem);
            recUserLayout.setOnClickListener(this);
            // For the TYPE_ELSE thread type, the author icon, official icon and board name are
            // hidden and the else label is shown instead. Any other type shows them and loads the
            // avatar.
            if(topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()){
                authorIcon.setVisibility(View.GONE);
                officialIcon.setVisibility(View.GONE);
                boardNameView.setVisibility(View.GONE);
                postTypeElseLabel.setVisibility(View.VISIBLE);
            } else {
                authorIcon.setVisibility(View.VISIBLE);
                // This is shown here, then narrowed just below by user type: only type 1 keeps the
                // official icon visible.
                officialIcon.setVisibility(View.VISIBLE);
                boardNameView.setVisibility(View.VISIBLE);
                postTypeElseLabel.setVisibility(View.GONE);
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                        authorIcon, topicItem.getUserAvatar());
                int isOfficial = topicItem.getUserType();
                if (isOfficial == 1) {
                    officialIcon.setVisibility(VISIBLE);
                } else {
                    officialIcon.setVisibility(GONE);
                }
            }
            replyCount.setText(topicItem.getTopicReplys());
            viewCount.setText(topicItem.getTopicViews());
            recommendCount.setText(topicItem.getTopicRecommends());
            //下面的分割线
            if(topicItem.isNextCrossBanner()){
                bottomDivider.setVisibility(GONE);
            } else {
                bottomDivider.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Dispatches by view identity against the two views this row registered itself on. All
        // other taps go to the separate listener objects.
        if (v == recommendBoard) {
            //点击板块，进入板块详情页
            TopicItem topicItem = (TopicItem) v.getTag();
            if (topicItem != null) {
                // Opens the board with the item's forum name and id and the last bound fromPage.
                ForumBoardLauncher.openBoard(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), fromPage, false);
            }
        } else if(v == recUserLayout){
            TopicItem item = (TopicItem) v.getTag();
            // Only an item with a non-empty open id navigates. The id is passed as otherOpenId to
            // the /forum/newpersonal route.
            if(item != null && !TextUtils.isEmpty(item.getOpenId())){
                a_2.a("/forum/newpersonal")
                        .withString("otherOpenId", item.getOpenId()).navigation();
            }
        }
    }

    /**
     * Package-level accessors so the row's click listeners can reach the context, reporter and
     * source page of the view they are attached to.
     */
    static Context getViewContext(BoardTopicOnePicView view) {
        return view.context;
    }

    static ForumReporter getHelper(BoardTopicOnePicView view) {
        return view.helper;
    }

    static String getFromPage(BoardTopicOnePicView view) {
        return view.fromPage;
    }
}
