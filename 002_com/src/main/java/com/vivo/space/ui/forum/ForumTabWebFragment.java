/*
 * Shows a forum tab's web page inside WebFragment, set up from the fragment arguments.
 * onCreateView reads the URL, top padding, black loading background and bottom-padding flag, binds
 * the loading view and sends its retry clicks to refreshPage. The bottom navigation height is
 * computed again on creation, configuration change and onInitData, but only while the
 * bottom-padding flag is on. Calls from the JS bridge are run in the web view as function calls,
 * and a load failure found when a page finishes is passed on to the hosting activity if it listens
 * for load state.
 */
package com.vivo.space.ui.forum;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.b_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.branotro.activity.BranotroCallbackAdapter;
import com.vivo.space.forum.utils.JsBridgeCallback;
import com.vivo.space.forum.utils.LoadStateListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.web.LoadStateNotifier;
import com.vivo.space.web.WebFragment;

import blur.navigation.BottomNavigationManager;

@Route(path = "/app/forum_tab_web_fragment")
public class ForumTabWebFragment extends WebFragment implements JsBridgeCallback, LoadStateNotifier, LoadStateListener {
    /**
     * Set from the FORUM_BOTTOM_PADDING argument in onCreateView; stays false, so
     * adaptNavigationBar does nothing, until then or when the argument is absent.
     */
    private boolean bottomPaddingEnabled = false;

    /**
     * Guarded by the flag so tabs that did not ask for bottom padding never start the navigation
     * height computation; the adapter receives the result for this fragment.
     */
    private void adaptNavigationBar() {
        if (bottomPaddingEnabled) {
            BottomNavigationManager.getInstance().computeBottomNavHeight(getActivity(), new BranotroCallbackAdapter(this));
        }
    }

    /**
     * Turns off the base class's own navigation bar handling; this fragment handles it through
     * adaptNavigationBar instead.
     */
    @Override
    protected final boolean shouldAdaptNavBar() {
        return false;
    }

    @Override
    public final void evaluateJs(String js, String jsCallBackData, ValueCallback<String> valueCallback) {
        // Builds a call expression: js "onShow" with data "{\"a\":1}" gives "onShow({\"a\":1})",
        // while null or empty data gives "onShow()".
        String script = !TextUtils.isEmpty(jsCallBackData) ? js + "(" + jsCallBackData + ")" : js.concat("()");
        this.webView.evaluateJavascript(script, valueCallback);
    }

    @Override
    public final void notifyParentLoadState(LoadState loadState) {
        // Forwards the state only when the hosting activity implements LoadStateListener; any
        // other activity gets nothing.
        if (this.getActivity() instanceof LoadStateListener) {
            ((LoadStateListener)this.getActivity()).onLoadStateChanged(loadState);
        }
    }

    @Override
    public final void onLoadStateChanged(LoadState loadState) {
    }

    @Override
    protected final boolean isFollowFragment() {
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogUtils.debug("ForumTabWebFragment", "onConfigurationChanged");
        // The navigation bar height can change with the configuration, so it is computed again
        // after the base class has handled the change.
        adaptNavigationBar();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base view is needed first; if either it or the arguments are null, nothing below
        // runs and the view is returned as is.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        Bundle bundle1 = this.getArguments();
        if (bundle1 != null && view != null) {
            String forumTabWebUrl = bundle1.getString("FORUM_TAB_WEB_URL");
            if (!TextUtils.isEmpty(forumTabWebUrl)) {
                this.loadUrl(forumTabWebUrl);
                LogUtils.verbose("ForumTabWebFragment", "ForumTabWebFragment ready to load url:" + forumTabWebUrl);
                // The loading view, the tab fragment link and the retry handler are set up only
                // when a URL was given.
                SmartLoadView smartLoadView = (SmartLoadView)view.findViewById(R.id.forum_tab_load_layout);
                this.bindLoadingView(smartLoadView);
                this.setForumTabFragment(this);
                this.loadingView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ForumTabWebFragment.this.refreshPage();
                    }
                });
                // Pages under this publishing prefix load without the progress indicator and
                // without the status bar adjustment.
                if (forumTabWebUrl.startsWith("https://forum.example/newbbs/apppublish")) {
                    this.disableLoadingProgress();
                    this.disableStatusBarAdjust();
                }
                this.setNavViewStatus(-1, true, true);
            }

            // A missing or zero padding leaves the web view's padding untouched; only positive
            // values are applied, as top padding alone.
            int forumTopPadding = bundle1.getInt("FORUM_TOP_PADDING", 0);
            b_2.b(forumTopPadding, "onCreateView topPadding = ", "ForumTabWebFragment");
            if (this.webView != null && forumTopPadding > 0) {
                this.webView.setPadding(0, forumTopPadding, 0, 0);
            }

            // The black background applies only when the argument is true and a loading view
            // exists, which requires the URL branch above to have bound one.
            if (bundle1.getBoolean("FORUM_LOAD_VIEW_FULL_BLACK_BG", false) && this.loadingView != null) {
                this.loadingView.setLoadLayoutColorRes(R.color.forum_tools_full_black);
            }

            // Must be stored before adaptNavigationBar is called, since that call reads this flag.
            bottomPaddingEnabled = bundle1.getBoolean("FORUM_BOTTOM_PADDING", false);
            adaptNavigationBar();
        }
        return view;
    }

    @Override
    protected final void onInitData() {
        // Gives the navigation bar height another chance to be computed once data initialisation
        // starts.
        LogUtils.debug("ForumTabWebFragment", "onSysNavBarConfigChange navigationBarType");
        adaptNavigationBar();
    }

    @Override
    public final void onPageFinished(String url) {
        super.onPageFinished(url);
        LogUtils.verbose("ForumTabWebFragment", "ForumTabWebFragment onPageFinished mIsLoadFailed:" + this.mIsLoadFailed);
        // Failure is reported only when the load failed and a forum tab fragment is set; the cast
        // requires that fragment to implement LoadStateNotifier.
        if (this.mIsLoadFailed && this.forumTabFragment != null) {
            ((LoadStateNotifier) this.forumTabFragment).notifyParentLoadState(LoadState.FAILED);
        }
    }

    @Override
    public final void onFinish() {
        // Only the wrapper is checked for null; focus is then requested on the inner WebView it
        // holds.
        if (this.webView == null) {
            return;
        }
        this.webView.getWebView().requestFocus();
    }

    /**
     * Does nothing until the fragment has a view, and sets all four paddings, so left, top and
     * right become 0.
     */
    public static void setBottomPadding(ForumTabWebFragment forumTabWebFragment, int bottomPadding) {
        if (forumTabWebFragment.getView() != null) {
            View rootView = forumTabWebFragment.getView();
            rootView.setPadding(0, 0, 0, bottomPadding);
        }
    }

}
