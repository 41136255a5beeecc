/*
 * Builds the overflow menu of a web navigation bar from the page URL, the caller's flags and two
 * settable switches, and then acts on the item the user picks. showPopupMenu must run first: it
 * fills popMenuItems and creates a new popupWindow but does not display it, and showPopup then
 * shows that window. The popup rows and handleMenuItemClick both index the same popMenuItems list,
 * so a clicked position maps straight back to an item id. Item 1 is handed to WebNavShareRunnable
 * on the app thread pool, which reads this menu's context and nav view through the two static
 * accessors.
 */
package app.calendar;

import static com.vivo.space.jsonparser.data.PopMenuItemBean.Type.TYPE_NONE;
import static com.vivo.space.jsonparser.data.PopMenuItemBean.Type.TYPE_OUTER;
import static com.vivo.space.jsonparser.data.PopMenuItemBean.Type.TYPE_SHOP;
import static com.vivo.space.jsonparser.data.PopMenuItemBean.Type.TYPE_TOOLS;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torviria.widget.popup.DropDownListItem;
import com.vivo.space.R;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.jsonparser.data.PopMenuItemBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.widget.WebNavView;

import app.obveto.NetConnectTask;
import app.report4.AppReporter;
import app.threading.AppThreadPool;
import app.url.UrlUtils;
import ui.toast.ToastUtils;
import webview.CommonWebViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds and shows the overflow menu of a WebNavView. Item ids: 0 shop home, 1 online service, 2
 * tools, 3 share (when the page asks for it), 4 open in browser, 5 copy link, -1 separator.
 */
public final class NavIconView {
    private static final String TAG = "WebNavPopMenu";

    private Context context;
    private WebNavView webNavView;
    private Resources resources;

    private SpaceVListPopupWindow popupWindow;
    private ArrayList<PopMenuItemBean> popMenuItems;
    /**
     * Read only by the default rule for the browser item in showPopupMenu, and changed through
     * setToolsEnabled.
     */
    private boolean toolsEnabled = true;
    /** Set by the page (setShowShareWeb): the menu then offers the share item (id 3). */
    private boolean shareVisible = false;

    public NavIconView(WebNavView webNavView) {
        this.context = webNavView.getContext();
        this.webNavView = webNavView;
        resources = context.getResources();
    }

    /**
     * Package-level accessors that WebNavShareRunnable uses to reach this menu's context and nav
     * view.
     */
    static Context getContext(NavIconView popMenu) {
        return popMenu.context;
    }

