/*
 * Builds a card that lists claimable services and shows the earliest deadline among them. Each
 * bind clears the container and inflates one sub-card per ServiceInfo, with the background, icon,
 * tag and colours chosen by type id. It puts spacers between the sub-cards and sets a count badge.
 * It also tracks the minimum of every item's end and accept times and, when one was found and is
 * non-zero, shows it as an expiry date. The Factory stores its callback in a static field shared
 * by every holder.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import time.TimeFormats;

import device.DeviceUtils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import java.util.List;

import services.ServiceInfo;

import cards.OneKeyGetBean;

import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 一键领取
 *
 */

public class OneKeyGetServicesViewHolder extends SmartRecyclerViewBaseViewHolder {

    private TextView expireTimeView;
    private RelativeLayout oneKeyGetButtonLayout;
    private TextView redDotView;
    private LinearLayout listContainerLayout;

    /**
     * Field initialisers run right after super(itemView) returns, so getContext() must already
     * work at that point.
     */
    private Resources resources = getContext().getResources();
    /**
     * Reused for each sub-card that onBind inflates.
     */
    private LayoutInflater layoutInflater = LayoutInflater.from(getContext());

    /**
     * A plain static strong reference, not a weak one. Every holder shares it, and each new
     * Factory replaces it.
     */
    static OneKeyGetClickCallback clickCallbackRef;

