/*
 * Binds the title row of the no-result list. On every bind it sets the title text colour and a
 * rounded-top background according to night mode, and it ignores both position and data. The
 * nested creator inflates the row and maps NoResultTitleBean items to this holder.
 */
package com.vivo.space.search.news.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

public class SearchNoResultTitleHolder extends SmartRecyclerViewBaseViewHolder {

    private final SpaceLinearLayout container;
    private final TextView titleView;

    public SearchNoResultTitleHolder(View itemView) {
        super(itemView);
        // The inflated root must be a SpaceLinearLayout, or this cast throws.
        container = (SpaceLinearLayout) itemView;
        titleView = itemView.findViewById(com.vivo.space.search.R.id.no_result_title);
    }

    public static final class TitleHolderCreator implements ViewHolderFactory{

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.search.R.layout.space_search_noresult_title, viewGroup, false);
            return new SearchNoResultTitleHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            return NoResultTitleBean.class;
        }
    }

    @Override
    public void bindData(int position, Object data) {

        TextView title = titleView;
        ThemeUtils.setForceDarkMode(0,title);
        Context context = getContext();
        // The colour is resolved on each bind, so a recycled row picks up a change between night
        // and day mode.
        title.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.black));

        int bgResId = ThemeUtils.isNightMode(context) ? com.vivo.space.search.R.drawable.space_search_result_round_top_bg_dark_no_result : com.vivo.space.search.R.drawable.space_search_result_round_top_bg;container.setBackgroundResId(bgResId);
    }

    /**
     * Data type used only so the adapter can match items to this holder; mName appears only in
     * toString.
     */
    public static final class NoResultTitleBean{
        private String mName = "null";

        @Override
        public String toString() {
            return "NoResultTitleBean{" +
                    "mName='" + mName + '\'' +
                    '}';
        }
    }
}
