/*
 * Binds one product search result into a row view and opens the product page on click. bindItem
 * fills the name, summary, image, label image, sale price and comment info. For out-of-stock or
 * offline products it shows a status text; otherwise it shows the struck-through market price and
 * the promotion badges. Every optional view is set visible or gone on each bind, so a reused row
 * never keeps the previous item's state, except a status view left as it was by an unknown
 * positive status. onClick reads the item back from the tag, builds a URL with the search keyword,
 * opens it in a web page and sends click reports.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.jsonparser.data.SearchProductResultPromotionItem;
import com.vivo.space.search.imageloader.SearchGlideOption;

import java.util.HashMap;

import com.vivo.space.core.font.FontHelper;
import imageloader.ImageLoader;
import keyword.AppWordManager;
import navigator.ShopNavigatorProvider;
import price.PriceFormatter;
import report.ReportHelper;
import app.stats.VivoDataReportUtils;
import system.ProductNameMode;
import com.vivo.space.lib.utils.SystemUtils;
import web.WebActivityLauncher;

public class SearchPhoneItemView extends SearchItemView implements View.OnClickListener {

    protected Context context;
    private ImageView iconView;
    private ImageView labelView;
    private TextView nameView;
    private TextView summaryView;
    private TextView statusView;
    private TextView commentNumView;
    private TextView commentSatisfactionView;
    /**
     * The main font from onFinishInflate, applied to price text only on OS versions below 11.
     */
    private Typeface typeface;

    private View lineView;

    public TextView priceView;
    public TextView marketPriceRmbView;
    public TextView marketPriceView;
    private LinearLayout promotionLayout;
    private TextView interestFreeView;
    private ImageView couponsView;
    private TextView fullReductionView;
    private TextView giftView;

    public SearchPhoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchPhoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void bindItem(BaseItem baseItem, String keywords) {
        // Anything other than a SearchProductItem leaves the row unchanged.
        if (baseItem != null && baseItem instanceof SearchProductItem) {
            SearchProductItem item = (SearchProductItem) baseItem;
            // The separator is hidden only for the first item of page 1.
            if (item.getSortPosition() == 0 && item.getPage() == 1) {
                lineView.setVisibility(GONE);
            } else {
                lineView.setVisibility(VISIBLE);
            }
            String name = null;
            // A product name mode of 1 or more shows the original SKU name instead of the SKU
            // name.
            if (ProductNameMode.getMode() >= 1) {
                name = item.getOriginSkuName();
            } else {
                name = item.getSkuName();
            }
            nameView.setText(name);
            String desc = item.getSummary();
            summaryView.setText(desc);
            String iconUrl = item.getImageUrl();
            ImageLoader.getInstance().load(getContext(), iconUrl, iconView, SearchGlideOption.OPTION.MAIN_OPTIONS_SEARCH_PRODUCT);
            String labelPic = item.getLabelPic();
            if (!TextUtils.isEmpty(labelPic)) {
                labelView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(getContext(), labelPic, labelView, SearchGlideOption.OPTION.SEARCH_OPTION_SEARCH_PHONE);
            } else {
                labelView.setVisibility(View.GONE);
            }
            float price = item.getSalePrice();
            // A price of 0 or less clears the price text.
            if (price > 0) {
                try {
                    priceView.setText(PriceFormatter.format(price));
                    // Below OS 11 the price gets the custom typeface; from 11 on it keeps its font
                    // but is resized to the 15dp dimension.
                    if (SystemUtils.getOsVersion() < 11.0f) {
                        priceView.setTypeface(typeface);
                    } else {
                        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp15));
                    }
                    priceView.getPaint().setAntiAlias(true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                priceView.setText("");
            }
            int productStatus = item.getProductStatus();
            // Status 2 shows the out-of-stock text and 1 the offline text. Any other positive
            // status hides the price extras but leaves statusView as it was.
            if (productStatus > 0) {     //缺货或下架
                marketPriceRmbView.setVisibility(View.GONE);
                marketPriceView.setVisibility(View.GONE);
                promotionLayout.setVisibility(View.GONE);
                switch (productStatus) {
                    case 2:
                        statusView.setVisibility(VISIBLE);
                        statusView.setText(com.vivo.space.search.R.string.space_search_product_status_lack);
                        break;
                    case 1:
                        statusView.setVisibility(VISIBLE);
                        statusView.setText(com.vivo.space.search.R.string.space_search_product_status_offline);
                        break;
                    default:
                        break;
                }
            } else {
                statusView.setVisibility(GONE);
                //正常状态
                if (marketPriceView != null) {
                    float marketPrice = item.getMarketPrice();
                    // The market price is shown only when it is positive and differs from the sale
                    // price. Example: sale 2999 and market 3299 shows 3299 struck through; market
                    // 2999 or 0 hides it.
                    if (marketPrice != price && marketPrice > 0) {
                        marketPriceView.setVisibility(View.VISIBLE);
                        marketPriceRmbView.setVisibility(View.VISIBLE);
                        if (SystemUtils.getOsVersion() < 11.0f) {
                            marketPriceView.setTypeface(typeface);
                        } else {
                            marketPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp10));
                        }
                        marketPriceView.setText(PriceFormatter.format(marketPrice));
                        // setFlags replaces all paint flags, keeping only strike-through and
                        // anti-alias.
                        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        marketPriceView.getPaint().setAntiAlias(true);
                    } else {
                        //原价与售价相同或原价无效时，不显示原价
                        marketPriceRmbView.setVisibility(GONE);
                        marketPriceView.setVisibility(View.GONE);
                    }
                }
                promotionLayout.setVisibility(VISIBLE);
                // All four badges are hidden first, so that only the codes present in this item
                // turn theirs back on. A repeated code just sets the same badge again.
                interestFreeView.setVisibility(GONE);
                couponsView.setVisibility(GONE);
                fullReductionView.setVisibility(GONE);
                giftView.setVisibility(GONE);
                if (item.getPromotionItems() != null && item.getPromotionItems().size() > 0) {
                    for (int i = 0; i < item.getPromotionItems().size(); i++) {
                        SearchProductResultPromotionItem promotionItem = (SearchProductResultPromotionItem) item.getPromotionItems().get(i);
                        switch (promotionItem.getPromotionCode()) {
                            case 1:
                                interestFreeView.setVisibility(VISIBLE);
                                // Only the interest-free badge carries text: the item's
                                // interest-free count formatted into a string resource.
                                interestFreeView.setText(String.format(context.getString(com.vivo.space.search.R.string.space_search_promotion_interest_free), promotionItem.getInterestFreeCount()));
                                break;
                            case 2:
                                couponsView.setVisibility(VISIBLE);
                                break;
                            case 3:
                                fullReductionView.setVisibility(VISIBLE);
                                break;
                            case 4:
                                giftView.setVisibility(VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Comment count and satisfaction are shown only as a pair; if either is empty, both
            // are hidden.
            if (TextUtils.isEmpty(item.getCommentNum()) || TextUtils.isEmpty(item.getCommentSatisfaction())) {
                commentNumView.setVisibility(GONE);
                commentSatisfactionView.setVisibility(GONE);
            } else {
                commentNumView.setVisibility(VISIBLE);
                commentSatisfactionView.setVisibility(VISIBLE);
                commentNumView.setText(String.format(context.getString(com.vivo.space.search.R.string.space_search_product_result_comment_num), item.getCommentNum()));
                commentSatisfactionView.setText(String.format(context.getString(com.vivo.space.search.R.string.space_search_product_result_comment_satisfaction), item.getCommentSatisfaction()));
            }
            // onClick reads the item back from this tag.
            setTag(item);
            setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        SearchProductItem item = (SearchProductItem) view.getTag();
        String url = null;
        // Products in normal status (0) open the shop URL; all others open the product URL.
        if (item.getProductStatus() == 0) { //正常状态
            url = item.getShopUrl();
        } else {
            url = item.getProductUrl();
        }
        // Adds the encoded keyword once. If the URL has no '?', the first '&' becomes '?'.
        // Example: "/product/1" becomes "/product/1&search_kw=phone", then
        // "/product/1?search_kw=phone".
        if (!TextUtils.isEmpty(url) && !url.contains("search_kw=")) {
            url = url + "&search_kw=" + Uri.encode(item.getKeyWord());
            if (!url.contains("?")) {
                url = url.replaceFirst("&", "?");
            }
        }

        ShopNavigatorProvider.get();
        WebActivityLauncher.open(getContext(), url, false, 0);
        ReportHelper reportHelper = ReportHelper.getInstance();
        try {
            ViewGroup parent = (ViewGroup) getParent();
            // The report helper's click report is sent only when the row is not inside a
            // LoadMoreListView. A parent that is not a ViewGroup throws ClassCastException, which
            // is caught here.
            if (parent == null || !(parent instanceof LoadMoreListView)) {
                reportHelper.reportClick(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("keyword", item.getKeyWord());
        reportMap.put("result_id", item.getSkuId());
        reportMap.put("page", String.valueOf(item.getPage()));
        reportMap.put("position", String.valueOf(item.getInnerPosition()));
        reportMap.put("result_type", String.valueOf(item.getType()));
        reportMap.put("tab_name", AppWordManager.getInstance().getTabName());
        reportMap.put("source", AppWordManager.getInstance().getSource());
        // The sort name is added only when it is non-empty; every other field is always sent.
        if(!TextUtils.isEmpty(AppWordManager.getInstance().getSortName())){
            ForumLogger.i("SearchPhoneItemView", "sortName = " + AppWordManager.getInstance().getSortName());
            reportMap.put("sort", AppWordManager.getInstance().getSortName());
        }
        VivoDataReportUtils.reportEvent("032|001|01|077", 1, reportMap);
    }

    @Override
    protected final void onFinishInflate() {
        // The view lookups come before super.onFinishInflate, so the fields are set before the
        // superclass's inflation step runs.
        typeface = FontHelper.FONT_MAIN;
        iconView = (ImageView) findViewById(com.vivo.space.search.R.id.search_phone_icon);
        labelView = (ImageView) findViewById(com.vivo.space.search.R.id.search_phone_label);
        nameView = (TextView) findViewById(com.vivo.space.search.R.id.search_phone_name);
        summaryView = (TextView) findViewById(com.vivo.space.search.R.id.search_phone_summary);
        statusView = (TextView) findViewById(com.vivo.space.search.R.id.tv_status);
        lineView = findViewById(com.vivo.space.search.R.id.line);

        priceView = (TextView) findViewById(com.vivo.space.search.R.id.tv_price);
        TextView priceRmbView = (TextView) findViewById(com.vivo.space.search.R.id.price_rmb);

        marketPriceRmbView = (TextView) findViewById(com.vivo.space.search.R.id.market_price_rmb);
        marketPriceView = (TextView) findViewById(com.vivo.space.search.R.id.tv_market_price);

        promotionLayout = (LinearLayout) findViewById(com.vivo.space.search.R.id.ll_promotion);
        interestFreeView = (TextView) findViewById(com.vivo.space.search.R.id.tv_interest_free);
        couponsView = (ImageView) findViewById(com.vivo.space.search.R.id.tv_coupons);
        fullReductionView = (TextView) findViewById(com.vivo.space.search.R.id.tv_full_reduction);
        giftView = (TextView) findViewById(com.vivo.space.search.R.id.tv_gift);

        commentNumView = (TextView) findViewById(com.vivo.space.search.R.id.tv_comment_num);
        commentSatisfactionView = (TextView) findViewById(com.vivo.space.search.R.id.tv_comment_satisfaction);
        super.onFinishInflate();
    }
}
