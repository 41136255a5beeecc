/*
 * Compound view that inflates a fixed layout into itself, then sets up a vertical list once its
 * children exist, and picks background drawables for the outer card and the list on each
 * configuration change. The choice depends on whether the context is in night mode. The
 * constructors only inflate; the child lookups wait for onFinishInflate, and
 * onConfigurationChanged relies on the fields assigned there.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.R;
import com.vivo.space.search.report.SearchHotListExposure;

public class SearchHotProductView extends LinearLayout {

    private Context mContext;
    private SpaceLinearLayout mLayout;
    private SpaceRecyclerView recyclerView;

    public SearchHotProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHotProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attaching with attachToRoot true places the inflated children directly under this
        // LinearLayout, so the later findViewById calls on this view find them.
        LayoutInflater.from(context).inflate(R.layout.space_search_hot_view_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mLayout and recyclerView stay null until this runs, and onConfigurationChanged
        // dereferences both.
        mLayout = findViewById(R.id.layout);
        TextView title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager lays the list out as a single column.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        SearchHotListExposure searchHotListExposure = new SearchHotListExposure();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String src = "0";

        String content = null;
        if (TextUtils.equals(src, content)) {

            // Night mode gets the dark card drawable, and day mode gets the branch's own drawable.
            if (LibExtendHelper.isContextNightMode(mContext)) {
                mLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            } else {
                mLayout.setCornerRadius(R.drawable.space_search_hot_vivo_bg);
            }
        } else {
            if (LibExtendHelper.isContextNightMode(mContext)) {
                mLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            } else {
                mLayout.setCornerRadius(R.drawable.space_search_hot_iqoo_bg);
            }
        }

        // The list background is chosen apart from the outer card: a dark or a white drawable,
        // depending on the current mode.
        if (LibExtendHelper.isContextNightMode(mContext)) {
            recyclerView.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_9_bg);
        } else {
            recyclerView.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_9_bg);
        }
    }
}
