/*
 * Shows a fixed nearby-repair entry card. Tapping its text reports the click and then opens a
 * service map page in the in-app browser. onBind reads nothing from its payload: it checks the
 * type and applies day or night styling. The Factory inflates the layout and declares
 * NearbyServiceBean as its payload class.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import report.EwReporter;
import browser.BrowserLauncher;
import app.url.UrlUtils;

import cards.NearbyServiceBean;

import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 附近维修
 *
 */

public class NearbyServiceViewHolder extends SmartRecyclerViewBaseViewHolder {

    private TextView nearbyServiceTextView;
    private SpaceRelativeLayout nearbyServiceLayout;

    public NearbyServiceViewHolder(View itemView) {
        super(itemView);
        nearbyServiceTextView = itemView.findViewById(com.vivo.space.branotro.R.id.near_by_service_tv);
        nearbyServiceLayout = itemView.findViewById(com.vivo.space.branotro.R.id.near_by_service_ll);
        // Set once in the constructor, because the target page does not depend on the bound item.
        // The holder's context is read at tap time.
        nearbyServiceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reports with the fixed argument "1" before the address is built with
                // UrlUtils.buildUrl and launched, so the report runs first on every tap.
                EwReporter.getInstance().reportNearbyServiceClick("1");
                String url = UrlUtils.buildUrl("https://m.vivo.com.cn/service/map.html");
                BrowserLauncher.launch(context, url);

            }
        });
    }

    @Override
    public final void onBind(int i, Object object) {
        LogUtils.debug("NearbyServiceViewHolder", "onBindData() position=" + i + ",Object=" + object);
        if (!(object instanceof NearbyServiceBean)) {
            return;
        }
        // The night-mode helper runs with argument 0 on the card layout before its background
        // drawable is chosen for the current theme.
        ThemeUtils.setViewNightMode(0, nearbyServiceLayout);
        if (nearbyServiceLayout != null) {
            nearbyServiceLayout.c(ContextCompat.getDrawable(getContext(),
                    ThemeUtils.isNightMode(getContext()) ? com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark : com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg));
        }
        // The text colour is picked on each bind so recycled holders follow the current theme: the
        // dimmer light text at night, the grey text otherwise.
        if (nearbyServiceTextView != null) {
            nearbyServiceTextView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(getContext()) ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_575C66));
        }
    }

    public static final class Factory implements ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(com.vivo.space.branotro.R.layout.space_branotro_nearby_service_item_view, parent, false);
            return new NearbyServiceViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return NearbyServiceBean.class;
        }
    }
}
