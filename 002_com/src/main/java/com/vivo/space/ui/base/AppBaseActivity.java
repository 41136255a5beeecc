/*
 * Base activity that caps the system font scale when its context is attached. Its dealBackTo
 * decides whether back closes the screen normally or routes the user to the message list or the
 * home page.
 */
package com.vivo.space.ui.base;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle.ActivityStack;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;

import app.device.SystemInfoUtils;

import app.display.FontSizeUtil;

import route.RouterHelper;

public class AppBaseActivity extends NoticeBaseActivity {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // English locales ignore font-size configuration changes entirely. Other locales get a
        // per-screen cap: 3 on a foldable or 7 otherwise for the tab home screen, and 5 for every
        // other screen.
        if (SystemInfoUtils.isEnglishLocale(context)) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            if (getClass() == VivoSpaceTabActivity.class) {
                //首页
                int level = SystemInfoUtils.isFoldableDevice() ? 3 : 7;
                FontSizeUtil.restrictActivityFontSize(this, level);
            } else {
                FontSizeUtil.restrictActivityFontSize(this, 5);
            }
        }
    }

    @Override
    protected final boolean dealBackTo() {
        LogUtils.d("AppBaseActivity", "dealBackTo in AppBaseActivity");
        // Returning false leaves the back action to the caller, so the tab screen itself never
        // redirects.
        if (this instanceof VivoSpaceTabActivity) {
            LogUtils.d("AppBaseActivity", "dealBackTo in AppBaseActivity instanceof VivoSpaceTabActivity");
            return false;
        }
        // The push back-to-home handler decides the result when the activity state is expanded or
        // selected. It also decides when other activities sit below this one and no return to home
        // is flagged.
        if (mActivityState.isExpandedOrSelected() || (ActivityStack.getInstance().getSize() > 1 && !mIsNeedBackToHomePage)) {
            return setPushBackToHome();
        }
        // Opened from a notification with no message id, back goes to the message list; otherwise
        // it starts the home page. Either way this screen finishes and true reports the back as
        // handled.
        if (mIsFromNotify && TextUtils.isEmpty(mPushMessageId)) {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/app/message_session_list_activity").withBoolean("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true).navigation(this);
            reportFromOutBackHome("5", mBackType, "", false, "");
        } else {
            startHomePage(this, mPushSkipType, false, true, true);
        }
        finish();
        return true;
    }
}
