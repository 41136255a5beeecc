/*
 * A holder that hands a RecommendNavigationItem's list to its root view when that view is a
 * NavigationView. It hides the row for any other item or view type.
 */
package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.lib.utils.LogUtils;

public class RecommendSingleNaviViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final View rootView;

    public RecommendSingleNaviViewHolder(View view) {
        super(view);
        this.rootView = view;
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBind(int i, Object obj) {
        View view = this.rootView;
        if (!(obj instanceof RecommendNavigationItem)) {
            view.setVisibility(8);
        } else if (!(view instanceof NavigationView)) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
            LogUtils.debug("RecommendSingleNaviViewHolder", "onBindData");
            ((NavigationView) view).bindItems(((RecommendNavigationItem) obj).getNavigationList());
        }
    }
}
