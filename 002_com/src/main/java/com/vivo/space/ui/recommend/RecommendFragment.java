/*
 * Hosts the recommend screen: a search header over a blurred header strip, a tab strip, and a
 * ViewPager2 of child pages, wrapped by a pull-down layout and a load view. VTabPresenter loads
 * the tab list and calls back into handleTabListResponse, which builds or updates the tab adapter
 * and, through attachFragmentList, the pager adapter; handleTabStateChange can then jump to a
 * restored sub-tab. Fields such as lastDistanceY, tabSelected and needRefreshTab, together with
 * the shared RecommendFloorInfoUtils singleton, link the EventBus handlers for colour and scroll
 * events to the methods that restyle the header, the tab items and the status bar text. The view
 * fields are set in onCreateView, so most methods expect it to have run.
 */
package com.vivo.space.ui.recommend;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.evmerel.account.base.passport.R;
import com.torviria.core.utils.VBlurUtils;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.arouter.PushRouterService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.topactivity.PullLayout;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.floatingwindow.RecommendLoginWindowManager;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;
import com.vivo.space.ui.recommend.tab.RecommendH5Fragment;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment;
import com.vivo.space.ui.recommend.tab.homepage.HomePageMarker2;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

import shop.activation.ShopActivationHelper;
import app.ui.listeners.AdvStateHolder;
import blur.navigation.BlurEffectUtil;
import app.display.FontSizeUtil;
import shop.model.RecommendLoadEvent;
import shop.model.ShopListParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.bravidex.VBraviDexAdapter;
import messagecenter.UnreadMsgNumManager;
import app.componentutil.BaseNotificationHelper;
import permission3.PermissionManager;
import permission3.PermissionRequester;
import app.push.AdvEventStatus;
import app.push.PushRecallDialogUtils;
import app.push.StatusInfo;
import app.push.TextHolder;
import model.PrePhaseResetEvent;
import app.report4.AppReporter;
import route.RouterHelper;
import app.startsource.PushReport;
import app.stats.DefaultReportBase;
import app.stats.ReportBase;
import app.device.StatusBarUtils;
import app.tab.VBraviDexWrapper;
import app.recommend.TopActivityUiBean;
import app.anim.TorviRiaUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment implements HomePageMarker2,
		ShopActivationHelper.OnActivationListener, PermissionRequester, PermissionManager.PermissionResultListener {

	public static final String TAG = "RecommendFragment";
	/**
	 * Bundle key read in onRestoreState; a stored value above zero becomes selectedSubTab.
	 */
	private static final String P_TAB_SELECTED = "subTabId";
	public RecommendSearchHeaderView searchHeader;
	public VBraviDexLayout tabLayout;
	/**
	 * Read once in onCreateView and passed to setOffscreenPageLimit, so up to four pages on each
	 * side of the current one stay created; this class does not reapply later changes.
	 */
	public int offscreenLimit = 4;
	/**
	 * Built once by attachFragmentList; later tab lists go to pagerAdapter.handleData instead of
	 * rebuilding this list.
	 */
	private ArrayList<RecommendTabInfo> fragmentList;
	private VTabPresenter presenter;
	private RecommendAdapter pagerAdapter;
	/**
	 * Null until the first multi-tab response, and set back to null in single-tab mode, so code
	 * that reads it must check for null.
	 */
	private VBraviDexAdapter braviDexAdapter;
	/**
	 * Set only by markLoaded and never cleared in this class; read by checkLoaded and isLoaded.
	 */
	private boolean loaded;
	private SpaceVBlurLinearLayout blurLayout;
	/**
	 * Last alpha accepted by setHeaderViewBgAlpha, exposed through getHeaderAlpha.
	 */
	private float headerAlpha;
	private FragmentActivity activity;
	private ViewPager2 viewPager;
	/**
	 * Set when a colour event redraws the tabs; handleTabListResponse consumes it by posting
	 * PrePhaseResetEvent, and a RecommendLoadEvent clears it before requerying.
	 */
	private boolean needRefreshTab = false;
	/**
	 * True only after onTitleChanged receives the id "0", and cleared by any other id; it drives
	 * the status bar choice and the exposure report in onResume.
	 */
	private boolean tabSelected = false;
	/**
	 * Time of the last forwarded RecommendH5Fragment creation, compared against a 2000 ms window
	 * in onFragmentCreated.
	 */
	private long lastSwitchTime;
	private ViewGroup container;
	private PullLayout pullLayout;
	/**
	 * Sub-tab restored from saved state; 1 and 2 map to fixed tab names in handleTabStateChange,
	 * and -1 means none.
	 */
	private int selectedSubTab = -1;
	/**
	 * Last position picked by handleTabStateChange, so repeated responses do not reselect the same
	 * tab.
	 */
	private int lastTargetPos = -1;
	private SmartLoadView loadView;
	/**
	 * Last distance passed to applyDarkModeUnderTopNewProduct; zero means the header is at rest,
	 * which the ShopListParams handler checks before recolouring.
	 */
	private int lastDistanceY = 0;
	private PermissionManager permissionHelper;

	/**
	 * Package-level static accessors like this one let helper classes holding only a fragment
	 * reference read its private state.
	 */
	static PullLayout getPullLayout(RecommendFragment fragment) {
		return fragment.pullLayout;
	}

	static FragmentActivity getHostActivity(RecommendFragment fragment) {
		return fragment.activity;
	}

	static ViewPager2 getViewPager(RecommendFragment fragment) {
		return fragment.viewPager;
	}

	static boolean isLoaded(RecommendFragment fragment) {
		return fragment.loaded;
	}

	static float getHeaderAlpha(RecommendFragment fragment) {
		return fragment.headerAlpha;
	}

	/**
	 * Lets helpers rerun the private status-bar logic after they change tab or scroll state.
	 */
	static void refreshStatusBarStyle(RecommendFragment fragment) {
		fragment.updateStatusBarTextStyle();
	}

	static int getLastDistanceY(RecommendFragment fragment) {
		return fragment.lastDistanceY;
	}

	static VTabPresenter getPresenter(RecommendFragment fragment) {
		return fragment.presenter;
	}

	static SmartLoadView getLoadView(RecommendFragment fragment) {
		return fragment.loadView;
	}

	/**
	 * Yields the first child fragment as the home page, or null under the same rules as
	 * findHomePageFragment.
	 */
	static HomePageFragment getHomeFragment(RecommendFragment fragment) {
		return fragment.findHomePageFragment();
	}

	static VBraviDexAdapter getBraviDexAdapter(RecommendFragment fragment) {
		return fragment.braviDexAdapter;
	}

	static boolean isTabSelected(RecommendFragment fragment) {
		return fragment.tabSelected;
	}

	/**
	 * Null-safe because it can be called before onCreateView; onCreateView starts the pager with
	 * swiping off.
	 */
	public final void setPagerScrollEnabled(boolean enabled) {
		if (viewPager != null) {
			viewPager.setUserInputEnabled(enabled);
		}
	}

	/**
	 * With a positive floor offset the top-new-product layout takes over and the atmosphere title
	 * is not applied; otherwise the floor's title, subtitle and url are shown, the search bar
	 * style is refreshed and the status bar style gets true.
	 */
	public final void refreshAtmosSearchTitle() {
		LogUtils.debug(TAG, "updateAtmosSearchTitle");
		if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
			LogUtils.debug(TAG, "updateAtmosSearchTitle and updateSearchLayoutUnderTopNewProduct");
			applyTopNewProductSearchLayout(false);
		} else {
			LogUtils.debug(TAG, "updateAtmosSearchTitle and updateSearchLayout");
			String title = RecommendFloorInfoUtils.getInstance().getRecFloorName();
			String description = RecommendFloorInfoUtils.getInstance().getRecFloorSubtitle();
			String url = RecommendFloorInfoUtils.getInstance().getRecFloorUrl();
			searchHeader.setResourceAtmos(title, description, url);
			searchHeader.refreshSearchBarStyle();
			StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
		}
	}

	/**
	 * With a positive floor offset this reapplies the floor layout with forceLightMode true, which
	 * keeps the header out of dark mode; otherwise the header falls back to its gray resource.
	 */
	public final void restoreDefaultSearchTitle() {
		if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
			LogUtils.debug(TAG, "updateDefaultSearchTitle and updateSearchLayoutUnderTopNewProduct" +
					" and materialType = " + RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex());
			applyTopNewProductSearchLayout(true);
		} else {
			searchHeader.setResourceGray();
		}
	}

	/**
	 * Floor tab index 1 turns on the dark header and the search bar unless forceLightMode is set.
	 * Status bar: index 1 and not blocked passes false, index 1 and blocked passes forceLightMode,
	 * and any other index passes true. Example: forceLightMode false, index 1, not blocked gives a
	 * dark header, an enabled search bar and false.
	 */
	public final void applyTopNewProductSearchLayout(final boolean forceLightMode) {
		String title = RecommendFloorInfoUtils.getInstance().getRecFloorName();
		String description = RecommendFloorInfoUtils.getInstance().getRecFloorSubtitle();
		String url = RecommendFloorInfoUtils.getInstance().getRecFloorUrl();
		boolean isDarkMode = !forceLightMode
				&& RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 1;
		searchHeader.setResourceWithDarkMode(title, description, url, isDarkMode);
		searchHeader.setSearchBarEnabled(isDarkMode);
		boolean darkText = forceLightMode
				|| RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 0;
		LogUtils.debug(TAG, "updateSearchLayoutUnderTopNewProduct and darkText = " + darkText);
		LogUtils.debug(TAG, "updateSearchLayoutUnderTopNewProduct and forceLightMode = " + forceLightMode +
				" and materialType = " + RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() +
				" and !isShowBlackTabLayout = " + !RecommendFloorInfoUtils.getInstance().isRecFloorBlocked());
		if (RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 1) {
			if (!RecommendFloorInfoUtils.getInstance().isRecFloorBlocked()) {
				StatusBarUtils.setStatusBarTextStyle(getActivity(), false);
			} else {
				StatusBarUtils.setStatusBarTextStyle(getActivity(), forceLightMode);
			}
		} else {
			StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
		}
	}

	@Override
	public final void onRequestHandled(int unused) {
	}

	/**
	 * Does nothing before onCreateView or when the layout has no PullLayout; with autoTrigger the
	 * layout also plays its shake.
	 */
	public final void setPullRefreshView(TopActivityUiBean uiBean, boolean autoTrigger) {
		if (pullLayout == null) {
			return;
		}
		pullLayout.bindData3(uiBean);
		if (autoTrigger) {
			pullLayout.autoShake();
		}
	}

	/**
	 * Recolours each tab item and the search header for night mode when a top floor is present.
	 * distanceY is stored first, even when the method returns early, so the ShopListParams handler
	 * can tell whether the page is at rest. reset clears titles and descriptions; tab index 1 or
	 * distanceY above 0 gives white titles with dark pictures; otherwise black titles with light
	 * pictures. Example: distanceY 0, index 0, reset false gives "#000000" titles.
	 */
	public final void applyDarkModeUnderTopNewProduct(int distanceY, boolean reset) {
		try {
			lastDistanceY = distanceY;
			float alpha = distanceY > 0 ? 1.0f : 0.0f;
			LogUtils.debug(TAG, "dealDarkModeUnderTopNewProduct and distanceY = " + distanceY + " reset = " + reset);
			if (!LibExtendHelper.isContextNightMode(activity)) {
				return;
			}
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() <= 0) {
				return;
			}
			LogUtils.debug(TAG, "dealDarkModeUnderTopNewProduct start");
			for (int i = 0; i < braviDexAdapter.getItems().size(); i++) {
				VBraviDexItem tabItem = (VBraviDexItem) braviDexAdapter.getItems().get(i);
				if (tabItem != null) {
					LogUtils.debug(TAG, "dealDarkModeUnderTopNewProduct and getTopNewProductMaterialType = " +
							RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex());
					if (reset) {
						tabItem.setTabDescription(null);
						tabItem.setTabTitle(null);
					} else if (RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 1) {
						tabItem.setTabTitle("#ffffff");
						if (!TextUtils.isEmpty(tabItem.getDarkPicLinkPre())) {
							tabItem.setTabDescription(tabItem.getDarkPicLinkPre());
						}
					} else {
						if (alpha == 0.0f) {
							tabItem.setTabTitle("#000000");
							if (!TextUtils.isEmpty(tabItem.getPicLinkPre())) {
								tabItem.setTabDescription(tabItem.getPicLinkPre());
							}
						} else {
							tabItem.setTabTitle("#ffffff");
							if (!TextUtils.isEmpty(tabItem.getDarkPicLinkPre())) {
								tabItem.setTabDescription(tabItem.getDarkPicLinkPre());
							}
						}
					}
				}
			}
			// Marking the floor blocked makes updateStatusBarTextStyle pass true and stops the
			// day-mode ShopListParams handler before its redraw.
			RecommendFloorInfoUtils.getInstance().setRecFloorBlocked(true);
			// Items were changed in place, so the adapter is told about the selected tab before
			// its views are rebuilt.
			braviDexAdapter.notifySelectedTab();
			braviDexAdapter.refreshViews();
			String title = RecommendFloorInfoUtils.getInstance().getRecFloorName();
			String description = RecommendFloorInfoUtils.getInstance().getRecFloorSubtitle();
			String url = RecommendFloorInfoUtils.getInstance().getRecFloorUrl();
			// Only the at-rest, non-reset case with a tab index other than 1 turns the dark header
			// off; every other combination turns it on.
			if (alpha == 0.0f) {
				if (RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() != 1 && !reset) {
					searchHeader.setResourceWithDarkMode(title, description, url, false);
					searchHeader.setSearchBarEnabled(false);
				} else {
					searchHeader.setResourceWithDarkMode(title, description, url, true);
					searchHeader.setSearchBarEnabled(true);
				}
			} else {
				searchHeader.setResourceWithDarkMode(title, description, url, true);
				searchHeader.setSearchBarEnabled(true);
			}
			LogUtils.debug(TAG, "dealDarkModeUnderTopNewProduct reInflateData and MaterialType = " +
					RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex());
		} catch (Exception e) {
			LogUtils.errorWithThrowable(TAG, "dealDarkModeUnderTopNewProduct ex: ", e);
		}
	}

	/**
	 * Takes the child fragment at the pager's current index from the child FragmentManager list;
	 * an exception such as a bad index or a failed cast gives null.
	 */
	@Nullable
	public final BaseFragment getCurrentFragment() {
		try {
			if (viewPager != null && viewPager.getCurrentItem() >= 0 && pagerAdapter != null && getChildFragmentManager().getFragments().size() > 0) {
				return (BaseFragment) getChildFragmentManager().getFragments().get(viewPager.getCurrentItem());
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	/**
	 * Shows the app's own recall dialog only when the helper allows a settings dialog and the
	 * cached allow flag, false by default, is true.
	 */
	@Override
	public final void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
		boolean isShow = permissionHelper.isSettingsDialogAllowed();
		boolean allowShow = CachePreferences.getInstance().
				getBoolean("com.vivo.space.spkey.space_notify_allow_time", false);
		LogUtils.error(TAG, "isShow=" + isShow + "   allow=" + allowShow);
		if (isShow && allowShow) {
			String name = BaseApplication.getInstance()
					.getBaseContext().getResources().getString(R.string.app_name);
			PushRecallDialogUtils.Companion.getInstance().showDialog(
					activity, name, "", "recommend", 0);
		}
	}

	/**
	 * Activation callback; it performs the same cached tab load and popup setup that onViewCreated
	 * does when activation is already set.
	 */
	@Override
	public final void onActivated() {
		LogUtils.debug(TAG, "onResult() btnType=" + 0);
		presenter.loadCacheTabList();
		if (getActivity() instanceof VivoSpaceTabActivity) {
			((VivoSpaceTabActivity) getActivity()).initPopContainer2();
		}
	}

	@Override
	public final void onAllPermissionsGranted(int unused) {
	}

	/**
	 * Request code 16 is the one checkNotificationPermission uses; on grant it posts a StatusInfo
	 * for the recommend page and reports the click.
	 */
	@Override
	public final void onPermissionGranted(int code) {
		if (code == 16) {
			StatusInfo statusInfo = new StatusInfo("RECOMMEND", false);
			EventBus.getDefault().post(statusInfo);
			PushReport.reportNotifyDialogClick("", "", "7", "1",
					"3", "2");
		}
	}

	public final ViewPager2 getPagerView() {
		return viewPager;
	}

	/**
	 * Refreshes and re-exposes the home page only when it exists; the login window exposure is
	 * reported only while that window shows.
	 */
	public final void refreshHomePage() {
		HomePageFragment homePageFragment = findHomePageFragment();
		if (homePageFragment != null) {
			homePageFragment.refreshPresenterData();
			homePageFragment.exposureData();
			if (RecommendLoginWindowManager.getInstance().isShowing()) {
				RecommendLoginWindowManager.getInstance().reportExposure();
			}
		}
	}

	/**
	 * Initialises push through the router service, sends a local new-message broadcast and
	 * refreshes the unread count; onResume calls it when welfare or system notifications are off.
	 */
	private void sendNewMessageBroadcast() {
		PushRouterService pushRouterService = (PushRouterService) RouterHelper.
				getService("/forum/push_router");
		pushRouterService.initPush();
		Intent intent = new Intent("com.vivo.space.action.RECEIVE_MESSAGE_INFO");
		intent.putExtra("com.vivo.space.action.RECEIVE_NEW_MESSAGE_FROM", 1);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		UnreadMsgNumManager.getInstance().refreshUnreadCount();
	}

	/**
	 * Always takes index 0, so the home page is taken to be the first child fragment; the guards
	 * match getCurrentFragment, and any exception yields null.
	 */
	private HomePageFragment findHomePageFragment() {
		try {
			if (viewPager != null && viewPager.getCurrentItem() >= 0 && pagerAdapter != null && getChildFragmentManager().getFragments().size() > 0) {
				return (HomePageFragment) getChildFragmentManager().getFragments().get(0);
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	/**
	 * Chooses blur or a plain colour for the header strip. Night mode picks black at alpha 0, blur
	 * otherwise, or white without blur support; with a top floor a second block then replaces that
	 * result, so alpha 0 gives a see-through blur or white with alpha 0. Day mode without
	 * isAllowBgDrawable is solid white. Example: day, no blur, drawables allowed, alpha 0.5 gives
	 * argb(127, 255, 255, 255).
	 */
	public final void updateHeaderViewBgAlpha(float alpha) {
		androidx.appcompat.app.d_2.d("initHeaderViewBgAlpha alpha = ", alpha, TAG);
		if (blurLayout == null) {
			return;
		}
		LogUtils.debug(TAG, "initHeaderViewBgAlpha mVBlurLinearLayout is not null");
		// Caps alpha at 1 so the 255 * alpha colour channel stays within one byte.
		alpha = Math.min(alpha, 1.0f);
		if (LibExtendHelper.isContextNightMode(activity)) {
			if (BlurEffectUtil.isBlurSupported(activity)) {
				if (0.0f == alpha) {
					blurLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));
				} else {
					blurLayout.enableBlur();
					blurLayout.setBlurAlpha(1.0f);
					VBlurUtils.setMaterialAlpha(blurLayout, alpha);
				}
			} else {
				blurLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
			}
			// With a top floor this block runs after the night-mode block above and overrides the
			// background it set.
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
				if (BlurEffectUtil.isBlurSupported(activity)) {
					blurLayout.enableBlur();
					if (0.0f == alpha) {
						blurLayout.setBlurAlpha(0.0f);
						VBlurUtils.setMaterialAlpha(blurLayout, 0.0f);
					} else {
						blurLayout.enableBlur();
						blurLayout.setBlurAlpha(1.0f);
						VBlurUtils.setMaterialAlpha(blurLayout, alpha);
					}
				} else {
					if (0.0f == alpha) {
						blurLayout.setBackgroundColor(Color.argb((int) (255.0f * alpha), 255, 255, 255));
					} else {
						blurLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
					}
				}
			}
		} else {
			if (BlurEffectUtil.isBlurSupported(activity)) {
				if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
					LogUtils.debug(TAG, "initHeaderViewBgAlpha1");
					blurLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
				} else {
					LogUtils.debug(TAG, "initHeaderViewBgAlpha2");
					blurLayout.enableBlur();
					if (0.0f == alpha) {
						blurLayout.setBlurAlpha(0.0f);
						VBlurUtils.setMaterialAlpha(blurLayout, 0.0f);
					} else {
						blurLayout.setBlurAlpha(1.0f);
						VBlurUtils.setMaterialAlpha(blurLayout, alpha);
					}
				}
			} else {
				if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
					androidx.appcompat.app.d_2.d("initHeaderViewBgAlpha not isAllowBgDrawable and alpha = ", alpha,
							TAG);
					blurLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
				} else {
					androidx.appcompat.app.d_2.d("initHeaderViewBgAlpha and alpha = ", alpha, TAG);
					blurLayout.setBackgroundColor(Color.argb((int) (255.0f * alpha), 255, 255, 255));
				}
			}
		}
	}

	/**
	 * Returns early without an activity, when updateNightMode reports true, or without a positive
	 * floor offset. It passes true when the floor is blocked, the floor tab index is 0 or the
	 * pager is off page 0; otherwise it passes false only while tabSelected is true. Exceptions
	 * are logged, not thrown.
	 */
	private void updateStatusBarTextStyle() {
		try {
			if (activity == null) {
				return;
			}
			if (LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())) {
				return;
			}
			LogUtils.debug(TAG, "setRecommendStatusBarTextStyle");
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
				if (RecommendFloorInfoUtils.getInstance().isRecFloorBlocked()
						|| RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 0
						|| (viewPager != null && viewPager.getCurrentItem() != 0)) {
					LogUtils.debug(TAG, "setRecommendStatusBarTextStyle darkText = true");
					StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
				} else {
					if (!tabSelected) {
						LogUtils.debug(TAG, "setRecommendStatusBarTextStyle darkText = true mIsCurrentTabSelected = false");
						StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
					} else {
						LogUtils.debug(TAG, "setRecommendStatusBarTextStyle mIsCurrentTabSelected = " + tabSelected);
						StatusBarUtils.setStatusBarTextStyle(getActivity(), false);
					}
				}
			}
		} catch (Exception ex) {
			LogUtils.errorWithThrowable(TAG, "setRecommendStatusBarTextStyle error", ex);
		}
	}

	public final boolean checkLoaded() {
		return loaded;
	}

	/**
	 * Decides whether to ask for notifications. The first call clears the first-show flag and
	 * stamps the reminder time, so the thirty-day gap counts from then; once more than
	 * 2,592,000,000 ms have passed, the stamp is renewed in the same call that may show a dialog.
	 */
	public final void checkNotificationPermission() {
		LogUtils.debug(TAG, "openSettingNotification ");
		NotificationManagerCompat nm = NotificationManagerCompat.from(BaseApplication.getInstance().getBaseContext());
		boolean isOpenNotification = nm.areNotificationsEnabled();
		if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.SHOW_NOTIFICATION_ACTIVITY", true)) {
			CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.SHOW_NOTIFICATION_ACTIVITY", false);
			CachePreferences.getInstance().putLong("com.vivo.space.spkey.SHOW_NOTIFICATION_LAST_TIMER", System.currentTimeMillis());
		}
		long lastTime = CachePreferences.getInstance().getLong("com.vivo.space.spkey.SHOW_NOTIFICATION_LAST_TIMER", 0);
		// Example: on the very first call the stamp was set to now just above, so this is false
		// and nothing is shown until thirty days later.
		boolean isThirtyDay = System.currentTimeMillis() > lastTime + 30L * 24L * 60L * 60L * 1000L;
		if (isThirtyDay) {
			CachePreferences.getInstance().putLong("com.vivo.space.spkey.SHOW_NOTIFICATION_LAST_TIMER", System.currentTimeMillis());
		}
		boolean showDialog = PushRecallDialogUtils.Companion.shouldShowDialog(false);
		LogUtils.debug(TAG, androidx.appcompat.widget.view.d_2.a(isOpenNotification,
				"openSettingNotification   notification = ", "  isThirtyDay = ", "  timeConfig = ", isThirtyDay)
				.append(showDialog).toString());
		// When the AppInfoUtils device check passes, plan "2", the default, shows the app dialog,
		// and any other plan requests POST_NOTIFICATIONS with code 16 if it is not yet granted.
		// Other devices get the out-push dialog without the shouldShowDialog check.
		if (AppInfoUtils.isVivoPhone()) {
			if (!isOpenNotification && showDialog && isThirtyDay) {
				if (TextUtils.equals(SettingPreferences.getInstance().getString(
						"com.vivo.space.spkey.PUSH_DIALOG_PLAN", "2"), "2")) {
					LogUtils.debug(TAG, "app dialog request");
					String name = BaseApplication.getInstance().getBaseContext().getResources().getString(R.string.app_name);
					PushRecallDialogUtils.Companion.getInstance().showDialog(activity, name, "", "recommend", 0);
				} else if (!ArouterLogger.isListEmpty(
						permissionHelper.getNotGrantedPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}))) {
					LogUtils.debug(TAG, "system dialog request");
					permissionHelper.requestSinglePermission("android.permission.POST_NOTIFICATIONS",
							16, new DefaultReportBase());
				}
			}
		} else {
			if (!isOpenNotification && isThirtyDay) {
				PushRecallDialogUtils.Companion.getInstance().showOutPushDialog(activity);
			}
		}
	}

	/**
	 * Makes headerView the pull layout's scroll target; ignored before the pull layout exists.
	 */
	public final void addPullHeaderView(View headerView) {
		if (pullLayout != null) {
			pullLayout.setScrollTarget(headerView);
		}
	}

	/**
	 * Moves the tab strip to the restored sub-tab. It returns early for a null wrapper, an empty
	 * list or isHaveUpdate true. selectedSubTab 1 or 2 picks a fixed name matched
	 * case-insensitively against item names; without a match targetPos stays 0.
	 */
	public final void handleTabStateChange(VBraviDexWrapper wrapper, boolean isHaveUpdate) {
		String tabSelect;
		if (wrapper == null || ArouterLogger.isListEmpty(
				wrapper.getTabItemList())) {
			return;
		}
		x_2.c("responseChangeState isHaveUpdate = ", TAG, isHaveUpdate);
		if (isHaveUpdate) {
			return;
		}
		List<VBraviDexItem> tabItems = wrapper.getTabItemList();
		if (selectedSubTab == 1) {
			tabSelect = "vivo";
		} else if (selectedSubTab == 2) {
			tabSelect = "iqoo";
		} else {
			tabSelect = "";
		}
		int targetPos = 0;
		LogUtils.debug(TAG, "responseTabList tabSelect = " + tabSelect);
		if (!TextUtils.isEmpty(tabSelect) && !ArouterLogger.isListEmpty(tabItems)) {
			for (int i = 0; i < tabItems.size(); i++) {
				VBraviDexItem tabItem = tabItems.get(i);
				LogUtils.debug(TAG, "responseTabList name:" + tabItem.getName() + ",select:" + tabSelect);
				if (!TextUtils.isEmpty(tabItem.getName()) && tabItem.getName().equalsIgnoreCase(tabSelect)) {
					targetPos = i;
					break;
				}
			}
		}
		androidx.constraintlayout.widget.b_2.b(targetPos, "responseChangeState targetPos = ", TAG);
		// Only positions above 0 are selected, so this path never picks the first tab, and
		// lastTargetPos blocks selecting the same tab twice in a row.
		if (targetPos > 0 && lastTargetPos != targetPos) {
			if (braviDexAdapter != null) {
				braviDexAdapter.selectTab(targetPos, true);
			}
			lastTargetPos = targetPos;
		}
	}

	/**
	 * Presenter callback with the tab list. A null wrapper sets the load view to FAILED.
	 * Single-tab mode builds the pages and hides the tab strip; otherwise the tab adapter is
	 * created on the first response and updated in place with setItems afterwards, then the pages
	 * are synced. Both success paths set SUCCESS.
	 */
	public final void handleTabListResponse(VBraviDexWrapper wrapper, boolean fromCache) {
		x_2.c("responseTabList isfromCache = ", TAG, fromCache);
		if (wrapper == null) {
			LogUtils.debug(TAG, "responseTabList tab null");
			loadView.setLoadState(LoadState.FAILED);
			return;
		}
		if (wrapper.isSingleTab()) {
			LogUtils.debug(TAG, "responseTabList isSingleTab");
			attachFragmentList(wrapper.getTabItemList());
			tabLayout.clearAdapter();
			// In single-tab mode the adapter is dropped, so later code must cope with
			// braviDexAdapter being null.
			braviDexAdapter = null;
			tabLayout.setVisibility(View.GONE);
			loadView.setLoadState(LoadState.SUCCESS);
		} else {
			List<VBraviDexItem> tabItems = wrapper.getTabItemList();
			boolean isSupportAtmosStyle = wrapper.isSupportAtmosStyle();
			if (braviDexAdapter == null) {
				braviDexAdapter = new VBraviDexAdapter(activity, tabItems);
				LogUtils.debug(TAG, "responseTabList mBraviDexAdapter = null and create hashcode = " + braviDexAdapter.hashCode());
				braviDexAdapter.setAtmosphereEnabled(isSupportAtmosStyle);
				tabLayout.setAdapter(braviDexAdapter);
			} else {
				LogUtils.debug(TAG, "responseTabList mBraviDexAdapter = " + braviDexAdapter.hashCode());
				braviDexAdapter.setAtmosphereEnabled(isSupportAtmosStyle);
				braviDexAdapter.setItems(tabItems);
			}
			attachFragmentList(wrapper.getTabItemList());
			tabLayout.setVisibility(View.VISIBLE);
			loadView.setLoadState(LoadState.SUCCESS);
			// A pending needRefreshTab from a colour event is consumed here, so one colour change
			// posts at most one PrePhaseResetEvent.
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
				if (needRefreshTab) {
					LogUtils.debug(TAG, "responseTabList and RefreshTabLayoutEvent");
					needRefreshTab = false;
					EventBus.getDefault().post(new PrePhaseResetEvent());
				}
			}
		}
	}

	/**
	 * Null-safe before onCreateView has bound the load view.
	 */
	public final void showLoading() {
		if (loadView != null) {
			loadView.setLoadState(LoadState.LOADING);
		}
	}

	/**
	 * The first call builds one RecommendTabInfo per tab, installs a new RecommendAdapter and
	 * shows page 0; later calls hand the new list to the existing adapter. In both paths the home
	 * page, if present, gets this fragment as its host.
	 */
	private void attachFragmentList(List<VBraviDexItem> tabList) {
		LogUtils.debug(TAG, "attachFragmentList");
		if (tabList == null) {
			LogUtils.debug(TAG, "attachFragmentList tabList null");
			return;
		}
		LogUtils.debug(TAG, "attachFragmentList mFragmentList = " + fragmentList);
		RecommendTabInfo homePageInfo;
		if (fragmentList == null) {
			fragmentList = new ArrayList<>();
			// An empty tab list still yields a single entry with an empty url and index 0, so the
			// first build always has one page.
			if (tabList.size() == 0) {
				homePageInfo = new RecommendTabInfo("", 0);
				fragmentList.add(homePageInfo);
			} else {
				for (VBraviDexItem tabItem : tabList) {
					homePageInfo = new RecommendTabInfo(tabItem.getLinkUrl(), tabItem.getIndex());
					fragmentList.add(homePageInfo);
				}
			}
			pagerAdapter = new RecommendAdapter(this, fragmentList, getActivity(), this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0);
			if (findHomePageFragment() != null) {
				findHomePageFragment().setRecommendFragment(this);
			}
		} else {
			if (findHomePageFragment() != null) {
				findHomePageFragment().setRecommendFragment(this);
			}
			pagerAdapter.handleData(tabList);
		}
	}

	@Override
	protected final boolean isFollowFragment() {
		return true;
	}

	/**
	 * After a configuration change the header returns to gray unless a top floor controls it, and
	 * the strip background is redrawn for alpha 0.
	 */
	@Override
	public final void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (searchHeader != null) {
			LogUtils.debug(TAG, "onConfigurationChanged and setResourceGray");
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() <= 0) {
				searchHeader.setResourceGray();
			}
		}
		updateHeaderViewBgAlpha(0f);
		RecommendLoginWindowManager.getInstance().updateIfVisible();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Matched by the EventBus.getDefault().unregister(this) call in onDestroy; keep the two paired.
		EventBus.getDefault().register(this);
	}

	/**
	 * Builds the views and their wiring. FontSizeUtil picks the large-font layout. The pager
	 * starts with swiping off. Pull, retry, tab select and page change listeners all get this
	 * fragment. The header registers a receiver that onDestroyView and onDestroy release, and the
	 * permission helper is created last, so permission code depends on this method having run.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int currentFontSizeLevel;
		currentFontSizeLevel = R.layout.space_recommend_fragment;
		activity = getActivity();
		if (FontSizeUtil.isLargeFontLevel(activity)) {
			currentFontSizeLevel = R.layout.space_recommend_fragment_font_max_13;
		}
		View rootView = inflater.inflate(currentFontSizeLevel, container, false);
		View pullChild = rootView.findViewById(R.id.pull_layout);
		if (pullChild instanceof PullLayout) {
			pullLayout = (PullLayout) pullChild;
			pullLayout.setListener(new RecommendTabAnimListener(this));
		}
		viewPager = rootView.findViewById(R.id.homepage_new_viewpager);
		viewPager.setOffscreenPageLimit(offscreenLimit);
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		viewPager.setUserInputEnabled(false);
		ForumExtend.setPagerTouchSlop(viewPager, 2);
		// The status bar starts with true until a floor, scroll or tab change picks another style.
		StatusBarUtils.setStatusBarTextStyle(activity, true);
		loadView = rootView.findViewById(R.id.smartloadview);
		loadView.setRetryListener(new RetryClickListener(this));
		tabLayout = rootView.findViewById(R.id.tablayout);
		this.container = rootView.findViewById(R.id.child_top_container);
		// The login window is skipped in browse style; the delayed task in onResume applies the
		// same check.
		if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
			RecommendLoginWindowManager.getInstance().initView(activity, this.container);
		}
		tabLayout.setTabSelectListener(new TabSelectListener(this));
		viewPager.registerOnPageChangeCallback(new RecommendPageChangeListener(this));
		//模糊处理
		VBlurUtils.setBlurEffect(blurLayout, 2, false, true, false, false, null);
		blurLayout = rootView.findViewById(R.id.recommend_home_page_header_layout);
		blurLayout.setShowDivider(true);
		blurLayout.setDividerAlpha(0);
		searchHeader = rootView.findViewById(R.id.recommend_home_page_header);
		searchHeader.setBackgroundResource(R.color.transparent);
		searchHeader.setVisibility(View.VISIBLE);
		searchHeader.setResourceGray();
		searchHeader.resetHeaderMode();
		if (SearchWordsManager.getInstance().getCurrentOrFirstWord() != null) {
			searchHeader.setSearchHintText(SearchWordsManager.getInstance().getCurrentOrFirstWord().getName(),
					SearchWordsManager.getInstance().getCurrentOrFirstWord().getLabelText());
		}
		if (searchHeader.getLayoutParams() != null) {
			// Forces the header to the toolbar height when it has layout params.
			int mDefaultSearcHeaderHeight = TorviRiaUtils.getToolbarHeight(activity);
			searchHeader.getLayoutParams().height = mDefaultSearcHeaderHeight;
		}
		SearchWordsManager.getInstance().addListener(new SearchHintCallbackAdapter(this));
		// The header's words (its hints and the search screen's discover words) load once, as the retry does.
		if (SearchWordsManager.getInstance().isFirstLoad()) {
			SearchWordsManager.getInstance().loadSearchWords();
		}
		// Draws the initial header background for alpha 0 now that blurLayout is bound.
		updateHeaderViewBgAlpha(0f);

		if (searchHeader != null) {
			searchHeader.registerNotifyReceiver();
		}
		permissionHelper = new PermissionManager(activity);
		permissionHelper.setRequester(this);
		permissionHelper.setListener(this);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (searchHeader != null) {
			searchHeader.unregisterNotifyReceiver();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (searchHeader != null) {
			searchHeader.unregisterNotifyReceiver();
		}
		if (presenter != null) {
			presenter.release();
		}
		// Cached recommend data is cleared with the fragment, so a new instance does not start
		// from it.
		RecommendCacheDataManager.Companion.getInstance().clearData();
		RecommendLoginWindowManager.getInstance().clearAnimations();
		RecommendLoginWindowManager.getInstance().resetState();
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().post(new TextHolder("onDestroy"));
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			LogUtils.debug(TAG, "onHiddenChanged: false -> true");
			updateStatusBarTextStyle();
		}
	}

	/**
	 * Drops any pending tab refresh and asks the presenter for a fresh tab list; ignored before
	 * onViewCreated creates the presenter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RecommendLoadEvent event) {
		if (presenter != null) {
			needRefreshTab = false;
			presenter.queryTabList();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
			, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 16 is forwarded, with the permissions still not granted passed as the
		// denied list.
		if (requestCode == 16) {
			ArrayList<String> deniedPermissions = permissionHelper.getNotGrantedPermissions(permissions);
			permissionHelper.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
		}
	}

	/**
	 * Reads the system notification switch; assumes enabled when it cannot be read.
	 */
	private boolean getSystemPushSwitch() {
		boolean enabled = true;
		try {
			enabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
			LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + enabled);
		} catch (Exception e) {
			LogUtils.errorWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
		}
		return enabled;
	}

	/**
	 * After 1000 ms the login window shows unless browse style is on, and in the PRIVACY state its
	 * view is built again first. Welfare messages are then broadcast once when either switch is
	 * off; with system notifications off the broadcast can run again and the channel switch is
	 * turned off. Exposure is reported only while tab 0 is selected.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		LogUtils.debug(TAG, "onResume()");
		updateStatusBarTextStyle();
		searchHeader.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
					LogUtils.debug(TAG, "resume login view show");
					if (TextUtils.equals(RecommendLoginWindowManager.getInstance().getLoginState(),
							"PRIVACY")) {
						if (container != null) {
							LogUtils.debug(TAG, "onResume isExtremeSimpleStyle && initView");
							RecommendLoginWindowManager.getInstance().initView(activity, container);
						}
					}
					RecommendLoginWindowManager.getInstance().show();
				}
			}
		}, 1000);

		boolean notifyAllow = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", false);
		if (!notifyAllow || !getSystemPushSwitch()) {
			// The cached flag stays true once set, so this broadcast runs at most once while that
			// flag persists.
			if (!CachePreferences.getInstance().getBoolean("only_clean_welfare_first", false)) {
				CachePreferences.getInstance().putBoolean("only_clean_welfare_first", true);
				sendNewMessageBroadcast();
			}
		}

		boolean sysNotifyAllow = getSystemPushSwitch();
		if (!sysNotifyAllow) {
			if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", false)) {
				sendNewMessageBroadcast();
			}
			BaseNotificationHelper.setChannelSwitch(false);
		}

		if (tabSelected) {
			AppReporter.getInstance().reportRecommendTopTabExposure();
		}
	}

	/**
	 * Creates the presenter, then loads cached tabs at once when activation is set, or shows the
	 * activation dialog whose onActivated callback does the load. The close-login-window observer
	 * follows the view lifecycle. The notification check runs 200 ms later only when
	 * AdvStateHolder.isShown is false.
	 */
	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.debug(TAG, "onViewCreated()");
		presenter = new VTabPresenter(this, activity);
		if (ShopActivationHelper.getInstance().getSettingValue()) {
			presenter.loadCacheTabList();
			if (getActivity() instanceof VivoSpaceTabActivity) {
				((VivoSpaceTabActivity) getActivity()).initPopContainer2();
			}
		} else {
			FloatingWindowManager.Companion.getInstance().setRequested(false);
			ShopActivationHelper.getInstance().showActivationDialog(getActivity(), this);
		}
		LiveDataBus.getInstance().with("close_login_window").observe(getViewLifecycleOwner(), new CloseLoginWindowObserver());
		if (!AdvStateHolder.getInstance().isShown()) {
			searchHeader.postDelayed(this::checkNotificationPermission, 200);
		}
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		// Only positive saved values replace selectedSubTab, so a stored -1 or 0 keeps the current
		// value.
		if (savedInstanceState != null) {
			int tabSelected = savedInstanceState.getInt(P_TAB_SELECTED, -1);
			if (tabSelected > 0) {
				selectedSubTab = tabSelected;
			}
		} else {
			LogUtils.error(TAG, "handleSubTabSelect bundle null");
		}
	}

	@Override
	protected final void onInitData() {
		LogUtils.debug(TAG, "onSysNavBarConfigChange");
		// Refreshes the login window only if it is visible.
		RecommendLoginWindowManager.getInstance().updateIfVisible();
	}

	@Override
	public final void onLazyLoad() {
		// Forwards lazy loading to the current child page, if there is one.
		if (getCurrentFragment() != null) {
			getCurrentFragment().onLazyLoad();
		}
	}

	/**
	 * A home page always lazy-loads. For an H5 page, a creation within 2000 ms of the last
	 * forwarded one switches the strip back to tab 0; otherwise the time is stamped and the call
	 * is forwarded. Example: stamped at 10,000 ms, created again at 11,500 ms: 10,000 + 2000 >
	 * 11,500, so tab 0 is selected.
	 */
	@Override
	public final void onFragmentCreated(Bundle savedInstanceState) {
		BaseFragment currFragment = getCurrentFragment();
		if (currFragment instanceof HomePageFragment) {
			((HomePageFragment) currFragment).onLazyLoad();
		}
		if (getCurrentFragment() instanceof RecommendH5Fragment) {
			if (lastSwitchTime + 2000 > System.currentTimeMillis()) {
				braviDexAdapter.selectTab(0, true);
				if (getCurrentFragment() instanceof HomePageFragment) {
					getCurrentFragment().onLazyLoad();
				}
			} else {
				lastSwitchTime = System.currentTimeMillis();
				currFragment.onFragmentCreated(savedInstanceState);
			}
		}
	}

	@Override
	public final boolean onKeyDownHandled(int keyCode, KeyEvent event) {
		// Back closes an open pull layout and consumes the key; otherwise the host handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& pullLayout != null && pullLayout.isOpening()) {
			pullLayout.closeAndReset();
			return true;
		}
		return false;
	}

	@Override
	public final void onTitleChanged(String topInfoId) {
		LogUtils.debug(TAG, "onFragmentTabChanged and currentTabId " + topInfoId);
		// Every tab change first passes true to the status bar and clears tabSelected; only the id
		// "0" then sets tabSelected, refreshes the search style, reports exposure and reruns the
		// status bar logic.
		StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
		if (getCurrentFragment() instanceof HomePageFragment) {
			getCurrentFragment().onTitleChanged(topInfoId);
		}

		tabSelected = false;
		if (String.valueOf(0).equals(topInfoId)) {
			if (SearchWordsManager.getInstance().getCurrentOrFirstWord() != null
					&& searchHeader != null) {
				searchHeader.setSearchStyle(SearchWordsManager.getInstance().getCurrentOrFirstWord().getName(),
						SearchWordsManager.getInstance().getCurrentOrFirstWord().getLabelText());
			}
			tabSelected = true;
			AppReporter.getInstance().reportRecommendTopTabExposure();
			updateStatusBarTextStyle();
		}
	}

	@Override
	public final View createCustomView() {
		// The search header serves as this fragment's custom view.
		return searchHeader;
	}

	/**
	 * Ignored unless background drawables are allowed and the strip exists; an accepted value is
	 * stored in headerAlpha before the redraw.
	 */
	public final void setHeaderViewBgAlpha(float alpha) {
		if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
			return;
		}
		if (blurLayout == null) {
			return;
		}
		androidx.appcompat.app.d_2.d("setHeaderViewBgAlpha and alpha = ", alpha, TAG);
		headerAlpha = alpha;
		updateHeaderViewBgAlpha(alpha);
	}

	public final void markLoaded() {
		loaded = true;
	}

	public final void setTabUnderlineShow(boolean isShow) {
		if (blurLayout == null) {
			return;
		}
		LogUtils.debug(TAG, "setTabUnderLineShow");
		blurLayout.setShowDivider(isShow);
	}

	/**
	 * The divider becomes fully visible once offset passes offsetTarget when background drawables
	 * are allowed, or once it passes 0 otherwise. Example: offset 40 and target 60 give 0 with
	 * drawables and 1 without.
	 */
	public final void updateBlurAlphaByScroll(float offset, int offsetTarget) {
		if (RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
			blurLayout.setDividerAlpha(offset > offsetTarget ? 1.0f : 0.0f);
		} else {
			blurLayout.setDividerAlpha(offset > 0 ? 1.0f : 0.0f);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReportBase reportBase) {
		// Only a DefaultReportBase reports the notify dialog exposure; other ReportBase types are
		// ignored.
		if (reportBase instanceof DefaultReportBase) {
			PushReport.reportNotifyDialogExposeWithType("", "", "7", "1", "2");
		}
	}

	/**
	 * Colour event for the top floor. In night mode it only reapplies the dark recolour when the
	 * page is at rest on page 0, then stops. Otherwise, with a floor and tab items present, each
	 * item gets the label as its indicator colour and white or black text and pictures for type 1
	 * or not.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ShopListParams listParams) {
		try {
			LogUtils.debug(TAG, "ChangeColorEvent");
			if (LibExtendHelper.isContextNightMode(activity)) {
				if (lastDistanceY == 0 && viewPager != null && viewPager.getCurrentItem() == 0) {
					applyDarkModeUnderTopNewProduct(0, false);
				}
				return;
			}
			if (listParams == null) {
				return;
			}
			if (braviDexAdapter == null) {
				return;
			}
			if (tabLayout == null) {
				return;
			}
			if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() <= 0) {
				LogUtils.debug(TAG, "ChangeColorEvent but getTopNewProductHeight = 0");
				return;
			}
			if (ArouterLogger.isListEmpty(braviDexAdapter.getItems())) {
				return;
			}
			for (int i = 0; i < braviDexAdapter.getItems().size(); i++) {
				VBraviDexItem tabItem = (VBraviDexItem) braviDexAdapter.getItems().get(i);
				if (tabItem != null) {
					if (!TextUtils.isEmpty(listParams.getLabel())) {
						LogUtils.debug(TAG, "ChangeColorEvent and setAtmosIndicatorIntColor = " + listParams.getLabel());
						tabItem.setAtmosIndicatorIntColor(SpaceCommonUtil.parseColorOrWhite(listParams.getLabel()));
					}
					if (listParams.getType() == 1) {
						tabItem.setAtmosFontColor("#ffffff");
						tabItem.setAtmosColor(SpaceCommonUtil.parseColorOrWhite("#ffffff"));
						LogUtils.debug(TAG, "ChangeColorEvent white color and atmosColor = "
								+ tabItem.getAtmosColor() + " and name = " + tabItem.getName());
						if (!TextUtils.isEmpty(tabItem.getDarkPicLinkPre())) {
							tabItem.setAtmosPicLink(tabItem.getDarkPicLinkPre());
						}
					} else {
						tabItem.setAtmosFontColor("#000000");
						tabItem.setAtmosColor(SpaceCommonUtil.parseColorOrWhite("#000000"));
						LogUtils.debug(TAG, "ChangeColorEvent dark color and atmosColor = "
								+ tabItem.getAtmosColor() + " and name = " + tabItem.getName());
						if (!TextUtils.isEmpty(tabItem.getPicLinkPre())) {
							tabItem.setAtmosPicLink(tabItem.getPicLinkPre());
						}
					}
				}
			}
			LogUtils.debug(TAG, "ChangeColorEvent and buttonColor = " + listParams.getLabel());
			// The type becomes the floor tab index, or -1 in desk mode, so later status bar and
			// header checks for index 0 or 1 fail there.
			RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(
					PcModeUtils.isDeskModeDisplay(getContext()) ? -1 : listParams.getType());
			// A blocked floor keeps the new colours on the items but skips the redraw.
			if (RecommendFloorInfoUtils.getInstance().isRecFloorBlocked()) {
				LogUtils.debug(TAG, "ChangeColorEvent but isShowBlackTabLayout = true");
				return;
			}
			// Only floor mark 0 redraws the tabs and header now and flags needRefreshTab for the
			// next tab list response; any other mark records the floor as cached instead.
			if (RecommendFloorInfoUtils.getInstance().getRecFloorMark() == 0) {
				LogUtils.debug(TAG, "ChangeColorEvent reInflateData and refreshTabColor");
				braviDexAdapter.notifySelectedTab();
				braviDexAdapter.refreshViews();
				LogUtils.debug(TAG, "ChangeColorEvent reInflateData and refreshSearchLayout");
				String title = RecommendFloorInfoUtils.getInstance().getRecFloorName();
				String description = RecommendFloorInfoUtils.getInstance().getRecFloorSubtitle();
				String url = RecommendFloorInfoUtils.getInstance().getRecFloorUrl();
				searchHeader.setResourceWithDarkMode(title, description, url, listParams.getType() == 1);
				searchHeader.setSearchBarEnabled(RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex() == 1);
				LogUtils.debug(TAG, "ChangeColorEvent reInflateData and MaterialType = "
						+ listParams.getType());
				StatusBarUtils.setStatusBarTextStyle(getActivity(), listParams.getType() != 1);
				needRefreshTab = true;
			} else {
				LogUtils.debug(TAG, "ChangeColorEvent but tabIndex != 0");
				RecommendFloorInfoUtils.getInstance().setRecFloorCached(true);
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable(TAG, "ChangeColorEvent error", e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AdvEventStatus event) {
		try {
			// Reacts only to the TOP_NEW_PRODUCT_ANIM_START status; after 200 ms the strip fades
			// from alpha 0 to 1 over 800 ms, skipped if the activity is finishing or destroyed.
			if (event == null || !TextUtils.equals(event.getStatus(), "TOP_NEW_PRODUCT_ANIM_START")) {
				return;
			}
			if (blurLayout != null) {
				blurLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!activity.isFinishing() && !activity.isDestroyed()) {
							LogUtils.debug(TAG, "start bottomView animation");
							ObjectAnimator oa = ObjectAnimator.ofFloat(blurLayout, "alpha", 0, 1);
							oa.setDuration(800);
							oa.setInterpolator(new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F));
							oa.start();
						}
					}
				}, 200);
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable(TAG, "AdvEvent ", e);
		}
	}
}
