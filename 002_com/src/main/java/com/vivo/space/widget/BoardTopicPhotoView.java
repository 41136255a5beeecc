/*
 * Renders a topic as a photo card. bindItem fills the title, author name, recommend count, avatar
 * and cover from a TopicItem, colors the title by read state, and switches to a time label when
 * the item has a publish time. Tapping the avatar or the author name opens the user page for the
 * userId saved during the last bind.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.widget.itemview.ItemView;

public class BoardTopicPhotoView extends ItemView implements View.OnClickListener {
	private int unreadTitleColor;
	private int readTitleColor;
	private TextView titleView;
	private TextView userNameView;
	private TextView recommendsView;
	private ImageView avatarView;
	private ImageView coverView;
	private ImageView firstIconView;
	private ImageView secondIconView;
	private TextView topicTimeView;

	private String userId;
	private Context context;

	public BoardTopicPhotoView(Context context) {
		this(context, null);
	}

	public BoardTopicPhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public BoardTopicPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Both title colors are resolved once here; bindItem only picks between them.
		Resources resources = getResources();

		unreadTitleColor = resources.getColor(R.color.topic_photo_unread_color);
		readTitleColor = resources.getColor(R.color.topic_item_read_color);
	}

	@Override
	protected void onFinishInflate() {
		titleView = (TextView) findViewById(R.id.topic_item_title);
		userNameView = (TextView) findViewById(R.id.topic_item_userName);
		avatarView = (ImageView) findViewById(R.id.topic_item_userIcon);
		coverView = (ImageView) findViewById(R.id.topic_item_picture);
		recommendsView = (TextView) findViewById(R.id.topic_item_recommendCount);
		firstIconView = (ImageView) findViewById(R.id.topic_item_first_icon);
		secondIconView = (ImageView) findViewById(R.id.topic_item_last_icon);
		topicTimeView = (TextView) findViewById(R.id.bbs_topic_time);
		super.onFinishInflate();
	}

	@Override
	public final void bindItem(Item item, int position, boolean bottom) {
		// An item that is not a TopicItem returns before super.bindItem, so the card keeps the
		// previous topic's content and userId.
		if (item == null || !(item instanceof TopicItem)) {
			return;
		}
		// The context is refreshed on every bind, and onClick uses this field for the jump.
		context = getContext();

		TopicItem postItem = (TopicItem) item;
		titleView.setText(postItem.getTopicTitle());
		if (postItem.isIsReaded()){
			titleView.setTextColor(readTitleColor);
		}else{
			titleView.setTextColor(unreadTitleColor);
		}
		userNameView.setText(postItem.getUserName());
		recommendsView.setText(postItem.getTopicRecommends());
		ImageLoader.getInstance().displayImage(postItem.getUserAvatar(),
				avatarView,
				ImageOptions.USER_AVATAR);
		// The cover URL goes through ImageUrlUtils.getImageUrl with the context and this view,
		// while the avatar URL is used as the item gives it.
		ImageLoader.getInstance().displayImage(
						ImageUrlUtils.getImageUrl(getContext(),
								postItem.getCoverIcon(), this),
						coverView,
						ImageOptions.TOPIC_COVER);
		userId = postItem.getUserId();
		
		// Listeners are set on every bind; onClick reads userId at click time.
		avatarView.setOnClickListener(this);
		userNameView.setOnClickListener(this);
		
		// Any value other than TopicItem.PUBLISH_NON swaps both icons and the recommend count for
		// the time text. When the value equals PUBLISH_NON, this block changes no visibility, so
		// those views keep whatever state they already have.
		if (postItem.getPublishTime() != TopicItem.PUBLISH_NON) {
			secondIconView.setVisibility(View.GONE);
			recommendsView.setVisibility(View.GONE);
			firstIconView.setVisibility(View.GONE);
			topicTimeView.setVisibility(View.VISIBLE);
			
			topicTimeView.setText(postItem.getTopicTime());
		}

		super.bindItem(item, position, bottom);
	}

	@Override
	public void onClick(View v) {
		// Both ids lead to the same user-page jump; any other id is ignored.
		switch (v.getId()) {
		case R.id.topic_item_userName:
		case R.id.topic_item_userIcon:
			JumpHelper.openUserPage(context, userId);
			break;
		}
	}
}
