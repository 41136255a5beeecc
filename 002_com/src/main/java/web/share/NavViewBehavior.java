/*
 * Drives the share controls of a web page's navigation bar: it wires the bar's buttons, decides
 * when the share button shows, and builds either a native share dialog or a poster dialog for the
 * current page. Page data comes in three ways: meta tags parsed by parseMetaShareInfo, JSON posted
 * through postJsData and parsed into mShareInfo on the main thread, and the page URL, which
 * parseShareUrl turns into a share type and id for reporting. showShareDialog merges these into
 * one dialog held in mShareDialog, dismissing the previous one first. showPosterDialog and the
 * poster callback move mPosterStatus between its states under a six-second timeout. initViews must
 * run before any method that touches the bar's views.
 */
package web.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import device.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import app.fileio.FileIo;
import app.image.ForumImageLoader;
import app.report2.EventReporter;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;
import app.ui.DialogUtils;
import app.screen.ScreenSizeUtil;
import app.share2.ShareDialogController;
import app.share2.ShareCallbackProxy;
import app.share3.ShareHelper;
import share2.ShareEventDataImp;
import share2.ShareInfoBean;
import share2.ShareItemBean;
import share2.ShareShopJsBean;
import share.ShareParser;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.space.R;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.component.share.ShareKey;
import com.vivo.space.component.share.ShareReportUtil;
import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.ui.ShareBasePosterDialog;
import com.vivo.space.component.share.component.ui.ShareWebPosterDialog;
import com.vivo.space.component.share.component.ui.SharePosterStatusCallback;
import com.vivo.space.component.share.component.ui.ShareItemViewProvider;
import com.vivo.space.component.share.component.ui.ShareUIBean;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import app.device.SystemInfoUtils;
import com.vivo.space.lib.widget.SimpleTitleTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.WebNavView;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>UI behavior for the web navigation bar sharing functionality
 * 网页导航栏分享功能的UI行为</p>
 *
 * Handles:
 * - Native sharing panel display
 * - JS-bridged share data (H5-provided content)
 * - URL parsing for context-aware share reporting (e.g. orders, products)
 * - Poster generation and sharing
 * - Share info parsed from page meta tags
 *
 * <p>处理：
 * - 原生分享面板显示
 * - JS桥接分享数据（H5提供的内容）
 * - 基于上下文的URL解析（如订单、商品）
 * - 海报生成和分享
 * - 解析页面meta标签中的分享信息</p>
 */
public final class NavViewBehavior implements View.OnClickListener, DialogInterface.OnCancelListener {

    private static final String TAG = "NavViewBehaviorImp";

    /**
     * Set on the messages built in postJsData so that mHandler's switch can recognise them; any
     * other value falls through the switch and is ignored.
     */
    private static final int MSG_WHAT_JS_DATA = 1;

    /**
     * Values held by mPosterStatus: showPosterDialog sets CREATING, dismissPoster and
     * hidePosterIfShowing reset it to NORMAL, and onCancel acts only in PENDING.
     */
    private static final int POSTER_STATUS_NORMAL = 0;
    private static final int POSTER_STATUS_PENDING = 1;
    private static final int POSTER_STATUS_CREATING = 2;

    // ===== Core References (核心引用) =====
    private final Context context;
    /**
     * The navigation bar whose child views initViews looks up, and whose URL, title, state code
     * and web view the share logic reads on every call.
     */
    private final WebNavView bindViews;
    /**
     * Stays null until setWebActivity is called; it is passed as tracker info to share dialogs and
     * as the delegate for shares started from JS, so it should be set before those run.
     */
    private WebActivity webActivity;

    // ===== Share Data Storage (分享数据存储) =====
    private String mImageUrl = "";          // Share image URL / 分享图片URL
    /**
     * All three meta fields start empty, are filled by parseMetaShareInfo and are emptied by
     * clearMetaShareData; while empty, showShareDialog falls back to a screenshot or default
     * image, the bar's URL and the formatted page title.
     */
    private String mShareLink = "";         // Share link / 分享链接
    private String handleShareRequest = "";  // Share title from meta tags / meta标签中的分享标题

    // ===== Share Context Identifiers (分享上下文标识) =====
    /**
     * Share type identifier based on content source
     * 基于内容来源的分享类型标识
     *
     * Values e.g.: "pay_order", "activity", "product", "vivo_plus", "from_post", "recommend", "order"
     * 值例如："pay_order", "activity", "product", "vivo_plus", "from_post", "recommend", "order"
     */
    private String isShareAvailable = "";

    /**
     * Resource ID (order number, product ID, thread ID, etc.)
     * 资源ID（订单号、商品ID、帖子ID等）
     *
     * Format varies based on isShareAvailable:
     * - pay_order: order number
     * - product: page URL
     * - from_post: thread ID
     * - activity: activity ID
     *
     * 格式根据isShareAvailable变化
     */
    private String onConfigChanged = "";

    // ===== Feature Flags (功能标志) =====
    private boolean navFlag = false;       // Navigation feature flag / 导航功能标志
    /**
     * Both flags are read only in isShowShare: homeShareEnabled gates state code 3 and navFlag
     * gates state code 1.
     */
    private boolean homeShareEnabled = true;  // Home page sharing enabled / 首页分享启用

