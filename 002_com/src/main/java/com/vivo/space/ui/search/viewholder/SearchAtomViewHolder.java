/*
 * Binds one product card in the search results: name, coupon promotion, a two-part price tag, and
 * a row of selectable option chips built from the product's item list. onBindData parses the card
 * colour into backgroundColor. That colour then drives the price tag backgrounds through
 * createBackground and the label text colour through applyContrastTextColor. The chip row is
 * rebuilt only when a different model arrives, and that rebuild records the first chip's value4 in
 * skuId. A tap on the content area later reads skuId to rewrite the skuId query pair in the URL it
 * opens. ViewHolderCreator inflates the card layout and hands every holder the same
 * SearchCallback.
 */
package com.vivo.space.ui.search.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.common.PageJumpHelper;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.drawable.gradient.GradientDrawableBuilder;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReportHelper;
import com.vivo.space.ui.AtomProductModel;
import com.vivo.space.ui.search.SearchAllTab;
import com.vivo.space.forum.viewmodel.SearchCallback;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.HashMap;

import outline.common.string.util.StringOutline;

public class SearchAtomViewHolder extends SearchBaseSmartRecyclerViewBaseViewHolder {
    private final ImageView productImage;
    private final TextView nameView;
    private final TextView subtitleView;
    private final TextView promotionView;
    private final TextView priceView;
    private final TextView priceLabel;
    final LinearLayout itemContainer;
    private final RelativeLayout contentLayout;
    private final Resources resources;
    /**
     * Pixel sizes read once from dimension resources. The large radius rounds one side of each
     * price tag piece, and the small one rounds all four corners of each option chip.
     */
    private final int cornerRadiusLarge;
    private final int cornerRadiusSmall;
    private final LayoutInflater inflater;
    /**
     * Set by ViewHolderCreator. When it is non-null it must be a SearchAllTab, because the chip
     * row casts it to that type.
     */
    SearchCallback listener;
    /**
     * Card colour parsed on each bind, falling back to #f8f8f8 for a bad string. The price tag
     * reads it for both of its backgrounds and for the label text colour.
     */
    private int backgroundColor;
    /**
     * Reset to null at the start of a row rebuild and then set from the first chip's value4. The
     * content click reads it at tap time, so the URL gets whatever value the field holds then.
     */
    String skuId;
    /**
     * Model whose chips currently fill itemContainer. It is compared by reference, so rebinding
     * the same object keeps the existing chips and their selection.
     */
    private AtomProductModel boundItemModel;


