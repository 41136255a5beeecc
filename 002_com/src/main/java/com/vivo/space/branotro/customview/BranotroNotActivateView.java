/*
 * Builds the screen shown while the electronic warranty is not activated. After inflation it finds
 * its child views, sets up the three tips and picks the background and tip label images. bindData
 * then fills in the phone model, shows the IMEI or serial number, and labels the activate button
 * by login state. Taps go to onClick, which either calls the host's ActivateCallback or copies the
 * shown identifier to the clipboard. The needLogin flag and the button listener are both set in
 * bindData, so the button does nothing until bindData has run.
 */
package com.vivo.space.branotro.customview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;

import account2.UserInfoManager;
import browser.BrowserLauncher;
import app.ui.FastClickUtils;
import device.DeviceUtils;
import device.ImeiUtils;
import app.util3.DeviceInfoManager;
import imageloader.ImageLoader;
import login.LoginManager;
import permission.PermissionHelper;
import app.stats.VivoDataReportUtils;
import utils.RealNameVerifier;
import com.vivo.space.lib.utils.ThemeUtils;

/**
 * <pre>
 *  E-warranty not activate view
 *   电子质保未激活页
 * </pre>
 */
public class BranotroNotActivateView extends RelativeLayout implements View.OnClickListener {
    private TextView phoneModelText;
    private LinearLayout phoneImeiLayout;
    private TextView phoneImeiText;
    private ImageView phonePhotoIcon;
    private BranotroNotActivateTipsView tipsLeft;
    private BranotroNotActivateTipsView tipsMiddle;
    private BranotroNotActivateTipsView tipsRight;
    private RelativeLayout activateBtnLayout;
    private TextView activateText;
    private ImageView phoneImeiCopyIcon;
    private ImeiQueryLayout imeiQueryLayout;
    /** IMEI or SN shown to the user */
    private String imei;

    /**
     * Set in bindData from LoginManager; when true, the activate button calls onLoginAndActivate
     * instead of onActivate.
     */
    private boolean needLogin = false;
    /**
     * Set by bindData; while it is null, a tap on the activate button has no effect.
     */
    private ActivateCallback callback;
    /**
     * Kept from the constructor and used for theme checks, the clipboard, toasts and finishing the
     * host Activity.
     */
    private Context context;
    private Resources resources;
    private ImageView supportTipIcon;
    private ImageView bgImage;

