/*
 * Shows a SearchPartsItem in a SearchPartsView, and PartsViewHolderFactory maps that item class to
 * the space_search_parts_layout layout and builds the holder. The constructor resets the parts
 * view's item count and reports exposure once per created holder. bindData runs on every bind and
 * sets the themed background and the data.
 */
package com.vivo.space.search.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.search.R;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.widget.SearchPartsView;

public class SearchPartsProductViewHolder extends SmartRecyclerViewBaseViewHolder {
    private SearchPartsView partsView;
    private LinearLayout contentLayout;

    public SearchPartsProductViewHolder(View itemView) {
        super(itemView);
        partsView = itemView.findViewById(R.id.parts_layout);
        contentLayout = itemView.findViewById(R.id.content);
        partsView.resetMaxItemCount();
        partsView.reportExposure("SearchPartsProductViewHolder");
    }

    @Override
    public final void bindData(int position, Object data) {
        // Data of any other type, including null, is ignored.
        if (data instanceof SearchPartsItem) {
            SearchPartsItem item = (SearchPartsItem) data;
            boolean isDarkMode = ThemeUtils.isDarkMode(context);
            // Dark mode uses color_1e1e1e and light mode uses color_ffffff as the content
            // background.
            if (isDarkMode) {
                contentLayout.setBackgroundResource(com.vivo.space.lib.R.color.color_1e1e1e);
            } else {
                contentLayout.setBackgroundResource(com.vivo.space.lib.R.color.color_ffffff);
            }
            partsView.setData(item);
        }
    }

    public static final class PartsViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        public final Class getItemClass() {
            return SearchPartsItem.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view itself. The parent
            // is still passed so that layout params are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_search_parts_layout, parent, false);
            return new SearchPartsProductViewHolder(view);
        }
    }
}
