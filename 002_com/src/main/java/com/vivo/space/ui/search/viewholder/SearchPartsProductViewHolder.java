/*
 * Displays a parts result by handing SearchPartsItem data to one SearchPartsView, which does all
 * the drawing. PartsCreator inflates the parts layout and registers this holder for that data
 * class.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.widget.SearchPartsView;

public class SearchPartsProductViewHolder extends SmartRecyclerViewBaseViewHolder {
    private SearchPartsView partsView;

    public SearchPartsProductViewHolder(View itemView) {
        super(itemView);
        partsView = itemView.findViewById(R.id.parts_view);
        // The divider and source tag are set once here, so every later bind shares them.
        partsView.setDividerVisibility(View.GONE);
        partsView.setSourceTag("SearchPartsProductViewHolder");
    }

    @Override
    public void onBindData(Object data, int position) {
        // Any other data type is skipped, and the view keeps what the previous bind showed.
        if (data instanceof SearchPartsItem) {
            SearchPartsItem itemData = (SearchPartsItem) data;
            partsView.bindData(itemData);
        }
    }

    public static class PartsCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached to it, as
            // RecyclerView requires for item views.
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.space_search_item_parts, parent, false);
            return new SearchPartsProductViewHolder(itemView);
        }

        @Override
        public Class getDataClass() {
            return SearchPartsItem.class;
        }
    }
}