    static WebNavView getWebNavView(NavIconView popMenu) {
        return popMenu.webNavView;
    }

    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * There are three outcomes. A fragment marked finish-on-back starts the home page, passing 4
     * when the fragment is locked and 0 otherwise, and then finishes the activity. Otherwise a
     * BaseActivity context takes its own back-to-home path, and any other Activity is simply
     * finished. A context that is not an Activity does nothing in the last two branches.
     */
    public final void goHomePage() {
        LogUtils.debug(TAG, "goHomePageFromLogo");
        WebFragment fragment = webNavView.getFragment();
        if (fragment != null && webNavView.getFragment().isFinishOnBack()) {
            CommonStartHelper.startHomePage2(
                context, webNavView.getFragment().isLocked() ? 4 : 0, webNavView.getFragment().isLocked(), false);
            LogUtils.debug(TAG, "goHomePageFromLogo fromLogo to Home");

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (context instanceof BaseActivity) {
            LogUtils.debug(TAG, "goHomePageFromLogo BaseActivity to Home");

            ((BaseActivity) context).setTiTleBackToHome();
        } else if (context instanceof Activity) {
            LogUtils.debug(TAG, "goHomePageFromLogo BaseActivity finish");

            ((Activity) context).finish();
        }
    }

    public final boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Each call rebuilds the item list and replaces popupWindow. showCopyLinkParam and
     * showBrowserLinkParam act as explicit switches only when they are 0 or 1; any other value
     * leaves the choice to the URL flags or to the defaults below.
     */
    public final void showPopupMenu(
            View followView, boolean showShopHome, boolean showOnlineService, int showCopyLinkParam, int showBrowserLinkParam) {
        String systemShopName = resources.getString(R.string.space_webnav_host_system_popup_item_shop_name);
        String systemOnlineServiceName = resources.getString(R.string.space_webnav_host_system_popup_item_online_service_name);
        String systemToolsName = resources.getString(R.string.space_webnav_host_tools_popup_item_name);
        String browserName = resources.getString(R.string.space_webnav_host_open_by_browser);
        String copyLinkName = resources.getString(R.string.space_webnav_host_copy_link);
        String currentUrl = webNavView.getUrl2();
        // 是否是商城url
        boolean shopUrl = UrlUtils.isShopUrl(currentUrl);
        // 通过网页的配置，控制外发链接能力
        boolean forbidExternalBrowse = !TextUtils.isEmpty(currentUrl) && currentUrl.contains("noExternalLink=1");
        // 云服务 url, 不展示浏览器打开和复制链接功能
        boolean isClouldService = false;
        // The URL is read again here instead of using currentUrl, so null is guarded separately. A
        // match on either service address hides copy link and browser under the default rules.
        if (webNavView.getUrl2() != null
                && (webNavView.getUrl2().trim().startsWith("https://pointh5.example/")
                        || webNavView.getUrl2().contains("https://member.example/wap/index"))) {
            isClouldService = true;
        }
        // Null becomes empty only after the checks above, so the contains calls below never see
        // null.
        currentUrl = currentUrl == null ? "" : currentUrl;
        // 是否支持复制链接功能：url配置及参数配置，可以控制复制链接能力显示
        boolean showCopyLink = (currentUrl.contains("showCopyLink=1")
                || currentUrl.contains("showCopyLink=0")
                || showCopyLinkParam == 0
                || showCopyLinkParam == 1);
        // When set explicitly, the item is shown only if the URL carries showCopyLink=1 or the
        // param is 1. Example: a URL with showCopyLink=0 and a param of 1 make showCopyLink and
        // copyLinkEnabled both true, so the item appears.
        boolean copyLinkEnabled = (currentUrl.contains("showCopyLink=1") || showCopyLinkParam == 1);
        // 是否支持浏览器打开功能：url配置及参数配置，可以控制浏览器打开能力显示
        boolean showBrowserLink = (currentUrl.contains("showBrowserLink=1")
                || currentUrl.contains("showBrowserLink=0")
                || showBrowserLinkParam == 0
                || showBrowserLinkParam == 1);
        // Follows the same pattern as copy link. With no explicit setting, the default rule below
        // also requires toolsEnabled but, unlike copy link, ignores shopUrl.
        boolean browserLinkEnabled = (currentUrl.contains("showBrowserLink=1") || showBrowserLinkParam == 1);
        // 是否支持商城，客服功能：url配置可以控制该能力显示
        showShopHome = showShopHome || currentUrl.contains("showShopHome=1");
        // A URL flag can turn these items on but not off, and a shop URL adds both items
        // regardless.
        showOnlineService = showOnlineService || currentUrl.contains("showOnlineService=1");
        popMenuItems = new ArrayList<>();
        // Shop and service items share TYPE_SHOP, so no separator falls between them.
        if (shopUrl) {
            popMenuItems.add(new PopMenuItemBean(systemShopName, 0, TYPE_SHOP));
            popMenuItems.add(new PopMenuItemBean(systemOnlineServiceName, 1, TYPE_SHOP));
        } else if (showShopHome || showOnlineService) {
            if (showShopHome) {
                popMenuItems.add(new PopMenuItemBean(systemShopName, 0, TYPE_SHOP));
            }
            if (showOnlineService) {
                popMenuItems.add(new PopMenuItemBean(systemOnlineServiceName, 1, TYPE_SHOP));
            }
        }
        if (showCopyLink) {
            if (copyLinkEnabled) {
                popMenuItems.add(new PopMenuItemBean(copyLinkName, 5, TYPE_OUTER));
            }
        } else {
            if (!shopUrl && !isClouldService && !forbidExternalBrowse) {
                popMenuItems.add(new PopMenuItemBean(copyLinkName, 5, TYPE_OUTER));
            }
        }
        // Tools (id 2) is always added, so the list is never empty.
        popMenuItems.add(new PopMenuItemBean(systemToolsName, 2, TYPE_TOOLS));
        if (shareVisible) {
            popMenuItems.add(new PopMenuItemBean(resources.getString(R.string.space_web_share_to), 3, TYPE_TOOLS));
        }
        if (showBrowserLink) {
            if (browserLinkEnabled) {
                popMenuItems.add(new PopMenuItemBean(browserName, 4, TYPE_TOOLS));
            }
        } else {
            if (!isClouldService && toolsEnabled && !forbidExternalBrowse) {
                popMenuItems.add(new PopMenuItemBean(browserName, 4, TYPE_TOOLS));
            }
        }
        int size = popMenuItems.size();
        // Separators are added only when there are more than four items, one row with id -1
        // between each adjacent pair of differing types. Example: shop, service, copy link, tools,
        // id 3 and browser are six items; they gain a separator after service and another after
        // copy link, giving 8 rows.
        if (size > 4) {
            // 不同类型的菜单项之间插入分隔项
            ArrayList<PopMenuItemBean> tempMenuItems = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PopMenuItemBean item1 = popMenuItems.get(i);
                tempMenuItems.add(item1);
                if (i + 1 < size) {
                    PopMenuItemBean item2 = popMenuItems.get(i + 1);
                    if (item1.getType() != item2.getType()) {
                        // A separator row that reaches handleMenuItemClick falls to the final else
                        // branch and is only logged.
                        tempMenuItems.add(new PopMenuItemBean("", -1, TYPE_NONE));
                    }
                }
            }
            popMenuItems = tempMenuItems;
        }
        popupWindow = new SpaceVListPopupWindow(context);
        // Rows are built one-to-one from popMenuItems in order, which keeps each list position
        // equal to an index into popMenuItems.
        ArrayList<DropDownListItem> menuList = new ArrayList<>();
        if (popMenuItems != null && !popMenuItems.isEmpty()) {
            for (PopMenuItemBean item : popMenuItems) {
                DropDownListItem listItem = new DropDownListItem();
                listItem.setTitle(item.getLabel());
                menuList.add(listItem);
            }
            popupWindow.bindLifecycle();
            popupWindow.setItemData(menuList);
            popupWindow.setAnchorView(followView);
            popupWindow.setFollowView(followView);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            androidx.constraintlayout.widget.b_2.b(position, "index=", "WebNavPopMenu");

                            // The position indexes popMenuItems directly, and the window is
                            // dismissed after the action runs.
                            handleMenuItemClick(position);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
        }
    }