    // ===== JS Bridge Data (JS桥接数据) =====
    /**
     * <p>Cached JavaScript-provided share data</p>
     * <p>KEY: 当前URL，VALUE: JS桥接数据</p>
     *
     * <p>KEY: current URL, VALUE: JS-bridged data</p>
     */
    private HashMap<String, String> jsDataMap = new HashMap<>();

    // ===== URL Processing Configuration (URL处理配置) =====
    /**
     * URL query strip configuration toggle
     * URL查询字符串剥离配置开关
     *
     * When true: Use only host+path for key generation (strip query parameters)
     * When false (default): Use full URL as key
     *
     * true: 仅使用host+path生成key（剥离查询参数）
     * false（默认）: 使用完整URL作为key
     */
    private boolean urlStripEnabled = false;

    // ===== Poster State Management (海报状态管理) =====
    private ShareWebPosterDialog mPostDialog;  // Poster dialog instance / 海报对话框实例
    /**
     * Poster flow state machine
     * 海报流程状态机
     *
     * 0: Normal sharing flow
     * 1: Pending state (cancelling the share panel also closes the poster)
     * 2: Poster generation in progress
     *
     * 0: 常规分享流程
     * 1: 等待状态（取消分享面板时同时关闭海报）
     * 2: 海报生成中
     */
    private int mPosterStatus = POSTER_STATUS_NORMAL;

    // ===== UI Components (UI组件) =====
    private ImageView hidePosterDialog;           // Share button / 分享按钮
    /**
     * These views are assigned only in initViews, so setNormalShareViewShow, applyTitleMargin and
     * onConfigurationChanged would hit null references if called before it.
     */
    private SimpleTitleTextView parseMetaTags;    // Title view / 标题视图
    private View applyButton;                     // Share entry / 分享入口
    private View pushActionButton;                // Share entry / 分享入口
    private View copyLinkButton;                  // Share entry / 分享入口
    /**
     * Replaced on each showShareDialog call after the previous one is dismissed; the JS data
     * handler also reads it so that a poster-type dialog already on screen can be refreshed in
     * place.
     */
    private ShareBaseDialog mShareDialog;         // Native share dialog / 原生分享对话框
    /**
     * Null until the page posts JS data; while null, showShareDialog builds a page dialog only for
     * a navigation-bar tap, and isShowShare cannot pass its state 1 branch.
     */
    private ShareShopJsBean mShareInfo;           // Parsed share data / 解析后的分享数据
    private SimpleTitleTextView resetShareData;   // Title view / 标题视图
    private View moreShareButton;                 // Share entry / 分享入口

    // ===== Threading (线程处理) =====
    /**
     * Handler for async JS data processing
     * 异步JS数据处理的Handler
     *
     * Runs on main thread for UI updates after JS bridge callback
     * 在主线程运行，用于JS桥接回调后的UI更新
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so postJsData may be called from any thread
            // while mShareInfo and the dialogs are only touched on the main thread; non-string
            // payloads are dropped without a log.
            switch (msg.what) {
                case MSG_WHAT_JS_DATA:
                    // Received new JS share data from H5
                    // 从H5收到新的JS分享数据
                    if (msg.obj != null && msg.obj instanceof String) {
                        String data = (String) msg.obj;

                        // Store JS data keyed by current URL
                        // 以当前URL为key存储JS数据
                        jsDataMap.put(getCurrentUrl(), data);
                        // Each post replaces mShareInfo with the newly parsed bean; a poster-type
                        // dialog on screen gets the new large image at once and the size check
                        // runs on that same image, while other dialog types see the data only when
                        // showShareDialog next builds one.
                        LogUtils.debug(TAG, "setShareJsData data = " + data);

                        // Parse JSON to ShareShopJsBean
                        // 将JSON解析为ShareShopJsBean
                        mShareInfo = ShareParser.parseShareData(data);

                        // Update the poster if the current dialog is poster type
                        // 如果当前对话框是海报类型，更新海报
                        if (mShareInfo != null && mShareDialog != null
                                && mShareDialog instanceof ShareBasePosterDialog) {
                            ((ShareBasePosterDialog) mShareDialog).loadPoster(mShareInfo.getPosterLargeImg());

                            // Report oversized base64 image for monitoring
                            // 上报过大的base64图片用于监控
                            calBase64SizeAndReport(mShareInfo.getPosterLargeImg(),
                                                  onConfigChanged,
                                                  isShareAvailable);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * LOADED only stops the timeout, FINISH stops it and closes the poster, FAILED does the same
     * and shows an error toast, and START re-enters showPosterDialog asking the page for poster
     * data. removeCallbacks drops every pending copy of mTimeoutTask, so repeated showPosterDialog
     * calls are all cancelled at once; handleBackPressed also routes through FINISH.
     */
    private final SharePosterStatusCallback mPosterListener = new SharePosterStatusCallback() {
        @Override
        public void updateStatus(ShareWebPosterDialog.SharePosterStatus action) {
            LogUtils.debug(TAG, "onSharePoster action=" + action);
            if (context == null) {
                return;
            }
            if (action == ShareWebPosterDialog.SharePosterStatus.START) {
                showPosterDialog(false);
            } else if (action == ShareWebPosterDialog.SharePosterStatus.FINISH) {
                mHandler.removeCallbacks(mTimeoutTask);
                dismissPoster();
            } else if (action == ShareWebPosterDialog.SharePosterStatus.LOADED) {
                mHandler.removeCallbacks(mTimeoutTask);
            } else if (action == ShareWebPosterDialog.SharePosterStatus.FAILED) {
                // 取消倒计时
                mHandler.removeCallbacks(mTimeoutTask);
                dismissPoster();
                ToastUtils.makeText(context, 2131821738, 0).show();
            }
        }
    };

