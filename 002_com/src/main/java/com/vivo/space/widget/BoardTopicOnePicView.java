/*
 * Renders a forum topic row with one cover picture from a TopicItem. bindItem picks stick or
 * normal spacing by the item flag, shows either a forum chip or the post time, loads the first
 * topic icon as the cover, fills the title, summary, counts, author name and avatar, and colors
 * the text by read state. The default margin and spacer height are captured in onFinishInflate so
 * that they can be restored after a stick item. The source and userId saved during binding are
 * what onClick and reportTopicClick read later.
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
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.utils.ExposureReporter;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

/**
 * 1张图
 * 
 */
public class BoardTopicOnePicView extends ItemView implements View.OnClickListener {

	private TextView forumView;
	private TextView titleView;
	private ImageView coverView;
	private TextView summaryView;
	private TextView postTimeView;
	private TextView userNameView;
	private TextView replysView;
	private TextView viewsView;
	private RelativeLayout forumLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout spacerLayout;
	private ImageView avatarView;
	private StatisticsReporter statistics;
	private View dividerView;
	private String userId;
	private int normalContentTopMargin;
	private int normalSpacerHeight;

	private int unreadTitleColor;
	private int readTitleColor;
	private int unreadSummaryColor;

	private Resources resources;

	String source;
	Context context;

	public BoardTopicOnePicView(Context context) {
		this(context, null);
	}

	public BoardTopicOnePicView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public BoardTopicOnePicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		resources = getResources();
		statistics = StatisticsReporter.getInstance();

