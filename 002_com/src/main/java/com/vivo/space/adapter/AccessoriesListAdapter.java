/*
 * Binds a list of product cards, each showing an image, title, subtitle, price and an optional
 * unit text or label image. On each bind it fills the texts, builds a spoken description for
 * TalkBack, picks the colors and background from the night-mode checks, and sizes the card and its
 * image from the screen type and screen width. One holder type is used for every row, and
 * global-version contexts inflate a different layout and take a separate sizing branch.
 */
package com.vivo.space.adapter;

import com.vivo.space.lib.utils.LibExtendHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import click.ProductClickListener;

import com.vivo.ic.dm.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.GpuFreqTask;
import com.vivo.space.utils.DrawableUtils;
import com.vivo.space.widget.PriceTextView;

import event.ButtonHelperBase;

import grid.GridSizeUtils;

import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;

import language.LanguageUtils;

import screen.ScreenUtils;

public class AccessoriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AccessoriesListAdapter";

    /**
     * Keeps the caller's list by reference, so later changes to that list reach the adapter only
     * through the caller's own notify calls.
     */
    ArrayList<ProductBannerData> products;
    /**
     * Comes from the constructor and is used only to build the ButtonHelperBase for products whose
     * accessories value is 2.
     */
    private final int listType;

    public AccessoriesListAdapter(@NonNull ArrayList<ProductBannerData> products, int listType) {
        this.products = products;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds an AccessoriesViewHolder in both of its
        // branches.
        AccessoriesViewHolder holder = (AccessoriesViewHolder) viewHolder;
        ProductBannerData product = products.get(position);
        Context context = viewHolder.itemView.getContext();
        // A null entry binds nothing, so a recycled holder keeps the views from its previous
        // product.
        if (product == null) {
            return;
        }
        LogUtils.info(TAG, "onBindView and title = " + product.getTitle()
                + " floorTitle = " + product.getFloorTitle());
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
        GpuFreqTask.getInstance().loadImage(context, product.getImage(), holder.image, imageLoadOptions, "", null);

        holder.title.setText(product.getTitle());
        holder.subtitle.setText(product.getTitleSecond());
        if (LanguageUtils.isGlobalVersion(context)) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // A price that parses as a float is shown formatted; any other text is shown as it is. A
        // null price clears the price view.
        if (product.getPrice() != null) {
            try {
                holder.price.setPrice(DrawableUtils.formatPrice(Float.parseFloat(product.getPrice())));
            } catch (NumberFormatException ne) {
                holder.price.setPrice(product.getPrice());
            }
        } else {
            holder.price.setPrice("");
        }
        // jointStr is the price text for TalkBack, not the formatted display price; a null price
        // starts it as an empty string before any suffix is added.
        String jointStr = product.getPrice() != null ? product.getPrice() : "";
        // Accessories value 1 hides the unit text and shows a label image. Original-flag products
        // add a resource string to the spoken price. Other products load the label from the label
        // text, or hide the label when that text is empty. Any other value shows the unit text,
        // hides the label and adds a different resource string.
        if (product.getAccessories() == 1) {
            holder.unitText.setVisibility(View.GONE);
            holder.labelImage.setVisibility(View.VISIBLE);
            String tagName = product.getLabel();
            if (product.getOriginalFlag() == 1) {
                holder.labelImage.setVisibility(View.VISIBLE);
                jointStr = jointStr + context.getResources().getString(2131825359);
            } else if (!TextUtils.isEmpty(tagName)) {
                ImageLoader.loadImage(context, holder.labelImage, tagName);
                holder.labelImage.setVisibility(View.VISIBLE);
            } else {
                holder.labelImage.setVisibility(View.GONE);
            }
        } else {
            holder.unitText.setVisibility(View.VISIBLE);
            holder.labelImage.setVisibility(View.GONE);
            jointStr = jointStr + context.getResources().getString(2131825433);
        }
        // Title, subtitle and the price text built above are combined into one description on the
        // whole item view.
        TalkBackUtils.setCombinedDescription(holder.itemView, product.getTitle(), product.getTitleSecond(), jointStr);

        // The default subtitle color depends on LibExtendHelper.isContextNightMode(context). It is also the fallback when the
        // product color is missing or fails to parse.
        int defaultColor = ContextCompat.getColor(context,
                LibExtendHelper.isContextNightMode(context) ? 2131100101 : 2131100033);
        int textColor = defaultColor;
        if (product.getTitleSecondColor() != null) {
            try {
                textColor = Color.parseColor(product.getTitleSecondColor());
            } catch (Exception e) {
                textColor = defaultColor;
                LogUtils.error(TAG, "parseColor---wrong");
            }
        }
        holder.subtitle.setTextColor(textColor);

        // This branch uses ThemeUtils on the resource configuration, not the LibExtendHelper check
        // that chose the subtitle color. In night mode the product background color is ignored and
        // a fixed dark fill is used. In day mode an empty background color falls back to white.
        if (ThemeUtils.isNightMode(context.getResources().getConfiguration())) {
            holder.price.setPriceColor(ContextCompat.getColor(context, 2131100265));
            holder.price.setIconResource(2131235887);
            holder.subtitle.setAlpha(0.9f);
            holder.layout.setCustomBackground(DrawableUtils.createBackground(0,
                    context.getResources().getDimensionPixelOffset(2131166236), "#282828"));
        } else {
            holder.price.setPriceColor(ContextCompat.getColor(context, R.color.black));
            holder.price.setIconResource(2131235886);
            holder.subtitle.setAlpha(1f);
            if (!TextUtils.isEmpty(product.getBackgroundColor())) {
                holder.layout.setCustomBackground(DrawableUtils.createBackground(0,
                        context.getResources().getDimensionPixelOffset(2131166236), product.getBackgroundColor()));
            } else {
                holder.layout.setCustomBackground(DrawableUtils.createBackground(0,
                        context.getResources().getDimensionPixelOffset(2131166236), "#ffffff"));
            }
        }

        int itemTopBottomMargin = context.getResources().getDimensionPixelOffset(2131166091);
        int itemLittleSpace = context.getResources().getDimensionPixelOffset(2131165783);
        int imageSmallWidth = context.getResources().getDimensionPixelOffset(2131166179);
        int imageFoldHeight = context.getResources().getDimensionPixelOffset(2131166233);
        int imageBigWidth = context.getResources().getDimensionPixelOffset(2131165741);
        int iconSize = context.getResources().getDimensionPixelOffset(2131165772);
        int containerWidth = context.getResources().getDimensionPixelOffset(2131166044);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int pHeight = 0;
        // Both layout-param objects are changed in place without calling setLayoutParams, so the
        // new sizes apply when the views next lay out.
        ViewGroup.LayoutParams lp = holder.layout.getLayoutParams();
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) holder.image.getLayoutParams();

        // The global-version check wins over the screen type. Types 0, 1 and 2 each have a branch,
        // and every other value uses the last branch.
        int viewType = ScreenUtils.getScreenType(context, true);
        if (LanguageUtils.isGlobalVersion(context)) {
            // Height is about 1.36 times the width, so the global card is taller than it is wide,
            // and its image is a fixed square of iconSize.
            int width = GridSizeUtils.calculateSize(itemLittleSpace, 2, screenWidth - itemTopBottomMargin * 3, 2);
            lp.width = width;
            lp.height = (int) (width * 1.36075949367f);
            imageParams.width = iconSize;
            imageParams.height = iconSize;
        } else if (viewType == 0) {
            // A single full-width card: the screen width minus two outer margins and two small
            // spaces, with a fixed height.
            int width = screenWidth - 2 * itemTopBottomMargin - itemLittleSpace * 2;
            lp.width = width;
            lp.height = imageFoldHeight;
            imageParams.width = imageSmallWidth;
            imageParams.height = imageSmallWidth;
        } else if (viewType == 1) {
            // Two cards per row. With screenWidth 1080, margin 40 and space 10: width = (1080 -
            // 120 - 20) / 2 = 470 and height = (int)(470 * 0.563) = 264.
            int width = (screenWidth - itemTopBottomMargin * 3 - itemLittleSpace * 2) / 2;
            lp.width = width;
            lp.height = (int) (width * 0.56329113924f);
            // The same formula is applied to the fixed container width. If that height is greater
            // than the card height, the square image shrinks by the difference. For example, a
            // container of 1200 gives (1200 - 140) / 2 = 530, then 298, so pHeight = 298 - 264 =
            // 34. If it is not greater, the image keeps its full size.
            int containerheight = (containerWidth - itemTopBottomMargin * 3 - itemLittleSpace * 2) / 2;
            pHeight = (int) (containerheight * 0.56329113924f);
            if (pHeight > lp.height) {
                pHeight = pHeight - lp.height;
            } else {
                pHeight = 0;
            }
            imageParams.width = imageSmallWidth - pHeight;
            imageParams.height = imageSmallWidth - pHeight;
        } else if (viewType == 2) {
            // Types 2 and above share this width calculation over the screen width minus four
            // margins. They differ only in the aspect ratio and in whether the small or big image
            // size is used.
            int width = GridSizeUtils.calculateSize(itemLittleSpace, 2, screenWidth - itemTopBottomMargin * 4, 3);
            lp.width = width;
            lp.height = (int) (width * 0.5025380711f);
            imageParams.width = imageSmallWidth;
            imageParams.height = imageSmallWidth;
        } else {
            int width = GridSizeUtils.calculateSize(itemLittleSpace, 2, screenWidth - itemTopBottomMargin * 4, 3);
            lp.width = width;
            lp.height = (int) (width * 0.50409836065f);
            imageParams.width = imageBigWidth;
            imageParams.height = imageBigWidth;
        }
        LogUtils.info(TAG, "notice floor show");
        // On every bind, including rebinds while scrolling, a product with accessories value 2
        // builds a ButtonHelperBase from listType and passes it on.
        if (product.getAccessories() == 2) {
            l00.c_2.c().h(new ButtonHelperBase(listType));
        }
        // A new click listener is created on each bind, so the recycled view always opens the
        // product it currently shows.
        holder.itemView.setOnClickListener(new ProductClickListener(product, context));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The global check here must match the one in onBindViewHolder, because the global sizing
        // branch assumes the global layout.
        if (LanguageUtils.isGlobalVersion(viewGroup.getContext())) {
            return new AccessoriesViewHolder(inflater.inflate(2131494124, viewGroup, false));
        } else {
            return new AccessoriesViewHolder(inflater.inflate(2131494123, viewGroup, false));
        }
    }

    public static class AccessoriesViewHolder extends RecyclerView.ViewHolder {
        private final SpaceConstraintLayout layout;
        private final SpaceImageView image;
        private final SpaceTextView title;
        private final SpaceTextView subtitle;
        private final SpaceTextView unitText;
        private final PriceTextView price;
        private final SpaceImageView labelImage;

        public AccessoriesViewHolder(@NonNull final View itemView) {
            super(itemView);
            layout = itemView.findViewById(com.google.android.material.R.id.layout);
            image = itemView.findViewById(2131300102);
            title = itemView.findViewById(androidx.media.R.id.title);
            subtitle = itemView.findViewById(2131300566);
            price = itemView.findViewById(2131299258);
            unitText = itemView.findViewById(2131299260);
            labelImage = itemView.findViewById(2131299261);
        }
    }
}
