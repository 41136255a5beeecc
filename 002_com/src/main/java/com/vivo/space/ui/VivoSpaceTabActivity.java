/*
 * Hosts five tab pages in one container under a bottom navigation bar. Each page is created on
 * first use, added under the tag space_tab_ plus its index, and afterwards only shown or hidden,
 * so it keeps its state. Intents (from onCreate and onNewIntent), bar taps and jumps from web
 * pages all end in showFragment; every path except a bar tap goes through changeFragmentTab2,
 * which also clamps the index, records the tab that back returns to and selects the bar item.
 * Floating windows are requested at most once: only after the recommend page has asked for them
 * through initPopContainer2 and any start-page ad has gone, and the end of the ad also preloads
 * the member page. Back is handled in a fixed order: the banner player, then the pop web page,
 * then the remembered tab, then the recommend tab, and only then does the screen close.
 */
package com.vivo.space.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieDrawable;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.common.widget.navigation.VBottomNavigationView;
import com.vivo.space.R;
import com.vivo.space.forum.activity.TabSelectedCallback;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.forum.utils.ForumUiUtils;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.ServiceFragment;
import com.vivo.space.shop.classify.ClassifyFragment;
import com.vivo.space.shop.classify.ClassifyViewModel;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.floatingwindow.ActivityFloatingWindow;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.floatingwindow.data.ActivityBean;
import com.vivo.space.ui.floatingwindow.dealer.RecommendFloatingWindowDealer;
import com.vivo.space.ui.media.BannerPlayerManager;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.ui.recommend.RecommendFragment;
import com.vivo.space.utils.ForumLottieDrawables;

import java.util.ArrayList;

import account2.LoginHelper;
import blur.navigation.BottomNavigationManager;
import app.startup.CloseLoginWindowObserver;
import app.startup.TabActivityCallback;
import app.ui.listeners.StartPageAdv;
import pelvazo.RenreNiaHelper;
import popup.PopupListener;
import ticker2.TimerManager;

/**
 * The main tab screen: recommend, shop, forum, member and manage pages under one bottom
 * navigation bar. It also hosts the start-page ad, the home floating windows and the activity pop
 * page that the floating-window dealer asks for.
 */
