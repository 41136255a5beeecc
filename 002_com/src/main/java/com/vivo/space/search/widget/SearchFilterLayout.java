package com.vivo.space.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.search.searchresult.data.FilterItem;

import java.util.List;

import events.FilterSelectEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * The sort and filter panel of the search result page. It lists each option group (the order
 * group and the filter group of the current tab) with its options; the selected option is
 * highlighted. Picking an option posts a FilterSelectEvent with the group's type and the option's
 * id, then closes the panel. A tap beside the options closes it too. The listener is told each
 * time the panel closes itself.
 */
public class SearchFilterLayout extends LinearLayout {

    public interface FilterListener {
        void onFilterHidden();
    }

    private static final int COLOR_SELECTED = Color.parseColor("#415fff");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_TITLE = Color.parseColor("#959595");

    private final LinearLayout contentLayout;
    private FilterListener listener;

    public SearchFilterLayout(Context context) {
        this(context, null);
    }

    public SearchFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setBackgroundColor(LibExtendHelper.isContextNightMode(context)
                ? Color.parseColor("#1e1e1e") : Color.WHITE);
        int padding = dp(16);
        contentLayout.setPadding(padding, padding / 2, padding, padding);
        // Taps on the panel itself are consumed, so only a tap beside it closes the panel.
        contentLayout.setClickable(true);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#66000000"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeByUser();
            }
        });
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the panel for the tab titled tabTitle from its option groups.
     */
    public void setFilterData(String tabTitle, List<FilterItem> filterItems) {
        contentLayout.removeAllViews();
        if (!TextUtils.isEmpty(tabTitle)) {
            contentLayout.addView(createText(tabTitle, COLOR_TITLE, 12));
        }
        if (filterItems == null) {
            return;
        }
        for (FilterItem item : filterItems) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                TextView title = createText(item.getTitle(), COLOR_TITLE, 13);
                title.setPadding(0, dp(12), 0, dp(6));
                contentLayout.addView(title);
            }
            FlexboxLayout options = new FlexboxLayout(getContext());
            options.setFlexWrap(FlexWrap.WRAP);
            List<FilterItem.FilterInfo> infos = item.getFilterInfos();
            if (infos != null) {
                for (FilterItem.FilterInfo info : infos) {
                    if (info != null) {
                        options.addView(createOption(item.getType(), info));
                    }
                }
            }
            contentLayout.addView(options);
        }
    }

    /**
     * Closes the panel; the caller updates the page itself.
     */
    public void hide() {
        setVisibility(GONE);
    }

    private void closeByUser() {
        hide();
        if (listener != null) {
            listener.onFilterHidden();
        }
    }

    private TextView createOption(final int type, final FilterItem.FilterInfo info) {
        TextView option = createText(info.getFilterName(),
                info.isSelected() ? COLOR_SELECTED : COLOR_NORMAL, 14);
        option.setPadding(dp(12), dp(8), dp(12), dp(8));
        option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FilterSelectEvent(type, info.getFilterId()));
                closeByUser();
            }
        });
        return option;
    }

    private TextView createText(String text, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
