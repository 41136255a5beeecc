/*
 * Binds a card for a bundle of three services: a tip and an icon for each service, a price
 * section, a buy button and theme colors. onBind accepts only BranotroServiceSetMealInfo and
 * applies the card background. It then requires exactly three entries in the service list before
 * it fills the left, middle and right tips. A missing or wrong-sized list ends binding there, so
 * the price, the report and the text colors stay as they were. The buy button calls the static
 * clickCallback through BuyClickListener; SetMealCreator's constructor sets that callback, so all
 * holders share one. An exposure event is sent at most once per holder instance.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.branotro.data.BranotroServicePayInfo;
import com.vivo.space.branotro.data.BranotroServiceSetMealInfo;

import java.util.HashMap;
import java.util.List;

import dc.EwReporter;

import app.stats.VivoDataReportUtils;

import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.ThemeUtils;

public class BranotroServiceSetMealViewHolder extends SmartRecyclerViewBaseViewHolder {
    private BranotroServiceSetMealInfo mealInfo;

    /**
     * Package-private so BuyClickListener can read it; each new SetMealCreator replaces it for
     * every holder.
     */
    static BranotroServiceSetMealViewHolder.SetMealClickCallback clickCallback;
    /**
     * Tracked per holder, not per item, so a recycled holder bound to a different bundle never
     * reports again.
     */
    private boolean statReported = false;
    private View cardView;
    private final TextView titleText;//权益套餐文字1
    private final TextView subtitleText;//权益套餐文字2
    private TextView leftTipText;//权益套餐提示左
    private ImageView leftTipIcon;//权益套餐提示左icon
    private TextView middleTipText;//权益套餐提示中
    private ImageView middleTipIcon;//权益套餐提示中icon
    private TextView rightTipText;//权益套餐提示右
    private ImageView rightTipIcon;//权益套餐提示右icon
    private TextView buyText;//权益套餐购买文字
    private LinearLayout priceLayout;//售价和原价外部控件
    private TextView salePriceText;//售价
    private TextView marketPriceText;//原价
    private View buyButtonLayout;//购买按钮

    public BranotroServiceSetMealViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(com.vivo.space.branotro.R.id.space_branotro_recyclerview_card_item_ll);
        titleText = itemView.findViewById(com.vivo.space.branotro.R.id.setmeal_item_title);
        subtitleText = itemView.findViewById(com.vivo.space.branotro.R.id.setmeal_item_subtitle);
        leftTipText = itemView.findViewById(com.vivo.space.branotro.R.id.tips_left_tv);
        leftTipIcon = itemView.findViewById(com.vivo.space.branotro.R.id.tips_left_iv);
        middleTipText = itemView.findViewById(com.vivo.space.branotro.R.id.tips_middle_tv);
        middleTipIcon = itemView.findViewById(com.vivo.space.branotro.R.id.tips_middle_iv);
        rightTipText = itemView.findViewById(com.vivo.space.branotro.R.id.tips_right_tv);
        rightTipIcon = itemView.findViewById(com.vivo.space.branotro.R.id.tips_right_iv);
        buyText = itemView.findViewById(com.vivo.space.branotro.R.id.buy_text_tv);
        priceLayout = itemView.findViewById(com.vivo.space.branotro.R.id.price_layout);
        salePriceText = itemView.findViewById(com.vivo.space.branotro.R.id.sale_price_tv);
        marketPriceText = itemView.findViewById(com.vivo.space.branotro.R.id.market_price_tv);
        buyButtonLayout = itemView.findViewById(com.vivo.space.branotro.R.id.buy_btn_layout);
        // The listener is attached once, but it looks up clickCallback only at click time, so a
        // creator constructed later still takes effect.
        buyButtonLayout.setOnClickListener(new BuyClickListener());
    }

    /**
     * Any type other than 10002 and 10003, including 10008 and unknown values, gets the screen
     * icon; for example 10003 returns the back-cover drawable.
     */
    private static int getServiceIcon(int type) {
        int resId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_screen_big;
        switch (type) {
            case 10008:
                break;
            case 10002:
                resId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_extend_big;
                break;
            case 10003:
                resId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_back_cover_big;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public void onBind(int prePosition, Object object) {
        AppLogger.log("BranotroServiceSetMealViewHolder", "onBindData() position=" + prePosition + ",Object=" + object);
        if (object instanceof BranotroServiceSetMealInfo) {
            this.mealInfo = (BranotroServiceSetMealInfo) object;
        } else {
            return;
        }
        // The background is chosen from dark mode on every bind, so a reused holder follows the
        // current theme.
        if (cardView != null) {
            final boolean isDarkMode = ThemeUtils.isDarkMode(getContext());
            int cardBgResource = isDarkMode ? com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark :
                    com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg;
            cardView.setBackground(ContextCompat.getDrawable(getContext(), cardBgResource));
        }
        List<BranotroServiceInfo> setMealList = mealInfo.getServiceList();
        if (setMealList == null || setMealList.isEmpty()) {
            AppLogger.log("BranotroServiceSetMealViewHolder", "onBindData() setMealList is empty");
            return;
        }
        // The layout has exactly three tip slots; a two-item list, for example, logs and returns,
        // leaving any tips from an earlier bind in place.
        if (setMealList.size() != 3) {
            AppLogger.log("BranotroServiceSetMealViewHolder", "onBindData() setMealList size is not 3");
            return;
        }

        BranotroServiceInfo leftServiceItem = setMealList.get(0);
        // A null entry leaves that slot's text and icon unchanged instead of clearing them.
        if (leftServiceItem != null) {
            String leftTipContent = leftServiceItem.getServiceTip();
            int leftTipIconType = leftServiceItem.getServiceType();
            this.leftTipText.setText(leftTipContent);
            this.leftTipIcon.setImageResource(getServiceIcon(leftTipIconType));
        }
        BranotroServiceInfo middleServiceItem = setMealList.get(1);
        if (middleServiceItem != null) {
            String middleTipContent = middleServiceItem.getServiceTip();
            int middleTipIconType = middleServiceItem.getServiceType();
            this.middleTipText.setText(middleTipContent);
            this.middleTipIcon.setImageResource(getServiceIcon(middleTipIconType));
        }
        BranotroServiceInfo rightServiceItem = setMealList.get(2);
        if (rightServiceItem != null) {
            String rightTipContent = rightServiceItem.getServiceTip();
            int rightTipIconType = rightServiceItem.getServiceType();
            this.rightTipText.setText(rightTipContent);
            this.rightTipIcon.setImageResource(getServiceIcon(rightTipIconType));
        }

        BranotroServicePayInfo payInfo = mealInfo.getPayInfo();
        Context context = this.context;
        if (payInfo != null) {
            this.priceLayout.setVisibility(View.VISIBLE);
            // getPayType() is unboxed here, so a null pay type throws. Types 9, 10, 12 and 13
            // select the remedy buy text; any other value, for example 11, selects the regular buy
            // text.
            if (payInfo.getPayType().intValue() != 9
                    && payInfo.getPayType().intValue() != 10
                    && payInfo.getPayType().intValue() != 12
                    && payInfo.getPayType().intValue() != 13) {
                this.buyText.setText(com.vivo.space.branotro.R.string.space_branotro_warranty_service_buy);
            } else {
                this.buyText.setText(com.vivo.space.branotro.R.string.space_branotro_warranty_setmeal_remedy_buy);
            }
            String setMealPrice = payInfo.getSalePrice();
            String setMealOriginPrice = payInfo.getMarketPrice();
            // The sale price is always formatted into the price string, even when it is empty.
            this.salePriceText.setText(context.getString(com.vivo.space.branotro.R.string.space_branotro_warranty_service_price, setMealPrice));
            // The original price is shown struck through only when it is non-empty; otherwise it
            // is GONE, so no blank slot is left.
            if (!TextUtils.isEmpty(setMealOriginPrice)) {
                this.marketPriceText.setText(
                        context.getString(com.vivo.space.branotro.R.string.space_branotro_warranty_service_price, setMealOriginPrice));
                // setFlags replaces the paint's flags, leaving exactly anti-aliasing and
                // strike-through set.
                this.marketPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                this.marketPriceText.setVisibility(View.VISIBLE);
            } else {
                this.marketPriceText.setVisibility(View.GONE);
            }
        } else {
            //套餐无价格时，隐藏价格部分UI
            this.priceLayout.setVisibility(View.GONE);
        }

        // The flag is set before the pay-info check, so a first bind without pay info also stops
        // any later report from this holder.
        if (!statReported) {
            statReported = true;
            EwReporter.getInstance();
            String statSource = mealInfo.getStatSource();
            if (mealInfo.getPayInfo() != null) {
                int payType = mealInfo.getPayInfo().getPayType();
                HashMap<String, String> map = new HashMap<>();
                // Exceptions from building or sending the event are caught, so binding continues
                // to the color step.
                try {
                    map.put("type", String.valueOf(payType));
                    // String.valueOf turns a null stat source into the text "null" rather than
                    // leaving the key out.
                    map.put("statSource", String.valueOf(statSource));
                    map.put("service_id", String.valueOf(20002));
                    VivoDataReportUtils.reportEvent(1, "023|002|02|077", map);
                } catch (Exception e) {
                    androidx.compose.runtime.a_2.d("Exception=", e, "EWReporter");
                }
            }
        }

        // Colors are recomputed from dark mode on each bind; in light mode the buy text and both
        // prices are white and the tips are grey.
        boolean isDark = ThemeUtils.isDarkMode(context);
        if (titleText != null) {
            titleText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (subtitleText != null) {
            subtitleText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (middleTipText != null) {
            middleTipText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (leftTipText != null) {
            leftTipText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (rightTipText != null) {
            rightTipText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_888888));
        }
        if (buyText != null) {
            buyText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }
        if (salePriceText != null) {
            salePriceText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }
        if (marketPriceText != null) {
            marketPriceText.setTextColor(context.getResources().getColor(isDark? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
        }
    }

    /**
     * Matched to BranotroServiceSetMealInfo; its constructor sets the shared static callback, so
     * build it before any holder is created.
     */
    public static final class SetMealCreator implements ViewHolderFactory {

        @Override
        public Class getItemClass() {
            return BranotroServiceSetMealInfo.class;
        }

        public SetMealCreator(BranotroServiceSetMealViewHolder.SetMealClickCallback callback) {
            BranotroServiceSetMealViewHolder.clickCallback = callback;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_service_setmeal_item_view, parent, false);
            return new BranotroServiceSetMealViewHolder(itemView);
        }

    }

    /**
     * Called with no arguments, so the receiver cannot tell which bundle row was tapped.
     */
    public interface SetMealClickCallback {
        void onBuyClicked();
    }
}
