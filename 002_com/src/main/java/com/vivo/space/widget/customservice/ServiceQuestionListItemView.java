/*
 * Shows question categories as tabs in two rows of three, with up to three sample issues for the
 * selected tab and a "more" link. bindItem hides everything, then fills tabs from the
 * CtsCategoryItem list, pads a partly filled row with invisible placeholders and shows the issues
 * of the selected tab. A tab tap moves the selection, reloads the issues and sends the entry key
 * with code 14. The more link asks for another issue set for the current tab, and an issue tap
 * sends that issue's position under CLICK_ISSUE. Each action also reports a statistics event.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.customservice.CategoryEntry;
import com.vivo.space.jsonparser.customservice.CtsCategoryItem;
import com.vivo.space.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

/**
 * 客服首页问题类型
 */
public class ServiceQuestionListItemView extends ItemView implements View.OnClickListener {

	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private TextView tabFive;
	private TextView tabSix;
	
	private LinearLayout tabRowOne;
	private LinearLayout tabRowTwo;
	
	private TextView moreView;
	
	private TextView issueOne;
	private TextView issueTwo;
	private TextView issueThree;
	
	/**
	 * Tab i shows list entry i; the issue views show the returned issues in order, so they cap how
	 * many can be displayed.
	 */
	private ArrayList tabViews = new ArrayList();
	private ArrayList issueViews = new ArrayList();
	
	CtsCategoryItem category;
	
	public ServiceQuestionListItemView(Context context) {
		this(context, null);
	}

	public ServiceQuestionListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ServiceQuestionListItemView(Context context, AttributeSet attrs, int defStyle) {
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
		tabRowOne = ((LinearLayout) findViewById(R.id.tab_container_row_one));
		tabRowTwo = (LinearLayout) findViewById(R.id.tab_container_row_two);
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
		
		moreView = (TextView) findViewById(R.id.tv_more);
		moreView.setOnClickListener(this);
		issueOne = (TextView) findViewById(R.id.issue_one);
		issueTwo = (TextView) findViewById(R.id.issue_two);
		issueThree = (TextView) findViewById(R.id.issue_three);
		issueOne.setOnClickListener(issueClickListener);
		issueTwo.setOnClickListener(issueClickListener);
		issueThree.setOnClickListener(issueClickListener);
		issueViews.add(issueOne);
		issueViews.add(issueTwo);
		issueViews.add(issueThree);
	}

