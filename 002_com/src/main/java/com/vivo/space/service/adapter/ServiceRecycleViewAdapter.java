/*
 * Adapter for the service page's list of BaseUIBean floors, each keyed by its data key. Floors are
 * appended with setFloorInfos, a login card is put in front under key "myLoginDto", and
 * removeNonLoginItems strips everything else. Lookups find items by key, by the first
 * NearbyStoreUIBean, or by "myOrderDto"; updateItem swaps one keyed item and refreshes only its
 * row. Partial binds with a QuickViewLocation payload only move the order holder's banner instead
 * of rebinding.
 */
package com.vivo.space.service.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.ui.viewholder.ServiceOrderViewHolder;
import com.vivo.space.service.widget.QuickViewBanner;

import customservice.QuickViewLocation;
import customservice.SortedItemList;

import app.home.uibean.BaseUIBean;
import app.home.uibean.NearbyStoreUIBean;
import app.home.uibean.StoreInfoUIBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecycleViewAdapter extends SmartRecyclerViewBaseAdapter {

    public ServiceRecycleViewAdapter(@NonNull ArrayList list) {
        super(list);
    }

    @Override
    public final void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder smartRecyclerViewBaseViewHolder, int position, @NonNull List<Object> list) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (list.isEmpty()) {
            onBindViewHolder(smartRecyclerViewBaseViewHolder, position);
            return;
        }

        // Only the first payload is examined. Payloads for other holders or of other types cause
        // no rebind at all.
        if (smartRecyclerViewBaseViewHolder instanceof ServiceOrderViewHolder && list.size() > 0) {
            ServiceOrderViewHolder serviceOrderViewHolder = (ServiceOrderViewHolder) smartRecyclerViewBaseViewHolder;
            Object obj = list.get(0);

            if (obj instanceof QuickViewLocation) {
                QuickViewLocation quickViewLocation = (QuickViewLocation) obj;

                QuickViewBanner quickViewLayout = serviceOrderViewHolder.getQuickViewLayout();

                // Negative positions are ignored, so a location of -1 leaves the banner where it
                // is.
                if (quickViewLayout != null && quickViewLocation.getPosition() >= 0) {
                    quickViewLayout.setCurrentItem(quickViewLocation.getPosition());
                }
            }
        }
    }

    public final void addLoginCard(StoreInfoUIBean uiBean) {
        // The key is set before insertion at index 0, so removeNonLoginItems and findItemByKey
        // recognise the card.
        uiBean.setDataKey("myLoginDto");
        ((ArrayList) getItems()).add(0, uiBean);
    }

    public final void clearItems2() {
        ((ArrayList) getItems()).clear();
    }

    public final void removeNonLoginItems() {
        // Walks backwards so that removing index i never shifts an entry not yet visited. Null
        // entries and login cards are kept.
        for (int i = ((ArrayList) getItems()).size() - 1; i >= 0; i--) {
            BaseUIBean baseUIBean = (BaseUIBean) ((ArrayList) getItems()).get(i);
            if (baseUIBean != null && !baseUIBean.getDataKey().equals("myLoginDto")) {
                ((ArrayList) getItems()).remove(i);
            }
        }

        StringBuilder builder = new StringBuilder("clear listdata and getDataSource().size = ");
        androidx.concurrent.futures.b_2.c((ArrayList) getItems(), builder, "ServiceRecycleViewAdapter");
    }

    /**
     * Returns 0 both when the first NearbyStoreUIBean sits at index 0 and when there is none or
     * the list is null, so these cases look the same to a caller.
     */
    public final int findQuickEntryIndex() {
        if (getItems() == null) {
            return 0;
        }

        for (int i = 0; i < ((ArrayList) getItems()).size(); i++) {
            BaseUIBean baseUIBean = (BaseUIBean) ((ArrayList) getItems()).get(i);

            if (baseUIBean != null && baseUIBean instanceof NearbyStoreUIBean) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Returns the first non-null item whose key equals key, or null when the list is null or
     * nothing matches.
     */
    public final BaseUIBean findItemByKey(String key) {
        if (getItems() == null) {
            return null;
        }

        for (int i = 0; i < ((ArrayList) getItems()).size(); i++) {
            BaseUIBean baseUIBean = (BaseUIBean) ((ArrayList) getItems()).get(i);
            if (baseUIBean != null && baseUIBean.getDataKey().equals(key)) {
                return baseUIBean;
            }
        }
        return null;
    }

    /**
     * Returns -1 when no item has key "myOrderDto", unlike findQuickEntryIndex, which returns 0.
     */
    public final int findOrderIndex() {
        for (int i = 0; i < ((ArrayList) getItems()).size(); i++) {
            BaseUIBean baseUIBean = (BaseUIBean) ((ArrayList) getItems()).get(i);

            if (baseUIBean != null) {
                String dataKey = baseUIBean.getDataKey();
                if (!TextUtils.isEmpty(dataKey) && TextUtils.equals(dataKey, "myOrderDto")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The key is written onto the new bean before the search, so the replacement carries the
     * slot's key.
     */
    public final void updateItem(String key, BaseUIBean baseUIBean) {
        if (baseUIBean != null) {
            baseUIBean.setDataKey(key);
        }

        for (int i = 0; i < ((ArrayList) getItems()).size(); i++) {
            Object obj = ((ArrayList) getItems()).get(i);

            // Only the first item with the key is handled. A null bean refreshes that row in place
            // without replacing it; if nothing matches, nothing is notified.
            if (obj instanceof BaseUIBean && ((BaseUIBean) obj).getDataKey().equals(key)) {
                if (baseUIBean != null) {
                    StringBuilder changeMessage = new StringBuilder("notifyItemChanged with data change and key = ");
                    changeMessage.append(key);
                    LogUtils.debug("ServiceRecycleViewAdapter", changeMessage.toString());
                    ((ArrayList) getItems()).set(i, baseUIBean);
                }
                notifyItemChanged(i);

                StringBuilder beginMessage = new StringBuilder("notifyItemChanged begin and key = ");
                beginMessage.append(key);
                LogUtils.debug("ServiceRecycleViewAdapter", beginMessage.toString());
                return;
            }
        }
    }

    /**
     * Null input is ignored. Otherwise items are appended after the existing ones, so a login card
     * added earlier stays first, and no notify call is made here.
     */
    public final void setFloorInfos(SortedItemList sortedItemList) {
        if (sortedItemList == null) {
            return;
        }

        ((ArrayList) getItems()).addAll(sortedItemList.getItems());

        StringBuilder builder = new StringBuilder("setListData listdata and mFloorInfos.size = ");
        androidx.concurrent.futures.b_2.c((ArrayList) getItems(), builder, "ServiceRecycleViewAdapter");
    }

    public ServiceRecycleViewAdapter(List list) {
        super(list);
    }
}
