/*
 * Shows a horizontally scrolling row of product cards inside a rounded container, with an extra
 * trailing "more" card when the bound item carries a jump link. bindData copies the item's product
 * list, hides the whole view when it holds fewer than two products, and appends a MoreItemMarker
 * entry for the more card. It then either builds a new adapter or refreshes the existing one. The
 * adapter sends marker entries to bindMoreItem and product entries to bindProductItem, and both
 * read shared fields that bindData sets: jumpLink, backgroundColor and productList.
 * onFinishInflate sets up the list and a scroll listener that, once scrolling stops, compares the
 * fully visible range with the previous one and passes newly shown positions to reportExposure.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.y1;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.DoubleProductBannerData;
import com.vivo.space.jsonparser.data.HorizontalProductBannerData;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

import aftersale.AfterSaleServiceDialog;
import com.vivo.space.utils.ExposureReporter;
import com.vivo.space.lib.utils.LogUtils;

public class RecommendHorizontalProductBannerItemView extends ItemView {
    /**
     * Found in onFinishInflate; bindData and the scroll listener both depend on it being set
     * first.
     */
    private HorizonSlideRecycleView recyclerView;
    /**
     * The bound item's own list, without the marker entry, so adapter positions below its size map
     * one to one onto product indexes.
     */
    private ArrayList<DoubleProductBannerData> productList;
    String jumpLink;
    private RecyclerViewQuickAdapter adapter;
    int jumpType;
    /**
     * Holds the last view bound as the more card.
     */
    private View lastBoundView;
    Context context;

    /**
     * Picks the colour set of the more card; 1 selects the first set and any other value the
     * second. It keeps its previous value when the first product has no base data.
     */
    private int backgroundType;
    private String backgroundColor;
    private Resources resources;
    /**
     * Initial -2 only marks that no floor has been bound yet; building the first adapter is forced
     * by the null adapter check.
     */
    private int floorId;

    /**
     * Last recorded fully visible range, starting at 0..0. The scroll listener reads it as "never
     * scrolled" and replaces it after each settled scroll.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;
    private RelativeLayout bannerContainer;

    /**
     * Reports exposure for adapter positions i through i2 and stores the range on the bound item.
     * It does nothing without a list, when i2 is negative (for example -1 when nothing is fully
     * visible), or when the range is reversed.
     */
    static void reportExposure(RecommendHorizontalProductBannerItemView recommendHorizontalProductBannerItemView, int i, int i2) {
        if (recommendHorizontalProductBannerItemView.productList == null || i2 < 0 || i2 < i) {
            return;
        }
        ((HorizontalProductBannerData) recommendHorizontalProductBannerItemView.item).setFirstPosition(i);
        ((HorizontalProductBannerData) recommendHorizontalProductBannerItemView.item).setLastPosition(i2);
        y1.d(new StringBuilder("exposure and firstPosition: ").append(i).append(" lastPosition: "), i2, "RecommendHorizontalProductBannerItemView");
        // The size bound drops the more card's position, which equals productList.size(). For
        // example, with 5 products and range 3..5, only 3 and 4 are reported.
        while (i <= i2 && i < recommendHorizontalProductBannerItemView.productList.size()) {
            ExposureReporter exposureReporter = ExposureReporter.getInstance();
            DoubleProductBannerData doubleProductBannerData = recommendHorizontalProductBannerItemView.productList.get(i);
            exposureReporter.reportExposure(doubleProductBannerData);
            i++;
        }
    }

    /**
     * Binds one product card. It takes the left product of the pair and records the adapter
     * position on the pair through setCookies.
     */
    static void bindProductItem(RecommendHorizontalProductBannerItemView recommendHorizontalProductBannerItemView, ProductViewHolder productViewHolder, int i, DoubleProductBannerData doubleProductBannerData) {
        View view = productViewHolder.itemView;
        view.setBackground(AfterSaleServiceDialog.createRoundBackground(-1, 0, recommendHorizontalProductBannerItemView.resources.getDimensionPixelOffset(2131166090), recommendHorizontalProductBannerItemView.backgroundColor));
        // Clears any listener left on a recycled view before the card view binds its product.
        view.setOnClickListener(null);
        view.setVisibility(0);
        doubleProductBannerData.setCookies(i);
        ((ProductColorStyleItemView) productViewHolder.itemView).bindProduct(doubleProductBannerData.getProductBannerDataLeft());
    }

    /**
     * Styles the trailing more card and makes it clickable. It returns early when there is no jump
     * link, no view, or the view is a product card, so a product layout is never restyled as a
     * more card.
     */
    static void bindMoreItem(RecommendHorizontalProductBannerItemView recommendHorizontalProductBannerItemView, View view) {
        if (TextUtils.isEmpty(recommendHorizontalProductBannerItemView.jumpLink) || view == null || (view instanceof ProductColorStyleItemView)) {
            return;
        }
        // productList has at least two entries here, because bindData adds the marker only after
        // that check passes.
        if (recommendHorizontalProductBannerItemView.productList.get(0) != null && recommendHorizontalProductBannerItemView.productList.get(0).getRecommendBaseData() != null) {
            recommendHorizontalProductBannerItemView.backgroundType = recommendHorizontalProductBannerItemView.productList.get(0).getRecommendBaseData().getBackgroundType();
        }
        try {
            view.setBackground(AfterSaleServiceDialog.createRoundBackground(-1, 0, 0, recommendHorizontalProductBannerItemView.backgroundColor));
            TextView textView = (TextView) view.findViewById(2131299848);
            View findViewById = view.findViewById(2131297791);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(2131298011);
            // backgroundType 1 uses one colour for the text and the divider, with the divider at
            // half alpha, plus one drawable. Any other value uses another colour at full alpha and
            // a different drawable.
            if (recommendHorizontalProductBannerItemView.backgroundType == 1) {
                textView.setTextColor(recommendHorizontalProductBannerItemView.context.getResources().getColor(2131101796));
                findViewById.setBackgroundColor(recommendHorizontalProductBannerItemView.context.getResources().getColor(2131101796));
                findViewById.setAlpha(0.5f);
                linearLayout.setBackground(recommendHorizontalProductBannerItemView.resources.getDrawable(2131232123));
            } else {
                textView.setTextColor(recommendHorizontalProductBannerItemView.context.getResources().getColor(2131099708));
                findViewById.setBackgroundColor(recommendHorizontalProductBannerItemView.context.getResources().getColor(2131099708));
                findViewById.setAlpha(1.0f);
                linearLayout.setBackground(recommendHorizontalProductBannerItemView.resources.getDrawable(2131234944));
            }
            // Resets the height each time, because recycled views may carry a height set
            // elsewhere.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = recommendHorizontalProductBannerItemView.context.getResources().getDimensionPixelOffset(2131165768);
                linearLayout.setLayoutParams(layoutParams);
            }
            view.setOnClickListener(new ProductBannerMoreClickListener(recommendHorizontalProductBannerItemView));
            recommendHorizontalProductBannerItemView.lastBoundView = view;
        } catch (Exception unused) {
        }
    }

    public RecommendHorizontalProductBannerItemView(Context context, AttributeSet attributeSet) {
        // -1 is passed as the style attribute argument to the three-argument constructor.
        this(context, attributeSet, -1);
    }

    public RecommendHorizontalProductBannerItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.backgroundType = 0;
        // Starts at the sentinel so the first bind always builds an adapter.
        this.floorId = -2;
        setOnClickListener(null);
        this.resources = getResources();
        this.context = context;
        setBackgroundResource(0);
    }

    @Override // com.vivo.space.widget.itemview.ItemView
    public final void bindData(BaseItem baseItem, int i, boolean z, String str) {
        // Ignores items of any other type, so the casts to HorizontalProductBannerData below
        // cannot fail.
        if (baseItem == null || !(baseItem instanceof HorizontalProductBannerData)) {
            return;
        }
        super.bindData(baseItem, i, z, str);
        try {
            HorizontalProductBannerData horizontalProductBannerData = (HorizontalProductBannerData) baseItem;
            // Works on a copy so that appending the marker leaves the item's own list unchanged.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(horizontalProductBannerData.getDoubleProductBannerDataList());
            // Without base data, the link, jump type and colour keep the values from the previous
            // bind.
            if (horizontalProductBannerData.getRecommendBaseData() != null) {
                this.jumpLink = horizontalProductBannerData.getRecommendBaseData().getJumplink();
                this.jumpType = horizontalProductBannerData.getRecommendBaseData().getJumpType();
                this.backgroundColor = horizontalProductBannerData.getRecommendBaseData().getBackgroundcolor();
            }
            // With 0 or 1 product the view is set to GONE (8) and the adapter is left untouched.
            if (arrayList.size() < 2) {
                setVisibility(8);
                return;
            }
            setVisibility(0);
            this.productList = horizontalProductBannerData.getDoubleProductBannerDataList();
            this.bannerContainer.setBackground(AfterSaleServiceDialog.createRoundBackground(-1, 0, this.resources.getDimensionPixelOffset(2131166090), this.backgroundColor));
            // The marker goes last, so its position equals productList.size() and product
            // positions stay aligned with productList.
            if (!TextUtils.isEmpty(this.jumpLink)) {
                arrayList.add(new MoreItemMarker());
            }
            // Without base data the stored id is reused, so the comparison below can only trigger
            // a rebuild through a null adapter.
            int floorId = horizontalProductBannerData.getRecommendBaseData() != null ? horizontalProductBannerData.getRecommendBaseData().getFloorId() : this.floorId;
            // The adapter is rebuilt only when the floor id changes or none exists yet; the same
            // floor reuses it with the new list.
            if (this.floorId != floorId || this.adapter == null) {
                RecyclerViewQuickAdapter recyclerViewQuickAdapter = new RecyclerViewQuickAdapter(arrayList) {
                    @Override // com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
                    public final void bindItem(RecyclerViewQuickAdapter.VH vh2, Object obj, int i2) {
                        // View type 0 with a product pair goes to bindProductItem. View type 1
                        // with the marker goes to bindMoreItem. Any other pairing binds nothing.
                        if (getItemViewType(i2) == 0 && (obj instanceof DoubleProductBannerData)) {
                            ProductViewHolder productViewHolder = new ProductViewHolder();
                            productViewHolder.itemView = vh2.itemView;
                            ImageView imageView = (ImageView) vh2.itemView.findViewById(2131299317);
                            TextView textView = (TextView) vh2.itemView.findViewById(R.id.title);
                            TextView textView2 = (TextView) vh2.itemView.findViewById(2131299677);
                            PriceTextView priceTextView = (PriceTextView) vh2.itemView.findViewById(2131298630);
                            ImageView imageView2 = (ImageView) vh2.itemView.findViewById(2131298337);
                            RecommendHorizontalProductBannerItemView.bindProductItem(RecommendHorizontalProductBannerItemView.this, productViewHolder, i2, (DoubleProductBannerData) obj);
                            return;
                        }
                        if (getItemViewType(i2) == 1 && (obj instanceof MoreItemMarker)) {
                            RecommendHorizontalProductBannerItemView.bindMoreItem(RecommendHorizontalProductBannerItemView.this, vh2.itemView);
                        }
                    }

                    @Override // com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
                    public final int getLayoutId(int i2) {
                        // A value of 0, the product view type, gets the product card layout; any
                        // other value gets the more-card layout.
                        return i2 == 0 ? 2131493964 : 2131493934;
                    }

                    @Override // com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
                    public final int getItemViewType(int i2) {
                        // An entry counts as the more card only while a jump link is set and the
                        // position is inside the data. Everything else is treated as a product.
                        if (!TextUtils.isEmpty(RecommendHorizontalProductBannerItemView.this.jumpLink) && getData() != null && i2 < getData().size() && (getData().get(i2) instanceof MoreItemMarker)) {
                            return 1;
                        }
                        return 0;
                    }
                };
                this.adapter = recyclerViewQuickAdapter;
                this.recyclerView.setAdapter(recyclerViewQuickAdapter);
                // Stores the id only after a rebuild, so a later bind with the same floor takes
                // the refresh branch.
                this.floorId = floorId;
            } else {
                this.adapter.setData(arrayList);
                this.adapter.notifyDataSetChanged();
            }
            // Records this view's position on the bound item.
            baseItem.setCookies(i);
        } catch (Exception unused) {
        }
    }

    /**
     * Carries the card view into bindProductItem.
     */
    public static final class ProductViewHolder {
        public View itemView;
    }

    @Override // android.view.View
    protected final void onFinishInflate() {
        this.recyclerView = (HorizonSlideRecycleView) findViewById(2131298840);
        this.bannerContainer = (RelativeLayout) findViewById(2131296526);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Orientation 0 is horizontal, so cards scroll sideways.
        this.layoutManager.setOrientation(0);
        this.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this.resources.getDimensionPixelOffset(2131166029)));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Acts only when scrolling has settled (state 0, idle), so each swipe is evaluated
                // once, on its final position.
                if (i == 0) {
                    RecommendHorizontalProductBannerItemView recommendHorizontalProductBannerItemView = RecommendHorizontalProductBannerItemView.this;
                    int findFirstCompletelyVisibleItemPosition = recommendHorizontalProductBannerItemView.layoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = recommendHorizontalProductBannerItemView.layoutManager.findLastCompletelyVisibleItemPosition();
                    // An unchanged range has no newly shown cards, so nothing is reported and the
                    // stored range stays as it is.
                    if (recommendHorizontalProductBannerItemView.firstVisiblePosition == findFirstCompletelyVisibleItemPosition && recommendHorizontalProductBannerItemView.lastVisiblePosition == findLastCompletelyVisibleItemPosition) {
                        return;
                    }
                    StringBuilder builder = android.support.v4.media.a_2.c("onScrollStateChanged findFirstCompletelyVisibleItemPosition: ", findFirstCompletelyVisibleItemPosition, " mFirstCompletelyVisibleItemPosition: ");
                    android.support.v4.media.d.e(builder, recommendHorizontalProductBannerItemView.firstVisiblePosition, " lastCompletelyVisibleItemPosition: ", findLastCompletelyVisibleItemPosition, " mLastCompletelyVisibleItemPosition: ");
                    y1.d(builder, recommendHorizontalProductBannerItemView.lastVisiblePosition, "RecommendHorizontalProductBannerItemView");
                    // The initial 0..0 is taken as the first settled scroll, and the whole visible
                    // range is reported.
                    if (recommendHorizontalProductBannerItemView.firstVisiblePosition == 0 && recommendHorizontalProductBannerItemView.lastVisiblePosition == 0) {
                        RecommendHorizontalProductBannerItemView.reportExposure(recommendHorizontalProductBannerItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                        LogUtils.d("RecommendHorizontalProductBannerItemView", "first scroll");
                    } else if (findFirstCompletelyVisibleItemPosition > recommendHorizontalProductBannerItemView.lastVisiblePosition) {
                        RecommendHorizontalProductBannerItemView.reportExposure(recommendHorizontalProductBannerItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                        LogUtils.d("RecommendHorizontalProductBannerItemView", "firstCompletelyVisibleItemPosition > mLastCompletelyVisibleItemPosition");
                    } else if (recommendHorizontalProductBannerItemView.firstVisiblePosition > findLastCompletelyVisibleItemPosition) {
                        RecommendHorizontalProductBannerItemView.reportExposure(recommendHorizontalProductBannerItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                        LogUtils.d("RecommendHorizontalProductBannerItemView", "mFirstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition");
                    } else {
                        int previousFirstPosition = recommendHorizontalProductBannerItemView.firstVisiblePosition;
                        int nextPosition = findFirstCompletelyVisibleItemPosition + 1;
                        // Overlap after moving left reports only the positions ahead of the old
                        // start. For example, old 4..6 and new 2..4 reports 2..3.
                        if (previousFirstPosition >= nextPosition && recommendHorizontalProductBannerItemView.lastVisiblePosition >= findLastCompletelyVisibleItemPosition) {
                            RecommendHorizontalProductBannerItemView.reportExposure(recommendHorizontalProductBannerItemView, findFirstCompletelyVisibleItemPosition, previousFirstPosition - 1);
                            LogUtils.d("RecommendHorizontalProductBannerItemView", "mFirstCompletelyVisibleItemPosition >= firstCompletelyVisibleItemPosition + 1");
                        } else if (recommendHorizontalProductBannerItemView.lastVisiblePosition + 1 <= findLastCompletelyVisibleItemPosition && findFirstCompletelyVisibleItemPosition > recommendHorizontalProductBannerItemView.firstVisiblePosition) {
                            RecommendHorizontalProductBannerItemView.reportExposure(recommendHorizontalProductBannerItemView, recommendHorizontalProductBannerItemView.lastVisiblePosition + 1, findLastCompletelyVisibleItemPosition);
                            LogUtils.d("RecommendHorizontalProductBannerItemView", "mLastCompletelyVisibleItemPosition + 1 <= lastCompletelyVisibleItemPosition");
                        }
                    }
                    // Stores the range for the next comparison, whichever branch ran.
                    recommendHorizontalProductBannerItemView.firstVisiblePosition = findFirstCompletelyVisibleItemPosition;
                    recommendHorizontalProductBannerItemView.lastVisiblePosition = findLastCompletelyVisibleItemPosition;
                }
            }
        });
        super.onFinishInflate();
    }

    /**
     * An empty placeholder appended to the adapter data. It is recognised only by its type and
     * marks the slot for the more card.
     */
    private final class MoreItemMarker {
        MoreItemMarker() {
        }
    }
}
