/*
 * Store row for the big-font store list that shows one ClassifyAdapterStoreItem. onFinishInflate
 * resolves the child views into fields, and b(item, position) must run after it to fill them. b
 * sets padding and a 1-based index from the position, then fills name, address, activity, nearby
 * and level badges, a five-star rating, distance with arrow, and phone. A row tap goes through
 * openStoreLink: with no link it starts map navigation; otherwise it jumps to the link and reports
 * an event with the store ID and name. A phone tap always starts map navigation.
 */
package com.vivo.space.shop.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.shop.widget.itemview.ShopItemView;

import java.util.HashMap;

import device.DeviceUtils;
import navigation.MapNavigationHelper;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;
import weblink.LinkJumper;

/**
 * 分类门店adapter item
 */

public class ClassifyAdapterStoreItemViewBigFont extends ShopItemView {

    /**
     * Position that gets no top padding; every other row gets 20dp on top.
     */
    public final static int INDEX_FIRST = 0;

    /**
     * Built by an instance initializer while fields are set up, after the superclass constructor
     * has run, so getResources is usable. Keys are the level names from string resources, so
     * mStoreLevel matches only when its text equals the resolved string for the current locale.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private final HashMap<String, Drawable> levelDrawables = new HashMap<String, Drawable>() {
        {
            put(getResources().getString(com.vivo.space.shop.R.string.vivoshop_classify_store_pro),
                    getResources().getDrawable(com.vivo.space.shop.R.drawable.vivoshop_classify_store_pro_flag));
            put(getResources().getString(com.vivo.space.shop.R.string.vivoshop_classify_store_play_center),
                    getResources().getDrawable(com.vivo.space.shop.R.drawable.vivoshop_classify_store_playcenter_flag));
            put(getResources().getString(com.vivo.space.shop.R.string.vivoshop_classify_store_flagship),
                    getResources().getDrawable(com.vivo.space.shop.R.drawable.vivoshop_classify_store_flagship_flag));
        }
    };

    private RelativeLayout contentLayout;
    private TextView indexView;
    private TextView nameView;
    private ImageView levelImage;
    private ImageView activityImage;
    private ImageView nearImage;
    private TextView addressView;
    private TextView distanceView;
    private TextView phoneView;
    private ImageView arrowView;
    private LinearLayout starLayout;
    private View lineView;
    /**
     * Captured in the constructor; used to build star views and by openStoreLink for the link
     * jump.
     */
    private final Context context;

