/*
 * Renders one product card in one of two forms chosen by bindData. When the product's vpick text
 * is empty, only a single vpick image is shown. Otherwise the card shows title, subtitle, price,
 * an optional struck original price, a product image, a tag badge, and a background picked from
 * the style type, index parity and whether a background view exists. onFinishInflate must run
 * before bindData, because it looks up every child and registers the click handler. Clicks on the
 * vpick image or the content area open the product's jump URL and report the click by product
 * type.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media.R;

import com.vivo.space.core.font.FontCache;
import com.vivo.space.core.utils.display.DisplayHelper;
import com.vivo.space.core.utils.drawable.DrawableUtils;
import com.vivo.space.helper.JumpHelper;
import com.vivo.space.jsonparser.data.ProductData;
import com.vivo.space.lib.base.BaseApplication;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.tracker.TrackerManager;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

public class NewProductBottomItemView extends ItemView implements View.OnClickListener {
    private TextView originalPriceView;
    private TextView priceView;
    private ImageView imageView;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private ImageView vpickImageView;
    private TextView strikeLabelView;
    private TextView subtitleView;
    private ImageView tagImageView;
    private Context context;
    ProductData productData;
    TrackerManager reporter = TrackerManager.getInstance();
    private static int cornerRadiusLarge;
    private static int cornerRadiusSmall;
    private Typeface typeface;
    private View backgroundView;

    static {
        DisplayHelper.getInstance();
        Resources resources = BaseApplication.getApplication().getResources();
        cornerRadiusLarge = resources.getDimensionPixelSize(2131165670);
        cornerRadiusSmall = resources.getDimensionPixelSize(2131166048);
    }

    public NewProductBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NewProductBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindData(ProductData productData) {
        // A null product only clears the field; every view keeps its previous content.
        this.productData = productData;

        if (productData != null) {
            // An empty vpick text selects the image-only form: content and product image are
            // hidden, and the early return leaves title, price and tag as an earlier bind left
            // them. Style type 1 picks the dark image option.
            if (TextUtils.isEmpty(productData.getVpickText())) {
                this.vpickImageView.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                this.imageView.setVisibility(View.GONE);
                if (productData.getStyleType() == 1) {
                    ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.vpickImageView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK_DARK, this.context.getResources().getDimensionPixelOffset(2131166048));
                } else {
                    ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.vpickImageView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK, this.context.getResources().getDimensionPixelOffset(2131166048));
                }
                return;
            }

            // When DeviceUtils.getSystemVersion() is below 11, the price fields get the price
            // typeface captured in onFinishInflate; otherwise their sizes come from dimension
            // resources instead.
            if (DeviceUtils.getSystemVersion() < 11.0F) {
                this.priceView.setTypeface(this.typeface);
                this.originalPriceView.setTypeface(this.typeface);
            } else {
                this.priceView.setTextSize(0, this.context.getResources().getDimension(2131165657));
                this.originalPriceView.setTextSize(0, this.context.getResources().getDimension(2131165631));
            }

            this.vpickImageView.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            this.imageView.setVisibility(View.VISIBLE);

            // When the layout has no background view, the branch below sets the card's own
            // background directly.
            if (this.backgroundView != null) {
                if (productData.getStyleType() == 1) {
                    this.backgroundView.setBackgroundResource(2131231068);
                    if (!TextUtils.isEmpty(productData.getBackgroundUrl())) {
                        // Even and odd indices get mirrored radius sets: index 4 passes large,
                        // small, small, large, while index 5 passes small, large, large, small, so
                        // consecutive indices get the opposite pattern.
                        if (productData.getIndex() % 2 == 0) {
                            setBackground(DrawableUtils.createRoundedBackground(productData.getBackgroundUrl(), cornerRadiusLarge, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusLarge));
                        } else {
                            setBackground(DrawableUtils.createRoundedBackground(productData.getBackgroundUrl(), cornerRadiusSmall, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall));
                        }
                    } else {
                        // Without a background URL, style 1 falls back to a plain color on the
                        // card itself.
                        setBackgroundColor(this.context.getResources().getColor(2131099791));
                    }

                    ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING, this.context.getResources().getDimensionPixelOffset(2131166048));
                } else {
                    if ((productData.getBackgroundUrl() != null) && (productData.getBackgroundUrl().toLowerCase().equals(""))) {
                        this.backgroundView.setBackgroundResource(2131231069);
                    } else if (!TextUtils.isEmpty(productData.getBackgroundUrl())) {
                        // For other styles, a background URL is drawn on the inner background view
                        // rather than on the card.
                        this.backgroundView.setBackground(DrawableUtils.createBackground(productData.getBackgroundUrl()));
                    } else {
                        this.backgroundView.setBackgroundResource(2131231069);
                    }

                    setBackground(DrawableUtils.createBackground(""));
                    ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING, this.context.getResources().getDimensionPixelOffset(2131166048));
                }
            } else {
                if (!TextUtils.isEmpty(productData.getBackgroundUrl())) {
                    if (productData.getIndex() % 2 == 0) {
                        setBackground(DrawableUtils.createRoundedBackground(productData.getBackgroundUrl(), cornerRadiusLarge, cornerRadiusSmall, cornerRadiusSmall, cornerRadiusLarge));
                    } else {
                        setBackground(DrawableUtils.createRoundedBackground(productData.getBackgroundUrl(), cornerRadiusSmall, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall));
                    }
                } else {
                    setBackground(DrawableUtils.createBackground(""));
                }
            }
            titleView.setText(this.productData.getTitle());
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            subtitleView.setText(this.productData.getSubtitle());
            // Numeric prices are parsed and passed through c_2.r for display, so "1999" is
            // formatted from 1999.0. Text that fails to parse, such as "TBD", is shown as given,
            // and an empty price blanks the field.
            if (!TextUtils.isEmpty(this.productData.getPrice())) {
                try {
                    this.priceView.setText(com.alibaba.android.arouter.d.c_2.r(Float.parseFloat(this.productData.getPrice())));
                } catch (NumberFormatException e) {
                    this.priceView.setText(this.productData.getPrice());
                }
            } else {
                this.priceView.setText("");
            }

            if (!TextUtils.isEmpty(this.productData.getOriginalPrice())) {
                try {
                    // The original price and strike label appear only when the current price is
                    // lower: 1999 against 2499 shows both, while 2499 against 2499 hides them. If
                    // either text fails to parse as a number, both stay hidden.
                    if (Float.parseFloat(this.productData.getPrice()) >= Float.parseFloat(this.productData.getOriginalPrice())) {
                        this.originalPriceView.setVisibility(View.GONE);
                        this.strikeLabelView.setVisibility(View.GONE);
                    } else {
                        this.originalPriceView.setVisibility(View.VISIBLE);
                        this.strikeLabelView.setVisibility(View.VISIBLE);

                        this.originalPriceView.setText(com.alibaba.android.arouter.d.c_2.r(Float.parseFloat(this.productData.getOriginalPrice())));

                        // setFlags replaces the whole paint flag set, so anti-aliasing is switched
                        // on again just after it.
                        this.originalPriceView.getPaint().setFlags(17);
                        this.originalPriceView.getPaint().setAntiAlias(true);
                        this.priceView.getPaint().setAntiAlias(true);
                    }
                } catch (NumberFormatException e) {
                    this.originalPriceView.setVisibility(View.GONE);
                    this.strikeLabelView.setVisibility(View.GONE);
                }
            } else {
                this.originalPriceView.setVisibility(View.GONE);
                this.strikeLabelView.setVisibility(View.GONE);
            }

            // Style type 1 uses the dark image option for the product picture; every other style
            // uses the transparent option.
            if (productData.getStyleType() == 1) {
                ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_FIVE_DARK, this.context.getResources().getDimensionPixelOffset(2131166048));
            } else {
                ImageLoader.getInstance().loadImage(this.context, this.productData.getImageUrl(), this.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_TOUMING, this.context.getResources().getDimensionPixelOffset(2131166048));
            }

            // The tag badge is shown only when a tag URL exists.
            if (TextUtils.isEmpty(productData.getTagUrl())) {
                this.tagImageView.setVisibility(View.GONE);
            } else {
                this.tagImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.context, productData.getTagUrl(), this.tagImageView, MainGlideOption.OPTION.MAIN_OPTION_SEARCH_PHONE);
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        // Only the two views registered in onFinishInflate lead here; the jump URL is first passed
        // through c_2.B0 with this context.
        if ((id == 2131297909) || (id == 2131298643)) {
            String url = this.productData.getJumpUrl();

            String str = com.alibaba.android.arouter.d.c_2.B0(this.context, url);
            // A positive jump type goes to JumpHelper.jumpWithType; zero or below uses the plain
            // jump.
            if (this.productData.getJumpType() > 0) {
                JumpHelper.jumpWithType(getContext(), str, this.productData.getJumpType());
            } else {
                JumpHelper.jump(getContext(), str, false);
            }

            if (this.productData != null) {
                String type = this.productData.getProductType();
                // Only the newProduct and crossProduct types are reported; any other type
                // navigates without a report.
                if (TextUtils.equals(type, "newProduct")) {
                    this.reporter.reportNewProductClick(this.productData);
                } else if (TextUtils.equals(type, "crossProduct")) {
                    this.reporter.reportCrossProductClick(this.productData);
                }
            }
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = ((TextView) findViewById(R.id.title));
        this.subtitleView = ((TextView) findViewById(2131298898));
        this.priceView = ((TextView) findViewById(2131298136));
        this.strikeLabelView = ((TextView) findViewById(2131298153));
        this.originalPriceView = ((TextView) findViewById(2131298152));
        this.imageView = ((ImageView) findViewById(2131298641));
        this.contentLayout = ((RelativeLayout) findViewById(2131298643));
        this.tagImageView = ((ImageView) findViewById(2131297514));
        // This view handles clicks for both the content area and the vpick image, and onClick
        // tells them apart by id.
        this.contentLayout.setOnClickListener(this);
        this.vpickImageView = ((ImageView) findViewById(2131297909));
        this.backgroundView = findViewById(2131297453);
        // The price typeface is captured here and applied in bindData only on older system
        // versions.
        this.typeface = FontCache.priceTypeface;
        this.vpickImageView.setOnClickListener(this);
        // The card starts without a background; bindData sets one whenever it shows the full form.
        setBackgroundResource(0);
    }
}
