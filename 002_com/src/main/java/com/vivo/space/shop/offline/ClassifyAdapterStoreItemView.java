/*
 * Binds a ClassifyAdapterStoreItem into an offline store row and handles the row's actions.
 * onFinishInflate finds and styles the child views, so it must run before bind. bind then fills
 * the texts and visibilities, creates click listeners that hold the item, and posts tasks for the
 * tag row and layout. The static helpers take the view and item explicitly to open the store link,
 * navigate, dial or fill tags. The call, navigation and link helpers report through reportClick,
 * which sends the storeId and storeName captured by the latest bind.
 */
package com.vivo.space.shop.offline;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.appwidget.DarkModeUtils;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.FontWeightUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.searchresult.viewholder.ActionClickListener;
import com.vivo.space.search.searchresult.viewholder.EntryClickListener;
import com.vivo.space.search.searchresult.viewholder.ItemClickListener;
import com.vivo.space.search.searchresult.viewholder.ViewHolderClickListener;
import com.vivo.space.shop.widget.itemview.ShopItemView;
import com.vivo.space.utils.LinkJumpUtils;
import com.vivo.space.widget.newproduct.immersive.ImmersiveRunnable;

import device.DeviceUtils;

import fontscale.FontScaleUtils;

import icon.IconScaleUtils;

import java.util.HashMap;
import java.util.List;

import jump.JumpState;

import layout.StoreItemLayoutTask;

import navigation.PoiSearchListener;

import phone.DialUtils;

import press.PressEffectUtils;

import app.stats.VivoDataReportUtils;

public class ClassifyAdapterStoreItemView extends ShopItemView {
    public TextView mapText;
    public ImageView mapIcon;
    public ImageView mapArrow;
    private SpaceVDivider verticalDivider;
    public ImageView callIcon;
    public TextView callText;
    public ImageView callArrow;
    public ConstraintLayout mapClickArea;
    public ConstraintLayout callClickArea;
    private SpaceTextView enterStoreText;
    private View contentView;
    private TextView storeNameText;
    private TextView nearText;
    private TextView addressText;
    private TextView distanceText;
    private SpaceImageView businessTimeIcon;
    private SpaceTextView businessTimeText;
    private LinearLayout tagLayout;
    private ConstraintLayout rightArea;
    /**
     * Context from the constructor; the static helpers reach it as view.context for resources,
     * dialing, navigation and opening links.
     */
    private final Context context;

    /**
     * Store id taken from the storeId query parameter of the bound link. It is empty when there is
     * no link or parsing throws, and null when the parameter is absent. Only reportClick reads it.
     */
    private String storeId;
    /**
     * Name of the most recently bound store, shown in the title and sent with click reports.
     */
    private String storeName;

    public ClassifyAdapterStoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyAdapterStoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(com.vivo.space.lib.R.color.white);
        this.context = context;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void bind(BaseItem baseItem, final int position, final boolean isTrace,
            String sourceName) {
        // Other item types are ignored, leaving whatever the row showed before.
        if (!(baseItem instanceof ClassifyAdapterStoreItem)) {
            return;
        }
        final ClassifyAdapterStoreItem item = (ClassifyAdapterStoreItem) baseItem;
        if (!TextUtils.isEmpty(item.mLink)) {
            try {
                Uri uri = Uri.parse(item.mLink.replace("#", ""));
                storeId = uri.getQueryParameter("storeId");
            } catch (Exception e) {
                storeId = "";
                AppLogger.error("ClassifyAdapterStoreIte", "parse link error", e);
            }
        } else {
            storeId = "";
        }

        storeName = item.mName;
        storeNameText.setText(storeName);
        addressText.setText(item.mAddress);

        // Only the visibility of nearText depends on the item; its text is not set here.
        if (!TextUtils.isEmpty(item.mDistanceType)) {
            nearText.setVisibility(VISIBLE);
        } else {
            nearText.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(item.mDistance)) {
            distanceText.setVisibility(GONE);
        } else {
            distanceText.setVisibility(VISIBLE);
            distanceText.setText(item.mDistance);
        }

        // Listeners are created fresh on every bind, so each one holds the current item rather
        // than one from an earlier bind.
        rightArea.setOnClickListener(new ViewHolderClickListener(2,this,item));

        setOnClickListener(new ItemClickListener(1,this,item));

        // Posted, so it runs on a later pass of the UI thread after this bind returns.
        tagLayout.post(new ImmersiveRunnable(this,1,item));

        if (TextUtils.isEmpty(item.mBusinessTime)) {
            businessTimeIcon.setVisibility(GONE);
            businessTimeText.setVisibility(GONE);
        } else {
            businessTimeIcon.setVisibility(VISIBLE);
            businessTimeText.setVisibility(VISIBLE);
            businessTimeText.setText(item.mBusinessTime);
        }
        callClickArea.setOnClickListener(new EntryClickListener(1,this,item));

        mapClickArea.setOnClickListener(new ActionClickListener(2,this,item));

        // Also posted to the address view, so it runs after this bind returns.
        addressText.post(new StoreItemLayoutTask(this,0));
        setTag(baseItem);
    }