		readTitleColor = resources.getColor(R.color.topic_item_read_color);
		unreadTitleColor = resources.getColor(R.color.topic_item_unread_color);
		unreadSummaryColor = resources.getColor(R.color.card_default_label_color);
	}

	@Override
	protected void onFinishInflate() {
		forumView = (TextView) findViewById(R.id.topic_item_forum_btn);
		forumLayout = (RelativeLayout) findViewById(R.id.topic_item_forum_layout);
		titleView = (TextView) findViewById(R.id.topic_item_title);
		coverView = (ImageView) findViewById(R.id.topic_item_one_pic);
		summaryView = (TextView) findViewById(R.id.topic_item_summary);
		userNameView = (TextView) findViewById(R.id.topic_item_userName);
		contentLayout = (RelativeLayout) findViewById(R.id.topic_item_mainLayout);
		spacerLayout = (RelativeLayout) findViewById(R.id.topic_item_spacer);
		postTimeView = (TextView) findViewById(R.id.topic_item_posttime);
		replysView = (TextView) findViewById(R.id.topic_item_replyCount);
		viewsView = (TextView) findViewById(R.id.topic_item_browserCount);
		avatarView = (ImageView) findViewById(R.id.topic_item_userIcon);
		dividerView = findViewById(R.id.topic_item_divider);
		// These defaults are read before any bind touches the params, and bindItem writes them
		// back for every item whose flag is neither 1 nor 2.
		normalContentTopMargin = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin;
		normalSpacerHeight = spacerLayout.getLayoutParams().height;
	}

	@Override
	public final void bindItem(Item item, int position, boolean bottom,
			String movedata) {
		// Only null returns early; an item that is not a TopicItem still reaches super.bindItem
		// and setCookies but leaves every child view as it was.
		if (item == null) {
			return;
		}

		super.bindItem(item, position, bottom, movedata);
		this.source = movedata;
		// The position string is computed once and reused below as the exposure key.
		String cookies = String.valueOf(position);
		item.setCookies(position);

		if (item instanceof TopicItem) {
			if (position == 0){
				dividerView.setVisibility(View.GONE);
			}else{
				dividerView.setVisibility(View.VISIBLE);
			}
			TopicItem onePicItem = (TopicItem) item;
			int flag = onePicItem.getmItemFlag();
			// Flags 1 and 2 get the stick margin and spacer dimensions. The params objects are
			// changed in place, so the else branch has to write the defaults back, or a view
			// rebound after a stick item would keep the stick spacing.
			if (flag == 1 || flag == 2) {
				int topMarginPx = context.getResources().getDimensionPixelOffset(
						R.dimen.topic_item_stick_margin_top);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
				layoutParams.setMargins(layoutParams.leftMargin, topMarginPx, layoutParams.rightMargin,
						layoutParams.bottomMargin);
				topMarginPx = context.getResources().getDimensionPixelOffset(
						R.dimen.topic_item_stick_spacer_top);
				layoutParams = (RelativeLayout.LayoutParams) spacerLayout.getLayoutParams();
				layoutParams.height = topMarginPx;
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
				layoutParams.setMargins(layoutParams.leftMargin, normalContentTopMargin, layoutParams.rightMargin,
						layoutParams.bottomMargin);
				// The spacer height is written directly into the same params object that the stick
				// branch changes.
				spacerLayout.getLayoutParams().height = normalSpacerHeight;
			}
			String postTopic = onePicItem.getTopicForum();
			int itemFlag = onePicItem.getmItemFlag();
			// Example: flag 1 with forum "Photos" hides the chip and shows the post time; flag 0
			// with "Photos" shows the chip; flag 3 with an empty forum still shows the chip, with
			// empty text; flag 0 with an empty forum shows the time.
			if ((itemFlag != 3 && TextUtils.isEmpty(postTopic)) 
					|| itemFlag == 1 || itemFlag == 2 
					) {
				forumLayout.setVisibility(View.GONE);
				postTimeView.setVisibility(View.VISIBLE);
				postTimeView.setText(onePicItem.getmPostTime());
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dividerView
						.getLayoutParams();
				// The height is in pixels, so the line is one pixel thick on every screen density.
				layoutParams.height = 1;
				dividerView.setLayoutParams(layoutParams);
				
				dividerView.setBackgroundDrawable(resources
						.getDrawable(R.drawable.bbs_divider_line));
			} else {
				forumView.setText(postTopic);
				forumLayout.setVisibility(View.VISIBLE);
				// The item is stored as the chip's tag so onClick can read its forum name, forum
				// id and tid.
				forumLayout.setTag(onePicItem);
				forumLayout.setOnClickListener(this);
				postTimeView.setVisibility(View.GONE);
			}

			// Only the first entry of getTopicIcons is shown, so the item is expected to carry at
			// least one icon; ImageUrlUtils builds the URL from the context, that icon and this
			// view.
			ImageLoader.getInstance().displayImage(
							ImageUrlUtils.getImageUrl(context,
									onePicItem.getTopicIcons().get(0), this),
							coverView,
							ImageOptions.TOPIC_PICTURE);

			String str = onePicItem.getTopicTitle();
			if (!TextUtils.isEmpty(str)) {
				str = str.trim();
			}
			titleView.setText(str);

			// The summary is trimmed only when it is non-empty, and a summary that is empty after
			// trimming hides the summary view.
			str = onePicItem.getTopicSummary();
			if (!TextUtils.isEmpty(str)) {
				str = str.trim();
			}
			if (!TextUtils.isEmpty(str)) {
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setText(str);
			} else {
				summaryView.setVisibility(View.GONE);
			}

			// A read item uses the read color for both title and summary; an unread item uses
			// separate title and summary colors.
			if (onePicItem.isIsReaded()) {
				titleView.setTextColor(readTitleColor);
				summaryView.setTextColor(readTitleColor);
			} else {
				titleView.setTextColor(unreadTitleColor);
				summaryView.setTextColor(unreadSummaryColor);
			}

			// A new OnePicClickListener is built on each bind and replaces the previous one on the
			// whole row.
			this.setOnClickListener(new OnePicClickListener(this));

			userNameView.setText(onePicItem.getUserName());
			userId = onePicItem.getUserId();
			contentLayout.setTag(onePicItem);
			contentLayout.setOnClickListener(this);

			ImageLoader.getInstance().displayImage(onePicItem.getUserAvatar(),

							avatarView,

							ImageOptions.USER_AVATAR);

			replysView.setText(onePicItem.getTopicReplys());
			viewsView.setText(onePicItem.getTopicViews());
			// Exposure is recorded only for flag 0 items shown under the "recommend" source, keyed
			// by the row position string.
			if (onePicItem.getmItemFlag() == 0 && "recommend".equals(movedata)) {
				ExposureReporter.getInstance()
						.addExposure(onePicItem, cookies);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so only the chip and the content layout react. For the
		// chip, a null tag skips both the jump and the report.
		if (v == forumLayout) {
			TopicItem item = (TopicItem) v.getTag();
			if (item != null) {
				JumpHelper.openForum(getContext(), 
						item.getTopicForum(),
						item.getTopicForumId() ,
						null, source);
				
				StatisticsReporter.getInstance();
				String tid = item.getTid();
				StatisticsReporter.reportClick("126",
						tid,source);
			}

		} else if (v == contentLayout) {
			JumpHelper.openUserPage(getContext(), userId);
			TopicItem item = (TopicItem) v.getTag();
			if (item != null) {
				// The reported id prefers the item's id and falls back to its tid when the id is
				// empty.
				String copyTid1 = item.getId();
				if (TextUtils.isEmpty(copyTid1)) {
					copyTid1 = item.getTid();
				}
				StatisticsReporter.getInstance();
				StatisticsReporter.reportClick("124",
						copyTid1, source);
			}
		}
	}

	// 按点击类型上报统计，类型不对应时不上报
	static void reportTopicClick(BoardTopicOnePicView view, int clickType, String tid,
			int position, String label, String extra) {
		// Mapping: clickType 0 sends event 129 with extra; 3 sends 235 and 5 sends 129, both with
		// a null extra. Any other type leaves eventId empty, so nothing is sent.
		String eventId = "";
		String source = view.source;
		String extraValue;
		if (clickType != 0) {
			if (clickType != 3) {
				if (clickType == 5) {
					eventId = "129";
				}
			} else {
				eventId = "235";
			}
			extraValue = null;
		} else {
			eventId = "129";
			extraValue = extra;
		}
		if (!eventId.isEmpty()) {
			StatisticsReporter.reportTopicEvent(eventId, tid, label, source, position, extraValue);
		}
	}
}
