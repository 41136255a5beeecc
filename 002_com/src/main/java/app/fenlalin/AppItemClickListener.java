/*
 * Click listener that passes each click to AppItemView.onItemClick with the item view and data
 * captured at construction, ignoring the clicked view.
 */
package app.fenlalin;

import android.view.View;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppItemView;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppItemView view;
    public final AppItemData item;

    public AppItemClickListener(AppItemView appItemView, AppItemData appItemData) {
        this.view = appItemView;
        this.item = appItemData;
    }

    @Override
    public final void onClick(View view2) {
        AppItemView.onItemClick(this.view, this.item);
    }
}
