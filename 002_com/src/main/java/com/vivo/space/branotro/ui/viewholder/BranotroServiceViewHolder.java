/*
 * Binds one service entry of a RecyclerView list to a card view: its title, description, duration,
 * deadline text, status label and buy button, with colours and artwork chosen by service id,
 * screen width and dark mode. The nested ViewHolderCreator inflates the item layout and writes a
 * click listener and two source strings into static fields, so every holder uses whatever the most
 * recently built creator supplied. onBindData5 reads a ServiceItemData, redraws the whole card on
 * each call and reports an exposure once per item. A shared click listener then routes taps to a
 * URL, to the static callback, or to one of two detail activities, and reports the click.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity;
import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;
import com.vivo.space.branotro.customview.ServiceTimerTextView;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.branotro.data.manager.BranotroMainInfoBeanManager;
import com.vivo.space.branotro.utils.BranotroSettings;
import com.vivo.space.lib.widget.ComCompleteTextView;

import report.EwReporter;
import app.ui.FastClickUtils;
import login.LoginServiceProvider;
import deadline.DeadlineInfo;
import itemdata.ServiceItemData;
import com.vivo.space.lib.utils.LogUtils;
import common.ScreenUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import java.util.Calendar;

/**
 * Holds view references found once in the constructor and per-bind state (serviceInfo,
 * deadlineInfo, serviceItemData) that the click listener reads later, so a click acts on whatever
 * item was bound last.
 */