	@Override
	public final void bindItem(Item item, int position, boolean isExportMode) {
		super.bindItem(item, position, isExportMode);
		
		// Tabs, rows, selection and issues are all reset before the null check so a recycled row
		// starts empty.
		tabOne.setVisibility(View.GONE);
		tabTwo.setVisibility(View.GONE);
		tabThree.setVisibility(View.GONE);
		tabFour.setVisibility(View.GONE);
		tabFive.setVisibility(View.GONE);
		tabSix.setVisibility(View.GONE);
		tabRowOne.setVisibility(View.GONE);
		tabRowTwo.setVisibility(View.GONE);
		
		resetTabSelection();
		
		hideIssues();
		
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
			// Row one appears for one to three entries, and row two once there are more than
			// three.
			if (list.size() > 0) {
				tabRowOne.setVisibility(View.VISIBLE);
			}
			if (list.size() > 3) {
				tabRowTwo.setVisibility(View.VISIBLE);
			}
			// The loop runs to the larger of the list size and six. Past the list's end, tabs that
			// finish a partly filled row become INVISIBLE to keep the row's spacing, and the loop
			// stops at the next row start. With 4 entries, tabs 4 and 5 become invisible; with 3
			// entries, i=3 breaks at once and row two stays hidden.
			for (int i = 0; i < list.size() || i < tabViews.size(); i++) {
				if (i >= list.size()) {
					if (i % 3 == 0) {
						break;
					} else {
						TextView tabView = (TextView) tabViews.get(i);
						tabView.setVisibility(View.INVISIBLE);
					}
				} else {
					CategoryEntry entry = (CategoryEntry) list.get(i);
					if (entry == null) {
						continue;
					}
					entry.index = i;
					TextView tabView = (TextView) tabViews.get(i);
					tabView.setVisibility(View.VISIBLE);
					tabView.setText(entry.title);
					tabView.setTag(entry);
					if (i == current) {
						tabView.setSelected(true);
						// Only the selected tab's issues are shown at bind time, using the normal
						// set rather than the extended one.
						showIssues(entry, false);
					}
				}
			}
		}
	}

	private void resetTabSelection() {
		tabOne.setSelected(false);
		tabTwo.setSelected(false);
		tabThree.setSelected(false);
		tabFour.setSelected(false);
		tabFive.setSelected(false);
		tabSix.setSelected(false);
	}
	
	private void hideIssues() {
		issueOne.setVisibility(View.GONE);
		issueTwo.setVisibility(View.GONE);
		issueThree.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		if (category == null) {
			return;
		}
		if (category.getList() == null) {
			return;
		}
		if(v.getId() == R.id.tv_more) {
			// The extended set is requested only when the stored index points inside the list.
			int current = category.getSelectIndex();
			if(current >= 0 && current < category.getList().size()) {
				showIssues((CategoryEntry) category.getList().get(current), true);
			}
			StatisticsReporter.getInstance();
			StatisticsReporter.reportEvent("1215");
		}else {
			// A tap on the tab that is already selected changes nothing and is not reported.
			if (v.isSelected()) {
				return;
			} else {
				Object tag = v.getTag();
				if (tag == null || !(tag instanceof CategoryEntry)) {
					return;
				}
				CategoryEntry entry = (CategoryEntry) tag;
				// The old selection and its issues are cleared before the new tab is marked, so
				// only one tab stays selected.
				resetTabSelection();
				hideIssues();
				v.setSelected(true);
				category.setSelectIndex(entry.index);
				showIssues(entry, false);
				if(category.getGetItemClickListener() != null) {
					category.getGetItemClickListener().onItemClick(14, entry.key, false, category);
				}
				StatisticsReporter.getInstance();
				StatisticsReporter.reportEventWithParam("1213", "tab_name", entry.title);
			}
		}
	}
	
	private void showIssues(CategoryEntry entry, boolean more) {
		if(entry == null) {
			return;
		}
		CustomServiceItem item = entry.item;
		if(item == null) {
			return;
		}
		// If no issues come back, the more link is hidden and no issue views are filled. Fewer
		// than four issues in total also hide the link, since all of them fit. INVISIBLE keeps the
		// link's space in the layout.
		ArrayList issues = item.getRandomIssues(more);
		if(issues == null) {
			moreView.setVisibility(View.INVISIBLE);
			return;
		}else if(item.getIssues().size() < 4) {
			moreView.setVisibility(View.INVISIBLE);
		}else {
			moreView.setVisibility(View.VISIBLE);
		}
		// Each issue fills the view at the same position, and views not reached keep the state
		// left by hideIssues.
		for(int index = 0;index < issues.size();index ++) {
			TextView view = (TextView) issueViews.get(index);
			view.setVisibility(View.VISIBLE);
			view.setText((CharSequence) issues.get(index));
		}
	}
	
	private View.OnClickListener issueClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(category != null && category.getGetItemClickListener() != null) {
				int index = -1;
				// Views are matched by identity, and the position found is sent as a string so the
				// listener can pick the matching issue.
				for(index = 0;index < issueViews.size();index ++) {
					if(issueViews.get(index) == v) {
						category.getGetItemClickListener().onItemClick(
								CustomServiceItem.CLICK_ISSUE, 
								String.valueOf(index), 
								false, 
								category);
						break;
					}
				}
				// The event is reported whenever a listener exists, whether or not the tapped view
				// was matched.
				StatisticsReporter.getInstance();
				StatisticsReporter.reportEvent("1214");
			}
		}
	};
}
