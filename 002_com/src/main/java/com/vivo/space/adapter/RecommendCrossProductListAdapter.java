/*
 * Shows a horizontal product list in which each row delegates its content to a ProductItemView.
 * The product style is used as the view type. Global-version contexts inflate the global layout
 * for every style, style 0 gets a preview layout, and other styles get the standard layout.
 * Binding passes the product, its position and false to onItemUpdated.
 */
package com.vivo.space.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.widget.ProductItemView;

import java.util.ArrayList;

import language.LanguageUtils;

public class RecommendCrossProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ProductBannerData> products;

    public RecommendCrossProductListAdapter(@NonNull ArrayList<ProductBannerData> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct style value becomes its own view type, so holders are recycled only
        // between products of the same style, even when the layouts are the same.
        return products.get(position).getProductStyle();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder always returns a ProductItemHolder, so this check never skips a bind.
        if(viewHolder instanceof ProductItemHolder){
            ((ProductItemHolder) viewHolder).productItem.onItemUpdated(products.get(position), position, false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if(LanguageUtils.isGlobalVersion(viewGroup.getContext())) {
            return new ProductItemHolder(inflater.inflate(R.layout.recommend_cross_product_item_global, viewGroup, false));
        } else if (viewType == 0) {
            return new ProductItemHolder(inflater.inflate(R.layout.recommend_cross_product_item_preview, viewGroup, false));
        } else {
            return new ProductItemHolder(inflater.inflate(R.layout.recommend_cross_product_item, viewGroup, false));
        }
    }

    static final class ProductItemHolder extends RecyclerView.ViewHolder {
        ProductItemView productItem;

        public ProductItemHolder(@NonNull View itemView) {
            super(itemView);
            productItem = itemView.findViewById(2131299357);
        }
    }
}
