/*
 * Builds the settings About screen: it shows the app version and logo, and wires each legal and
 * privacy entry to a click listener. Depending on the entry, the listener routes to the privacy
 * activity, opens an external browser, opens a web page through WebLauncher, or starts a detail
 * activity with a bundled asset HTML file. The layout holds two copies of the entry rows, a normal
 * set and a fullscreen set, and both copies receive the same listener instances. onCreate must run
 * init before updateDividerColors, because init is what fills the divider and line fields. On a
 * configuration change, updateLineVisibility picks which row set is visible, updateDividerColors
 * picks night or day divider colors, and updateLogoLayout resizes the logo.
 */
package com.vivo.space.service.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.utils.StatisticsReporter;
import common.BrowserUtils;
import com.vivo.space.lib.utils.ToastUtils;
import decoration.DividerHelper;
import device.DeviceUtils;
import device.StatusBarHelper;
import route.RouterHelper;
import servicehub.ServiceHolder;
import serviceimpl.ServiceImpl;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.utils.WebLauncher;

import java.util.ArrayList;

public class SettingsAboutActivity extends ServiceBaseActivity {

    /**
     * 是否在关于页面显示
     */
    public static boolean aboutShowing = false;
    /**
     * Self reference used as the Context for the listeners, toasts and router navigation; it is
     * assigned at construction, so it is already set when any listener runs.
     */
    private SettingsAboutActivity activity = this;
    private TextView versionText;
    private LinearLayout appBox;
    private ImageView aboutImage;
    /**
     * Dividers of the normal rows, assigned in init and recolored by updateDividerColors, so they
     * stay null until init has run.
     */
    private SpaceVDivider dataLogoutDivider;
    private SpaceVDivider privateDivider;
    private SpaceVDivider protocolDivider;
    private SpaceVDivider userInfoDivider;
    private SpaceVDivider thirdPartyDataDivider;
    /**
     * Row containers switched by updateLineVisibility: the three fullscreen containers and the
     * three normal containers are always shown as opposite sets.
     */
    private ViewGroup fullscreenLine;
    private ViewGroup fullscreenLineTwo;
    private ViewGroup fullscreenLineThree;
    private ViewGroup firstLine;
    private ViewGroup secondLine;
    private ViewGroup thirdLine;
    /**
     * Dividers of the fullscreen rows, recolored together with the normal dividers.
     */
    private SpaceVDivider fullscreenDataLogoutDivider;
    private SpaceVDivider fullscreenPrivateDivider;
    private SpaceVDivider fullscreenProtocolDivider;
    private SpaceVDivider fullscreenRecommendDivider;
    private SpaceVDivider fullscreenThirdPartyDataDivider;