public class VivoSpaceTabActivity extends AppBaseActivity
        implements ActivityFloatingWindow.FloatingCallback, PopupListener {

    private static final String TAG = "VivoSpaceTabActivity";

    /**
     * These indexes are also the bottom-bar item ids and the slots of fragments, so the title and
     * icon arrays in initBottomNavigation must list the tabs in this same order and hold at least
     * TAB_COUNT entries.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_SHOP = 1;
    public static final int TAB_FORUM = 2;
    public static final int TAB_MEMBER = 3;
    public static final int TAB_MANAGE = 4;
    private static final int TAB_COUNT = 5;

    /**
     * A page's tag is this prefix plus its index, for example space_tab_3 for the member page;
     * onCreate uses these tags to find pages the FragmentManager has restored.
     */
    private static final String FRAGMENT_TAG = "space_tab_";

    /**
     * Style of the shop tab, read by the tab icons; 0 is the default style.
     */
    public static int sTabStyle;
    /**
     * True when the member page was created in the background before the user opened it.
     */
    public static boolean memberPreloaded;
    /**
     * The member page may be preloaded until its first load finishes (MemberFragment clears it).
     */
    public static boolean memberPreloadEnabled = true;
    /**
     * Top of the bottom navigation bar on the screen, for dialogs that must stay above it.
     */
    public static int bottomNavTop;

    /**
     * One slot per tab, null until the page is created or restored; showFragment and
     * preloadMemberPage fill the slots.
     */
    private final Fragment[] fragments = new Fragment[TAB_COUNT];
    /**
     * Stays -1 until the first page is shown, and handleIntent and selectTab treat -1 as the
     * recommend tab.
     */
    private int currentIndex = -1;
    /**
     * The tab that back returns to after a jump from a web page, or -1 when there is none; any
     * change that does not come from the web clears it.
     */
    private int backTabIndex = -1;
    /**
     * Taken from the intent's BACK_TO_RECOMMEND extra; while it is set, back goes to the recommend
     * tab once before the screen closes.
     */
    private boolean backToRecommend;

    private VBottomNavigationView bottomNavigation;
    private String[] tabTitles;
    private ArrayList tabDrawables;
    private FrameLayout popContainer;
    private WebView popWebView;
    private StartPageAdv startPageAdv;
    private UnRegisterble tokenListener;
    /**
     * Set by initPopContainer2. Without it, neither popupViewGone2 nor onNewProductPopupClosed
     * requests floating windows.
     */
    private boolean popContainerRequested;
    /**
     * Makes requestFloatingWindows act only once for each instance of this activity.
     */
    private boolean floatingRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_tab_activity);
        popContainer = findViewById(R.id.activity_pop_container);
        bottomNavigation = findViewById(R.id.bottom_tab);
        BottomNavigationManager.getInstance().setNavigationView(bottomNavigation);
        initBottomNavigation();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a restart the FragmentManager brings back the pages by itself. Picking them up by
        // tag keeps showFragment from adding a second copy of a tab that already exists.
        for (int i = 0; i < TAB_COUNT; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(FRAGMENT_TAG + i);
        }

        TimerManager.getInstance().registerActivity(this);
        // The listener returned here is kept so that onDestroy can unregister it.
        tokenListener = LoginHelper.getInstance().checkToken(this, false, new TabActivityCallback(this));
        LiveDataBus.getInstance().with("close_login_window").observe(this, new CloseLoginWindowObserver());
        RenreNiaHelper.start(this);

        // The ad is set up before the first tab is chosen. This way startPageAdv already exists
        // when the recommend page later calls initPopContainer2, which holds the floating windows
        // back while the ad shows.
        showStartPageAdv(getIntent());
        // The back animation may play only on a fresh start; a restored activity
        // (savedInstanceState not null) only chooses its tab again.
        handleIntent(getIntent(), savedInstanceState == null);
        // The shop tab shares this screen's ClassifyViewModel: its cached categories are read
        // here, and the tab asks the server when it opens.
        new ViewModelProvider(this).get(ClassifyViewModel.class).reloadTabList();
    }

    private void initBottomNavigation() {
        String[] titles = getResources().getStringArray(R.array.space_main_tab_titles);
        tabTitles = titles;
        int[] normalIcons = {R.drawable.space_tab_rec_unselected, R.drawable.space_tab_shop_unselected,
                R.drawable.space_tab_forum_unselected, R.drawable.space_tab_memeber_unselected,
                R.drawable.space_tab_mine_unselected};
        int[] activeIcons = {R.drawable.space_tab_rec_selected, R.drawable.space_tab_shop_selected,
                R.drawable.space_tab_forum_selected, R.drawable.space_tab_memeber_selected,
                R.drawable.space_tab_mine_selected};
        ArrayList drawables = ForumLottieDrawables.createBottomNavDrawables();
        tabDrawables = drawables;
        // Item ids follow the order of addition, so an item's id is its tab index.
        for (int i = 0; i < TAB_COUNT; i++) {
            // Tabs beyond the end of the drawables list get null in place of an animation.
            bottomNavigation.addAnimatedItem(titles[i], normalIcons[i], activeIcons[i],
                    i < drawables.size() ? (LottieDrawable) drawables.get(i) : null);
        }
        bottomNavigation.setActivityCallback(new TabSelectedCallback(this));
        // bottomNavTop is read again on each layout of the bar. The translation used to hide the
        // bar does not trigger a layout, so the value does not move while the bar is hidden.
        bottomNavigation.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                bottomNavTop = location[1];
            }
        });
    }

    /**
     * Shows the start-page ad that the logo page handed over, if it has an image.
     */
    private void showStartPageAdv(Intent intent) {
        StartPageData data = null;
        try {
            // If the extra cannot be read or holds another type, the error is logged and data
            // stays null, which means no ad.
            data = (StartPageData) intent.getSerializableExtra("com.vivo.space.ikey.LOGO_ADV_DATA");
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "read start page data error", e);
        }
        if (data == null || TextUtils.isEmpty(data.getImgUrl())) {
            return;
        }
        View advRoot = findViewById(R.id.start_page_adv_layout);
        startPageAdv = new StartPageAdv(this, advRoot, data, this);
        startPageAdv.show(new StartPageAdv.ShowCallback() {
            @Override
            public void onReady() {
                LogUtils.debug(TAG, "start page adv ready");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the screen.
        setIntent(intent);
        handleIntent(intent, true);
    }

    /**
     * Picks the tab from a main page link (space://.../main?id=N), the push fragment id or the
     * tabIndex extra; without any of them the current tab stays (the recommend tab at first).
     */
    private void handleIntent(Intent intent, boolean applyEnterAnim) {
        if (intent == null) {
            selectTab(currentIndex < 0 ? TAB_RECOMMEND : currentIndex);
            return;
        }
        // Each source overrides the ones before it: link id, then push id, then the tabIndex
        // extra, then the one-shot forum flag. For example, a link with id=2 plus a tabIndex extra
        // of "4" opens the manage tab (4).
        int index = currentIndex < 0 ? TAB_RECOMMEND : currentIndex;
        Uri uri = intent.getData();
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
            index = parseIndex(uri.getQueryParameter("id"), index);
        }
        if (intent.hasExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID")) {
            index = intent.getIntExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", index);
        }
        String tabIndex = intent.getStringExtra("tabIndex");
        if (!TextUtils.isEmpty(tabIndex)) {
            index = parseIndex(tabIndex, index);
        }
        // The preference is a one-shot request: it is reset to 0 first, so the forum tab is forced
        // only once.
        if (SettingPreferences.getInstance().getInt("com.vivo.space.spkey.JUMP_TO_FORUM", 0) == 1) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.JUMP_TO_FORUM", 0);
            index = TAB_FORUM;
        }
        backToRecommend = intent.getBooleanExtra("com.vivo.space.ikey.BACK_TO_RECOMMEND", false);
        if (applyEnterAnim && intent.getBooleanExtra("com.vivo.space.ikey.BACK_ANIM", false)) {
            ForumUiUtils.openBackAnimation(this);
        }
        Bundle extras = intent.getExtras();
        // Range checking is left to changeFragmentTab2, so a push id of 9 ends on the recommend
        // tab.
        changeFragmentTab2(index, currentIndex, extras, false);
    }

    /**
     * A value that is not a number, such as "abc", keeps the fallback, which is the index chosen
     * so far.
     */
    private static int parseIndex(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtils.error(TAG, "parse tab index error " + value);
            return fallback;
        }
    }

    /**
     * Item ids equal tab indexes, so the id picks the page directly. The bar already shows the
     * tapped item, and backTabIndex is left as it was.
     */
    public static void handleTabSelected(VivoSpaceTabActivity activity, MenuItem menuItem) {
        activity.showFragment(menuItem.getItemId(), null);
    }

    public static void onTokenVerify(VivoSpaceTabActivity activity, boolean succ) {
        LogUtils.debug(TAG, "onTokenVerify succ = " + succ);
        // A changed login state shows on the member page, which is reloaded if it exists.
        Fragment member = activity.fragments[TAB_MEMBER];
        // The page is reloaded only when it exists and is attached; a page not yet created is
        // skipped.
        if (member instanceof MemberFragment && member.isAdded()) {
            MemberFragment.refreshMemberPage((MemberFragment) member);
        }
    }

    public final int getBottomNavigationSelectedIndex() {
        return currentIndex;
    }

    /**
     * This is not a web jump, so any remembered back tab is cleared.
     */
    public final void changeFragmentTabByIndex(int index) {
        changeFragmentTab2(index, currentIndex, null, false);
    }

    /**
     * Opens tab index with data as its page arguments. A jump from a web page remembers the tab it
     * came from, so back returns there.
     */
    public final void changeFragmentTab2(int index, int fromIndex, Bundle data, boolean fromWeb) {
        // Out-of-range values, such as -1 or 5, become TAB_RECOMMEND (0).
        if (index < 0 || index >= TAB_COUNT) {
            index = TAB_RECOMMEND;
        }
        // For example, a web jump from tab 0 to the forum (2) stores 0 here; any later change that
        // is not from the web resets it to -1.
        backTabIndex = fromWeb ? fromIndex : -1;
        showFragment(index, data);
        bottomNavigation.selectItem(index);
    }

    public final void jumpToTab(int index, int fromIndex, boolean fromWeb, Bundle data) {
        changeFragmentTab2(index, fromIndex, data, fromWeb);
    }

    public final void selectTab(int index) {
        changeFragmentTab2(index, currentIndex, null, false);
    }

    /**
     * Callers only pass 0 to 4; any other index gets the recommend page.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_SHOP:
                return new ClassifyFragment();
            case TAB_FORUM:
                return new ForumFragment();
            case TAB_MEMBER:
                return new MemberFragment();
            case TAB_MANAGE:
                return new ServiceFragment();
            default:
                return new RecommendFragment();
        }
    }

    private void showFragment(int index, Bundle data) {
        // Nothing is committed while the activity is closing, or for an index out of range.
        if (index < 0 || index >= TAB_COUNT || isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragments[index];
        if (target == null) {
            target = createFragment(index);
            if (data != null) {
                // The arguments are a copy, so later changes to the caller's bundle do not reach
                // the page.
                target.setArguments(new Bundle(data));
            }
            fragments[index] = target;
            transaction.add(R.id.main_container, target, FRAGMENT_TAG + index);
            if (index == TAB_MEMBER) {
                // A member page created here was opened directly, so it does not count as
                // preloaded.
                memberPreloaded = false;
            }
        } else if (data != null && !target.isStateSaved()) {
            Bundle args = target.getArguments();
            if (args == null) {
                target.setArguments(new Bundle(data));
            } else {
                args.putAll(data);
            }
        }
        // All other visible pages are hidden in the same transaction as the show, so only the
        // target page stays visible.
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null && fragment != target && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target);
        // commitAllowingStateLoss lets a switch that arrives after onSaveInstanceState go through
        // without throwing; the cost is that such a switch may be lost when the screen is
        // restored.
        transaction.commitAllowingStateLoss();
        // currentIndex is updated at once, even though the transaction runs later on the main
        // thread.
        currentIndex = index;
        FloatingWindowManager.Companion.getInstance().setIndex(index);
        // Floating windows belong to the recommend tab only.
        FloatingWindowManager.Companion.getInstance().setAlpha(index == TAB_RECOMMEND ? 1f : 0f);
    }

    /**
     * Creates the member page hidden, so it is ready when the user opens it.
     */
    private void preloadMemberPage() {
        // Once the slot is filled here, a later showFragment(TAB_MEMBER) only shows the page, and
        // memberPreloaded stays true.
        if (!memberPreloadEnabled || fragments[TAB_MEMBER] != null || isFinishing()) {
            return;
        }
        MemberFragment member = new MemberFragment();
        fragments[TAB_MEMBER] = member;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, member, FRAGMENT_TAG + TAB_MEMBER)
                .hide(member)
                .commitAllowingStateLoss();
        memberPreloaded = true;
    }

    /**
     * The home list went back to its top: the bar shows again and the recommend item gets its
     * normal title and icon back.
     */
    public final void resetTabState() {
        showBottomNavigation();
        // The recommend item gets back the title, the icons and, when there is one, the first
        // animation that initBottomNavigation added.
        bottomNavigation.updateItem(TAB_RECOMMEND, tabTitles[TAB_RECOMMEND], R.drawable.space_tab_rec_unselected,
                R.drawable.space_tab_rec_selected,
                tabDrawables.isEmpty() ? null : (LottieDrawable) tabDrawables.get(TAB_RECOMMEND));
    }

    public final void showBottomNavigation() {
        // Cancelling first stops a running hide from finishing after this show.
        bottomNavigation.animate().cancel();
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.animate().translationY(0f).setDuration(250L).start();
    }

    public final void hideBottomNavigation() {
        bottomNavigation.animate().cancel();
        // The bar stays visible and slides down by its own height, for example 168 px for a bar
        // 168 px tall; showBottomNavigation moves it back to 0.
        bottomNavigation.animate().translationY(bottomNavigation.getHeight()).setDuration(250L).start();
    }

    /**
     * Asked by the recommend page once its tabs are there: the floating windows are requested,
     * after the start-page ad if one is showing.
     */
    public final void initPopContainer2() {
        // The request is remembered even while the ad shows, so popupViewGone2 can act on it
        // later.
        popContainerRequested = true;
        if (startPageAdv != null && startPageAdv.isShowing2()) {
            return;
        }
        requestFloatingWindows();
    }

    /**
     * The start-page ad has gone; showPops is false when it left for another page.
     */
    public final void popupViewGone2(boolean showPops) {
        LogUtils.debug(TAG, "popupViewGone2 showPops = " + showPops);
        // The floating windows wait for both events: the ad leaving to show pops, and the
        // recommend page having called initPopContainer2.
        if (showPops && popContainerRequested) {
            requestFloatingWindows();
        }
        // This runs each time the ad goes, whether or not pops are shown; preloadMemberPage skips
        // a page that already exists.
        preloadMemberPage();
    }

    private void requestFloatingWindows() {
        // Later calls, for example after the ad goes or after a popup closes, do nothing once the
        // flag is set.
        if (floatingRequested || isFinishing()) {
            return;
        }
        floatingRequested = true;
        // The activity is passed twice. As a FloatingCallback, it is the object whose methods
        // below show and remove the pop page.
        FloatingWindowManager.Companion.getInstance().requestData(this, new RecommendFloatingWindowDealer(), this);
    }

    @Override
    public final void onNewProductPopupClosed(boolean isCheckTab) {
        LogUtils.debug(TAG, "onNewProductPopupClosed isCheckTab = " + isCheckTab);
        showBottomNavigation();
        // Floating windows are requested here only when the closed popup asks for a tab check, the
        // recommend tab is showing and the recommend page has called initPopContainer2; because of
        // floatingRequested, this only has an effect if no request has been made yet.
        if (isCheckTab && currentIndex == TAB_RECOMMEND && popContainerRequested) {
            requestFloatingWindows();
        }
    }

    @Override
    public final void showActivityPopView(ActivityBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getPopUrl()) || isFinishing()) {
            return;
        }
        LogUtils.debug(TAG, "showActivityPopView " + bean.getPopUrl());
        // Any earlier pop page is removed and destroyed first, so the container holds at most one
        // WebView.
        hideFloatWindowWebFromBack();
        popWebView = new WebView(this);
        popWebView.setBackgroundColor(Color.TRANSPARENT);
        popWebView.getSettings().setJavaScriptEnabled(true);
        popContainer.addView(popWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        popContainer.setVisibility(View.VISIBLE);
        popWebView.loadUrl(bean.getPopUrl());
        // The bean is marked as loading only after the page load has started.
        bean.setPopLoading(true);
    }

    @Override
    public final void hideFloatWindowWebFromBack() {
        // Returns at once when there is no pop page, so onDestroy and showActivityPopView call
        // this without checking first.
        if (popWebView == null) {
            return;
        }
        popContainer.removeView(popWebView);
        // The WebView is taken out of the view tree before destroy, as WebView.destroy expects,
        // and the field is cleared so that back and this method do not act on it again.
        popWebView.destroy();
        popWebView = null;
        popContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Each step that handles back returns, so one press does at most one thing.
        if (BannerPlayerManager.getInstance().onBackPressed(this)) {
            return;
        }
        if (popWebView != null) {
            hideFloatWindowWebFromBack();
            return;
        }
        // Continuing the web jump example: the current tab is 2 and the remembered tab is 0, so
        // back opens tab 0, the stored value is cleared, and the next back goes on to the later
        // checks.
        if (backTabIndex >= 0 && backTabIndex != currentIndex) {
            int back = backTabIndex;
            backTabIndex = -1;
            changeFragmentTabByIndex(back);
            return;
        }
        // This flag is cleared before the switch, so it sends back to the recommend tab only once.
        if (backToRecommend && currentIndex != TAB_RECOMMEND) {
            backToRecommend = false;
            changeFragmentTabByIndex(TAB_RECOMMEND);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both the banner player and the floating windows lay themselves out again for the new
        // configuration.
        BannerPlayerManager.getInstance().onConfigurationChanged(newConfig, this);
        FloatingWindowManager.Companion.getInstance().refreshLayout(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating window timer stops whenever the screen pauses.
        FloatingWindowManager.Companion.getInstance().stopTimer(false);
    }

    @Override
    protected void onDestroy() {
        // What onCreate registered and onDestroy cleans up: the timer, the login listener, the pop
        // WebView and the floating windows; all are released here before super.onDestroy.
        TimerManager.getInstance().unregister(this);
        if (tokenListener != null) {
            LoginHelper.getInstance().unregister(tokenListener);
            tokenListener = null;
        }
        hideFloatWindowWebFromBack();
        FloatingWindowManager.Companion.getInstance().destroyFloatingWindow();
        super.onDestroy();
    }
}
