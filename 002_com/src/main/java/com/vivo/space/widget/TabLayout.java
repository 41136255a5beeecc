/*
 * Builds a row of equal-width text tabs from a string-array resource, colours the chosen tab, and
 * reports taps to a TabSelectedListener. setTabsFromResource must run first, because it fills
 * tabViews, the list that onClick, selectTab and updateRemindNum all index by position. A tap goes
 * through onClick to selectTab, which recolours every title and slides indicatorView under the
 * tapped tab, and then to the listener. updateRemindNum sets a tab's count badge or dot
 * independently of which tab is selected.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.RemindInfo;

import java.util.ArrayList;

public class TabLayout extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Inflated tab views in display order; a view's index here is its tab index for clicks,
     * selection and badges.
     */
    ArrayList tabViews;
    /**
     * Pixels added to a tab's left edge to get the indicator's x translation.
     */
    int indicatorOffset;
    int selectedIndex;
    /**
     * While this is null, selectTab returns at once and changes nothing, not even selectedIndex.
     */
    ImageView indicatorView;
    private TabSelectedListener tabSelectedListener;
    private LayoutInflater inflater;

    /**
     * Throws IllegalArgumentException when the array has no items, after selectedIndex is already
     * stored. Title colours are set here directly, so the first selection shows even while
     * indicatorView is null and selectTab would do nothing.
     */
    public final void setTabsFromResource(int data, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        String[] tabs = context.getResources().getStringArray(data);
        if (tabs == null || tabs.length <= 0) {
            throw new IllegalArgumentException("tabs can't be empty:".concat(String.valueOf(data)));
        }
        inflater = LayoutInflater.from(context);
        this.setGravity(Gravity.CENTER);
        context = getContext();
        tabViews = new ArrayList();
        LinearLayout tabLayout = new LinearLayout(getContext());
        for (int i = 0; i < tabs.length; i++) {
            View view = inflater.inflate(R.layout.space_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            textView.setText(tabs[i]);
            // Weight 1 on every tab splits the row's width evenly among them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            params.weight = 1;
            tabLayout.addView(view, params);
            view.setOnClickListener(this);
            if (i == this.selectedIndex) {
                textView.setTextColor(context.getResources().getColor(R.color.ope_title_color));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.ope_title_unselect));
            }
            tabViews.add(view);
        }
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        post(new ScrollToSelectedRunnable(this));
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Taps on the already selected tab are ignored, so the listener hears only real changes of
        // selection.
        int index = tabViews.indexOf(v);
        if (index == this.selectedIndex) {
            return;
        }
        selectTab(index);
        if (this.tabSelectedListener != null) {
            this.tabSelectedListener.onTabSelected(index);
        }
    }

    /**
     * Recolours every title, with only the tab at index in the selected colour, then animates the
     * indicator to that tab.
     */
    public final void selectTab(int index) {

        if (indicatorView == null) {
            return;
        }
        this.selectedIndex = index;

        for (int i = 0; i < tabViews.size(); i++) {
            View view = (View)tabViews.get(i);
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            if (i == index) {
                textView.setTextColor(context.getResources().getColor(R.color.ope_title_color));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.ope_title_unselect));
            }
        }

        // Example: a tab whose left edge is at 240 px, with indicatorOffset 30, moves the
        // indicator to x = 270 over 300 ms. getLeft holds a real value only after the tabs have
        // been laid out.
        indicatorView.animate().translationX(((View) tabViews.get(index)).getLeft() + indicatorOffset);
        indicatorView.animate().setDuration(300);
        indicatorView.animate().start();
    }

    public final void setOnTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * An index past the last tab is logged and ignored, and a null remind leaves the badge as it
     * was. Hidden or disabled hides both the number and the dot. Otherwise a count of 5 shows "5",
     * a count of 1 shows only the dot, and 0 or less shows neither.
     */
    public final void updateRemindNum(int index, RemindInfo remind) {
        if (index >= tabViews.size()) {
            VLog.e("TabLayout", "updateRemindsNum index is out of index view.size " + index);
            return;
        }
        View view = (View) tabViews.get(index);
        TextView tipView = (TextView) view.findViewById(R.id.red_tips);
        ImageView dotView = (ImageView) view.findViewById(R.id.red_point);
        if (remind != null) {
            int num = remind.count;
            VLog.d("TabLayout", "message item: index " + index + " data " + remind.toString());
            if (remind.hidden || remind.disabled) {
                tipView.setVisibility(GONE);
                dotView.setVisibility(GONE);
            } else {
                if (num > 1) {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(String.valueOf(num));
                    dotView.setVisibility(GONE);
                } else if (num == 1) {
                    tipView.setVisibility(GONE);
                    dotView.setVisibility(VISIBLE);
                } else {
                    tipView.setVisibility(GONE);
                    dotView.setVisibility(GONE);
                }
                view.invalidate();
            }
        }
    }
}
