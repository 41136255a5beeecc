/*
 * Renders a "more results" row whose title and click action both come from a MoreData. A tap is
 * forwarded to the data's own listener, if it has one.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;

public class SearchMoreProductViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            SearchMoreProductViewHolder.class,
            R.layout.space_search_item_more_product, SearchMoreProductViewHolder.MoreData.class);

    TextView titleView;

    public SearchMoreProductViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public void onBindData(Object data, int position) {
        // The data must be a MoreData, the class this holder's factory is registered with, or the
        // cast throws ClassCastException.
        titleView.setText(((MoreData) data).getTitle());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives titleView as its view argument, not the tapped row, and a
                // null listener makes the tap do nothing.
                if (((MoreData) data).clickListener != null) {
                    ((MoreData) data).clickListener.onClick(titleView);
                }

            }
        });
    }

    public static class MoreData {
        private View.OnClickListener clickListener;
        private String title;

        public MoreData(String title, View.OnClickListener clickListener) {
            this.title = title;
            this.clickListener = clickListener;
        }

        public String getTitle() {
            return title;
        }
    }
}
