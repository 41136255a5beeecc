/*
 * Binds an already inflated power-consumption form view and exposes its app list, bar chart, two
 * titles, info icon and separator line as typed fields. Unlike an inflate factory, bind takes the
 * view from the caller and only searches its children; it never inflates anything. All six lookups
 * must succeed before the private constructor runs, so a returned binding never holds a null
 * field.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppListManagerView;
import com.vivo.space.fenlalin.view.resizebleBarChart.ResizableBarChartView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwarePowerConsumptionFormBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final AppListManagerView appListView;

    @NonNull
    public final SpaceTextView bottomTitle;

    @NonNull
    public final ResizableBarChartView chartView;

    @NonNull
    public final View line;

    @NonNull
    public final SpaceTextView topTitle;

    @NonNull
    public final SpaceImageView topTitleAbout;

    private SpaceHardwarePowerConsumptionFormBinding(@NonNull SpaceConstraintLayout rootView,
            @NonNull AppListManagerView appListView, @NonNull SpaceTextView bottomTitle,
            @NonNull ResizableBarChartView chartView, @NonNull View line,
            @NonNull SpaceTextView topTitle, @NonNull SpaceImageView topTitleAbout) {
        this.rootView = rootView;
        this.appListView = appListView;
        this.bottomTitle = bottomTitle;
        this.chartView = chartView;
        this.line = line;
        this.topTitle = topTitle;
        this.topTitleAbout = topTitleAbout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order: app list, bottom title, chart, line, top title, info icon.
     * When several views are absent, only the first one in that order is reported.
     */
    @NonNull
    public static SpaceHardwarePowerConsumptionFormBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's resource id.
        int id;
        missingId: {
            id = R.id.app_list_view;
            AppListManagerView appListView = ViewBindings.findChildViewById(rootView, id);
            if (appListView == null) {
                break missingId;
            }

            id = R.id.bottom_title;
            SpaceTextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            // This id is camelCase, unlike the snake_case ids around it, and the field name
            // matches it as written.
            id = R.id.chartView;
            ResizableBarChartView chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.top_title;
            SpaceTextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.top_title_about;
            SpaceImageView topTitleAbout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleAbout == null) {
                break missingId;
            }

            // The root passed in must itself be a SpaceConstraintLayout; bind does not check this
            // first, so any other root type fails with ClassCastException only after all six
            // children were found.
            return new SpaceHardwarePowerConsumptionFormBinding((SpaceConstraintLayout) rootView,
                    appListView, bottomTitle, chartView, line, topTitle, topTitleAbout);
        }
        // The thrown NullPointerException carries the resource name, so a layout without top_title
        // reports a name ending in id/top_title instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
