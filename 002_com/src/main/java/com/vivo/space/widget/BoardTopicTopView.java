/*
 * Renders a pinned or featured topic row as a title plus a badge icon. bind shows the top drawable
 * when the display order is 3 and the fine drawable otherwise. It hides the divider on the first
 * row and attaches a TopicTopClickListener before calling the base bind.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.widget.itemview.ItemView;

public class BoardTopicTopView extends ItemView {

	private View dividerView;

	private TextView titleView;

	private ImageView imageView;

	String source;
	Context context;

	public BoardTopicTopView(Context context) {
		this(context, null);
	}

	public BoardTopicTopView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public BoardTopicTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.title);
		imageView = (ImageView) findViewById(R.id.icon);
		dividerView = findViewById(R.id.divider);
	}

	/**
	 * Null or non-TopicItem input returns before any view is touched, so whatever was shown before
	 * stays in place.
	 */
	@Override
	public final void bind(Item item, int index, boolean setted, String source) {
		if (item == null || !(item instanceof TopicItem)) {
			return;
		}
		TopicItem topicItem = (TopicItem) item;

		titleView.setText(topicItem.getTopicTitle());
		imageView.setImageResource(topicItem.getmDisplayOrder() == 3 ? R.drawable.top
				: R.drawable.fine);

		this.source = source;
		if (index == 0) {
			dividerView.setVisibility(GONE);
		} else {
			dividerView.setVisibility(VISIBLE);
		}

		setOnClickListener(new TopicTopClickListener(this));

		super.bind(item, index, setted, source);
	}
}
