/*
 * Binds a ProductItem into a product card that has two modes: with an empty product name only
 * tagImage shows the item's image, otherwise the cover, title, subtitle, current price and an
 * optional struck-through original price are filled in. onFinishInflate must run before bindData,
 * because it finds every child view and makes this view the click listener of tagImage and
 * clickContainer. bindData keeps the item in productData, and onClick later reads it to pick a
 * jump target and to report the click. Two corner radii are shared by all instances and read once
 * when the class loads.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media.R;

import com.vivo.space.jsonparser.data.ProductItem;
import com.vivo.space.lib.base.BaseApplication;
import imageloader.ImageLoader;
import com.vivo.space.tracker.TrackerManager;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.Objects;

public class NewProductRightItemView extends ItemView implements View.OnClickListener{

    /**
     * Shared by every instance and set in the static block from the application's resources, so
     * building a card background needs no per-instance lookup.
     */
    private static int cornerRadiusSmall;
    private static int cornerRadiusLarge;
    /**
     * Last item passed to bindData, possibly null; onClick reads its link, product id and floor
     * type.
     */
    ProductItem productData;
    private Context context;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView priceTagView;
    private TextView originalPriceView;

    private ImageView coverImage;
    private RelativeLayout clickContainer;

    private ImageView tagImage;
    private View backgroundView;
    /**
     * Number typeface taken in onFinishInflate; bindData applies it to the two prices only on ROM
     * versions below 11.
     */
    private Typeface priceTypeface;
    /**
     * Tracker singleton that onClick uses to report clicks on the newProduct and crossProduct
     * floors.
     */
    TrackerManager productActionHelper = TrackerManager.getInstance();

    public NewProductRightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public NewProductRightItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    /**
     * Null data only updates productData and leaves every view as it was. The view can be rebound,
     * so each branch sets the visibility of tagImage, clickContainer and coverImage again instead
     * of relying on what an earlier bind left.
     */
    public void bindData(ProductItem data) {
        productData = data;
        if (productData != null) {
            // An empty product name selects image-only mode: only tagImage is shown, rounded with
            // the same dimension that is used for the cover.
            if (TextUtils.isEmpty(productData.getProductName())) {
                tagImage.setVisibility(View.VISIBLE);
                clickContainer.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);

                // theme type 1 is the dark style
                if (productData.getThemeType() == 1) {
                    ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), tagImage, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK_DARK, context.getResources().getDimensionPixelOffset(2131166048));
                } else {
                    ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), tagImage, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK, context.getResources().getDimensionPixelOffset(2131166048));
                }
            } else {
                // Below ROM 11 the prices get the number typeface; from 11 on they keep their
                // typeface and take their text sizes from dimension resources instead.
                if (com.vivo.space.lib.utils.SystemUtils.getRomVersion() < 11.0f) {
                    priceView.setTypeface(priceTypeface);
                    originalPriceView.setTypeface(priceTypeface);
                } else {
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131165657));
                    originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131165631));
                }

                tagImage.setVisibility(View.GONE);
                clickContainer.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                // backgroundView may be absent from the layout; then only this view's own
                // background is styled, in the else branch further down.
                if (backgroundView != null) {
                    // Dark theme: backgroundView gets a fixed resource, and this view gets the
                    // item color with position-dependent corners, or a fixed color resource when
                    // the item has no color.
                    if (productData.getThemeType() == 1) {
                        backgroundView.setBackgroundResource(2131231068);
                        if (!TextUtils.isEmpty(productData.getBackgroundColor())) {
                            // Even and odd positions pass the small and large radii in opposite
                            // order: position 4 gives small, large, large, small, and position 5
                            // gives large, small, small, large.
                            if (productData.getPosition() % 2 == 0) {
                                setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createCornerDrawable(productData.getBackgroundColor(), cornerRadiusSmall, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall));
                            } else {
                                setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createCornerDrawable(productData.getBackgroundColor(), cornerRadiusLarge, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusLarge));
                            }
                        } else {
                            setBackgroundColor(context.getResources().getColor(2131099791));
                        }
                        ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), coverImage, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING,
                                context.getResources().getDimensionPixelOffset(2131166048));
                    } else {
                        if (productData.getBackgroundColor() != null && productData.getBackgroundColor().toLowerCase().equals("")) {
                            backgroundView.setBackgroundResource(2131231069);
                        } else {
                            // Non-dark theme: a non-empty item color is drawn on backgroundView,
                            // and otherwise backgroundView falls back to a fixed resource.
                            if (!TextUtils.isEmpty(productData.getBackgroundColor())) {
                                backgroundView.setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createColorDrawable(productData.getBackgroundColor()));
                            } else {
                                backgroundView.setBackgroundResource(2131231069);
                            }
                        }
                        setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createColorDrawable(""));
                        ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), coverImage, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING,
                                context.getResources().getDimensionPixelOffset(2131166048));
                    }
                } else {
                    // Without backgroundView the item color goes straight onto this view, using
                    // the same even/odd ordering of the radii as the dark theme.
                    if (!TextUtils.isEmpty(productData.getBackgroundColor())) {
                        if (productData.getPosition() % 2 == 0) {
                            setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createCornerDrawable(productData.getBackgroundColor(), cornerRadiusSmall, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall));
                        } else {
                            setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createCornerDrawable(productData.getBackgroundColor(), cornerRadiusLarge, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusLarge));
                        }
                    } else {
                        setBackground(com.vivo.space.core.utils.drawable.DrawableUtils.createColorDrawable(""));
                    }
                }

                titleView.setText(productData.getTitle());
                // The title is set bold again on every bind.
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                subtitleView.setText(productData.getSubtitle());
                // A numeric price is passed through c_2.r before it is shown. Text that is not a
                // number, such as "Free", throws NumberFormatException and is shown as given.
                if (!TextUtils.isEmpty(productData.getPrice())) {
                    try {
                        priceView.setText(com.alibaba.android.arouter.d.c_2.r(Float.parseFloat(productData.getPrice())));
                    } catch (NumberFormatException nfe) {
                        priceView.setText(productData.getPrice());
                    }
                } else {
                    priceView.setText("");
                }
                // The original price and its tag appear only when both prices parse and the price
                // is lower. A price of 1999 with an original of 2499 shows 2499 struck through,
                // while 2499 against 2499 hides both.
                if (!TextUtils.isEmpty(productData.getOriginalPrice())) {
                    try {
                        if (Float.parseFloat(productData.getPrice()) >= Float.parseFloat(productData.getOriginalPrice())) {
                            originalPriceView.setVisibility(View.GONE);
                            priceTagView.setVisibility(View.GONE);
                        } else {
                            originalPriceView.setVisibility(View.VISIBLE);
                            priceTagView.setVisibility(View.VISIBLE);
                            originalPriceView.setText(com.alibaba.android.arouter.d.c_2.r(Float.parseFloat(productData.getOriginalPrice())));
                            // setFlags replaces every paint flag, so anti-aliasing is put in the
                            // same mask as the strike-through to keep it on.
                            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            originalPriceView.getPaint().setAntiAlias(true);
                            priceView.getPaint().setAntiAlias(true);
                        }
                    } catch (NumberFormatException nfe) {
                        originalPriceView.setVisibility(View.GONE);
                        priceTagView.setVisibility(View.GONE);
                    }
                } else {
                    originalPriceView.setVisibility(View.GONE);
                    priceTagView.setVisibility(View.GONE);
                }
                // The cover is loaded again with an option chosen by the theme. This request comes
                // after any load that the background branches above made into the same view.
                if (productData.getThemeType() == 1) {
                    ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), coverImage, MainGlideOption.OPTION.MAIN_OPTIONS_FIVE_DARK, context.getResources().getDimensionPixelOffset(2131166048));
                } else {
                    ImageLoader.getInstance().loadRoundedImage(context, productData.getImageUrl(), coverImage, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING, context.getResources().getDimensionPixelOffset(2131166048));
                }
            }
        }
    }

    /**
     * tagImage and clickContainer both register this listener in onFinishInflate, and their ids
     * are the two cases; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297909:
            case 2131298643:
                // The raw link is passed through c_2.B0 together with the context before the jump.
                String link = productData.getLink();
                String jumpLink = com.alibaba.android.arouter.d.c_2.B0(context, link);
                // A positive product id selects the jump that carries the id; zero or a negative
                // id jumps by the link alone.
                if (productData.getProductId() > 0) {
                    com.vivo.space.jump.JumpUtils.jumpWithProductId(getContext(), jumpLink, productData.getProductId());
                } else {
                    com.vivo.space.jump.JumpUtils.jumpByLink(getContext(), jumpLink, false);
                }

                // Only the newProduct and crossProduct floor types are reported; any other floor
                // type, null included, reports nothing.
                if (productData != null) {
                    String floorType = productData.getFloorType();
                    if (TextUtils.equals(floorType, "newProduct")) {
                        productActionHelper.reportNewProductClick(productData);
                    } else if (TextUtils.equals(floorType, "crossProduct")) {
                        productActionHelper.reportCrossProductClick(productData);
                    }
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        // Finds the children once, after inflation; bindData and onClick rely on these fields
        // being set.
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(2131298898);
        priceView = (TextView) findViewById(2131298136);
        priceTagView = (TextView) findViewById(2131298153);
        originalPriceView = (TextView) findViewById(2131298152);

        coverImage = (ImageView) findViewById(2131298641);
        clickContainer = (RelativeLayout) findViewById(2131298643);
        // Listeners are set here, so both click targets already route to onClick before any data
        // is bound.
        clickContainer.setOnClickListener(this);

        tagImage = (ImageView) findViewById(2131297909);
        backgroundView = (View) findViewById(2131297453);
        priceTypeface = com.vivo.space.core.font.TypefaceHolder.numberTypeface;
        tagImage.setOnClickListener(this);

        // Clears any background set in the layout, so that bindData alone decides this view's
        // background.
        setBackgroundResource(0);
    }

    static {
        // Runs once when the class loads. requireNonNull throws if the AppHelper instance is null,
        // which stops class initialisation. The radii are then read from the application's
        // resources rather than from a view's context.
        Objects.requireNonNull(com.vivo.space.core.utils.app.AppHelper.getInstance());
        Resources resources = BaseApplication.getInstance().getResources();
        cornerRadiusSmall = resources.getDimensionPixelSize(2131165670);
        // The large radius uses the same dimension that rounds the loaded images.
        cornerRadiusLarge = resources.getDimensionPixelSize(2131166048);
    }
}