    public SearchAtomViewHolder(View view) {
        super(view);
        productImage = view.findViewById(R.id.product_image);
        nameView = view.findViewById(R.id.name);
        subtitleView = view.findViewById(R.id.subtitle);
        promotionView = view.findViewById(R.id.promotion);
        priceLabel = view.findViewById(R.id.price_label);
        priceView = view.findViewById(R.id.price);
        itemContainer = view.findViewById(R.id.item_container);
        contentLayout = view.findViewById(R.id.content_container);
        resources = context.getResources();
        cornerRadiusLarge = resources.getDimensionPixelSize(R.dimen.vivo29dp);
        cornerRadiusSmall = resources.getDimensionPixelSize(R.dimen.vivo5dp);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a left-to-right gradient from color to color1 whose corners depend on corner. A value
     * of 1 rounds only the left side and 2 only the right side. Any other value rounds all four
     * corners with the small radius and wraps the gradient in a selected/unselected state list.
     */
    private Drawable createBackground(int color, int color1, int corner) {
        float[] radii;
        switch (corner) {
            // Radii go in x/y pairs per corner in the order top-left, top-right, bottom-right,
            // bottom-left, so here only the two left corners get the large radius.
            case 1:
                radii = new float[]{
                        cornerRadiusLarge, cornerRadiusLarge,
                        0, 0,
                        0, 0,
                        cornerRadiusLarge, cornerRadiusLarge
                };
                break;
            // Only the top-right and bottom-right corners are rounded here.
            case 2:
                radii = new float[]{
                        0, 0,
                        cornerRadiusLarge, cornerRadiusLarge,
                        cornerRadiusLarge, cornerRadiusLarge,
                        0, 0
                };
                break;
            default:
                radii = new float[]{
                        cornerRadiusSmall, cornerRadiusSmall,
                        cornerRadiusSmall, cornerRadiusSmall,
                        cornerRadiusSmall, cornerRadiusSmall,
                        cornerRadiusSmall, cornerRadiusSmall
                };
                break;
        }
        int[] defaultColor = new int[]{color, color1};
        // The two side-rounded shapes are plain drawables with no selection state.
        if (corner == 2 || corner == 1) {
            GradientDrawableBuilder gradientDrawable = new GradientDrawableBuilder();
            gradientDrawable.setColors(defaultColor);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setCornerRadii(radii);
            return gradientDrawable.build();
        } else {
            GradientDrawableBuilder selectDrawable = new GradientDrawableBuilder();
            selectDrawable.setColors(defaultColor);
            selectDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            selectDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            selectDrawable.setCornerRadii(radii);
            int width = 7;
            GradientDrawable drawable = selectDrawable.build();
            // The selected chip gets a 7-pixel white border.
            drawable.setStroke(width, Color.WHITE);

            GradientDrawableBuilder normalDrawable = new GradientDrawableBuilder();
            normalDrawable.setColors(defaultColor);
            normalDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            normalDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            normalDrawable.setCornerRadii(radii);
            GradientDrawable normalGradientDrawable = normalDrawable.build();
            // The unselected shape has a 7-pixel stroke in colour 0, which is fully transparent,
            // so only the selected state shows a visible border.
            normalGradientDrawable.setStroke(width, 0);

            StateListDrawable container = new StateListDrawable();
            // Both entries require state_enabled, so a disabled chip matches neither entry and is
            // drawn with no background.
            container.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                    drawable);
            container.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_selected},
                    normalGradientDrawable);
            return container;
        }
    }


    /**
     * Shows the subtitle and image of one option item: the subtitle text comes from value5 and the
     * image URL from value6.
     */
    final void bindSubItem(AtomProductModel.ProductItemDto productItemDto) {
        if (!TextUtils.isEmpty(productItemDto.getValue5())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(productItemDto.getValue5());
        } else {
            // INVISIBLE keeps the subtitle's space in the layout, while a missing image below uses
            // GONE and gives up its space.
            subtitleView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(productItemDto.getValue6())) {
            productImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .loadImage(getContext(),
                            productItemDto.getValue6(), productImage,
                            MainGlideOption.OPTION.MAIN_ATOM_OPTION_SEARCH_PHONE);
        } else {
            productImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the parsed colour, or #f8f8f8 when the string is null, empty or in a format
     * Color.parseColor rejects, since each of those throws and is caught here.
     */
    private int parseColorSafe(String colorStr) {
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            color = Color.parseColor("#f8f8f8");
        }
        return color;
    }

    /**
     * Averages the two gradient ends. When the mean alpha is below 128, the text is always white.
     * Otherwise the YIQ brightness (0.299 R + 0.587 G + 0.114 B) is averaged. At most 192 picks
     * white, and anything above picks color_666666. For example, #808080 gives 128 and takes
     * white, while #f8f8f8 gives 248 and takes color_666666.
     */
    private void applyContrastTextColor(int backgroundColor, int backgroundColor1, TextView textView) {
        boolean isNeedBlackText = false;
        // Alpha is the integer mean, so alphas of 255 and 0 give 127, which is below 128 and
        // forces white text.
        int backgroundColorAlpha = (Color.alpha(backgroundColor) + Color.alpha(backgroundColor1)) / 2;
        if (backgroundColorAlpha >= 128) {
            int backgroundColorBrightYIQ =
                    (int) (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor)
                            + 0.114 * Color.blue(backgroundColor));
            int backgroundColorBrightYIQ1 =
                    (int) (0.299 * Color.red(backgroundColor1) + 0.587 * Color.green(backgroundColor1)
                            + 0.114 * Color.blue(backgroundColor1));
            if ((backgroundColorBrightYIQ + backgroundColorBrightYIQ1) / 2 > 192) {
                isNeedBlackText = true;
            }
        }

        if (isNeedBlackText) {
            textView.setTextColor(resources.getColor(R.color.color_666666));
        } else {
            textView.setTextColor(resources.getColor(R.color.white));
        }
    }

    @Override
    public void onBindData(Object data, final int position) {
        // Data of any other type is ignored, and the views keep what the previous bind set.
        if (!(data instanceof AtomProductModel)) {
            return;
        }
        final AtomProductModel productModel = (AtomProductModel) data;

        try {
            // parseColorSafe falls back instead of throwing, so this assignment always gets a
            // colour.
            backgroundColor = parseColorSafe(productModel.getBgcolor());
        } catch (Exception ex) {
            StringOutline.logExceptionMessage(ex, StringOutline.newBuilder("onBindData ex: "), "SearchAtomViewHolder");
        }

        if (!TextUtils.isEmpty(productModel.getSpuName())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(productModel.getSpuName());
        } else {
            nameView.setVisibility(View.INVISIBLE);
        }

        // Only the first promotion code is read, and it is shown only when its id is 1.
        if (productModel.getPromotionCode() != null && productModel.getPromotionCode().size() > 0) {
            // Hidden first so that a first code that is null or has another id cannot leave text
            // from an earlier bind showing.
            promotionView.setVisibility(View.INVISIBLE);
            if (productModel.getPromotionCode().get(0) != null) {
                if (((AtomProductModel.PromotionCode) productModel.getPromotionCode().get(0)).getId() == 1) {
                    promotionView.setVisibility(View.VISIBLE);
                    promotionView.setText(context.getString(R.string.atom_promotion_coupon,
                            ((AtomProductModel.PromotionCode) productModel.getPromotionCode().get(0)).getCode()));
                }
            }
        } else {
            promotionView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(productModel.getLowestPrice())) {
            priceView.setVisibility(View.VISIBLE);
            priceLabel.setVisibility(View.VISIBLE);

            // The price piece uses the card colour at alpha 85 of 255, about one third opacity, as
            // a flat gradient with its left side rounded.
            int backColor1 = Color.argb(85, Color.red(backgroundColor),
                    Color.green(backgroundColor), Color.blue(backgroundColor));
            priceView.setBackgroundDrawable(createBackground(backColor1, backColor1, 1));

            String price = context.getResources()
                    .getString(R.string.atom_productlist_price, productModel.getLowestPrice());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(price);

            try {
                // Text sizes are set by character index: the first character at 12, the main run
                // at 16, the decimals at 12 and the last character at 10. The sizes are in dp
                // because the second argument is true.
                if (price.contains(".")) {
                    String[] split = price.split("\\.");
                    // Only a string with exactly one dot and text after it gets spans here, and
                    // only when that text is two or three characters long. split drops a trailing
                    // empty part, so "a12." yields one part and keeps the default size.
                    if (split.length == 2 && !TextUtils.isEmpty(split[1])) {
                        // With three characters after the dot, "a12.345" (length 7) gets 12 on
                        // [0,1) "a", 16 on [1,4) "12.", 12 on [4,6) "34" and 10 on [6,7) "5".
                        if (split[1].length() == 3) {
                            builder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length() - 3,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(12, true), price.length() - 3,
                                    price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(10, true), price.length() - 1, price.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (split[1].length() == 2) {
                            // With two characters after the dot, "a123.45" gets 12 on "a", 16 on
                            // "123.", 12 on "4" and 10 on "5".
                            builder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length() - 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(12, true), price.length() - 2,
                                    price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new AbsoluteSizeSpan(10, true), price.length() - 1, price.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                } else {
                    // Without a dot, "a1999" gets 12 on "a", 16 on "199" and 10 on the final "9".
                    // A one-character string makes the second setSpan throw, and the catch lets
                    // the text be set with the spans added before the error.
                    builder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(10, true), price.length() - 1, price.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
            priceView.setText(builder);

            // The label piece uses the full card colour with its right side rounded. Its text
            // colour is picked against that same colour on both gradient ends.
            priceLabel.setBackgroundDrawable(
                    createBackground(backgroundColor, backgroundColor, 2));
            applyContrastTextColor(backgroundColor, backgroundColor, priceLabel);

            priceLabel.setText(context.getResources().getString(R.string.atom_productlist_price_from));
        } else {
            priceView.setVisibility(View.INVISIBLE);
            priceLabel.setVisibility(View.INVISIBLE);
        }

        // The item row is built while the container is empty or holds the items of another model.
        if (itemContainer.getChildCount() == 0 || boundItemModel != productModel) {
            // Clearing the container and resetting skuId first keeps chips and the chosen sku of
            // an earlier model out of this card.
            itemContainer.removeAllViews();
            boundItemModel = productModel;
            skuId = null;

            if (productModel.getProductItemDtoList() != null && productModel.getProductItemDtoList()
                    .size() > 0) {
                int size = productModel.getProductItemDtoList().size();

                // Up to four chips are fully centred and use one width resource, while five or
                // more are only vertically centred and use a narrower one. The cast requires
                // itemContainer's layout params to be FrameLayout params.
                if (size <= 4) {
                    ((FrameLayout.LayoutParams) itemContainer.getLayoutParams()).gravity =
                            Gravity.CENTER;
                } else {
                    ((FrameLayout.LayoutParams) itemContainer.getLayoutParams()).gravity =
                            Gravity.CENTER_VERTICAL;
                }
                for (int i = 0; i < size; i++) {
                    AtomProductModel.ProductItemDto item =
                            (AtomProductModel.ProductItemDto) productModel.getProductItemDtoList().get(i);
                    String text = item.getValue1();
                    // Each chip is inflated without a parent, so its size comes only from the
                    // LinearLayout params added below. Its tag holds its index in the item list.
                    RelativeLayout child = (RelativeLayout) inflater.inflate(R.layout.space_search_atom_item, null);
                    TextView itemView = child.findViewById(R.id.temp_item);
                    child.setTag(i);
                    itemView.setText(text);
                    child.setOnClickListener(new AtomItemClickListener(this, productModel));


                    TextView tempItem = child.findViewById(R.id.temp_item);
                    // The first item is the initial selection. It passes its value2 and value3 to
                    // the tab, fills the subtitle and image, marks its chip selected and supplies
                    // skuId.
                    if (i == 0) {
                        if (listener != null) {
                            ((SearchAllTab) listener).setAtomBackgroundColors(item.getValue2(), item.getValue3());
                        }

                        bindSubItem(item);
                        tempItem.setSelected(true);
                        skuId = item.getValue4();
                    }

                    // Each chip's gradient runs from value2 to value3, and the same pair picks the
                    // chip's text colour. A bad colour string on either end falls back to #f8f8f8.
                    tempItem.setBackground(
                            createBackground(parseColorSafe(item.getValue2()),
                                    parseColorSafe(item.getValue3()), 0));
                    // 设置选择器阴影
                    tempItem.setElevation(10f);
                    applyContrastTextColor(parseColorSafe(item.getValue2()),
                            parseColorSafe(item.getValue3()), tempItem);

                    LinearLayout.LayoutParams params = null;
                    if (size <= 4) {
                        params = new LinearLayout.LayoutParams(
                                resources.getDimensionPixelSize(R.dimen.vivo85_5dp),
                                resources.getDimensionPixelSize(R.dimen.vivo45dp));
                    } else {
                        params = new LinearLayout.LayoutParams(
                                resources.getDimensionPixelSize(R.dimen.vivo50_5dp),
                                resources.getDimensionPixelSize(R.dimen.vivo45dp));
                    }

                    itemContainer.addView(child, params);
                }
            }
        }

        // productStatus 0 opens the shop URL, and any other status opens the product URL. The
        // keyword is appended URL-encoded when search_kw is absent. If the URL has no "?", the
        // first "&" becomes one, so "h/p" turns into "h/p?search_kw=k".
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                // The URL is chosen when the tap happens, from the model captured at this bind.
                if (productModel.getProductStatus() == 0) {
                    url = productModel.getShopUrl();
                } else {
                    url = productModel.getProductUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    // With keyword "k", "h/p?x=1" becomes "h/p?x=1&search_kw=k". A URL that
                    // already contains search_kw= is left unchanged.
                    if (!url.contains("search_kw=")) {
                        url = StringOutline.newBuilderWith(url, "&search_kw=").append(Uri.encode(productModel.getKeyWord())).toString();
                        if(!url.contains("?")) {
                            url = url.replaceFirst("&", "?");
                        }
                    }
                }

                // 埋点
                if (!TextUtils.isEmpty(url)) {
                    // The event is reported only when a URL exists, just before the URL is opened.
                    // Its map carries the product's spuId as text.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("spuid", String.valueOf(productModel.getSpuId()));
                    DataReportHelper.reportSingleEvent(
                            "032|007|01|077", 1, map);
                    // A null or empty skuId leaves the URL's own skuId value in place.
                    if (!TextUtils.isEmpty(skuId)) {
                        url = replaceUrlSku(url, skuId);
                    }
                    PageJumpHelper.openUrl(getContext(), url, false);
                }
            }
        });

    }

    /**
     * Replaces every occurrence of the text "skuId=<current value>" with the new id, so
     * "h?skuId=1&a=2" with "9" becomes "h?skuId=9&a=2". If parsing fails, the URL is returned
     * unchanged.
     */
    private String replaceUrlSku(String url, String skuId) {
        try {
            Uri uri = Uri.parse(url);
            String skuIdInUri = uri.getQueryParameter("skuId");
            url = url.replace("skuId=" + skuIdInUri, "skuId=" + skuId);
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Inflates the card layout against the parent without attaching it, and gives each new holder
     * the listener passed to this factory.
     */
    public static class ViewHolderCreator
            implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        private final SearchCallback listener;

        public ViewHolderCreator(SearchCallback listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_search_item_atom, parent, false);
            SearchAtomViewHolder viewHolder = new SearchAtomViewHolder(view);
            viewHolder.setListener(listener);
            return viewHolder;
        }

        @Override
        public Class getDataClass() {
            return AtomProductModel.class;
        }
    }

    /**
     * Called by ViewHolderCreator right after construction. The listener is read later, while
     * onBindData builds the chip row.
     */
    public void setListener(SearchCallback listener) {
        this.listener = listener;
    }
}
