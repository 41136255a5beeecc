/*
 * Shows a title and a horizontal strip of recommended products. The constructor adds the title
 * text and inflates the strip layout into this view; onFinishInflate sets up the RecyclerView with
 * a horizontal layout manager, an item decoration and an exposure tracker that listens to
 * scrolling. setRecommendList trims the list to maxItemCount, tells the decoration the last index,
 * and creates the adapter on its first call or swaps its data later. clear empties the strip,
 * resets exposure and hides the view.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.exposure.SearchRecommendExposure;
import com.vivo.space.jsonparser.data.SearchProductItem;
import imageloader.ImageLoader;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索推荐商品的view
 */
public class SearchRecommendView extends LinearLayout {

    Context context;
    private TextView titleText;
    private RecyclerView recyclerView;
    private RecyclerViewItemDecoration itemDecoration;
    private SearchRecommendExposure exposure;
    private RecyclerViewQuickAdapter<SearchProductItem> adapter;
    /**
     * Upper bound on shown items, 6 unless setMaxItemCount changes it; it applies on the next
     * setRecommendList.
     */
    private int maxItemCount = 6;

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The title is added before the layout is inflated, so it comes first in this
        // LinearLayout, padded by the 22dp dimension on both sides.
        titleText = new TextView(context);
        Resources r = getResources();
        int left = (int) r.getDimension(R.dimen.space_lib_dimen_22_dp);
        titleText.setPadding(left, 0, left, 0);
        titleText.setText(r.getString(R.string.vivospace_feedback_list_advice));
        titleText.setTextColor(r.getColor(R.color.color_333333));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        addView(titleText);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vivospace_search_recommend_view, this, true);
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These calls do nothing until onFinishInflate has created the exposure tracker.
     */
    public void pauseExposure() {
        if (exposure != null) {
            exposure.pauseExposure();
        }
    }

    public void checkExposure() {
        if (exposure != null) {
            // Exposure is checked against the strip's RecyclerView.
            exposure.checkExposure(recyclerView);
        }
    }

    public void clear() {
        if (adapter != null) {
            // An empty list replaces the data, and the adapter object is kept for later lists.
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
        if (exposure != null) {
            exposure.resetExposure();
        }
        this.setVisibility(GONE);
    }


    public void setRecommendList(List<SearchProductItem> list) {
        // A null or empty list leaves the strip as it was.
        if (list != null && list.size() > 0) {
            // Trimming example: 9 items with a limit of 6 keep items 0 to 5, and the decoration is
            // told that 5 is the last position.
            if (list.size() > maxItemCount) {
                list = list.subList(0, maxItemCount);
            }
            if (itemDecoration != null) {
                itemDecoration.setLastItemPosition(list.size() - 1);
            }

            // The adapter is made on the first non-empty list and set on the RecyclerView found in
            // onFinishInflate; later lists only replace its data.
            if (adapter == null) {
                adapter = new RecyclerViewQuickAdapter<SearchProductItem>(list) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.vivospace_search_recommend_item;
                    }

                    @Override
                    public void onBindItem(VH holder, Object itemData, int position) {
                        SearchProductItem goods = (SearchProductItem) itemData;
                        if (goods == null) {
                            return;
                        }
                        ImageView imageView = (ImageView) holder.findView(R.id.image);
                        TextView nameText = (TextView) holder.findView(R.id.name);
                        ImageView labelImage = (ImageView) holder.findView( R.id.label_icon);
                        ImageView marketPriceLine = (ImageView) holder.findView(R.id.market_price_line);
                        TextView salePriceText = (TextView) holder.findView( R.id.sale_price);
                        TextView marketPriceText = (TextView) holder.findView(R.id.market_price);
                        salePriceText.setText(goods.getStrSalePrice());
                        marketPriceText.setText(goods.getStrMarketPrice());
                        // Items with the same price hide both the market price text and its line.
                        if (goods.isSamePrice()) {
                            marketPriceText.setVisibility(View.GONE);
                            marketPriceLine.setVisibility(View.GONE);
                        } else {
                            marketPriceText.setVisibility(View.VISIBLE);
                            marketPriceLine.setVisibility(View.VISIBLE);
                            marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        String labelPic = goods.getLabelPic();
                        if (TextUtils.isEmpty(labelPic)) {
                            // Resource 0 clears any label left from an earlier item.
                            labelImage.setImageResource(0);
                        } else {
                            ImageLoader.getInstance().loadImage(SearchRecommendView.this.getContext(), labelPic, labelImage,
                                    MainGlideOption.OPTION.MAIN_OPTIONS_SEARCH_PRODUCT);
                        }
                        nameText.setText(goods.getSkuName());
                        ImageLoader.getInstance().loadImage(SearchRecommendView.this.context, goods.getImageUrl(), imageView,
                                MainGlideOption.OPTION.MAIN_OPTIONS_VPICK);
                        // The click listener gets the adapter (this inside the anonymous class)
                        // and the product.
                        holder.itemView.setOnClickListener(new ProductClickListener(this, goods));
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setMaxItemCount(int count) {
        this.maxItemCount = count;
    }

    public void setKeyword(String keyword) {
        // The keyword becomes the exposure tracker's source.
        if (exposure != null) {
            exposure.setSource(keyword);
        }
    }

    public void setTitleBold(boolean isBold) {
        if (titleText == null) {
            return;
        }
        // Style 1 is bold and 0 is normal in Typeface.defaultFromStyle.
        Typeface tf = Typeface.defaultFromStyle(isBold ? 1 : 0);
        titleText.setTypeface(tf);
    }

    public void setTitleColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Items scroll sideways.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        Resources r = getResources();
        int itemWidth = r.getDimensionPixelOffset(R.dimen.search_recommend_item_width);
        // Built with the item width from resources, with the 22dp dimension as footer width;
        // setRecommendList later gives it the last item position.
        itemDecoration = new RecyclerViewItemDecoration(itemWidth);
        int footerWidth = r.getDimensionPixelOffset(R.dimen.space_lib_dimen_22_dp);
        itemDecoration.setFooterWidth(footerWidth);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        // The tracker is added as a scroll listener, and checkExposure, pauseExposure, clear and
        // setKeyword all go through it.
        exposure = new SearchRecommendExposure();
        recyclerView.addOnScrollListener(exposure);
    }

}
