/*
 * List adapter for the recommend page's top banner. Binding each item is delegated to the view
 * holder. When TalkBack is on, an AdvertiseBanner's description is also stored in the inherited
 * tagMap under the item's position.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.lib.utils.TalkBackUtils;

import java.util.ArrayList;
import ui.scroll.BaseListAdapter;

final class RecommendTopBannerAdapter extends BaseListAdapter<BaseItem> {
    RecommendTopBannerAdapter(RecommendTopBannerViewHolder recommendTopBannerViewHolder, ArrayList<BaseItem> list, Context context) {
        super(context, list);
        holder = recommendTopBannerViewHolder;
    }

    @Override
    public void bindView(View view, int position, Object data) {
        BaseItem baseItem = (BaseItem) data;
        RecommendTopBannerViewHolder.bindBannerItem(holder, view, baseItem, position);
        // Non-advert items, and any item while TalkBack is off, are bound but get no tag entry.
        if (TalkBackUtils.isTalkBackEnabled() && baseItem instanceof AdvertiseBanner) {
            AdvertiseBanner item = (AdvertiseBanner) baseItem;
            CharSequence charSequence = item.getDescript();
            // Empty descriptions are skipped, so that position gets no new entry.
            if (!TextUtils.isEmpty(charSequence)) {
                tagMap.put(position, item.getDescript());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_rec_recommend_top_banner_item;
    }

    RecommendTopBannerViewHolder holder;
}
