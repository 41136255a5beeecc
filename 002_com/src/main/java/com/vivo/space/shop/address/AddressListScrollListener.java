/*
 * While the list scrolls, shows the top divider once the summed scroll offset is positive and
 * shows the bottom divider while the list can still scroll further down.
 */
package com.vivo.space.shop.address;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class AddressListScrollListener extends RecyclerView.OnScrollListener {

    // 滚动偏移量
    private int scrollOffset;
    final ManageAddressActivity activity;

    AddressListScrollListener(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is a delta, so scrolling 30 down then 30 up brings the offset back to 0 and hides the
        // top divider.
        scrollOffset += dy;
        ManageAddressActivity.getAddressDivider(activity).setVisibility(scrollOffset > 0 ? View.VISIBLE : View.INVISIBLE);
        ManageAddressActivity.getBottomDivider(activity).setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
    }

}
