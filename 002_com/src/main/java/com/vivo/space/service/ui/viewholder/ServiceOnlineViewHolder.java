/*
 * Binds an OnlineFloorItem to a row whose single clickable layout starts the online service. The
 * factory inflates the row and reports the item class. The constructor finds the layout and
 * creates a ServiceStartHelper. onBind attaches a listener built from the item's service data.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.service.utils.ServiceStartHelper;

import floor.OnlineFloorItem;
import model.ServiceItemData;

public class ServiceOnlineViewHolder extends SmartRecyclerViewBaseViewHolder {
    ServiceStartHelper helper;

    private RelativeLayout onlineLayout;

    public static final class OnlineViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_online, viewGroup, false);
            return new ServiceOnlineViewHolder(inflate);
        }

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        public final Class getPayloadClass() {
            // Same class that onBind checks for before it binds.
            return OnlineFloorItem.class;
        }
    }

    public ServiceOnlineViewHolder(View view) {
        super(view);
        this.onlineLayout = (RelativeLayout) view.findViewById(R.id.layout_online);
        // The helper is built from the holder's context once, at construction.
        this.helper = new ServiceStartHelper(this.context);
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBind(int position, Object obj) {
        // A payload of another type, or an item without service data, returns early, so any
        // listener from an earlier bind stays.
        if (!(obj instanceof OnlineFloorItem)) {
            return;
        }
        OnlineFloorItem floorItem = (OnlineFloorItem) obj;
        ServiceItemData itemData = floorItem.getServiceItemData();
        if (itemData == null) {
            return;
        }
        int jumpType = itemData.getJumpType();
        String jumpUrl = itemData.getJumpUrl();
        String extraInfo = itemData.getExtraInfo();
        boolean needLogin = itemData.isNeedLogin();
        // The listener receives the values read at this bind, including the whole floor item and
        // its extra info.
        this.onlineLayout.setOnClickListener(new OnlineClickListener(this, jumpUrl, jumpType, needLogin, floorItem, extraInfo));
    }
}
