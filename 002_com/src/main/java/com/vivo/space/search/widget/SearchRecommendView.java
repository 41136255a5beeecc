/*
 * A horizontal strip of recommended products with a title above the list, fed with data through
 * updateProducts. The constructor builds the title in code and inflates the list layout into this
 * view. onFinishInflate then looks up the RecyclerView, gives it a horizontal layout manager and a
 * spacing decoration, and attaches a SearchRecommendExposure as its scroll listener. The adapter
 * is created on the first non-empty update and reused after that. The pause, report, reset and
 * source calls go to the exposure tracker only once onFinishInflate has created it.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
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

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.imageloader.SearchGlideOption;
import com.vivo.space.search.report.SearchRecommendExposure;
import com.vivo.space.lib.utils.ThemeUtils;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendView extends LinearLayout {

    Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Created in onFinishInflate; each updateProducts call tells it the index of the last shown
     * item.
     */
    private RecyclerViewItemDecoration itemDecoration;
    private RecyclerViewQuickAdapter<SearchProductItem> adapter;
    /**
     * Null until onFinishInflate, so the exposure methods below do nothing if they are called
     * before that.
     */
    private SearchRecommendExposure exposure;
    /**
     * Upper bound on shown items; with the default of 6, a list of 10 products shows only its
     * first 6.
     */
    private int maxCount = 6;

    public SearchRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The title is added before the layout is inflated, so it is the first child, ahead of the
        // inflated list.
        titleView = new TextView(this.context);
        Resources r = getResources();
        int padding = (int) r.getDimension(com.vivo.space.lib.R.dimen.dp16);
        titleView.setPadding(padding, 0, padding, 0);
        String title = r.getString(com.vivo.space.search.R.string.space_search_recommend_search_title);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        // Size is given in dip units, so it does not follow the user's font scale the way sp
        // would.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        addView(titleView);

        // attachToRoot is true, so the layout's views become children of this view, after the
        // title.
        LayoutInflater.from(this.context).inflate(com.vivo.space.search.R.layout.space_search_recommend_search_for_you, this, true);
    }

    public final void pauseExposure() {
        if (exposure != null) {
            exposure.pause();
        }
    }

    public final void reportExposure() {
        if (exposure != null) {
            exposure.report(recyclerView);
        }
    }

    /**
     * 控件清理
     */
    public final void clear() {
        // The adapter is emptied but kept, so a later updateProducts reuses it through setData
        // instead of building a new one.
        if (adapter != null) {
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
        if (exposure != null) {
            exposure.reset();
        }
        setVisibility(GONE);
    }

    public final void updateProducts(List<SearchProductItem> recommendData) {
        // Null or empty input returns at once and leaves the current items in place.
        if (recommendData != null && recommendData.size() > 0) {
            if (recommendData.size() > maxCount) {
                // subList gives a view backed by the caller's list, not a copy.
                recommendData = recommendData.subList(0, maxCount);
            }
            if (itemDecoration != null) {
                // For example, 6 items give last position 5.
                itemDecoration.setLastItemPosition(recommendData.size() - 1);
            }
            // The first non-empty update creates the adapter and attaches it to the list; later
            // updates only swap its data.
            if (adapter == null) {
                adapter = new RecyclerViewQuickAdapter<SearchProductItem>(recommendData) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return com.vivo.space.search.R.layout.space_search_recommend_item_view;
                    }

                    @Override
                    public void onBindData(VH vh, SearchProductItem item, int position) {
                        // The background is picked on every bind from the current night-mode
                        // state, so a rebind after a theme change shows the matching drawable.
                        vh.findView(com.vivo.space.search.R.id.bg).setBackground(getResources().getDrawable(ThemeUtils.isNightMode(context)
                                ? com.vivo.space.search.R.drawable.space_search_product_image_square_bg_dark
                                : com.vivo.space.search.R.drawable.space_search_product_image_square_bg));
                        if (item != null) {
                            ImageView image = vh.findView(com.vivo.space.search.R.id.recommend_img);
                            TextView title = vh.findView(com.vivo.space.search.R.id.recommend_title);
                            ImageView label = vh.findView(com.vivo.space.search.R.id.label);

                            ImageView marketPriceImg = vh.findView(com.vivo.space.search.R.id.market_price_img);
                            TextView actPrice = vh.findView(com.vivo.space.search.R.id.act_price);
                            TextView marketPrice = vh.findView(com.vivo.space.search.R.id.market_price);
                            actPrice.setText(item.getStrSalePrice());
                            marketPrice.setText(item.getStrMarketPrice());
                            if (item.isSamePrice()) {
                                marketPrice.setVisibility(View.GONE);
                                marketPriceImg.setVisibility(View.GONE);
                            } else {
                                marketPrice.setVisibility(View.VISIBLE);
                                marketPriceImg.setVisibility(View.VISIBLE);
                                // setFlags replaces all paint flags with strike-through plus
                                // anti-alias.
                                marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            }

                            String labelUrl = item.getLabelPic();
                            if (TextUtils.isEmpty(labelUrl)) {
                                // Resource 0 clears the image; recycled holders would otherwise
                                // keep the previous item's label.
                                label.setImageResource(0);
                            } else {
                                ImageLoader.getInstance().loadImage(getContext(), labelUrl, label, SearchGlideOption.OPTION.MAIN_OPTIONS_SEARCH_PRODUCT);
                            }

                            title.setText(item.getSkuName());

                            ImageLoader.getInstance().loadImage(context, item.getImageUrl(), image, SearchGlideOption.OPTION.SEARCH_OPTIONS_VPICK);
                            // A new listener is set on each bind, so a recycled holder always
                            // points to the item it currently shows.
                            vh.itemView.setOnClickListener(new RecommendItemClickListener(this, item));
                        }
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(recommendData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void setSearchKey(String searchKey) {
        if (exposure != null) {
            exposure.setSource(searchKey);
        }
    }

    public final void setTitleBold() {
        if (titleView == null) {
            return;
        }
        Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
        titleView.setTypeface(font);
    }

    public final void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Only later updateProducts calls use the new limit; items already shown are not trimmed.
     */
    public final void setMaxCount(int max) {
        maxCount = max;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // Rebinding every item runs onBindData again, which picks the background that matches
            // the new configuration.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The RecyclerView comes from the layout inflated in the constructor, so this lookup
        // relies on that layout containing this id.
        recyclerView = findViewById(com.vivo.space.search.R.id.recommend_search_for_you);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        Resources resources = getResources();
        // The decoration gets dp6 as its constructor argument and dp16 as its edge space, both
        // converted to pixel offsets.
        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6));
        itemDecoration.setEdgeSpace(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        // The tracker is registered as a scroll listener so it sees the list being scrolled.
        exposure = new SearchRecommendExposure();
        recyclerView.addOnScrollListener(exposure);
    }

}
