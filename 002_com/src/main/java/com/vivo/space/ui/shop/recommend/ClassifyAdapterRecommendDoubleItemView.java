/*
 * Renders one row of two product cards from a ClassifyAdapterRecommendDoubleItem. onFinishInflate
 * looks up the child views once, applies a price font, sizes both image areas from the screen
 * width and strikes through market prices. bindData then fills each side from the item's fields,
 * loads the small image URLs through ImageLoader and attaches a click listener to each side. The
 * left card is always filled, and the right card is hidden when its name is empty. Labels map to
 * one of four icons through setLabelIcon.
 */
package com.vivo.space.ui.shop.recommend;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class ClassifyAdapterRecommendDoubleItemView extends ItemView {

    private ImageView leftImageView;
    private ImageView rightImageView;
    private ImageView leftLabelView;
    private ImageView rightLabelView;
    private TextView leftNameView;
    private TextView rightNameView;
    private TextView rightPriceView;
    private TextView leftPriceView;
    private TextView leftMarketPriceView;
    private TextView rightMarketPriceView;
    private LinearLayout leftRoot;
    private LinearLayout rightRoot;
    private TextView leftBriefView;
    private TextView rightBriefView;
    private RelativeLayout leftImageArea;
    private RelativeLayout rightImageArea;
    /**
     * Kept from the constructor; bindData uses it to format price strings, and onFinishInflate
     * uses it to load the font asset.
     */
    private Context context;

    public ClassifyAdapterRecommendDoubleItemView(Context context, AttributeSet attrs,
                                                  int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setBackgroundResource(R.color.white);
    }

    public ClassifyAdapterRecommendDoubleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyAdapterRecommendDoubleItemView(Context context) {
        this(context, null);
    }

    /**
     * The child views can only be found after inflation, so every field is set here, before any
     * bindData call; bindData uses them without null checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftRoot = findViewById(R.id.item_left_root);
        leftImageArea = findViewById(R.id.goods_item_left_image_area_root);
        leftLabelView = findViewById(R.id.goods_item_left_image_label);
        leftImageView = findViewById(R.id.goods_item_left_image);
        leftNameView = findViewById(R.id.goods_item_left_name);
        leftBriefView = findViewById(R.id.goods_item_left_brief);
        leftPriceView = findViewById(R.id.goods_item_left_price);
        leftMarketPriceView = findViewById(R.id.goods_item_left_market_price);

        rightImageArea = findViewById(R.id.goods_item_right_image_area_root);
        rightLabelView = findViewById(R.id.goods_item_right_image_label);
        rightRoot = findViewById(R.id.item_right_root);
        rightImageView = findViewById(R.id.goods_item_right_image);
        rightNameView = findViewById(R.id.goods_item_right_name);
        rightBriefView = findViewById(R.id.goods_item_right_brief);
        rightPriceView = findViewById(R.id.goods_item_right_price);
        rightMarketPriceView = findViewById(R.id.goods_item_right_market_price);

        // The custom font is applied only on API 21 and above, and only to the two sale-price
        // views. Below API 21 they keep their default typeface, and a new Typeface is created from
        // the asset on each inflate.
        if (Build.VERSION.SDK_INT >= 21) {
            AssetManager mgr = context.getAssets();//得到AssetManager
            Typeface tf = Typeface.createFromAsset(mgr, "fonts/avenirNextLTPro-Demi.otf");//根据路径得到Typeface
            leftPriceView.setTypeface(tf);
            rightPriceView.setTypeface(tf);
        }
        // Skipped when the view is drawn in an editor preview, so the screen-size lookup and
        // layout-param changes run only on a device.
        if (!isInEditMode()) {
            Resources resources = getResources();
            // The usable width is the screen width minus the main padding and two horizontal gaps,
            // split over ITEM_NUM columns and truncated to int. For example, 1080 - 48 - 2*24 =
            // 984, which gives 492 px per column.
            int itemWidth = (int) ((ScreenUtils.getInstance().getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space_lib_main_padding) -
                    2.0F * resources.getDimensionPixelSize(R.dimen.recommend_goods_horizontal_interval)) / ClassifyAdapterRecommendDoubleItem.ITEM_NUM);
            // Only the height is changed, and both image areas get the same value.
            ViewGroup.LayoutParams lp = leftImageArea.getLayoutParams();
            lp.height = itemWidth;
            lp = rightImageArea.getLayoutParams();
            lp.height = itemWidth;
            // Strike-through is added to the flags already set on
            // these paints.
            leftMarketPriceView.getPaint().setFlags(leftMarketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rightMarketPriceView.getPaint().setFlags(rightMarketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public final void bindData(Item t, int pos, boolean isLoadMore,
                               ItemCallback itemCallback) {
        // A null item or any other item type leaves the views as they were and skips
        // super.bindData.
        if (t != null && t instanceof ClassifyAdapterRecommendDoubleItem) {
            final ClassifyAdapterRecommendDoubleItem item = (ClassifyAdapterRecommendDoubleItem) t;
            // The card loads the small image URL; the big URL is not read here.
            ImageLoader.getInstance().displayImage(item.mLeftImageUrlSmall, leftImageView, ImageOptions.GOODS_OPTIONS);
            leftNameView.setText(item.mLeftName);
            leftBriefView.setText(item.mLeftBrief);
            leftPriceView.setText(context.getString(R.string.space_lib_format_price, item.mLeftSalePrice));
            // The market price is shown, struck through, only when it is not "0" and differs from
            // the sale price. For example, sale "1999" with market "2299" shows both prices, while
            // market "1999" hides the market price.
            if (!"0".equals(item.mLeftMarketPrice) && !TextUtils.equals(item.mLeftSalePrice,item.mLeftMarketPrice) ) {
                leftMarketPriceView.setVisibility(View.VISIBLE);
                leftMarketPriceView.setText(context.getString(R.string.space_lib_format_price, item.mLeftMarketPrice));
            } else {
                leftMarketPriceView.setVisibility(View.GONE);
            }
            // A label of 0 or less hides the icon. A positive value outside 1 to 4 is set VISIBLE
            // here and then hidden again inside setLabelIcon.
            if (item.mLeftLabel > 0) {
                leftLabelView.setVisibility(View.VISIBLE);
                setLabelIcon(leftLabelView, item.mLeftLabel);
            } else {
                leftLabelView.setVisibility(View.GONE);
            }

            // A new listener is created on each bind so that it refers to the item just bound.
            leftRoot.setOnClickListener(new LeftItemClickListener(this, item,
                    itemCallback));

            // An empty or null right name means the row has only one product.
            if (TextUtils.isEmpty(item.mRightName)) {
                // INVISIBLE keeps the card's space, so the left card keeps its column width.
                // Clearing the listener stops a listener from an earlier bind from firing.
                rightRoot.setVisibility(View.INVISIBLE);
                rightRoot.setOnClickListener(null);
            } else {
                rightRoot.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.mRightImageUrlSmall, rightImageView, ImageOptions.GOODS_OPTIONS);
                rightNameView.setText(item.mRightName);
                rightBriefView.setText(item.mRightBrief);
                rightPriceView.setText(context.getString(R.string.space_lib_format_price, item.mRightSalePrice));
                if (!"0".equals(item.mRightMarketPrice) && !TextUtils.equals(item.mRightSalePrice,item.mRightMarketPrice)) {
                    rightMarketPriceView.setVisibility(View.VISIBLE);
                    rightMarketPriceView.setText(context.getString(R.string.space_lib_format_price, item.mRightMarketPrice));
                } else {
                    rightMarketPriceView.setVisibility(View.GONE);
                }
                if (item.mRightLabel > 0) {
                    rightLabelView.setVisibility(View.VISIBLE);
                    setLabelIcon(rightLabelView, item.mRightLabel);
                } else {
                    rightLabelView.setVisibility(View.GONE);
                }

                rightRoot.setOnClickListener(new RightItemClickListener(this,
                        item, itemCallback));
            }
            super.bindData(t, pos, isLoadMore, itemCallback);
        }
    }

    /**
     * Maps label codes 1 to 4 to their drawables; any other code hides the view rather than
     * leaving an earlier icon showing.
     */
    private static void setLabelIcon(ImageView view, int labelId) {
        if (labelId == 1) {
            view.setImageResource(R.drawable.vivospace_shop_goods_label1);
        } else if (labelId == 2) {
            view.setImageResource(R.drawable.vivospace_shop_goods_label2);
        } else if (labelId == 3) {
            view.setImageResource(R.drawable.vivospace_shop_goods_label3);
        } else if (labelId == 4) {
            view.setImageResource(R.drawable.vivospace_shop_goods_label4);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