    /**
     * Inflation constructor; it passes -1 as defStyleAttr to the three-argument constructor.
     */
    public BranotroNotActivateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranotroNotActivateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Chooses one of four tip label drawables: the DeviceUtils brand check picks the drawable
     * family and dark mode picks the light or dark variant. It runs after inflation and on every
     * configuration change, so a theme switch replaces the image without rebuilding the view.
     */
    private void updateTipsLabel() {
        if (context == null) {
            return;
        }
        if (DeviceUtils.isIqoo()) {
            if (ThemeUtils.isDarkMode(context)) {
                supportTipIcon.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark2_iqoo);
            } else {
                supportTipIcon.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_iqoo);
            }
        } else {
            if (ThemeUtils.isDarkMode(context)) {
                supportTipIcon.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark2);
            } else {
                supportTipIcon.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label);
            }
        }

    }

    /**
     * Picks the tip label again so that a dark mode change made while the view is showing takes
     * effect.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTipsLabel();
    }

    @Override
    protected void onFinishInflate() {
        // Child views are looked up here, not in the constructor, because they exist only once
        // inflation finishes; every later method relies on these fields being set.
        super.onFinishInflate();
        phoneModelText = findViewById(R.id.phone_model_tv);
        phoneImeiLayout = findViewById(R.id.phone_imei_layout);
        phoneImeiText = findViewById(R.id.phone_imei_tv);
        tipsLeft = findViewById(R.id.branotro_not_activate_tips_left);
        tipsMiddle = findViewById(R.id.branotro_not_activate_tips_middle);
        tipsRight = findViewById(R.id.branotro_not_activate_tips_right);
        activateBtnLayout = findViewById(R.id.activate_btn_layout);
        activateText = findViewById(R.id.activate_text_tv);
        phoneImeiCopyIcon = findViewById(R.id.phone_imei_copy_iv);
        imeiQueryLayout = findViewById(R.id.imei_query_layout);
        phoneImeiLayout.setOnClickListener(this);
        phoneImeiCopyIcon.setOnClickListener(this);
        phonePhotoIcon = findViewById(R.id.phone_photo_iv);
        supportTipIcon = findViewById(R.id.vivospace_support_tip_iv);
        bgImage =findViewById(R.id.bg_image_view);
        // Opens the support page, reports a click event whose map carries the same page value,
        // then closes the host if it is an Activity.
        supportTipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserLauncher.openSupportPage(context, 4, false);
                HashMap<String, String> uploadMap = new HashMap<>();
                uploadMap.put("page", 4 + "");
                VivoDataReportUtils.reportEvent("014|001|01|077", 2, uploadMap, uploadMap, false);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Both the model text and the query layout's copy control start the real-name flow, but
        // only when DeviceUtils reports that real-name verification is not required.
        phoneModelText.setOnClickListener(v -> requestStatusRefresh(this));
        imeiQueryLayout.setOnCopyClickListener(v -> requestStatusRetry(this));
        // Each tip gets an icon, an upper text line and a lower text line.
        tipsLeft.setTipContent(R.drawable.space_branotro_not_activate_tip_left, R.string.space_branotro_see_branotro_state_everywhere_up,
                R.string.space_branotro_see_branotro_state_everywhere_down);
        tipsMiddle.setTipContent(R.drawable.space_branotro_not_activate_tip_middle, R.string.space_branotro_equal_paper_earranty_up,
                R.string.space_branotro_equal_paper_earranty_down);
        tipsRight.setTipContent(R.drawable.space_branotro_not_activate_tip_right, R.string.space_branotro_get_official_service_quickly_up,
                R.string.space_branotro_get_official_service_quickly_down);
        updateBackground();
        updateTipsLabel();
    }

    /**
     * Static, so the lambda passes the view in. It pushes the view's current configuration to
     * DeviceUtils before it starts RealNameVerifier with a callback that holds both the view and
     * its context.
     */
    private static void  requestStatusRefresh(BranotroNotActivateView view) {
        if(!DeviceUtils.needsRealNameVerify()) {
            DeviceUtils.updateConfiguration(view.getResources().getConfiguration());
            Context context = view.getContext();
            RealNameVerifier.verify(context, new RealNameCallback(view, context));
        }
    }
    /**
     * Takes the same steps as requestStatusRefresh and is reached from the query layout's copy
     * click.
     */
    private static void  requestStatusRetry(BranotroNotActivateView view) {
        if(!DeviceUtils.needsRealNameVerify()) {
            DeviceUtils.updateConfiguration(view.getResources().getConfiguration());
            Context context = view.getContext();
            RealNameVerifier.verify(context, new RealNameCallback(view, context));
        }
    }
    /**
     * Uses the long background when the screen width is greater than the dp528 dimension in
     * pixels. For example, if that dimension resolves to 1584 px, a 1080 px screen gets the
     * regular background and a 1600 px screen gets the long one.
     */
    private void updateBackground() {
        int screenWidth = DeviceUtils.getScreenWidth(context);
        if (null !=bgImage) {
            if (screenWidth>resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                bgImage.setBackground(resources.getDrawable(R.drawable.space_branotro_not_activate_long_bg));
            } else {
                bgImage.setBackground(resources.getDrawable(R.drawable.space_branotro_not_activate_bg));
            }
        }
    }



    /**
     * 绑定数据
     *
     * @param callback
     */
    public void bindData(ActivateCallback callback) {
        // The callback is stored first, and the button listener is attached last, so a tap can
        // only reach onClick once the callback and needLogin are both set.
        this.callback = callback;
        updateImeiInfo();
        String phoneModel = DeviceUtils.getPhoneModel();
        String finalPhoneModel = phoneModel;
        phoneModelText.setText(finalPhoneModel);
        // Login state is read only here, so a later login does not change the label or needLogin
        // until bindData runs again.
        if (LoginManager.getInstance().isLogin()) {
            needLogin = false;
            activateText.setText(R.string.space_branotro_activate_branotro);
        } else {
            needLogin = true;
            activateText.setText(R.string.space_branotro_login_and_activate_branotro);
        }
        activateBtnLayout.setOnClickListener(this);
    }

    /**
     * Update IMEI info.
     * Shows the SN or the IMEI, otherwise the IMEI query layout.
     */
    public void updateImeiInfo() {
        // When real-name verification is required, the serial number is shown after the SN label
        // and the query layout is hidden; the return skips the IMEI checks.
        if (DeviceUtils.needsRealNameVerify()) {
            phoneImeiLayout.setVisibility(VISIBLE);
            imeiQueryLayout.setVisibility(GONE);
            imei = DeviceUtils.getSerialNumber();
            String imeiSnText = resources.getString(R.string.space_branotro_phone_sn) + imei;
            phoneImeiText.setText(imeiSnText);
            return;
        }
        // The IMEI is shown only with READ_PHONE_STATE granted, IMEI support and UserInfoManager
        // reporting no login. Note that bindData reads LoginManager instead.
        if (PermissionHelper.hasPermission(getContext(), Manifest.permission.READ_PHONE_STATE) &&
                DeviceUtils.isPhoneImeiSupported() && !UserInfoManager.getInstance().isLogin()) {
            phoneImeiLayout.setVisibility(VISIBLE);
            imeiQueryLayout.setVisibility(GONE);
            DeviceInfoManager.getInstance();
            // Reads the IMEI through the application context rather than the view's own context.
            imei = ImeiUtils.getImei(BaseApplication.getApplication());
            String imeiSnText = resources.getString(R.string.space_branotro_phone_imei) + imei;
            phoneImeiText.setText(imeiSnText);
        } else {
            // The identifier row turns INVISIBLE, so it keeps its space. imei is not changed on
            // this path, so it keeps the value from any earlier call and stays null if none has
            // been made.
            phoneImeiLayout.setVisibility(INVISIBLE);
            imeiQueryLayout.setVisibility(VISIBLE);
            imeiQueryLayout.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_828a99));
            imeiQueryLayout.setCopyIcon(R.drawable.space_branotro_adv_copy_imei_dark);
        }
    }


    /**
     * Set Support Tip
     * @param visible
     */
    public void setSupportTipVisible(boolean visible){
        // Shows or removes the support tip icon; GONE frees its space in the layout.
        if(visible){
            supportTipIcon.setVisibility(VISIBLE);
        }else{
            supportTipIcon.setVisibility(GONE);
        }
    }


    /**
     * Get need login flag
     *
     * @return
     */
    public boolean isNeedLogin() {
        // Returns the value set by the last bindData call, or false if bindData has not run.
        return needLogin;
    }


    /**
     * Load url to image view
     *
     * @param url
     */
    public void loadPhoto(String url) {
        // Loads the image at url into the phone picture through the shared ImageLoader, using a
        // centre-inside option.
        ImageLoader.getInstance().load(getContext(), url, phonePhotoIcon, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY);
    }


    @Override
    public void onClick(View v) {
        // One listener serves three views, so the view id decides the action.
        int id = v.getId();
        if (id == R.id.activate_btn_layout) {
            // Taps that FastClickUtils counts as repeats are dropped, so one burst of taps fires
            // the callback only once.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (callback != null) {
                if (needLogin) {
                    callback.onLoginAndActivate();
                } else {
                    callback.onActivate();
                }
            }
        } else if (id == R.id.phone_imei_copy_iv || id == R.id.phone_imei_layout) {
            // Nothing is copied until an identifier has been read.
            if (TextUtils.isEmpty(imei)) {
                return;
            }
            // Removes every <img ...> tag, matching each one non-greedily, and stores the result
            // back in imei. For example, "12<img a>34" becomes "1234"; the next check catches a
            // string that held only tags.
            imei = imei.replaceAll("<img (.*?)>", "");
            if (TextUtils.isEmpty(imei)) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as a clip with no label, then shows a short toast.
            cmb.setPrimaryClip(ClipData.newPlainText(null, imei));
            Toast.makeText(context, context.getString(R.string.space_branotro_msg_copy_tips), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The host implements this; each accepted tap on the activate button calls exactly one of
     * these methods, chosen by needLogin.
     */
    public interface ActivateCallback {
        /**
         * Activate when already logged in
         */
        void onActivate();

        /**
         * Login and activate
         */
        void onLoginAndActivate();
    }
}
