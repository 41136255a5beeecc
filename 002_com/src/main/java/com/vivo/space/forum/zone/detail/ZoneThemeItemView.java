/*
 * Row of up to four theme labels, found by their ids in onFinishInflate, that lets the user pick a
 * theme within a forum. setThemes shows the first themeCount labels and leaves the rest invisible,
 * or hides the whole row when the count is zero. Day or night backgrounds come from updateTheme,
 * which resets every visible label. The selectedItems flags therefore let onConfigurationChanged
 * reapply the selected look afterwards. A click maps the label's id to an index from 0 to 3 and
 * reports it, together with forumType, to the ZoneDetailActivity set as the listener.
 */
package com.vivo.space.forum.zone.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.forum.R;

import com.vivo.space.lib.utils.NightModeUtils;

import java.util.ArrayList;

public class ZoneThemeItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Filled in onFinishInflate in a fixed order, so index 0 is theme_one through index 3 is
     * theme_four; the indexed methods rely on inflation having finished.
     */
    private ArrayList<TextView> themeViews;

    private int forumType = 0;

    private int themeCount = 0;

    /**
     * One flag per label, with the same indexes as themeViews.
     */
    private boolean[] selectedItems = new boolean[4];

    private ThemeClickListener listener;

    public ZoneThemeItemView(Context ctx, AttributeSet attrs, int style) {
        super(ctx, attrs, style);
        themeViews = new ArrayList<TextView>();
    }

    public ZoneThemeItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        themeViews = new ArrayList<TextView>();
    }

    public final void updateTheme() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Gives each visible label the normal background for the current mode, which also drops
        // any selected background; callers reapply selection afterwards.
        for (int i = 0; i < themeCount; i++) {
            TextView themtxt = themeViews.get(i);
            if (NightModeUtils.isNightMode(context)) {
                themtxt.setBackgroundResource(R.drawable.space_forum_board_category_new_night);
            } else {
                themtxt.setBackgroundResource(R.drawable.space_forum_board_category_new);
            }
        }
    }

    /**
     * themeCount must not exceed 4, the number of labels. For example, a count of 2 makes labels 0
     * and 1 visible and clickable, while labels 2 and 3 become invisible with no click listener.
     */
    public final void setThemes(int forumType, int themeCount) {
        this.forumType = forumType;
        this.themeCount = themeCount;
        if (themeCount != 0) {
            // 支持显示
            this.setVisibility(View.VISIBLE);
        } else {
            // 不显示
            this.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < themeCount; i++) {
            TextView themtxt = themeViews.get(i);
            themtxt.setVisibility(View.VISIBLE);
            themtxt.setOnClickListener(this);
            themtxt.setPressed(false);
        }
        // 隐藏那些创建的超出tab主题
        for (int i = themeCount; i < 4; i++) {
            TextView themtxt = themeViews.get(i);
            // INVISIBLE keeps the label's space in the layout, and removing its listener stops
            // hidden labels from firing onClick.
            themtxt.setVisibility(INVISIBLE);
            themtxt.setOnClickListener(null);
            themtxt.setPressed(false);
        }

        updateTheme();
    }


    public final void setItemText(int index, String name) {
        TextView theme = themeViews.get(index);
        theme.setText(name);
    }

    /**
     * Records the flag before styling so that a configuration change can restore it. A selected
     * label gets the pressed drawable and a fixed colour; an unselected one gets the day or night
     * drawable and the colour selector.
     */
    public final void setItemSelected(int index, boolean isSelect) {
        TextView theme = themeViews.get(index);
        int bg = NightModeUtils.isNightMode(getContext()) ? R.drawable.space_forum_board_category_new_night : R.drawable.space_forum_board_category_new;
        selectedItems[index] = isSelect;
        theme.setBackgroundResource(isSelect ? R.drawable.space_forum_board_category_press_new : bg);
        if (isSelect) {
            theme.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        } else {
            theme.setTextColor(getResources().getColorStateList(R
                    .color.space_forum_board_category_color_selector));
        }
    }

    @Override
    public final void onClick(View v) {
        // Any other id falls through to index 0.
        int i = 0;
        int id = v.getId();
        if (id == R.id.theme_one) {
            i = 0;
        } else if (id == R.id.theme_two) {
            i = 1;
        } else if (id == R.id.theme_three) {
            i = 2;
        } else if (id == R.id.theme_four) {
            i = 3;
        }
        // The listener is cast to ZoneDetailActivity, so only that activity can be set as the
        // listener.
        if (null != listener) {
            themeViews.get(i).getText().toString();
            ((ZoneDetailActivity) listener).onThemeClick(forumType, i);
        }
    }

    public final void setListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTheme();
        // Runs after updateTheme has reset the backgrounds, and restores the look of every label
        // still flagged as selected.
        for (int i = 0; i < themeCount; i++) {
            if (selectedItems[i]) {
                setItemSelected(i, true);
            }
        }
    }

    /**
     * Declares no methods; clicks are delivered through the cast in onClick.
     */
    public interface ThemeClickListener {
    }

    @Override
    protected final void onFinishInflate() {
        // The add order fixes how indexes map to label ids.
        super.onFinishInflate();
        themeViews.add((TextView) findViewById(R.id.theme_one));
        themeViews.add((TextView) findViewById(R.id.theme_two));
        themeViews.add((TextView) findViewById(R.id.theme_three));
        themeViews.add((TextView) findViewById(R.id.theme_four));
    }

}
