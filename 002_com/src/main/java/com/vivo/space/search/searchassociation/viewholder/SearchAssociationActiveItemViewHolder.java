/*
 * Binds an active suggestion card: it loads the card image, sets the title and subtitle, and
 * installs an ActiveItemClickListener that holds the bound item. Views are looked up once in the
 * constructor and reused on every bind.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image3.DownloadOption;
import app.image3.NetImageLoader;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem;

public class SearchAssociationActiveItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Pairs this holder with its layout and with the SearchAssociationActiveItem data class.
     */
    public static final DefaultFactory FACTORY =
            new DefaultFactory(SearchAssociationActiveItemViewHolder.class,
                    R.layout.space_search_association_active_item_viewholder, SearchAssociationActiveItem.class
            );

    public ImageView skuImage;
    public TextView nameText;
    public TextView summaryText;
    private View itemView;

    public SearchAssociationActiveItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        skuImage = itemView.findViewById(R.id.sku_img);
        nameText = itemView.findViewById(R.id.tv_pick_name);
        summaryText = itemView.findViewById(R.id.tv_pick_summary);
    }

    @Override
    public final void onBind(int position, Object data) {
        // A null item leaves the views and click listener from the previous bind in place.
        if (data == null) {
            return;
        }
        SearchAssociationActiveItem item = (SearchAssociationActiveItem) data;
        // A new option is made on each bind, with radio 20, and goes to the loader together with
        // the image URL.
        DownloadOption option = new DownloadOption();
        option.setRadio(20);
        NetImageLoader.displayWithCallback(context, item.getCardImg(), skuImage, option);
        nameText.setText(item.getTitle());
        summaryText.setText(item.getSubTitle());
        // A new listener on each bind captures this item, so a recycled view opens the current
        // card rather than the previous one.
        itemView.setOnClickListener(new ActiveItemClickListener(this, item));
    }

}
