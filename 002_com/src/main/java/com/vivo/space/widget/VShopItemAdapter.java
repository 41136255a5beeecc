/*
 * RecyclerView adapter whose binding and layout both come from the owning VShopItemView. Null
 * items are skipped, and every position uses the same layout id.
 */
package com.vivo.space.widget;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;

import java.util.ArrayList;

final class VShopItemAdapter extends RecyclerViewQuickAdapter<RecLimitScaleChildItem> {
    VShopItemAdapter(VShopItemView vShopItemView, ArrayList<RecLimitScaleChildItem> arrayList) {
        super(arrayList);
        view = vShopItemView;
    }

    @Override
    public void bindItem(VH vh, RecLimitScaleChildItem recLimitScaleChildItem, int i) {
        RecLimitScaleChildItem item = recLimitScaleChildItem;
        if (item != null) {
            view.bindItem(vh, item);
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return view.getLayoutResId();
    }

    VShopItemView view;
}