public class BranotroServiceViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Static, so it is shared by every holder of this class; it is assigned only by the
     * ViewHolderCreator constructor and may be null, which the click listener checks before use.
     */
    static BranotroServiceViewHolder.OnServiceClickListener serviceClickListener;
    /**
     * Static and set by the creator; it is passed to the detail activities as the "statSource"
     * extra, while the exposure and click reports use the service's own getStatSource() instead.
     */
    static String statSource;
    /**
     * Static and set by the creator; it is forwarded unchanged as the "source" extra when a detail
     * activity is started.
     */
    static String source;
    /** 是否已经曝光过 */
    private boolean exposed = false;

    /**
     * Set on each bind from the item data; when it is null the bind stops early and clicks do
     * nothing.
     */
    private BranotroServiceInfo serviceInfo;
    /**
     * May be null; it is only read for states 9 and 12 to build the dated tip under the deadline
     * text.
     */
    private DeadlineInfo deadlineInfo;

    private View cardLayout;
    private View itemBgLayout;
    private RelativeLayout statusLayout;
    private TextView statusTv;
    private ImageView iconIv;
    private TextView nameTv;
    private TextView durationTv;
    private ServiceTimerTextView deadlineTv;
    private TextView desTv;
    private ComCompleteTextView buyBtnTv;
    private View divider;
    /////vivocare/////
    private ConstraintLayout vivocareLayout;
    /**
     * Cached from the item's context in the constructor and used for every dimension, string and
     * colour lookup during binding.
     */
    private Resources resources;

    /**
     * Factory that the recycler uses to build holders for ServiceItemData entries; building one
     * overwrites the shared static listener and source strings for all holders.
     */
    public static final class ViewHolderCreator implements ViewHolderFactory {
        /**
         * Writes into static fields, not instance fields, so a second creator with other arguments
         * changes the click target and sources of holders already on screen.
         */
        public ViewHolderCreator(BranotroServiceViewHolder.OnServiceClickListener onServiceClickListener, String pstatSource, String psource) {
            BranotroServiceViewHolder.serviceClickListener = onServiceClickListener;
            BranotroServiceViewHolder.statSource = pstatSource;
            BranotroServiceViewHolder.source = psource;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            // The parent is passed with attachToRoot false so the layout params come from the
            // RecyclerView while the adapter still owns attachment.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_branotro_service_item_view, viewGroup, false);
            return new BranotroServiceViewHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            // Tells the recycler which data type this holder handles; onBindData5 still checks the
            // type and returns quietly on a mismatch.
            return ServiceItemData.class;
        }
    }

    /**
     * Looks up every child view once so later binds only update them; the casts assume the layout
     * declares these ids with these view types.
     */
    public BranotroServiceViewHolder(View itemView) {
        super(itemView);

        cardLayout = itemView.findViewById(R.id.service_card_layout);
        statusLayout = (RelativeLayout) itemView.findViewById(R.id.service_status_layout);
        itemBgLayout = itemView.findViewById(R.id.service_item_bg_layout);
        statusTv = (TextView) itemView.findViewById(R.id.service_status_tv);
        iconIv = (ImageView) itemView.findViewById(R.id.service_icon_iv);
        nameTv = (TextView) itemView.findViewById(R.id.service_name_tv);
        durationTv = (TextView) itemView.findViewById(R.id.service_duration_tv);
        deadlineTv = (ServiceTimerTextView) itemView.findViewById(R.id.service_deadline_tv);
        desTv = (TextView) itemView.findViewById(R.id.service_des_tv);
        buyBtnTv = (ComCompleteTextView) itemView.findViewById(R.id.service_buy_btn_tv);
        divider = itemView.findViewById(R.id.service_divider);
        vivocareLayout = (ConstraintLayout) itemView.findViewById(R.id.vivocare_desp);
        // Resources are captured once here, so a configuration change that keeps this holder keeps
        // the old Resources object.
        resources = getContext().getResources();
    }

    /**
     * Last bound item; kept so the exposure flag can be written back to it with markExposed.
     */
    private ServiceItemData serviceItemData;

    /**
     * Redraws the card fully on each call, because the holder is recycled and every visibility,
     * size, colour and text left from a previous item must be overwritten; it returns before any
     * view change if the data is the wrong type or has no service info.
     */
    @Override
    public final void onBindData5(int position, Object o) {
        LogUtils.d("BranotroServiceViewHolder", "onBindData() position=" + position + ",Object=" + o);
        // A non-ServiceItemData object leaves the views exactly as the previous bind left them.
        if (!(o instanceof ServiceItemData)) {
            return;
        } else {
            serviceItemData = (ServiceItemData) o;
            // The exposure flag is taken from the item, not the holder, so an item that was
            // already reported stays reported after its view is recycled and rebound.
            exposed = serviceItemData.isExposed();
            LogUtils.d("BranotroServiceViewHolder", "mExposed=" + exposed);
        }
        serviceInfo = serviceItemData.getServiceInfo();
        // Checked before any view update; the exposure flag has already been read but no report is
        // made for an item without service info.
        if (serviceInfo == null) {
            LogUtils.e("BranotroServiceViewHolder", "onBindData() mServiceInfo is null");
            return;
        }
        // Stored even when null; only the states 9 and 12 branch of the deadline switch reads it.
        deadlineInfo = serviceItemData.getDeadlineInfo();

        // Registration is read once per bind and decides both the button look and the button
        // wording for states 1, 2, 9 and 12.
        boolean noRegister = !BranotroSettings.getInstance().isRegistered();
        int serviceState = serviceInfo.getServiceState();
        int serviceId = serviceInfo.getServiceId();
        String modeName = serviceInfo.getProductName();
        LogUtils.d("BranotroServiceViewHolder", "onBindData() serviceId=" + serviceId + ",serviceState=" + serviceState);
        Context context = getContext();
        // Ids 10008 and 20004 share one fixed title string; every other id shows the title
        // supplied by the service info.
        if (serviceId == 10008 || serviceInfo.getServiceId() == 20004) {
            nameTv.setText(context.getResources().getString(R.string.space_branotro_film_extra_screen_title));
        } else {
            nameTv.setText(serviceInfo.getServiceTitle());
        }

        //vivocare
        ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
        // All three layout params are changed in place and then set back below, which is what
        // makes the views request a new layout with the changed height and margin.
        ViewGroup.LayoutParams blgparams = itemBgLayout.getLayoutParams();
        RelativeLayout.LayoutParams descLayoutPa = (RelativeLayout.LayoutParams) desTv.getLayoutParams();
        // Id 20005 shows the extra description block and uses the taller size (dp203 card and
        // background, dp81 bottom margin on the description); all others hide it and use dp130 and
        // dp9, and both branches are needed to undo a previous bind.
        if (serviceInfo.getServiceId() == 20005) {
            vivocareLayout.setVisibility(View.VISIBLE);
            params.height = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp203);
            blgparams.height = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp203);
            descLayoutPa.bottomMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp81);
        } else {
            vivocareLayout.setVisibility(View.GONE);
            params.height = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp130);
            blgparams.height = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp130);
            descLayoutPa.bottomMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp9);
        }
        // Reassigning the params after editing them triggers the relayout; editing alone would
        // not.
        cardLayout.setLayoutParams(params);
        itemBgLayout.setLayoutParams(blgparams);
        desTv.setLayoutParams(descLayoutPa);

        desTv.setText(serviceInfo.getServiceDesc());

        // These defaults are what any id not handled in the switch keeps, except the card
        // background, which the default case chooses again by dark mode.
        int cardBgId = R.drawable.space_branotro_service_card_bg_screen;
        int iconId = R.drawable.space_branotro_service_icon_screen_small;
        int statusBgId = R.drawable.space_branotro_service_status_bg_screen;
        int btnBgId = R.drawable.space_branotro_service_buy_btn_bg_screen;
        int nameColorId = com.vivo.space.lib.R.color.color_1a55af;
        int deadlineColorId = com.vivo.space.lib.R.color.color_cc265fb4;
        int desColorId = com.vivo.space.lib.R.color.color_265fb4;
        int screenWidth;
        // Each case picks a card background, icon, status and button backgrounds and three text
        // colours; only the card background depends on dark mode and, for most ids, on screen
        // width.
        switch (serviceId) {
            case 10001:
                screenWidth = ScreenUtils.getScreenWidth(context);
                // The wide artwork is used only when the screen width is strictly greater than the
                // dp528 dimension in pixels; a width equal to it gets the narrow artwork.
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_screen_dark : R.drawable.space_branotro_service_card_bg_long_screen;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_screen_dark : R.drawable.space_branotro_service_card_bg_screen;
                }
                break;
            case 10002:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_extend_dark : R.drawable.space_branotro_service_card_bg_long_extend;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_extend_dark : R.drawable.space_branotro_service_card_bg_extend;
                }
                iconId = R.drawable.space_branotro_service_icon_extend_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_extend;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_extend;
                nameColorId = com.vivo.space.lib.R.color.color_1a55af;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc314fc0;
                desColorId = com.vivo.space.lib.R.color.color_314fc0;
                break;
            case 10003:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_back_cover_dark : R.drawable.space_branotro_service_card_bg_long_back_cover;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_back_cover_dark : R.drawable.space_branotro_service_card_bg_back_cover;
                }
                iconId = R.drawable.space_branotro_service_icon_back_cover_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_back_cover;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_back_cover;
                nameColorId = com.vivo.space.lib.R.color.color_6856e8;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc6856e8;
                desColorId = com.vivo.space.lib.R.color.color_6856e8;
                break;
            case 10004:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_screen_dark : R.drawable.space_branotro_service_card_bg_long_screen;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_screen_dark : R.drawable.space_branotro_service_card_bg_accident;
                }
                iconId = R.drawable.space_branotro_service_icon_accident_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_accident;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_accident;
                nameColorId = R.color.space_branotro_color_354cbe;
                deadlineColorId = R.color.space_branotro_color_b32f5bcc;
                desColorId = R.color.space_branotro_color_2f5bcc;
                break;
            // Ids 10005 and 10013 share all resources except the status background, which 10013
            // replaces right after the shared assignment.
            case 10005:
            case 10013:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_value_long_renew_dark : R.drawable.space_branotro_service_card_bg_value_long_renew;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_value_renew_dark : R.drawable.space_branotro_service_card_bg_value_renew;
                }
                iconId = R.drawable.space_branotro_service_icon_value_renew_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_value_renew;
                if (serviceId == 10013) {
                    statusBgId = R.drawable.space_branotro_service_status_bg_value_new_renew;
                }
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_value_renew;
                nameColorId = R.color.space_branotro_color_b67130;
                deadlineColorId = R.color.space_branotro_color_b3985514;
                desColorId = R.color.space_branotro_color_985514;
                break;
            case 10007:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_back_cover_dark : R.drawable.space_branotro_service_card_bg_long_back_cover;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_back_cover_dark : R.drawable.space_branotro_service_card_bg_back_cover;
                }
                iconId = R.drawable.space_branotro_service_icon_battery_cover_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_back_cover;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_back_cover;
                nameColorId = com.vivo.space.lib.R.color.color_6856e8;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc6856e8;
                desColorId = com.vivo.space.lib.R.color.color_6856e8;
                break;
            case 10009:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_inner_long_screen_dark : R.drawable.space_branotro_service_inner_long_screen;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_inner_screen_dark : R.drawable.space_branotro_service_card_bg_inner_screen;
                }
                iconId = R.drawable.space_branotro_service_icon_inner_screen_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_screen;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_screen;
                nameColorId = com.vivo.space.lib.R.color.color_1a55af;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc265fb4;
                desColorId = com.vivo.space.lib.R.color.color_265fb4;
                break;
            //外屏碎屏保
            case 10010:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_long_outside_screen_dark : R.drawable.space_branotro_service_long_outside_screen;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_outside_screen_dark : R.drawable.space_branotro_service_card_bg_outside_screen;
                }
                iconId = R.drawable.space_branotro_service_icon_outside_screen_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_screen;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_screen;
                nameColorId = com.vivo.space.lib.R.color.color_1a55af;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc265fb4;
                desColorId = com.vivo.space.lib.R.color.color_265fb4;
                break;
            case 10015:
                screenWidth = ScreenUtils.getScreenWidth(context);
                if (screenWidth > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_long_replace_cover_dark : R.drawable.space_branotro_service_card_bg_long_replace_cover;
                } else {
                    cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_replace_cover_dark : R.drawable.space_branotro_service_card_bg_replace_cover;
                }
                iconId = R.drawable.space_branotro_service_icon_replace_cover_small;
                statusBgId = R.drawable.space_branotro_service_status_bg_replace_cover;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_replace_cover;
                nameColorId = com.vivo.space.lib.R.color.color_6856e8;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc6856e8;
                desColorId = com.vivo.space.lib.R.color.color_6856e8;
                break;
            // vivocare
            case 20005:
                // Id 20005 has one card background per theme and no width check, matching the
                // fixed taller card set above.
                cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_vivo_care_plus_dark : R.drawable.space_branotro_service_card_bg_vivo_care_plus;
                iconId = R.drawable.space_branotro_vivo_care_plus;
                statusBgId = R.drawable.space_branotro_service_status_bg_screen;
                btnBgId = R.drawable.space_branotro_service_buy_btn_bg_screen;
                nameColorId = com.vivo.space.lib.R.color.color_1a55af;
                deadlineColorId = com.vivo.space.lib.R.color.color_cc265fb4;
                desColorId = com.vivo.space.lib.R.color.color_265fb4;
                break;
            // The default keeps the initial icon, status, button and colour values and only
            // switches the card background for dark mode.
            default:
                // 所有的都用此样式
                cardBgId = ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_card_bg_screen_dark : R.drawable.space_branotro_service_card_bg_screen;
                break;
        }
        // The chosen resources are applied in one place; the duration text reuses the name colour.
        itemBgLayout.setBackgroundResource(cardBgId);
        iconIv.setImageResource(iconId);
        statusLayout.setBackgroundResource(statusBgId);
        nameTv.setTextColor(resources.getColor(nameColorId));
        durationTv.setTextColor(resources.getColor(nameColorId));
        deadlineTv.setTextColor(resources.getColor(deadlineColorId));
        desTv.setTextColor(resources.getColor(desColorId));
        // An unregistered user gets a greyed button whatever the service's own button background
        // is; state 5 later greys the button again on its own.
        if (noRegister) {
            ThemeUtils.setViewNightMode(View.VISIBLE, buyBtnTv);
            buyBtnTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(getContext()) ? com.vivo.space.lib.R.color.color_4cffffff : com.vivo.space.lib.R.color.color_c2c5cc));
            buyBtnTv.setBackgroundRes(ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_buy_btn_disable_bg_dark : R.drawable.space_branotro_service_buy_btn_disable_bg);
        } else {
            ThemeUtils.setViewNightMode(View.VISIBLE, buyBtnTv);
            buyBtnTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(getContext()) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_ffffff));
            buyBtnTv.setBackgroundRes(btnBgId);
        }
        // State 5 always hides the duration; the second branch lists the states whose duration is
        // shown or hidden by the service's flag, and all other states show a computed duration.
        if (serviceState == 5) {
            durationTv.setVisibility(View.GONE);
        } else if (serviceState == 2 || serviceState == 9 || serviceState == 12 || serviceState == 10 || serviceState == 13) {
            if (serviceInfo.isDurationHidden()) {
                durationTv.setVisibility(View.GONE);
            } else {
                durationTv.setVisibility(View.VISIBLE);
            }
        } else {
            durationTv.setVisibility(View.VISIBLE);
            // A positive begin month uses the begin-to-end format, for example begin 3 and total
            // 12 give format arguments (3, 12); a null or zero begin month uses the plural form,
            // where a total of 12 selects the plural for 12 and inserts 12.
            if (serviceInfo.getBeginMonth() != null && (serviceInfo.getBeginMonth() > 0)) {
                durationTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_begain_end_month, serviceInfo.getBeginMonth(), serviceInfo.getTotalMonths()));
            } else {
                durationTv.setText(context.getResources().getQuantityString(R.plurals.space_branotro_warranty_service_month, serviceInfo.getTotalMonths(), serviceInfo.getTotalMonths()));
            }

            // For id 10015 a non-zero total with a non-empty unit replaces the month text with the
            // total joined to the unit, so 30 with unit "D" passes "30D" into the format.
            if (serviceId == 10015) {
                if (serviceInfo.getTotalMonths() != null && serviceInfo.getTotalMonths() != 0 && !TextUtils.isEmpty(serviceInfo.getDurationUnit())) {
                    durationTv.setText(resources.getString(R.string.space_branotro_replace_days, serviceInfo.getTotalMonths() + serviceInfo.getDurationUnit()));
                }
            }
        }

        // Starts at the current time; each state branch that shows a date moves it first, and
        // state 1 with a zero expire time keeps the current date.
        Calendar calendar = Calendar.getInstance();
        String deadlineDes = "";
        // Builds the deadline line per state; Calendar.MONTH is zero-based, so each use adds 1,
        // turning month index 2 into 3.
        switch (serviceState) {
            // State 1 shows the day count and unit followed by a month-day date taken from the
            // earlier of buy time and expire time, for example buy 1000 and expire 500 give 500; a
            // zero expire time leaves the current date.
            case 1:
                long expireTime = serviceInfo.getExpireTime();
                long buyTime = serviceInfo.getBuyTime();
                if (expireTime != 0) {
                    calendar.setTimeInMillis(Math.min(buyTime, expireTime));
                }
                deadlineDes = resources.getString(R.string.space_branotro_warranty_service_day,
                        serviceInfo.getDayCount(), serviceInfo.getDayUnit()) + resources.getString(R.string.space_branotro_warranty_service_deadline,
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                deadlineTv.setCountdownVisible(false);
                deadlineTv.setDeadlineText(deadlineDes, "", false);
                break;
            // States 2 and 5 start with the day count text and add a date only when an expire time
            // is set; with a zero expire time only the day count is shown.
            case 2:
            case 5:
                expireTime = serviceInfo.getExpireTime();
                deadlineDes = resources.getString(R.string.space_branotro_warranty_service_day,
                        serviceInfo.getDayCount(), serviceInfo.getDayUnit());
                if (expireTime != 0) {
                    calendar.setTimeInMillis(expireTime);
                    LogUtils.d("BranotroServiceViewHolder", "getDeadlineDes() deadlineDes=" + deadlineDes);
                    String activeTime = serviceInfo.getActiveTime();
                    String monthDayDeadlineDes = deadlineDes + resources.getString(R.string.space_branotro_warranty_service_deadline,
                            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    // Without an activation time the short month-day form is used.
                    if (!TextUtils.isEmpty(activeTime)) {
                        Calendar calendarActiveTime = Calendar.getInstance();
                        calendarActiveTime.setTimeInMillis(Long.parseLong(activeTime));
                        int activeYear = calendarActiveTime.get(Calendar.YEAR);
                        LogUtils.d("BranotroServiceViewHolder", "getDeadlineDes() activeYear = " + activeYear + "  endTimeYear = " + calendar.get(Calendar.YEAR));
                        // The activation time string is parsed as epoch milliseconds; when its
                        // year differs from the expiry year the year-month-day form is appended,
                        // otherwise the month-day form is used.
                        if (activeYear > 0 && activeYear != calendar.get(Calendar.YEAR)) {
                            // 激活年份与截止年份不同时，截止日期带上年份
                            deadlineDes += resources.getString(R.string.space_branotro_warranty_service_deadline_year,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                        } else {
                            deadlineDes = monthDayDeadlineDes;
                        }
                    } else {
                        deadlineDes = monthDayDeadlineDes;
                    }
                }
                deadlineTv.setCountdownVisible(false);
                deadlineTv.setDeadlineText(deadlineDes, "", false);
                break;
            // States 10 and 13 show a fixed text and turn the countdown part of the timer view on;
            // they are the only states that do.
            case 10:
            case 13:
                deadlineDes = resources.getString(R.string.space_branotro_remedy_can_buy_deadline);
                deadlineTv.setCountdownVisible(true);
                deadlineTv.setDeadlineText(deadlineDes, "", false);
                break;
            // States 9 and 12 set the text and dated tip only when DeadlineInfo is present, using
            // its millisecond time as a year-month-day.
            case 9:
            case 12:
                deadlineDes = resources.getString(R.string.space_branotro_remedy_can_buy_tips);
                deadlineTv.setCountdownVisible(false);
                if (deadlineInfo != null) {
                    calendar.setTimeInMillis(deadlineInfo.getTimeMillis());
                    String tip = resources.getString(R.string.space_branotro_remedy_buy_tips_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    deadlineTv.setDeadlineText(deadlineDes, tip, false);
                }
                break;
            // Every other state shows a fixed label plus the service end time as year-month-day,
            // and passes true as the third argument, which no other branch does.
            default:
                calendar.setTimeInMillis(serviceInfo.getEndTime());
                deadlineDes = resources.getString(R.string.space_branotro_warranty_service_havebuy_deadline);
                String deadlineDate = resources.getString(R.string.space_branotro_warranty_service_havebuy_deadline_format,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                deadlineTv.setCountdownVisible(false);
                deadlineTv.setDeadlineText(deadlineDes, deadlineDate, true);
                break;
        }

        // The card and the button share one listener, so both lead to the same routing and the
        // same click report.
        cardLayout.setOnClickListener(this.clickListener);
        buyBtnTv.setOnClickListener(this.clickListener);
        // Sets the button and status badge per state; states not listed (and the default) leave
        // the button and badge as the previous bind left them.
        switch (serviceState) {
            // State 1 shows the button with register-dependent wording; the badge prefers the
            // server's status label, then a fixed label for ids 10004 and 10005, and is hidden
            // otherwise.
            case 1:
                buyBtnTv.setVisibility(View.VISIBLE);
                if (noRegister) {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_free_before_register);
                } else {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_free);
                }
                // The server label is applied without changing the text colour, unlike the fixed
                // label branch below.
                if (!TextUtils.isEmpty(serviceInfo.getStatusLabel())) {
                    statusTv.setText(serviceInfo.getStatusLabel());
                    statusLayout.setVisibility(View.VISIBLE);
                } else if (serviceId == 10004 || serviceId == 10005) {
                    statusTv.setText(R.string.space_branotro_warranty_service_new_label);
                    statusTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.white));
                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                buyBtnTv.setVisibility(View.VISIBLE);
                if (noRegister) {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_buy_before_register);
                } else {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_buy);
                }
                // States 2, 9, 12, 10 and 13 check the discount flag first, so a discounted 10004
                // or 10005 shows the discount label instead of the fixed label.
                if (serviceInfo.isDiscounted()) {
                    statusTv.setText(R.string.space_branotro_warranty_service_discount_label);
                    statusLayout.setVisibility(View.VISIBLE);
                } else if (serviceId == 10004 || serviceId == 10005) {
                    statusTv.setText(R.string.space_branotro_warranty_service_new_label);
                    statusTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.white));
                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
            // State 3 hides the button and shows the fixed label on the status background chosen
            // by service id.
            case 3:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_havebuy);
                statusLayout.setVisibility(View.VISIBLE);
                break;
            // States 4, 6 and 8 hide the button and override the status background and text colour
            // with the greyed expire look.
            case 4:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_over);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.space_branotro_service_status_bg_expire);
                statusTv.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            // State 5 keeps the button visible but greyed for every user, overriding the colours
            // set earlier from the registration check.
            case 5:
                buyBtnTv.setVisibility(View.VISIBLE);
                buyBtnTv.setText(R.string.space_branotro_warranty_service_overdue);
                // This uses the standard background setter, while the registration branch above
                // used setBackgroundRes; both write the greyed drawable for the current theme.
                buyBtnTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(getContext()) ? com.vivo.space.lib.R.color.color_4cffffff : com.vivo.space.lib.R.color.color_c2c5cc));
                buyBtnTv.setBackgroundResource(ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_service_buy_btn_disable_bg_dark : R.drawable.space_branotro_service_buy_btn_disable_bg);
                if (serviceId == 10004 || serviceId == 10005) {
                    statusTv.setText(R.string.space_branotro_warranty_service_new_label);
                    statusTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.white));
                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
            case 6:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_used);
                statusTv.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.space_branotro_service_status_bg_expire);
                statusTv.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            // State 7 shows a button whose text includes the product name, and a fixed badge on
            // the id-based status background.
            case 7:
                buyBtnTv.setVisibility(View.VISIBLE);
                buyBtnTv.setText(context.getString(R.string.space_branotro_warranty_service_upgrade, modeName));
                statusTv.setText(R.string.space_branotro_warranty_service_havebuy);
                statusTv.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_expire);
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackgroundResource(R.drawable.space_branotro_service_status_bg_expire);
                statusTv.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            // States 9 and 12 pick the button wording by registration, like states 1 and 2.
            case 9:
            case 12:
                buyBtnTv.setVisibility(View.VISIBLE);
                if (noRegister) {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_remedy_buy_before_register);
                } else {
                    buyBtnTv.setText(R.string.space_branotro_warranty_service_remedy_buy_now);
                }
                if (serviceInfo.isDiscounted()) {
                    statusTv.setText(R.string.space_branotro_warranty_service_discount_label);
                    statusLayout.setVisibility(View.VISIBLE);
                } else if (serviceId == 10004 || serviceId == 10005) {
                    statusTv.setText(R.string.space_branotro_warranty_service_new_label);
                    statusLayout.setVisibility(View.VISIBLE);
                    statusTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.white));
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
            // When the duration is hidden the button uses the plain text; otherwise its format
            // receives the product name and total months.
            case 10:
            case 13:
                buyBtnTv.setVisibility(View.VISIBLE);
                if (serviceInfo.isDurationHidden()) {
                    buyBtnTv.setText(context.getString(R.string.space_branotro_warranty_service_remedy_buy_now));
                } else {
                    buyBtnTv.setText(context.getString(R.string.space_branotro_warranty_service_remedy_buy, modeName, serviceInfo.getTotalMonths()));
                }
                if (serviceInfo.isDiscounted()) {
                    statusTv.setText(R.string.space_branotro_warranty_service_discount_label);
                    statusLayout.setVisibility(View.VISIBLE);
                } else if (serviceId == 10004 || serviceId == 10005) {
                    statusTv.setText(R.string.space_branotro_warranty_service_new_label);
                    statusTv.setTextColor(resources.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.white));
                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
            // States 11 and 14 hide the button and show a fixed badge without changing its
            // colours.
            case 11:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_renewing);
                statusLayout.setVisibility(View.VISIBLE);
                break;
            case 14:
                buyBtnTv.setVisibility(View.GONE);
                statusTv.setText(R.string.space_branotro_warranty_service_not_in_service);
                statusLayout.setVisibility(View.VISIBLE);
                break;
            // Unknown states change neither the button nor the badge.
            default:
                break;
        }

        LogUtils.d("BranotroServiceViewHolder", "reportExposure() mExposed=" + exposed);
        // Reports only the first bind of each item, since the flag is read from and written back
        // to the item data.
        if (!exposed) {
            // statSource //统计来源
            EwReporter.getInstance().exposeServiceItem(serviceInfo, serviceInfo.getStatSource());
            // Both the holder field and the item are updated, so later binds of this holder and
            // later binds of the same item both skip the report.
            exposed = true;//设置为true 只曝光一次
            serviceItemData.markExposed();//每次item被曝光后设置为true
        }

        // The divider colour is reset on every bind so a recycled view follows the current theme.
        if (ThemeUtils.isDarkMode(context)) {
            ThemeUtils.setViewNightMode(View.VISIBLE, divider);
            divider.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff);
        } else {
            divider.setBackgroundResource(com.vivo.space.lib.R.color.color_f5f5f5);
        }
    }

    /**
     * Reads the fields set by the latest bind; routing order is: no service info, rapid repeat
     * tap, URL jump, callback states, then id-based activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A holder that never bound service info, or whose last bind found none, ignores taps.
            if (serviceInfo == null) {
                return;
            }
            Intent intent = null;

            // Rapid repeat taps are dropped before any navigation or reporting.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // Jump type 1 with a non-empty URL hands the URL to the login service and returns, so
            // this path makes no click report.
            if (1 == serviceInfo.getJumpType() && !TextUtils.isEmpty(serviceInfo.getJumpUrl())) {
                LoginServiceProvider.getInstance().loginCheckStartUrl(getContext(), serviceInfo.getJumpUrl());
                return;
            }

            int serviceState = serviceInfo.getServiceState();
            LogUtils.d("BranotroServiceViewHolder", "mOnClickListener serviceState=" + serviceState);
            // Special states from the manager, plus states 9, 12 and 5, are handed to the shared
            // callback; with no callback set the tap only reaches the click report.
            if (BranotroMainInfoBeanManager.getInstance().isSpecialState(serviceState) || 9 == serviceState || 12 == serviceState || 5 == serviceState) {
                if (serviceClickListener != null) {
                    serviceClickListener.onServiceClick(serviceInfo);
                }
            } else {
                int serviceId = serviceInfo.getServiceId();
                LogUtils.d("BranotroServiceViewHolder", "mOnClickListener serviceId=" + serviceId);
                // Only the listed ids open an activity; any other id, such as 20004 or 20005,
                // leaves intent null and the tap only reaches the click report.
                switch (serviceId) {
                    case 10001:
                    case 10002:
                    case 10003:
                    case 10004:
                    case 10007:
                    case 10008:
                    case 10009:
                    case 10010:
                    case 10015:
                        //购买
                        intent = new Intent(context, BranotroProtectDetailActivity.class);
                        break;
                    case 10005:
                    case 10013:
                        // 续购
                        intent = new Intent(context, BranotroRenewDetailActivity.class);
                        break;
                }

                // The extras below are what the detail screens receive: exchange code if present,
                // state, both sources and the id.
                if (intent != null) {
                    LogUtils.d("BranotroServiceViewHolder", "mOnClickListener   mServiceInfo = " + String.valueOf(serviceInfo));
                    // The exchange code extra is added only when non-null, so a receiver must
                    // allow it to be missing.
                    if (null != serviceInfo.getExchangedCode()) {
                        intent.putExtra("isExchangedCode", serviceInfo.getExchangedCode());
                    }
                    intent.putExtra("branotroState", serviceState);
                    intent.putExtra("source", source);
                    //统计来源
                    intent.putExtra("statSource", statSource);
                    //服务项类型
                    intent.putExtra("serviceId", serviceId);
                    context.startActivity(intent);
                }
            }
            // 点击服务项
            EwReporter.getInstance().reportClickServiceItem(serviceInfo, serviceInfo.getStatSource());
        }
    };

    /**
     * Implemented by the list owner and passed to ViewHolderCreator; it receives the bound service
     * info for the callback states.
     */
    public static interface OnServiceClickListener {
        void onServiceClick(BranotroServiceInfo info);
    }
}
