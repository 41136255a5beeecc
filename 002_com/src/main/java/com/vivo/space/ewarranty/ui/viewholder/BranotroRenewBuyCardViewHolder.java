/*
 * Shows a renew-purchase card. Its header image is loaded once when the holder is created, and its
 * savings text is filled from RenewBuyCardInfo on each bind.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import com.vivo.space.ewarranty.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrls;
import com.vivo.space.core.utils.text.TextUtil;
import imageloader.ImageLoader;

public class BranotroRenewBuyCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory TYPE = new DefaultViewHolderFactory(BranotroRenewBuyCardViewHolder.class,
            R.layout.space_branotro_renew_buy_card,
            BranotroRenewBuyCardViewHolder.RenewBuyCardInfo.class);

    /**
     * Data for the card. saveMoney is shown verbatim as already formatted text, with no parsing or
     * currency handling here.
     */
    public static class RenewBuyCardInfo {
        private String saveMoney;

        public String getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(final String saveMoney) {
            this.saveMoney = saveMoney;
        }
    }

    private TextView saveMoneyText;

    public BranotroRenewBuyCardViewHolder(final View itemView) {
        super(itemView);
        saveMoneyText = itemView.findViewById(R.id.renew_detail_banner_save_money);

        // Loaded in the constructor rather than in bind because the URL is a constant, so a
        // recycled holder keeps the same header image.
        ImageView imageView = itemView.findViewById(R.id.head_img_1);
        ImageLoader.getInstance().loadImage(context, ImageUrls.RENEW_BUY_CARD_HEAD_IMAGE_URL,
                imageView, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
    }

    @Override
    public void bind(final Object object, final int position) {
        // Other objects and null are ignored.
        if (!(object instanceof BranotroRenewBuyCardViewHolder.RenewBuyCardInfo)) {
            return;
        }
        final BranotroRenewBuyCardViewHolder.RenewBuyCardInfo info =
                (BranotroRenewBuyCardViewHolder.RenewBuyCardInfo) object;
        // A null or empty value leaves the text unchanged, so a recycled holder may keep whatever
        // amount it last displayed.
        if (!TextUtil.isEmpty(info.getSaveMoney())) {
            saveMoneyText.setText(info.getSaveMoney());
        }
    }
}
