/*
 * Sets up the search page's header bar after inflation: it sizes the root to the toolbar height,
 * wires the back button and applies day or night styling to the search box and its label.
 * updateTheme runs once at inflation and again on every configuration change, so a theme switch
 * restyles the existing views in place.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import app.anim.TorviRiaUtils;

public class SearchHeader extends RelativeLayout {
    private Context context;
    private RelativeLayout searchRoot;
    private RelativeLayout leftView;
    private SpaceRelativeLayout searchContainer;
    private SpaceTextView searchLabel;
    public SearchHeader(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public SearchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchRoot = findViewById(com.vivo.space.search.R.id.search_rl);
        // The toolbar height is applied only when the root already has layout params; otherwise
        // the height from XML stays.
        ViewGroup.LayoutParams layoutParams = searchRoot.getLayoutParams();
        if (layoutParams != null) {
            searchRoot.getLayoutParams().height = TorviRiaUtils.getToolbarHeight(context);
        }
        leftView = findViewById(com.vivo.space.search.R.id.search_left_view);
        // The spoken description is the back string followed directly by the button string, with
        // no separator.
        leftView.setContentDescription(context.getString(com.vivo.space.search.R.string.space_search_back) + context.getString(com.vivo.space.lib.R.string.space_lib_button));
        // Default back handling; setBackClickListener replaces it.
        leftView.setOnClickListener(new SearchHeaderBackListener(this));
        searchContainer = findViewById(com.vivo.space.search.R.id.search_container);
        searchLabel = findViewById(com.vivo.space.search.R.id.search_input_label);
        updateTheme();
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // Before onFinishInflate leftView is null and this call has no effect.
        if(leftView != null)
            leftView.setOnClickListener(listener);
    }

    /**
     * Chooses the dark or light search box blur background, label background and label text colour
     * from night mode; each part is skipped when its view was not found.
     */
    public void updateTheme() {
        if (searchContainer != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                searchContainer.setBlurBackground(context.getDrawable(com.vivo.space.component.R.drawable.space_component_recommend_search_bg_gray_dark));
            } else {
                searchContainer.setBlurBackground(context.getDrawable(com.vivo.space.component.R.drawable.space_component_recommend_search_bg_gray));
            }
        }
        if (searchLabel != null) {
            LibExtendHelper.setViewNightMode(0, searchLabel);
            if (LibExtendHelper.isContextNightMode(context)) {
                searchLabel.setBackgroundResource(com.vivo.space.component.R.drawable.space_component_recommend_search_dark_label);
                searchLabel.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_88ffffff));
            } else {
                searchLabel.setBackgroundResource(com.vivo.space.component.R.drawable.space_component_recommend_search_label);
                searchLabel.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_929292));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTheme();
    }
}
