/*
 * Shows up to six category tabs taken from a CtsCategoryItem and accepts a single choice among
 * them. bindItem hides and deselects every tab, then fills one tab per list entry, records the
 * entry's position in entry.index and stores the entry as the tab's tag. onClick acts only while
 * the item has no selection yet (index below zero). It then marks the tab, saves the index on the
 * item, passes the entry key to the item's listener with code 14 and reports a statistics event.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.customservice.CategoryEntry;
import com.vivo.space.jsonparser.customservice.CtsCategoryItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

/**
 * 客服首页服务类型
 */
public class ServicePeopleGuideItemView extends ItemView implements View.OnClickListener {
	
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private TextView tabFive;
	private TextView tabSix;
	
	/**
	 * Position i in this list is the tab for list entry i, so the add order in onFinishInflate
	 * must follow the layout order.
	 */
	private ArrayList tabViews = new ArrayList();
	
	private CtsCategoryItem category;

	public ServicePeopleGuideItemView(Context context) {
		this(context, null);
	}

	public ServicePeopleGuideItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ServicePeopleGuideItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(0x00000000);
	} 
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tabOne = ((TextView) findViewById(R.id.tv_tab_one));
		tabTwo = ((TextView) findViewById(R.id.tv_tab_two));
		tabThree = ((TextView) findViewById(R.id.tv_tab_three));
		tabFour = ((TextView) findViewById(R.id.tv_tab_four));
		tabFive = ((TextView) findViewById(R.id.tv_tab_five));
		tabSix = ((TextView) findViewById(R.id.tv_tab_six));
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabFour.setOnClickListener(this);
		tabFive.setOnClickListener(this);
		tabSix.setOnClickListener(this);
		tabViews.add(tabOne);
		tabViews.add(tabTwo);
		tabViews.add(tabThree);
		tabViews.add(tabFour);
		tabViews.add(tabFive);
		tabViews.add(tabSix);
	}

	@Override
	public final void bindItem(Item item, int position, boolean isExportMode) {
		super.bindItem(item, position, isExportMode);
		// The reset comes before the null and type checks so that a recycled row never keeps
		// another item's tabs or selection.
		tabOne.setVisibility(View.GONE);
		tabTwo.setVisibility(View.GONE);
		tabThree.setVisibility(View.GONE);
		tabFour.setVisibility(View.GONE);
		tabFive.setVisibility(View.GONE);
		tabSix.setVisibility(View.GONE);
		
		tabOne.setSelected(false);
		tabTwo.setSelected(false);
		tabThree.setSelected(false);
		tabFour.setSelected(false);
		tabFive.setSelected(false);
		tabSix.setSelected(false);
	
		if (item == null) {
			return;
		}
		if (item instanceof CtsCategoryItem) {
			category = (CtsCategoryItem) item;
			int current = category.getSelectIndex();
			ArrayList list = category.getList();
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				CategoryEntry entry = (CategoryEntry) list.get(i);
				// A null entry leaves its tab hidden without shifting the others, so tab positions
				// still match list positions.
				if (entry == null) {
					continue;
				}
				// onClick reads this index back to store the selection on the item.
				entry.index = i;
				TextView tabView = (TextView) tabViews.get(i);
				tabView.setVisibility(View.VISIBLE);
				tabView.setText(entry.title);
				tabView.setTag(entry);
				// A selection index of -1 marks no tab as selected.
				if (i == current) {
					tabView.setSelected(true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (category == null) {
			return;
		}
		// Only the first choice is accepted; once the index is zero or more, further taps are
		// ignored and the earlier tab stays selected.
		if (category.getSelectIndex() < 0) {
			Object tag = v.getTag();
			if (tag == null || !(tag instanceof CategoryEntry)) {
				return;
			}
			CategoryEntry entry = (CategoryEntry) tag;
			v.setSelected(true);
			category.setSelectIndex(entry.index);
			if (category.getGetItemClickListener() != null) {
				category.getGetItemClickListener().onItemClick(
						14, entry.key, false,
						category);
			}
			StatisticsReporter.getInstance();
			StatisticsReporter.reportEventWithParam("1216", "tab_name", entry.title);
		}
	}
}
