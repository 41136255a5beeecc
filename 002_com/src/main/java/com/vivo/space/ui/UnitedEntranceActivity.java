/*
 * Trampoline activity that turns an incoming launch into an explicit intent for the app's own
 * package and then closes itself. onCreate reads the caller package and action, then stores the
 * target action, caller and flags in fields. It then either runs the privacy-agreement check or
 * dispatches directly. dealWithIntent2 reads those fields to pick an enter type (1 from settings,
 * 3 before privacy agreement, 2 otherwise), starts the target, reports outside visits and
 * finishes. onCreate must therefore run before any dispatch.
 */
package com.vivo.space.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.x_2;

import com.evmerel.account.base.passport.R;
import com.vivo.space.branotro.utils.EwBootManager;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import app.device.SystemInfoUtils;
import app.face.text.FaceManager;
import privacy.LaunchPathHelper;
import app.startsource.PushReport;
import app.threading.AppThreadPool;
import app.util.ApkUtils;

public class UnitedEntranceActivity extends AppBaseActivity {

    private Intent mTargetIntent;

    private SafeIntent mSafeIntent;

    private String mTargetAction;

    private String mCurAction;

    private String mReferrer;

    private boolean mIsFromSetting;

    private boolean mIsEwPath;

    /**
     * Outside-visit reporting is skipped when the caller is the app's own package. Each dispatch
     * branch calls this only after startActivity.
     */
    private void reportOutsideVisit() {
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("reportOutsideVisit  mReferrer = ").append(this.mReferrer)
                .append("   mCurAction = "), this.mCurAction, "UnitedEntranceActivity");
        if (!"com.vivo.space".equals(this.mReferrer)) {
            PushReport.reportOutsideVisitSpace(this.mCurAction);
        }
    }

    @Override
    public final void afterAgreeContinueAction(boolean agree) {
        dealWithIntent2();
        // Message refresh runs on a pool thread after dispatch, whatever value agree holds.
        AppThreadPool.getInstance().execute(ForumPersonalMessageHelper::refreshMessage);
    }

    public final void dealWithIntent2() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("UnitedEntranceActivity", new StringBuilder("dealWithIntent() mIsFromSetting="), this.mIsFromSetting);
        // Marks the target as launched from outside whenever the caller is another package or
        // unknown.
        if (!"com.vivo.space".equals(this.mReferrer)) {
            this.mTargetIntent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE", true);
        }
        if (!this.mIsFromSetting) {
            boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
            x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
            // Before agreement, the caller's extras are not copied and the type is 3. A failed
            // launch is only logged, and the activity still finishes.
            if (!isAgree) {
                try {
                    this.mTargetIntent.setAction(this.mTargetAction);
                    this.mTargetIntent.setFlags(335544320);
                    this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 3);
                    startActivity(this.mTargetIntent);
                    reportOutsideVisit();
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("UnitedEntranceActivity", "ex", e);
                }
                finish();
                return;
            }
        }
        this.mTargetIntent.setAction(this.mTargetAction);
        // The settings path keeps whatever flags onCreate set, for example the one added when
        // intentPageId is present. The other two paths replace those flags through setFlags.
        if (this.mIsFromSetting) {
            this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 1);
            startActivity(this.mTargetIntent);
            reportOutsideVisit();
            finish();
            return;
        }
        // The caller's extras (a web page's URL, ...) go on to the target.
        if (this.mSafeIntent.getExtras() != null) {
            this.mTargetIntent.putExtras(this.mSafeIntent.getExtras());
        }
        this.mTargetIntent.setFlags(335544320);
        this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 2);
        startActivity(this.mTargetIntent);
        reportOutsideVisit();
        finish();
    }

    @Override
    protected final void dealRecommendPreData() {
    }

    @Override
    public final void handlePrivateAgreement() {
        LogUtils.debug("UnitedEntranceActivity", "handlePrivateAgreement() mIsEwPath = " + this.mIsEwPath);
        EwBootManager.getInstance().getClass();
        // For a new user on this boot path the privacy dialog is shown instead of dispatching.
        // Otherwise dispatch happens at once.
        if (EwBootManager.isBootNotOpenEwPathNewUser2()) {
            this.mPrivacyManager.showPrivacyDialog();
        } else {
            dealWithIntent2();
        }
    }

    @Override
    protected final void judgeNotifyDialogShow() {
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.debug("UnitedEntranceActivity", "onCreate()");
        // Only foldables and tablets skip the app's open transition. There the animation is
        // removed entirely when the skip package is the system settings package.
        boolean isLargeScreen = SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice();
        if (!isLargeScreen) {
            SpaceCommonUtil.overrideOpenTransition(this);
        } else if (!TextUtils.isEmpty(this.mSkipPackageName)) {
            if (this.mSkipPackageName.equals("com.android.settings")) {
                overridePendingTransition(0, 0);
            }
        }
        View inflate = (RelativeLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.space_lib_um_base_activity, (ViewGroup) null);
        boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
        x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
        // The root background becomes transparent only after agreement. Otherwise the layout's own
        // background stays visible behind any dialog.
        if (isAgree) {
            inflate.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        setContentView(inflate);
        // mReferrer and mCurAction drive every later branch, including settings detection, the
        // outside flag and the type-4 extra.
        this.mReferrer = ApkUtils.getCallingPackage(this);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        this.mSafeIntent = safeIntent;
        this.mCurAction = safeIntent.getAction();
        StringBuilder builder = new StringBuilder("onCreate() mReferrer=");
        builder.append(this.mReferrer);
        builder.append(",mCurAction=");
        androidx.constraintlayout.widget.a_2.e(builder, this.mCurAction, "UnitedEntranceActivity");
        // A settings launch is assumed either from the settings caller package or from the
        // manual-detail action, whoever the caller is.
        if ("com.android.settings".equals(this.mReferrer) || "com.vivo.space.phonemanual.ManualDetailActivity".equals(this.mCurAction)) {
            this.mIsFromSetting = true;
        }
        // These window flags are set for every action except the two manual actions.
        if (!"com.vivo.space.phonemanual.ManualDetailActivity".equals(this.mCurAction)) {
            if (!"com.vivo.space.phonemanual.ManualCatelogActivity".equals(this.mCurAction)) {
                getWindow().setFlags(1024, 1024);
            }
        }
        Intent intent = getIntent();
        this.mTargetIntent = new Intent();
        this.mTargetIntent.putExtra("intentFromOutside", true);
        this.mTargetIntent.setPackage("com.vivo.space");
        // For example, action "a.b" gives target "a.b.TARGET", while an empty or null action falls
        // back to the tab activity. The original intent is rewritten to the target action before
        // it is embedded below.
        if (!TextUtils.isEmpty(this.mCurAction)) {
            this.mTargetAction = android.support.v4.media.d_2.a(new StringBuilder(), this.mCurAction, ".TARGET");
            intent.setAction(this.mTargetAction);
        } else {
            this.mTargetAction = "com.vivo.space.ui.VivoSpaceTabActivity";
        }
        this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_INTENT", intent);
        this.mTargetIntent.putExtra("com.vivo.space.ikey.REPORT_START_SPACE", this.mReferrer);
        if (!TextUtils.isEmpty(this.mCurAction) && "com.vivo.space.feedbackmain".equals(this.mCurAction)) {
            this.mTargetIntent.putExtra("KEY_POST_TYPE", PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue());
        }
        // This is true only when the incoming action was the main-screen action, since the suffix
        // is appended above. The helper records the result for the rest of the launch.
        this.mIsEwPath = TextUtils.equals("com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET", this.mTargetAction);
        int i = LaunchPathHelper.defaultPath;
        LaunchPathHelper.LaunchPathHelperHolder.getInstance().setEwPath(this.mIsEwPath);
        Bundle bundle2 = new Bundle();
        try {
            // A missing extra string is stored as null under the same key inside the nested
            // bundle.
            bundle2.putString("com.vivo.space.ikey.UNITED_ENTER_EXTRA_STR", this.mSafeIntent.getStringExtra("com.vivo.space.ikey.UNITED_ENTER_EXTRA_STR"));
            this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_EXTRAS", bundle2);
            String stringExtra = this.mSafeIntent.getStringExtra("intentPageId");
            // A page id is passed through to the target, and this flag is set on the intent.
            // Dispatch types 2 and 3 later overwrite it.
            if (!TextUtils.isEmpty(stringExtra)) {
                this.mTargetIntent.putExtra("intentPageId", stringExtra);
                this.mTargetIntent.setFlags(1073741824);
            }
            // Type extra 4 requires both the global-search or launcher caller and one of these
            // three actions.
            if (("com.vivo.globalsearch".equals(this.mReferrer) || "com.evmerel.launcher2".equals(this.mReferrer)) && ("com.vivo.space.action.SKIP_FROM_SETTING".equals(this.mCurAction) || "com.vivo.space.BRANOTRO_MAIN_SCREEN".equals(this.mCurAction) || "com.vivo.space.webView".equals(this.mCurAction))) {
                this.mTargetIntent.putExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE_EXTRA", 4);
            }
            LogUtils.debug("UnitedEntranceActivity", "showPrivateDialog()");
            // The permission flag is consumed once, so only the first pass goes through agreement
            // handling.
            if (this.mCanShowPermissionDialog) {
                this.mCanShowPermissionDialog = false;
                handlePrivateAgreement();
            } else {
                dealWithIntent2();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UnitedEntranceActivity", "IDUtils.UNITED_ENTER_EXTRAS", e);
        }
        FaceManager.getInstance();
    }

    @Override
    protected final void showRecallDialog() {
    }
}
