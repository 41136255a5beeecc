/*
 * Binds a RecommendNavigationItem's navigation list into the holder's root view, which must be a
 * DualRowNavView. If the data has another type or the root is another kind of view, the root is
 * hidden and nothing is bound.
 */
package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.lib.utils.LogUtils;

public class RecommendDoubleNaviViewHolder  extends SmartRecyclerViewBaseViewHolder {
    private final View navView;

    public RecommendDoubleNaviViewHolder(View v) {
        super(v);
        navView = v;
    }

    @Override
    public void onBind(int position, Object o) {
        if (!(o instanceof RecommendNavigationItem)) {
            navView.setVisibility(View.GONE);
            return;
        }
        // The root's type is checked before the cast, so a layout with a different root view is
        // hidden instead of throwing.
        if (!(navView instanceof DualRowNavView)) {
            navView.setVisibility(View.GONE);
            return;
        }
        LogUtils.d("RecommendDoubleNaviViewHolder", "onBindData");
        RecommendNavigationItem item = (RecommendNavigationItem) o;
        DualRowNavView rowNavView = (DualRowNavView) navView;
        rowNavView.setNavigationItems(item.getNavigationList());
    }
}
