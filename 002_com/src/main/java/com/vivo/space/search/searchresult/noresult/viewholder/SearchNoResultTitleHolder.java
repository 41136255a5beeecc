/*
 * Shows the heading row above the no-result recommendations. On each bind it sets the text color
 * and a card background to match the context's night mode, ignoring the bound data.
 * TitleHolderFactory inflates the title layout and ties it to NoResultTitleBean, a data type whose
 * only member is a name printed by toString.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

public class SearchNoResultTitleHolder extends SmartRecyclerViewBaseViewHolder {
    private final TextView titleView;
    private final SpaceLinearLayout container;

    public SearchNoResultTitleHolder(View itemView) {
        super(itemView);
        // The layout's root view must be a SpaceLinearLayout, or this cast throws
        // ClassCastException.
        container = (SpaceLinearLayout) itemView;
        titleView = itemView.findViewById(com.vivo.space.search.R.id.no_result_title);
    }

    @Override
    public void onBind(int position, Object data) {
        LibExtendHelper.setViewNightMode(0, titleView);
        // The text is white at night and black otherwise, resolved through the context's
        // resources.
        titleView.setTextColor(getContext().getResources().getColor(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.black));
        // The background drawable is chosen by the same night-mode check as the text color, so the
        // text and card stay in the same theme.
        int resId = LibExtendHelper.isContextNightMode(getContext())
                ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_12_0_0_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_12_0_0_bg;
        container.setCornerRadius(resId);
    }

    public static final class TitleHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_noresult_title, parent, false);
            return new SearchNoResultTitleHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            // Tells the recycler to use this holder for NoResultTitleBean items.
            return NoResultTitleBean.class;
        }
    }

    public static final class NoResultTitleBean {
        private String mName;

        public NoResultTitleBean() {
        }

        @Override
        public String toString() {
            return "NoResultTitleBean{" + "mName='" + mName + '\'' + '}';
        }
    }
}
