/*
 * Shows a SearchSeriesItem in a SearchSeriesView, and SerialViewHolderFactory maps that item class
 * to the space_search_related_product_layout layout. The view's max count is reset and exposure is
 * reported once in the constructor, not on each bind.
 */
package com.vivo.space.search.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.R;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.widget.SearchSeriesView;

public class SearchSerialProductViewHolder extends SmartRecyclerViewBaseViewHolder {
    private SearchSeriesView relatedView;

    public SearchSerialProductViewHolder(View itemView) {
        super(itemView);
        relatedView = itemView.findViewById(R.id.related_layout);
        relatedView.resetMaxCount();
        relatedView.reportExposure();
    }

    @Override
    public final void bindData(int position, Object data) {
        // Null or any other data type is ignored, leaving the view as it was.
        if (data instanceof SearchSeriesItem) {
            SearchSeriesItem item = (SearchSeriesItem) data;
            relatedView.setDataSource(item);
        }
    }

    public static final class SerialViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        public final Class getItemClass() {
            return SearchSeriesItem.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // The parent supplies layout params without the view being attached, because the
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_search_related_product_layout, parent, false);
            return new SearchSerialProductViewHolder(view);
        }
    }
}
