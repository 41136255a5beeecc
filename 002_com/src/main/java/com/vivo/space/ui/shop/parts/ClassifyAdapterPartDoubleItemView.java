/*
 * Renders one row of two product cells from a ClassifyAdapterPartDoubleItem. onFinishInflate finds
 * the child views, sets a bundled font on the sale prices, sizes both images from the screen width
 * and strikes through the market prices. bindData then fills the left cell every time and the
 * right cell only when it has a name. Each cell gets its own click listener, built with this view,
 * the item and the ItemCallback passed to bindData.
 */
package com.vivo.space.ui.shop.parts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class ClassifyAdapterPartDoubleItemView extends ItemView {
    private LinearLayout leftContainer;
    private ImageView leftImage;
    private TextView leftNameText;
    private TextView leftBriefText;
    private TextView leftSalePriceText;
    private TextView leftMarketPriceText;

    private LinearLayout rightContainer;
    private ImageView rightImage;
    private TextView rightNameText;
    private TextView rightBriefText;
    private TextView rightSalePriceText;
    private TextView rightMarketPriceText;
    /**
     * Kept from the constructor for asset and string lookups in later callbacks.
     */
    private Context context;

    public ClassifyAdapterPartDoubleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setBackgroundResource(R.drawable.white_blue_pressed_bg);
    }

    public ClassifyAdapterPartDoubleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyAdapterPartDoubleItemView(Context context) {
        this(context, null);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        leftContainer = (LinearLayout) findViewById(R.id.left_container);
        leftImage = (ImageView) findViewById(R.id.item_image);
        leftNameText = (TextView) findViewById(R.id.left_name_text);
        leftBriefText = (TextView) findViewById(R.id.brief_text);
        leftSalePriceText = (TextView) findViewById(R.id.sale_price_text);
        leftMarketPriceText = (TextView) findViewById(R.id.market_price_text);

        rightContainer = (LinearLayout) findViewById(R.id.right_container);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightNameText = (TextView) findViewById(R.id.right_name_text);
        rightBriefText = (TextView) findViewById(R.id.right_brief_text);
        rightSalePriceText = (TextView) findViewById(R.id.right_sale_price_text);
        rightMarketPriceText = (TextView) findViewById(R.id.right_market_price_text);

        // The font is applied only from Lollipop on, and the typeface is loaded from assets again
        // on each inflation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Typeface _avenirHelveticaBoldType = Typeface.createFromAsset(context.getAssets(), "fonts/avenirNextLTPro-Demi.otf");
            leftSalePriceText.setTypeface(_avenirHelveticaBoldType);
            rightSalePriceText.setTypeface(_avenirHelveticaBoldType);
        }

        // Screen-based sizing and paint flags are skipped in the layout editor preview.
        if (!isInEditMode()) {
            // Cell side is the screen width minus 48dp and two 12dp margins, halved; each image is
            // that minus two 22dp. At 3 px per dp on a 1080 px screen: (1080 - 144 - 72) / 2 =
            // 432, and 432 - 132 = 300 px image height.
            int sideDouble = (int) ((ScreenUtils.getInstance().getScreenWidth()
                    - getResources().getDimensionPixelSize(R.dimen.dp48)
                    - 2.0f * getResources()
                    .getDimensionPixelSize(R.dimen.dp12))
                    / ClassifyAdapterPartDoubleItem.ITEM_NUM);
            leftImage.getLayoutParams().height = sideDouble - getResources()
                    .getDimensionPixelSize(R.dimen.dp22) * ClassifyAdapterPartDoubleItem.ITEM_NUM;
            rightImage.getLayoutParams().height = sideDouble - ClassifyAdapterPartDoubleItem.ITEM_NUM
                    * getResources()
                    .getDimensionPixelSize(R.dimen.dp22);
            // Strike-through is added to the paint's existing flags, which are kept.
            leftMarketPriceText.getPaint().setFlags(leftMarketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rightMarketPriceText.getPaint().setFlags(rightMarketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public final void bindData(Item item, int position, boolean isLight, ItemCallback callback) {
        // Other item types leave the view unchanged and skip the base bindData.
        if (item == null || !(item instanceof ClassifyAdapterPartDoubleItem)) return;
        ClassifyAdapterPartDoubleItem part = (ClassifyAdapterPartDoubleItem) item;
        // Only the small image URLs are read here.
        ImageLoader.getInstance().displayImage(part.mLeftImageUrlSmall, leftImage, ImageOptions.GOODS_OPTIONS);
        leftNameText.setText(part.mLeftName);
        leftBriefText.setText(part.mLeftBrief);
        leftSalePriceText.setText(context
                .getString(R.string.shop_goods_amount_text_shell, part.mLeftSalePrice));
        // The market price is hidden when it is "0" or equals the sale price; TextUtils.equals
        // also treats two nulls as equal, so it is hidden when both prices are missing.
        if ("0".equals(part.mLeftMarketPrice)
                || TextUtils.equals(part.mLeftSalePrice, part.mLeftMarketPrice)) {
            leftMarketPriceText.setVisibility(View.GONE);
        } else {
            leftMarketPriceText.setVisibility(View.VISIBLE);
            leftMarketPriceText.setText(context
                    .getString(R.string.shop_goods_amount_text_shell, part.mLeftMarketPrice));
        }
        // The listener is replaced on every bind so it refers to the current item.
        leftContainer.setOnClickListener(new DoubleItemClickListener(this, part, callback));
        if (TextUtils.isEmpty(part.mRightName)) {
            // INVISIBLE keeps the right cell's space in the row, and clearing the listener stops
            // one set by an earlier bind from staying active.
            rightContainer.setVisibility(View.INVISIBLE);
            rightContainer.setOnClickListener(null);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(part.mRightImageUrlSmall, rightImage, ImageOptions.GOODS_OPTIONS);
            rightNameText.setText(part.mRightName);
            rightBriefText.setText(part.mRightBrief);
            rightSalePriceText.setText(context
                    .getString(R.string.shop_goods_amount_text_shell, part.mRightSalePrice));
            if ("0".equals(part.mRightMarketPrice)
                    || TextUtils.equals(part.mRightSalePrice, part.mRightMarketPrice)) {
                rightMarketPriceText.setVisibility(View.GONE);
            } else {
                rightMarketPriceText.setVisibility(View.VISIBLE);
                rightMarketPriceText.setText(context
                        .getString(R.string.shop_goods_amount_text_shell, part.mRightMarketPrice));
            }
            rightContainer.setOnClickListener(new DoubleItemRightClickListener(this, part, callback));
        }
        // The base bind runs after both cells are filled.
        super.bindData(item, position, isLight, callback);
    }

}
