/*
 * Shows one page of a phone manual in a web view and lets the user step to the previous or next
 * page, search the manual, or share the page. The page is drawn only once two things are true: the
 * bundled stylesheet and script have been copied to local storage, which may happen on a
 * background thread, and PageContentPresenter has delivered the page content. A catalog map, built
 * from catalog data passed in the intent or loaded by CatalogPresenter, supplies previous and next
 * page ids and names for the bottom bar. Moving to another page while this activity is open posts
 * a LoadNextPageEvent instead of starting a new activity, so the same instance re-reads the intent
 * and reloads.
 */
package com.vivo.space.phonemanual.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.WebCallBack;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.component.share.component.ui.ClickActionDispatcher;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareCallback;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.fenlalin.result.AssetFileUtils;
import com.vivo.space.forum.utils.ForumDialogUtils;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSearchView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.phonemanual.R;
import com.vivo.space.phonemanual.jsonparser.data.ManualCatalogInfo;
import com.vivo.space.phonemanual.mvp.MvpPresenter;
import com.vivo.space.phonemanual.mvp.MVPBaseActivity;
import com.vivo.space.phonemanual.widget.SlideScrollView;

import com.vivo.space.utils.AppStateManager;
import device.DeviceUtils;
import deviceutils.ScreenUtils;
import device.StatusBarHelper;
import fontscale.FontScaleUtils;
import forumui.ForumUiUtils;
import logging.LogHelper;
import manualdata.CatalogNode;
import manualdata.HotSearchItem;
import manualdata.PageContent;
import manualdata.SearchResultPage;
import manualevent.LoadNextPageEvent;
import manualpresenter.CatalogPresenter;
import manualpresenter.ManualSearchPresenter;
import manualpresenter.PageContentPresenter;
import manualview.ManualCatalogView;
import manualview.ManualPageView;
import manualview.ManualSearchResultView;
import modelinfo.ModelNameUtils;
import sharedata.ShareInfo;
import sharedialog.ShareDialogBuilder;
import urlhandler.UrlJumpUtils;
import viewutils.TouchAreaUtils;
import webviewconfig.WebViewConfigurator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view and callback interfaces that the search, page, catalog and share components
 * call back into, so all of their results land on this one instance.
 */
public class ManualDetailActivity extends MVPBaseActivity implements ManualSearchResultView, ShareCallback, WebCallBack, ManualPageView, ManualCatalogView
{
    /**
     * Read by showSearchResults: results that arrive while this is false are dropped. Other
     * classes in the package set it through setSearchable.
     */
    private boolean searchable = false;
    private SpaceVSearchView searchView;
    private RecyclerView searchRecyclerView;
    private SmartLoadView searchLoadView;
    /**
     * Holds the latest hot-search list given to showHotSearchList, for other classes to read
     * through getHotSearchList.
     */
    private List<HotSearchItem> hotSearchList;
    /**
     * Replaced on each showShareDialog call after the previous dialog is dismissed. Also consulted
     * by onActivityResult, onShareError and onBackPressed.
     */
    private ShareBaseDialog shareDialog;
    /**
     * Recreated on every initCatalog call. The previous instance is detached first so its
     * callbacks no longer reach this activity.
     */
    private CatalogPresenter catalogPresenter;

    /**
     * Maps a page id to its catalog node, which gives the previous and next ids (-1 meaning none),
     * the node name and its group position. Stays null until a catalog is built, and the page-turn
     * methods only show a loading toast while it is null.
     */
    private HashMap<Integer, CatalogNode> catalogGroupMap;

    private CommonWebView webView;
    private RelativeLayout containerView;

