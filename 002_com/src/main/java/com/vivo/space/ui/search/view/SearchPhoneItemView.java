/*
 * Shows one product search result as a list row and opens its page when tapped. bindData rejects
 * anything that is not a SearchProductItem, then fills the name, summary, images, prices, either a
 * status text or promotion badges, and comment figures, and stores the item as the view's tag.
 * onClick reads that tag back, picks a URL by product status, appends the search keyword, opens it
 * and reports the click. The child views are looked up in onFinishInflate, which must run before
 * bindData.
 */
package com.vivo.space.ui.search.view;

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

import com.alibaba.android.arouter.d.c_2;
import com.vivo.space.R;
import com.vivo.space.core.font.TypefaceHolder;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.jsonparser.data.SearchProductItem;
import com.vivo.space.jsonparser.data.SearchProductResultPromotionItem;
import com.vivo.space.jump.JumpHelper;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.ReportFacade;
import com.vivo.space.report.TrackerManager;
import com.vivo.space.ui.search.SearchHintManager;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;

/**
 * 用于搜索主界面
 */
public class SearchPhoneItemView extends ItemView implements View.OnClickListener {

    private ImageView productImage;
    private ImageView labelImage;
    private TextView nameText;
    private TextView summaryText;
    private TextView statusText;
    public TextView salePriceText;
    public TextView marketPriceText;
    public TextView marketPriceSymbol;
    private TextView installmentText;
    private TextView giftText;
    private TextView cashbackText;
    private ImageView couponIcon;
    private LinearLayout promotionLayout;
    private TextView commentNumText;
    private TextView satisfactionText;
    private View divider;
    /**
     * Used for string and dimension lookups while binding.
     */
    protected Context context;
    /**
     * Read from TypefaceHolder at inflation and used for prices only on ROM versions below 11.
     */
    private Typeface priceTypeface;

    public SearchPhoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchPhoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void bindData(BaseItem data, int position, boolean isMore, String to) {
        // Anything other than a SearchProductItem, null included, leaves the row unchanged and
        // without a click listener.
        if (data == null || !(data instanceof SearchProductItem)) {
            return;
        }
        SearchProductItem item = (SearchProductItem) data;
        // The divider is hidden only for the first item of page 1: sortPosition 0 on page 1 hides
        // it, while sortPosition 0 on page 2 shows it.
        if (item.getSortPosition() == 0 && item.getPage() == 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        nameText.setText(item.getSkuName());
        summaryText.setText(item.getSummary());
        ImageLoader.getInstance().loadImage(getContext(), item.getImageUrl(), productImage, MainGlideOption.OPTION.MAIN_OPTIONS_SEARCH_PRODUCT);

        // Visibility is set in both branches, so a row bound again never keeps a label from its
        // earlier item.
        if (!TextUtils.isEmpty(item.getLabelPic())) {
            labelImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), item.getLabelPic(), labelImage, MainGlideOption.OPTION.MAIN_OPTION_SEARCH_PHONE);
        } else {
            labelImage.setVisibility(View.GONE);
        }

