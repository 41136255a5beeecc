/*
 * Click handler for one suggested region item. It resets the activity's region input, fills the
 * region text field with the item's name and hides the suggestion list. It then shows the input,
 * bottom and detail areas again and finally passes the item to the activity as the chosen region.
 */
package com.vivo.space.shop.address;

import android.text.TextUtils;
import android.view.View;

import app.map.location.RegionListResponse;

final class EditAddressClickListener implements View.OnClickListener {
    final AddressTipsAdapter holder;
    final RegionListResponse.AreaItem item;

    EditAddressClickListener(AddressTipsAdapter holder, RegionListResponse.AreaItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CreateNewAddressActivity.resetRegionInput(holder.activity);
        // A null or empty name falls back to "", so setText and setSelection always get a non-null
        // string.
        String address = "";
        if (!TextUtils.isEmpty(item.getName())) {
            address = item.getName();
        }
        CreateNewAddressActivity.getRegionEditText(holder.activity).setText(address);
        // The cursor is placed at the end of the text, e.g. index 8 for an 8-character name, or 0
        // for the empty fallback.
        CreateNewAddressActivity.getRegionEditText(holder.activity).setSelection(address.length());
        CreateNewAddressActivity.getRegionListLayout(holder.activity).setVisibility(View.GONE);
        CreateNewAddressActivity.getRegionInputLayout(holder.activity).setVisibility(View.VISIBLE);
        CreateNewAddressActivity.getBottomLayout(holder.activity).setVisibility(View.VISIBLE);
        CreateNewAddressActivity.getDetailAddressLayout(holder.activity).setVisibility(View.VISIBLE);
        CreateNewAddressActivity.selectRegionItem(holder.activity, item);
    }
}
