/*
 * Renders one forum topic as a list row with up to three thumbnail images, filling views found in
 * onFinishInflate from a TopicItem passed to bindItemWithKeyword. Binding sizes the first two
 * thumbnails for the screen type, then fills the board, title, summary, author and count views. It
 * loads up to three topic icons into a fixed, ordered list of image slots and installs the click
 * listeners. Board and author taps return to onClick through the item stored as their tag. Topic
 * label and whole-row taps go to separate listener objects, which reach this view's context,
 * reporter and fromPage through the static accessors. Day/night backgrounds are applied after
 * inflation and on each configuration change.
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

public class BoardTopicThreePicView extends ForumItemView
        implements View.OnClickListener {

    private Context context;

    private ForumReporter helper;

    private TextView titleView;
    private TextView summaryView, boardNameView;
    private RelativeLayout recommendBoard, recUserLayout;
    private TextView authorName;
    private TextView dateView;
    private TextView replyCount;
    private TextView viewCount;
    private TextView recommendCount;
    private ImageView authorIcon;
    private ImageView officialIcon;

    private ImageView momentImage1;
    private ImageView momentImage2;
    private ImageView momentImage3;
    /**
     * Icons of the most recently bound item, replaced on each bind.
     */
    private ArrayList<ImageData> topicIcons;
    /**
     * Holds the three thumbnail views in order, so slot i shows the i-th topic icon.
     */
    private ArrayList momentImages;

    /**
     * These colours are resolved once in the constructor. Read rows use grayColor for title and
     * summary; unread rows use darkTextColor and lightGrayColor.
     */
    private int grayColor;
    private int darkTextColor;
    private int lightGrayColor;
    /**
     * Source page of the latest bind. It is used when a board tap opens the board screen and is
     * exposed through getFromPage.
     */
    private String fromPage;
    protected TextView topicLabel ;
    private View bottomDivider;
    private ImageView postTypeElseLabel;

    public BoardTopicThreePicView(Context ctx, AttributeSet attr) {
        // The two-argument form delegates with a defStyle of -1.
        this(ctx, attr, -1);
    }

    public BoardTopicThreePicView(Context ctx, AttributeSet attr, int defStyle) {
        super(ctx, attr, defStyle);
        context = ctx;
        helper = ForumReporter.getInstance();
        Resources res = getResources();
        grayColor = res.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        darkTextColor = res.getColor(R.color.space_forum_color_ff333333);
        lightGrayColor = res.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    @Override
    protected final void onFinishInflate() {
        titleView = (TextView) findViewById(R.id.board_topic_subject);
        summaryView = (TextView) findViewById(R.id.board_topic_summary);
        authorName = (TextView) findViewById(R.id.board_topic_author);
        dateView = (TextView) findViewById(R.id.board_topic_date);
        replyCount = (TextView) findViewById(R.id.board_topic_reply);
        viewCount = (TextView) findViewById(R.id.board_topic_view);
        recommendCount = (TextView) findViewById(R.id.board_topic_recommends);
        boardNameView = (TextView) findViewById(R.id.recommend_board_name);
        recommendBoard = (RelativeLayout) findViewById(R.id.recommend_board);
        authorIcon = (ImageView) findViewById(R.id.board_topic_author_icon);
        officialIcon = (ImageView) findViewById(R.id.official_icon_small);
        recUserLayout = (RelativeLayout) findViewById(R.id.rec_user_layout);
        momentImage1 = (ImageView) findViewById(R.id.moment_img1);
        momentImage2 = (ImageView) findViewById(R.id.moment_img2);
        momentImage3 = (ImageView) findViewById(R.id.moment_img3);
        postTypeElseLabel = (ImageView) findViewById(R.id.post_type_else_label);
        bottomDivider = findViewById(R.id.board_topic_bottom_divider);
        topicLabel = (TextView) findViewById(R.id.topic_label);
        // The slot list is built after the three lookups, so it holds the inflated thumbnail views
        // in display order.
        momentImages = new ArrayList();
        momentImages.add(momentImage1);
        momentImages.add(momentImage2);
        momentImages.add(momentImage3);
        super.onFinishInflate();
        // Initial backgrounds need boardNameView and topicLabel, which are only available after
        // the lookups above.
        updateNightBackground();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the backgrounds, so a day/night switch while the row is alive updates it.
        updateNightBackground();
    }

    private void updateNightBackground() {
        // Before inflation boardNameView is null, so the call does nothing.
        if (null != context && boardNameView != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                boardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg_night);
                topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg_night);
            } else {
                boardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg);
                topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg);
            }
        }
    }

    @Override
    public final void bindItemWithKeyword(BaseItem item, int pos, String fromSource) {
        // Anything other than a non-null TopicItem is ignored, and the row stays unchanged.
        if (item == null || !(item instanceof TopicItem)) {
            return;
        }
        //图片宽高根据屏幕宽度调整
        ViewGroup.LayoutParams layoutParams1 = momentImage1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = momentImage2.getLayoutParams();
        // On screens other than S_SCREEN, the first thumbnail takes 70% of the real screen width
        // minus dp150, and the second is fixed at dp148. For example, a 1080 px screen with dp150
        // at 450 px gives (int)(756.0 - 450) = 306 px. The third thumbnail's size is left to its
        // layout.
        if (ForumScreenHelper.getCurrentScreenType(context, false) != ForumScreenHelper.ScreenType.S_SCREEN) {
            layoutParams1.width = (int) ((ScreenSizeUtil.getRealScreenWidth(context) * 0.7) -
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp150, context));
            layoutParams2.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148, context);
        } else {
            // Small screens use fixed widths of dp213 and dp105.
            layoutParams1.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp213, context);
            layoutParams2.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp105, context);
        }
        momentImage1.setLayoutParams(layoutParams1);
        momentImage2.setLayoutParams(layoutParams2);
        fromPage = fromSource;
        TopicItem topicItem = (TopicItem) item;
        // The list position is stored on the item both as cookies and as its inner position.
        topicItem.setCookies(pos);
        topicItem.setInnerPosition(pos);
        int flag = topicItem.getmItemFlag();
        String recommendBoardStr = topicItem.getTopicForum();
        // Pinned flags 1 and 2 always hide the board button. Otherwise it shows when the flag is 3
        // or the forum name is non-empty, so flag 0 with no name hides it and flag 3 with no name
        // shows empty text.
        boolean isPinnedTopic = flag == 1 || flag == 2;
        if ((flag == 3 ||
                !TextUtils.isEmpty(recommendBoardStr)) || isPinnedTopic) {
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
        // The author area carries the item as its tag for onClick.
        recUserLayout.setTag(topicItem);
        recUserLayout.setOnClickListener(this);

        //此处有话题时才有显示话题
        if (!TextUtils.isEmpty(topicItem.getTopicName())) {
            topicLabel.setVisibility(View.VISIBLE);
            topicLabel.setText(topicItem.getTopicName());
        } else {
            topicLabel.setVisibility(View.GONE);
        }
        //点击事件
        topicLabel.setOnClickListener(new TopicDetailLinkListener(topicItem));

        // When there is a title, it is limited to one line, and the trimmed, face-formatted
        // summary gets its own view.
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
            // This check runs after trimming, so a summary of only whitespace hides the summary
            // view.
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(View.VISIBLE);
                summary = FaceManager.getInstance().replaceFaceFormat(summary, false);
                ((FaceTextView)summaryView).setFaceText(summary);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        } else {
            // When there is no title, the summary moves into the title view with up to three
            // lines. An empty summary clears the title text, so nothing remains from a recycled
            // row.
            titleView.setMaxLines(3);
            summaryView.setVisibility(View.GONE);
            String title = topicItem.getTopicSummary();
            if (!TextUtils.isEmpty(title)) {
                title = title.trim();
                title = FaceManager.getInstance().replaceFaceFormat(title, false);
                ((FaceTextView)titleView).setFaceText(title);
            } else {
                titleView.setText("");
            }
        }
        //设置是否已读属性
        boolean isReaded = topicItem.isIsReaded();
        // Colours are set in both branches so a recycled row does not keep the previous item's
        // read state.
        if (isReaded) {
            titleView.setTextColor(grayColor);
            summaryView.setTextColor(grayColor);
        } else {
            titleView.setTextColor(darkTextColor);
            summaryView.setTextColor(lightGrayColor);
        }
        replyCount.setText(topicItem.getTopicReplys());
        viewCount.setText(topicItem.getTopicViews());
        recommendCount.setText(topicItem.getTopicRecommends());
        authorName.setText(topicItem.getUserName());
        // The TYPE_ELSE thread type hides the author icon, official icon and board name and shows
        // the else label instead. Other types show them and load the avatar.
        if(topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()){
            authorIcon.setVisibility(View.GONE);
            officialIcon.setVisibility(View.GONE);
            boardNameView.setVisibility(View.GONE);
            postTypeElseLabel.setVisibility(View.VISIBLE);
        } else {
            authorIcon.setVisibility(View.VISIBLE);
            officialIcon.setVisibility(View.VISIBLE);
            boardNameView.setVisibility(View.VISIBLE);
            postTypeElseLabel.setVisibility(View.GONE);
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                    authorIcon, topicItem.getUserAvatar());
            // Overrides the VISIBLE set just above: only user type 1 keeps the official icon
            // shown.
            officialIcon.setVisibility(topicItem.getUserType() == 1 ? VISIBLE : GONE);
        }
        topicIcons = (ArrayList<ImageData>) topicItem.getTopicIcons();
        // At most three icons are used, one per slot. For example, two icons fill slots 0 and 1
        // and make slot 2 INVISIBLE, while five icons fill all three slots.
        int size = Math.min(topicIcons.size(), 3);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ImageView momentImage = (ImageView) momentImages.get(i);
                momentImage.setVisibility(VISIBLE);
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                        momentImage, topicIcons.get(i).getImageUrl());
            }
            for (int i = size; i < 3; i++) {
                ImageView momentImage = (ImageView) momentImages.get(i);
                // INVISIBLE rather than GONE keeps the empty slot's space, so the filled
                // thumbnails keep their positions.
                momentImage.setVisibility(INVISIBLE);
            }
        }
        // The whole-row listener is recreated on every bind and holds this view.
        setOnClickListener(new BoardTopicThreePicClickListener(this));
        //下面的分割线
        if (topicItem.isNextCrossBanner()) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // The item is stored as the row's tag last, after every view has been filled.
        setTag(item);
    }


    @Override
    public final void onClick(View v) {
        // Opens the board with the tagged item's forum name and id and the last bound fromPage.
        if (v == recommendBoard) {
            //点击板块，进入板块详情页
            TopicItem topicItem = (TopicItem) v.getTag();
            if(topicItem != null){
                ForumBoardLauncher.openBoard(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), fromPage, false);
            }
        }
        // The two views are distinct objects, so at most one of these branches runs for a tap.
        if (v == recUserLayout) {
            final TopicItem topicItem = (TopicItem) v.getTag();
            // Only an item with a non-empty open id navigates; the id is passed as otherOpenId to
            // the /forum/newpersonal route.
            if (topicItem != null && !TextUtils.isEmpty(topicItem.getOpenId())) {
                a_2.a("/forum/newpersonal").
                        withString("otherOpenId", topicItem.getOpenId()).navigation();
            }
        }
    }

    /**
     * Package-level accessors so the row's click listeners can reach the context, reporter and
     * source page of the view they are attached to.
     */
    static Context getViewContext(BoardTopicThreePicView view) {
        return view.context;
    }

    static ForumReporter getHelper(BoardTopicThreePicView view) {
        return view.helper;
    }

    static String getFromPage(BoardTopicThreePicView view) {
        return view.fromPage;
    }
}