    public final void setToolsEnabled(boolean enable) {
        this.toolsEnabled = enable;
    }

    /**
     * A null Boolean counts as false.
     */
    public final void setShareVisibility(Boolean visible) {
        this.shareVisible = Boolean.TRUE.equals(visible);
    }

    /**
     * Needs an earlier showPopupMenu call, and is skipped when the context is not an Activity or
     * is finishing. Night styling is applied before each show, and any exception from show is
     * logged instead of thrown.
     */
    public final void showPopup() {
        if (popupWindow != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            LibExtendHelper.applyNightPopupStyle(popupWindow);
            try {
                popupWindow.show();
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "showWindow", e);
            }
        }
    }

    /**
     * An index out of range, or a list not yet built, is logged and ignored. Only id 2 sets cfrom,
     * so only a tools click sends the report request at the end.
     */
    public final void handleMenuItemClick(int index) {
        if (popMenuItems == null || index < 0 || index >= popMenuItems.size()) {
            LogUtils.error(TAG, "init data error");
            return;
        }
        PopMenuItemBean item = popMenuItems.get(index);
        String cfrom = null;
        if (item.getItemId() == 4) {
            // 使用系统浏览器打开url
            boolean isOpen = CommonWebViewHelper.openInBrowser(context, webNavView.getUrl2());
            // When openInBrowser returns false, a failure toast is shown.
            if (!isOpen) {
                ToastUtils.makeToastFromResource(context, R.string.space_webnav_open_by_browser_fail, 0).show();
            }
        } else if (item.getItemId() == 5) {
            String url = webNavView.getUrl2();
            // Copies the current URL as plain text to the system clipboard; nothing else is shown
            // here.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", url);
            clipboardManager.setPrimaryClip(clip);
        } else if (item.getItemId() == 3) {
            webNavView.resetTitle();
        } else if (item.getItemId() == 2) {
            // Tools reloads the current page when a fragment exists, and the click is reported
            // either way.
            if (webNavView.getFragment() != null) {
                webNavView.getFragment().refreshPage();
            }
            cfrom = "702";
        } else if (item.getItemId() == 0) {
            // With navigation enabled, this opens the tab activity with fragment id 1 and source 7
            // in its extras; in compact mode the new-task and clear-task flags replace the current
            // task. Otherwise the shop index page loads inside the current fragment and the nav
            // state is reset to match.
            if (webNavView.isNavEnabled()) {
                Intent intent = new Intent();
                intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 1);
                intent.putExtra("statSource", 7);
                intent.setClass(context, VivoSpaceTabActivity.class);
                if (webNavView.isCompactMode()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                context.startActivity(intent);
            } else {
                if (webNavView.getFragment() != null) {
                    webNavView.getFragment().loadUrl("https://shop.example/wap/index.html?source=app_ly");
                    webNavView.getFragment().resetNavViewState(1, "https://shop.example/wap/index.html?source=app_ly");
                }
            }
        } else {
            if (item.getItemId() == 1) {
                // Id 1 runs on the shared thread pool through WebNavShareRunnable.
                AppThreadPool.getInstance().execute(new WebNavShareRunnable(this));
            } else {
                LogUtils.debug(TAG, "popup menu goes wrong");
            }
        }
        if (!TextUtils.isEmpty(cfrom)) {
            // The report is a request sent with the application context, carrying cfrom as its
            // only parameter; its result is not checked here.
            AppReporter.getInstance().getClass();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cfrom", cfrom);
            new NetConnectTask(
                            BaseApplication.getInstance(), "https://st-eden.example/flyHeart", hashMap)
                    .execute();
        }
    }
}
