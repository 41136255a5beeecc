/*
 * Renders one experience-store row and routes its taps. onFinishInflate looks up the child views,
 * sizes the icons, attaches touch feedback and applies the night-mode colors. bindData must come
 * after that, since it uses those views: it fills names, distance, tags and business hours for one
 * ExperienceStoreInfo, attaches the click listeners, and switches the call and map parts between a
 * stacked and a side-by-side layout. The static helpers navigateToMap, callStore, openStoreLink
 * and openStoreLinkFromTag perform the actions; when they report a click, reportClick uses the
 * storeId and storeName saved by the last bindData.
 */
package com.vivo.space.shop.experiencestore;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.e_2;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.shop.R;
import com.vivo.space.utils.CommonStartHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.store.StoreItemAltClickListener;
import shop.store.StoreItemClickListener;

import app.location2.MapNavigator;
import app.symbol.VectorUtils;
import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;
import app.dialog.CallUtil;
import app.screen.ScreenSizeUtil;
import app.display.FontSizeUtil;
import app.anim.TouchFeedbackUtils;
import bridge.BridgeCenter;
import app.home.click.DispatchClickListener;
import dradebex.ClickDispatcher;

public class ExperienceStoreItemView extends SpaceRelativeLayout {
    /**
     * Kept for resource lookups, and used by the static action helpers through the item view they
     * receive.
     */
    private final Context context;

    // 门店左侧信息
    private TextView nameView;
    private TextView nearIcon;
    private TextView addressView;
    private TextView distanceView;

    private ConstraintLayout leftLayout;

    // 标签信息
    private ConstraintLayout tagLayout;
    private Flow tagFlow;

    // 营业时间信息
    private SpaceImageView businessTimeIcon;
    private SpaceTextView businessTimeView;
    private SpaceVDivider callDivider;
    private SpaceVDivider itemDivider;
    private SpaceVDivider horizontalDivider;
    // 门店右侧信息
    private ConstraintLayout rightLayout;

    /**
     * Public; callLayout and mapLayout receive click listeners in bindData and are placed relative
     * to each other by applyCallMapLayout.
     */
    public SpaceConstraintLayout callLayout;
    public ImageView callIcon;
    public TextView callText;
    public ImageView callArrow;
    public SpaceConstraintLayout mapLayout;
    public ImageView mapIcon;
    public TextView mapText;
    public ImageView mapArrow;
    /**
     * Set by bindData and read by reportClick; storeId is empty when the link is missing or cannot
     * be parsed, and both stay null until the first bindData.
     */
    private String storeId;
    private String storeName;


    public ExperienceStoreItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExperienceStoreItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setBackgroundResource(com.vivo.space.lib.R.color.white);
        this.context = context;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-colors the background and dividers so a night-mode change while the row is shown
        // takes effect; it uses the dividers, so it relies on inflation having finished.
        refreshTheme();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View content = findViewById(R.id.content);
        nameView = findViewById(R.id.classify_store_name);
        nearIcon = findViewById(R.id.iv_near);
        addressView = findViewById(R.id.classify_store_address);
        distanceView = findViewById(R.id.classify_store_distance);
        SpaceTextView enterStore = findViewById(R.id.classify_store_enter_store);
        leftLayout = findViewById(R.id.classify_store_left);
        rightLayout = findViewById(R.id.classify_store_right);
        tagLayout = findViewById(R.id.store_tag_layout);
        tagFlow = findViewById(R.id.flow_layout);
        businessTimeIcon = findViewById(R.id.store_time_icon);
        businessTimeView = findViewById(R.id.store_time);
        callDivider = findViewById(R.id.classify_store_call_vertical_line);
        itemDivider = findViewById(R.id.classify_store_item_line);
        horizontalDivider = findViewById(R.id.classify_store_horizontal_line);
        callIcon = findViewById(R.id.store_call_icon);
        callText = findViewById(R.id.store_call);
        callArrow = findViewById(R.id.store_call_arrow);
        mapIcon = findViewById(R.id.store_map_icon);
        mapText = findViewById(R.id.store_map);
        mapArrow = findViewById(R.id.store_map_arrow);
        int iconSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        VectorUtils.setViewAutoSize(mapIcon, iconSize, iconSize, 3);
        VectorUtils.setViewAutoSize(businessTimeIcon, iconSize, iconSize, 3);
        VectorUtils.setViewAutoSize(callIcon, iconSize, iconSize, 3);
        callLayout = findViewById(R.id.store_call_root_layout);
        mapLayout = findViewById(R.id.store_map_root_layout);

