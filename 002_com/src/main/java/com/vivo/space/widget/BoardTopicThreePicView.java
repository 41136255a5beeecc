/*
 * Renders one forum topic row: title, trimmed summary, author name and avatar, reply and view
 * counts, up to three preview pictures, and either the board name or the post time. The
 * constructor caches colours and a divider margin, and onFinishInflate collects the child views.
 * bind then fills those views from a TopicItem, using its numeric item flag to choose margins,
 * divider style and whether the board row appears. onClick handles the board area and the content
 * area by reading the TopicItem stored as each area's tag.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ItemConstants;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.utils.ExposureReporter;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

public class BoardTopicThreePicView extends ItemView implements View.OnClickListener {

	private View dividerView;

	private RelativeLayout forumLayout;
	private TextView forumNameView;
	private ImageView avatarView;
	private RelativeLayout footerLayout;
	private TextView userNameView;
	private RelativeLayout contentLayout;
	private TextView titleView;
	private TextView summaryView;
	private TextView postTimeView;
	private TextView replyCountView;
	private TextView viewCountView;

	/**
	 * The three picture slots in layout order; slot i shows the i-th URL of the topic's icon list.
	 */
	private List<ImageView> iconViews;

	/**
	 * Source tag from the last bind; it is passed along when a board is opened and with every
	 * click or event report.
	 */
	String source;
	/**
	 * Author id taken from the last bound topic; a click on the content area opens this user's
	 * page.
	 */
	private String userId;

	/**
	 * Resolved once in the constructor. A read topic shows both title and summary in readColor; an
	 * unread one gives each its own colour.
	 */
	private int readColor;
	private int unreadTitleColor;
	private int unreadSummaryColor;
	private int dividerMargin;

	private Resources resources;
	Context context;
	private StatisticsReporter reporter;

	public BoardTopicThreePicView(Context context) {
		this(context, null);
	}

	public BoardTopicThreePicView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * All constructors end here. The reporter, resources, the three colours and the divider side
	 * margin are looked up once and reused by every bind.
	 */
	public BoardTopicThreePicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		reporter = StatisticsReporter.getInstance();
		resources = getResources();
		readColor = resources.getColor(R.color.timeline_read);
		unreadTitleColor = resources.getColor(R.color.timeline_title_unread);
		unreadSummaryColor = resources.getColor(R.color.timeline_content_color);
		dividerMargin = resources.getDimensionPixelSize(R.dimen.topic_divider_margin);
	}

	/**
	 * Fills the view fields that bind and onClick use, so it must run before the first bind. The
	 * icon list order matches the URL order used in bind.
	 */
	@Override
	protected void onFinishInflate() {
		titleView = (TextView) findViewById(R.id.title);
		summaryView = (TextView) findViewById(R.id.summary);
		userNameView = (TextView) findViewById(R.id.user_name);
		postTimeView = (TextView) findViewById(R.id.post_date);
		replyCountView = (TextView) findViewById(R.id.reply_count);
		viewCountView = (TextView) findViewById(R.id.view_count);
		forumNameView = (TextView) findViewById(R.id.board_name);
		forumLayout = (RelativeLayout) findViewById(R.id.forum_layout);

		avatarView = (ImageView) findViewById(R.id.avatar);

		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		footerLayout = (RelativeLayout) findViewById(R.id.footer);

		ImageView icon0 = (ImageView) findViewById(R.id.pic_item0);
		ImageView icon1 = (ImageView) findViewById(R.id.pic_item1);
		ImageView icon2 = (ImageView) findViewById(R.id.pic_item2);
		iconViews = new ArrayList<ImageView>();
		iconViews.add(icon0);
		iconViews.add(icon1);
		iconViews.add(icon2);

		dividerView = findViewById(R.id.divider);

		super.onFinishInflate();
	}

	/**
	 * Returns at once for null or non-TopicItem input. Flags 1 and 2 shift the content block and
	 * resize the footer, and flag 3 forces the board row even when the board name is empty.
	 */
	@Override
	public final void bind(Item item, int index, boolean setted, String source) {
		if (item == null || !(item instanceof TopicItem)) {
			return;
		}

		this.source = source;

		// The first row has no divider; the flag-0 rules below may still hide or restyle it.
		if (index == 0) {
			dividerView.setVisibility(GONE);
		} else {
			dividerView.setVisibility(VISIBLE);
		}

		TopicItem topicItem = (TopicItem) item;
		topicItem.setCookies(index);

		if (topicItem.getmItemFlag() == 0) {
			// SORT_POSITION_NO_DIVIDER hides the divider even on later rows; otherwise the cached
			// margin is applied on both sides of it.
			if (topicItem.getSortPosition() == ItemConstants.SORT_POSITION_NO_DIVIDER) {
				dividerView.setVisibility(GONE);
			} else {
				RelativeLayout.LayoutParams divider_params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
				divider_params.leftMargin = dividerMargin;
				divider_params.rightMargin = dividerMargin;
				dividerView.setLayoutParams(divider_params);
			}
		}

		// Moves the content block down by a fixed top margin, keeping its other margins, and gives
		// the footer a fixed height.
		if(topicItem.getmItemFlag() == 1 || topicItem.getmItemFlag() == 2){
			int mRightPicMarginTop = context.getResources().
					getDimensionPixelOffset(R.dimen.aty_forum_topic_main_top_three_pic_topic_time_margin_top);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
			layoutParams.setMargins(layoutParams.leftMargin,mRightPicMarginTop,layoutParams.rightMargin,layoutParams.bottomMargin);
			int height = context.getResources().
					getDimensionPixelOffset(R.dimen.aty_forum_topic_main_top_three_pic_bottom_divide_height);
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
			layoutParams1.height = height;
		}

		// 板块名
		String forumName = topicItem.getTopicForum();
		int flag = topicItem.getmItemFlag();
		// Shows the board row when the flag is 3 or a board name is present, but never for flags 1
		// and 2. Example: flag 0 with a non-empty name takes this branch and hides the post time;
		// flag 2 with the same name goes to the else branch and shows the post time.
		if ((flag == 3 || !TextUtils.isEmpty(forumName)) && flag != 1 && flag != 2) {
			forumNameView.setText(forumName);
			forumLayout.setVisibility(VISIBLE);
			// Stored as the tag so onClick can read the board name and id back from the clicked
			// view.
			forumLayout.setTag(topicItem);
			forumLayout.setOnClickListener(this);
			// 隐藏时间
			postTimeView.setVisibility(View.GONE);
			// 板块下有间隔线
			if (flag == 0) {
				// With a board row on a flag-0 item, the divider becomes a 1px line in the
				// underline colour.
				RelativeLayout.LayoutParams divider_params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
				divider_params.height = 1;
				dividerView.setLayoutParams(divider_params);
				dividerView.setBackgroundColor(resources.getColor(R.color.board_item_underline));
			}

		} else {
			forumLayout.setVisibility(View.GONE);
			postTimeView.setVisibility(View.VISIBLE);
			String postTime = topicItem.getmPostTime();
			postTimeView.setText(postTime);
			// Without a board row, the divider is a 1px strip drawn with the timeline drawable.
			RelativeLayout.LayoutParams divider_params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
			divider_params.height = 1;
			dividerView.setLayoutParams(divider_params);
			dividerView.setBackgroundDrawable(resources.getDrawable(R.drawable.timeline_divider));
		}

		// 用户信息
		userId = topicItem.getUserId();

		// 话题标题信息content_view
		contentLayout.setTag(topicItem);
		contentLayout.setOnClickListener(this);

		// 标题
		String topicTitle = topicItem.getTopicTitle();
		// Only non-empty titles are trimmed; null or empty titles pass through unchanged.
		titleView.setText(TextUtils.isEmpty(topicTitle) ? topicTitle : topicTitle.trim());

		// 摘要
		String topicSummary = topicItem.getTopicSummary();
		topicSummary = TextUtils.isEmpty(topicSummary) ? topicSummary : topicSummary.trim();
		// A summary that is empty after trimming, such as one made only of spaces, hides the
		// summary line.
		if(!TextUtils.isEmpty(topicSummary)){
			summaryView.setVisibility(View.VISIBLE);
			summaryView.setText(topicSummary);
		}else{
			summaryView.setVisibility(View.GONE);
		}

		// 如果已读则重新设置文字颜色
		if (topicItem.isIsReaded()) {
			titleView.setTextColor(readColor);
			summaryView.setTextColor(readColor);
		} else {
			titleView.setTextColor(unreadTitleColor);
			summaryView.setTextColor(unreadSummaryColor);
		}
		replyCountView.setText(topicItem.getTopicReplys());
		viewCountView.setText(topicItem.getTopicViews());
		//设置用户名
		userNameView.setText(topicItem.getUserName());

		// 设置头像
		ImageLoader.getInstance().displayImage(topicItem.getUserAvatar(), avatarView, ImageOptions.AVATAR_OPTIONS);

		// 设置图片，最多三张
		ArrayList<String> urls = topicItem.getTopicIcons();
		// Caps the pictures at the three slots. Example: two URLs fill slots 0 and 1 and make slot
		// 2 INVISIBLE, so it still takes up space. With no URLs, no slot visibility is changed
		// here.
		int picSize = Math.min(urls.size(), 3);
		if (picSize > 0) {
			for (int i = 0; i < picSize; i++) {
				ImageView imageView = iconViews.get(i);
				imageView.setVisibility(VISIBLE);
				// Each URL first goes through ImageUrlUtils, together with this view, before it is
				// loaded.
				ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(getContext(), urls.get(i), this), imageView, ImageOptions.PICTURE_OPTIONS);
			}

			// 图片数量不够预设的三张时，其他剩下的ImageView不可见
			for (int i = picSize; i < 3; i++) {
				iconViews.get(i).setVisibility(View.INVISIBLE);
			}
		}

		// A fresh ItemClickListener is attached to the row itself on every bind.
		setOnClickListener(new ItemClickListener(this));
		// Exposure is reported only for flag-0 items under the "recommend" source, with the row
		// index passed as a string.
		if ("recommend".equals(source) && topicItem.getmItemFlag() == 0) {
			ExposureReporter.getInstance().reportExposure(topicItem, String.valueOf(index));
		}
		// The base bind runs last, after this view's own fields are filled.
		super.bind(item, index, setted, source);
	}

	/**
	 * The board row opens the board named by the tag's name and id, then reports a click with code
	 * "126". The content area opens the author page for userId, then reports code "124" with the
	 * topic id, or the tid when the id is empty.
	 */
	@Override
	public void onClick(View v) {
		if (v == forumLayout) {
			TopicItem topic = (TopicItem) v.getTag();
			if (topic != null) {
				JumpHelper.openForum(getContext(), topic.getTopicForum(), topic.getTopicForumId(),
						null, source);
				// 统计点击板块事件
				StatisticsReporter.getInstance();
				StatisticsReporter.reportClick("126", topic.getTopicForumId(), source);
			}
		}
		if (v == contentLayout) {
			JumpHelper.openUser(getContext(), userId);
			TopicItem topic = (TopicItem) v.getTag();
			if (topic != null) {
				String id = TextUtils.isEmpty(topic.getId())
						? topic.getTid() : topic.getId();
				StatisticsReporter.getInstance();
				StatisticsReporter.reportClick("124", id, source);
			}
		}
	}

	// 根据条目类型上报统计事件
	static void reportItemClick(BoardTopicThreePicView view, int type, String id, int position, String label, String extra) {
		String eventId = "";
		String reportExtra = null;
		// Types 0 and 5 share code "129", but only type 0 passes extra on; type 3 uses "235". Any
		// other type leaves eventId empty, so nothing is reported. Example: type 5 with extra "x"
		// reports "129" with a null extra.
		if (type == 0) {
			eventId = "129";
			reportExtra = extra;
		} else if (type == 3) {
			eventId = "235";
		} else if (type == 5) {
			eventId = "129";
		}
		if (!eventId.isEmpty()) {
			StatisticsReporter.reportEvent(eventId, id, label, view.source, position, reportExtra);
		}
	}
}
