/*
 * Binds an active-item card in a RecyclerView. The constructor looks up the image and two text
 * views once. bindData fills them from a SearchAssociationActiveItem and attaches a click listener
 * that receives both this holder and the item. TYPE links the item class to its layout so the
 * adapter can create this holder.
 */
package com.vivo.space.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem;

import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;

public class SearchAssociationActiveItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory TYPE = new DefaultFactory(
            SearchAssociationActiveItemViewHolder.class,
            R.layout.space_search_association_active_item_viewholder,
            SearchAssociationActiveItem.class);
    public ImageView skuImg;
    public TextView titleView;
    public TextView summaryView;
    private View rootView;

    public SearchAssociationActiveItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        skuImg = itemView.findViewById(R.id.sku_img);
        titleView = itemView.findViewById(R.id.tv_pick_name);
        summaryView = itemView.findViewById(R.id.tv_pick_summary);
    }

    @Override
    public final void bindData(int position, Object data) {
        // A null item returns before any view is touched, so a recycled holder keeps whatever it
        // showed before.
        if (data == null) {
            return;
        }
        SearchAssociationActiveItem dataActive = (SearchAssociationActiveItem) data;
        ImageLoadOptions options = new ImageLoadOptions();
        options.setRadius(20);
        ImageLoader.loadImage(context, dataActive.getCardImg(), skuImg, options);

        titleView.setText(dataActive.getTitle());
        summaryView.setText(dataActive.getSubTitle());
        // A new listener is made on every bind and replaces the one left from the previous item
        // this holder showed.
        ActiveItemClickListener listener = new ActiveItemClickListener(this, dataActive);
        rootView.setOnClickListener(listener);
    }
}