    /**
     * 拨打门店电话
     */
    public static void callStore(ClassifyAdapterStoreItemView view, final ClassifyAdapterStoreItem item) {
        // A missing phone number skips the dial, but the call click "3" is still reported.
        if (!TextUtils.isEmpty(item.mPhone)) {
            DialUtils.dial(view.context, item.mPhone);
        }
        view.reportClick("3");
    }

    /**
     * Parses the distance text into metres, starts navigation to the store with that value, then
     * reports click "4". Empty or unparsable text leaves the distance at 0.
     */
    public static void getDistanceExt(ClassifyAdapterStoreItemView view, ClassifyAdapterStoreItem item) {
        String distanceStr = item.mDistance;
        float distanceVal = 0;
        AppLogger.info("ClassifyAdapterStoreIte", "getDistance() distanceStr=" + distanceStr);
        if (!TextUtils.isEmpty(distanceStr)) {
            String distanceType;
            // The unit is picked in this order: "km", "KM", "M" only when no lowercase m is
            // present, otherwise "m". So "1.5km" gives 1.5 × 1000 = 1500, "800m" gives 800 and
            // "2KM" gives 2000. Text with no unit, such as "500", falls to "m"; indexOf then
            // returns -1, substring throws, and the value stays 0.
            if (distanceStr.contains("km")) {
                distanceType = "km";
            } else if (distanceStr.contains("KM")) {
                distanceType = "KM";
            } else if (!distanceStr.contains("m") && distanceStr.contains("M")) {
                distanceType = "M";
            } else {
                distanceType = "m";
            }
            try {
                distanceVal = Float.parseFloat(distanceStr.substring(0, distanceStr.indexOf(distanceType)));
            } catch (Exception e) {
                AppLogger.error("ClassifyAdapterStoreIte", "parseFloat error=", e);
            }
            if (TextUtils.equals(distanceType, "km") || TextUtils.equals(distanceType, "KM")) {
                distanceVal = distanceVal * 1000;
            }
        }

        // 店铺导航
        PoiSearchListener.startNavigation(view.context, String.valueOf(item.mLongitude),
                String.valueOf(item.mLatitude), item.mName, distanceVal, false);
        view.reportClick("4");
    }