    public ClassifyAdapterStoreItemViewBigFont(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyAdapterStoreItemViewBigFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(com.vivo.space.lib.R.color.white);
        this.context = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void b(BaseItem item, int position) {
        // A null item, or any other item type, leaves the row unchanged; instanceof alone already
        // excludes null.
        if (item != null && item instanceof ClassifyAdapterStoreItem) {
            Context context1 = context;
            // Example: position 0 gets padding (12dp, 0, 0, 0), and position 3 gets (12dp, 20dp,
            // 0, 0).
            if (position == INDEX_FIRST) {
                contentLayout.setPadding(DeviceUtils.dp2px(context1, 12.0f),
                        0, 0, 0);
            } else {
                contentLayout.setPadding(DeviceUtils.dp2px(context1, 12.0f),
                        DeviceUtils.dp2px(context1, 20.0f), 0, 0);
            }

            // Shown 1-based, so position 0 displays "1".
            indexView.setText(String.valueOf(position + 1));
            ClassifyAdapterStoreItem storeItem = (ClassifyAdapterStoreItem) item;
            nameView.setText(storeItem.mName);
            addressView.setText(storeItem.mAddress);
            activityImage.setVisibility(
                    storeItem.mHasActivity ? View.VISIBLE : View.GONE);
            // Only whether the distance type is empty matters; its text is not checked.
            nearImage.setVisibility(
                    TextUtils.isEmpty(storeItem.mDistanceType)
                            ? View.GONE : View.VISIBLE);
            // The badge shows only for a level that is a key of levelDrawables; an empty or
            // unknown level hides it.
            if (!TextUtils.isEmpty(storeItem.mStoreLevel)
                    && levelDrawables.containsKey(storeItem.mStoreLevel)) {
                levelImage.setImageDrawable(
                        levelDrawables.get(storeItem.mStoreLevel));
                levelImage.setVisibility(View.VISIBLE);
            } else {
                levelImage.setVisibility(View.GONE);
            }
            // A null or non-numeric mRecommendLevel makes parseFloat throw; the catch keeps 0,
            // which draws five light stars.
            float realStartCount = 0;
            try {
                realStartCount = Float.parseFloat(
                        storeItem.mRecommendLevel);
            } catch (Exception e) {
                p1.f("ClassifyAdapterStoreIte", "get realStartCount is error");
            }
            // Clearing first keeps a rebound row at five stars instead of adding five more on each
            // bind.
            starLayout.removeAllViews();
            for (int i = 0; i < 5; i++) {
                ImageView starView = new ImageView(context);
                starLayout.addView(starView);
                // addView gives the star default LinearLayout params, which are then widened to
                // wrap content with a left margin of dp4.
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) starView.getLayoutParams();
                if (lp != null) {
                    lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lp.leftMargin = context.getResources()
                            .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
                }
                // Float compare. Example: 3.5 makes stars 0 to 3 dark (3 < 3.5) and star 4 light;
                // 3.0 gives three dark stars. Values above 5 give all dark, and values of 0 or
                // below give all light.
                if (i < realStartCount) {
                    starView.setImageDrawable(
                            context.getResources().getDrawable(
                                    com.vivo.space.shop.R.drawable.
                                            vivoshop_classify_rate_star_dark_blue));
                } else {
                    starView.setImageDrawable(
                            context.getResources().getDrawable(
                                    com.vivo.space.shop.R.drawable.
                                            vivoshop_classify_rate_star_light_blue));
                }
            }
            if (!TextUtils.isEmpty(storeItem.mDistance)) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(storeItem.mDistance);
                arrowView.setVisibility(View.VISIBLE);
            } else {
                distanceView.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            }
            // Must come after the distance visibility is set: the line's top margin is dp35 when
            // distance shows and dp5 when it is hidden. Non-margin params are left untouched.
            ViewGroup.LayoutParams llp =
                    lineView.getLayoutParams();
            if (llp != null && llp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp =
                        (ViewGroup.MarginLayoutParams) llp;
                mlp.topMargin = getResources().
                        getDimensionPixelSize(distanceView.getVisibility() == View.VISIBLE
                                ? com.vivo.space.lib.R.dimen.dp35 : com.vivo.space.lib.R.dimen.dp5);
            }
            // Captures this bind's item; rebinding replaces the listener, so a recycled row never
            // opens a stale store.
            setOnClickListener(v -> openStoreLink(ClassifyAdapterStoreItemViewBigFont.this,
                    storeItem));
            if (!TextUtils.isEmpty(storeItem.mPhone)) {
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setText(storeItem.mPhone);
            } else {
                phoneView.setVisibility(View.GONE);
            }
            // Set even when the phone text is hidden. The tap starts map navigation with the
            // store's coordinates and name, the same call openStoreLink uses when there is no
            // link.
            phoneView.setOnClickListener(v -> MapNavigationHelper.startNavigation(
                    ClassifyAdapterStoreItemViewBigFont.this.getContext(),
                    storeItem.mLongitude, storeItem.mLatitude, storeItem.mName, -1, true));
            // The tag is the bound item, so it follows the latest bind.
            setTag(item);
        }
    }

    /**
     * Static, taking the row view for its context; an empty or null link falls back to map
     * navigation instead of a jump.
     */
    public static void openStoreLink(ClassifyAdapterStoreItemViewBigFont storeItemView, ClassifyAdapterStoreItem item) {
        if (TextUtils.isEmpty(item.mLink)) {
            MapNavigationHelper.startNavigation(storeItemView.getContext(), item.mLongitude, item.mLatitude,
                    item.mName, -1, true);
        } else {
            try {
                // Without removing '#', a query placed after the fragment marker would belong to
                // the fragment, and getQueryParameter would return null. Only this copy is
                // stripped.
                String link = item.mLink.replace("#", "");
                Uri uri = Uri.parse(link);
                String storeId = uri.getQueryParameter("storeId");
                RouterHelper.getInstance();
                // The jump uses the unmodified link, '#' included.
                LinkJumper.jump(storeItemView.context, item.mLink);
                HashMap<String, String> ssMap = new HashMap<>();
                // storeId is null when the link has no such parameter; HashMap accepts the null
                // value.
                ssMap.put("storeid", storeId);
                ssMap.put("name", item.mName);
                VivoDataReportUtils.reportEvent(1,
                        "022|003|01|077", ssMap);
            } catch (Exception e) {
                p1.f("ClassifyAdapterStoreIte", "report is error");
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // super runs first, then the IDs are mapped to fields; b dereferences these fields, so it
        // must not be called before this.
        super.onFinishInflate();
        contentLayout = findViewById(com.vivo.space.shop.R.id.content);
        indexView = findViewById(com.vivo.space.shop.R.id.textView);
        nameView = findViewById(com.vivo.space.shop.R.id.textView1);
        levelImage = findViewById(com.vivo.space.shop.R.id.textView2);
        activityImage = findViewById(com.vivo.space.shop.R.id.iv_activity);
        nearImage = findViewById(com.vivo.space.shop.R.id.iv_near);
        addressView = findViewById(com.vivo.space.shop.R.id.textView4);
        distanceView = findViewById(com.vivo.space.shop.R.id.textView5);
        phoneView = findViewById(com.vivo.space.shop.R.id.textView6);
        starLayout = findViewById(com.vivo.space.shop.R.id.ll_startLayout);
        arrowView = findViewById(com.vivo.space.shop.R.id.pos_arrow);
        lineView = findViewById(com.vivo.space.shop.R.id.classify_store_item_line);
    }

}
