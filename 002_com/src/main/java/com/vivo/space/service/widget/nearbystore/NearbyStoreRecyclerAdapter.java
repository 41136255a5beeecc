/*
 * Binds a RecyclerView to one of two lists of nearby outlets, experience stores or service
 * centers, and wires each row's card, name, call and map areas to navigation, link, dialer and
 * analytics actions. Callers hand lists in through the two setters. getItemCount and
 * onBindViewHolder then pick the same list: the store list wins whenever it is non-empty. Every
 * row is built from one inflated layout held by StoreViewHolder, and click lambdas route through
 * the static on*Click helpers into handleStoreAction or MapNavigator, then report a click event.
 * Distances arrive as text and are turned into meters by parseDistance only when a map is opened.
 */
package com.vivo.space.service.widget.nearbystore;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.DisplayUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

import config.AppConfig;

import fontscale.FontScaleUtils;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import map.MapNavigator;

import model.NearbyStoreData;

import phone.PhoneUtils;

import app.stats.VivoDataReportUtils;

/**
 * Adapter whose rows come from exactly one of two data lists. Which list is shown is decided on
 * every call by checking the store list first, so both lists must not be relied on at the same
 * time.
 */
public class NearbyStoreRecyclerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "NearbyStoreRecyclerAdapter";
    private final Context context;
    private final LayoutInflater inflater;
    private final Resources resources;

    /**
     * Service-center rows; shown only while storeList is null or empty.
     */
    private List<NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet> serviceCenterList;
    /**
     * Experience-store rows; when non-empty this list takes precedence over serviceCenterList in
     * both counting and binding.
     */
    private List<NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore> storeList;

    /**
     * Caches the inflater and resources from the same context that later clicks use to start the
     * dialer, the map navigator and links.
     */
    public NearbyStoreRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public final int getItemCount() {
        if (storeList != null && !storeList.isEmpty()) {
            return storeList.size();
        } else if (serviceCenterList != null && !serviceCenterList.isEmpty()) {
            return serviceCenterList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.debug(TAG, "onCreateViewHolder viewType=" + viewType);
        View view = inflater.inflate(com.vivo.space.service.R.layout.space_service_nearby_store_list_item, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.debug(TAG, "onBindViewHolder position=" + position);
        StoreViewHolder vh = (StoreViewHolder) holder;
        // Store branch: it must match getItemCount's check, otherwise position could run past the
        // shorter list.
        if (storeList != null && !storeList.isEmpty()) {
            NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore store = storeList.get(position);
            if (store == null) {
                return;
            }
            // An exposure event is reported on every bind, so a row scrolled off and back on
            // screen reports again.
            reportExposure("3", "1");

            String storeName = store.getStoreName();
            vh.nameView.setText(storeName);
            vh.addressView.setText(store.getAddress());

            // Distance and distance tag are hidden when empty rather than shown blank; both are
            // set from the store's own text without parsing.
            if (TextUtils.isEmpty(store.getDistance())) {
                vh.distanceView.setVisibility(View.GONE);
            } else {
                vh.distanceView.setVisibility(View.VISIBLE);
                vh.distanceView.setText(store.getDistance());
            }
            if (TextUtils.isEmpty(store.getDistanceTag())) {
                vh.distanceTagView.setVisibility(View.GONE);
            } else {
                vh.distanceTagView.setVisibility(View.VISIBLE);
                vh.distanceTagView.setText(store.getDistanceTag());
            }
            // The right-hand area and the enter text both act like a name click; the whole card
            // goes through onStoreCardClick. Both routes end in handleStoreAction and differ only
            // in the reported click position.
            StoreViewHolder.getRightLayout(vh).setOnClickListener(view -> NearbyStoreRecyclerAdapter.onStoreNameClick(this, store));
            vh.enterView.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onStoreNameClick(this, store));

            vh.layout.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onStoreCardClick(this, store));

            // The image height is rewritten on each bind because holders are reused across screen
            // widths.
            ViewGroup.LayoutParams imgParams = vh.imageView.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int imgHeightSmall = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp108);
            int imgHeightBig = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp263);
            final int PAD_SCREEN_WIDTH_STANDARD = 1584;
            // Example: a 1080-pixel-wide screen is not above 1584, so the image gets the dp108
            // height; a 2000-pixel-wide screen gets dp263.
            boolean isBigHeight = screenWidth > PAD_SCREEN_WIDTH_STANDARD;
            imgParams.height = isBigHeight ? imgHeightBig : imgHeightSmall;
            // An empty image URL falls back to a fixed banner address so the image view never
            // loads an empty path.
            String imageUrl = TextUtils.isEmpty(store.getImageUrl()) ?
                    "https://files.example/banner/service_experience" :
                    store.getImageUrl();
            ImageLoader.loadImage(context, vh.imageView, imageUrl);

            // Tags are built in a posted runnable, so they appear after the current bind finishes.
            // The lambda captures this holder and this store.
            vh.tagLayout.post(() -> bindStoreTags(vh.tagLayout, store.getTags()));

            vh.callArea.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onStoreCallClick(this, store));

            // Stores never show the separate delay-time view; only the business time text is used.
            if (TextUtils.isEmpty(store.getBusinessTime())) {
                vh.timeLayout.setVisibility(View.GONE);
            } else {
                vh.timeLayout.setVisibility(View.VISIBLE);
                vh.delayTimeView.setVisibility(View.GONE);
                vh.timeView.setText(store.getBusinessTime());
            }

            vh.mapArea.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onStoreNavigate(this, store));
            // Stores have no rest notice, so the rest layout is always hidden here, which also
            // clears one left visible by a recycled service-center row.
            vh.restLayout.setVisibility(View.GONE);

            // Posted so the margins are changed after the bind pass. The margin is dp8 only when
            // the report flag is on and either the vaccine or the court-coupon flag is on; every
            // other combination gives dp16.
            vh.addressView.post(() -> {
                boolean isShowVaccine = AppConfig.isShowVaccine(context);
                boolean isShowCourtCoupon = AppConfig.isShowCourtCoupon(context);
                boolean isShowReport = AppConfig.isShowReport();

                if (isShowReport && (isShowVaccine || isShowCourtCoupon)) {
                    ((ConstraintLayout.LayoutParams) vh.callDivider.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                    ((ConstraintLayout.LayoutParams) vh.mapIcon.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                } else {
                    ((ConstraintLayout.LayoutParams) vh.callDivider.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
                    ((ConstraintLayout.LayoutParams) vh.mapIcon.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
                }
                // The margins are changed on the existing LayoutParams objects, which does not
                // trigger layout by itself, so both views request it explicitly.
                vh.callDivider.requestLayout();
                vh.mapIcon.requestLayout();
            });
        } else if (serviceCenterList != null && !serviceCenterList.isEmpty()) {
            NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet serviceCenter = serviceCenterList.get(position);
            if (serviceCenter == null) { return; }
            reportExposure("4", "2");

            String storeName = serviceCenter.getStoreName();
            vh.nameView.setText(storeName);
            vh.addressView.setText(serviceCenter.getAddress());

            if (TextUtils.isEmpty(serviceCenter.getDistance())) {
                vh.distanceView.setVisibility(View.GONE);
            } else {
                vh.distanceView.setVisibility(View.VISIBLE);
                vh.distanceView.setText(serviceCenter.getDistance());
            }
            if (TextUtils.isEmpty(serviceCenter.getDistanceTag())) {
                vh.distanceTagView.setVisibility(View.GONE);
            } else {
                vh.distanceTagView.setVisibility(View.VISIBLE);
                vh.distanceTagView.setText(serviceCenter.getDistanceTag());
            }
            // Unlike the store branch, no listener is attached to the right-hand layout here; the
            // enter text and the card carry the name and card clicks.
            vh.enterView.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onServiceCenterNameClick(this, serviceCenter));

            vh.layout.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onServiceCenterCardClick(this, serviceCenter));

            // Same height rule as the store branch: screens wider than 1584 pixels get dp263,
            // others dp108.
            ViewGroup.LayoutParams imgParams = vh.imageView.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int imgHeightSmall = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp108);
            int imgHeightBig = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp263);
            final int PAD_SCREEN_WIDTH_STANDARD = 1584;
            boolean isBigHeight = screenWidth > PAD_SCREEN_WIDTH_STANDARD;
            imgParams.height = isBigHeight ? imgHeightBig : imgHeightSmall;
            String imageUrl = TextUtils.isEmpty(serviceCenter.getImageUrl()) ?
                    "https://files.example/banner/service_center" :
                    serviceCenter.getImageUrl();
            ImageLoader.loadImage(context, vh.imageView, imageUrl);

            // Tags are deferred the same way as for stores, via the shared bindStoreTags.
            vh.tagLayout.post(() -> bindStoreTags(vh.tagLayout, serviceCenter.getTags()));

            vh.callArea.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onServiceCenterCallClick(this, serviceCenter));

            if (TextUtils.isEmpty(serviceCenter.getBusinessTime())) {
                vh.timeLayout.setVisibility(View.GONE);
            } else {
                vh.timeLayout.setVisibility(View.VISIBLE);

                // The suffix is appended only when present. Example: time "09:00-18:00" with an
                // empty suffix shows just "09:00-18:00".
                String businessTime = serviceCenter.getBusinessTime() +
                        (TextUtils.isEmpty(serviceCenter.getBusinessTimeSuffix()) ? "" : serviceCenter.getBusinessTimeSuffix());
                vh.timeView.setText(businessTime);

                // Delay hours are shown only when both start and end are non-empty; with only one
                // of them the delay view is hidden.
                boolean isNeedShowDelayTimeConfig = !TextUtils.isEmpty(serviceCenter.getDelayStartTime()) &&
                        !TextUtils.isEmpty(serviceCenter.getDelayEndTime());
                if (isNeedShowDelayTimeConfig) {
                    String delayTime = serviceCenter.getDelayStartTime() +
                            context.getString(com.vivo.space.service.R.string.space_service_store_delay_time) +
                            serviceCenter.getDelayEndTime();
                    // On wide screens the delay text is appended to the time line and the separate
                    // view hidden; on narrower screens it gets its own view under the time.
                    if (DisplayUtils.getScreenWidth(context) > PAD_SCREEN_WIDTH_STANDARD) {
                        vh.delayTimeView.setVisibility(View.GONE);
                        vh.timeView.setText(vh.timeView.getText().toString() + delayTime);
                    } else {
                        vh.delayTimeView.setVisibility(View.VISIBLE);
                        vh.delayTimeView.setText(delayTime);
                    }
                } else {
                    vh.delayTimeView.setVisibility(View.GONE);
                }
            }

            // The rest notice is shown only when a description exists; the empty case hides it so
            // a recycled row does not keep an old notice.
            if (TextUtils.isEmpty(serviceCenter.getRestDesc())) {
                vh.restLayout.setVisibility(View.GONE);
            } else {
                vh.restLayout.setVisibility(View.VISIBLE);
                String restDesc = serviceCenter.getRestDesc();
                vh.restDesc.setText(restDesc);
                vh.restDesc.setIncludeFontPadding(true);
            }

            // Same deferred margin rule as the store branch: dp8 when the report flag and either
            // the vaccine or coupon flag are on, otherwise dp16, followed by explicit relayout.
            vh.addressView.post(() -> {
                boolean isShowVaccine = AppConfig.isShowVaccine(context);
                boolean isShowCourtCoupon = AppConfig.isShowCourtCoupon(context);
                boolean isShowReport = AppConfig.isShowReport();

                if (isShowReport && (isShowVaccine || isShowCourtCoupon)) {
                    ((ConstraintLayout.LayoutParams) vh.callDivider.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                    ((ConstraintLayout.LayoutParams) vh.mapIcon.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                } else {
                    ((ConstraintLayout.LayoutParams) vh.callDivider.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
                    ((ConstraintLayout.LayoutParams) vh.mapIcon.getLayoutParams()).leftMargin
                            = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
                }
                vh.callDivider.requestLayout();
                vh.mapIcon.requestLayout();
            });

            // Map clicks bypass handleStoreAction and always open navigation, whatever the title
            // or business type.
            vh.mapArea.setOnClickListener(view -> NearbyStoreRecyclerAdapter.onServiceCenterNavigate(this, serviceCenter));
        }

        // Applied after either branch, so the enter text color is reset on every bind. Night mode
        // and the gold theme choose one of four colors.
        if (NightModeUtils.isNightMode(context)) {
            if (AppConfig.isGoldTheme()) {
                vh.enterView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                vh.enterView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else {
            if (AppConfig.isGoldTheme()) {
                vh.enterView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            } else {
                vh.enterView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            }
        }
    }

    /**
     * Neither setter calls a notify method, so the shown rows change only after the adapter is
     * notified.
     */
    public final void setStoreList(List<NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore> storeList) {
        this.storeList = storeList;
    }

    /**
     * Has no visible effect while the store list is non-empty, because the store list takes
     * precedence.
     */
    public final void setServiceCenterList(List<NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet> serviceCenterList) {
        this.serviceCenterList = serviceCenterList;
    }


    /**
     * Turns a distance label into meters; it returns 0 for empty input. Example: "1.5km" picks
     * unit "km", parses "1.5", multiplies by 1000 and returns 1500. "800m" returns 800.
     */
    private static float parseDistance(String distanceStr) {
        float distance = 0.0f;
        LogUtils.info(TAG, "getDistance() distanceStr=" + distanceStr);

        if (TextUtils.isEmpty(distanceStr)) {
            return distance;
        }

        // The order matters: "km" must be tested before "m" because "km" also contains "m". Text
        // with no unit keeps "m", indexOf then returns -1 and substring throws, which the catch
        // below turns into 0.
        String unit = "m";
        if (distanceStr.contains("km")) {
            unit = "km";
        } else if (distanceStr.contains("KM")) {
            unit = "KM";
        } else if (distanceStr.contains("m")) {
            unit = "m";
        } else if (distanceStr.contains("M")) {
            unit = "M";
        }

        // Everything before the first occurrence of the unit is parsed, so trailing text after the
        // unit is ignored. A parse failure leaves distance at 0.
        try {
            distance = Float.parseFloat(distanceStr.substring(0, distanceStr.indexOf(unit)));
        } catch (Exception e) {
            LogUtils.error(TAG, "parseFloat error=", e);
        }

        // Only kilometer units are scaled. Uppercase "M" and lowercase "m" are already meters.
        if (TextUtils.equals(unit, "km") || TextUtils.equals(unit, "KM")) {
            distance = distance * 1000f;
        }
        return distance;
    }

    /**
     * Chooses between map navigation and opening a link. The distance text is parsed only on the
     * navigation path.
     */
    private void handleStoreAction(String storeTitle, String httpOrMapUrl, String storeLon, String storeLat, String storeName, String strDistance, int businessType) {
        LogUtils.debug(TAG, " sT=" + storeTitle + ",sL=" + httpOrMapUrl
                    + ",long=" + storeLon + ",late=" + storeLat
                    + ",sN="+ storeName + ",dis="+ strDistance);
        // Navigation is chosen when the title equals the assist-maintain string resource or the
        // business type is 40. In that case the link is ignored even when present.
        if (TextUtils.equals(resources.getString(com.vivo.space.service.R.string.space_service_nearby_store_assist_maintain), storeTitle)
                || businessType == 40) {
            float distance = parseDistance(strDistance);
            LogUtils.info(TAG, "getDistance() distanceF=" + distance);
            MapNavigator.navigate(context, storeLon, storeLat, storeName, distance, false);
        } else if (!TextUtils.isEmpty(httpOrMapUrl)) {
            launch.LaunchHelper.prepareLaunch();
            com.vivo.space.utils.LinkUtils.openLink(context, httpOrMapUrl);
        } else {
            LogUtils.info(TAG, "storeLink is empty");
        }
    }

    /**
     * Looks up every child view of one row once, at creation, and applies the press effects and
     * font-size limits that do not change between binds.
     */
    static final class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public ComCompleteTextView distanceTagView;
        /**
         * Private, unlike the other fields; the adapter reaches it through getRightLayout.
         */
        private ConstraintLayout rightLayout;
        public TextView enterView;
        public ConstraintLayout layout;
        public ConstraintLayout timeLayout;
        public LinearLayout tagLayout;
        public TextView distanceView;

        /* 电话 */
        public ConstraintLayout callArea;
        public SpaceVDivider callDivider;
        public TextView timeView;
        public TextView delayTimeView;

        /* 地图 */
        public ConstraintLayout mapArea;
        public ImageView mapIcon;
        public ImageView imageView;

        public ConstraintLayout restLayout;
        public SpaceTextView restDesc;

        /**
         * Each findViewById depends on the ids in space_service_nearby_store_list_item. A missing
         * id gives a null field that fails later in binding.
         */
        public StoreViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(com.vivo.space.service.R.id.store_layout);
            nameView = itemView.findViewById(com.vivo.space.service.R.id.store_name_tv);
            distanceTagView = itemView.findViewById(com.vivo.space.service.R.id.store_distance_tag_tv);
            // Night-mode styling for the tag view is applied once here and not repeated on bind.
            NightModeUtils.applyNightMode(0, distanceTagView);
            addressView = itemView.findViewById(com.vivo.space.service.R.id.store_address_des_tv);
            distanceView = itemView.findViewById(com.vivo.space.service.R.id.store_distance_tv);
            rightLayout = itemView.findViewById(com.vivo.space.service.R.id.store_right_rl);
            enterView = itemView.findViewById(com.vivo.space.service.R.id.enter_store_tv);
            imageView = itemView.findViewById(com.vivo.space.service.R.id.store_img);
            tagLayout = itemView.findViewById(com.vivo.space.service.R.id.store_tag_layout);
            timeLayout = itemView.findViewById(com.vivo.space.service.R.id.store_time_layout);
            timeView = itemView.findViewById(com.vivo.space.service.R.id.store_time);
            timeView.setIncludeFontPadding(true);
            delayTimeView = itemView.findViewById(com.vivo.space.service.R.id.store_delay_time);
            delayTimeView.setIncludeFontPadding(true);

            /* 电话 */
            ImageView callIcon = itemView.findViewById(com.vivo.space.service.R.id.store_call_icon);
            TextView call = itemView.findViewById(com.vivo.space.service.R.id.store_call);
            ImageView callArrow = itemView.findViewById(com.vivo.space.service.R.id.store_call_arrow);
            callDivider = itemView.findViewById(com.vivo.space.service.R.id.store_call_vertical_line);

            /* 地图 */
            mapIcon = itemView.findViewById(com.vivo.space.service.R.id.store_map_icon);
            TextView map = itemView.findViewById(com.vivo.space.service.R.id.store_map);
            ImageView mapArrow = itemView.findViewById(com.vivo.space.service.R.id.store_map_arrow);

            callArea = itemView.findViewById(com.vivo.space.service.R.id.store_call_click_hot_area);
            mapArea = itemView.findViewById(com.vivo.space.service.R.id.store_map_click_hot_area);

            restLayout = itemView.findViewById(com.vivo.space.service.R.id.store_rest_layout);
            restDesc = itemView.findViewById(com.vivo.space.service.R.id.rest_desc);

            // Each press-effect call groups the views that dim together when touched: the call
            // row, the map row, the whole card, and the enter text with the right-hand layout.
            press.PressEffectUtils.applyPressEffect(0.6f, false, 1.0f, 1.0f, call, callIcon, callArrow, callArea);
            press.PressEffectUtils.applyPressEffect(0.6f, false, 1.0f, 1.0f, map, mapIcon, mapArrow, mapArea);
            press.PressEffectUtils.applyPressEffect(0.6f, false, 1.0f, 1.0f, layout);
            press.PressEffectUtils.applyPressEffect(0.6f, false, 1.0f, 1.0f, enterView, rightLayout);

            // All text views of the row share one font-scale cap of 5 levels. Tag views are
            // created later and get the same cap one by one in bindStoreTags.
            List<View> list = new ArrayList<>();
            list.add(nameView);
            list.add(addressView);
            list.add(distanceView);
            list.add(distanceTagView);
            list.add(enterView);
            list.add(timeView);
            list.add(delayTimeView);
            list.add(call);
            list.add(map);
            list.add(restDesc);
            FontScaleUtils.limitFontLevels(nameView.getContext(), list, 5);
        }

        /**
         * Static accessor for the private rightLayout, used by the store branch of
         * onBindViewHolder.
         */
        static ConstraintLayout getRightLayout(StoreViewHolder vh) {
            return vh.rightLayout;
        }
    }

    /**
     * Sends one exposure event carrying the outlet type and tab. Stores pass "3"/"1" and service
     * centers "4"/"2".
     */
    private static void reportExposure(String offlineType, String tabName) {
        LogUtils.debug(TAG, "reportExposure offlineType=" + offlineType + ",tabName=" + tabName);
        HashMap<String, String> reportMaps = new HashMap<>();
        reportMaps.put("offline_type", offlineType);
        reportMaps.put("tab_name", tabName);
        VivoDataReportUtils.reportEvent(1, "012|020|02|077", reportMaps);
    }

    /**
     * Same type and tab pairing as reportExposure, plus click_Pos. The callers here use "1" for
     * the card, "2" for the name, "3" for the call area and "4" for the map area.
     */
    private static void reportClick(String offlineType, String tabName, String clickType) {
        LogUtils.debug(TAG,"reportClick offlineType=" + offlineType + ",tabName=" + tabName);
        HashMap<String, String> reportMaps = new HashMap<>();
        reportMaps.put("offline_type", offlineType);
        reportMaps.put("tab_name", tabName);
        reportMaps.put("click_Pos", clickType);
        VivoDataReportUtils.reportEvent(1, "012|020|01|077", reportMaps);
    }

    /**
     * Rebuilds the tag row from scratch. A tag is kept only if it is 1 to 6 characters long and
     * the running total of kept characters stays at most 16, and at most 4 tags are added.
     */
    private void bindStoreTags(LinearLayout tagLayout, List<String> tags) {
        // A null or empty list just hides the row; old child views are removed only on the other
        // path.
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
        } else {
            // Clears the tags of the item this recycled holder showed before.
            tagLayout.removeAllViews();
            int tagNumber = 4;
            int textWidthTotal = 0;
            for (String tag : tags) {
                if (tag == null) {
                    continue;
                }
                int tagTextLength = tag.length();
                int textWidthTotalMax = 16;
                int tagTextMax = 6;
                // Example: tags "Repair" (6), "Parts" (5) and "Fast" (4) total 15 and are all
                // kept; a following "Open" would reach 19, exceed 16 and be skipped. A later
                // 1-character tag could still fit.
                if (tagTextLength != 0 && tagTextLength <= tagTextMax
                        && (textWidthTotal + tagTextLength) <= textWidthTotalMax) {
                    textWidthTotal += tagTextLength;
                } else {
                    continue;
                }
                SpaceTextView tv = new SpaceTextView(context);
                tv.setText(tag);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
                tv.applyFontWeight();
                tv.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_3F92FF));
                if (NightModeUtils.isNightMode(context)) {
                    tv.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag_dark);
                } else {
                    tv.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4), 0);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3),
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2),
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3),
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2));
                tv.setLayoutParams(lp);
                tv.setMinHeight(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
                tv.applyTextStyle();
                NightModeUtils.applyNightMode(0, tv);
                FontScaleUtils.limitFontLevel(tv, 5);
                // The fifth tag that passes the length checks stops the loop instead of being
                // added.
                if (tagNumber > 0) {
                    tagLayout.addView(tv);
                    tagNumber--;
                } else {
                    break;
                }
            }
            // Visibility depends on accepted character count: if every tag was null, empty, too
            // long or over budget, the total stays 0 and the row is hidden.
            tagLayout.setVisibility(textWidthTotal != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The name or right-hand area of a store row: same action as the card, reported with click
     * position "2".
     */
    public static void onStoreNameClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore store) {
        adapter.handleStoreAction(store.getStoreTitle(),
                store.getStoreLink() ,
                String.valueOf(store.getLongitude()),
                String.valueOf(store.getLatitude()),
                store.getStoreName(),
                store.getDistance(),
                store.getBusinessType());
        NearbyStoreRecyclerAdapter.reportClick("3", "1", "2");
    }

    /**
     * The whole store card: navigates or opens the store link through handleStoreAction, then
     * reports position "1".
     */
    public static void onStoreCardClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore store) {
        adapter.handleStoreAction(store.getStoreTitle(),
                store.getStoreLink() ,
                String.valueOf(store.getLongitude()),
                String.valueOf(store.getLatitude()),
                store.getStoreName(),
                store.getDistance(),
                store.getBusinessType());
        NearbyStoreRecyclerAdapter.reportClick("3", "1","1");
    }

    /**
     * The whole service-center card: same routing as for stores, reported with the service-center
     * type and tab.
     */
    public static void onServiceCenterCardClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet serviceCenter) {
        adapter.handleStoreAction(serviceCenter.getStoreTitle(),
                serviceCenter.getStoreLink() ,
                String.valueOf(serviceCenter.getLongitude()),
                String.valueOf(serviceCenter.getLatitude()),
                serviceCenter.getStoreName(),
                serviceCenter.getDistance(),
                serviceCenter.getBusinessType());
        NearbyStoreRecyclerAdapter.reportClick("4", "2","1");
    }

    /**
     * Always opens map navigation for the service center, with the distance converted to meters
     * first. Example: "2km" is passed as 2000.
     */
    public static void onServiceCenterNavigate(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet serviceCenter) {
        float distance = parseDistance(serviceCenter.getDistance());
        LogUtils.info(TAG, "getDistance() distanceF=" + distance);
        MapNavigator.navigate(adapter.context,
                String.valueOf(serviceCenter.getLongitude()),
                String.valueOf(serviceCenter.getLatitude()),
                serviceCenter.getStoreName(),
                distance,
                false);
        NearbyStoreRecyclerAdapter.reportClick("4", "2","4");
    }

    public static void onServiceCenterNameClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet serviceCenter) {
        adapter.handleStoreAction(serviceCenter.getStoreTitle(),
                serviceCenter.getStoreLink() ,
                String.valueOf(serviceCenter.getLongitude()),
                String.valueOf(serviceCenter.getLatitude()),
                serviceCenter.getStoreName(),
                serviceCenter.getDistance(),
                serviceCenter.getBusinessType());
        NearbyStoreRecyclerAdapter.reportClick("4", "2","2");
    }

    /**
     * Dials only when a phone number is present, but the click is reported in either case.
     */
    public static void onServiceCenterCallClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet serviceCenter) {
        if (!TextUtils.isEmpty(serviceCenter.getPhone())) {
            PhoneUtils.dial(adapter.context, serviceCenter.getPhone());
        }
        NearbyStoreRecyclerAdapter.reportClick("4", "2","3");
    }

    /**
     * Store map click: the same navigation as for service centers, reported with the store type
     * and tab.
     */
    public static void onStoreNavigate(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore store) {
        float distance = parseDistance(store.getDistance());
        LogUtils.info(TAG, "getDistance() distanceF=" + distance);
        MapNavigator.navigate(adapter.context,
                String.valueOf(store.getLongitude()),
                String.valueOf(store.getLatitude()),
                store.getStoreName(),
                distance,
                false);
        NearbyStoreRecyclerAdapter.reportClick("3", "1","4");
    }

    /**
     * Store call click: as for service centers, it dials only for a non-empty number and always
     * reports position "3".
     */
    public static void onStoreCallClick(NearbyStoreRecyclerAdapter adapter, NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore store) {
        if (!TextUtils.isEmpty(store.getPhone())) {
            PhoneUtils.dial(adapter.context, store.getPhone());
        }
        NearbyStoreRecyclerAdapter.reportClick("3", "1","3");
    }
}
