/*
 * Shows one special-topic label as a list row. After inflation it caches the icon, name and
 * topic-count child views, and bindItem fills them from a SpecialItem: the icon goes through the
 * shared image loader and the count is formatted with a string resource. bindItem writes to the
 * cached views directly, so onFinishInflate must have run before the first bind.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.libs.imageloader.core.ImageLoader;
import com.vivo.ic.Logger;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.SpecialItem;
import com.vivo.space.utils.ReportHelper;
import com.vivo.space.widget.itemview.ItemView;

/**
 * 专题标签item类
 */
public class SpecialLabelView extends ItemView {
	Context mContext;
	private TextView mName;// 名字
	private TextView mTopics;
	private ImageView mIcon;
	private Resources mRes;
	ReportHelper mReportHelper;

	public SpecialLabelView(Context context) {
		this(context, null);
	}

	public SpecialLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SpecialLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Resources are fetched once here so that each bind can format the topic-count text
		// without looking them up again.
		mRes = mContext.getResources();
		mReportHelper = new ReportHelper();
	}

	@Override
	protected void onFinishInflate() {
		mIcon = (ImageView) findViewById(R.id.icon);
		mName = (TextView) findViewById(R.id.name);
		mTopics = (TextView) findViewById(R.id.topics);
	}

	@Override
	public final void bindItem(Item item, int position, boolean isLastItem,
			String tab) {
		// Null and any other item type return before any view is touched, so a reused row keeps
		// whatever it showed last.
		if (item == null || !(item instanceof SpecialItem)) {
			return;
		}
		final SpecialItem labelItem = (SpecialItem) item;
		Logger.log("SpecialLabelView", "labelItem:" + labelItem.toString());
		ImageLoader.getInstance().displayImage(labelItem.getIcon(), mIcon,
				ImageOptions.LABEL_ICON_OPTIONS);
		mName.setText(labelItem.getSname());
		// The post count is passed as the format argument of the total_topics string resource.
		mTopics.setText(mRes.getString(R.string.total_topics,
				labelItem.getmPosts()));
		// A fresh listener is attached on every bind, so a click refers to the item now shown
		// rather than one bound earlier.
		setOnClickListener(new LabelClickListener(this, labelItem));
		super.bindItem(item, position, isLastItem, tab);
	}
}