    /**
     * Goes to the previous page in catalog order. Example: if the current page id is 12 and its
     * node's previous id is 11, page 11 is requested with a left-in animation. If the node is
     * missing or its previous id is -1, the catalog screen opens and this activity closes instead.
     */
    static void turnToLastPage(ManualDetailActivity manualDetailActivity) {
        if (manualDetailActivity.catalogGroupMap != null && manualDetailActivity.catalogItem != null) {
            int claId = manualDetailActivity.catalogItem.getPageId();
            CatalogNode info = manualDetailActivity.catalogGroupMap.get(claId);
            if (info != null && info.getPreviousId() != -1) {
                // Because the context is this activity, launchPage posts an event rather than
                // starting an activity, so closeCurrent has no effect and this instance reloads in
                // place. The expanded state is passed on as the system-setting flag.
                launchPage(manualDetailActivity, info.getPreviousId(), null, manualDetailActivity.captcha, manualDetailActivity.catalogInfo, true, manualDetailActivity.mActivityState.getExpanded(), false);
                manualDetailActivity.overridePendingTransition(com.vivo.space.lib.R.anim.space_lib_activity_left_in, com.vivo.space.lib.R.anim.space_lib_activity_right_out);
                return;
            }
            // There is no previous page to open, so the user goes back to the catalog.
            manualDetailActivity.openCatalogActivity();
            manualDetailActivity.finish();
            return;
        }
        Toast.makeText(manualDetailActivity, manualDetailActivity.getResources().getText(R.string.space_manual_manual_catelog_load), Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes to the next page in catalog order with a right-in animation. When there is no next page
     * it shows a "no more" toast, at most once per activity instance, because nothing in this
     * class sets noMorePageToasted back to false.
     */
    static void turnToNextPage(ManualDetailActivity manualDetailActivity) {
        if (manualDetailActivity.catalogGroupMap != null && manualDetailActivity.catalogItem != null) {
            int claId = manualDetailActivity.catalogItem.getPageId();
            CatalogNode info = manualDetailActivity.catalogGroupMap.get(claId);
            if (info != null && info.getNextId() != -1) {
                launchPage(manualDetailActivity, info.getNextId(), null, manualDetailActivity.captcha, manualDetailActivity.catalogInfo, true, manualDetailActivity.mActivityState.getExpanded(), false);
                manualDetailActivity.overridePendingTransition(com.vivo.space.lib.R.anim.space_lib_activity_right_in, com.vivo.space.lib.R.anim.space_lib_activity_left_out);
                return;
            }
            if (!manualDetailActivity.noMorePageToasted) {
                manualDetailActivity.noMorePageToasted = true;
                Toast.makeText(manualDetailActivity, manualDetailActivity.getResources().getText(R.string.space_manual_manual_next_no_more), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Toast.makeText(manualDetailActivity, manualDetailActivity.getResources().getText(R.string.space_manual_manual_catelog_load), Toast.LENGTH_SHORT).show();
    }

    /**
     * A raw list shared by reference with the result adapter and with other classes through
     * getSearchResults. It is cleared by getDataEmpty and refilled in place by showSearchResults.
     */
    private ArrayList searchResults = new ArrayList<>();
    private SlideScrollView slideScrollView;
    /**
     * While true, a back press or an incoming page event first returns the search view to its
     * normal state.
     */
    private boolean searchBarShowing = false;
    /**
     * Runs on the main looper, so its work can touch views. Besides the copy-finished message, it
     * also carries the delayed anchor jump and the scroll requests from page script.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 10001: the local style and script files are ready
            if (msg.what == 10001) {
                // The flag must be set before the render attempt, because renderPageContent
                // returns early while filesCopied is false.
                ManualDetailActivity.markFilesCopied(ManualDetailActivity.this);
                ManualDetailActivity.onFilesReady(ManualDetailActivity.this);
            }
        }
    };

    /**
     * Set once the local stylesheet and script are in place. It is one of the two gates checked by
     * renderPageContent.
     */
    private boolean filesCopied = false;
    /**
     * Set when page content arrives. Together with filesCopied, this decides when the page can be
     * rendered, whichever of the two arrives last.
     */
    private boolean contentLoaded = false;
    /**
     * Starts true so that web progress and finish callbacks show success only after a load has
     * actually been started. handleIntent and onReload clear it, while onReceiverdError and
     * onDestroy set it again.
     */
    protected boolean loadFailed = true;
    private LinearLayout bottomLayout;
    private View catalogContainer;
    private SpaceVToolbar toolbar;
    private ImageView tipsLabel;
    private View toolbarButton;
    private ManualSearchPresenter detailPresenter;
    /** true: 从系统设置进入使用说明 */
    private boolean fromSystemSetting;
    /**
     * The model suffix taken from catalog data. While it is empty, the share title falls back to
     * the market name.
     */
    private String modelNameExt = "";
    private ManualCatalogInfo catalogInfo = null;
    /**
     * The page id as a string from the intent. When it is empty, the load uses unitedEnterExtra
     * instead.
     */
    private String pageId;
    private String anchor = null;
    /**
     * A non-empty value puts the page in preview: the toolbar button is hidden and the value is
     * passed to both presenters.
     */
    private String captcha = "";
    /**
     * The page currently shown. It is null until getDataSuccess, and rendering, sharing and
     * navigation all check it.
     */
    private PageContent catalogItem;

    private View lastPageLayout;
    private View nextPageLayout;
    private TextView lastMenuText;
    private ImageView lastMenuIcon;
    private TextView nextMenuText;
    private ImageView nextMenuIcon;

    /**
     * Limits the "no more pages" toast in turnToNextPage to a single showing.
     */
    private boolean noMorePageToasted = false;

    /**
     * Opens a manual page. From any other context it starts a new activity and can finish the
     * caller. From a ManualDetailActivity it posts a LoadNextPageEvent, which each registered
     * instance receives in onMessageEvent on the main thread.
     */
    public static void launchPage(Context ctx, int pageId, String anchor, String captcha,
                                  ManualCatalogInfo catalogInfo, boolean closeCurrent,
                                  boolean isFromSystemSetting, boolean isFromOutside) {
        Intent intent = new Intent(ctx, ManualDetailActivity.class);
        // The id is stored as a string, for example 42 becomes "42", because handleIntent reads it
        // back with getStringExtra.
        intent.putExtra("intentPageId", String.valueOf(pageId));
        // Anchor and captcha are added only when non-empty, so handleIntent reads null for them
        // otherwise. Its isEmpty checks accept null.
        if (!TextUtils.isEmpty(anchor)) {
            intent.putExtra("intentAnchor", anchor);
        }
        if (!TextUtils.isEmpty(captcha)) {
            intent.putExtra("intentCaptcha", captcha);
        }
        if (catalogInfo != null) {
            intent.putExtra("com.vivo.space.ikey.CATALOG_PREMENU_DATA_FLAG", catalogInfo);
        }
        // This key has to match, character for character, the key read in handleIntent, or the
        // flag reads as false.
        intent.putExtra("intentFromOutside ", isFromOutside);
        intent.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", isFromSystemSetting);
        if (!(ctx instanceof ManualDetailActivity)) {
            ctx.startActivity(intent);
            if (closeCurrent && (ctx instanceof Activity)) {
                ((Activity) ctx).finish();
            }
        } else {
            LoadNextPageEvent event = new LoadNextPageEvent(new SafeIntent(intent));
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Smoothly scrolls the page's scroll view back to the top.
     */
    public static void scrollToTop(ManualDetailActivity activity) {
        activity.slideScrollView.smoothScrollTo(0, 0);
    }

    /**
     * This and the static accessors below let listener classes in the same package read and set
     * this activity's private state.
     */
    static String getAnchor(ManualDetailActivity activity) {
        return activity.anchor;
    }

    static Handler getUiHandler(ManualDetailActivity activity) {
        return activity.uiHandler;
    }

    static List getHotSearchList(ManualDetailActivity activity) {
        return activity.hotSearchList;
    }

    static boolean isSearchBarShowing(ManualDetailActivity activity) {
        return activity.searchBarShowing;
    }

    static boolean isSearchable(ManualDetailActivity activity) {
        return activity.searchable;
    }

    static void markFilesCopied(ManualDetailActivity manualDetailActivity) {
        manualDetailActivity.filesCopied = true;
    }

    static void setSearchBarShowing(ManualDetailActivity activity, boolean b) {
        activity.searchBarShowing = b;
    }

    static void setSearchable(ManualDetailActivity activity, boolean b) {
        activity.searchable = b;
    }

    static SlideScrollView getSlideScrollView(ManualDetailActivity activity) {
        return activity.slideScrollView;
    }

    static SmartLoadView getLoadView(ManualDetailActivity activity) {
        return activity.searchLoadView;
    }

    static RecyclerView getRecyclerView(ManualDetailActivity activity) {
        return activity.searchRecyclerView;
    }

    static ArrayList getSearchResults(ManualDetailActivity activity) {
        return activity.searchResults;
    }

    static SpaceVSearchView getSearchView(ManualDetailActivity activity) {
        return activity.searchView;
    }

    /**
     * Builds share data and shows a new share dialog. The link carries the model name, page id,
     * system version, model suffix and Android version, except when no page is loaded yet, in
     * which case a bare index link is shared.
     */
    static void showShareDialog(ManualDetailActivity manualDetailActivity) {
        String url;
        if (manualDetailActivity.catalogItem == null) {
            url = "https://www.manual.example/instructions/index";
        } else {
            String modelNameExt = DeviceUtils.getModelNameExt();
            if (!TextUtils.isEmpty(modelNameExt)) {
                // A '+' in a query string is read as a space, so it is encoded first. For example,
                // a suffix "Pro+" is sent as "Pro%2B".
                modelNameExt = modelNameExt.replace("+", "%2B");
            }
            url = "https://www.manual.example/instructions/index"
                    + "?modelName=" + DeviceUtils.getModelName()
                    + "&pageId=" + manualDetailActivity.catalogItem.getPageId()
                    + "&funtouchVersion=" + SystemUtils.getFuntouchVersion()
                    + "&modelNameExt=" + modelNameExt
                    + "&androidVersion=" + String.valueOf(DeviceUtils.getAndroidVersion());
        }

        // The title uses the catalog's model suffix when there is one, otherwise the market name.
        String modelName2 = TextUtils.isEmpty(manualDetailActivity.modelNameExt) ? ModelNameUtils.getMarketName(false, true)
                : manualDetailActivity.modelNameExt;

        String catalogTitle = "";
        if (manualDetailActivity.catalogItem != null) {
            catalogTitle = manualDetailActivity.catalogItem.getTitle();
        }

        String shareTitle = String.format(manualDetailActivity.getString(R.string.space_manual_manual), modelName2);
        String pictureUrl = ShareUtils.getPictureUrl(manualDetailActivity);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(shareTitle);
        shareInfo.setSummary(catalogTitle);
        shareInfo.setImageUrl(pictureUrl);
        // The share text is the title followed directly by the link, with no separator.
        shareInfo.setText(shareTitle + url);
        shareInfo.markAsWebPage();
        shareInfo.setUrl(url);

        // The old dialog is dismissed before the field is replaced, so it is not left open without
        // a reference.
        ForumDialogUtils.dismissDialog(manualDetailActivity.shareDialog);

        ShareDialogBuilder sharePlatformBuilder = new ShareDialogBuilder(manualDetailActivity);
        sharePlatformBuilder.setShareInfo(shareInfo);
        sharePlatformBuilder.setShareCallback(manualDetailActivity);
        // build may return null, and in that case no dialog is shown.
        manualDetailActivity.shareDialog = sharePlatformBuilder.build(null);
        if (manualDetailActivity.shareDialog != null) {
            manualDetailActivity.shareDialog.show();
        }
    }

    static CommonWebView getWebView2(ManualDetailActivity activity) {
        return activity.webView;
    }

    static ManualSearchPresenter getDetailPresenter(ManualDetailActivity activity) {
        return activity.detailPresenter;
    }

    /**
     * Called when the copy-finished message arrives. Rendering still waits if the content has not
     * loaded yet.
     */
    static void onFilesReady(ManualDetailActivity activity) {
        activity.renderPageContent();
    }

    @Override
    public void setPageLoading() {
        LogUtils.debug("ManualDetailActivity", "setPageLoading");
        showLoadState(LoadState.LOADING);
    }

    /**
     * Search returned nothing: the shared result list is cleared, the empty state with its text is
     * shown, and the result list is hidden.
     */
    @Override
    public void getDataEmpty() {
        LogUtils.debug("ManualDetailActivity", "getDataEmpty");
        searchResults.clear();
        searchLoadView.setVisibility(View.VISIBLE);
        searchLoadView.setEmptyText(getResources().getString(R.string.space_manual_search_empty));
        searchLoadView.setLoadState(LoadState.EMPTY);
        searchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Reads every page parameter from the intent and starts loading the page. It runs from
     * onCreate and again for each LoadNextPageEvent, so each field is overwritten for every page.
     * It touches tipsLabel, toolbarButton and detailPresenter, so those must already be set up.
     */
    private void handleIntent(SafeIntent intent) {
        if (intent == null) {
            LogUtils.error("ManualDetailActivity", "dealSkipEvent");
            return;
        }
        pageId = intent.getStringExtra("intentPageId");
        anchor = intent.getStringExtra("intentAnchor");
        captcha = intent.getStringExtra("intentCaptcha");
        boolean mIntentFromOutside = intent.getBooleanExtra("intentFromOutside ", false);
        catalogInfo = (ManualCatalogInfo) intent.getSerializableExtra("com.vivo.space.ikey.CATALOG_PREMENU_DATA_FLAG");
        fromSystemSetting = intent.getBooleanExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", false);
        // The base class is told only when the flag is set.
        if (fromSystemSetting) {
            setFromSystemSetting(true);
        }
        // The tips label shows when the activity is in its expanded state or was opened from
        // outside.
        if ((mActivityState.getExpanded() || mIntentFromOutside)) {
            tipsLabel.setVisibility(View.VISIBLE);
        } else {
            tipsLabel.setVisibility(View.GONE);
        }

        // Preview mode: the toolbar button is hidden and the search presenter gets the captcha.
        if (!TextUtils.isEmpty(captcha)) {
            toolbarButton.setVisibility(View.GONE);
            LogUtils.debug("ManualDetailActivity", "setInPreviewState");
            detailPresenter.setCaptcha(captcha);
        }
        // Cleared first so that an extra from an earlier page is not reused. It is filled only
        // when no page id was given.
        unitedEnterExtra = null;
        if (TextUtils.isEmpty(pageId)) {
            BaseBundle bundleExtra = intent.getBundleExtra("com.vivo.space.ikey.UNITED_ENTER_EXTRAS");
            if (bundleExtra != null) {
                unitedEnterExtra = bundleExtra.getString("com.vivo.space.ikey.UNITED_ENTER_EXTRA_STR", "");
            }
        }
        // Cleared before the load starts, so the web callbacks for this load are allowed to report
        // success.
        loadFailed = false;
        ((PageContentPresenter) presenter).loadPage(pageId, unitedEnterExtra, captcha);
    }

    /**
     * Uses the presence of the local style.css as the marker that both files exist. If it is
     * there, the flag is set at once and no message is sent. Otherwise a new thread copies
     * style.css and main.js and then messages the main handler, which marks the files copied and
     * tries to render.
     */
    private void copyAssetsToLocal() {
        File file = new File(AssetFileUtils.getLocalFilePath(this, "style.css"));
        if (file.exists()) {
            filesCopied = true;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetFileUtils.copyAssetToLocal(ManualDetailActivity.this, "style.css");
                    AssetFileUtils.copyAssetToLocal(ManualDetailActivity.this, "main.js");
                    LogUtils.debug("ManualDetailActivity", "copyFileToLocal finish");
                    getUiHandler(ManualDetailActivity.this).sendEmptyMessage(10001);
                }
            }).start();
        }
    }

    /**
     * Sets the toolbar background and the tips-label image to match the current dark-mode state.
     * It returns early while catalogContainer is still null, before onCreate has looked it up.
     */
    private void applyThemeColors() {
        if (catalogContainer == null) {
            return;
        }
        int darkModeState = DarkModeUtils.darkModeState;

        if (DarkModeUtils.isDarkMode(getResources().getConfiguration())) {
            toolbar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.black));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        }

        if (DarkModeUtils.isDarkMode(getResources().getConfiguration())) {
            tipsLabel.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark);
        } else {
            tipsLabel.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label);
        }
    }

    /**
     * If catalog data came with the intent, the map is built right away and the new presenter is
     * never attached. Otherwise the presenter is attached and loads the catalog, and its result
     * arrives in onCatalogInfoLoaded.
     */
    private void initCatalog() {
        if (this.catalogPresenter != null) {
            this.catalogPresenter.detachView();
        }
        CatalogPresenter newCatalogPresenter = new CatalogPresenter();
        this.catalogPresenter = newCatalogPresenter;
        ManualCatalogInfo mCatalogInfo = this.catalogInfo;
        if (mCatalogInfo != null) {
            this.modelNameExt = mCatalogInfo.getModelNameExt();
            this.catalogGroupMap = CatalogPresenter.buildCatalogMap(mCatalogInfo);
        } else {
            newCatalogPresenter.attachView(this);
            this.catalogPresenter.loadCatalog();
        }
    }

    /**
     * Opens the catalog screen with jump flag 1 and the expanded state. When the current page is
     * found in the map, its group position is also passed so that group can be shown.
     */
    private void openCatalogActivity() {
        Intent intent = new Intent(this, ManualCatelogActivity.class);
        intent.putExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", 1);
        intent.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", mActivityState.getExpanded());

        if (catalogItem != null && catalogGroupMap != null) {
            int claId = catalogItem.getPageId();
            CatalogNode group = catalogGroupMap.get(claId);
            if (group != null) {
                intent.putExtra("com.vivo.space.ikey.CATALOG_GROUP_POSITION_FLAG", group.getGroupPosition());
            }
        }
        startActivity(intent);
    }

    /**
     * Called from the copy handler, from getDataSuccess and from onConfigurationChanged. Only the
     * call that finds both gates set and a page present actually renders, so the order in which
     * files and content arrive does not matter.
     */
    private void renderPageContent() {
        // Render only after the local assets are copied and the page content has arrived
        if (!filesCopied || !contentLoaded || catalogItem == null) {
            return;
        }

        int width = ScreenUtils.getScreenMode(hostActivity);
        // The zoom rate is 1/3 when the screen mode is 1 or more, otherwise 5/8. For example, with
        // a base font size of 48, mode 0 gives (int)(48 × 0.625) = 30, so the root font size is
        // "30%". Mode 1 gives 16, and the cast drops any fraction.
        float zoomRate = width >= 1 ? 1.0f / 3 : 5.0f / 8;

        int textZoom = (int) (SystemUtils.getFontSizeBase() * zoomRate);
        // %1$s is the root font-size percentage and %2$s is the page's HTML, inserted as-is into
        // the description div. The head links style.css and main.js from asset URLs.
        String content = String.format(Locale.ENGLISH,
                "<html style=\"font-size: %1$s;\">" +
                "<head>\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\"/>\n" +
                "<meta charset=\"UTF-8\">" +
                "<script src=\"file:///android_asset/main.js\" type=\"text/javascript\"></script>" +
                "</head><body>\n" +
                "<div class=\"article\">\n" +
                "    <div class=\"description\"> %2$s</div>" +
                "</div>" +
                "</body></html>", textZoom + "%", catalogItem.getContent());
        // The local copy directory is used as the base URL, so relative references in the page
        // content resolve against it.
        String file = "file://" + AssetFileUtils.getLocalDir(this);
        webView.loadDataWithBaseURL(file, content, "text/html; charset=UTF-8", "UTF-8", null);

        toolbar.y0(catalogItem.getTitle());
        // The toolbar button starts disabled in onCreate and becomes usable only after a page has
        // been rendered.
        toolbarButton.setEnabled(true);
    }

    /**
     * Shows the hot-search list in the search list with an empty captcha and the current expanded
     * state, replacing the empty view.
     */
    @Override
    public void showHotSearchList(List<HotSearchItem> hotList) {
        LogUtils.debug("ManualDetailActivity", "setHotSearchTitle");
        this.hotSearchList = hotList;
        HotSearchAdapter hotAdp = new HotSearchAdapter(this, hotList);
        hotAdp.setCaptcha("");
        hotAdp.setFromSystemSetting(mActivityState.getExpanded());
        searchRecyclerView.setAdapter(hotAdp);
        searchLoadView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the results into the shared list and shows them through a new adapter that carries
     * the captcha, the catalog data and the expanded state. Nothing changes when searchable is
     * false.
     */
    @Override
    public void showSearchResults(List<SearchResultPage.Entry> dataList, SearchResultPage pageMeta) {
        com.google.android.material.slider.a_2.c("ManualDetailActivity",
                new StringBuilder("getDataSuccess mIsSearchable = "), searchable);
        if (!searchable) {
            return;
        }
        List data = searchResults;
        data.clear();
        data.addAll(dataList);

        SearchResultRvAdapter resultAdapter = new SearchResultRvAdapter(this, pageMeta);
        resultAdapter.setCaptcha(captcha);
        resultAdapter.setCatalogInfo(catalogInfo);
        resultAdapter.setData(data);
        resultAdapter.setSearchMode(true);
        resultAdapter.setFromSystemSetting(mActivityState.getExpanded());

        searchRecyclerView.setAdapter(resultAdapter);
        searchLoadView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the bottom bar from the catalog node of the current page and hides the whole bar when
     * the page is not in the map. It does nothing until both the map and the page are present,
     * which is why it is called both after the page loads and after the catalog loads.
     */
    private void updateCatalogNavigation() {
        if (catalogGroupMap != null && catalogItem != null) {
            int cla = this.catalogItem.getPageId();
            CatalogNode info = this.catalogGroupMap.get(cla);
            if (info == null) {
                bottomLayout.setVisibility(View.GONE);
                lastPageLayout.setVisibility(View.GONE);
                nextPageLayout.setVisibility(View.GONE);
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.VISIBLE);
            int pos = info.getPreviousId();
            // A previous id of -1 marks the first page. The previous button then leads to the
            // catalog, so it shows the catalog label. Otherwise, for a previous id of 11, it shows
            // node 11's name, or an empty string if that node is missing.
            if (pos != -1) {
                CatalogNode last = catalogGroupMap.get(info.getPreviousId());
                lastMenuText.setText(last != null ? last.getName() : "");
            } else {
                lastMenuText.setText(R.string.space_manual_manual_catelog);
            }

            int next = info.getNextId();
            if (next != -1) {
                CatalogNode laterVar = catalogGroupMap.get(info.getNextId());
                nextPageLayout.setVisibility(View.VISIBLE);
                nextMenuText.setText(laterVar != null ? laterVar.getName() : "");
            }
        }
    }

    /**
     * Taken from the united-enter bundle only when no page id was given. It is passed unchanged to
     * both the load and the reload.
     */
    private String unitedEnterExtra;

    /**
     * The content flag and the page are stored before rendering, because renderPageContent checks
     * both.
     */
    @Override
    public void getDataSuccess(PageContent detailItem) {
        LogUtils.debug("ManualDetailActivity", "loadPageContent");
        contentLoaded = true;
        catalogItem = detailItem;
        renderPageContent();
        updateCatalogNavigation();
    }

    /**
     * Views are looked up before handleIntent runs, because it uses tipsLabel, toolbarButton and
     * detailPresenter. The catalog is set up after that, because it reads the catalogInfo that
     * handleIntent stores.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_manual_manual_detail);
        StatusBarHelper.setStatusBarStyle(this, true);
        // Registering here lets launchPage calls made from this activity reach onMessageEvent.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        this.detailPresenter = new ManualSearchPresenter(this);
        // Started early so the copy can run while the views are set up. Its completion message is
        // handled on the main looper, so it runs no earlier than after onCreate returns.
        copyAssetsToLocal();
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        toolbar = findViewById(R.id.simple_title_bar);
        try {
            toolbar.t0(3865);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceVToolbar", "setLeftIcon error ", e);
        }
        toolbar.v0(new ToolbarNavigationListener(this));
        toolbar.T0(3860, new ToolbarMenuClickListener(this));

        int titleTextSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15);
        toolbar.G0(titleTextSize);
        SpaceVToolbar toolbar2 = toolbar;
        toolbarButton = toolbar2.findViewById(toolbar2.L0);
        toolbarButton.setEnabled(false);

        catalogContainer = findViewById(R.id.catalog_container_view);
        searchView = findViewById(R.id.search_title_container);
        searchView.disableBlur(false);
        searchView.enableTopView();

        searchRecyclerView = findViewById(R.id.catelog_search_listView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        searchLoadView = findViewById(R.id.catelog_search_empty);

        searchView.w0(ForumUiUtils.getSearchViewStyle());
        searchView.bindToolbar(toolbar, catalogContainer);
        searchView.setSearchList2(searchRecyclerView);

        String hintText = getResources().getString(R.string.space_manual_manual_search_hint);
        searchView.setSearchHint(hintText);
        // Large screens use 12sp hint text and other screens use 14sp.
        if (DeviceUtils.isLargeScreen(hostActivity)) {
            int hintFontSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12);
            searchView.setEditTextSize(hintFontSize);
        } else {
            int hintFontSize1 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14);
            searchView.setEditTextSize(hintFontSize1);
        }
        int textCancelSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp17);
        searchView.setSearchTextSize(textCancelSize);

        Drawable searchViewDrawable = getResources().getDrawable(R.drawable.space_catelog_search_list_bg);
        searchView.setSearchResultBackground(searchViewDrawable);
        searchView.setSearchListener(new ManualSearchListener(this));

        // When night mode is on but not adapted, the search view is forced to light colors and
        // icons.
        if (!SystemUtils.isNightModeAdapted() && DarkModeUtils.isNightModeEnabled(hostActivity)) {
            searchView.setQueryTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black));
            searchView.setQueryHintColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_66000000));
            searchView.setContainerBackground(ContextCompat.getDrawable(this, com.vivo.space.lib.R.drawable.space_lib_white_background));
            searchView.setSearchLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_f4f4f4));
            searchView.setRightButtonLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_505050));
            searchView.setCancelTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black));
            searchView.setSearchIndicatorIcon(ContextCompat.getDrawable(this, R.drawable.space_manual_catelog_search_view_icon_search_light));
            searchView.setClearIcon(ContextCompat.getDrawable(this, R.drawable.space_manual_catelog_search_view_icon_clear_light));
        }

        tipsLabel = (ImageView) findViewById(R.id.vivospace_tips_label);
        tipsLabel.setOnClickListener(new TipsLabelClickListener(this));
        webView = findViewById(R.id.manual_webview);

        // Both the inner web view and its wrapper wrap their content, so the page takes its full
        // height inside the scroll view that gotoAppointedPos scrolls.
        ViewGroup.LayoutParams layoutParams = webView.getWebView().getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.getWebView().setLayoutParams(layoutParams);

        // Text zoom follows the system font scale. For example, a scale of 1.15 becomes a zoom of
        // 115.
        float scale = FontScaleUtils.getFontScale(this);
        int fontSize = (int) (scale * 100);
        if (webView.getSettings() != null) {
            webView.getSettings().setTextZoom(fontSize);
        }

        ViewGroup.LayoutParams layoutParams2 = webView.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(layoutParams2);
        WebViewConfigurator.configure(webView);

        webView.setWebCallBack(this);
        // Page scripts can call gotoAppointedPos through this object under the name shown.
        webView.addJavascriptInterface(new ScrollJsInterface(), "vivospace");
        webView.getSettings().setUseWideViewPort(false);
        webView.setInitialScale(100);

        containerView = findViewById(R.id.container_view);
        lastPageLayout = findViewById(R.id.layout_bottom_last);
        nextPageLayout = findViewById(R.id.layout_bottom_next);
        lastPageLayout.setOnClickListener(itemClickListener);
        nextPageLayout.setOnClickListener(itemClickListener);

        lastMenuText = findViewById(R.id.tv_last_menu);
        lastMenuIcon = findViewById(R.id.iv_last_menu);
        nextMenuText = findViewById(R.id.tv_next_menu);
        nextMenuIcon = findViewById(R.id.iv_next_menu);

        // The small previous and next icons get their touch areas enlarged by 10dp.
        int iconSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
        TouchAreaUtils.expandTouchArea(lastMenuIcon, iconSize, iconSize, 5);
        TouchAreaUtils.expandTouchArea(nextMenuIcon, iconSize, iconSize, 5);

        int slideScrollViewId = R.id.layout_manual_content;
        slideScrollView = findViewById(slideScrollViewId);
        slideScrollView.setOnScrollListener(new ScrollChangeListener(this));
        this.applyThemeColors();
        toolbar.w0(new ClickActionDispatcher(this, 4));

        // Both fields come from the base activity. contentView is the same scroll view used for
        // the page content.
        smartLoadView = findViewById(R.id.common_loadview);
        contentView = findViewById(slideScrollViewId);

        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        // The launch intent is wrapped in a SafeIntent before its extras are read.
        handleIntent(safeIntent);

        initCatalog();
        AppStateManager.getInstance().onPageCreated();

        View rootView = findViewById(R.id.root_layout);
        replaceSystemWindowInsets((ViewGroup) rootView);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (DeviceUtils.isLargeScreen(base)) {
            FontScaleUtils.resetFontScale(this);
        } else {
            FontScaleUtils.limitFontScale(this, 5);
        }
    }

    /**
     * The presenter is released, and the web view is given tiny markup after loadFailed is set, so
     * callbacks from that load cannot show success. The catalog presenter is detached and the
     * event registration from onCreate is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((PageContentPresenter) presenter).release();

        if (webView != null) {
            loadFailed = true;
            webView.loadData("<a></a>", "text/html", "utf-8");
        }
        if (catalogPresenter != null) {
            catalogPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DarkModeUtils.applyWebViewDarkMode(webView);
    }

    /**
     * Success is shown at full progress only when the current load has not failed.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress >= 100 && !loadFailed) {
            showLoadState(LoadState.SUCCESS);
        }
    }

    /**
     * After a successful load with an anchor, the page script's jumpToTitle is called 200 ms later
     * with the anchor.
     */
    @Override
    public void onPageFinished(String url) {
        com.google.android.material.slider.a_2.c("ManualDetailActivity",
                new StringBuilder("onPageFinished mIsLoadFailed = "), loadFailed);
        if (!loadFailed) {
            showLoadState(LoadState.SUCCESS);
            if (!TextUtils.isEmpty(anchor)) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Escape the anchor so it stays inside the JavaScript string literal
                        String anchorValue = getAnchor(ManualDetailActivity.this);
                        if (anchorValue != null) {
                            // Backslashes are escaped before quotes. If the order were reversed,
                            // the backslash added for each quote would be doubled and end the
                            // string early. For example, it's becomes it\'s.
                            anchorValue = anchorValue.replace("\\", "\\\\").replace("'", "\\'");
                        }
                        getWebView2(ManualDetailActivity.this).loadUrl("javascript:jumpToTitle('" +
                                anchorValue + "')");
                    }
                }, 200L);
            }
        }
    }

    /**
     * Every link the page tries to open is handed to UrlJumpUtils, and returning true keeps the
     * web view from loading it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlJumpUtils.jump(this, url);
        return true;
    }

    /**
     * Marks the load as failed before blanking the web view, so the blank load cannot switch the
     * state back to success.
     */
    @Override
    public void onReceiverdError(String errorValue) {
        LogHelper.logConcat("onReceiverdError error = ", errorValue, "ManualDetailActivity");
        showLoadState(LoadState.FAILED);
        loadFailed = true;
        webView.loadData("", "text/html", "UTF-8");
    }

    /**
     * None of the other web callbacks below adds handling: URL handling and video start return
     * false, and the rest do nothing.
     */
    @Override
    public boolean shouldHandleUrl(String url) {
        return false;
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public boolean onVideoStart(String url) {
        return false;
    }

    @Override
    public void onBackToLastEmptyPage() {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onGoBack() {
    }

    /**
     * When opened from system settings, a failed load sends the user to the catalog and closes
     * this page. Otherwise the failed state is shown, with reload available.
     */
    @Override
    public void onLoadFailed() {
        com.google.android.material.slider.a_2.c("ManualDetailActivity",
                new StringBuilder("loadPageFailed mIsFromSystemSetting = "), fromSystemSetting);
        if (fromSystemSetting) {
            openCatalogActivity();
            finish();
        } else {
            showLoadState(LoadState.FAILED);
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // The share dialog gets the first chance to consume the result, and only unhandled results
        // reach the base class.
        if (shareDialog != null && shareDialog.handleActivityResult(i, i2, intent)) {
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Retries with the same page id, extra and captcha that handleIntent stored, after clearing
     * the failure flag.
     */
    @Override
    protected void onReload() {
        loadFailed = false;
        ((PageContentPresenter) presenter).reloadPage(pageId, unitedEnterExtra, captcha);
    }

    @Override
    public void onShareError(int errorCode, @NonNull String errorMsg) {
        // A share error closes the dialog if it is showing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.cancel();
        }
    }

    /**
     * Keeps the model suffix only when the catalog is non-null. The map is rebuilt either way and
     * the bottom bar is refreshed.
     */
    @Override
    public void onCatalogInfoLoaded(ManualCatalogInfo catalog) {
        if (catalog != null) {
            modelNameExt = catalog.getModelNameExt();
        }
        this.catalogGroupMap = CatalogPresenter.buildCatalogMap(catalog);
        updateCatalogNavigation();
    }

    /**
     * The other methods cast presenter to PageContentPresenter, which depends on this method
     * returning that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new PageContentPresenter();
    }

    /**
     * Reuses this instance for a new page: the search view is closed, the asset copy is checked
     * again, the event's intent is read in place of the launch intent, and the catalog is set up
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadNextPageEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debug("ManualDetailActivity", "onMessageEvent|loadNext");
        SafeIntent intent = event.getIntent();
        com.google.android.material.slider.a_2.c("ManualDetailActivity",
                new StringBuilder("loadNext mIsSearchBarStatus = "), searchBarShowing);
        if (searchBarShowing) {
            searchView.switchToNormal2();
        }
        copyAssetsToLocal();
        handleIntent(intent);
        initCatalog();
    }

    /**
     * Back first closes the search. If the container view is visible, it only cancels a showing
     * share dialog and the activity stays. Otherwise the catalog opens when the activity is
     * neither expanded nor selected, and the activity finishes. The base method is never called,
     * which is why the lint warning is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if (searchBarShowing) {
            searchView.switchToNormal2();
        } else if (containerView.getVisibility() == View.VISIBLE) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.cancel();
            }
        } else {
            if (!mActivityState.isExpandedOrSelected()) {
                openCatalogActivity();
            }
            finish();
        }
    }

    @Override
    public void onSearchSubmitted(@NonNull String query) {
    }

    /**
     * Rendering again picks up the new screen mode for the zoom rate, and colors and web dark mode
     * follow the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        renderPageContent();

        applyThemeColors();
        DarkModeUtils.applyWebViewDarkMode(webView);
    }

    /**
     * Routes clicks on the bottom previous and next areas to the page-turn methods by view id.
     */
    private ImageView.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.layout_bottom_last) {
                LogUtils.debug("ManualDetailActivity", "mClickListener turnToLastPage");
                ManualDetailActivity.turnToLastPage(ManualDetailActivity.this);
            } else if (v.getId() == R.id.layout_bottom_next) {
                LogUtils.debug("ManualDetailActivity", "mClickListener turnToNextPage");
                ManualDetailActivity.turnToNextPage(ManualDetailActivity.this);
            }
        }
    };

    private final class ScrollJsInterface {
        ScrollJsInterface() {}

        @JavascriptInterface
        public void gotoAppointedPos(String str) {
            LogHelper.logConcat("gotoAppointedPos:", str, "ManualDetailActivity");
            try {
                final int i = Integer.parseInt(str);
                getUiHandler(ManualDetailActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        ManualDetailActivity.getSlideScrollView(ManualDetailActivity.this).scrollTo(0, i);
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
