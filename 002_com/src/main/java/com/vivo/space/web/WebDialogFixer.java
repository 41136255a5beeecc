/*
 * Keeps web content sized to the part of the window that is really visible. attach finds the
 * visible content child and registers a global layout listener. On each layout pass
 * adjustLayoutHeight measures the visible frame and corrects it for the status bar, navigation bar
 * and task bar. When the result changed, it shrinks the content, or gives the covered height to a
 * LayoutHeightAdjustable fragment, or restores full height. A full-screen custom view from the
 * chrome client is resized alongside, and detach removes the listener.
 */
package com.vivo.space.web;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.alsavex.FenlaLinWebFragment;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import org.greenrobot.eventbus.EventBus;
import fenlalin.FaultWebScrollEvent;
import app.util.AppUtils;
import app.calendar.CommonChromeClient;

public final class WebDialogFixer {
    /**
     * Host fragment: its context picks the height branch and its type picks how the height is
     * applied.
     */
    private WebFragment fragment;
    /**
     * Visible content child found by attach; its visible frame is measured and its layout is
     * requested.
     */
    private View anchorView;
    /**
     * The anchor's own LayoutParams object, changed in place; requestLayout on the anchor makes
     * the new height take effect.
     */
    private ViewGroup.LayoutParams contentLayoutParams;
    /**
     * Guards attach and detach so the listener is added at most once until it is removed.
     */
    private boolean listenerRegistered;
    /**
     * Last applied usable height, starting at 0, so the first pass with a non-zero height applies
     * it.
     */
    private int lastHeight;
    /**
     * Set apart from the host by setWebFragment and read only to find the chrome client's custom
     * view; while it is null no custom view is resized.
     */
    private WebFragment webFragment = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if (anchorView != null && contentLayoutParams != null) {
                        adjustLayoutHeight();
                    }
                }
            };

    public WebDialogFixer(WebFragment fragment) {
        this.fragment = fragment;
        LogUtils.debug("WebDialogFixer", String.valueOf(true));
    }

    private static View findVisibleContentChild(FragmentActivity activity) {
        // Returns the first visible ViewGroup child of the content frame; if none is visible it
        // falls back to the first child, which is null for an empty frame.
        if (activity == null) {
            return null;
        } else {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return null;
            } else {
                for (int i = 0; i < content.getChildCount(); i++) {
                    if (content.getChildAt(i) instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) content.getChildAt(i);
                        if (viewGroup.getVisibility() == View.VISIBLE) return viewGroup;
                    }
                }
                return content.getChildAt(0);
            }
        }
    }

    // Resizes the content when the visible window area shrinks, e.g. while the soft keyboard is open.
    private void adjustLayoutHeight() {
        // Starts from the visible frame height plus the status bar offset; only on Android 15 and
        // above is this changed, by task bar, gesture status, folding screen mode and host
        // activity.
        Rect r = new Rect();
        this.anchorView.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
        if (NavigationUtils.isAndroid15OrAbove()) {
            // With the task bar on and shown, in non-zero gesture status a non-tab activity adds
            // the offset twice plus the gesture bar height; in zero status it adds the offset once
            // plus that height. Folding full-screen mode and the tab activity keep the base value,
            // except that the tab activity above SDK 35 in zero status drops the offset.
            if (NavigationUtils.isGlobalTaskBarOn(fragment.getContext()) && NavigationUtils.isTaskBarShown(fragment.getContext())) {
                if (NavigationUtils.getNavigationBarGestureStatus(fragment.getContext()) != 0) {
                    if (SystemInfoUtils.isFoldableFullScreenMode(fragment.getContext())) {
                        usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                    } else {
                        if (!(fragment.getContext() instanceof VivoSpaceTabActivity)) {
                            usableHeight = r.bottom - r.top + this.getNavigationBarOffset() * 2
                                    + NavigationUtils.getNavigationBarGestureHeight(fragment.getContext());
                        } else {
                            usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                        }
                    }
                } else {
                    if (SystemInfoUtils.isFoldableFullScreenMode(fragment.getContext())) {
                        usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                    } else {
                        if (!(fragment.getContext() instanceof VivoSpaceTabActivity)) {
                            usableHeight = r.bottom - r.top + this.getNavigationBarOffset()
                                    + NavigationUtils.getNavigationBarGestureHeight(fragment.getContext());
                        } else {
                            if (Build.VERSION.SDK_INT <= 35) {
                                usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                            } else {
                                usableHeight = r.bottom - r.top;
                            }
                        }
                    }
                }
            } else {
                // Without a shown task bar, non-zero gesture status keeps the base value, and zero
                // status follows the same folding, non-tab and SDK 35 rules as above.
                if (NavigationUtils.getNavigationBarGestureStatus(fragment.getContext()) != 0) {
                    usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                } else {
                    if (SystemInfoUtils.isFoldableFullScreenMode(fragment.getContext())) {
                        usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                    } else {
                        if (!(fragment.getContext() instanceof VivoSpaceTabActivity)) {
                            usableHeight = r.bottom - r.top + this.getNavigationBarOffset()
                                    + NavigationUtils.getNavigationBarGestureHeight(fragment.getContext());
                        } else {
                            if (Build.VERSION.SDK_INT <= 35) {
                                usableHeight = r.bottom - r.top + this.getNavigationBarOffset();
                            } else {
                                usableHeight = r.bottom - r.top;
                            }
                        }
                    }
                }
            }
        }
        LogUtils.debug("WebDialogFixer", usableHeight + "|" + lastHeight);
        // Skipping an unchanged height stops the requestLayout below from starting a new pass for
        // the same size.
        if (usableHeight != lastHeight) {
            View rootView = this.anchorView.getRootView();
            // Example: a root of 2400 px and a usable height of 1400 px give a difference of 1000,
            // above 2400 / 4 = 600, so the covered branch runs; a usable height of 2000 gives 400
            // and the restore branch runs.
            int heightDiff = rootView.getHeight() - usableHeight;

            // More than a quarter of the root view is covered
            if (heightDiff > rootView.getHeight() / 4) {
                // A LayoutHeightAdjustable fragment gets the covered height and the content stays
                // MATCH_PARENT (-1); any other fragment has its content set straight to the usable
                // height.
                if (this.fragment instanceof LayoutHeightAdjustable) {
                    ((LayoutHeightAdjustable) (this.fragment)).setLayoutHeight(heightDiff);
                    this.contentLayoutParams.height = -1;
                } else {
                    this.contentLayoutParams.height = usableHeight;
                }
                View customView = null;
                if (webFragment != null && webFragment.webView != null) {
                    CommonChromeClient chromeClient = (CommonChromeClient) webFragment.webView.getWebChromeClient();
                    if (chromeClient != null) {
                        customView = chromeClient.currentCustomView();
                    }
                }
                // A full-screen custom view from the chrome client is given the same usable height
                // as the content.
                if (customView != null) {
                    ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = usableHeight;
                        customView.requestLayout();
                    }
                }
                // Only in the covered case, a FenlaLinWebFragment host also causes a
                // FaultWebScrollEvent to be posted on the default EventBus.
                if (fragment instanceof FenlaLinWebFragment) {
                    LogUtils.debug("WebDialogFixer", "send event for fault web scroll to end");
                    EventBus.getDefault().post(new FaultWebScrollEvent());
                }
            } else {
                // Restoring: the adjustable fragment resets its height, and the content and any
                // custom view go back to MATCH_PARENT.
                if (this.fragment instanceof LayoutHeightAdjustable) {
                    ((LayoutHeightAdjustable) (this.fragment)).resetLayoutHeight();
                }
                this.contentLayoutParams.height = -1;
                View customView = null;
                if (webFragment != null && webFragment.webView != null) {
                    CommonChromeClient chromeClient = (CommonChromeClient) webFragment.webView.getWebChromeClient();
                    if (chromeClient != null) {
                        customView = chromeClient.currentCustomView();
                    }
                }
                if (customView != null) {
                    ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = -1;
                        customView.requestLayout();
                    }
                }
            }

            // lastHeight is stored after the layout request, so the next pass at the same height
            // does nothing.
            this.anchorView.requestLayout();
            lastHeight = usableHeight;
        }
    }


    /**
     * Returns the status bar height as the offset. On a folding device's main screen it is 0 while
     * a custom view shows, tablets always use it, and other devices use it only in portrait
     * (orientation 1) and get 0 otherwise.
     */
    private int getNavigationBarOffset() {
        int statusBarColor = AppInfoUtils.getStatusBarHeight(fragment.getContext());
        AppUtils.getInstance();
        Configuration config = BaseApplication.getApplication().getResources().getConfiguration();
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(BaseApplication.getApplication())) {
            View customView = null;
            if (webFragment != null && webFragment.webView != null) {
                CommonChromeClient chromeClient = (CommonChromeClient) webFragment.webView.getWebChromeClient();
                if (chromeClient != null) {
                    customView = chromeClient.currentCustomView();
                }
            }
            if (customView != null) {
                return 0;
            }
            return statusBarColor;
        } else if (SystemInfoUtils.isTabletDevice()) {
            return statusBarColor;
        } else {
            return config.orientation != 1 ? 0 : statusBarColor;
        }
    }

    /**
     * Registers the layout listener once; if no content child, LayoutParams or observer is found,
     * nothing is registered and a later call tries again.
     */
    public final void attach(FragmentActivity activity) {
        if (!this.listenerRegistered) {
            this.anchorView = findVisibleContentChild(activity);
            if (this.anchorView != null) {
                this.contentLayoutParams = this.anchorView.getLayoutParams();
                if (this.contentLayoutParams != null) {
                    ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
                    if (observer != null) {
                        observer.addOnGlobalLayoutListener(this.layoutListener);
                        this.listenerRegistered = true;
                    }
                }
            }
        }
    }

    /**
     * Supplies the fragment whose web view's chrome client is checked for a custom view.
     */
    public final void setWebFragment(WebFragment fragment) {
        webFragment = fragment;
    }

    /**
     * Looks the content child up again instead of using anchorView, and clears the flag only when
     * removal does not throw, so a failed removal can be retried.
     */
    public final void detach(FragmentActivity activity) {
        if (this.listenerRegistered) {
            View view = findVisibleContentChild(activity);
            if (view != null) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer != null) {
                    try {
                        observer.removeOnGlobalLayoutListener(this.layoutListener);
                        this.listenerRegistered = false;
                    } catch (Exception ex) {
                        LogUtils.debug("WebDialogFixer", "unRegisterListener e = " + ex);
                    }
                }
            }
        }
    }
}
