/*
 * Binds the title row of the recommendation list. It only re-themes the row and recolours the
 * title for day or night mode. No text is read from the payload. The factory inflates the title
 * layout and registers RecommendListTitleData as its payload type.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import ewdata.RecommendListTitleData;
import ewdata.ServiceListTitleData;

import com.vivo.space.lib.utils.ThemeUtils;

/**
 * 推荐列表标题
 */
public class RecommendListTitleViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final TextView titleView;

    public RecommendListTitleViewHolder(View containerView) {
        super(containerView);
        titleView = containerView.findViewById(com.vivo.space.branotro.R.id.recommend_list_title);
    }

    @Override
    public final void onBind(int position, Object o) {
        // Only the payload's type is checked; no field of it is used.
        if (!(o instanceof RecommendListTitleData)) {
            return;
        }
        ThemeUtils.applyTheme(0, itemView);
        // The title view may be absent from the layout, so colouring is skipped rather than
        // risking a null dereference.
        if (titleView != null) {
            // The colour is chosen on each bind, so a night-mode change shows up the next time the
            // row is rebound.
            titleView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_242933));
        }
    }

    public static final class ListTitleViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_recommend_list_title_item_view, parent, false);
            return new RecommendListTitleViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return RecommendListTitleData.class;
        }
    }
}