        float salePrice = item.getSalePrice();
        // A sale price of zero or less clears the text and leaves the style as it was.
        if (salePrice > 0) {
            try {
                // The text comes from c_2.r; a NumberFormatException thrown here only skips the
                // styling below.
                salePriceText.setText(c_2.r(salePrice));
                // Below ROM version 11 the price typeface is applied; from 11 on, a larger text
                // size from resources is used instead.
                if (com.vivo.space.lib.utils.RomUtils.getRomVersion() < 11) {
                    salePriceText.setTypeface(priceTypeface);
                } else {
                    salePriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                    context.getResources().getDimension(R.dimen.product_sale_price_large_v_rom));
                }
                salePriceText.getPaint().setAntiAlias(true);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            salePriceText.setText("");
        }
        int productStatus = item.getProductStatus();
        // A positive status hides the market price and promotions; 1 shows the sold-out text, 2
        // the next-sale text, and any other positive value leaves the status text as it was.
        if (productStatus > 0) {
            marketPriceSymbol.setVisibility(View.GONE);
            marketPriceText.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
            switch (productStatus) {
                case 1:
                    this.statusText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.vivospace_spectrum_product_sold_out);
                    break;
                case 2:
                    this.statusText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.vivospace_spectrum_product_next_sale);
                    break;
                default:
                    break;
            }
        } else {
            // Status 0 or below hides the status text and shows prices and promotions instead.
            this.statusText.setVisibility(View.GONE);
            if (marketPriceText != null) {
                float marketPrice = item.getMarketPrice();
                // The market price shows only when it is positive and differs from the sale price:
                // sale 1999 with market 2299 shows 2299 struck through, while market 1999 hides
                // it.
                if (marketPrice != salePrice && marketPrice > 0) {
                    marketPriceText.setVisibility(View.VISIBLE);
                    marketPriceSymbol.setVisibility(View.VISIBLE);
                    if (com.vivo.space.lib.utils.RomUtils.getRomVersion() < 11) {
                        marketPriceText.setTypeface(priceTypeface);
                    } else {
                        marketPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                        context.getResources().getDimension(R.dimen.product_market_price_large_v_rom));
                    }
                    marketPriceText.setText(c_2.r(marketPrice));
                    // setFlags replaces all paint flags, leaving only strike-through and
                    // anti-alias.
                    marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    marketPriceText.getPaint().setAntiAlias(true);
                } else {
                    marketPriceSymbol.setVisibility(View.GONE);
                    marketPriceText.setVisibility(View.GONE);
                }
            }
            // All four badges are reset before the loop, so only promotions present in this item
            // end up visible.
            promotionLayout.setVisibility(View.VISIBLE);
            //默认隐藏，再根据数据是否存在显示
            installmentText.setVisibility(View.GONE);
            couponIcon.setVisibility(View.GONE);
            giftText.setVisibility(View.GONE);
            cashbackText.setVisibility(View.GONE);
            //设置促销商品数据
            if (item.getPromotionItems() != null && item.getPromotionItems().size() > 0) {
                // Each promotion turns on one badge by its code; code 1 also writes the
                // interest-free count into the installment text, a repeated code just shows the
                // same badge again, and unknown codes are skipped.
                for (int i = 0; i < item.getPromotionItems().size(); i++) {
                    SearchProductResultPromotionItem resultPromotionItem = (SearchProductResultPromotionItem) item.getPromotionItems().get(i);
                    int code = resultPromotionItem.getPromotionCode();
                    switch (code) {
                        case 1:
                            installmentText.setVisibility(View.VISIBLE);
                            installmentText.setText(String.format(context.getString(R.string.vivospace_spectrum_product_stage_string), resultPromotionItem.getInterestFreeCount()));
                            break;
                        case 2:
                            couponIcon.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            giftText.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            cashbackText.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Comment count and satisfaction show only when both are non-empty; if either is missing,
        // both are hidden.
        if (!TextUtils.isEmpty(item.getCommentNum()) && !TextUtils.isEmpty(item.getCommentSatisfaction())) {
            commentNumText.setVisibility(View.VISIBLE);
            satisfactionText.setVisibility(View.VISIBLE);
            commentNumText.setText(String.format(context.getString(R.string.vivospace_spectrum_product_number_string), item.getCommentNum()));
            satisfactionText.setText(String.format(context.getString(R.string.vivospace_spectrum_product_satisfaction_string), item.getCommentSatisfaction()));
        } else {
            commentNumText.setVisibility(View.GONE);
            satisfactionText.setVisibility(View.GONE);
        }

        // The tag carries the item to onClick, which runs with this view as v.
        setTag(item);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SearchProductItem item = (SearchProductItem) v.getTag();
        String url;
        // Status 0 opens the shop URL; any other status opens the product URL.
        if (item.getProductStatus() == 0) {
            url = item.getShopUrl();
        } else {
            url = item.getProductUrl();
        }
        // The keyword is appended once, Uri-encoded: "/p?id=1" with keyword "x9" becomes
        // "/p?id=1&search_kw=x9", and "/p" first becomes "/p&search_kw=x9", then
        // "/p?search_kw=x9". An empty URL is passed on unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("search_kw=")) {
            String info = new StringBuilder().append("&").append("search_kw=")
                    .append(Uri.encode(item.getKeyWord())).toString();
            url = url + info;
            // 没有查询参数时，第一个 & 换成 ?
            if (!url.contains("?")) {
                url = url.replaceFirst("&", "?");
            }
        }

        JumpHelper.openUrl(getContext(),  url, false);
        TrackerManager tracker = TrackerManager.getInstance();
        try {
            // The item-click report is sent only when the parent is missing or is not a
            // LoadMoreListView; any exception here is printed and the trace below still runs.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null || !(parent instanceof LoadMoreListView)) {
                tracker.reportItemClick(null, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The trace event carries keyword, sku id, page, position, result type, tab name and
        // source, plus the sort name only when it is non-empty.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("keyword", item.getKeyWord());
        map.put("result_id", item.getSkuId());
        map.put("page", String.valueOf(item.getPage()));
        map.put("position", String.valueOf(item.getInnerPosition()));
        map.put("result_type", String.valueOf(item.getType()));
        map.put("tab_name", SearchHintManager.getInstance().getTabName());
        map.put("source", SearchHintManager.getInstance().getSource());
        if (!TextUtils.isEmpty(SearchHintManager.getInstance().getSortName())) {
            com.vivo.space.lib.utils.LogUtils.debug("SearchPhoneItemView", "sortName = " + SearchHintManager.getInstance().getSortName());
            map.put("sort", SearchHintManager.getInstance().getSortName());
        }
        ReportFacade.onTraceImmediateEvent("032|001|01|077", 1, map);
    }


    @Override
    protected void onFinishInflate() {
        // Children are looked up before super.onFinishInflate runs.
        priceTypeface = TypefaceHolder.priceTypeface;
        productImage = (ImageView) findViewById(R.id.product_image);
        labelImage = (ImageView) findViewById(R.id.image_label);
        nameText = (TextView) findViewById(R.id.product_name);
        summaryText = (TextView) findViewById(R.id.product_subtitle);
        statusText = (TextView) findViewById(R.id.product_status);
        divider = findViewById(R.id.line);
        //价格和促销
        salePriceText = (TextView) findViewById(R.id.sale_price);
        TextView priceSymbolText = (TextView) findViewById(2131298139);
        //市场价
        marketPriceSymbol = (TextView) findViewById(R.id.market_price_symbol);
        marketPriceText = (TextView) findViewById(R.id.market_price);
        //促销
        promotionLayout = (LinearLayout) findViewById(R.id.promotion_layout);
        //分期
        installmentText = (TextView) findViewById(R.id.installment_text);
        //优惠券
        couponIcon = (ImageView) findViewById(R.id.coupon_icon);
        //赠品
        giftText = (TextView) findViewById(R.id.gift_text);
        //返现
        cashbackText = (TextView) findViewById(R.id.cashback_text);
        //商品评论数
        commentNumText = (TextView) findViewById(R.id.comment_num);
        //商品满意度
        satisfactionText = (TextView) findViewById(R.id.product_satisfaction);

        super.onFinishInflate();
    }
}
