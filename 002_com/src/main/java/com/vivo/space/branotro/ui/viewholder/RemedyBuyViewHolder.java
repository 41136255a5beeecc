/*
 * Builds the remedy-buy card, which has a tip with a highlighted date, nearby service centres or a
 * location-state panel, and themed backgrounds. The constructor wires fixed click handlers. "More
 * centres" and the no-result state report a service-centre click and open the map page in a
 * browser. The no-location and no-network states post a LocationStateEvent on the default EventBus
 * and switch the panel to loading. Each bind formats the date tip, shows either the centre list or
 * the state panel, applies the payload's location state, sends a stats event and picks day or
 * night backgrounds. After posting, new results reach the view only through a later bind.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.DeviceUtils;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;

import ewreport.EwReporter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import browser.BrowserLauncher;

import app.stats.VivoDataReportUtils;

import app.url.UrlUtils;

import ewdata.RemedyBuyData;
import ewdata.ServiceCenterData;

import logging.AppLogger;
import com.vivo.space.lib.utils.ThemeUtils;

import locationevent.LocationStateEvent;

public class RemedyBuyViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Created on the first bind that has a non-empty centre list, then reused so later binds only
     * swap its data.
     */
    private RecyclerViewQuickAdapter<ServiceCenterData> adapter;
    private TextView tipBeforeView;
    private TextView moreCenterView;
    private RecyclerView serviceCenterList;
    /**
     * Cached from the holder's context in the constructor; it is used for the date string, while
     * the tip text comes from the tip view's own resources.
     */
    private Resources resources;
    private EwNearestLocationLayout locationLayout;
    private LinearLayout locationLinearLayout;
    private ViewGroup iconLayout;
    private View leftArrow;
    private View rightArrow;

    public RemedyBuyViewHolder(View containerView) {
        super(containerView);
        resources = getContext().getResources();

        moreCenterView = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_buy_more_center_tv);
        locationLayout = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_buy_location_state_layout);
        locationLinearLayout = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_buy_location_state_linear_layout);
        serviceCenterList = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_buy_service_center_list_rv);
        tipBeforeView = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_buy_tip_before_tv);
        // The layout manager is set once here, not per bind, because the list and its adapter
        // outlive single binds.
        serviceCenterList.setLayoutManager(new LinearLayoutManager(getContext()));
        iconLayout = containerView.findViewById(com.vivo.space.branotro.R.id.remedy_icon_layout);
        leftArrow = containerView.findViewById(com.vivo.space.branotro.R.id.left_arrow);
        rightArrow = containerView.findViewById(com.vivo.space.branotro.R.id.right_arrow);
        // The arrows are themed only at construction, so unlike the backgrounds they do not follow
        // a later night-mode change.
        ThemeUtils.applyTheme(0, leftArrow);
        ThemeUtils.applyTheme(0, rightArrow);

        moreCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EwReporter.getInstance().reportServiceCenterClick("1");
                BrowserLauncher.open(context, UrlUtils.buildUrl("https://m.servicesite.example/service/map.html"));
            }
        });

        // The panel moves to loading at once while the EventBus subscriber works, and a later bind
        // must set the next state through setState.
        locationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LocationStateEvent(LocationState.STATE_NO_LOCATION));
                locationLayout.setState(LocationState.STATE_LOADING);
            }
        });

        locationLayout.setStateClickListener(LocationState.STATE_NO_NET, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LocationStateEvent(LocationState.STATE_NO_NET));
                locationLayout.setState(LocationState.STATE_LOADING);
            }
        });

        // The no-result state behaves the same as the "more centres" link: the same report, then
        // the same map page.
        locationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EwReporter.getInstance().reportServiceCenterClick("1");
                BrowserLauncher.open(context, UrlUtils.buildUrl("https://m.servicesite.example/service/map.html"));
            }
        });
    }

    @Override
    public final void onBind(int position, Object o) {
        if (!(o instanceof RemedyBuyData)) {
            return;
        }
        RemedyBuyData remedyBuyData = (RemedyBuyData) o;

        // A time of 0 means no timestamp, so the calendar stays at the current time from
        // Calendar.getInstance().
        long time = remedyBuyData.getTimeMillis();

        Calendar calendar = Calendar.getInstance();
        if (time != 0) {
            calendar.setTimeInMillis(time);
        }

        // Calendar.MONTH counts from zero, so a MONTH of 0 (January) is shown as 1.
        String timeStr = resources.getString(com.vivo.space.branotro.R.string.space_branotro_remedy_buy_tips_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        Resources mRes = tipBeforeView.getContext().getResources();
        // timeStr is empty only if the date resource formats to nothing, and in that case the tip
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(timeStr)) {
            int end = timeStr.length();
            // Locale.CHINA fixes how the template is formatted, whatever the device locale is.
            String mText = String.format(Locale.CHINA, mRes.getString(com.vivo.space.branotro.R.string.space_branotro_screen_buy_again_text5), timeStr);
            SpannableString ss = new SpannableString(mText);
            // The highlight assumes the date sits after a fixed prefix of 7 characters for foreign
            // locales and 3 otherwise, and it covers exactly the date's length. For example, a
            // 10-character date in the default locale colours offsets 3 to 12. If the template
            // changes so that end plus the offset passes mText's length, setSpan throws.
            if (DeviceUtils.isForeignLocale(context)) {
                ss.setSpan(new ForegroundColorSpan(mRes.getColor(com.vivo.space.lib.R.color.color_456fff)), 7, end + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(mRes.getColor(com.vivo.space.lib.R.color.color_456fff)), 3, end + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tipBeforeView.setText(ss);
        }

        List<ServiceCenterData> serviceCenterDataList = remedyBuyData.getServiceCenters();
        // A null or empty list shows the location-state panel in place of the centre list.
        if (serviceCenterDataList == null || serviceCenterDataList.isEmpty()) {
            locationLinearLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            serviceCenterList.setVisibility(View.GONE);
        } else {
            locationLinearLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            serviceCenterList.setVisibility(View.VISIBLE);
            // The first non-empty bind creates the adapter. Later ones update its data and force a
            // full refresh with notifyDataSetChanged.
            if (adapter == null) {
                adapter = new RemedyBuyAdapter(this, serviceCenterDataList);
                serviceCenterList.setAdapter(adapter);
            } else {
                adapter.updateData(serviceCenterDataList);
                adapter.notifyDataSetChanged();
            }
        }
        // The state is applied on every bind, even when the panel is hidden because centres are
        // present.
        locationLayout.setState(remedyBuyData.getLocationState());

        // The parameter map is always empty. Any exception from reporting is logged and swallowed,
        // so the background step below still runs.
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            VivoDataReportUtils.reportEvent(1, "023|005|02|077", param);
        } catch (Exception e) {
            AppLogger.error("RemedyBuyViewHolder", "Exception=" + e);
        }

        // Backgrounds are chosen on each bind, so a change of night mode takes effect on the next
        // rebind.
        if (ThemeUtils.isNightMode(context)) {
            locationLinearLayout.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark);
            iconLayout.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark);
            serviceCenterList.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg_dark);
        } else {
            locationLinearLayout.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg);
            iconLayout.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg);
            serviceCenterList.setBackgroundResource(com.vivo.space.branotro.R.drawable.space_branotro_recyclerview_card_item_bg);
        }
    }

    public static final class RemedyBuyViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_remedy_buy_item_view, parent, false);
            return new RemedyBuyViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return RemedyBuyData.class;
        }
    }
}
