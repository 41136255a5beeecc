/*
 * GridView that wraps whatever adapter it is given in a MultiSelectionAdapter and sends item
 * clicks through that adapter rather than through GridView's own click handling. Column width is a
 * third of the real screen width after two dimension resources are subtracted.
 */
package com.vivo.space.widget.multiselect;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.vivo.space.R;

import app.screen.ScreenSizeUtil;

/**
 * <p>多选中使用的grid view</p>
 * <p>点击事件交给多选适配器分发</p>
 *
 */
public class MultiSelectionGridView extends GridView {

    private Context context;
    private MultiSelectionAdapter selectionAdapter;

    public MultiSelectionGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnItemClickListener(null);
        Resources res = context.getResources();
        int widthUnspecified = ScreenSizeUtil.getRealScreenWidth(context) - res.getDimensionPixelSize(R.dimen.spaceui_dp_24) -
            res.getDimensionPixelSize(R.dimen.spaceui_dp_26);
        // Example: on a 1080 px screen where the two dimensions resolve to 72 and 78 px, each
        // column is (1080 - 150) / 3 = 310 px; integer division drops any remainder.
        int item_width = widthUnspecified / 3;
        setColumnWidth(item_width);
    }

    @Override
    public final void setOnItemClickListener(OnItemClickListener listener) {
        // A listener passed before setAdapter is dropped, because selectionAdapter is still null
        // then, so setAdapter must come first.
        if (null != selectionAdapter) {
            selectionAdapter.setItemClickListener(listener);
        }
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        // Each call builds a new wrapper, so a listener or selection held by the previous wrapper
        // is not carried over.
        selectionAdapter = new MultiSelectionAdapter(context, adapter);
        super.setAdapter(selectionAdapter);
    }
}
