/*
 * View holder for a rounded bottom cap row in search results. Its creator inflates the layout and
 * reports the empty HolderType marker as its data class. Binding only sets a day or night
 * background, whatever the position and data.
 */
package com.vivo.space.search.news.holder;

import com.vivo.space.search.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public class SearchBottomRoundHolder extends SmartRecyclerViewBaseViewHolder {
    public SearchBottomRoundHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(int position, Object data) {
        // Passes 0 to applyForceDark on the item view before the background is chosen by night
        // mode.
        ThemeUtils.applyForceDark(0, itemView);
        // Only a SpaceRelativeLayout root gets the background; any other root keeps the one from
        // its layout.
        if (itemView instanceof SpaceRelativeLayout) {
            ((SpaceRelativeLayout) itemView).setBackgroundRes(ThemeUtils.isNightMode(getContext()) ? R.drawable.space_search_result_round_bottom_bg_dark : R.drawable.space_search_result_round_bottom_bg);
        }
    }

    public static final class HolderType {
    }

    public static final class HolderCreator implements ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_search_bottom_round_layout, parent, false);
            return new SearchBottomRoundHolder(inflate);
        }

        @Override
        public final Class<?> getDataClass() {
            return HolderType.class;
        }
    }
}
