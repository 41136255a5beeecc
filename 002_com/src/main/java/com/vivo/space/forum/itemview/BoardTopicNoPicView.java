/*
 * Shows one forum topic as a list row without pictures: title, summary, date, reply, view and
 * recommend counts, author, a board chip and a topic label. onFinishInflate must run before
 * bindItemWithKeyword, because it looks up the child views that binding writes to. Binding reads a
 * TopicItem, switches views between visible and gone, stores the item as view tags and attaches
 * click listeners. onClick opens the tagged topic's board or navigates to the author's page. The
 * keyword from the last bind is kept in recommendType, which onClick and the static accessors
 * read. Night-mode backgrounds are applied on inflate and again on each configuration change.
 */
package com.vivo.space.forum.itemview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.utils.ForumBoardLauncher;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.face.text.FaceManager;
import app.image.ForumImageLoader;
import app.report.ForumReporter;

public class BoardTopicNoPicView extends ForumItemView implements View.OnClickListener {
    private TextView subjectView;
    private TextView summaryView;
    private TextView authorView;
    private TextView dateView;
    private TextView replyView;
    private TextView viewsView;
    private TextView recommendsView;

    private RelativeLayout recommendBoardLayout;
    private TextView recommendBoardNameView;

    private ImageView authorIcon;
    private ImageView officialIcon;
    private RelativeLayout recUserLayout;

    private View bottomDivider;
    protected TextView topicLabel;
    private ImageView postTypeElseLabel;

    private ForumReporter dataHelper;
    /**
     * Keyword from the last bindItemWithKeyword call; it is null until the first bind. It is
     * passed on when opening a board and decides whether the row gets recommend-feed padding.
     */
    private String recommendType;

    private Context context;
    /**
     * Colors are resolved once in the constructor so that binding does not look them up again for
     * every row.
     */
    private int colorSummary;
    private int colorReadTitle;
    private int colorUnreadTitle;

