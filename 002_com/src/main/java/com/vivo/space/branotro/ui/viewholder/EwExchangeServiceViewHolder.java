/*
 * Binds one exchange-code service card in a list: the name, the formatted code, colors and
 * drawables chosen by type, an action button or status label chosen by status, and description
 * rows. An exposure event is reported on every bind. The action button submits the code through
 * the static weak navigator that ExchangeServiceCreator sets. The copy icon and the code text copy
 * the code to the clipboard and report a click event. Both click paths read serviceItem, the last
 * bound item, so they act on whatever the holder currently shows.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.activity.EwExchangeCodeActivity;
import com.vivo.space.branotro.ui.widget.ExchangeDescriptionLayout;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.vivowidget.AnimButton;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.stats.VivoDataReportUtils;

import account2.UserInfoManager;

import contract.ExchangeCodeNavigator;

import model.ExchangeListResult;

import com.vivo.space.lib.utils.AppLogger;

public class EwExchangeServiceViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    /**
     * Static, so every holder shares it. Each new ExchangeServiceCreator overwrites it, and the
     * latest one applies to all holders. The reference is weak, so it does not keep a finished
     * activity alive.
     */
    private static WeakReference<ExchangeCodeNavigator> navigatorRef;

    private int serviceType;
    /**
     * Set on each accepted bind and read later by the click handlers; it stays null until the
     * first bind.
     */
    private ExchangeListResult.ExchangeServiceItem serviceItem;

    private ImageView cardBg;
    private RelativeLayout statusLayout;
    private TextView statusText;
    private ImageView iconView;
    private TextView nameText;
    private TextView exchangeCodeText;
    private ImageView copyButton;
    private AnimButton buyButton;

    private LinearLayout descriptionLayout;
    private View divider;

    /**
     * Holds a color resource id, not a resolved color; the type switch sets it and each
     * description row receives it.
     */
    private int accentColor;
    /**
     * Cached once from the holder's context and used for all string, color and drawable lookups in
     * onBind.
     */
    private Resources resources;

    public EwExchangeServiceViewHolder(View itemView) {
        super(itemView);
        resources = getContext().getResources();
        cardBg = itemView.findViewById(com.vivo.space.branotro.R.id.service_card_bg);
        statusLayout = itemView.findViewById(com.vivo.space.branotro.R.id.service_status_layout);
        statusText = itemView.findViewById(com.vivo.space.branotro.R.id.service_status_tv);
        iconView = itemView.findViewById(com.vivo.space.branotro.R.id.service_icon_iv);
        nameText = itemView.findViewById(com.vivo.space.branotro.R.id.service_name_tv);
        exchangeCodeText = itemView.findViewById(com.vivo.space.branotro.R.id.exchange_code_content_tv);
        copyButton = itemView.findViewById(com.vivo.space.branotro.R.id.exchange_copy_img);
        // Only the copy icon gets its listener here; the code text's listener is set or cleared on
        // each bind.
        copyButton.setOnClickListener(this);
        buyButton = itemView.findViewById(com.vivo.space.branotro.R.id.service_buy_btn_tv);
        divider = itemView.findViewById(com.vivo.space.branotro.R.id.service_divider);
        descriptionLayout = itemView.findViewById(com.vivo.space.branotro.R.id.exchange_des_layout);
        divider = itemView.findViewById(com.vivo.space.branotro.R.id.service_divider);
    }

    @Override
    public void onBind(int prePosition, Object object) {
        AppLogger.log("BranotroServiceViewHolder", "onBindData() position=" + prePosition + ",Object=" + object);
        if (object instanceof ExchangeListResult.ExchangeServiceItem) {
            serviceItem = (ExchangeListResult.ExchangeServiceItem) object;
        } else {
            return;
        }

        serviceType = serviceItem.getServiceType();

        int cardBgResource;
        int iconResource;
        int buyButtonBgResource;
        int nameColorResource;
        int codeColorResource;
        int copyResource;
        int dividerColorResource;

        nameText.setText(serviceItem.getServiceName());
        // The code is formatted into the label even when it is empty.
        exchangeCodeText.setText(resources.getString(
                com.vivo.space.branotro.R.string.space_branotro_exchange_code_content, serviceItem.getExchangeCode()));
        int status = serviceItem.getStatus();
        String code = serviceItem.getExchangeCode();

        // Copying is offered only when the status is not 1, 3 or 4 and the code is non-empty; for
        // example, status 0 with a code shows the icon, and status 3 hides it. Clearing the code
        // text's listener also stops taps on the text from copying.
        boolean displayCode = 1 == status || 3 == status || 4 == status;
        if (!displayCode && !TextUtils.isEmpty(code)) {
            copyButton.setVisibility(View.VISIBLE);
            exchangeCodeText.setOnClickListener(this);
        } else {
            copyButton.setVisibility(View.GONE);
            exchangeCodeText.setOnClickListener(null);
        }

        // Every branch assigns all the resource locals, so they are all set after the switch.
        // 10001, 10008 and 20004 share the screen style, and unknown types get the multiple style.
        // 10002 and 10003 use their name color as the accent; the other types use color_265fb4.
        switch (serviceType) {
            case 10002:
                cardBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_extend;
                iconResource = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_extend_small;
                buyButtonBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_buy_btn_bg_extend;
                nameColorResource = com.vivo.space.lib.R.color.color_1a55af;
                accentColor = nameColorResource;
                codeColorResource = nameColorResource;
                dividerColorResource = com.vivo.space.lib.R.color.color_33517fc3;
                copyResource = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_screen_copy;
                break;
            case 10001:
            case 10008:
            case 20004:
                cardBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_screen;
                iconResource = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_screen_small;
                buyButtonBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_buy_btn_bg_screen;
                nameColorResource = com.vivo.space.lib.R.color.color_1a55af;
                codeColorResource = com.vivo.space.lib.R.color.color_cc265fb4;
                accentColor = com.vivo.space.lib.R.color.color_265fb4;
                dividerColorResource = com.vivo.space.lib.R.color.color_33517fc3;
                copyResource = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_screen_copy;
                break;
            case 10003:
                cardBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_back_cover;
                iconResource = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_back_cover_small;
                buyButtonBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_buy_btn_bg_back_cover;
                nameColorResource = com.vivo.space.lib.R.color.color_6856e8;
                codeColorResource = com.vivo.space.lib.R.color.color_cc6856e8;
                accentColor = nameColorResource;
                dividerColorResource = com.vivo.space.lib.R.color.color_33517fc3;
                copyResource = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_back_copy;
                break;
            default:
                cardBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_card_bg_multiple;
                iconResource = com.vivo.space.branotro.R.drawable.space_branotro_service_icon_multiple_small;
                buyButtonBgResource = com.vivo.space.branotro.R.drawable.space_branotro_service_buy_btn_bg_screen;
                nameColorResource = com.vivo.space.lib.R.color.color_1a55af;
                codeColorResource = com.vivo.space.lib.R.color.color_cc265fb4;
                accentColor = com.vivo.space.lib.R.color.color_265fb4;
                dividerColorResource = com.vivo.space.lib.R.color.color_33517fc3;
                copyResource = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_multiple_copy;
                break;
        }

        cardBg.setBackgroundResource(cardBgResource);
        iconView.setImageResource(iconResource);
        nameText.setTextColor(resources.getColor(nameColorResource));
        exchangeCodeText.setTextColor(resources.getColor(codeColorResource));
        copyButton.setBackground(resources.getDrawable(copyResource));
        // These are reset on every bind so that a holder previously shown in the disabled state
        // gets the normal look back; status 2 overrides them below.
        buyButton.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_ffffff));
        buyButton.setBackgroundResource(buyButtonBgResource);
        divider.setBackgroundResource(dividerColorResource);

        int currentStatus = serviceItem.getStatus();
        // The default label is set before the status switch so a recycled holder that showed the
        // disabled text is reset.
        buyButton.setText(com.vivo.space.branotro.R.string.space_branotro_direct_exchange);
        // Status 0 enables submitting, and 2 shows a disabled button with no listener. 1, 3, 4 and
        // 5 hide the button and show a status label, and any other value hides both.
        switch (currentStatus) {
            case 0:
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setOnClickListener(buyClickListener);
                buyButton.f();
                statusLayout.setVisibility(View.GONE);
                break;
            case 2:
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setOnClickListener(null);
                buyButton.setText(com.vivo.space.branotro.R.string.space_branotro_exchange_code_can_not);
                // Status 2 overrides the text color and background applied above with the disabled
                // look.
                buyButton.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                buyButton.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_service_buy_btn_disable_bg);
                statusLayout.setVisibility(View.GONE);
                break;
            case 1:
                buyButton.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(com.vivo.space.branotro.R.string.space_branotro_exchange_code_used);
                break;
            case 3:
                buyButton.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(com.vivo.space.branotro.R.string.space_branotro_exchange_code_over_time);
                break;
            case 4:
                buyButton.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(com.vivo.space.branotro.R.string.space_branotro_exchange_code_invalid);
                break;
            case 5:
                buyButton.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(com.vivo.space.branotro.R.string.space_branotro_exchange_code_not_active);
                break;
            default:
                buyButton.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                break;
        }

        // Cleared on every bind so rows from a previously bound item do not pile up.
        descriptionLayout.removeAllViews();
        // The validity-period row is added only when both the start and end times are non-empty.
        if (!TextUtils.isEmpty(serviceItem.getStartTime())
                && !TextUtils.isEmpty(serviceItem.getEndTime())) {
            // This local has the same name as the field, which is why the container is reached
            // through this.
            ExchangeDescriptionLayout descriptionLayout = new ExchangeDescriptionLayout(getContext(), null);
            descriptionLayout.bindData(serviceType, accentColor, context.getResources().getString(
                    com.vivo.space.branotro.R.string.space_branotro_exchange_code_during,
                    serviceItem.getStartTime(), serviceItem.getEndTime()));
            this.descriptionLayout.addView(descriptionLayout);
        }

        if (!TextUtils.isEmpty(serviceItem.getDescription())) {
            ExchangeDescriptionLayout descriptionLayout = new ExchangeDescriptionLayout(getContext(), null);
            descriptionLayout.bindData(serviceType, accentColor, serviceItem.getDescription());
            this.descriptionLayout.addView(descriptionLayout);
        }

        // Reported on every bind, so the event repeats each time the row is rebound, unlike the
        // one-time flag in the bundle holder.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(serviceItem.getPosition()));
        map.put("status", String.valueOf(serviceItem.getStatus()));
        VivoDataReportUtils.reportEvent(1, "167|002|02|077", map);
    }

    /**
     * The navigator is cast to EwExchangeCodeActivity, so the callback given to the creator must
     * be that activity. When no creator has set one, or it has been collected, nothing is
     * submitted.
     */
    private View.OnClickListener buyClickListener = view -> {
        // A missing creator or a collected navigator gives null here, and then no submission is
        // made.
        ExchangeCodeNavigator navigator = navigatorRef != null ? navigatorRef.get() : null;
        if (navigator != null) {
            ((EwExchangeCodeActivity) navigator).submitExchangeCode(serviceItem.getExchangeCode(), "1");
        }

        // After any submission attempt, the click event is reported only when the clicked view is
        // the buy button.
        if (view.getId() == com.vivo.space.branotro.R.id.service_buy_btn_tv) {
            HashMap<String, String> map = new HashMap<>();
            map.put("position", String.valueOf(serviceItem.getPosition()));
            map.put("status", String.valueOf(serviceItem.getStatus()));

            VivoDataReportUtils.reportEvent(1, "167|002|01|077", map);
        }
    };

    /**
     * Constructing it replaces the shared navigator for every holder; getPayloadClass ties the
     * factory to ExchangeServiceItem payloads.
     */
    public static final class ExchangeServiceCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        public ExchangeServiceCreator(ExchangeCodeNavigator callback) {
            EwExchangeServiceViewHolder.navigatorRef = new WeakReference<>(callback);
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    com.vivo.space.branotro.R.layout.space_branotro_exchange_list_service_item_view, parent, false);
            return new EwExchangeServiceViewHolder(itemView);
        }

        @Override
        public Class getPayloadClass() {
            return ExchangeListResult.ExchangeServiceItem.class;

        }
    }

    @Override
    public void onClick(View v) {
        // Handles the copy icon and the code text, the two views that use this holder as their
        // listener.
        if (v.getId() == com.vivo.space.branotro.R.id.exchange_copy_img
                || v.getId() == com.vivo.space.branotro.R.id.exchange_code_content_tv) {
            // With an empty code nothing is copied and no toast appears, but the click event below
            // is still reported.
            if (!TextUtils.isEmpty(serviceItem.getExchangeCode())) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, serviceItem.getExchangeCode());
                cmb.setPrimaryClip(clip);
                ToastUtils.makeText(context, com.vivo.space.branotro.R.string.space_branotro_msg_copy_tips, 0).show();
            }

            HashMap<String, String> map = new HashMap<>();
            // The code goes through ExchangeCodeFormatter before it is put in the report, together
            // with the user's open id.
            map.put("exchange_code", unnamed.ExchangeCodeFormatter.format(serviceItem.getExchangeCode()));
            map.put("openid", UserInfoManager.getInstance().getOpenId());
            VivoDataReportUtils.reportEvent(1, "167|003|01|077", map);
        }
    }
}
