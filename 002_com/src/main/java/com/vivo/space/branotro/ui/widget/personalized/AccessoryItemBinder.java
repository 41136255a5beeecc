/*
 * Binds one accessory product item into a banner cell. getLayoutId picks the cell layout from the
 * screen width and from whether the owning layout has data. renderView then fills the chosen view
 * with the item's image, name and prices. Sizing, image request options, the host context and the
 * night-mode title color all come from the shared layout. Text colors and the currency drawable
 * switch on the host context's night mode.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterProductItem;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import app.display.FontSizeUtil;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;
import share.poster.BannerInflater;

final class AccessoryItemBinder extends BannerInflater {
    /**
     * Owning personalized layout, read on every bind for the sizing helpers, image request
     * options, host context and title color.
     */
    final BranotroPersonalizedLayoutCompat layout;

    AccessoryItemBinder(BranotroPersonalizedLayoutCompat layoutCompat, Context context) {
        super(context);
        this.layout = layoutCompat;
    }

    @Override
    protected final int getLayoutId() {
        BranotroPersonalizedLayoutCompat layoutCompat = layout;
        // Widths above the medium-screen threshold always get the special layout. Otherwise
        // hasData() chooses between the card layout and the plain item layout.
        return ScreenSizeUtil.getRealScreenWidth(layoutCompat.getContext()) > ScreenSizeUtil.getMediumScreenThreshold(layoutCompat.getContext()) ? R.layout.space_branotro_personalized_accessory_item_special
                : layout.hasData() ? R.layout.space_branotro_personalized_accessory_item_card : R.layout.space_branotro_personalized_accessory_item;
    }

    @Override
    public final void renderView(View view, Object obj) {
        // The item must be an BranotroClusterProductItem, or this cast throws ClassCastException.
        BranotroClusterProductItem branotroClusterProductItem = (BranotroClusterProductItem) obj;
        LogUtils.debug("BranotroPersonalizedLayout", "inflateAccessoryData data: " + branotroClusterProductItem);
        ImageView imageView = (ImageView) view.findViewById(R.id.product_img);
        TextView textView = (TextView) view.findViewById(R.id.title);
        BranotroPersonalizedLayout.updateTitleLayoutCard(layout, textView);
        BranotroPersonalizedLayout.updateImageLayoutCard(layout, imageView);
        // The image is loaded only when request options exist, and screen parameters are appended
        // to its URL first.
        if (BranotroPersonalizedLayout.getRequestOptions(layout) != null) {
            ForumImageLoader.getInstance().displayBitmap(BranotroPersonalizedLayout.getHostContext(layout), BranotroCommonUtil.appendScreenParams(branotroClusterProductItem.getImageUrl()), imageView, BranotroPersonalizedLayout.getRequestOptions(layout));
        }
        // The tag keyed Integer.MAX_VALUE - 3 marks a TextView whose font size is already
        // restricted, so a reused view is restricted only on its first bind.
        if (textView.getTag(Integer.MAX_VALUE - 3) == null) {
            textView.setTag(Integer.MAX_VALUE - 3, 1);
            FontSizeUtil.restrictViewFontSize(textView, 5);
        }
        textView.setText(branotroClusterProductItem.getCommodityName());
        // In night mode the title uses the layout's title color; otherwise it uses a fixed ARGB
        // color constant.
        textView.setTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(layout)) ? BranotroPersonalizedLayout.getTitleColor(layout) : -16777216);
        BranotroDoublePriceTextView branotroDoublePriceTextView = (BranotroDoublePriceTextView) view.findViewById(R.id.market_price);
        LibExtendHelper.setViewNightMode(0, branotroDoublePriceTextView);
        branotroDoublePriceTextView.setLeftTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(layout)) ? BranotroPersonalizedLayout.getTitleColor(layout) : -16777216);
        // Activity price comes first and market price second in the double-price view.
        branotroDoublePriceTextView.setPriceText(branotroClusterProductItem.getActPriceStr(), branotroClusterProductItem.getMarketPriceStr());
        branotroDoublePriceTextView.setLeftDrawable(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(layout)) ? R.drawable.space_branotro_rmb_white : R.drawable.space_branotro_rmb_dark_unit);
        // The accessibility text puts the name, the activity price and a string resource on
        // separate lines; the market price is left out.
        view.setContentDescription(branotroClusterProductItem.getCommodityName() + "\n" + branotroClusterProductItem.getActPriceStr() + "\n" + BranotroPersonalizedLayout.getHostContext(layout).getResources().getString(R.string.space_branotro_selected_accessories));
    }
}