    /**
     * Routes to the privacy activity with from_source set to open_source; the privacy, user
     * agreement and open source listeners all use this same route and differ only in that extra
     * (the privacy listener also reports an event).
     */
    private final View.OnClickListener openSourceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/app/privacy_activity")
                    .withString("from_source", "open_source")
                    .navigation(activity);
        }
    };

    /**
     * Opens the fixed privacy URL in an external browser; when openBrowser returns false, a short
     * toast with the browser error string is shown instead. This listener is attached to both data
     * logout rows.
     */
    private final View.OnClickListener protocolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!BrowserUtils.openBrowser(activity, "https://privacy.example/#/application?key=YOUR_APP_KEY")) {
                ToastUtils.makeText(activity, R.string.space_service_start_browser_err, 0).show();
            }
        }
    };


    /**
     * Same route as the open source listener with from_source private_string, followed by a click
     * event report once navigation has been requested.
     */
    private final View.OnClickListener privateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/app/privacy_activity")
                    .withString("from_source", "private_string")
                    .navigation(activity);
            StatisticsReporter.reportEvent(1,
                    "213|001|01|077", null);
        }
    };
    /**
     * Same privacy route with from_source user_string; unlike the privacy listener it reports no
     * event.
     */
    private final View.OnClickListener userAgreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/app/privacy_activity")
                    .withString("from_source", "user_string")
                    .navigation(activity);
        }
    };
    /**
     * Starts PersonalRecommendSettingActivity with an explicit intent instead of the router, then
     * reports a click event.
     */
    private final View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SettingsAboutActivity.this, PersonalRecommendSettingActivity.class);
            startActivity(intent);
            StatisticsReporter.reportEvent(1, "213|002|01|077", null);
        }
    };

    /**
     * Starts ServiceDetailListActivity with detail_url pointing at a bundled asset page; the third
     * party data listener below differs only in the asset file name.
     */
    private final View.OnClickListener userInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SettingsAboutActivity.this, ServiceDetailListActivity.class);
            intent.putExtra("detail_url", "file:///android_asset/user_infor.html");
            startActivity(intent);
        }
    };

    private final View.OnClickListener thirdPartyDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SettingsAboutActivity.this, ServiceDetailListActivity.class);
            intent.putExtra("detail_url", "file:///android_asset/third_party_data_sharing_list.html");
            startActivity(intent);
        }
    };

    /**
     * Opens the business license page through WebLauncher.openWebActivity instead of BrowserUtils,
     * so there is no failure check and no error toast on this path.
     */
    private final View.OnClickListener businessLicenseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ((ServiceImpl) ServiceHolder.getInstance()).getClass();
            WebLauncher.openWebActivity(activity, "https://shop.example/pages/business_license");
        }
    };

    /**
     * Same browser-or-toast pattern as the protocol listener, used for the registration number
     * link.
     */
    private final View.OnClickListener registrationNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!BrowserUtils.openBrowser(activity, "https://beian.miit.gov.cn/#/home")) {
                ToastUtils.makeText(activity, R.string.space_service_start_browser_err, 0).show();
            }
        }
    };

    /**
     * Looks up every view, attaches the listeners and sets the version, logo and row visibility.
     * It relies on setContentView having already run; otherwise each findViewById here would
     * return null.
     */
    private void init() {
        initTitleBar();
        versionText = findViewById(R.id.version);
        // Only the normal rows are given the DividerHelper item style; the fullscreen copies keep
        // what the layout defines.
        ArrayList<View> normalItemList = new ArrayList<>();
        TextView dataLogout = findViewById(R.id.about_data_logout);
        TextView privacy = findViewById(R.id.about_private);
        TextView terms = findViewById(R.id.about_protocol);
        TextView recommend = findViewById(R.id.about_recommend);
        TextView dataLogoutFullscreen = findViewById(R.id.about_fullscreen_data_logout);
        TextView privacyFullscreen = findViewById(R.id.about_fullscreen_private);
        TextView termsFullscreen = findViewById(R.id.about_fullscreen_protocol);
        TextView recommendFullscreen = findViewById(R.id.about_fullscreen_recommend);

        TextView userInfoFullscreen= findViewById(R.id.about_fullscreen_user_infor);
        TextView thirdPartyDataFullscreen = findViewById(R.id.about_fullscreen_third_party_data);
        TextView businessLicenseFullscreen = findViewById(R.id.about_fullscreen_business_license);
        TextView userInfo = findViewById(R.id.about_user_infor);
        TextView thirdPartyData = findViewById(R.id.about_third_party_data);
        TextView businessLicense = findViewById(R.id.about_business_license);
        TextView openSourceItem = findViewById(R.id.about_open_source);
        TextView openSourceFullItem = findViewById(R.id.fullscreen_about_open_source);

        normalItemList.add(dataLogout);
        normalItemList.add(privacy);
        normalItemList.add(terms);
        normalItemList.add(recommend);
        normalItemList.add(userInfo);
        normalItemList.add(thirdPartyData);
        normalItemList.add(businessLicense);
        DividerHelper.applyItemStyle(this, normalItemList, 3);


        // Each normal row and its fullscreen twin share one listener instance, so changing a
        // listener changes the behavior in both layouts.
        dataLogout.setOnClickListener(protocolClickListener);
        privacy.setOnClickListener(privateClickListener);
        terms.setOnClickListener(userAgreementClickListener);
        recommend.setOnClickListener(recommendClickListener);
        userInfo.setOnClickListener(userInfoClickListener);
        thirdPartyData.setOnClickListener(thirdPartyDataClickListener);
        businessLicense.setOnClickListener(businessLicenseClickListener);
        openSourceItem.setOnClickListener(openSourceClickListener);

        dataLogoutFullscreen.setOnClickListener(protocolClickListener);
        privacyFullscreen.setOnClickListener(privateClickListener);
        termsFullscreen.setOnClickListener(userAgreementClickListener);
        recommendFullscreen.setOnClickListener(recommendClickListener);
        userInfoFullscreen.setOnClickListener(userInfoClickListener);
        thirdPartyDataFullscreen.setOnClickListener(thirdPartyDataClickListener);
        businessLicenseFullscreen.setOnClickListener(businessLicenseClickListener);
        openSourceFullItem.setOnClickListener(openSourceClickListener);

        // Each divider is found here and passed to applyNightMode, but its actual color is set
        // later by updateDividerColors.
        dataLogoutDivider = findViewById(R.id.about_data_logout_divider);
        ThemeUtils.applyNightMode(0, dataLogoutDivider);
        privateDivider = findViewById(R.id.about_private_divider);
        ThemeUtils.applyNightMode(0, privateDivider);
        protocolDivider = findViewById(R.id.about_protocol_divider);
        ThemeUtils.applyNightMode(0, protocolDivider);
        userInfoDivider = findViewById(R.id.about_user_info_divider);
        ThemeUtils.applyNightMode(0, userInfoDivider);
        thirdPartyDataDivider = findViewById(R.id.about_third_party_data_divider);
        ThemeUtils.applyNightMode(0, thirdPartyDataDivider);
        fullscreenDataLogoutDivider = findViewById(R.id.about_fullscreen_data_logout_divider);
        ThemeUtils.applyNightMode(0, fullscreenDataLogoutDivider);
        fullscreenPrivateDivider = findViewById(R.id.about_fullscreen_private_divider);
        ThemeUtils.applyNightMode(0, fullscreenPrivateDivider);
        fullscreenProtocolDivider = findViewById(R.id.about_fullscreen_protocol_divider);
        ThemeUtils.applyNightMode(0, fullscreenProtocolDivider);
        fullscreenRecommendDivider = findViewById(R.id.about_fullscreen_recommend_divider);
        ThemeUtils.applyNightMode(0, fullscreenRecommendDivider);
        fullscreenThirdPartyDataDivider = findViewById(R.id.about_fullscreen_third_party_data_divider);
        ThemeUtils.applyNightMode(0, fullscreenThirdPartyDataDivider);

        appBox = findViewById(R.id.app_box);
        aboutImage = findViewById(R.id.space_service_about);
        // The version label is formatted from the package's versionName into the version string
        // resource; a null PackageInfo would throw here.
        PackageInfo packageInfo = AppInfoUtils.getPackageInfo();
        versionText.setText(getResources().getString(R.string.space_service_settings_version_name, packageInfo.versionName));
        // The logo drawable is chosen only once, from DeviceUtils.isIqoo(); later configuration
        // changes resize the logo but never swap its drawable.
        if (DeviceUtils.isIqoo()) {
            aboutImage.setBackgroundResource(R.drawable.space_service_about_iqoo);

        } else {
            aboutImage.setBackgroundResource(R.drawable.space_service_about);
        }
        // Runs after appBox and aboutImage are assigned, because updateLogoLayout returns early
        // while appBox is null and otherwise changes aboutImage's size.
        updateLogoLayout();
        fullscreenLine = findViewById(R.id.fullscreen_line);
        fullscreenLineTwo = findViewById(R.id.fullscreen_line_two);
        fullscreenLineThree = findViewById(R.id.fullscreen_line_three);
        firstLine = findViewById(R.id.first_line);
        secondLine = findViewById(R.id.second_line);
        thirdLine = findViewById(R.id.third_line);
        TextView registrationNumber = findViewById(R.id.registration_number);
        registrationNumber.setOnClickListener(registrationNumberClickListener);


        // Row visibility is set last because it needs all six line containers found just above;
        // the current configuration drives the first layout.
        updateLineVisibility(getResources().getConfiguration());
    }

    /**
     * The listener passed to t calls finish, ending this activity when it is invoked.
     */
    private void initTitleBar() {
        SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
        titleBar.t(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Resolves one color resource for the current theme and passes it to all ten dividers through
     * c: color_26ffffff in night mode, color_e5e5e5 otherwise. Every divider field must already be
     * set, so this only works after init.
     */
    private void updateDividerColors() {
        if (activity == null) {
            return;
        }
        if (ThemeUtils.isNightMode(activity)) {
            dataLogoutDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            privateDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            protocolDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            userInfoDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            thirdPartyDataDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            fullscreenDataLogoutDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            fullscreenPrivateDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            fullscreenProtocolDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            fullscreenRecommendDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
            fullscreenThirdPartyDataDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_26ffffff));
        } else {
            dataLogoutDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            privateDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            protocolDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            userInfoDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            thirdPartyDataDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            fullscreenDataLogoutDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            fullscreenPrivateDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            fullscreenProtocolDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            fullscreenRecommendDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
            fullscreenThirdPartyDataDivider.c(activity.getResources().getColor(com.vivo.space.lib.R.color.color_e5e5e5));
        }
    }

    /**
     * Sizes the logo area for the screen: a large screen gets a dp110 top margin and a dp72 square
     * logo, any other screen dp86 and dp52. A small window then overrides only the top margin with
     * dp20 and keeps the chosen logo size, so a large screen in a small window ends with a dp20
     * margin and a dp72 logo. It returns early when appBox is null or its params are not
     * ConstraintLayout params, since the margin is set through that type.
     */
    private void updateLogoLayout() {
        if (appBox == null) {
            return;
        }
        if (!(appBox.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        if (DeviceUtils.isLargeScreen()) {
            ((ConstraintLayout.LayoutParams) appBox.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp110);
            aboutImage.getLayoutParams().width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp72);
            aboutImage.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp72);
        } else {
            ((ConstraintLayout.LayoutParams) appBox.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp86);
            aboutImage.getLayoutParams().width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp52);
            aboutImage.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp52);
        }
        if (DeviceUtils.isSmallWindow(this)) {
            ((ConstraintLayout.LayoutParams) appBox.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
        }

    }

    /**
     * 根据屏幕状态切换全屏分隔线与普通分隔线的显示
     */
    private void updateLineVisibility(Configuration config) {

        // Fullscreen rows appear only when the screen is landscape or large and the activity is
        // not in multi-window mode; a landscape phone in split screen, for example, falls through
        // to the normal rows. The return keeps the normal-row code below from undoing the
        // fullscreen choice.
        if (DeviceUtils.isLandscape(config) || DeviceUtils.isLargeScreen()) {
            if (!DeviceUtils.isMultiWindow(activity)) {
                fullscreenLine.setVisibility(View.VISIBLE);
                fullscreenLineTwo.setVisibility(View.VISIBLE);
                fullscreenLineThree.setVisibility(View.VISIBLE);
                firstLine.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);
                return;
            }
        }
        fullscreenLine.setVisibility(View.GONE);
        fullscreenLineTwo.setVisibility(View.GONE);
        fullscreenLineThree.setVisibility(View.GONE);
        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.VISIBLE);
        thirdLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with RESULT_OK shows the cancel success toast; any other
        // result is ignored once the superclass has handled it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ToastUtils.makeText(this, R.string.space_service_cancel_success, 0).show();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // All three updates rerun because orientation, night mode, screen size or window mode may
        // differ in the new configuration.
        updateLineVisibility(newConfig);
        updateDividerColors();
        updateLogoLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_settings_about);
        // The window background and the status bar are both set to the white color resource before
        // init builds the content.
        getWindow().setBackgroundDrawableResource(com.vivo.space.lib.R.color.white);
        StatusBarHelper.setStatusBarColor(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        // init must come before updateDividerColors, which dereferences the divider fields that
        // init assigns.
        init();
        updateDividerColors();
        // Stays true until onDestroy clears it; the field is static, so it is shared by every
        // instance of this activity.
        aboutShowing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aboutShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view event each time the screen returns to the foreground, not only when
        // it is created.
        StatisticsReporter.reportEvent(2, "213|000|55|077", null);
    }

}
