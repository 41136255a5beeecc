/*
 * Binds location suggestions to rows on the new-address screen. Each row shows the item's name,
 * with every case-insensitive match of the item's full-address text drawn in a highlight color,
 * and shows the item's address below it. Tapping a row goes to an EditAddressClickListener built
 * with this adapter and the item. The highlight color resource changes with the activity's night
 * mode.
 */
package com.vivo.space.shop.address;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.map.location.RegionListResponse;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddressTipsAdapter extends RecyclerViewQuickAdapter<RegionListResponse.AreaItem> {
    final CreateNewAddressActivity activity;

    AddressTipsAdapter(CreateNewAddressActivity activity, ArrayList arrayList) {
        super(arrayList);
        this.activity = activity;
    }

    @Override // com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
    public final void onBindItem(RecyclerViewQuickAdapter.VH vh, RegionListResponse.AreaItem areaItem, int i) {
        RegionListResponse.AreaItem areaItem2 = areaItem;
        TextView textView = (TextView) vh.findView(com.vivo.space.shop.R.id.addressname);
        TextView textView2 = (TextView) vh.findView(com.vivo.space.shop.R.id.addressgeo);
        String name = areaItem2.getName();
        String fullAddress = areaItem2.getFullAddress();
        CreateNewAddressActivity createNewAddressActivity = this.activity;
        // The highlight color resource is chosen by night mode once per bind, before any spans are
        // built.
        int i2 = LibExtendHelper.isContextNightMode(createNewAddressActivity) ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313;
        SpannableStringBuilder text;
        // An empty or null name yields an empty title and skips the pattern work.
        if (TextUtils.isEmpty(name)) {
            text = new SpannableStringBuilder("");
        } else {
            // fullAddress is used as a regular expression, not as literal text, so a null or
            // malformed pattern throws; the catch then falls back to the plain name with no
            // highlight.
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
                // highlight every case-insensitive match of the search text in the name
                Pattern compile = Pattern.compile(fullAddress, 2);
                Matcher matcher = compile.matcher(name);
                while (matcher.find()) {
                    // Each match gets its own span object, since one span instance can be attached
                    // only once; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: name
                    // "Central Park" with fullAddress "park" colors characters 8 to 12.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(createNewAddressActivity.getResources().getColor(i2)), matcher.start(), matcher.end(), 33);
                }
                text = spannableStringBuilder;
            } catch (Exception unused) {
                text = new SpannableStringBuilder(name);
            }
        }
        textView.setText(text);
        textView2.setText(areaItem2.getAddress());
        vh.itemView.setOnClickListener(new EditAddressClickListener(this, areaItem2));
    }

    @Override // com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
    public final int getItemLayoutId(int i) {
        return com.vivo.space.shop.R.layout.vivoshop_item_address_tips;
    }
}
