/*
 * Binds a care-service card in a recycler list. The factory inflates the card layout and builds
 * holders. Each constructor looks up the title, three tip slots, the prices and the buy button,
 * and onBind fills them from a VivoCareDto that carries exactly three service entries. Buy taps go
 * through a listener that reads the callback the factory stored in a static weak reference, so the
 * most recently constructed factory's callback serves every holder. onBind also sends one exposure
 * report per holder instance and recolours text and backgrounds for day or night mode.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.data.uibean.ServInsurDtosBean;
import com.vivo.space.branotro.data.uibean.VivoCareDto;
import com.vivo.space.utils.DeviceUtils;

import report.EwReporter;

import java.lang.ref.WeakReference;
import java.util.List;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

public class BranotroVivoCareViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final TextView titleView;
    private final TextView subtitleView;

    private TextView tipsLeftTextView;
    private ImageView tipsLeftIconView;
    private TextView tipsMiddleTextView;
    private ImageView tipsMiddleIconView;
    private TextView tipsRightTextView;
    private ImageView tipsRightIconView;

    private TextView buyTextView;

    private TextView salePriceView;
    private TextView marketPriceView;
    private View buyButtonLayout;
    private View cardLayout;

    /**
     * The last bound DTO. It is overwritten on every bind that passes the type check, even when
     * its service list is then rejected.
     */
    private VivoCareDto careDto;
    /**
     * A per-holder flag that is never reset. After the first report, later binds of this holder
     * send no exposure report, including rebinds to a different item after recycling.
     */
    private boolean hasReported = false;

    /**
     * Shared by all holders: the factory constructor writes it and the buy-click listener reads
     * it. Because the reference is weak, it does not keep the callback's owner alive, and once
     * that owner is collected, buy taps do nothing.
     */
    static WeakReference<BuyClickCallback> clickListenerRef;

    public BranotroVivoCareViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.vivo.space.branotro.R.id.vivo_care_title_name);
        subtitleView = itemView.findViewById(com.vivo.space.branotro.R.id.vivo_care_subtitle_name);
        tipsLeftTextView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_left_tv);
        tipsLeftIconView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_left_iv);
        tipsMiddleTextView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_middle_tv);
        tipsMiddleIconView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_middle_iv);
        tipsRightTextView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_right_tv);
        tipsRightIconView = itemView.findViewById(com.vivo.space.branotro.R.id.tips_right_iv);
        buyTextView = itemView.findViewById(com.vivo.space.branotro.R.id.buy_text_tv);
        salePriceView = itemView.findViewById(com.vivo.space.branotro.R.id.sale_price_tv);
        marketPriceView = itemView.findViewById(com.vivo.space.branotro.R.id.market_price_tv);
        buyButtonLayout = itemView.findViewById(com.vivo.space.branotro.R.id.buy_btn_layout);
        cardLayout = itemView.findViewById(com.vivo.space.branotro.R.id.space_branotro_recyclerview_card_item_ll);
        // The listener keeps no state of its own. It dispatches to whatever callback the static
        // reference holds at tap time, after dropping taps that FastClickUtils flags as too fast.
        buyButtonLayout.setOnClickListener(new VivoCareBuyClickListener());
    }

    @Override
    public final void onBind(int i, Object object) {
        LogUtils.debug("BranotroVivoCareViewHolder", "onBindData() position=" + i + ",Object=" + object);
        // Payloads of any other type leave the views unchanged, including colours from a previous
        // bind.
        if (!(object instanceof VivoCareDto)) {
            return;
        }
        if (cardLayout != null) {
            cardLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    ThemeUtils.isNightMode(getContext()) ? com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark : com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg));
        }

        careDto = (VivoCareDto) object;
        List<ServInsurDtosBean> beanList = careDto.getServInsurDtos();
        // A missing or empty list returns before the prices, the exposure report and the theme
        // colours are applied, so all of those steps are skipped for this bind.
        if (beanList == null || beanList.isEmpty()) {
            LogUtils.debug("BranotroVivoCareViewHolder", "onBindData() beanList is empty");
            return;
        }

        // The layout has exactly three fixed tip slots, so lists of two or four entries are
        // rejected outright rather than partly shown.
        if (beanList.size() != 3) {
            LogUtils.debug("BranotroVivoCareViewHolder", "onBindData() beanList size is not 3");
            return;
        }

        // The index picks the slot: 0 is left, 1 is middle, 2 is right. A null entry, or one with
        // an empty type id, leaves its slot untouched. The type id is parsed as an int, so a
        // non-numeric id throws NumberFormatException out of onBind.
        for (int index = 0; index < 3; index++) {
            ServInsurDtosBean bean = beanList.get(index);
            if (bean != null && !TextUtils.isEmpty(bean.getTypeId())) {
                int tsId = Integer.parseInt(bean.getTypeId());
                if (index == 0) {
                    tipsLeftTextView.setText(bean.getName());
                    tipsLeftIconView.setImageResource(getServiceIcon(tsId));
                } else if (index == 1) {
                    tipsMiddleTextView.setText(bean.getName());
                    tipsMiddleIconView.setImageResource(getServiceIcon(tsId));
                } else {
                    tipsRightTextView.setText(bean.getName());
                    tipsRightIconView.setImageResource(getServiceIcon(tsId));
                }
            }
        }

        buyTextView.setText(com.vivo.space.branotro.R.string.space_branotro_warranty_service_buy);
        if (careDto.getSalePrice() != null) {
            // The float value is formatted and placed into the shared price string resource. A
            // null sale price leaves the view's previous text.
            String price = DeviceUtils.formatPrice(careDto.getSalePrice().floatValue());
            String text = context.getString(com.vivo.space.branotro.R.string.space_branotro_warranty_vivocare_service_price, price);
            salePriceView.setText(text);
        }

        if (careDto.getMarketPrice() != null) {
            String price = DeviceUtils.formatPrice(careDto.getMarketPrice().floatValue());
            // Unlike the sale price, an empty formatted market price clears the view instead of
            // filling the template with an empty value.
            String text = TextUtils.isEmpty(price) ? "" : context.getString(com.vivo.space.branotro.R.string.space_branotro_warranty_vivocare_service_price, price);
            marketPriceView.setText(text);
            // setFlags replaces every flag on this paint with strike-through plus anti-alias,
            // which draws the market price crossed out.
            marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        if (!hasReported) {
            hasReported = true;
            if (careDto != null) {
                EwReporter.getInstance().reportVivoCareExposure(careDto.getType(), careDto.getStatSource());
            }
        }
        // Colours are recomputed on every successful bind so a recycled holder follows the current
        // day or night mode. The title and the button texts use the stronger colours; the subtitle
        // and tips use the dimmer pair.
        boolean isNight = ThemeUtils.isNightMode(context);
        Resources resources = context.getResources();
        if (titleView != null) {
            titleView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (subtitleView != null) {
            subtitleView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }

        if (tipsMiddleTextView != null) {
            tipsMiddleTextView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (tipsLeftTextView != null) {
            tipsLeftTextView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (tipsRightTextView != null) {
            tipsRightTextView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (buyTextView != null) {
            buyTextView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }

        if (salePriceView != null) {
            salePriceView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }
        if (marketPriceView != null) {
            marketPriceView.setTextColor(resources.getColor(isNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }
        if (buyButtonLayout != null) {
            buyButtonLayout.setBackgroundResource(isNight ? com.vivo.space.branotro.R.drawable.space_branotro_not_activate_btn_bg_night :
                    com.vivo.space.branotro.R.drawable.space_branotro_not_activate_btn_bg);
        }

    }

    /**
     * Maps a service type id to its large icon. 10002 and 10004 have their own drawables, and
     * every other id, for example 10015, falls back to the battery_cover icon.
     */
    private static int getServiceIcon(int serviceId) {
        return switch (serviceId) {
            case 10002 ->
                    com.vivo.space.branotro.R.drawable.space_branotro_service_icon_extend_big;
            case 10004 ->
                    com.vivo.space.branotro.R.drawable.space_branotro_service_icon_accident_big;
            default ->
                    com.vivo.space.branotro.R.drawable.space_branotro_service_icon_battery_cover_big;
        };
    }

    /**
     * Takes no arguments, so the receiver learns nothing about which card or item was tapped.
     */
    public interface BuyClickCallback {
        void onBuyClick();
    }

    public static final class VivoCareViewHolderFactory implements ViewHolderFactory {
        /**
         * Each construction replaces the static callback for all holders, including holders built
         * by an earlier factory.
         */
        public VivoCareViewHolderFactory(BuyClickCallback callback) {
            clickListenerRef = new WeakReference<>(callback);
        }


        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false, so the parent supplies layout params while the RecyclerView
            // attaches the view itself.
            View view = layoutInflater.inflate(com.vivo.space.branotro.R.layout.space_branotro_new_vivocare_item_view, viewGroup, false);
            return new BranotroVivoCareViewHolder(view);
        }

        @Override
        public final Class<?> getDataClass() {
            return VivoCareDto.class;
        }
    }
}