        // The enter-store text color comes from a device-model check made once per inflation, not
        // on each bind.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            enterStore.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            enterStore.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }

        // Four feedback groups share the same parameters: the call row parts, the map row parts,
        // the content view, and the enter-store text together with the right layout.
        TouchFeedbackUtils.attachTouchFeedback(
                0.6F,
                false,
                1.0F,
                1.0F,
                callText, callIcon, callArrow, callLayout);
        TouchFeedbackUtils.attachTouchFeedback(
                0.6F,
                false,
                1.0F,
                1.0F,
                mapText, mapIcon, mapArrow, mapLayout);
        TouchFeedbackUtils.attachTouchFeedback(
                0.6F,
                false,
                1.0F,
                1.0F,
                content);
        TouchFeedbackUtils.attachTouchFeedback(
                0.6F,
                false,
                1.0F,
                1.0F,
                enterStore, rightLayout);
        // Runs last because it colors the divider views found above.
        refreshTheme();
    }

    public final void bindData(ExperienceStoreInfo entity) {
        // A null entity returns early, keeping the previous texts, listeners and report fields.
        if (entity == null) {
            return;
        }

        // 门店
        if (!TextUtils.isEmpty(entity.getLink())) {
            try {
                // Every '#' is removed first: a query placed after '#' would otherwise be parsed
                // as part of the URI fragment, and getQueryParameter would return null. A link
                // without a storeId parameter yields null, and an exception falls back to an empty
                // string.
                storeId = Uri.parse(entity.getLink().replace("#", "")).getQueryParameter("storeId");
            } catch (Exception e) {
                storeId = "";
                LogUtils.errorWithThrowable("ExperienceStoreItemView", "parse link error", e);
            }
        } else {
            storeId = "";
        }
        storeName = entity.getName();
        nameView.setText(storeName);
        addressView.setText(entity.getDetailAddress());

        // 门店带近字样
        if (!TextUtils.isEmpty(entity.getDistanceType())) {
            // Any non-empty distance type shows the near label; its value is not inspected.
            nearIcon.setVisibility(VISIBLE);
        } else {
            nearIcon.setVisibility(GONE);
        }

        // 距离
        if (TextUtils.isEmpty(entity.getDistance())) {
            distanceView.setVisibility(GONE);
        } else {
            distanceView.setVisibility(VISIBLE);
            distanceView.setText(entity.getDistance());
        }

        // 进店体验
        rightLayout.setOnClickListener(new StoreItemClickListener(this, entity));
        // 门店入口
        setOnClickListener(new StoreItemAltClickListener(this, entity));

        // Tags are built in a posted runnable, so they appear after this bind returns; each run
        // removes the earlier tags first, so when a row is rebound quickly the last posted bind
        // wins.
        tagLayout.post(() -> bindServiceTags(this, entity));

        // 营业时间
        if (TextUtils.isEmpty(entity.getBusinessTime())) {
            businessTimeIcon.setVisibility(GONE);
            businessTimeView.setVisibility(GONE);
        } else {
            businessTimeIcon.setVisibility(VISIBLE);
            businessTimeView.setVisibility(VISIBLE);
            businessTimeView.setText(entity.getBusinessTime());
        }

        callLayout.setOnClickListener(new DispatchClickListener(1, entity, this));
        mapLayout.setOnClickListener(new ClickDispatcher(2, this, entity));
        //设置分割线的样式
        int callMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7);
        int mapMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
        int callMapMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);

        String mProductModelForDisplay = SystemInfoUtils.getProductModelForDisplay();
        int i = ScreenSizeUtil.getRealScreenWidth(context);
        // Below 1098 from getRealScreenWidth, the call and map parts are stacked with zero
        // margins; a width of 1080, for example, takes this branch. Wider screens go side by side
        // unless the device is foldable, on its main screen, isInMultiLandscapeApps is true, and
        // the model matches.
        if (i < 1098) {
            applyCallMapLayout(true);
            setDividerMargins(0, 0);
        } else {
            if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(context)) {
                if (SystemInfoUtils.isInMultiLandscapeApps()) {
                    // Each literal is tested for containing the model string, so the model matches
                    // when it equals one of the three codes or is a substring of one.
                    if (!TextUtils.isEmpty(mProductModelForDisplay)
                            && ("PD2178".contains(mProductModelForDisplay) ||
                            "PD2229".contains(mProductModelForDisplay) ||
                            "PD2266".contains(mProductModelForDisplay))) {
                        applyCallMapLayout(true);
                        setDividerMargins(0,0);
                    } else {
                        applyCallMapLayout(false);
                        setDividerMargins(callMapMargin, callMapMargin);
                    }
                } else {
                    applyCallMapLayout(false);
                    setDividerMargins(callMargin, mapMargin);
                }
            } else {
                applyCallMapLayout(false);
                setDividerMargins(callMargin, mapMargin);
            }
        }
    }

    /**
     * Writes left margins into the current layout params objects of the call divider and the map
     * part, without calling setLayoutParams; both are zero in the stacked layout.
     */
    private void setDividerMargins(int callMargin, int mapMargin) {
        ConstraintLayout.LayoutParams callLayoutParams = (ConstraintLayout.LayoutParams) callDivider.getLayoutParams();
        callLayoutParams.leftMargin = callMargin;
        ConstraintLayout.LayoutParams mapLayoutParams = (ConstraintLayout.LayoutParams) mapLayout.getLayoutParams();
        mapLayoutParams.leftMargin = mapMargin;
    }

    /**
     * Replaces the tag views in tagLayout with up to three new SpaceTextView tags and points
     * tagFlow at their ids so the Flow arranges them. Example with a budget of 14 and lengths 5,
     * 6, 4, 3: 5 and 6 are added (total 11), 4 is skipped because 15 exceeds 14, and 3 is added
     * (total 14); one more passing tag would then stop the loop.
     */
    private static void bindServiceTags(ExperienceStoreItemView itemView, ExperienceStoreInfo info) {
        ConstraintLayout layout = itemView.tagLayout;
        ConstraintHelper flowLayout = itemView.tagFlow;
        List<String> tagList = info.getServiceTagList();

        // 检查数据有效性
        if (tagList == null || tagList.isEmpty()) {
            // A null or empty list hides the tag area and returns before removal, so any old tag
            // views stay in it, hidden.
            layout.setVisibility(View.GONE);
            return;
        }

        // 移除旧标签
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child instanceof SpaceTextView) {
                layout.removeView(child);
            }
        }
        // Ids of the removed views are dropped from the Flow before new ones are referenced.
        flowLayout.setReferencedIds(new int[]{});

        // 遍历数据（最大处理数量）
        List<Integer> newTagIds = new ArrayList<>();
        Context context = itemView.context;
        int maxHandleSize = 3;
        // Character budget for all tag texts: 10 in foldable full-screen mode, 14 otherwise;
        // maxHandleSize caps the count at three.
        int maxTotalLimit = SystemInfoUtils.isFoldableFullScreenMode(context) ? 10 : 14;
        int totalTextLength = 0;

        for (String data : tagList) {
            if (data == null) continue;

            int dataLength = data.length();
            int newTotalLength = totalTextLength + dataLength;
            // These cases skip rather than stop: an empty tag, one longer than six characters, or
            // one that would push the total over the budget is passed over, and a shorter tag
            // later in the list can still fit.
            if (dataLength == 0 || dataLength > 6 || newTotalLength > maxTotalLimit) {
                continue;
            }

            // The view is built before the count check, so once three tags are placed, the next
            // passing tag is created and then dropped by the break.
            SpaceTextView newTag = new SpaceTextView(context);
            newTag.setId(View.generateViewId());
            newTag.setText(data);
            newTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
            newTag.applyTextStyle();
            newTag.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_3F92FF));
            int mode = LibExtendHelper.MODE_DEFAULT;
            // The dark or light tag background is chosen by the e_2.c check on the context.
            if (e_2.c(context)) {
                newTag.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag_dark);
            } else {
                newTag.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag);
            }
            newTag.setGravity(Gravity.CENTER);
            newTag.setPadding(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3), context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2),
                    context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3), context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2));
            newTag.setMinHeight(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
            LibExtendHelper.setViewNightMode(0, newTag);
            FontSizeUtil.restrictViewFontSize(newTag, 3);

            // 添加新标签
            if (maxHandleSize > 0) {
                layout.addView(newTag);
                newTagIds.add(newTag.getId());
                maxHandleSize--;
                totalTextLength = newTotalLength;
            } else {
                break;
            }
        }

        // 更新ID列表并控制可见性
        int[] idsArray = new int[newTagIds.size()];
        for (int j = 0; j < newTagIds.size(); j++) {
            idsArray[j] = newTagIds.get(j);
        }
        flowLayout.setReferencedIds(idsArray);
        // The area is hidden when no tag passed the filters, because the total then stays zero;
        // every added tag has at least one character.
        layout.setVisibility(totalTextLength == 0 ? GONE : VISIBLE);
    }

    /**
     * 根据深色模式刷新背景与分割线颜色
     **/
    private void refreshTheme() {
        if (LibExtendHelper.isContextNightMode(context)) {
            setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_282828));
            callDivider.s(new int[]{com.vivo.space.lib.R.color.color_3b3b3b});
            itemDivider.s(new int[]{com.vivo.space.lib.R.color.color_3b3b3b});
            horizontalDivider.s(new int[]{com.vivo.space.lib.R.color.color_3b3b3b});
        } else {
            setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_ffffff));
            callDivider.s(new int[]{com.vivo.space.lib.R.color.color_f2f2f2});
            itemDivider.s(new int[]{com.vivo.space.lib.R.color.color_f2f2f2});
            horizontalDivider.s(new int[]{com.vivo.space.lib.R.color.color_f2f2f2});
        }
    }

    /**
     * 跳转到地图页
     *
     * @param item ：门店信息实体
     */
    public static void navigateToMap(ExperienceStoreItemView itemView, ExperienceStoreInfo item) {
        String distanceStr = item.getDistance();
        LogUtils.info("ExperienceStoreItemView", "getDistance() distanceStr=" + distanceStr);
        float distace = 0f;
        if (!TextUtils.isEmpty(distanceStr)) {
            String unit = "m";
            // km is checked before m because any string containing km also contains m. For
            // example, '1.5km' gives unit km and value 1.5, which becomes 1500 after scaling, and
            // '800m' gives 800.
            if (distanceStr.contains("km")) {
                unit = "km";
            } else if (distanceStr.contains("KM")) {
                unit = "KM";
            } else if (distanceStr.contains("m")) {
                unit = "m";
            } else if (distanceStr.contains("M")) {
                unit = "M";
            }

            try {
                // Everything before the first occurrence of the unit is parsed. With no unit
                // letter, the default 'm' is not found, indexOf gives -1, substring throws, and
                // the distance stays 0; an unparsable number also leaves 0.
                String distanceVal = distanceStr.substring(0, distanceStr.indexOf(unit));
                distace = Float.parseFloat(distanceVal);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ExperienceStoreItemView", "parseFloat error=", e);
            }
            // Kilometre units are multiplied by 1000 so the value matches the m case; a failed
            // parse stays 0 after scaling.
            if (TextUtils.equals(unit, "km") || TextUtils.equals(unit, "KM")) {
                distace *= 1000;
            }
        }

        // Coordinates are turned into strings here, while openStoreLink passes getLongitude and
        // getLatitude directly with distance -1.
        String longitude = String.valueOf(item.getLongitude());
        String latitude = String.valueOf(item.getLatitude());
        String name = item.getName();
        MapNavigator.jumpToMap(itemView.context, longitude, latitude, name, distace, false);
        // Position 4 marks the map action in the click report.
        itemView.reportClick("4");
    }


    /**
     * Dials the store only when a phone number is present, but reports position 3 in both cases.
     */
    public static void callStore(ExperienceStoreItemView itemView, ExperienceStoreInfo info) {
        String phone = info.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            CallUtil.makeCall(itemView.context, phone);
        }
        itemView.reportClick("3");
    }

    public static void openStoreLink(ExperienceStoreItemView itemView, ExperienceStoreInfo info) {
        // Without a link, the tap opens the map with distance -1 and sends no click report; with a
        // link, it opens the link and reports position 1.
        if (TextUtils.isEmpty(info.getLink())) {
            MapNavigator.jumpToMap(itemView.getContext(), info.getLongitude(), info.getLatitude(), info.getName(), -1, false);
        } else {
            BridgeCenter.getBridge();
            CommonStartHelper.openLink(itemView.context, info.getLink());
            itemView.reportClick("1");
        }
    }

    /**
     * Same flow as openStoreLink, differing only in reporting position 2.
     */
    public static void openStoreLinkFromTag(ExperienceStoreItemView itemView, ExperienceStoreInfo info) {
        if (TextUtils.isEmpty(info.getLink())) {
            MapNavigator.jumpToMap(itemView.getContext(), info.getLongitude(), info.getLatitude(), info.getName(), -1, false);
        } else {
            BridgeCenter.getBridge();
            CommonStartHelper.openLink(itemView.context, info.getLink());
            itemView.reportClick("2");
        }
    }

    /**
     * Sends the store id, name and position as one immediate trace event; any exception here is
     * caught and logged at debug level, so the click action itself does not fail because of
     * reporting.
     */
    private void reportClick(String position) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("storeid", storeId);
            map.put("name", storeName);
            map.put("click_Pos", position);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "022|003|01|077", map);
        } catch (Exception e) {
            LogUtils.debug("ExperienceStoreItemView", "store click report is error");
        }

    }

    /**
     * Rebuilds the constraints of callLayout and mapLayout inside leftLayout. true stacks map
     * under call, both left-aligned and bounded on the right by itemDivider; false puts map to the
     * right of the visible call divider, aligned top and bottom with call.
     */
    private void applyCallMapLayout(boolean vertical) {
        if (vertical) {
            callDivider.setVisibility(GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(leftLayout);

            // clear removes every earlier constraint of the view, so nothing from the other mode,
            // such as map's link to the call divider, survives a switch.
            set.clear(callLayout.getId());
            set.constrainWidth(callLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainHeight(callLayout.getId(), ConstraintSet.WRAP_CONTENT);
            // constrainedWidth lets the wrap-content width be limited by the left and right
            // constraints, so long text wraps instead of crossing itemDivider.
            set.constrainedWidth(callLayout.getId(), true);
            set.connect(callLayout.getId(), ConstraintSet.TOP, businessTimeView.getId(), ConstraintSet.BOTTOM);
            set.connect(callLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(callLayout.getId(), ConstraintSet.RIGHT, itemDivider.getId(), ConstraintSet.LEFT);
            // Bias 0 keeps the part at the left edge of the space between the parent and the
            // divider.
            set.setHorizontalBias(callLayout.getId(), 0);
            set.clear(mapLayout.getId());
            set.constrainWidth(mapLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainHeight(mapLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainedWidth(mapLayout.getId(), true);
            set.connect(mapLayout.getId(), ConstraintSet.TOP, callLayout.getId(), ConstraintSet.BOTTOM);
            set.connect(mapLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(mapLayout.getId(), ConstraintSet.RIGHT, itemDivider.getId(), ConstraintSet.LEFT);
            set.setHorizontalBias(mapLayout.getId(), 0);
            set.applyTo(leftLayout);
        } else {
            callDivider.setVisibility(VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(leftLayout);
            set.clear(callLayout.getId());
            set.constrainWidth(callLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainHeight(callLayout.getId(), ConstraintSet.WRAP_CONTENT);
            // This mode sets no right constraint and turns constrainedWidth off, so the parts keep
            // their wrap-content widths.
            set.constrainedWidth(callLayout.getId(), false);
            set.connect(callLayout.getId(), ConstraintSet.TOP, businessTimeView.getId(), ConstraintSet.BOTTOM);
            set.connect(callLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.clear(mapLayout.getId());
            set.constrainWidth(mapLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainHeight(mapLayout.getId(), ConstraintSet.WRAP_CONTENT);
            set.constrainedWidth(mapLayout.getId(), false);
            set.connect(mapLayout.getId(), ConstraintSet.TOP, callLayout.getId(), ConstraintSet.TOP);
            // The map part starts at the right of callDivider, made visible above, and is centred
            // vertically on the call part by its top and bottom links.
            set.connect(mapLayout.getId(), ConstraintSet.LEFT, callDivider.getId(), ConstraintSet.RIGHT);
            set.connect(mapLayout.getId(), ConstraintSet.BOTTOM, callLayout.getId(), ConstraintSet.BOTTOM);
            set.applyTo(leftLayout);
        }
    }
}