    public OneKeyGetServicesViewHolder(View itemView) {
        super(itemView);
        expireTimeView = itemView.findViewById(com.vivo.space.branotro.R.id.free_expire_time_tv);
        oneKeyGetButtonLayout = itemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_btn_layout);
        redDotView = itemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_red_dot_tv);
        listContainerLayout = itemView.findViewById(com.vivo.space.branotro.R.id.list_container_layout);
    }

    @Override
    public final void onBind(int i, Object object) {
        LogUtils.debug("OneKeyGetServicesViewHolder", "onBindData() position=" + i + ",Object=" + object);
        if (!(object instanceof OneKeyGetBean)) {
            return;
        }
        OneKeyGetBean bean = (OneKeyGetBean) object;

        // Holders are recycled, so without this step the previous item's sub-cards would stay and
        // the new ones would be appended after them.
        listContainerLayout.removeAllViews();
        List<ServiceInfo> orderBeans = bean.getServiceList();
        // MAX_VALUE means no time was seen. A null or empty list keeps it, so the expiry text is
        // not updated.
        long expireTime = Long.MAX_VALUE;
        if (orderBeans != null && !orderBeans.isEmpty()) {
            int size = orderBeans.size();
            // The badge shows the item count, for example 3 services gives "3". A null or empty
            // list leaves the previous badge text.
            redDotView.setText(String.valueOf(size));
            for (int j = 0; j < size; j++) {
                ServiceInfo orderBean = orderBeans.get(j);
                long tmpEndTime = orderBean.getEndTime();
                long tmpAcceptTime = orderBean.getAcceptTime();
                // Example: items with (end 500, accept 300) and (end 200, accept 900) give 300 and
                // then 200, so expireTime ends at 200, the earliest of all four times.
                long tmpTime = Math.min(tmpEndTime, tmpAcceptTime);
                expireTime = Math.min(tmpTime, expireTime);
                LogUtils.debug("OneKeyGetServicesViewHolder", "tmpEndTime=" + tmpEndTime + ",tmpAcceptTime=" + tmpAcceptTime + ",tmpTime=" + tmpTime + ",expireTime=" + expireTime);

                // The cast that follows requires the card's parent in this layout to be a
                // LinearLayout, because the child's layout params come from that parent.
                View serviceItemView = layoutInflater.inflate(com.vivo.space.branotro.R.layout.space_branotro_one_key_get_service_item_view, null);
                RelativeLayout cardLayout = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_card_layout);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
                Context context = getContext();
                // Narrow screens get the dp250 width and others dp283. The params object is
                // changed in place before the view is added, so the new width takes effect when it
                // is laid out.
                if (DeviceUtils.isNarrowScreen(context)) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp250);
                } else {
                    layoutParams.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp283);
                }

                ImageView iconView = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_icon_iv);
                TextView titleView = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_title_tv);
                TextView priceView = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_duration_tv);
                TextView desView = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_des_tv);
                TextView tagView = serviceItemView.findViewById(com.vivo.space.branotro.R.id.one_key_get_service_tag_tv);
                int drawableResId;
                int iconResId;
                int tagDrawbleResId;
                int titleColor;
                int desColor;
                // The type id picks five resources. 10015 and 10003 use the same title and
                // description colours; 10001, 10008 and 20004 share the screen set; 10002 has the
                // extend set; any other id gets the generic screen card. Only the background
                // depends on night mode; the icon, tag and text colours do not.
                switch (orderBean.getTypeId()) {
                    case 10015 -> {
                        drawableResId = ThemeUtils.isNightMode(context) ? com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_or_dialog_replace_cover_dark : com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_or_dialog_replace_cover;
                        iconResId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_replace_cover_big;
                        tagDrawbleResId = com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_tag_bg_replace_cover;
                        titleColor = com.vivo.space.lib.R.color.color_6856e8;
                        desColor = com.vivo.space.lib.R.color.color_cc6856e8;
                    }
                    case 10001, 10008, 20004 -> {
                        drawableResId = ThemeUtils.isNightMode(context) ? com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_screen_dark : com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_screen;
                        iconResId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_screen_big;
                        tagDrawbleResId = com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_tag_bg_screen;
                        titleColor = com.vivo.space.lib.R.color.color_1a55af;
                        desColor = com.vivo.space.lib.R.color.color_cc265fb4;
                    }
                    case 10002 -> {
                        drawableResId = ThemeUtils.isNightMode(context) ? com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_screen_dark : com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_extend;
                        iconResId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_extend_big;
                        tagDrawbleResId = com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_tag_bg_extend;
                        titleColor = com.vivo.space.lib.R.color.color_314fc0;
                        desColor = com.vivo.space.lib.R.color.color_cc314fc0;
                    }
                    case 10003 -> {
                        drawableResId = ThemeUtils.isNightMode(context) ? com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_back_cover_dark : com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_back_cover;
                        iconResId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_back_cover_big;
                        tagDrawbleResId = com.vivo.space.branotro.R.drawable.space_branotro_one_key_get_tag_bg_back_cover;
                        titleColor = com.vivo.space.lib.R.color.color_6856e8;
                        desColor = com.vivo.space.lib.R.color.color_cc6856e8;
                    }
                    default -> {
                        drawableResId = ThemeUtils.isNightMode(context) ? com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_screen_dark : com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_screen;
                        iconResId = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_screen_big;
                        tagDrawbleResId = com.vivo.space.branotro.R.drawable.space_branotro_service_status_bg_screen;
                        titleColor = com.vivo.space.lib.R.color.color_1a55af;
                        desColor = com.vivo.space.lib.R.color.color_265fb4;
                    }
                }

                cardLayout.setBackgroundResource(drawableResId);
                iconView.setImageResource(iconResId);
                tagView.setBackgroundResource(tagDrawbleResId);
                // The duration line reuses the title colour, and the description gets the second
                // colour.
                titleView.setTextColor(resources.getColor(titleColor));
                priceView.setTextColor(resources.getColor(titleColor));
                desView.setTextColor(resources.getColor(desColor));

                // 标题
                titleView.setText(orderBean.getTitle());

                // 持续时长
                if (orderBean.getTypeId() == 10015) {
                    // For type 10015, the period and unit strings are joined, so period 7 with
                    // unit "days" gives "7days" in the replace-days string. A zero period or an
                    // empty unit keeps the freshly inflated layout's default text.
                    LogUtils.debug("OneKeyGetServicesViewHolder", "replace period = " + orderBean.getPeriod() + ", periodUnit = " + orderBean.getPeriodUnit());
                    if (orderBean.getPeriod() != 0 && !TextUtils.isEmpty(orderBean.getPeriodUnit())) {
                        String priceString = resources.getString(com.vivo.space.branotro.R.string.space_branotro_replace_days, orderBean.getPeriod() + orderBean.getPeriodUnit());
                        priceView.setText(priceString);
                    }
                } else {
                    // The plural form is chosen by the period count, and the same number fills the
                    // placeholder, so 12 gives the plural form for 12 with 12 in it.
                    String priceString = resources.getQuantityString(com.vivo.space.branotro.R.plurals.space_branotro_warranty_service_month, orderBean.getPeriod(), orderBean.getPeriod());
                    priceView.setText(priceString);
                }

                // 说明
                desView.setText(orderBean.getDescription());

                String tag = orderBean.getTag();
                // An empty or null tag hides the view completely, so no empty tag background
                // shows.
                if (TextUtils.isEmpty(tag)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(tag);
                }

                // A dp11 spacer goes before every sub-card except the first, so n services give
                // n-1 spacers and 2n-1 children in the container.
                if (j != 0) {
                    View view1 = new LinearLayout(context);
                    int height = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    view1.setLayoutParams(params);
                    listContainerLayout.addView(view1);
                }
                listContainerLayout.addView(serviceItemView);
            }
        }

        // A zero result counts as no deadline. If no time is negative, any item with a zero end or
        // accept time makes the minimum zero and hides the date for the whole card, and the
        // earlier text stays.
        if (expireTime != Long.MAX_VALUE && expireTime != 0) {
            String timeStr = TimeFormats.DATE_FORMAT.format(expireTime);
            String expireTimeStr = resources.getString(com.vivo.space.branotro.R.string.space_branotro_warranty_set_meal_expire_time, timeStr);
            expireTimeView.setText(expireTimeStr);
        }

        // A fresh listener replaces the previous one on each bind. It is constructed without the
        // bound item.
        oneKeyGetButtonLayout.setOnClickListener(new com.vivo.space.branotro.ui.viewholder.OneKeyGetClickListener());
    }

    /**
     * Takes no arguments, so the receiver gets no information about which card was tapped.
     */
    public interface OneKeyGetClickCallback {
        void onOneKeyGetClick();
    }

    public static final class Factory implements ViewHolderFactory {
        public Factory(OneKeyGetClickCallback callback) {
            // Each new Factory overwrites the callback that all holders of this class share.
            clickCallbackRef = callback;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(com.vivo.space.branotro.R.layout.space_branotro_one_key_get_card_item_view, parent, false);
            return new OneKeyGetServicesViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            // Must match the type check in onBind, which ignores other payloads.
            return OneKeyGetBean.class;
        }
    }
}