    /**
     * 填充店铺服务标签，最多3个
     */
    public static void fillServiceTags(ClassifyAdapterStoreItemView view, ClassifyAdapterStoreItem item) {
        LinearLayout tagLayout = view.tagLayout;
        List<String> tagList = item.mServiceTagList;
        // With no tags the row is hidden before it is cleared, so old tag views remain but are not
        // shown.
        if (tagList == null || tagList.isEmpty()) {
            tagLayout.setVisibility(GONE);
            return;
        }
        // Cleared so a repeated fill does not stack tags from an earlier item.
        tagLayout.removeAllViews();
        Context context = view.context;
        // Tags share a character budget of 14, or 10 in large text mode. A tag is skipped when it
        // is null, empty, longer than 6 characters, or would push the total past the budget, and
        // later shorter tags can still fit. For example, with tag lengths 5, 5, 3, 2, the normal
        // budget takes 5, 5 and 3 (total 13) and skips the 2 (15). Large text mode takes 5 and 5
        // and skips both others, since 13 and 12 are over 10.
        int maxTotalLength = DeviceUtils.isLargeTextMode(context) ? 10 : 14;
        int remainCount = 3;
        int totalLength = 0;
        for (String tag : tagList) {
            if (tag == null) {
                continue;
            }
            int length = tag.length();
            int newTotalLength = totalLength + length;
            if (length == 0 || length > 6 || newTotalLength > maxTotalLength) {
                continue;
            }
            Resources resources = context.getResources();
            SpaceTextView tagView = new SpaceTextView(context);
            tagView.setText(tag);
            tagView.setTextSize(0, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
            tagView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_3F92FF));
            int defaultWeight = FontWeightUtils.defaultWeight;
            if (DarkModeUtils.isDarkMode(context)) {
                tagView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag_dark);
            } else {
                tagView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag);
            }
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4), 0);
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3), resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2),
                    resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3), resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2));
            tagView.setLayoutParams(params);
            tagView.setMinHeight(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
            tagView.applyTextStyle();
            FontWeightUtils.setWeight(0, tagView);
            FontScaleUtils.limitLevel(tagView, 3);
            // Once three tags have been added, the next qualifying tag ends the loop.
            if (remainCount <= 0) {
                break;
            }
            tagLayout.addView(tagView);
            remainCount--;
            totalLength = newTotalLength;
        }
        // The row stays hidden when every tag was skipped, since totalLength then remains 0.
        tagLayout.setVisibility(totalLength == 0 ? GONE : VISIBLE);
    }

    /**
     * Without a link it navigates with distance -1 and reports nothing; with a link it resets
     * JumpState, opens the link and reports click "1".
     */
    public static void onEntryClickExt(ClassifyAdapterStoreItemView view, final ClassifyAdapterStoreItem item) {
        if (TextUtils.isEmpty(item.mLink)) {
            PoiSearchListener.startNavigation(view.getContext(), item.mLongitude, item.mLatitude, item.mName, -1, false);
            return;
        }
        JumpState.reset();
        LinkJumpUtils.open(view.context, item.mLink);

        view.reportClick("1");
    }

    /**
     * 地址较窄时缩小电话分隔线与地图图标的左边距
     */
    public static void adjustCallMargin(ClassifyAdapterStoreItemView view) {
        // Uses the address text's measured width, which is 0 before layout, so on a narrow screen
        // an unmeasured row gets the 2dp margins. Both branches set both margins, so a rebound row
        // never keeps the other case's values.
        boolean narrowScreen = DeviceUtils.isNarrowScreen();
        Context context = view.context;
        if (narrowScreen
                && view.addressText.getWidth() < context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180)) {
            ((ConstraintLayout.LayoutParams) view.verticalDivider.getLayoutParams()).leftMargin = context
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
            ((ConstraintLayout.LayoutParams) view.mapIcon.getLayoutParams()).leftMargin = context.getResources()
                    .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
        } else {
            ((ConstraintLayout.LayoutParams) view.verticalDivider.getLayoutParams()).leftMargin = context
                    .getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
            ((ConstraintLayout.LayoutParams) view.mapIcon.getLayoutParams()).leftMargin = context.getResources()
                    .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
        }
    }

    /*点击跳转门店链接，无链接时导航到门店*/
    public static void onStoreLinkClick(ClassifyAdapterStoreItemView view, final ClassifyAdapterStoreItem item) {
        // Same flow as onEntryClickExt, but it reports click "2" instead of "1".
        if (TextUtils.isEmpty(item.mLink)) {
            PoiSearchListener.startNavigation(view.getContext(), item.mLongitude, item.mLatitude, item.mName, -1, false);
            return;
        }
        JumpState.reset();
        LinkJumpUtils.open(view.context, item.mLink);
        view.reportClick("2");
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Every child lookup happens here, so bind and the static helpers need inflation to have
        // finished first.
        contentView = findViewById(com.vivo.space.shop.R.id.content);
        storeNameText = (TextView) findViewById(com.vivo.space.shop.R.id.classify_store_name);
        nearText = (TextView) findViewById(com.vivo.space.shop.R.id.iv_near);
        addressText = (TextView) findViewById(com.vivo.space.shop.R.id.classify_store_address);
        distanceText = (TextView) findViewById(com.vivo.space.shop.R.id.classify_store_distance);
        enterStoreText = (SpaceTextView) findViewById(com.vivo.space.shop.R.id.classify_store_enter_store);
        rightArea = (ConstraintLayout) findViewById(com.vivo.space.shop.R.id.classify_store_right);
        tagLayout = (LinearLayout) findViewById(com.vivo.space.shop.R.id.store_tag_layout);
        businessTimeIcon = (SpaceImageView) findViewById(com.vivo.space.shop.R.id.store_time_icon);
        businessTimeText = (SpaceTextView) findViewById(com.vivo.space.shop.R.id.store_time);
        verticalDivider = (SpaceVDivider) findViewById(com.vivo.space.shop.R.id.classify_store_call_vertical_line);
        callIcon = (ImageView) findViewById(com.vivo.space.shop.R.id.store_call_icon);
        callText = (TextView) findViewById(com.vivo.space.shop.R.id.store_call);
        callArrow = (ImageView) findViewById(com.vivo.space.shop.R.id.store_call_arrow);
        mapIcon = (ImageView) findViewById(com.vivo.space.shop.R.id.store_map_icon);
        mapText = (TextView) findViewById(com.vivo.space.shop.R.id.store_map);
        mapArrow = (ImageView) findViewById(com.vivo.space.shop.R.id.store_map_arrow);

        // The map, hours and call icons share a 16dp base size passed to IconScaleUtils.
        int iconSize = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        IconScaleUtils.scale(mapIcon, iconSize, iconSize, 3);
        IconScaleUtils.scale(businessTimeIcon, iconSize, iconSize, 3);
        IconScaleUtils.scale(callIcon, iconSize, iconSize, 3);
        callClickArea = (ConstraintLayout) findViewById(com.vivo.space.shop.R.id.store_call_click_hot_area);
        mapClickArea = (ConstraintLayout) findViewById(com.vivo.space.shop.R.id.store_map_click_hot_area);
        // The enter-store text color depends on whether the gold theme is in use.
        if (DeviceUtils.useGoldTheme()) {
            enterStoreText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            enterStoreText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }

        // Press effects are applied per group, so each hot area is paired with its own text, icon
        // and arrow.
        PressEffectUtils.apply(0.6f, false, 1.0f, 1.0f,callText,callIcon,callArrow, callClickArea);
        PressEffectUtils.apply(0.6f, false, 1.0f, 1.0f,mapText,mapIcon,mapArrow, mapClickArea);
        PressEffectUtils.apply(0.6f, false, 1.0f, 1.0f,contentView);
        PressEffectUtils.apply(0.6f, false, 1.0f, 1.0f,enterStoreText,rightArea);
    }

    /**
     * Sends one click event with storeid, name and click_Pos. The callers here use "1" for the
     * entry link, "2" for the store link, "3" for call and "4" for navigation. Any exception is
     * caught and logged at debug level, so a failed report never interrupts the click.
     */
    private void reportClick(String clickPos) {
        try {
            HashMap<String, String> reportMap = new HashMap<>();
            reportMap.put("storeid", storeId);
            reportMap.put("name", storeName);
            reportMap.put("click_Pos", clickPos);
            VivoDataReportUtils.reportEvent(1, "022|003|01|077", reportMap);

        } catch (Exception e) {
            AppLogger.debug("ClassifyAdapterStoreIte", "store click report is error");
        }
    }

}
