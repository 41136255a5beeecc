package com.vivo.space.service.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.a_2;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVAboutView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;

import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;
import webview.CommonWebViewHelper;

public class SettingsAboutActivity extends ServiceBaseActivity {
    /**
     * Self reference used by the listeners and helpers, and returned by getHostActivity.
     */
    private SettingsAboutActivity activity = this;
    private VStatusBar statusBar;
    private SpaceVToolbar toolbar;
    private SpaceVAboutView aboutView;
    private SpaceAboutPreferenceFragment preferenceFragment;
    /**
     * Built on the first buildAgreementText call and reused afterwards; the red icon span is added
     * to or removed from this same object.
     */
    SpannableString agreementText;
    /**
     * The last red icon span added, kept so that a later call without the red dot can remove it.
     */
    ImageSpan redIconSpan;
    /**
     * Static, so it is shared by all instances: any onCreate sets it and any onDestroy clears it.
     */
    public static boolean isShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        setContentView(com.vivo.space.service.R.layout.space_service_settings_about);
        statusBar = findViewById(com.vivo.space.service.R.id.title_bg);
        int statusBarColor;
        // Below OS version 15 the bar is white, otherwise color_f2f2f5; the toolbar gets the same
        // colour as its background.
        if (AppInfoUtils.getOsVersion() < 15.0f) {
            statusBarColor = getResources().getColor(com.vivo.space.lib.R.color.white);
        } else {
            statusBarColor = getResources().getColor(com.vivo.space.lib.R.color.color_f2f2f5);
        }
        statusBar.setBackgroundColor(statusBarColor);
        toolbar = (SpaceVToolbar) findViewById(com.vivo.space.service.R.id.simple_title_bar);
        toolbar.L0(false);
        toolbar.t0(new ColorDrawable(statusBarColor));
        toolbar.B0(new BackClickListener(this));
        aboutView = (SpaceVAboutView) findViewById(com.vivo.space.service.R.id.layout_about_view);
        // The title bar may be missing, so it is hidden only when present.
        if (aboutView.getTitleBar() != null) {
            aboutView.getTitleBar().setVisibility(View.GONE);
            aboutView.getTitleBar().setToolbarHeightDp(60);
        }
        aboutView.setAppIcon(getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_about));
        aboutView.setAppName(getResources().getString(com.vivo.space.lib.R.string.space_lib_app_name_about));
        // The version resource is a format string filled with the installed versionName.
        String version = getResources().getString(com.vivo.space.service.R.string.space_service_settings_version_name,
                AppInfoUtils.getPackageInfo2().versionName);
        aboutView.setAppVersion(version);
        // Read from the cache preferences under showRed, defaulting to false when unset.
        boolean showRed = CachePreferences.getInstance().getBoolean("showRed", false);
        aboutView.setAgreementText(buildAgreementText(showRed));

        // With the red dot shown, the agreement view is stretched to full width; nothing here
        // narrows it again when the dot is off.
        if(showRed){
            View agreementView = aboutView.getAgreementView();
            if(agreementView != null){
                ViewGroup.LayoutParams params = agreementView.getLayoutParams();
                if(params != null){
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    agreementView.setLayoutParams(params);
                }
            }
        }
        applyLinkColor();
        aboutView.updateColors();
        aboutView.updateNavBarMargin();
        preferenceFragment = new SpaceAboutPreferenceFragment();
        // commitAllowingStateLoss commits even after the state has been saved, accepting that the
        // change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(com.torviria.widget.about.R.id.vigour_preference_container, preferenceFragment).commitAllowingStateLoss();
        // The registration line gets registrationClickListener, which opens a web page in the
        // browser.
        aboutView.setIcpText(activity.getResources().getString(com.vivo.space.service.R.string.space_service_registration_number), registrationClickListener);
        String private2 = getResources().getString(com.vivo.space.service.R.string.space_service_about_private2);
        String private3 = getResources().getString(com.vivo.space.service.R.string.space_service_about_private3);
        aboutView.setCopyRightText(private2 + "\n" + private3);
        // Applied at creation as well as on configuration change, so a foldable device starts with
        // the right indent.
        updateSystemIndent();
        isShowing = true;
        replaceSystemWindowInsets(findViewById(com.vivo.space.service.R.id.root_layout));
        getWindow().setBackgroundDrawableResource(com.vivo.space.lib.R.color.color_f2f2f5);
    }

    // Builds the agreement/privacy text once; optionally appends a red dot icon at its end.
    private SpannableString buildAgreementText(boolean showRed){
        // The agreement string formats p4 and p5 in, then one space is appended, and that last
        // character is where the red icon span goes. Both parts must occur in the result, because
        // indexOf returns -1 for a missing part and setSpan rejects a negative start. For example,
        // a 12-character formatted text becomes 13 characters, and the icon covers index 12 to 13.
        String p5 = getResources().getString(com.vivo.space.service.R.string.space_service_about_private_part5);
        String p4 = getResources().getString(com.vivo.space.service.R.string.space_service_about_private_part4);
        String tempAgreement = getString(com.vivo.space.service.R.string.space_service_agreement_policy, p4,p5) + " ";
        int startAgreement = tempAgreement.indexOf(p5);
        int endAgreement = startAgreement + p5 .length();
        int startPrivacy = tempAgreement.indexOf(p4);
        int endPrivacy = startPrivacy + p4.length();
        if (agreementText == null) {
            agreementText = new SpannableString(tempAgreement);
            // AboutRedDotSpan covers the p5 part and AboutLinkSpan the p4 part; later calls leave
            // these spans as they were.
            agreementText.setSpan(new AboutRedDotSpan(activity), startAgreement, endAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setSpan(new AboutLinkSpan(activity), startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(showRed){
            // The drawable is sized to a dp6 square before it goes into a new AboutIconSpan.
            Drawable d1 = activity.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_setting_about_red_icon);
            int size = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6);
            d1.setBounds(0, 0, size, size);
            redIconSpan = new AboutIconSpan(activity, d1, d1);
            agreementText.setSpan(redIconSpan, agreementText.length() - 1, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // Only the span remembered in redIconSpan is removed.
            if(redIconSpan != null && agreementText != null) {
                agreementText.removeSpan(redIconSpan);
            }
        }
        return agreementText;
    }

    private void updateSystemIndent() {
        LogUtils.debug("SettingsAboutActivity", "handleSystemIndentChange");
        // Non-foldable devices keep the default indent.
        if (!SystemInfoUtils.isFoldableDevice()) {
            return;
        }
        if (aboutView != null) {
            boolean isMultiWindowActive = SystemInfoUtils.isMultiWindowActive(activity);
            // The multi-window state goes to N and its inverse to L.
            aboutView.N(isMultiWindowActive);
            aboutView.L(!isMultiWindowActive);
        }
    }

    private void applyLinkColor() {
        // Four link colours are possible: night mode picks color_F1BB30 or color_546fff, day mode
        // picks color_F0B419 or color_415fff, and the first of each pair applies when isIqoo
        // reports true.
        if (aboutView.getAgreementView() != null) {
            boolean nightMode = LibExtendHelper.isNightMode(getResources().getConfiguration());
            int linkColor;
            if (nightMode) {
                if (SystemInfoUtils.isIqoo()) {
                    linkColor = activity.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30);
                } else {
                    linkColor = activity.getResources().getColor(com.vivo.space.lib.R.color.color_546fff);
                }
            } else {
                if (SystemInfoUtils.isIqoo()) {
                    linkColor = activity.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419);
                } else {
                    linkColor = activity.getResources().getColor(com.vivo.space.lib.R.color.color_415fff);
                }
            }
            if (aboutView.getAgreementView() != null) {
                aboutView.getAgreementView().updateSpanColor(linkColor);
            }
            // LinkMovementMethod lets clickable spans in the text receive touches.
            aboutView.getAgreementView().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Private, so other classes reach it through getPrivacyClickListener. It differs from
     * userClickListener only in its from_source value and in also reporting an event.
     */
    private final View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            a_2.a("/app/privacy_activity", "from_source", "private_string").navigation(activity);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "213|001|01|077", null);
        }
    };

    private final View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            a_2.a("/app/privacy_activity", "from_source", "user_string").navigation(activity);
        }
    };
    /**
     * Shows an error toast when openInBrowser returns false.
     */
    private final View.OnClickListener registrationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isSuccess = CommonWebViewHelper.openInBrowser(activity, "https://beian.miit.gov.cn/#/home");
            if (!isSuccess) {
                ToastUtils.makeToastFromResource(activity,
                        com.vivo.space.service.R.string.space_service_start_browser_err, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * These static accessors give other classes in the package access to the private listeners,
     * the self reference and the about view.
     */
    static View.OnClickListener getPrivacyClickListener(SettingsAboutActivity activity) {
        return activity.privacyClickListener;
    }

    static View.OnClickListener getUserClickListener(SettingsAboutActivity activity) {
        return activity.userClickListener;
    }

    static SettingsAboutActivity getHostActivity(SettingsAboutActivity activity) {
        return activity.activity;
    }

    static SpaceVAboutView getAboutView(SettingsAboutActivity activity) {
        return activity.aboutView;
    }

    /**
     * Returns the cached agreement text after removing the red icon span.
     */
    static SpannableString buildAgreementTextWithoutRedDot(SettingsAboutActivity activity) {
        return activity.buildAgreementText(false);
    }

    /**
     * Lets other classes rerun the colour choice and reset the movement method.
     */
    static void refreshLinkColor(SettingsAboutActivity activity) {
        activity.applyLinkColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports an event each time the screen resumes, not only on creation.
        VivoDataReportUtils.reportTraceImmediateEvent(2, "213|000|55|077", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK shows the cancel success toast; every other result
        // goes only to super.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, getResources().getText(com.vivo.space.service.R.string.space_service_cancel_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-checks the fold and multi-window state on each configuration change.
        updateSystemIndent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the flag stays true from onCreate until this point.
        isShowing = false;
    }
}
