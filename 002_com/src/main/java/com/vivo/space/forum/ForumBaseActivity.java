/*
 * Base activity for forum screens that decides where back navigation goes, especially when the
 * screen was opened from a notification. The system back press and the title back actions first
 * set mBackType and then try handleBackToForum. That method returns to the forum home page only
 * when a cached flag, a notification start, an earlier markNeedBackToForum call and a stack of at
 * most one activity all hold; otherwise the parent class handles the action.
 */
package com.vivo.space.forum;

import app.componentutil.ComponentCommonUtil;
import app.display.FontSizeUtil;
import app.lifecycle.ActivityStack;
import app.fenbetix.FenbeTixManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.g_2;

import bridge.BridgeCenter;

import com.davemorrissey.labs.subscaleview.decoder.a_2;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

import app.device.SystemInfoUtils;

import route.RouterHelper;

public class ForumBaseActivity extends NoticeBaseActivity {
    private static final String TAG = "ForumBaseActivity";
    private boolean mIsNeedBackToForum = false;

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // English locales skip font-size configuration changes entirely. Other locales restrict
        // the font size using getPushSkipType, which subclasses can override.
        if (SystemInfoUtils.isEnglishLocale(newBase)) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            FontSizeUtil.restrictActivityFontSize(this, getPushSkipType());
        }
    }

    public int getPushSkipType() {
        // Default push skip type, which attachBaseContext also passes to the font-size
        // restriction.
        return 5;
    }

    @Override
    protected final boolean dealBackTo() {
        a_2.b("ForumBaseActivity", new StringBuilder("dealBackTo in ForumBaseFragmentActivity mIsFromNotify = ").append(mIsFromNotify).append(" , mIsSessionNotify = "), mIsSessionNotify);
        // This method navigates by itself only when the activity state is neither expanded nor
        // selected and either this is the last activity in the stack or mIsNeedBackToHomePage is
        // set. Otherwise it returns the result of setPushBackToHome.
        if (!mActivityState.isExpandedOrSelected()) {
            if (ActivityStack.getInstance().getSize() <= 1 || mIsNeedBackToHomePage) {
                // A notification start with an empty push message id opens the message session
                // list with the homepage-manage flag. A session notification opens the list with
                // the forum-session flag. Any other case starts the home page. Both session-list
                // paths report with code 5.
                if (mIsFromNotify && TextUtils.isEmpty(mPushMessageId)) {
                    RouterHelper.getInstance().getClass();
                    RouterHelper.build("/app/message_session_list_activity")
                            .withBoolean("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true)
                            .navigation(this);
                    reportFromOutBackHome("5", mBackType, "", false, "");
                } else if (mIsSessionNotify) {
                    RouterHelper.getInstance().getClass();
                    RouterHelper.build("/app/message_session_list_activity")
                            .withBoolean("com.vivo.space.spkey.FORUM_SESSION_LIST_TO_MANAGE", true)
                            .navigation(this);
                    reportFromOutBackHome("5", mBackType, "", false, "");
                } else {
                    startHomePage(this, mPushSkipType, false, true, true);
                }
                // Finishing and returning true marks the back action as handled.
                finish();
                return true;
            }
        }
        return setPushBackToHome();
    }

    /**
     * 标记退出时需要返回社区首页
     */
    public final void markNeedBackToForum() {
        mIsNeedBackToForum = true;
    }

    /**
     * @return true 已返回论坛首页
     */
    protected boolean handleBackToForum() {
        // The cached flag defaults to false, so without it this method never navigates.
        boolean backToForum = CachePreferences.getInstance().getBoolean("space_cc_push_return_forum_main", false);
        a_2.b(TAG, g_2.a("backToForum flag = ", " mIsNeedBackToForum = ", backToForum), mIsNeedBackToForum);
        if (!backToForum) {
            return false;
        }
        // For example, a notification start marked with markNeedBackToForum but with two
        // activities in the stack returns false, which leaves the back action to the parent class.
        if (mIsFromNotify && mIsNeedBackToForum && ActivityStack.getInstance().getSize() <= 1) {
            BridgeCenter.getBridge();
            CommonStartHelper.startHomePage2(this, 2, true,
                    true);
            reportFromOutBackHome("2", mBackType, "", false, "");
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected final void createReturnPathStrategy() {
        // The manager is created only once. Its third argument is true when there is a push
        // message id or a notification start, and checkFenbeTix runs on every call.
        if (mFenbeTixManager == null) {
            if (!TextUtils.isEmpty(mPushMessageId) || mIsFromNotify) {
                mFenbeTixManager = new FenbeTixManager(getIntent(), mSkipPackageName, true);
            } else {
                mFenbeTixManager = new FenbeTixManager(getIntent(), mSkipPackageName, false);
            }
        }
        mFenbeTixManager.getClass();
        mFenbeTixManager.checkFenbeTix();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTiTleBackToHome() {
        LogUtils.d(TAG, "setTiTleBackToHome");
        ComponentCommonUtil.updateSearchCoverFlag();
        // mBackType is set before handleBackToForum so that any report it sends carries 2 for the
        // title actions and 1 for the system back press.
        mBackType = "2";
        if (!handleBackToForum()) {
            super.setTiTleBackToHome();
        }
    }

    @Override
    public final void onBackPressedForTitle() {
        LogUtils.d(TAG, "onBackPressedForTitle");
        ComponentCommonUtil.updateSearchCoverFlag();
        mBackType = "2";
        if (!handleBackToForum()) {
            super.onBackPressedForTitle();
        }
    }

    /**
     * Hides the soft keyboard of the view that has the focus, if any.
     */
    protected final void hideSoftInput() {
        View focusView = getCurrentFocus();
        // With no focused view nothing is hidden. Flags 0 request the hide without the
        // implicit-only restriction.
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        mBackType = "1";
        if (!handleBackToForum()) {
            super.onBackPressed();
        }
    }
}