    public BoardTopicNoPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Resources resources = getResources();
        dataHelper = ForumReporter.getInstance();
        colorReadTitle = resources.getColor(com.vivo.space.lib.R.color.color_aaaaaa);
        colorUnreadTitle = resources.getColor(R.color.space_forum_color_ff333333);
        colorSummary = resources.getColor(com.vivo.space.lib.R.color.color_999999);
    }

    public BoardTopicNoPicView(Context context, AttributeSet attrs) {
        // Delegates with -1 as the style argument, so the colors and the reporter are set up the
        // same way for both constructors.
        this(context, attrs, -1);
    }

    private void updateNightMode() {
        Context context = this.context;
        // Before onFinishInflate the child views are still null, so the early return keeps a
        // premature call from failing.
        if (context == null || recommendBoardNameView == null) {
            return;
        }
        if (LibExtendHelper.isContextNightMode(context)) {
            recommendBoardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg_night);
            topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg_night);
        } else {
            recommendBoardNameView.setBackgroundResource(R.drawable.space_forum_circle_name_bg);
            topicLabel.setBackgroundResource(R.drawable.space_forum_topic_label_bg);
        }

    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        subjectView = findViewById(R.id.board_topic_subject);
        summaryView = findViewById(R.id.board_topic_summary);
        authorView = findViewById(R.id.board_topic_author);
        dateView = findViewById(R.id.board_topic_date);
        replyView = findViewById(R.id.board_topic_reply);
        viewsView = findViewById(R.id.board_topic_view);
        recommendsView = findViewById(R.id.board_topic_recommends);

        recommendBoardNameView = findViewById(R.id.recommend_board_name);
        recommendBoardLayout = findViewById(R.id.recommend_board);

        authorIcon = findViewById(R.id.board_topic_author_icon);
        officialIcon = findViewById(R.id.official_icon_small);
        recUserLayout = findViewById(R.id.rec_user_layout);

        bottomDivider = findViewById(R.id.board_topic_bottom_divider);
        topicLabel = findViewById(R.id.topic_label);
        postTypeElseLabel = findViewById(R.id.post_type_else_label);
        updateNightMode();
    }

    /**
     * Ignores a null or non-TopicItem item, which leaves whatever the row showed before. The item
     * records its position through setInnerPosition and setCookies before any view is filled.
     */
    @Override
    public final void bindItemWithKeyword(BaseItem item, int position, String keyword) {
        if (item != null && (item instanceof TopicItem)) {
            recommendType = keyword;
            TopicItem topicItem = (TopicItem) item;
            topicItem.setInnerPosition(position);
            topicItem.setCookies(position);

            String recommondBoardName = topicItem.getTopicForum();
            int top = topicItem.getmItemFlag();
            // The chip is hidden when the flag is 1 or 2, or when the board name is empty and the
            // flag is not 3. For example, flag 0 with name "X" shows "X", flag 1 with name "X"
            // hides it, and flag 3 with an empty name shows an empty chip.
            if (((top != 3) && (TextUtils.isEmpty(recommondBoardName))) || top == 1 || top == 2) {
                recommendBoardLayout.setVisibility(View.GONE);
            } else {
                recommendBoardNameView.setText(recommondBoardName);
                recommendBoardLayout.setVisibility(View.VISIBLE);
                recommendBoardLayout.setTag(topicItem);
                recommendBoardLayout.setOnClickListener(this);
            }
            dateView.setText(topicItem.getDateLine());

            // Top padding is set only for the "recommend" keyword: dp10 for the item whose
            // getPosition() is 0 and dp36 for all others.
            if ("recommend".equals(recommendType)) {
                if (topicItem.getPosition() == 0) {
                    this.setPadding(0, context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10), 0, 0);
                } else {
                    this.setPadding(0, context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp36), 0, 0);
                }
            }
            // With a title, the subject gets one line and the summary shows separately. Without
            // one, the summary is moved into the subject with up to three lines and the summary
            // view is hidden. Both views are cast to FaceTextView, so the layout must use that
            // class for them.
            if (!TextUtils.isEmpty(topicItem.getTopicTitle())) {
                subjectView.setMaxLines(1);
                String subject = topicItem.getTopicTitle();
                if (!TextUtils.isEmpty(subject)) {
                    subject = subject.trim();
                    subject = FaceManager.getInstance().replaceFaceFormat(subject, false);
                    ((FaceTextView) subjectView).setFaceText(subject);
                }
                String summary = topicItem.getTopicSummary();
                // The summary is trimmed before the emptiness check below, so a summary of only
                // spaces ends up empty and the summary view is hidden.
                if (!TextUtils.isEmpty(summary)) {
                    summary = summary.trim();
                }
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setVisibility(View.VISIBLE);
                    summary = FaceManager.getInstance().replaceFaceFormat(summary, false);
                    ((FaceTextView) summaryView).setFaceText(summary);

                } else {
                    summaryView.setVisibility(View.GONE);
                }
            } else {
                subjectView.setMaxLines(3);
                summaryView.setVisibility(View.GONE);
                String subject = topicItem.getTopicSummary();
                if (!TextUtils.isEmpty(subject)) {
                    subject = subject.trim();
                    subject = FaceManager.getInstance().replaceFaceFormat(subject, false);
                    ((FaceTextView) subjectView).setFaceText(subject);
                } else {
                    // Clears the text left from the previous item when neither a title nor a
                    // summary exists.
                    subjectView.setText("");
                }
            }

            // Read topics gray out both title and summary. Unread ones use a dark title and a
            // lighter gray summary.
            if (topicItem.isIsReaded()) {
                subjectView.setTextColor(colorReadTitle);
                summaryView.setTextColor(colorReadTitle);

            } else {
                subjectView.setTextColor(colorUnreadTitle);//title
                summaryView.setTextColor(colorSummary);//summary
            }

            if (!TextUtils.isEmpty(topicItem.getTopicName())) {
                topicLabel.setVisibility(View.VISIBLE);
                topicLabel.setText(topicItem.getTopicName());
            } else {
                topicLabel.setVisibility(View.GONE);
            }
            // The listener is attached even when the label is hidden, so it is always replaced
            // with one for the current item.
            topicLabel.setOnClickListener(new TopicDetailClickListener(topicItem));

            replyView.setText(topicItem.getTopicReplys());
            viewsView.setText(topicItem.getTopicViews());
            recommendsView.setText(topicItem.getTopicRecommends());

            authorView.setText(topicItem.getUserName());
            // For the ELSE thread type the avatar, official badge and board name are hidden, the
            // ELSE label is shown and no avatar is loaded.
            if (topicItem.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                authorIcon.setVisibility(GONE);
                officialIcon.setVisibility(GONE);
                recommendBoardNameView.setVisibility(GONE);
                postTypeElseLabel.setVisibility(VISIBLE);
            } else {
                authorIcon.setVisibility(VISIBLE);
                officialIcon.setVisibility(VISIBLE);
                recommendBoardNameView.setVisibility(VISIBLE);
                postTypeElseLabel.setVisibility(GONE);
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, authorIcon, topicItem.getUserAvatar());
                // Overrides the VISIBLE set a few lines above, so the official badge shows only
                // when the user type is 1.
                officialIcon.setVisibility(topicItem.getUserType() == 1 ? View.VISIBLE : View.GONE);
            }
            recUserLayout.setTag(topicItem);
            recUserLayout.setOnClickListener(this);
            // A new row listener is created on every bind. The static accessors below let it read
            // this view's context, reporter and keyword.
            this.setOnClickListener(new BoardTopicNoPicClickListener(this));
            // No bottom divider when the next entry is a cross banner.
            if (topicItem.isNextCrossBanner()) {
                bottomDivider.setVisibility(View.GONE);
            } else {
                bottomDivider.setVisibility(View.VISIBLE);
            }
            this.setTag(item);
        }
    }

    @Override
    public final void onClick(View v) {
        // Tells the targets apart by identity. Both layouts carry the TopicItem tagged during
        // binding, so a view never bound has a null tag and does nothing.
        if (v == recommendBoardLayout) {
            TopicItem topicItem = (TopicItem) v.getTag();
            if (topicItem != null) {
                ForumBoardLauncher.openBoard(getContext(), topicItem.getTopicForum(), topicItem.getTopicForumId(), recommendType, false);
            }
        } else if (v == recUserLayout) {
            TopicItem userItem = (TopicItem) v.getTag();
            // Navigation happens only when the user has a non-empty open id. The route
            // "/forum/newpersonal" gets that id under the key otherOpenId.
            if (userItem != null && !TextUtils.isEmpty(userItem.getOpenId())) {
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal")
                        .withString("otherOpenId", userItem.getOpenId())
                        .navigation();
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the day or night backgrounds when the UI mode changes while the view stays
        // alive.
        super.onConfigurationChanged(newConfig);
        updateNightMode();
    }

    /**
     * Package-level accessors so BoardTopicNoPicClickListener can reach the context, reporter and
     * recommend type of the view it is attached to.
     */
    static Context getViewContext(BoardTopicNoPicView view) {
        return view.context;
    }

    static ForumReporter getDataHelper(BoardTopicNoPicView view) {
        return view.dataHelper;
    }

    static String getRecommendType(BoardTopicNoPicView view) {
        return view.recommendType;
    }
}
