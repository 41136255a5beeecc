/*
 * Drives the top navigation chrome of a hosted web page. createNavViewStatus3 maps a request URL,
 * or a per-URL JSON entry, to a numeric nav status. updateStatus applies that status by showing or
 * hiding the plain title bar, the tab bar, the shop detail bar, the immersive title layout and the
 * status bar view, and stores it in navStatus. Most later calls branch on navStatus:
 * updateScrollAlpha cross-fades those views as the page scrolls, setTitle and the tab methods
 * write text, and updateStatusBarVisibility picks the status bar and shadow views. initViews binds
 * every view field and creates popupMenu, so it must run before any method that touches them.
 */
package web.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.col._2sl.n3_2;
import com.google.android.exoplayer2.j1_2;
import com.vivo.space.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.SimpleTitleTextView;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.monitor.WebMonitorReporter;
import com.vivo.space.web.widget.WebNavView;

import app.calendar.NavIconView;
import app.device.NotchUtil;
import app.device.StatusBarUtils;
import app.json.JsonParserUtil2;
import app.report2.EventReporter;
import app.stats.VivoDataReportUtils;
import app.logging.LogHelper;
import app.util7.StringUtils2;
import app.web.jsbridge.JsHandlerRegistry;
import app.anim.BackIconResolver;
import app.anim.TorviRiaUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * One onClick serves the back icons, menu icons, nav items and title bar registered in initViews.
 * The four tab texts get their own listener objects instead, each built with this instance.
 */
public final class NavViewTypeImp implements View.OnClickListener {

    private final WebNavView navView;
    /**
     * Parsed from the JSON "showCopyLink" entry, and -1 when the key is missing or unparsable. It
     * is passed unchanged to popupMenu.showPopupMenu. The URL-flag path of createNavViewStatus3
     * never resets it, so a value from an earlier JSON config stays in effect.
     */
    private int copyLinkStatus = -1;
    /**
     * Set only from the JSON "showShopHome" flag (1 means true). It is forwarded to the popup menu
     * on menu taps.
     */
    private boolean showShopHome = false;
    /**
     * The same as copyLinkStatus, but read from the JSON "showBrowserLink" key.
     */
    private int browserLinkStatus = -1;
    /**
     * Set only from the JSON "showOnlineService" flag. It is forwarded to the popup menu together
     * with showShopHome.
     */
    private boolean showOnlineService = false;
    private SimpleTitleTextView titleView;
    private ImageView backArrow;
    /**
     * Last colour scheme that updateScrollAlpha applied to the system status bar in status 5,
     * either "white" or "black". StatusBarUtils is called again only when the scheme changes, not
     * on every scroll step. It starts as null, so the first scroll in status 5 always makes the
     * call.
     */
    private String barColorState;
    private View statusBarView;
    private ImageView backButton;
    private SimpleTitleTextView titleText;
    private ImageView shareIcon;
    private ImageView shareButton;
    private ImageView menuIcon;
    private ImageView menuButton;
    /**
     * True when the config asks for a white title ("titleColor" equal to "white").
     * updateTitleStyle and applyStatusBarColor read it to choose white icons or a dark status bar.
     */
    private boolean whiteTitle = false;
    /**
     * Mirrors whether the immersive title text was requested visible. When it is true,
     * updateTitleStyle does not toggle titleView visibility on its own.
     */
    private boolean showTitleText = false;
    /**
     * When it is true, updateTitleStyle uses white icons while the context is in night mode. When
     * it is false, status 9 routes the immersive views through LibExtendHelper.setViewNightMode.
     */
    private boolean showDarkMode = false;
    private RelativeLayout titleTextLayout;
    private View immersiveShade;
    private FrameLayout immersiveFrame;
    private RelativeLayout immersiveLayout;
    private View optionalView;
    private final Resources resources;
    private RelativeLayout titleBar;
    private View menuItemView;
    private View shareItemView;
    private RelativeLayout tabLayout;
    private View tabView;
    private RelativeLayout titleLayout;
    private View transparentTitle;
    private ComCompleteTextView titleEditText;

    private NavIconView popupMenu;
    private View titleBarMoveIn;
    private View tabView1;
    private View navItemRight;
    private View navItemFourth;
    private View shadowView;
    private View navItemThird;
    private View navItemLeft;
    private TextView tabText0;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private View fixedNavView;
    private View normalNavView;
    private View midShadowView;
    private RelativeLayout shopDetailLayout;
    private final Context context;
    /**
     * Current nav status code, from -1 to 9, and 2 until the first updateStatus. updateStatus
     * compares the requested status against it to skip repeated layout work. The status-specific
     * setters act only when it holds their value, for example 3 for the shop tabs.
     */
    private int navStatus = 2;
    /**
     * Last value passed to updateStatusBarVisibility. updateStatus replays it after every status
     * change, so the status bar view follows the new status without the caller passing the flag
     * again.
     */
    private boolean darkStatusBar;
    /**
     * Reported by isNavHidden. setShopDetailNavShow sets it, and updateStatus clears it. It is
     * true only while status 3 is active and the shop bar was set GONE or INVISIBLE.
     */
    private boolean navHidden = false;
    /**
     * Null until setStatusListener is called. Code in the same package reads it only through the
     * static getStatusListener.
     */
    private OnStatusChangeListener statusListener = null;
    /**
     * Callback that receives a nav status code as an int.
     */
    public interface  OnStatusChangeListener{
        void onStatusChanged(int status);
    }

    /**
     * Only caches the context and its Resources. Every view field stays null until initViews runs.
     */
    public NavViewTypeImp(Context context, WebNavView navView) {
        this.context = context;
        resources = context.getResources();
        this.navView = navView;
    }

    /**
     * Has an effect only in status 3. State 0 leaves just the normal nav visible and fully opaque.
     * Any other state, for example 2, sets alpha to 1, so the fixed nav and its shadow become
     * opaque and the normal nav gets alpha 1 - 1 = 0. These are the same end points that
     * updateScrollAlpha reaches at scroll alpha 0 and 1.
     */
    public void setTabSwitchState(int state) {
        if (navStatus == 3) {
            float alpha=0;
            if (state == 0) {
                normalNavView.setVisibility(View.VISIBLE);
                fixedNavView.setVisibility(View.GONE);
            }else{
                normalNavView.setVisibility(View.GONE);
                fixedNavView.setVisibility(View.VISIBLE);
                alpha=1;
            }
            normalNavView.setAlpha(1-alpha);
            fixedNavView.setAlpha(alpha);
            shadowView.setAlpha(alpha);
        }
    }

