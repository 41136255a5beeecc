/*
 * Renders one list row that holds a two-column grid of banners. The factory inflates the row
 * layout and claims BranotroDoubleBannerItem payloads. Each bind reads the payload's banner list
 * and hands it, together with this holder, to a RecommendDoubleAdapter inside a nested
 * RecyclerView. A new GridLayoutManager and a new adapter are built on every bind, so nothing from
 * the previously bound row survives a rebind.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.data.BranotroBannerItem;
import com.vivo.space.branotro.data.uibean.BranotroDoubleBannerItem;

import java.util.List;

/**
 * 推荐横幅，双列条目容器
 */
public class RecommendDoubleViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Looked up once in the constructor and reused by every bind of this holder.
     */
    private RecyclerView recyclerView;

    public RecommendDoubleViewHolder(View containerView) {
        super(containerView);
        recyclerView = containerView.findViewById(R.id.branotro_recommend_banner);
    }

    @Override
    public final void onBind(int position, Object o) {
        // Payloads of any other type are ignored, and the grid keeps whatever the last valid bind
        // set.
        if (!(o instanceof BranotroDoubleBannerItem)) {
            return;
        }
        List<BranotroBannerItem> childList = ((BranotroDoubleBannerItem) o).getmBranotroBannerItems();
        // The span count of 2 fills cells left then right, so four banners give two rows and three
        // banners leave the last right cell empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The banner list is passed on unchanged; the holder does not filter or count it.
        RecommendDoubleAdapter adapter = new RecommendDoubleAdapter(this, childList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates double-banner holders for BranotroDoubleBannerItem data.
     */
    public static final class DoubleViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_branotro_recommend_double_view, parent, false);

            return new RecommendDoubleViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return BranotroDoubleBannerItem.class;
        }
    }

}
