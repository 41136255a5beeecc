/*
 * Footer view for an out-of-stock phone series. Tapping its toggle row opens a panel of related
 * products and a nearby store, and tapping it again closes the panel. On the first opening the
 * product rows come from a signed series request. Later openings bind mThreeItemList directly.
 * Each opening also calls requestLocation, which reuses a store cached for under five minutes or,
 * when the location preference is on, starts network and GPS updates with a 30-second timeout, and
 * requestStoreList fetches stores for a given coordinate pair. mStatus gates the toggle so that
 * taps during ANIMATE are ignored, and setReporter must run before any click because both click
 * branches read mReporter.
 */
package com.vivo.space.ui.shop.phone;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.space.Wave;
import com.vivo.space.R;
import app.obveto.NetConnectTask;
import app.obveto.PassthroughProcessor;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.ui.shop.ShopReportInfo;
import com.vivo.space.ui.shop.offline.ClassifyAdapterStoreItem;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyAdapterPhoneStockoutFooterView extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by every instance and used only to shape the collapse animator in onClick.
     */
    private static final Interpolator sInterpolator = new CollapseInterpolator();

    private LinearLayout      mToggleLayout;
    LinearLayout      mContentLayout;
    RelativeLayout    mLoadingLayout;
    private LinearLayout      mThreeItemContainer;
    LinearLayout      mFloorChangeLayout;
    RelativeLayout    mStoreItemLayout;

    ProgressBar       mProgressBar;
    private TextView          mStoreNameText;
    private TextView          mStoreAddressText;
    private TextView          mDistanceText;
    private TextView          mExtraText;
    private TextView          mDistanceTypeText;
    private TextView          mSeriesText;
    TextView          mHintText;

    ShopReportInfo mReporter;
    /**
     * Starts as CLOSE: CLOSE makes the next toggle tap open the panel, ANIMATE makes toggle taps
     * no-ops, and any other value makes the tap collapse it.
     */
    Status mStatus = Status.CLOSE;
    /**
     * Empty until setSeriesName runs, so the formatted header text and the seriesName request
     * parameter get a value even before then.
     */
    private String            mSeriesName = "";
    private SeriesErrorListener mSeriesListener = new SeriesErrorListener();
    private StoreErrorListener mStoreListener = new StoreErrorListener();

    /**
     * Null until product rows are available. Once it holds at least one row, opening binds it
     * directly and skips the series request.
     */
    ArrayList<ClassifyAdapterPhoneThreeItem> mThreeItemList = null;
    /**
     * Last store bound by the location flow. requestLocation reuses it while its mCacheTime is
     * less than 300000 ms old.
     */
    ClassifyAdapterStoreItem mCachedStoreItem = null;

    LocationManager    mLocationManager;
    /**
     * One listener is registered for both the network and GPS providers, so the single
     * removeUpdates call in onDetachedFromWindow stops both.
     */
    LocationListener mLocationListener = new LocationUpdateListener(this);
    /**
     * Posted by requestLocation 30000 ms after it registers for updates. Any earlier posting is
     * removed first.
     */
    private Runnable   mLocationTimeoutTask = new LocationTimeoutTask(this);

    public ClassifyAdapterPhoneStockoutFooterView(Context context) {
        this(context, null);
    }

    public ClassifyAdapterPhoneStockoutFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The layout is inflated into this view, so each findViewById below searches it. Only the
     * toggle row and the floor-change row get this view as their click listener.
     */
    public ClassifyAdapterPhoneStockoutFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131034474);
        View.inflate(getContext(), R.layout.space_ui_classify_adapter_page_item_stockout, this);
        mContentLayout = (LinearLayout) findViewById(R.id.shop_phone_stockout_content_layout);
        mToggleLayout = (LinearLayout) findViewById(R.id.shop_phone_stockout_toggle_layout);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.shop_phone_stockout_loading_layout);
        mThreeItemContainer = (LinearLayout) findViewById(R.id.shop_phone_stockout_item_container);
        mFloorChangeLayout = (LinearLayout) findViewById(R.id.shop_phone_stockout_floor_change_layout);
        mStoreItemLayout = (RelativeLayout) findViewById(R.id.shop_phone_stockout_store_item_layout);

        mProgressBar = (ProgressBar) findViewById(R.id.shop_phone_stockout_progress);
        mStoreNameText = (TextView) findViewById(R.id.classify_store_item_name);
        mStoreAddressText = (TextView) findViewById(R.id.classify_store_item_address);
        mDistanceText = (TextView) findViewById(R.id.classify_store_item_distance);
        mExtraText = (TextView) findViewById(R.id.classify_store_item_extra_distance);
        mDistanceTypeText = (TextView) findViewById(R.id.classify_store_item_type);
        mSeriesText = (TextView) findViewById(R.id.shop_phone_stockout_series_text);
        mHintText = (TextView) findViewById(R.id.shop_phone_stockout_hint_text);

        mToggleLayout.setOnClickListener(this);
        mFloorChangeLayout.setOnClickListener(this);

        // Looked up once and reused by requestLocation and onDetachedFromWindow.
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Must be called before any click, because both onClick branches read the page id and page
     * name from it without a null check.
     */
    public final void setReporter(ShopReportInfo shopReportInfo) {
        mReporter = shopReportInfo;
    }

    /**
     * Sets the closed-state header: the format resource receives the series name as its only
     * argument. The collapse branch of onClick restores this same text and icon.
     */
    public final void setSeriesName(String seriesName) {
        mSeriesName = seriesName;
        String seriesStateText = getResources().getString(2131558541);
        mSeriesText.setText(String.format(seriesStateText, mSeriesName));
        Drawable drawable = getResources().getDrawable(R.drawable.space_ui_shop_phone_stockout_suc);
        // setCompoundDrawables draws nothing for a drawable whose bounds are unset, so the bounds
        // are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSeriesText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Sets mStatus to ANIMATE so toggle taps are ignored while loading. It also hides the content,
     * floor-change and store rows, so each opening path starts from an empty panel with only the
     * spinner showing.
     */
    private void showLoading() {
        mStatus = Status.ANIMATE;
        mLoadingLayout.setVisibility(View.VISIBLE);
        mHintText.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mFloorChangeLayout.setVisibility(View.GONE);
        mStoreItemLayout.setVisibility(View.GONE);
    }

    /**
     * Second half of opening: swaps the header to the open text and icon, hides the loading row,
     * and fades the content in over 300 ms. mStatus is still ANIMATE when this returns; nothing
     * here sets OPEN.
     */
    final void expand() {
        mStatus = Status.ANIMATE;

        String seriesStateText = getResources().getString(2131558540);
        mSeriesText.setText(String.format(seriesStateText, mSeriesName));
        Drawable drawable = getResources().getDrawable(R.drawable.space_ui_shop_phone_stockout_sub_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSeriesText.setCompoundDrawables(null, null, drawable, null);
        mLoadingLayout.setVisibility(View.INVISIBLE);

        mContentLayout.setVisibility(View.VISIBLE);
        // Resetting the height to WRAP_CONTENT lets the content measure to its children again
        // before the fade starts.
        mContentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentLayout.requestLayout();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentLayout, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.addListener(new ExpandAnimatorListener(this));
        animator.start();
    }

    @Override
    public void onClick(View view) {
        if (view == mToggleLayout) {
            // Ignores taps during loading or animation, so a second request or an overlapping
            // animator cannot start.
            if (mStatus == Status.ANIMATE) {
                return;
            }

            if (mStatus == Status.CLOSE) {
                StatisticsReporter.getInstance();
                // Reported each time the panel is asked to open, whether or not cached rows exist.
                StatisticsReporter.reportEvent("1190", -1,
                        mReporter.getPageId(), mReporter.getPageName());
                // Cached path. Rows are rebuilt from mThreeItemList, and the floor-change row is
                // shown again after showLoading hid it. Location is requested before the content
                // fades in.
                if (mThreeItemList != null && mThreeItemList.size() > 0) {
                    showLoading();
                    bindThreeItems(mThreeItemList);
                    mFloorChangeLayout.setVisibility(View.VISIBLE);
                    requestLocation();
                    expand();
                } else {
                    // First opening: only the loading state is shown here. The response goes to
                    // the two listeners passed to NetConnectTask.
                    showLoading();
                    HashMap<String, String> params = NetworkUtils.getCommonParams(getContext());
                    params.put("seriesName", mSeriesName);
                    String url_before_sign = NetworkUtils.buildUrl(UrlConstants.STOCKOUT_SERIES_URL, params);
                    // The signature is computed over the complete unsigned URL and then appended
                    // as the last parameter, so every parameter must be in place before this call.
                    String sign = Wave.getValueForGetRequest(getContext(), url_before_sign);
                    String url_after_sign = url_before_sign + "&sign=" + sign;
                    NetConnectTask request = new NetConnectTask(getContext(), new SeriesRequestListener(this),
                            mSeriesListener, url_after_sign, null);
                    request.setParser(new PassthroughProcessor());
                    request.execute();
                }
            } else {
                // Collapse branch, reached when mStatus is neither ANIMATE nor CLOSE. It restores
                // the closed header and animates a value from 1 to 0 over 300 ms.
                mStatus = Status.ANIMATE;
                String seriesStateText = getResources().getString(2131558541);
                mSeriesText.setText(String.format(seriesStateText, mSeriesName));
                Drawable drawable = getResources().getDrawable(R.drawable.space_ui_shop_phone_stockout_suc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSeriesText.setCompoundDrawables(null, null, drawable, null);
                mLoadingLayout.setVisibility(View.INVISIBLE);

                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                animator.setInterpolator(sInterpolator);
                animator.setDuration(300);
                // The height is read once, before the animator starts, and handed to
                // CollapseUpdateListener as the starting height.
                int height = mContentLayout.getHeight();
                animator.addUpdateListener(new CollapseUpdateListener(this, height));
                animator.addListener(new CollapseAnimatorListener(this));
                animator.start();
            }
        } else if (view == mFloorChangeLayout) {
            // Sends a local broadcast with an int target type, so only receivers registered with
            // LocalBroadcastManager inside this app get it.
            Intent intent = new Intent("com.vivo.space.CLASSIFY_FLOOR_CHANGE");
            intent.putExtra("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET_TYPE", 1111);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            StatisticsReporter.getInstance();
            StatisticsReporter.reportEvent("1192", -1, mReporter.getPageId(), mReporter.getPageName());
        }
    }

    // 绑定3项
    private void bindThreeItems(ArrayList<ClassifyAdapterPhoneThreeItem> threeItems) {
        // Old rows are cleared first so that reopening with the cached list does not duplicate
        // them. Each list element becomes one row view, sized MATCH_PARENT in the container.
        mThreeItemContainer.removeAllViews();
        for (ClassifyAdapterPhoneThreeItem threeItem : threeItems) {
            ClassifyAdapterPhoneThreeItemView itemView = new ClassifyAdapterPhoneThreeItemView(getContext());
            // The row view is built in code and filled by inflate. Its child fields are only
            // looked up by the explicit onFinishInflate call that follows; without that call,
            // bindData and setStateNames would find null views.
            inflate(getContext(), R.layout.space_ui_classify_adapter_phone_three_item, itemView);
            itemView.onFinishInflate();
            // bindData hides every state label, so setStateNames must come after it for any label
            // to show.
            itemView.bindData(threeItem, 0, false, mReporter);
            itemView.setStateNames(threeItem.mLeftStateName,
                    threeItem.mMiddleStateName, threeItem.mRightStateName);
            mThreeItemContainer.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    // 每次展开时调用此方法
    final void requestLocation() {
        // 如果有缓存, 并且没超过时间, 直接展示缓存, 不重新请求
        if (null != mCachedStoreItem && System.currentTimeMillis()-mCachedStoreItem.mCacheTime < 300000) {
            // Example: a store cached at time T is rebound directly on a tap at T+200000 ms, while
            // a tap at T+400000 ms takes the else branch.
            bindStoreItem(mCachedStoreItem);
        } else {    // 没有缓存, 或超时
            // When the preference is false or missing, nothing is requested, and the store row
            // stays hidden as showLoading left it.
            if (PreferenceHelper2.getPreferences().getBoolean("com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", false)) {
                List<String> providers = mLocationManager.getAllProviders();
                if (null != providers && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    // Each provider is registered only if the device lists it, with a 500 ms
                    // minimum interval and a 0 m minimum distance.
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, mLocationListener);
                }
                if (null != providers && providers.contains(LocationManager.GPS_PROVIDER)) {
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, mLocationListener);
                }
                // Removing before posting keeps only one pending timeout when the panel is opened
                // again within 30 seconds.
                removeCallbacks(mLocationTimeoutTask);  // 以防万一, 先移除
                postDelayed(mLocationTimeoutTask, 30000);  // 一定时间内不响应的话结束定位
            }
        }
    }

    /**
     * Sends both coordinates unchanged, as string parameters, and signs the URL the same way as
     * the series request. The listeners passed to NetConnectTask receive the result.
     */
    public final void requestStoreList(String longitude, String latitude) {
        HashMap<String, String> params = NetworkUtils.getCommonParams(getContext());
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        String url_before_sign = NetworkUtils.buildUrl(UrlConstants.NEARBY_STORE_URL, params);
        ScreenUtils.getInstance();
        String sign = Wave.getValueForGetRequest(ScreenUtils.getContext(), url_before_sign);
        String url_after_sign = url_before_sign + "&sign=" + sign;
        NetConnectTask request = new NetConnectTask(getContext(),
                new StoreRequestListener(this), mStoreListener, url_after_sign, null);
        request.setParser(new PassthroughProcessor());
        request.execute();
    }

    private void bindStoreItem(final ClassifyAdapterStoreItem storeItem) {
        // Shows one store. An empty distance is made INVISIBLE so its slot keeps its space, while
        // an empty distance type is GONE and adds no width.
        mStoreItemLayout.setVisibility(View.VISIBLE);
        mStoreNameText.setText(storeItem.mName);
        mStoreAddressText.setText(storeItem.mAddress);
        if (TextUtils.isEmpty(storeItem.mDistance)) {
            mDistanceText.setVisibility(View.INVISIBLE);
        } else {
            mDistanceText.setText(storeItem.mDistance);
            mDistanceText.setVisibility(View.VISIBLE);
        }
        mExtraText.setVisibility(View.GONE);
        int width = 0;
        int leftMargin = 0;
        if (TextUtils.isEmpty(storeItem.mDistanceType)) {
            mDistanceTypeText.setVisibility(View.GONE);
        } else {
            mDistanceTypeText.setText(storeItem.mDistanceType);
            mDistanceTypeText.setVisibility(View.VISIBLE);
            // Measuring with UNSPECIFIED specs gives the label's natural width right away, so the
            // name width below can subtract it.
            mDistanceTypeText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = mDistanceTypeText.getMeasuredWidth();
        }

        // 中间剩余宽度
        leftMargin += (int) (ScreenUtils.getInstance().getScreenWidth()
                - getContext().getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_28)
                - (2.0F * getContext().getResources().getDimensionPixelSize(2131100186)));
        // The type label's width plus a gap dimension is subtracted only when the label is shown;
        // otherwise width stays 0.
        leftMargin -= (width == 0 ? 0 : width + getContext().getResources().getDimensionPixelSize(2131100266));
        leftMargin -= getContext().getResources().getDimensionPixelSize(2131100175);
        // Example: a 1080 px screen, with 100 px taken by the first two dimensions, a 60 px type
        // label plus a 10 px gap, and a final 20 px dimension, caps the name at 1080 - 100 - 70 -
        // 20 = 890 px.
        mStoreNameText.setMaxWidth(leftMargin);
        // A new listener is made on each bind so that it carries the store item just shown.
        mStoreItemLayout.setOnClickListener(new StoreItemClickListener(this, storeItem));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both providers' updates so the listener is not called after the view leaves the
        // window.
        super.onDetachedFromWindow();
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    // 恢复为关闭状态
    private void resetToClosed() {
        // Restores the closed look: the loading row shows the hint, the spinner is hidden and the
        // content is gone.
        mStatus = Status.CLOSE;
        mLoadingLayout.setVisibility(View.VISIBLE);
        mHintText.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * States read by the toggle branch of onClick.
     */
    public enum Status {
        OPEN,
        CLOSE,
        ANIMATE,
    }
}
