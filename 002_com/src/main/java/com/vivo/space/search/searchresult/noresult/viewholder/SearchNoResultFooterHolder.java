/*
 * Footer row of the no-result list. The factory inflates the footer layout for NoResultFooterBean
 * items, and each bind picks the dark or white card drawable from night mode.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public class SearchNoResultFooterHolder extends SmartRecyclerViewBaseViewHolder {

    private final SpaceRelativeLayout background;

    public SearchNoResultFooterHolder(final View itemView) {
        super(itemView);
        // The footer layout is expected to hold footer_bg as a SpaceRelativeLayout, and onBind
        // uses it without a null check.
        background = itemView.findViewById(com.vivo.space.search.R.id.footer_bg);
    }

    @Override
    public void onBind(final int position, final Object data) {
        // The data argument is not read; binding depends only on the current night mode.
        LibExtendHelper.setViewNightMode(0, background);
        background.setBlurRadius(LibExtendHelper.isContextNightMode(context) ?
                R.drawable.space_lib_card_1e1e1e_0_0_12_12_bg
                : R.drawable.space_lib_card_white_0_0_12_12_bg);
    }

    public static final class Factory implements ViewHolderFactory  {


        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_noresult_footer, parent, false);
            return new SearchNoResultFooterHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            return NoResultFooterBean.class;
        }
    }

    /**
     * A data type with no fields; an instance of it in the row list stands for the footer, and
     * toString always prints mName as null.
     */
    public static final class NoResultFooterBean {

        @Override
        public String toString() {
            return "NoResultFooterBean{" +
                    "mName='" + null + '\'' +
                    '}';
        }
    }
}