    /**
     * 海报数据加载, 海报超时取消
     */
    private final Runnable mTimeoutTask = new Runnable() {
        // Posted by showPosterDialog six seconds ahead; unless a LOADED, FINISH or FAILED status,
        // a consumed back press or release removes it first, it resets the poster state, closes
        // the poster dialog and shows the same toast as FAILED.
        @Override
        public void run() {
            // 取消海报显示状态
            dismissPoster();
            ToastUtils.makeText(context, 2131821738, 0).show();
        }
    };

    /**
     * 取消生成海报状态并关闭海报弹窗
     */
    private void dismissPoster() {
        // The state is reset even when the poster dialog was never created; only the dismiss call
        // is skipped in that case.
        mPosterStatus = POSTER_STATUS_NORMAL;
        if (mPostDialog != null) {
            mPostDialog.dismiss();
        }
    }

    /**
     * Decides whether the poster item joins the share dialog and whether the dialog title is
     * forced to the default string. Example: state code 3 with homeShareEnabled true gives true;
     * state code 1 needs navFlag true and JS data whose getSharePosterToSpaceFlag is 0; any other
     * state code gives false.
     */
    private boolean isShowShare() {
        boolean isShow = false;
        if (bindViews.getStateCode() == 3 && homeShareEnabled) {
            isShow = true;
        }
        if (bindViews.getStateCode() == 1 && navFlag) {
            if (mShareInfo != null && mShareInfo.getSharePosterToSpaceFlag() == 0) {
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Handed to the share dialog only when the JS data carries custom content: createItemView
     * builds the marketing row, isAvailable repeats that content check, and buildViewMap and reset
     * do nothing.
     */
    private ShareItemViewProvider mShareCallback = new ShareItemViewProvider() {
        @Nullable
        @Override
        public Map buildViewMap(@NonNull ConstraintLayout container) {
            return null;
        }

        @Nullable
        @Override
        public View createItemView(@NonNull ViewGroup container, ShareBaseDialog.CancelClickListener listener) {
            return createAdvertisement(container, listener);
        }

        @Override
        public boolean isAvailable() {
            return mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getDialogCustomContent());
        }

        @Override
        public void reset() {

        }
    };

    /**
     * 创建分享弹窗营销文案项
     *
     * @param container xml 布局
     * @param listener  点击事件回调，点击时关闭分享弹窗后调用
     * @return 广告view，无文案时为 null
     */
    private View createAdvertisement(ViewGroup container, ShareBaseDialog.CancelClickListener listener) {
        final Context context = this.context;

        // The row is inflated before the content check and dropped to null when there is no custom
        // content, which matches what isAvailable reports.
        View item = LayoutInflater.from(context).inflate(2131493171, container, false);
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getDialogCustomContent())) {
            item.setContentDescription((TextUtils.isEmpty(mShareInfo.getDialogCustomContent())
                    ? context.getResources().getString(2131821735)
                    : mShareInfo.getDialogCustomContent()));
            SpaceTextView txvTitle = item.findViewById(R.id.component_share_ad_title);
            SpaceImageView backgroundIv = item.findViewById(R.id.component_share_ad_background);
            SpaceImageView imvIcon = item.findViewById(R.id.component_share_ad_icon);
            if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getLargeScreenThreshold(context)) {//大屏适配
                // On screens wider than the large-screen threshold, the title gets a wider left
                // margin and the icon a wider right margin.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txvTitle.getLayoutParams();
                layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp32);
                txvTitle.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParamsIcon = (ConstraintLayout.LayoutParams) imvIcon.getLayoutParams();
                layoutParamsIcon.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp20);
                imvIcon.setLayoutParams(layoutParamsIcon);
            }

            txvTitle.setText(mShareInfo.getDialogCustomContent());

            // A malformed color string makes Color.parseColor throw IllegalArgumentException, and
            // a drawable that is not a GradientDrawable fails the cast; both are caught and
            // logged, leaving the layout's default colors. Example: a background value of
            // "#FF8800" tints the row's background drawable orange.
            try {
                if (!TextUtils.isEmpty(mShareInfo.getDialogAdvBg())) {
                    GradientDrawable background = (GradientDrawable) context.getDrawable(2131234484);
                    background.setColor(Color.parseColor(mShareInfo.getDialogAdvBg()));
                    backgroundIv.setBackground(background);
                }
                if (!TextUtils.isEmpty(mShareInfo.getDialogAdvTextColor())) {
                    txvTitle.setTextColor(Color.parseColor(mShareInfo.getDialogAdvTextColor()));
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "banner set color error ", e);
            }

            // Without an icon URL the icon is set to GONE, so the row keeps no empty slot for it.
            if (!TextUtils.isEmpty(mShareInfo.getDialogAdvIcon())) {
                imvIcon.setVisibility(View.VISIBLE);
                ForumImageLoader.getInstance().displayImage(context, mShareInfo.getDialogAdvIcon(),
                        imvIcon, ComponentGlideOption.OPTION.COMPONENT_OPTION_CENTER_INSIDE);
            } else {
                imvIcon.setVisibility(View.GONE);
            }

            // Without a jump target the row gets no click listener, so taps on it do nothing.
            if (!TextUtils.isEmpty(mShareInfo.getDialogCustomContentJump())) {
                item.setOnClickListener(v -> onAdvertisementClick(listener, v));
            }
        } else {
            item = null;
        }
        return item;
    }

    /**
     * 营销文案项点击：通知跳转、上报点击并关闭分享弹窗
     */
    private void onAdvertisementClick(ShareBaseDialog.CancelClickListener listener, View view) {
        // The jump target goes out as a ShareKey event on the default EventBus; what happens with
        // it is up to subscribers outside this class.
        EventBus.getDefault().post(new ShareKey(mShareInfo.getDialogCustomContentJump()));
        // The click report carries the share id and share type as the fields hold them at click
        // time, with clickPos 2 and popup_type 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("", onConfigChanged);
        params.put("type", isShareAvailable);
        params.put("channel", "");
        params.put("clickPos", "2");
        params.put("popup_type", "1");
        VivoDataReportUtils.reportEvent("", params);
        // The share dialog is cancelled only if still showing, and before the listener runs; that
        // cancel reaches onCancel on this class, which acts only in the PENDING poster state.
        Dialog dialog = mShareDialog;
        if (dialog != null && dialog.isShowing()) {
            mShareDialog.cancel();
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * 海报图片超过 2MB 时上报
     */
    private void calBase64SizeAndReport(String base64, String shareId, String shareType) {
        // The whole string's byte count in the platform default charset is compared with 2097152,
        // which is 2 × 1024 × 1024; base64 must not be null, and a failure while building or
        // sending the report is only logged.
        if (base64.getBytes().length > 2097152) {
            try {
                BasicFunctionReportParams params = new BasicFunctionReportParams("web_view", "base64_exception");
                params.setSubName("web_view_base64");
                params.setExceptionCode("0");
                params.setExtraMessage(shareId);
                params.setExtraMessageTwo(shareType);
                BaseReporter.reportBasicFunctionData(params);
            } catch (Exception e) {
                LogUtils.e(TAG, "calBase64SizeAndReport: error ", e);
            }
        }
    }

    private String getCurrentUrl() {
        String url = bindViews.getFragment().getWebView().getUrl();
        if (urlStripEnabled && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            url = uri.getHost() + uri.getPath();
        }
        return url;
    }

    /**
     * Only stores the references; initViews has to be called afterwards to look up and wire the
     * bar's views.
     */
    public NavViewBehavior(Context context, WebNavView navView) {
        this.context = context;
        bindViews = navView;
    }

    private void applyTitleMargin() {
        Context context = this.context;
        // One of two dimension resources is chosen by whether the system OS version is at least
        // 14; on large-screen devices a third dimension overrides both, and both title views get
        // the same margin.
        int margin = context.getResources()
                .getDimensionPixelOffset(SystemInfoUtils.getSystemOsVersion2() >= 14.0F ? 2131165764 : 2131165738);
        if (DeviceUtils.isLargeScreenDevice()) {
            margin = context.getResources().getDimensionPixelOffset(2131165708);
        }
        parseMetaTags.setTitleMargin(margin);
        resetShareData.setTitleMargin(margin);
    }

    public void clearMetaShareData(int status) {
        // Statuses 1, 2 and 4 wipe the meta image, link and title so later dialogs fall back to
        // the page's own data until parseMetaShareInfo runs again; any other status keeps them.
        if (status == 2 || status == 1 || status == 4) {
            mImageUrl = "";
            mShareLink = "";
            handleShareRequest = "";
        }
    }

    /**
     * Affects only keys computed after the change; entries already in jsDataMap keep the form they
     * were stored under.
     */
    public void setUrlStripEnabled(boolean b) {
        this.urlStripEnabled = b;
    }

    public void setNavFlag(boolean navFlag) {
        this.navFlag = navFlag;
    }

    public void setHomeShareEnabled(boolean homeShareEnabled) {
        this.homeShareEnabled = homeShareEnabled;
    }

    public void parseShareUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            //异型H5跳转链接：
            if (url.contains("vivoSpaceShareType")) {
                // The type is taken straight from the query parameter and the method returns; only
                // "pay_order" also reads orderno as the id, other types leave the id as it was.
                isShareAvailable = SpaceCommonUtil.getUrlQueryParam(url, "vivoSpaceShareType");
                if ("pay_order".equals(isShareAvailable)) {
                    onConfigChanged = SpaceCommonUtil.getUrlQueryParam(url, "orderno");
                }
                return;
            }
            //商详URL
            if (url.startsWith("https://shop.store.example/")) {
                // skuid wins over colorskuid, and with neither present the id keeps its previous
                // value. Example: "?colorskuid=9" without skuid sets the id to "9".
                String skuId = null;
                String skuIdTmp = SpaceCommonUtil.getUrlQueryParam(url, "skuid");
                if (!TextUtils.isEmpty(skuIdTmp)) {
                    skuId = skuIdTmp;
                }
                if (TextUtils.isEmpty(skuId)) {
                    skuIdTmp = SpaceCommonUtil.getUrlQueryParam(url, "colorskuid");
                    if (!TextUtils.isEmpty(skuIdTmp)) {
                        skuId = skuIdTmp;
                    }
                }
                if (!TextUtils.isEmpty(skuId)) {
                    onConfigChanged = skuId;
                }
                // The type is reset to empty here, then the JS data's shareFrom may set it to
                // "recommend" or "order", each of which also clears the id.
                isShareAvailable = "";
                if (null != mShareInfo) {//（"",recommend，order）
                    String shareFrom = mShareInfo.getShareFrom();
                    if (!TextUtils.isEmpty(shareFrom)) {
                        if ("".equals(shareFrom)) {
                            isShareAvailable = "";
                        } else if ("recommend".equals(shareFrom)) {
                            isShareAvailable = shareFrom;
                            onConfigChanged = "";
                        } else if ("order".equals(shareFrom)) {
                            isShareAvailable = shareFrom;
                            onConfigChanged = "";
                        }
                    }
                }
            } else if (url.startsWith("https://activity.store.example/")) {
                Uri uri = Uri.parse(url);
                List<String> segments = uri.getPathSegments();
                // With fewer than two path segments the whole URL becomes the id.
                if (segments != null && segments.size() >= 2) {
                    onConfigChanged = segments.get(1);
                } else {
                    onConfigChanged = url;
                }
                isShareAvailable = "activity";
            } else if (url.startsWith("https://www.store.example/product/")) {
                onConfigChanged = url;
                isShareAvailable = "product";
            } else if (Pattern.matches(".*mall(-test|-pre|-dev)?\\.store\\.example.*", url)) {
                isShareAvailable = "vivo_plus";
            } else if (url.startsWith("")) {
                // The id here is whatever getThreadIdFromPath extracts from the URL.
                isShareAvailable = "from_post";
                onConfigChanged = SpaceCommonUtil.getThreadIdFromPath(url);
            }
        }
    }

    /**
     * Null or empty data is ignored; otherwise the string is queued on mHandler, so parsing and
     * dialog updates happen later on the main thread, in the order the posts were made.
     */
    public void postJsData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Handler handler = mHandler;
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_JS_DATA;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void setWebActivity(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    /**
     * The state is set to CREATING first so handleBackPressed can cancel the flow, and a showing
     * share dialog is dismissed so only the poster remains.
     */
    public void showPosterDialog(boolean isNativeCreate) {
        mPosterStatus = POSTER_STATUS_CREATING;
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (mPostDialog == null) {
            // The cast requires the context to be a WebActivity; the poster dialog is created once
            // and reused by every later call.
            mPostDialog = new ShareWebPosterDialog((WebActivity) context, mPosterListener);
        }
        mPostDialog.showContent();
        mPostDialog.setOnCancelListener(this);
        mPostDialog.show();
        // When the content is not built natively, the page's appPosterInfo JavaScript function is
        // run; shareFromJs passes true because it supplies the content itself through
        // updatePosterContent. Either way a timeout of 6000 ms, six seconds, is then posted for
        // mTimeoutTask.
        if (!isNativeCreate) {
            bindViews.getFragment().getWebView().loadUrl("javascript:appPosterInfo()");
        }
        // 设置定时器
        mHandler.postDelayed(mTimeoutTask, 6000);
    }

    /**
     * An empty URL leaves the button as it was. It hides for the points site, the member index
     * page, nav status 3, 1 or 8, or a URL containing noExternalLink=1; otherwise it shows with
     * one of four icons picked by night mode and whether the OS version is at least 14. Example:
     * status 2 on a product page shows the button.
     */
    public void setNormalShareViewShow(int navStatus, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.debug(TAG, "setNormalShareViewShow() currentNavStatus = " + navStatus + ",currentWebUrl=" + url);
        boolean noExternalLink = !TextUtils.isEmpty(url) && url.contains("noExternalLink=1");
        if (!TextUtils.isEmpty(url) && (url.trim().startsWith("https://points.store.example/")
                || url.contains("https://member.store.example/wap/index")) || navStatus == 3 || navStatus == 1
                || navStatus == 8 || noExternalLink) {
            hidePosterDialog.setVisibility(View.GONE);
        } else {
            hidePosterDialog.setVisibility(View.VISIBLE);
            if (NightModeUtils.isNightMode(context)) {
                hidePosterDialog.setImageResource(SystemInfoUtils.getSystemOsVersion2() >= 14.0F ? 2131234642 : 2131234641);
            } else {
                hidePosterDialog.setImageResource(SystemInfoUtils.getSystemOsVersion2() >= 14.0F ? 2131234640 : 2131234639);
            }
            // Title margins are refreshed only on the branch where the button is visible.
            applyTitleMargin();
        }
    }

    /**
     * Back is consumed only while a poster is being created: the timeout is removed and the FINISH
     * path resets the state and closes the poster. In any other state it returns false so the
     * caller handles back itself.
     */
    public boolean handleBackPressed() {
        if (mPosterStatus == POSTER_STATUS_CREATING) {
            mHandler.removeCallbacks(mTimeoutTask);
            mPosterListener.updateStatus(ShareWebPosterDialog.SharePosterStatus.FINISH);
            return true;
        }
        return false;
    }

    /**
     * Nothing happens when type and uri are both empty; uri wins over type as the poster source,
     * and an empty title falls back to a string resource. mPostDialog must already exist, which
     * showPosterDialog ensures when shareFromJs calls it first.
     */
    public void updatePosterContent(String type, String title, String uri) {
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(uri)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getString(2131821775);
        }
        String posterUrl = !TextUtils.isEmpty(uri) ? uri : type;
        mPostDialog.showPoster(title, posterUrl);
    }

    /**
     * Returns without showing anything when the bar has no URL, the context is not a BaseActivity,
     * or the activity is finishing. Null for both arguments marks a navigation-bar tap, the only
     * case that builds a page dialog when no JS data has arrived.
     */
    public void showShareDialog(String imageUrl, String title) {
        WebNavView navView = bindViews;
        if (TextUtils.isEmpty(navView.getUrl2())) {
            return;
        }
        Context context = this.context;
        if (context == null || !(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        // 图片和title同时为 null 时认为是导航栏按钮触发的分享
        boolean isClickSpaceBtn = imageUrl == null && title == null;
        // The title becomes the default string when it is empty, and also whenever the poster item
        // is offered.
        if (TextUtils.isEmpty(title) || isShowShare()) {
            title = context.getString(2131821775);
        }
        // A non-empty imageUrl builds an image-only dialog; parseShareUrl runs first, on the meta
        // link if there is one, so the share id and type passed to the controller match the
        // current page.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 图片分享
            String webUrl = navView.getUrl2();
            parseShareUrl(!TextUtils.isEmpty(mShareLink) ? mShareLink : webUrl);

            ShareEventDataImp shareInfo = new ShareEventDataImp();
            shareInfo.setImageUrl(imageUrl);
            shareInfo.setType(1);

            ShareDialogController dialogController = new ShareDialogController(activity);
            dialogController.setDescription(onConfigChanged);
            dialogController.setImageUrl(isShareAvailable);
            dialogController.setDialogType(ShareDialogType.IMAGE);
            dialogController.addItemsFrom(shareInfo);
            dialogController.setTrackerInfo(webActivity);
            dialogController.setContent(title);
            if (isShowShare()) {
                dialogController.addItems(new PosterShareItem(this));
            }
            if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getDialogCustomContent())) {
                dialogController.setListener(mShareCallback);
            }
            // The old dialog is dismissed before the field is replaced so it does not stay on
            // screen under the new one.
            DialogUtils.dismissDialog2(mShareDialog);
            mShareDialog = dialogController.createDialog();
        } else {
            // Cover image priority: meta image, then a screenshot of the web view saved under the
            // cache path as <current millis>.png, then the default share image if the capture
            // throws. Example: no weiImg meta and a millis value of 12345 gives a path ending in
            // 12345.png.
            String coverImageUrl = mImageUrl;
            Bitmap image = null;
            if (TextUtils.isEmpty(coverImageUrl)) {
                String fileName = System.currentTimeMillis() + ".png";
                coverImageUrl = FileIo.getCachePath() + fileName;
                try {
                    image = ShareUtils.saveViewImageLocal(navView.getFragment().getWebView(), fileName);
                } catch (Exception e) {
                    LogUtils.warn(TAG, "captureWebView error", e);
                    coverImageUrl = ShareUtils.getDefaultShareImageUrl2(context);
                }
            }

            String webUrl = navView.getUrl2();
            String webTitle = navView.getTitle3();
            // The title fills the page-title template with the bar's title, but a meta title
            // replaces it entirely; the meta link likewise replaces the page URL before
            // parseShareUrl runs.
            String shareTitle = String.format(context.getResources().getString(R.string.space_web_share_page_title), webTitle);
            if (!TextUtils.isEmpty(handleShareRequest)) {
                shareTitle = handleShareRequest;
            }

            if (!TextUtils.isEmpty(mShareLink)) {
                webUrl = mShareLink;
            }
            parseShareUrl(webUrl);

            if (mShareInfo == null) {
                // The copy text is the share title followed directly by the URL, and the item
                // whose label comes from the resource string is wrapped with a ShareItemAction.
                if (isClickSpaceBtn) {
                    ShareEventDataImp shareInfo = new ShareEventDataImp();
                    String shareImageUrl = TextUtils.isEmpty(coverImageUrl)
                            ? ShareUtils.getDefaultShareImageUrl2(context) : coverImageUrl;
                    shareInfo.setTitle(webTitle);
                    shareInfo.setContent(shareTitle);
                    shareInfo.setImageUrl(shareImageUrl);
                    shareInfo.setType(0);
                    shareInfo.setLink(webUrl);
                    shareInfo.setCopy(shareTitle + webUrl);

                    ShareDialogController dialogController = new ShareDialogController(activity);
                    dialogController.setDescription(onConfigChanged);
                    dialogController.setImageUrl(isShareAvailable);
                    dialogController.setDialogType(ShareDialogType.NORMAL);
                    dialogController.addItemsFrom(shareInfo);
                    dialogController.wrapItem(context.getResources().getString(2131821759),
                            new ShareItemAction());

                    DialogUtils.dismissDialog2(mShareDialog);
                    mShareDialog = dialogController.createDialog();
                }
            } else {
                // With JS data the board is built from it; a download-channel flag of -1 makes
                // this a POSTER dialog, and a content type of -1 picks the alternate header
                // string.
                ShareUIBean shareUiBean = ShareHelper.buildShareBoard(mShareInfo, shareTitle, webUrl, coverImageUrl, image);

                ShareDialogType shareDialogType = ShareDialogType.NORMAL;
                if (mShareInfo.getDownloadChannelShow() == -1) {
                    shareDialogType = ShareDialogType.POSTER;
                }

                boolean isPlus = false;
                LogUtils.debug(TAG, "shareContentType = " + mShareInfo.getShareContentType());
                if (mShareInfo.getShareContentType() == -1) {
                    isPlus = true;
                }
                ShareDialogController dialogController = new ShareDialogController(activity);
                dialogController.setParams(shareUiBean);
                dialogController.setContent(BaseApplication.getInstance().getString(isPlus ? 2131821739 : 2131821775));
                dialogController.setDescription(onConfigChanged);
                dialogController.setImageUrl(isShareAvailable);
                dialogController.setDialogType(shareDialogType);
                dialogController.setTrackerInfo(webActivity);

                // The download item goes after the item with the given resource label whenever the
                // download flag is not 0 or a large poster image exists; channel flags of -1
                // remove the labelled items.
                if (mShareInfo.getDownloadChannelShow() != 0 ||
                        !TextUtils.isEmpty(mShareInfo.getPosterLargeImg())) {
                    dialogController.insertItemAfter(new DownloadShareItem(this, isPlus, shareTitle, webUrl),
                            context.getResources().getString(2131821734));
                }
                if (mShareInfo.getWeiboChannelShow() == -1) {
                    dialogController.removeItem(context.getResources().getString(2131821759));
                }
                if (mShareInfo.getEmailChannelShow() == -1) {
                    dialogController.removeItem(context.getResources().getString(2131821747));
                }
                if (isShowShare()) {
                    dialogController.addItems(new PosterShareItem(this));
                }
                if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getDialogCustomContent())) {
                    dialogController.setListener(mShareCallback);
                }
                DialogUtils.dismissDialog2(mShareDialog);
                mShareDialog = dialogController.createDialog();
            }
        }

        // A visible poster dialog is closed so the share dialog stands alone, and the cancel
        // listener lets onCancel see the share dialog's cancellation.
        if (mPostDialog != null && mPostDialog.isShowing()) {
            mPostDialog.dismiss();
        }

        if (mShareDialog != null) {
            mShareDialog.setOnCancelListener(this);
        }
        DialogUtils.showDialog2(mShareDialog);
    }

    /**
     * Share type "8" opens the poster flow with content from the page, passing the web URL as the
     * type argument and the shared URL as the uri, then reports the share with the meta link, else
     * the bar URL, else an empty string. Any other type goes to ShareUtils.share with a callback
     * proxy delegating to webActivity, opening no dialog here.
     */
    public void shareFromJs(ShareInfoBean shareInfo) {
        if ("8".equals(shareInfo.getShareType())) {
            showPosterDialog(true);
            updatePosterContent(shareInfo.getWebUrl(), shareInfo.getTitle(), shareInfo.getSharedUrl());
            if (!TextUtils.isEmpty(mShareLink)) {
                ShareReportUtil.reportWebShare(mShareLink, onConfigChanged, isShareAvailable);
            } else {
                if (!TextUtils.isEmpty(bindViews.getUrl2())) {
                    ShareReportUtil.reportWebShare(bindViews.getUrl2(), onConfigChanged, isShareAvailable);
                } else {
                    ShareReportUtil.reportWebShare("", onConfigChanged, isShareAvailable);
                }
            }
        } else {
            ShareItemBean itemBean = ShareHelper.buildShareParams(shareInfo);
            ShareCallbackProxy mCallbackProxy = new ShareCallbackProxy();
            mCallbackProxy.setDelegate(webActivity);
            ShareUtils.share(context, itemBean, mCallbackProxy);
        }
    }

    /**
     * The new configuration goes to an existing share dialog, and applyTitleMargin rereads the
     * OS-version and large-screen checks to recompute the margins.
     */
    public void onConfigurationChanged(Configuration mNewConfig) {
        if (mShareDialog != null) {
            mShareDialog.onConfigurationChanged(mNewConfig);
        }
        applyTitleMargin();
    }

    /**
     * Cancels the poster dialog, drops cached JS data and removes the pending timeout so it cannot
     * fire afterwards.
     */
    public void release() {
        if (mPostDialog != null) {
            mPostDialog.cancel();
        }
        jsDataMap.clear();
        mHandler.removeCallbacks(mTimeoutTask);
    }

    /**
     * Six clickable views, the share button and five action-bar buttons, all route to onClick; the
     * two title views are only looked up for applyTitleMargin.
     */
    public void initViews() {
        View container = bindViews;
        hidePosterDialog = container.findViewById(R.id.component_share_web_close);
        hidePosterDialog.setOnClickListener(this);

        parseMetaTags = container.findViewById(R.id.component_share_web_title);

        ImageView btnClose = container.findViewById(R.id.action_bar_imagebutton_left);
        btnClose.setOnClickListener(this);

        resetShareData = container.findViewById(R.id.action_bar_title);

        moreShareButton = container.findViewById(R.id.action_share_button);
        moreShareButton.setOnClickListener(this);

        copyLinkButton = container.findViewById(R.id.action_copy_button);
        copyLinkButton.setOnClickListener(this);

        pushActionButton = container.findViewById(R.id.action_push_button);
        pushActionButton.setOnClickListener(this);

        applyButton = container.findViewById(R.id.action_apply_button);
        applyButton.setOnClickListener(this);
    }

    /**
     * State and dialog change only when the poster dialog exists and is showing; a hidden or
     * never-created poster leaves mPosterStatus as it was.
     */
    public void hidePosterIfShowing() {
        boolean showing = false;
        if (mPostDialog != null) {
            showing = mPostDialog.isShowing();
        }
        if (showing) {
            mPosterStatus = POSTER_STATUS_NORMAL;
            if (mPostDialog != null) {
                mPostDialog.dismiss();
            }
        }
    }

    /**
     * Each pattern needs the name attribute before content with at least one character between
     * them, and a non-empty value without double quotes; content must not be null. Example: <meta
     * name="weiTitle" content=" Sale "> sets the title to "Sale". A missing tag keeps the earlier
     * value, so only clearMetaShareData empties them.
     */
    public void parseMetaShareInfo(String content) {
        String thumbImgReg = "<meta[^>]+name=\"weiImg\"[^>]+content=\"([^\"]+)\"";
        Pattern wbpattern = Pattern.compile(thumbImgReg);
        Matcher wbmatcher = wbpattern.matcher(content);
        if (wbmatcher.find()) {
            mImageUrl = wbmatcher.group(1).trim();
        }
        String weiLinkReg = "<meta[^>]+name=\"weiLink\"[^>]+content=\"([^\"]+)\"";
        Pattern wlpattern = Pattern.compile(weiLinkReg);
        Matcher wlmatcher = wlpattern.matcher(content);
        if (wlmatcher.find()) {
            mShareLink = wlmatcher.group(1).trim();
        }
        String weiTitleReg = "<meta[^>]+name=\"weiTitle\"[^>]+content=\"([^\"]+)\"";
        Pattern wtpattern = Pattern.compile(weiTitleReg);
        Matcher wmatcher = wtpattern.matcher(content);
        if (wmatcher.find()) {
            handleShareRequest = wmatcher.group(1).trim();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a ShareBaseDialog cancelled in the PENDING poster state acts: the state returns to
        // NORMAL and whichever dialogs are still showing get cancelled. Because the state is reset
        // first, a later cancel callback for the same dialog finds NORMAL and does nothing.
        if (dialog instanceof ShareBaseDialog) {
            if (mPosterStatus == POSTER_STATUS_PENDING) {
                mPosterStatus = POSTER_STATUS_NORMAL;
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.cancel();
                }
                if (mPostDialog != null && mPostDialog.isShowing()) {
                    mPostDialog.cancel();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        final WebNavView bindViews = this.bindViews;
        String url = bindViews.getUrl2();
        boolean isProduct = !TextUtils.isEmpty(url) && url.contains("shop.store.example");
        String productId = "";
        if (isProduct) {
            try {
                String[] strings = new URL(url).getPath().split("/");
                if (strings != null && strings.length > 0) {
                    productId = strings[strings.length - 1];
                }
            } catch (Exception ignore) {
            }
        }
        // Every wired button opens the share dialog as a navigation-bar tap; the push and apply
        // buttons also log the push_id query value and, on shop pages, send a report carrying the
        // product id.
        switch (id) {
            case R.id.action_bar_imagebutton_left:
            case R.id.action_copy_button:
            case R.id.action_share_button:
            case R.id.component_share_web_close: {
                showShareDialog(null, null);
            }
            break;
            case R.id.action_apply_button:
            case R.id.action_push_button: {
                showShareDialog(null, null);
                String currentUrl = bindViews.getUrl2();
                String pushId = SpaceCommonUtil.getUrlQueryParam(currentUrl, "push_id");
                LogUtils.info("NavViewBehaviorImp", "pushId = " + pushId + " url = " + currentUrl);
                if (isProduct) {
                    EventReporter.report(2, "", productId, "");
                }
            }
            break;
            default:
                break;
        }

    }

    // ===== Accessors for the share items and callbacks of this package (分享项与回调使用的访问器) =====

    static Context getContext(NavViewBehavior behavior) {
        // These static accessors give other classes in this package read access to a given
        // behavior's private state without instance getters.
        return behavior.context;
    }

    static WebActivity getWebActivity(NavViewBehavior behavior) {
        return behavior.webActivity;
    }

    /** The share type, see isShareAvailable. */
    static String getShareType(NavViewBehavior behavior) {
        // The value is read at call time, so it reflects the most recent parseShareUrl run.
        return behavior.isShareAvailable;
    }

    /** The resource id of the shared page, see onConfigChanged. */
    static String getShareId(NavViewBehavior behavior) {
        return behavior.onConfigChanged;
    }

    static ShareItemViewProvider getShareCallback(NavViewBehavior behavior) {
        return behavior.mShareCallback;
    }

    static SharePosterStatusCallback getPosterListener(NavViewBehavior behavior) {
        return behavior.mPosterListener;
    }

    /** The marketing item's tap (onAdvertisementClick), for listeners outside this package. */
    public static void onBannerClicked(NavViewBehavior behavior, ShareBaseDialog.CancelClickListener listener, View view) {
        // Runs the same jump event, click report and share-dialog cancel as a tap on the marketing
        // row.
        behavior.onAdvertisementClick(listener, view);
    }
}
