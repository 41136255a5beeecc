/*
 * Wraps a SearchSeriesView as a list row for a product series result. The constructor configures
 * the widget once. bind forwards SearchSeriesItem data to it and ignores any other type, so the
 * view keeps its last content. The nested factory inflates the row layout and declares
 * SearchSeriesItem as its data class.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.widget.SearchSeriesView;

public class SearchSerialProductViewHolder extends SmartRecyclerViewBaseViewHolder {

    private SearchSeriesView seriesView;

    public SearchSerialProductViewHolder(View itemView) {
        super(itemView);

        seriesView = itemView.findViewById(R.id.series_view);
        // Set once here because bind never touches them: every row of this holder hides the
        // widget's divider, and the source tag is the holder's simple class name.
        seriesView.setDividerVisibility(View.GONE);
        seriesView.setSourceTag("SearchSerialProductViewHolder");
    }

    @Override
    public void bind(Object data, int position) {
        if (data instanceof SearchSeriesItem) {
            SearchSeriesItem model = (SearchSeriesItem) data;
            seriesView.setData(model);
        }
    }

    public static class SearchSerialProductViewHolderFactory implements Factory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_serial_product_item, parent, false);
            SearchSerialProductViewHolder holder = new SearchSerialProductViewHolder(itemView);
            return holder;
        }

        @Override
        public Class getDataClass() {
            return SearchSeriesItem.class;
        }
    }
}