    /**
     * Acts only in status 3, and toggles just tabText2 between VISIBLE and GONE.
     */
    public void setTabTextVisible(boolean visible){
        if (navStatus == 3) {
            if (visible) {
                tabText2.setVisibility(View.VISIBLE);
            } else {
                tabText2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a View visibility constant. In status 3 it is applied to the shop bar, and navHidden
     * follows it: GONE or INVISIBLE give true, and VISIBLE gives false. A value outside those
     * three constants leaves navHidden unchanged. In any other status the layout is left alone and
     * navHidden is forced to false.
     */
    public void setShopDetailNavShow(int visible){
        androidx.constraintlayout.widget.b_2.b(visible, "setShopDetailNavShow = ", "NavViewTypeImp");
        if(navStatus == 3) {
            shopDetailLayout.setVisibility(visible);
            if (visible == View.GONE || visible == View.INVISIBLE) {
                navHidden = true;
            } else if (visible == View.VISIBLE) {
                navHidden = false;
            }
        }else{
            navHidden = false;
        }
    }

    public void setStatusListener(OnStatusChangeListener l) {
        statusListener = l;
    }

    /**
     * All four tab text setters skip the write while the view is still null, which is the case
     * before initViews.
     */
    public void setTabText0(String tab0) {
        if (tabText0 != null) {
            tabText0.setText(tab0);
        }
    }

    public void setTabText1(String tab) {
        if (tabText1 != null) {
            tabText1.setText(tab);
        }
    }

    public void setTabText2(String tab) {
        if (tabText2 != null) {
            tabText2.setText(tab);
        }
    }

    public void setTabText3(String tab) {
        if (tabText3 != null) {
            tabText3.setText(tab);
        }
    }

    /**
     * An empty argument falls back to the WebView's own title, and the method returns if that is
     * also empty. Titles that look like an address are dropped, so a page with no real title keeps
     * its previous text.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = navView.getFragment().getWebView().getTitle();
        }
        if(TextUtils.isEmpty(title)) {
            return;
        }
        if (title.startsWith("http://") || title.startsWith("https://") || isHostOrIp(title)) {
            return;
        }
        // For "example.com/page" the part before the first slash, "example.com", matches the host
        // pattern, so the title is dropped. For "News/Today" the part "News" has no dot, so it
        // fails both patterns and the title is kept.
        if (title.contains("/")) {
            String host = title.substring(0, title.indexOf("/"));
            if (isHostOrIp(host)) {
                return;
            }
        }

        // Statuses 2, 4, 5, 6 and 8 write the plain bar title, and status 1 writes the editable
        // title. The null-checked writes below also reach titleView and titleText in every status,
        // including 0, 3, 7 and 9.
        if (navStatus == 2 || navStatus == 4 || navStatus == 5||navStatus ==6 || navStatus == 8) {
            titleText.setText(title);
        } else if(navStatus == 1){
            titleEditText.setText(title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 是否是ip或域名
     */
    private static boolean isHostOrIp(String name) {
        // 检测是否为ip: the whole name, with an optional port as in "10.0.0.1:8080"
        Pattern patternIp = Pattern.compile("^((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))(?::\\d{1,5})?$");
        Matcher matcher = patternIp.matcher(name);
        boolean ip = matcher.find();
        // 检测是否为域名
        Pattern patternHostt = Pattern.compile("^([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}$");
        matcher = patternHostt.matcher(name);
        boolean host = matcher.find();
        return (ip || host);
    }

    /**
     * 更新控件的状态
     */
    public void updateStatus(int status, boolean isFirst, boolean isUpdateShop, boolean enable) {
        // Logs the requested status, the current status and both flags. The status branches
        // follow. For statuses 1, 2, 3/7 and 8, a repeat of the current status returns early after
        // updateButtonVisibility. That early return skips the navStatus update, the status bar
        // replay and the title repositioning. For 3/7, isFirst forces the full path even when the
        // status is unchanged.
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("NavViewTypeImp",
                android.support.v4.media.a_2.a(status, "updateStatus = ", "  mCurrentNavStatus = ").append(navStatus)
                        .append("  forceUpdate=").append(isFirst).append(" isEnableImmersionStatusBar = "), enable);
        // Each status change starts with the shop nav counted as shown, unless status 3 keeps the
        // shop bar as it is; only setShopDetailNavShow marks it hidden again.
        if (status != 3 || (isUpdateShop && (isFirst || navStatus != status)))
            navHidden = false;
        //开启沉浸式顶部状态栏模式
        if (enable) {
            // Color.argb(0, 255, 255, 255) is fully transparent white. The cast means context must
            // be an Activity, or a ClassCastException is thrown here. The same applies in status 5
            // and 6 and in updateScrollAlpha.
            StatusBarUtils.setStatusBarFullScreenColor(Color.argb(0, 255, 255, 255), (Activity) context);
        }
        Resources resource = resources;
        // Status 9 shows only the immersive layout, with its frame, shade and status bar view at
        // alpha 0. updateScrollAlpha later raises all three together as the page scrolls.
        if (status == 9) {
            titleBar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);
            immersiveLayout.setVisibility(View.VISIBLE);
            statusBarView.setAlpha(0f);
            immersiveFrame.setAlpha(0f);
            immersiveShade.setAlpha(0f);
            LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, titleView);
            // Without the dark-mode opt-in, the status bar view is given a white background, and
            // the immersive views get the same setViewNightMode call that titleView received
            // above.
            if (!showDarkMode) {
                statusBarView.setBackgroundColor(resource.getColor(R.color.white));
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, immersiveLayout);
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, immersiveFrame);
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, statusBarView);
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, immersiveShade);
            }
        } else if (status == 1) {
            // Layout changes happen only on entry from another status. isFirst additionally resets
            // the cross-fade pair to its start: the transparent title is shown, the move-in bar is
            // hidden, and the shadow is at alpha 0. This matches updateScrollAlpha at alpha 0.
            if (navStatus != status) {
                titleBar.setVisibility(View.GONE);
                statusBarView.setAlpha(1f);
                immersiveLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                shopDetailLayout.setVisibility(View.GONE);
                if (isFirst) {
                    transparentTitle.setVisibility(View.VISIBLE);
                    titleBarMoveIn.setVisibility(View.GONE);
                    transparentTitle.setAlpha(1f);
                    titleBarMoveIn.setAlpha(1f);
                    midShadowView.setAlpha(0f);
                }
            } else {
                this.updateButtonVisibility();
                return;
            }
        } else if (status == 2) {
            // The menu icon is made visible even on a repeated status 2. That happens before the
            // early return, so updateButtonVisibility can then hide it again through a
            // showMenuBtn=0 flag.
            menuIcon.setVisibility(View.VISIBLE);
            if (navStatus != status) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setBackgroundColor(resource.getColor(R.color.white));
                statusBarView.setBackgroundColor(resource.getColor(R.color.white));
                // Night mode overrides the white status bar background set just above with black,
                // and switches to the white back icon. The menu icon comes from a drawable chosen
                // by OS version 14 or later.
                if (LibExtendHelper.isContextNightMode(context)) {
                    backArrow.setImageResource(BackIconResolver.getWhiteBackIcon());
                    menuIcon.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.actionbar_shop_menu_white_os14 : R.drawable.actionbar_shop_menu_content_os13);
                    statusBarView.setBackgroundColor(resource.getColor(R.color.black));
                } else {
                    backArrow.setImageResource(BackIconResolver.getBlackBackIcon());
                    menuIcon.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.actionbar_shop_menu_os14 : R.drawable.actionbar_shop_menu_os13);
                    statusBarView.setBackgroundColor(resource.getColor(R.color.white));
                }
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, titleText);
                titleText.setTitleColor(resource.getColor(androidx.collection.e_2.c(context) ? R.color.dark_color_gap4 : R.color.color_000d23));
                titleText.setTextColor(resource.getColor(!androidx.collection.e_2.c(context) ? R.color.black : R.color.dark_color_title1));
                titleBar.setAlpha(1f);
                tabLayout.setVisibility(View.GONE);
                shopDetailLayout.setVisibility(View.GONE);

                statusBarView.setAlpha(1f);
                immersiveLayout.setVisibility(View.GONE);
            } else {
                this.updateButtonVisibility();
                return;
            }
        } else if (status == 3 || status == 7) {
            // navStatus is assigned before setTabTextSelected(0) because that method does nothing
            // unless navStatus is already 3. For status 7 the call is a no-op. The shop bar is
            // hidden only when isUpdateShop is set, so a refresh without it keeps the current shop
            // bar state.
            if (isFirst || navStatus != status) {
                titleBar.setVisibility(View.GONE);
                statusBarView.setAlpha(1f);
                immersiveLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                if (isUpdateShop)
                    shopDetailLayout.setVisibility(View.GONE);


                normalNavView.setVisibility(View.VISIBLE);
                fixedNavView.setVisibility(View.GONE);
                normalNavView.setAlpha(1);
                fixedNavView.setAlpha(1);
                shadowView.setAlpha(0);
                navStatus = status;
                this.setTabTextSelected(0);
            } else {
                this.updateButtonVisibility();
                return;
            }
        } else if (status == 0) {
            // Statuses 0 and -1 hide the same views. They differ only in
            // updateStatusBarVisibility: -1 always hides the status bar view, while 0 shows it
            // unless the dark flag is set.
            titleBar.setVisibility(View.GONE);
            statusBarView.setAlpha(1f);
            immersiveLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);
        } else if (status == -1) {
            titleBar.setVisibility(View.GONE);
            statusBarView.setAlpha(1f);
            immersiveLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);
        } else if (status == 5) {
            // Status 5 starts as a transparent bar with white icons and white title text.
            // updateScrollAlpha switches it to a white bar with black icons once the scroll alpha
            // passes 0.2.
            StatusBarUtils.setStatusBarFullScreenColor(0, (Activity) context);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(resource.getColor(R.color.transparent));
            statusBarView.setBackgroundColor(resource.getColor(R.color.transparent));
            backArrow.setImageResource(BackIconResolver.getWhiteBackIcon());
            menuIcon.setImageResource(R.drawable.actionbar_shop_menu_white);
            titleText.setTextColor(resource.getColor(R.color.white));
            menuIcon.setVisibility(View.VISIBLE);
            statusBarView.setAlpha(1f);
            immersiveLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);
        } else if (status == 6) {
            // Status 6 has the same starting layout as 5. updateScrollAlpha has no branch for 6,
            // so scrolling falls through to its default branch, which only fades and hides
            // titleBar.
            StatusBarUtils.setStatusBarFullScreenColor(0, (Activity) context);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(resource.getColor(R.color.transparent));
            statusBarView.setBackgroundColor(resource.getColor(R.color.transparent));
            backArrow.setImageResource(BackIconResolver.getWhiteBackIcon());
            menuIcon.setImageResource(R.drawable.actionbar_shop_menu_white);
            titleText.setTextColor(resource.getColor(R.color.white));
            menuIcon.setVisibility(View.VISIBLE);
            statusBarView.setAlpha(1f);
            immersiveLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);
        } else if (status == 8) {
            // Like status 2, but the back icon is always the black one, even in night mode, and
            // the menu and share icons start INVISIBLE. updateButtonVisibility below can still
            // show them again through showMenuBtn=1 or showShareBtn=1 in the URL.
            if (navStatus != status) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setBackgroundColor(resource.getColor(R.color.white));
                statusBarView.setBackgroundColor(resource.getColor(R.color.white));
                backArrow.setImageResource(BackIconResolver.getBlackBackIcon());
                menuIcon.setVisibility(View.INVISIBLE);
                shareIcon.setVisibility(View.INVISIBLE);
                LibExtendHelper.setViewNightMode(View.SCROLL_AXIS_NONE, titleText);
                titleText.setTitleColor(resource.getColor(LibExtendHelper.isContextNightMode(context) ? R.color.dark_color_gap4 : R.color.color_000d23));
                titleText.setTextColor(resource.getColor(!androidx.collection.e_2.c(context) ? R.color.black : R.color.dark_color_title1));
                titleBar.setAlpha(1f);
                statusBarView.setAlpha(1f);
                immersiveLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                shopDetailLayout.setVisibility(View.GONE);
            } else {
                this.updateButtonVisibility();
                return;
            }
        } else {
            // Any other status, such as 4, hides everything and sets titleBar alpha to 0. The
            // default branch of updateScrollAlpha then fades the bar in from there.
            titleBar.setVisibility(View.GONE);
            statusBarView.setAlpha(1f);
            immersiveLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            shopDetailLayout.setVisibility(View.GONE);

            titleBar.setAlpha(0f);
        }
        // Reached for every status except the early returns. updateStatusBarVisibility must run
        // after this assignment because it branches on navStatus.
        navStatus = status;
        updateStatusBarVisibility(darkStatusBar);
        this.updateButtonVisibility();
        updateTitleLayoutPosition(titleLayout, titleText, R.id.title_back_icon);
        updateTitleLayoutPosition(titleTextLayout, titleView, R.id.immersive_back_icon);
    }

    /**
     * 更新标题控件位置
     */
    private void updateTitleLayoutPosition(RelativeLayout layout, SimpleTitleTextView titleTextView, int belowId) {
        // Only on OS version 14 or later: the layout is centred vertically and placed right of the
        // view whose id is passed as belowId. The title's own title colour is made transparent,
        // and its padding, gravity and pixel text size are reset. Any exception, for example
        // layout params that are not RelativeLayout.LayoutParams, is logged and swallowed.
        Context context = this.context;
        try {
            if (AppInfoUtils.getOsVersion() >= 14) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.RIGHT_OF, belowId);
                layout.setLayoutParams(params);
                titleTextView.setTitleColor(context.getResources().getColor(R.color.transparent));
                titleTextView.setPadding(0, 0, 0, 0);
                titleTextView.setGravity(Gravity.CENTER_VERTICAL);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.os14_text_size_H8));
            }
        } catch (Exception exception) {
            LogUtils.e("NavViewTypeImp", "updateTitleLayoutPosition is error");
        }
    }

    /**
     * Returns the nav status for a URL, for the caller to pass to updateStatus. Checks run in this
     * order: a JSON entry keyed by the URL without parameters, then the titleStyle=nativeImmersive
     * flag (9), a null video map (0), an empty URL (2), the shop detail pattern (3), the cashier
     * prefixes (8), and finally the immersion, activity, member and title checks. Because the
     * null-map test comes first, a null map returns 0 even for an empty URL.
     */
    public int createNavViewStatus3(final String requestUrl, final HashMap<String, Boolean> isVideoMap, HashMap<String, String> jsonData) {
        LogHelper.logDebug("createNavViewStatus() requestUrl = ", requestUrl, "NavViewTypeImp");
        // When a JSON entry exists for the URL, this path decides alone. Only titleStyle
        // "nativeImmersive" yields 9. Any other style, or a parse error, returns -1. For example,
        // an entry with titleStyle "plain" gives -1, and the URL-based checks never run.
        if (jsonData != null && !jsonData.isEmpty()) {
            String cleanUrl = StringUtils2.removeUrlParams(requestUrl);
            String jsonStr = jsonData.get(cleanUrl);
            if (!TextUtils.isEmpty(jsonStr)) {
                LogUtils.d("NavViewTypeImp", "createNavViewStatus() requestUrl = " + requestUrl + " jsonData is not null");
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String titleStyle = JsonParserUtil2.getStringOrDefault("titleStyle", json, null);
                        if (!TextUtils.isEmpty(titleStyle) && "nativeImmersive".equals(titleStyle)) {
                            // Each flag counts as on only when its integer value is exactly 1. The
                            // share and menu buttons become INVISIBLE rather than GONE when off,
                            // so they still take up layout space.
                            showDarkMode = JsonParserUtil2.getInt("showDarkMode", json) == 1;
                            if (JsonParserUtil2.getInt("showTitleText", json) == 1) {
                                titleView.setVisibility(View.VISIBLE);
                                showTitleText = true;
                            } else {
                                titleView.setVisibility(View.GONE);
                                showTitleText = false;
                            }
                            shareButton.setVisibility(JsonParserUtil2.getInt("showShareBtn", json) == 1 ?
                                    View.VISIBLE : View.INVISIBLE);
                            menuButton.setVisibility(JsonParserUtil2.getInt("showMenuBtn", json) == 1 ?
                                    View.VISIBLE : View.INVISIBLE);

                            showShopHome = JsonParserUtil2.getInt("showShopHome", json) == 1;
                            showOnlineService = JsonParserUtil2.getInt("showOnlineService", json) == 1;
                            // The values are read as strings and parsed, so a missing or
                            // non-numeric value becomes -1.
                            copyLinkStatus = JsonParserUtil2.parseIntOrDefault(JsonParserUtil2.getStringOrDefault("showCopyLink", json, null), -1);
                            browserLinkStatus = JsonParserUtil2.parseIntOrDefault(JsonParserUtil2.getStringOrDefault("showBrowserLink", json, null), -1);
                            whiteTitle = "white".equals(JsonParserUtil2.getStringOrDefault("titleColor", json, null));

                            if (navView != null && navView.getFragment() != null) {
                                // Posted 300 ms later on the nav view's queue, and only while a
                                // fragment is attached. applyStatusBarColor then acts only if the
                                // immersive title is GONE at that point.
                                navView.postDelayed(() -> applyStatusBarColor(this), 300);
                            }
                            // Passing false updates only the icons and colours. The status bar
                            // mode and the title visibility are left alone.
                            updateTitleStyle(whiteTitle, false);
                            return 9;
                        }
                    } catch (Exception exception) {
                        LogUtils.e("NavViewTypeImp", "nativeImmersiveInit is error");
                    }
                }
                return -1;
            }
        }

        // Each flag changes state only when it is explicitly set to 1 or 0 in the URL, which is
        // checked as a substring. An absent flag keeps the value left by an earlier call.
        // whiteTitle, by contrast, is recomputed every time, and the popup-related fields are not
        // touched on this path.
        if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("titleStyle=nativeImmersive")) {
            if (requestUrl.contains("showDarkMode=1")) {
                showDarkMode = true;
            } else if (requestUrl.contains("showDarkMode=0")) {
                showDarkMode = false;
            }
            if (requestUrl.contains("showTitleText=1")) {
                titleView.setVisibility(View.VISIBLE);
                showTitleText = true;
            } else if (requestUrl.contains("showTitleText=0")) {
                titleView.setVisibility(View.GONE);
                showTitleText = false;
            }
            if (requestUrl.contains("showShareBtn=1")) {
                shareButton.setVisibility(View.VISIBLE);
            } else if (requestUrl.contains("showShareBtn=0")) {
                shareButton.setVisibility(View.INVISIBLE);
            }
            if (requestUrl.contains("showMenuBtn=1")) {
                menuButton.setVisibility(View.VISIBLE);
            } else if (requestUrl.contains("showMenuBtn=0")) {
                menuButton.setVisibility(View.INVISIBLE);
            }
            whiteTitle = requestUrl.contains("titleColor=white");
            updateTitleStyle(whiteTitle, false);
            androidx.constraintlayout.widget.a_2.e(new StringBuilder("createNavViewStatus() requestUrl = ").append(requestUrl),
                    " and titleStyle = NATIVE_IMMERSE_TITLE_STYLE", "NavViewTypeImp");
            return 9;
        } else if (isVideoMap == null) {
            j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " and titleStyle = UnIMMERSE_FIX_NULL_STATUS", "NavViewTypeImp");
            return 0;
        } else if (TextUtils.isEmpty(requestUrl)) {
            j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " and titleStyle = UnIMMERSE_FIX_STATUS", "NavViewTypeImp");
            return 2;
        } else if (!TextUtils.isEmpty(requestUrl) && Pattern.matches(CachePreferences.getInstance().getString(
                "com.vivo.space.spkey.SHOP_DETAIL_REGULAR_STRING",
                "^http(s|):\\/\\/\\w+.brand.example(:\\d+|)\\/wap\\/([a-zA-Z0-9\\/]*(product|groupon)\\/\\d{1,}|search|order\\/quick\\/confirm|my|app\\/).*"),
                requestUrl)) {
            j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " isShop and titleStyle = IMMERSE_FIX_MULTI_UnSTATUS", "NavViewTypeImp");
            return 3;
        } else if ((TextUtils.isEmpty(requestUrl) ? true : !requestUrl.startsWith("https://pay.brand.example/shop-cashier/wap/bankCard/#/?"))
                && (TextUtils.isEmpty(requestUrl) ? true : !requestUrl.startsWith("https://pay.brand.example/shop-cashier"))) {
            // A URL missing from the map counts as not a video.
            Boolean video = isVideoMap.get(requestUrl) != null ? isVideoMap.get(requestUrl) : false;
            // Status 7 is chosen when the URL contains the preference-held immersion URL, when it
            // carries commonImmersive=1, or when the map marks it as a video.
            if (requestUrl.contains(CachePreferences.getInstance().getString("com.vivo.space.spkey.H5_SET_IMMERSION_STATUS_BAR_URL", "https://mshopact.brand.example/")) ||
                    requestUrl.contains("commonImmersive=1") || video) {
                j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " and titleStyle = IMMERSE_FIX_NULL_UnSTATUS", "NavViewTypeImp");
                return 7;
            }
            boolean isVivoPlus = false;
            if (!TextUtils.isEmpty(requestUrl)) {
                try {
                    // The pattern comes from preferences. If the stored pattern cannot be
                    // compiled, the exception is caught and logged, and the URL is treated as not
                    // matching.
                    isVivoPlus = Pattern.matches(CachePreferences.getInstance().getString("space_cc_vivo_plus_regular_string",
                            ".*mall(-test|-pre|-dev)?\\.brand\\.example.*"), requestUrl);
                } catch (Exception e) {
                    LogUtils.e("SpaceCommonUtil", "isVivoPlusUrl PatternSyntaxException");
                    isVivoPlus = false;
                }
            }
            if (isVivoPlus) {
                j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " and titleStyle = IMMERSE_FIX_NULL_UnSTATUS", "NavViewTypeImp");
                return 7;
            } else if (!TextUtils.isEmpty(requestUrl) && Pattern.matches(CachePreferences.getInstance().getString(
                    "com.vivo.space.spkey.ACTIVITY_REGULAR_STRING", "http(s|):\\/\\/faqsss.brand.example{1,}[^\\s]"), requestUrl)) {
                j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " isAct and titleStyle = IMMERSE_FIX_CONDITION_UnSTATUS", "NavViewTypeImp");
                return 1;
            } else if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("https://member.brand.example/wap/index")) {
                // immersion=5 is tested first, so a URL that carries both values returns 5. A
                // member index URL with neither value falls back to 2.
                if (requestUrl.contains("immersion=5")) {
                    j1_2.a("createNavViewStatus() requestUrl = ", requestUrl,
                            " contains IMMERSION_5 and titleStyle = IMMERSE_FIX_SCROLL_STATUS", "NavViewTypeImp");
                    return 5;
                } else if (requestUrl.contains("immersion=6")) {
                    j1_2.a("createNavViewStatus() requestUrl = ", requestUrl,
                            " contains IMMERSION_6 and titleStyle = IMMERSE_FIX_STATUS", "NavViewTypeImp");
                    return 6;
                } else {
                    j1_2.a("createNavViewStatus() requestUrl = ", requestUrl,
                            " not contains IMMERSION_5&IMMERSION_6 and titleStyle = UnIMMERSE_FIX_STATUS", "NavViewTypeImp");
                    return 2;
                }

            } else if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("hide_title=1")) {
                return 0;
            } else {
                // Fixed-title pages get 2. All others may use status 4, the mode with a title bar
                // that hides dynamically.
                if (SpaceCommonUtil.shouldShowTitle(requestUrl)) {
                    j1_2.a("createNavViewStatus() requestUrl = ", requestUrl,
                            " isFix and titleStyle = IMMERSE_FIX_NULL_UnSTATUS", "NavViewTypeImp");
                    return 2;
                } else { //需要可动态隐藏标题栏的模式
                    // The preference defaults to true. When it is off, every remaining URL gets 4.
                    // When it is on, only the activity prefix or a URL containing one of the
                    // comma-separated preference keys gets 4, and the rest get 2. For example,
                    // with keys "a/x,b/y", a URL containing "b/y" returns 4.
                    boolean isOpenSpcBar = CachePreferences.getInstance().getBoolean("space_cc_h5_slide_up_title_modify_normal", true);
                    if (isOpenSpcBar) {
                        if (requestUrl.contains("https://zhan.brand.example/activity/")) {
                            return 4;
                        }
                        String key = CachePreferences.getInstance().getString("space_cc_h5_slide_up_title_modify_key_url", "");
                        if (!TextUtils.isEmpty(key)) {
                            String[] keys = key.split(",");
                            for (String keyUrl : keys) {
                                if (requestUrl.contains(keyUrl)) {
                                    return 4;
                                }
                            }
                        }
                        return 2;
                    } else {
                        return 4;
                    }
                }
            }
        } else {
            j1_2.a("createNavViewStatus() requestUrl = ", requestUrl, " and titleStyle = UnIMMERSE_FIX_NO_ACTION_STATUS", "NavViewTypeImp");
            return 8;
        }
    }

    /**
     * Values above 1 are capped at 1. Only status 5 raises low values, to a floor of 0.2.
     * Visibility is changed only when it actually differs, to avoid redundant setVisibility calls
     * on every scroll step.
     */
    public void updateScrollAlpha(float alpha) {
        if (alpha >= 1) {
            alpha = 1;
        }
        // Status 9 fades the immersive frame, status bar view and shade together, all starting
        // from alpha 0 as set by updateStatus.
        if (this.navStatus == 9) {
            immersiveFrame.setAlpha(alpha);
            statusBarView.setAlpha(alpha);
            immersiveShade.setAlpha(alpha);
        } else if (this.navStatus == 1) {
            if (alpha <= 0) {
                if (transparentTitle.getVisibility() != View.VISIBLE)
                    transparentTitle.setVisibility(View.VISIBLE);
                if (titleBarMoveIn.getVisibility() != View.GONE)
                    titleBarMoveIn.setVisibility(View.GONE);
            } else if (alpha >= 1) {
                if (transparentTitle.getVisibility() != View.GONE)
                    transparentTitle.setVisibility(View.GONE);
                if (titleBarMoveIn.getVisibility() != View.VISIBLE)
                    titleBarMoveIn.setVisibility(View.VISIBLE);
            } else {
                if (transparentTitle.getVisibility() != View.VISIBLE)
                    transparentTitle.setVisibility(View.VISIBLE);
                if (titleBarMoveIn.getVisibility() != View.VISIBLE)
                    titleBarMoveIn.setVisibility(View.VISIBLE);
            }
            transparentTitle.setAlpha(1 - alpha);
            titleBarMoveIn.setAlpha(alpha);
            midShadowView.setAlpha(alpha);
        } else if (this.navStatus == 5) {
            if (alpha <= 0.2f) {
                alpha = 0.2f;
            }
            titleBar.setAlpha(alpha);
            statusBarView.setAlpha(alpha);
            Context context = this.context;
            Resources resource = resources;
            if (alpha <= 0.2f) {
                if (!("white".equals(barColorState))) {
                    StatusBarUtils.setStatusBarFullScreenColor(Color.TRANSPARENT, (Activity) context);
                    barColorState = "white";
                }
                titleBar.setAlpha(1f);
                statusBarView.setAlpha(1f);
                titleBar.setBackgroundColor(resource.getColor(R.color.transparent));
                statusBarView.setBackgroundColor(resource.getColor(R.color.transparent));
                backArrow.setImageResource(BackIconResolver.getWhiteBackIcon());
                menuIcon.setImageResource(R.drawable.actionbar_shop_menu_white);
                titleText.setTextColor(resource.getColor(R.color.white));
            } else {
                if (!("black".equals(barColorState))) {
                    StatusBarUtils.setStatusBarFullScreenColor(Color.argb(0, 255, 255, 255), (Activity) context);
                    barColorState = "black";
                }
                titleBar.setBackgroundColor(resource.getColor(R.color.white));
                statusBarView.setBackgroundColor(resource.getColor(R.color.white));
                backArrow.setImageResource(BackIconResolver.getBlackBackIcon());
                menuIcon.setImageResource(R.drawable.actionbar_shop_menu_os13);
                titleText.setTextColor(resource.getColor(R.color.black));
            }
        } else if (this.navStatus == 3) {
            if (alpha <= 0) {
                if (normalNavView.getVisibility() != View.VISIBLE)
                    normalNavView.setVisibility(View.VISIBLE);
                if (fixedNavView.getVisibility() != View.GONE)
                    fixedNavView.setVisibility(View.GONE);
            } else if (alpha >= 1) {
                if (normalNavView.getVisibility() != View.GONE)
                    normalNavView.setVisibility(View.GONE);
                if (fixedNavView.getVisibility() != View.VISIBLE)
                    fixedNavView.setVisibility(View.VISIBLE);
            } else {
                if (normalNavView.getVisibility() != View.VISIBLE)
                    normalNavView.setVisibility(View.VISIBLE);
                if (fixedNavView.getVisibility() != View.VISIBLE)
                    fixedNavView.setVisibility(View.VISIBLE);
            }
            normalNavView.setAlpha(1 - alpha);
            fixedNavView.setAlpha(alpha);
            shadowView.setAlpha(alpha);
        } else {
            // All other statuses, including 2, 4, 6, 7 and 8, only fade titleBar and hide it once
            // alpha reaches 0 or below.
            if (alpha <= 0) {
                if (titleBar.getVisibility() != View.GONE)
                    titleBar.setVisibility(View.GONE);
            } else if (alpha >= 1) {
                if (titleBar.getVisibility() != View.VISIBLE)
                    titleBar.setVisibility(View.VISIBLE);
            } else {
                if (titleBar.getVisibility() != View.VISIBLE)
                    titleBar.setVisibility(View.VISIBLE);
            }
            titleBar.setAlpha(alpha);
        }
    }

    /**
     * Static so it can run from the delayed runnable posted in createNavViewStatus3. It acts only
     * when the immersive title is GONE and a fragment exists. It then sets dark status bar mode
     * for a non-white title and light mode for a white title.
     */
    public static void applyStatusBarColor(NavViewTypeImp navImp) {
        if (navImp.titleView != null && navImp.titleView.getVisibility() == View.GONE) {
            WebNavView webnav = navImp.navView;
            if (webnav != null && webnav.getFragment() != null) {
                boolean darkTitle = !navImp.whiteTitle;
                webnav.getFragment().setStatusBarDarkMode(darkTitle);
            }
        }
    }

    /**
     * Does nothing until initViews has bound the four immersive views, or while no fragment is
     * attached. The white branch requires both the argument and the whiteTitle field to be true,
     * or dark mode enabled while the context is in night mode. createNavViewStatus3 passes the
     * field itself, so there the first test reduces to whiteTitle alone.
     */
    public void updateTitleStyle(boolean whiteTitle, boolean isApplyStatusBarColorDelay) {
        if (backButton != null && titleView != null && shareButton != null && menuButton != null) {
            WebNavView webnav = navView;
            if (webnav.getFragment() != null) {
                Context context = this.context;
                if (whiteTitle && this.whiteTitle || showDarkMode && LibExtendHelper.isContextNightMode(context)) {
                    backButton.setImageResource(BackIconResolver.getWhiteBackIcon());
                    shareButton.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.comp_float_share_white_os14 : R.drawable.comp_float_share_white_os13);
                    menuButton.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.actionbar_shop_menu_white_os14 : R.drawable.actionbar_shop_menu_content_os13);
                    // The status bar mode is changed only when the caller asks for it. White icons
                    // go with a light status bar (false), and the black branch below sets dark
                    // mode (true).
                    if (isApplyStatusBarColorDelay) {
                        webnav.getFragment().setStatusBarDarkMode(false);
                    }
                    titleView.setTitleColor(resources.getColor(AppInfoUtils.getOsVersion() >= 14 ? R.color.transparent : R.color.dark_color_gap4));
                    titleView.setTextColor(resources.getColor(LibExtendHelper.isContextNightMode(context) ? R.color.dark_color_title1 : R.color.white));
                } else {
                    backButton.setImageResource(BackIconResolver.getBlackBackIcon());
                    shareButton.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.comp_float_share_os14 : R.drawable.comp_float_share_os13);
                    menuButton.setImageResource(AppInfoUtils.getOsVersion() >= 14 ? R.drawable.actionbar_shop_menu_os14 : R.drawable.actionbar_shop_menu_os13);
                    if (isApplyStatusBarColorDelay) {
                        webnav.getFragment().setStatusBarDarkMode(true);
                    }
                    titleView.setTextColor(context.getResources().getColor(R.color.black));
                    titleView.setTitleColor(context.getResources().getColor(AppInfoUtils.getOsVersion() >= 14 ? R.color.transparent : R.color.color_000d23));
                }
                // Unless the config explicitly requested the title text, the immersive title is
                // hidden for a white title and shown otherwise. This follows the argument, not the
                // combined condition that chose the icons.
                if (isApplyStatusBarColorDelay) {
                    if (!showTitleText)
                        titleView.setVisibility(whiteTitle ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * 按钮是否显示
     */
    private void updateButtonVisibility() {
        // Reads showShareBtn and showMenuBtn from the current URL and sets both the plain-bar icon
        // and the immersive button for each. A flag that is absent, or an empty URL, leaves the
        // current visibility unchanged.
        String url = navView.getUrl2();
        if (!TextUtils.isEmpty(url) && url.contains("showShareBtn=1")) {
            shareIcon.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(url) && url.contains("showShareBtn=0")) {
            shareIcon.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(url) && url.contains("showMenuBtn=1")) {
            menuIcon.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(url) && url.contains("showMenuBtn=0")) {
            menuIcon.setVisibility(View.INVISIBLE);
            menuButton.setVisibility(View.INVISIBLE);
        }
    }

    public void initViews() {
        WebNavView webNav = this.navView;
        // The title bar, immersive layout and transparent title are resized to the toolbar height.
        // The status bar view and both shadow views are resized to the status bar height further
        // down, so that they line up.
        titleBar = webNav.findViewById(R.id.title_bar);
        if (titleBar.getLayoutParams() != null) {
            titleBar.getLayoutParams().height = TorviRiaUtils.getToolbarHeight(context);
        }
        backArrow = webNav.findViewById(R.id.title_back_icon);
        menuIcon = webNav.findViewById(R.id.title_menu_icon);
        titleText = webNav.findViewById(R.id.title_text);
        shareIcon = webNav.findViewById(R.id.title_share_icon);
        optionalView = webNav.findViewById(R.id.optional_view);
        titleLayout = webNav.findViewById(R.id.share_title_layout);

        immersiveLayout = webNav.findViewById(R.id.immersive_title_layout);
        if (immersiveLayout.getLayoutParams() != null) {
            immersiveLayout.getLayoutParams().height = TorviRiaUtils.getToolbarHeight(context);
        }
        immersiveFrame = webNav.findViewById(R.id.immersive_temp_image_frame);
        backButton = webNav.findViewById(R.id.immersive_back_icon);
        titleView = webNav.findViewById(R.id.immersive_title_text);
        shareButton = webNav.findViewById(R.id.share_menu_icon);
        menuButton = webNav.findViewById(R.id.menu_shop_icon);
        immersiveShade = webNav.findViewById(R.id.immersive_shade_view);

        // In Android, setting even a null listener makes the view clickable. Taps on the immersive
        // bar background are therefore consumed, with no action.
        immersiveLayout.setOnClickListener((View.OnClickListener) null);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        titleTextLayout = webNav.findViewById(R.id.title_back_icon_layout);
        transparentTitle = webNav.findViewById(R.id.transparent_title);
        if (transparentTitle.getLayoutParams() != null) {
            transparentTitle.getLayoutParams().height = TorviRiaUtils.getToolbarHeight(context);
        }
        titleBarMoveIn = webNav.findViewById(R.id.title_bar_movein);
        tabView1 = webNav.findViewById(R.id.menu_view_hide);
        titleEditText = webNav.findViewById(R.id.title_edit);
        menuItemView = webNav.findViewById(R.id.menu_icon_hide);
        tabLayout = webNav.findViewById(R.id.tab_list_bar);
        tabView = webNav.findViewById(R.id.tab_view_shop);
        shareItemView = webNav.findViewById(R.id.share_icon_movein);
        shopDetailLayout = webNav.findViewById(R.id.shop_detail_bar_layout);
        normalNavView = webNav.findViewById(R.id.nav_view_normal);
        navItemLeft = webNav.findViewById(R.id.nav_item_left);
        navItemRight = webNav.findViewById(R.id.nav_item_right);
        fixedNavView = webNav.findViewById(R.id.nav_view_fixed);
        navItemThird = webNav.findViewById(R.id.nav_item_third);
        navItemFourth = webNav.findViewById(R.id.nav_item_fourth);
        tabText1 = webNav.findViewById(R.id.tab_text_1);
        tabText2 = webNav.findViewById(R.id.tab_text_2);
        tabText0 = webNav.findViewById(R.id.tab_text_0);
        tabText3 = webNav.findViewById(R.id.tab_text_3);
        // Each tab text gets a separate listener class. The pairing is not in index order:
        // tabText1 is wired to NavTab0ClickListener and tabText0 to NavTab2ClickListener.
        tabText1.setOnClickListener(new NavTab0ClickListener(this));
        tabText2.setOnClickListener(new NavTab1ClickListener(this));
        tabText0.setOnClickListener(new NavTab2ClickListener(this));
        tabText3.setOnClickListener(new NavTab3ClickListener(this));
        shopDetailLayout.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        navItemLeft.setOnClickListener(this);
        navItemThird.setOnClickListener(this);
        menuItemView.setOnClickListener(this);
        shareItemView.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        navItemRight.setOnClickListener(this);
        navItemFourth.setOnClickListener(this);

        statusBarView = webNav.findViewById(R.id.status_bg_view);
        statusBarView.getLayoutParams().height = AppInfoUtils.getStatusBarHeight(context);
        midShadowView = webNav.findViewById(R.id.shadow_view);
        midShadowView.getLayoutParams().height = AppInfoUtils.getStatusBarHeight(context);
        shadowView = webNav.findViewById(R.id.show_view);
        shadowView.getLayoutParams().height = AppInfoUtils.getStatusBarHeight(context);
        // The shop shadow starts transparent and appears only as updateScrollAlpha or
        // setTabSwitchState raise its alpha in status 3.
        shadowView.setAlpha(0);
        // The popup menu exists only after this call, so dismissPopupMenu and the menu taps in
        // onClick depend on initViews having run.
        popupMenu = new NavIconView(webNav);
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        final WebNavView webNav = this.navView;
        String url = webNav.getUrl2();
        boolean isShopDetail = false;
        // For URLs on the shop host, spuId is the last path segment, for example "123" from path
        // "/p/123". Split drops trailing empty strings, so "/p/123/" also gives "123". A bare "/"
        // gives an empty array, and the length check then leaves spuId empty. A malformed URL also
        // leaves it empty.
        if (!TextUtils.isEmpty(url) && url.contains("shop.brand.example")) {
            isShopDetail = true;
        }
        String spuId = "";
        if (isShopDetail) {
            try {
                URL sUrl = new URL(url);
                String path = sUrl.getPath();
                String[] split = path.split("/");
                if (split != null && split.length > 0)
                    spuId = split[split.length - 1];
            } catch (Exception e) {
            }
        }

        // The back arrow is re-enabled here. popupMenu.goHomePage runs only when the fragment
        // reports it did not handle back, after the shop exit event is reported.
        if (vId == R.id.immersive_back_icon || vId == R.id.tab_view_shop
                || vId == R.id.menu_view_hide || vId == R.id.title_back_icon
                || vId == R.id.nav_item_left || vId == R.id.nav_item_third) {
            backArrow.setEnabled(true);
            if (webNav.getFragment() != null) {
                // The web exit is reported before the fragment is asked to handle back, so it is
                // sent whether or not the page navigates back.
                WebMonitorReporter.reportWebExit(webNav.getFragment().getWebView());
            }
            if (!webNav.getFragment().onBackPressed()) {
                if (isShopDetail) {
                    VivoDataReportUtils.reportTraceEventWithPierce("081|002|01|077", 2, n3_2.a("spu_id", spuId), null, false);
                }
                popupMenu.goHomePage();
            }
        } else if (vId == R.id.menu_shop_icon || vId == R.id.menu_icon_hide
                || vId == R.id.share_icon_movein || vId == R.id.title_menu_icon
                || vId == R.id.nav_item_fourth || vId == R.id.nav_item_right) {
            // The popup is shown only when the current URL is non-empty. It receives the flags
            // last parsed from a JSON config, or false and -1 if none was ever parsed. The shop
            // event is sent only for shop-host URLs, after the popup is shown.
            String currentUrl = webNav.getUrl2();
            String webTitle = webNav.getTitle3();
            if (!TextUtils.isEmpty(currentUrl)) {
                LogHelper.logConcatenated("mWebUrl:", currentUrl, "--mWebTitle:", webTitle, "NavViewTypeImp");
                popupMenu.showPopupMenu(v, showShopHome, showOnlineService, copyLinkStatus, browserLinkStatus);
                popupMenu.showPopup();
                if (isShopDetail) {
                    EventReporter.report(2, "spu_id", spuId, "081|004|01|077");
                }
            }
        } else if (vId == R.id.title_bar) {
            // A tap on the plain title bar calls the fragment's onLazyLoad.
            webNav.getFragment().onLazyLoad();
        }
    }

    public TextView getTabText0() {
        return tabText0;
    }

    public TextView getTabText1() {
        return tabText1;
    }

    public TextView getTabText2() {
        return tabText2;
    }

    public TextView getTabText3() {
        return tabText3;
    }

    /**
     * Acts only in status 3. The highlighted view is not in index order: position 0 highlights
     * tabText1, 1 highlights tabText2, 2 highlights tabText0, and 3 highlights tabText3. The
     * others are set to the grey colour. Positions outside 0-3 leave all colours unchanged.
     */
    public void setTabTextSelected(int currentPosition) {
        if (navStatus == 3) {
            Resources resource = resources;
            if (currentPosition == 0) {
                tabText1.setTextColor(resource.getColor(R.color.black));
                tabText2.setTextColor(resource.getColor(R.color.color_666666));
                tabText0.setTextColor(resource.getColor(R.color.color_666666));
                tabText3.setTextColor(resource.getColor(R.color.color_666666));
            } else if (currentPosition == 1) {
                tabText1.setTextColor(resource.getColor(R.color.color_666666));
                tabText2.setTextColor(resource.getColor(R.color.black));
                tabText0.setTextColor(resource.getColor(R.color.color_666666));
                tabText3.setTextColor(resource.getColor(R.color.color_666666));
            } else if (currentPosition == 2) {
                tabText1.setTextColor(resource.getColor(R.color.color_666666));
                tabText2.setTextColor(resource.getColor(R.color.color_666666));
                tabText0.setTextColor(resource.getColor(R.color.black));
                tabText3.setTextColor(resource.getColor(R.color.color_666666));
            } else if (currentPosition == 3) {
                tabText1.setTextColor(resource.getColor(R.color.color_666666));
                tabText2.setTextColor(resource.getColor(R.color.color_666666));
                tabText0.setTextColor(resource.getColor(R.color.color_666666));
                tabText3.setTextColor(resource.getColor(R.color.black));
            }
        }
    }

    public NavIconView getPopupMenu() {
        return popupMenu;
    }

    /**
     * A no-op until initViews has bound the optional view.
     */
    public void setOptionalViewVisible(boolean isShow) {
        if (optionalView != null)
            optionalView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 1 shows both the immersive layout and the status bar view, and any other value hides both.
     * Before initViews the call is ignored.
     */
    public void setImmersiveVisible(int visible) {
        if (immersiveLayout == null || statusBarView == null) return;
        immersiveLayout.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
        statusBarView.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
    }

    public int getNavStatus() {
        return navStatus;
    }

    public void dismissPopupMenu() {
        // popupMenu is created in initViews, so this must not be called before that.
        if (popupMenu.isPopupShowing()) {
            popupMenu.dismissPopup();
        }
    }

    public boolean isNavHidden(){
        return navHidden;
    }

    /**
     * 状态栏是否显示
     */
    public void updateStatusBarVisibility(boolean isDarkColor) {
        this.darkStatusBar = isDarkColor;
        if (this.navStatus == 3) {
            // Status 3 hides the status bar view and shows its own shadow when the device supports
            // a notch, or when the flag is false. The work is posted 50 ms later if the status bar
            // view is currently visible, and otherwise with no delay.
            long times = statusBarView.getVisibility() == View.VISIBLE ? 50L : 0L;
            androidx.constraintlayout.core.dsl.a_2.a().postDelayed(new Runnable() {
                @Override
                public void run() {
                    statusBarView.setVisibility(View.GONE);
                    if (NotchUtil.isNotchSupported() || !isDarkColor) {
                        shadowView.setVisibility(View.VISIBLE);
                    } else {
                        shadowView.setVisibility(View.GONE);
                    }
                }
            }, times);
        } else if (this.navStatus == -1) {
            statusBarView.setVisibility(View.GONE);
        } else if (this.navStatus == 0) {
            if (isDarkColor) {
                statusBarView.setVisibility(View.GONE);
            } else {
                statusBarView.setVisibility(View.VISIBLE);
            }
        } else if (this.navStatus == 1) {
            statusBarView.setVisibility(View.GONE);
            if (!NotchUtil.isNotchSupported() && isDarkColor) {
                midShadowView.setVisibility(View.GONE);
            } else {
                midShadowView.setVisibility(View.VISIBLE);
            }
        } else if (this.navStatus == 4) {
            if (isDarkColor) {
                statusBarView.setVisibility(View.GONE);
            } else {
                statusBarView.setVisibility(View.VISIBLE);
            }
        } else if (this.navStatus == 2 ||
                this.navStatus == 8) {
            if (isDarkColor) {
                statusBarView.setVisibility(View.GONE);
            } else {
                statusBarView.setVisibility(View.VISIBLE);
            }
        } else if (this.navStatus == 5 || this.navStatus == 6) {
            statusBarView.setVisibility(View.VISIBLE);
        } else if (this.navStatus == 7) {
            statusBarView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        } else if (this.navStatus == 9) {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    public void loadCommodityTabText() {
        // Registers a callback on the fragment's WebView through JsHandlerRegistry. The fragment
        // must already be attached when this is called.
        JsHandlerRegistry.bindCommodityTabText(
                navView.getFragment().getWebView()
                , new JsHandlerRegistry.ResultCallback<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> data) {
                        LogUtils.d("NavViewTypeImp", "JavaHandler.setCommodityTabText");
                        // All four texts are cleared and their views hidden first, so a shorter
                        // list never leaves stale tabs. Entries are then filled in order. The
                        // first entry sets the left text and shows the right text view. The fourth
                        // is used only when the list has exactly four entries, so a five-entry
                        // list fills just three.
                        if (data != null && navView != null) {
                            navView.setLeftText("");
                            navView.setRightText("");
                            navView.setTab0Text("");
                            navView.setBottomText("");
                            navView.getRightTextView().setVisibility(View.GONE);
                            navView.getCloseTextView().setVisibility(View.GONE);
                            navView.getLeftTextView().setVisibility(View.GONE);
                            navView.getTitleTextView().setVisibility(View.GONE);
                            if (data.size() >= 1) {
                                navView.setLeftText(data.get(0));
                                navView.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            if (data.size() >= 2) {
                                navView.setRightText(data.get(1));
                                navView.getCloseTextView().setVisibility(View.VISIBLE);
                            }
                            if (data.size() >= 3) {
                                navView.setTab0Text(data.get(2));
                                navView.getLeftTextView().setVisibility(View.VISIBLE);
                            }
                            if (data.size() == 4) {
                                navView.setBottomText(data.get(3));
                                navView.getTitleTextView().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Enables the back arrow now, and again from the fragment's load-finished callback. That
     * callback checks backArrow for null before using it.
     */
    public void enableBackButton() {
        backArrow.setEnabled(true);
        navView.getFragment().setLoadListener(new WebFragment.LoadFinishListener() {
            @Override
            public void onLoadFinished() {
                if (backArrow != null) {
                    backArrow.setEnabled(true);
                }
            }
        });
    }

    /**
     * Package-private static accessor, so same-package classes can read the listener without a
     * public getter.
     */
    static OnStatusChangeListener getStatusListener(NavViewTypeImp owner) {
        return owner.statusListener;
    }
}
