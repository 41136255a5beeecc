/*
 * Draws the footer row that closes a no-results search block. NoResultFooterBean carries no fields
 * and only marks where the footer goes; Creator maps that type to this holder. Binding ignores
 * both position and data and just picks the day or night rounded-bottom drawable for the footer
 * background.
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

public class SearchNoResultFooterHolder extends SmartRecyclerViewBaseViewHolder {
    private final SpaceRelativeLayout footerBgView;

    public SearchNoResultFooterHolder(View itemView) {
        super(itemView);
        footerBgView = itemView.findViewById(R.id.footer_bg);
    }

    @Override
    public final void onBindData(int position, Object data) {
        // Forced dark is set to 0 before the drawable is chosen, so the background is whichever of
        // the two drawables isNightMode selects.
        ThemeUtils.setForceDark(0, footerBgView);
        boolean isNight = ThemeUtils.isNightMode(context);
        footerBgView.setBackgroundDrawableRes(isNight ? R.drawable.space_search_result_round_bottom_dark_no_result : R.drawable.space_search_result_round_bottom_bg);
    }

    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Factory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            return new SearchNoResultFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.space_search_noresult_footer, parent, false));
        }

        @Override
        public final Class<?> getDataClass() {
            return NoResultFooterBean.class;
        }
    }

    /**
     * Has no fields, so every instance is equal in content. toString always prints mName='null'.
     */
    public static final class NoResultFooterBean {

        @Override
        public final String toString() {
            return "NoResultFooterBean{" + "mName='" + null + '\'' + '}';
        }
    }
}
