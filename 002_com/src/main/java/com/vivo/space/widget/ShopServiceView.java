/*
 * Lays out up to three ShopServiceItemView slots in one row and fills them from the shop list of a
 * ShopServiceData item, passing the same ItemClickListener2 to each slot. The slots are looked up
 * once in onFinishInflate and then reused on every bind.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.jsonparser.data.ShopServiceData;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服组件，售卖服务，一行三个
 *
 */
public class ShopServiceView extends ItemView {
    private List items;
    private ItemClickListener2 listener;

    public ShopServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131034474);
    }

    public ShopServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShopServiceView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 将view加到集合中便于后面的绑定和管理
        items = new ArrayList();
        items.add((ShopServiceItemView) findViewById(R.id.item1));
        items.add((ShopServiceItemView) findViewById(R.id.item2));
        items.add((ShopServiceItemView) findViewById(R.id.item3));
    }

    @Override
    public final void bind(Item ItemData, int position,
                           boolean selected, ItemCallback callback) {
        // super.bind runs for any item, even null or another type; only ShopServiceData fills the
        // slots.
        super.bind(ItemData, position,
                selected, callback);
        if (ItemData != null && ItemData instanceof ShopServiceData) {
            this.listener = (ItemClickListener2) callback;
            ShopServiceData data = (ShopServiceData) ItemData;
            List shoplist = data.getShopList();
            // A null or empty list leaves all three slots as the previous bind left them.
            if (shoplist != null && shoplist.size() > 0) {
                for (int i = 0; i < Math.min(shoplist.size(), 3); i++) {
                    ServiceItem item = (ServiceItem) shoplist.get(i);
                    ((ShopServiceItemView) items.get(i)).bind(item, listener);
                }
                // Unused slots become INVISIBLE, not GONE, so the filled slots keep their places.
                // Example: two items fill slots 0 and 1 and hide slot 2; with five items only the
                // first three show and this loop does not run.
                for (int i = shoplist.size(); i < 3; i++) {
                    ((ShopServiceItemView) items.get(i))
                            .setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
