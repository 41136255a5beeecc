/*
 * Shows the registration result screen: the device model, an IMEI or MEID number, an eMMC id, a
 * status text and the screen-protection shop and info areas. onCreate binds the views, loads the
 * BranoTro_prefs store and builds a network dialog. When permissions are missing it posts a
 * RefreshRunnable after 200 ms; otherwise it calls onResult. onResult draws the status from the
 * stored values and then starts InsuranceValidateTask or QueryModelTask when online, or shows the
 * dialog when offline. updateStatus picks the visible protection area from the qualify and
 * protection codes, and onResume redraws through showInfo, revalidating after a trip to the shop.
 */
package com.vivo.branotro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;
import com.vivo.branotro.account.AccountHelper;
import com.vivo.branotro.utils.CommonUtils;
import com.vivo.branotro.store.ProtectionSettings;
import com.vivo.branotro.store.PurchaseSettings;

import java.util.Locale;

import org.apache.http.impl.client.DefaultHttpClient;

public class RegistSuccessActivity extends VivoBaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, ResultCallback {
    private final String logTag = "BranoTro.RegistSuccessActivity";
    /**
     * Set from DeviceUtils.isSupportedModel in onCreate; together with hasProtectionCache it
     * decides whether the eMMC row and the protection status are shown.
     */
    private boolean isRegisteredPhone;
    private SharedPreferences preferences;
    Context context;
    private TextView imeiLabel;
    private TextView phoneModelDisplay;
    private TextView phoneImeiDisplay;
    private TextView phoneEmmcDisplay;
    private Button checkPersonalInfoButton;
    TextView instructionText;
    TextView retryButton;
    private TextView dateLeftInfos;
    private TextView protectionValidDate;
    private TextView protectionDeadline;
    private TextView goToShopText;
    private TextView goToInfosText;
    TextView seeMoreText;
    LinearLayout registerSuccessArea;
    LinearLayout phoneEmmcInfoLayout;
    /**
     * True when the prefs hold either the qualify key or the protection key.
     */
    boolean haveNativeData;
    /**
     * Read from DeviceUtils.getHaveScreenProtectionFromNet, the flag that PopupWin stores from a
     * network qualify code.
     */
    boolean hasProtectionCache;
    RelativeLayout protectionShopArea;
    RelativeLayout protectionInfosArea;
    AlertDialog networkDialog;
    /**
     * Set by openShop and consumed by onResume, which revalidates once on return and then clears
     * it.
     */
    boolean returnedFromBrowser;
    /**
     * Set in onPause and cleared in onResume only once permissions are present; showInfo opens
     * RegisterBranotroActivity automatically only while it is false.
     */
    private boolean isPaused;
    private Resources resources;
    private boolean isFromGuide;
    private Handler handler;
    RegisterData registerData;
    PermissionManager permissionManager;
    /**
     * Mirrors CommonUtils.isTestEnvironment. It selects the text size and the dialog message, and
     * it stops onResult from running the model query.
     */
    boolean isNewLayout;

    public RegistSuccessActivity() {
        returnedFromBrowser = false;
        isPaused = false;
        // Created along with the activity on the main thread, and used for the delayed
        // RefreshRunnable posted from onCreate.
        handler = new Handler();
        isNewLayout = false;
    }

    private void openProtectionInfo() {
        Intent intent = new Intent(context, InstructionDetailActivity.class);
        // Type 1 makes InstructionDetailActivity show the screen protection title; an unset pref
        // gives an empty URL.
        intent.putExtra("instructionUrl", preferences.getString("branotro_protection_info_url", ""));
        intent.putExtra("instructionType", 1);
        context.startActivity(intent);
    }

    private void openShop() {
        // Set before the launch so that onResume revalidates on return, whichever branch opens the
        // shop.
        returnedFromBrowser = true;
        Intent intent = new Intent();
        try {
            String jumpUrl = preferences.getString("ewaranty_vivo_shop_direct_purchase_url", "");
            Log.d(logTag, "jumpUrl=" + jumpUrl);
            intent.setAction("com.vivo.space.webView");
            intent.setPackage("com.vivo.space");
            intent.putExtra("com.vivo.space.ikey.WEB_URL", jumpUrl);
            intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", "10086");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String jumpUrl = preferences.getString("ewaranty_vivo_shop_purchase_url", "");
            if (AccountHelper.hasAccount(context)) {
                // The account name is appended as a query parameter; for example, a stored URL
                // ending in ?id=5 becomes ?id=5&n=<account name>.
                jumpUrl = jumpUrl + "&n=" + AccountHelper.getAccountName(context);
            }
            Log.d(logTag, "jumpUrl=" + jumpUrl);
            intent.setClass(context, ShopActivity.class);
            intent.putExtra("instructionUrl", jumpUrl);
            intent.putExtra("instructionType", 1);
            context.startActivity(intent);
        }
    }

    /**
     * Called each time updateStatus shows a protection area. It starts from the Chinese margin
     * dimension and, for other languages, also sets the phone_info top margin and picks the
     * English dimension.
     */
    private void adjustButtonMargin() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        int resId = R.dimen.commit_button_margin_top_haveprotect;
        Log.d(logTag, "Language=" + language);
        if (!"zh".equals(language)) {
            LinearLayout phoneInfoLayout = (LinearLayout) findViewById(R.id.phone_info);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) phoneInfoLayout.getLayoutParams();
            layoutParams2.topMargin = resources.getDimensionPixelSize(R.dimen.register_succ_phoneinfo_marginTop_en);
            phoneInfoLayout.setLayoutParams(layoutParams2);
            resId = R.dimen.commit_button_margin_top_en_haveprotect;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkPersonalInfoButton.getLayoutParams();
        layoutParams.topMargin = resources.getDimensionPixelSize(resId);
        checkPersonalInfoButton.setLayoutParams(layoutParams);
    }

    final void qualifyAsync() {
        Log.d(logTag, "qualifyAsync");
        // Runs the validation task with a single empty string argument; the task is given this
        // activity.
        new InsuranceValidateTask(this).execute(new String[] { "" });
    }

    private void flipBackgroundForRtl() {
        int layoutDirection = registerSuccessArea.getLayoutDirection();
        Log.d(logTag, "rtlProtectionBackground layoutDirection = " + layoutDirection);
        // layoutDirection 1 is View.LAYOUT_DIRECTION_RTL; in left-to-right layouts the backgrounds
        // from the layout XML stay in place.
        if (layoutDirection == 1) {
            Bitmap originBitmap = BitmapFactory.decodeResource(resources, R.drawable.screen_protection_bg);
            Bitmap bitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            // Scaling x by -1 and then translating by the width maps x to width - x, so for width
            // 100, column 0 lands at 100 and column 100 at 0: a horizontal mirror that stays
            // inside the bitmap.
            matrix.setScale(-1.0f, 1.0f);
            matrix.postTranslate(originBitmap.getWidth(), 0.0f);
            canvas.drawBitmap(originBitmap, matrix, null);
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // One mirrored drawable is shared by both protection areas.
            protectionShopArea.setBackground(drawable);
            protectionInfosArea.setBackground(drawable);
        }
    }

    private void addLayoutListener() {
        ViewTreeObserver vto = instructionText.getViewTreeObserver();
        MaxLinesLayoutListener layoutListener = new MaxLinesLayoutListener(this);
        // Registered on instructionText's tree, the listener is called after each global layout
        // pass; nothing here removes it.
        vto.addOnGlobalLayoutListener(layoutListener);
    }

    private void showInfo() {
        boolean limitNotSupported = false;
        try {
            // A missing setting gives 0, and any exception while reading also falls back to 0.
            registerData.activationState = Settings.System.getInt(context.getContentResolver(), "com.vivo.branotro.activation_state", 0);
        } catch (Exception e) {
            registerData.activationState = 0;
        }
        try {
            registerData.userInfoState = Settings.System.getInt(context.getContentResolver(), "com.vivo.branotro.userinfo_state", 0);
        } catch (Exception e2) {
            registerData.userInfoState = 0;
        }
        Log.d(logTag, "onResume showInfo: ld.activate_state = " + registerData.activationState + ", ld.userinfo_state = " + registerData.userInfoState);
        String entry = SystemProperties.get("ro.vivo.op.entry", "no");
        // The carrier entry property only sets the default label; a non-empty device id below
        // overrides it based on whether its format is an IMEI.
        if (entry.contains("CTCC")) {
            imeiLabel.setText(R.string.phone_meid_label);
        } else {
            imeiLabel.setText(R.string.phone_imei_label);
        }
        String model = DeviceUtils.getModel();
        String phone_imei = registerData.getDeviceId2(context);
        String phone_emmc = DeviceUtils.getEmmcId(context, false);
        Log.d(logTag, "phone_imei=" + phone_imei);
        if (!TextUtils.isEmpty(phone_imei)) {
            if (CommonUtils.isImei(phone_imei)) {
                imeiLabel.setText(R.string.phone_imei_label);
            } else {
                imeiLabel.setText(R.string.phone_meid_label);
            }
        }
        phoneModelDisplay.setText(model);
        phoneImeiDisplay.setText(phone_imei);
        phoneEmmcDisplay.setText(phone_emmc);
        // The eMMC row is shown only for supported models or when network protection was cached.
        if (isRegisteredPhone || hasProtectionCache) {
            phoneEmmcInfoLayout.setVisibility(View.VISIBLE);
        } else {
            phoneEmmcInfoLayout.setVisibility(View.GONE);
        }
        if (isNewLayout) {
            int dimen = getResources().getDimensionPixelSize(R.dimen.activate_info_tips_textsize_ex);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from
            // getDimensionPixelSize.
            instructionText.setTextSize(0, dimen);
        }
        if (CommonUtils.isTestEnvironment()) {
            instructionText.setText(R.string.accacte_info_tips);
        } else {
            instructionText.setText(R.string.activate_waiting_network_intro);
        }
        // State 2 in either setting replaces both texts set above with the success intro.
        if (registerData.activationState == 2 || registerData.userInfoState == 2) {
            instructionText.setText(R.string.regist_success_intro);
        }
        checkPersonalInfoButton.setText(R.string.complete_personal_information);
        if (isRegisteredPhone || hasProtectionCache) {
            int protectionQualify = preferences.getInt("branotro_qualify", -1);
            int protectionState = preferences.getInt("branotro_portection", -1);
            // True for qualify 0 with protection 1, or for qualify 1 with any protection other
            // than -1. These cases include every combination for which updateStatus shows a
            // protection area, and they select the haveprotect margins.
            if ((protectionQualify == 0 && protectionState == 1) || (protectionQualify == 1 && protectionState != -1)) {
                limitNotSupported = true;
            }
        }
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        Resources resources = context.getResources();
        Log.d(logTag, "Language=" + language);
        int resId = limitNotSupported ? R.dimen.commit_button_margin_top_haveprotect : R.dimen.commit_button_margin_top;
        if (!"zh".equals(language)) {
            resId = limitNotSupported ? R.dimen.commit_button_margin_top_en_haveprotect : R.dimen.commit_button_margin_top_en;
            // A multiplier of 1 with 0 extra removes added line spacing for non-Chinese text.
            instructionText.setLineSpacing(0.0f, 1.0f);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkPersonalInfoButton.getLayoutParams();
        layoutParams.topMargin = resources.getDimensionPixelSize(resId);
        checkPersonalInfoButton.setLayoutParams(layoutParams);
        checkPersonalInfoButton.setVisibility(View.VISIBLE);
        Log.d(logTag, "userinfo_state = " + registerData.userInfoState + ", mIsPause = " + isPaused);
        // Userinfo state 0 sends the user to RegisterBranotroActivity. Otherwise the button made
        // visible above stays visible only for state 3; state 2, for example, hides it.
        if (registerData.userInfoState == 0 && !isPaused) {
            startActivity(new Intent(this, RegisterBranotroActivity.class));
        } else {
            if (registerData.userInfoState != 3) {
                checkPersonalInfoButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each code comes from the settings object when it is given, else from prefs, where -1 means
     * never stored. Qualify 0 shows the info area only with protection 1, and qualify -1 hides
     * both areas. Qualify 1 shows the info area for protection 1, the shop for 0 and neither for
     * -1. Other codes leave visibility unchanged, so for example null arguments with stored codes
     * 1 and 0 show the shop.
     */
    final void updateStatus(PurchaseSettings purchaseSettings, ProtectionSettings protectionSettings) {
        int qualifyCode;
        // The mirrored background is redone on every call, before the visibility is chosen.
        flipBackgroundForRtl();
        if (purchaseSettings != null) {
            qualifyCode = purchaseSettings.isQualified() ? 1 : 0;
        } else {
            qualifyCode = preferences.getInt("branotro_qualify", -1);
        }
        int protectionOpenedCode;
        if (protectionSettings != null) {
            protectionOpenedCode = protectionSettings.isProtectionEnabled() ? 1 : 0;
        } else {
            protectionOpenedCode = preferences.getInt("branotro_portection", -1);
        }
        if (qualifyCode == 0) {
            protectionShopArea.setVisibility(View.GONE);
            if (protectionOpenedCode == 1) {
                // Dates are filled before the area becomes visible so it never shows stale text.
                fillValidDates(purchaseSettings, protectionSettings);
                protectionInfosArea.setVisibility(View.VISIBLE);
                adjustButtonMargin();
                return;
            }
            protectionInfosArea.setVisibility(View.GONE);
        } else if (qualifyCode == -1) {
            protectionShopArea.setVisibility(View.GONE);
            protectionInfosArea.setVisibility(View.GONE);
        } else if (qualifyCode == 1) {
            if (protectionOpenedCode == 1) {
                fillValidDates(purchaseSettings, protectionSettings);
                protectionShopArea.setVisibility(View.GONE);
                protectionInfosArea.setVisibility(View.VISIBLE);
                adjustButtonMargin();
            } else if (protectionOpenedCode == -1) {
                protectionShopArea.setVisibility(View.GONE);
                protectionInfosArea.setVisibility(View.GONE);
            } else if (protectionOpenedCode == 0) {
                fillValidDates(purchaseSettings, protectionSettings);
                protectionInfosArea.setVisibility(View.GONE);
                protectionShopArea.setVisibility(View.VISIBLE);
                adjustButtonMargin();
            }
        }
    }

    /**
     * Each value comes from the settings object when it is non-null, else from prefs: the dates
     * default to an empty string and validDay to 3. For example, a null purchaseSettings with no
     * stored day puts 3 in the days-left text.
     */
    private void fillValidDates(PurchaseSettings purchaseSettings, ProtectionSettings protectionSettings) {
        String validDate;
        String deadline;
        int validDay;
        if (protectionSettings != null) {
            validDate = protectionSettings.getValidDate();
            deadline = protectionSettings.getDeadline();
        } else {
            validDate = preferences.getString("branotro_valid_date", "");
            deadline = preferences.getString("branotro_deadline", "");
        }
        String validDateString = context.getString(R.string.screen_protection_valid_date, new Object[] { validDate });
        String deadlineString = context.getString(R.string.screen_protection_deadline, new Object[] { deadline });
        protectionValidDate.setText(validDateString);
        protectionDeadline.setText(deadlineString);
        if (purchaseSettings != null) {
            validDay = purchaseSettings.getValidDay();
        } else {
            validDay = preferences.getInt("branotro_valid_day", 3);
        }
        String dateLeftString = resources.getString(R.string.screen_protection_date_left_infos, new Object[] { validDay });
        dateLeftInfos.setText(dateLeftString);
    }

    /**
     * Called directly from onCreate when no permission is missing, and registered with
     * PermissionManager as its callback. Supported models, or cached protection when opened from
     * the guide, draw the stored status and then validate online. Otherwise only the old layout
     * goes on: it draws any cached protection and then queries the model. Without a network the
     * dialog is shown instead.
     */
    @Override
    public void onResult() {
        Log.d(logTag, "executeRestOfCreate ");
        if (isRegisteredPhone || (hasProtectionCache && isFromGuide)) {
            updateStatus(null, null);
            if (DeviceUtils.isNetworkAvailable(this)) {
                qualifyAsync();
                return;
            } else {
                networkDialog.show();
                return;
            }
        }
        if (!isNewLayout) {
            if (hasProtectionCache) {
                updateStatus(null, null);
            }
            if (DeviceUtils.isNetworkAvailable(this)) {
                new QueryModelTask(this).execute(new String[] { "http://warranty.example/warranty/v3/register/query" });
            } else {
                networkDialog.show();
            }
        }
    }

    public void disconnect(DefaultHttpClient dhc) {
        Log.d(logTag, "disconnect, dhc = " + dhc);
        if (dhc != null) {
            // Shutting down the connection manager closes the client's connections; a null client
            // is ignored.
            dhc.getConnectionManager().shutdown();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.check_personal_info:
            startActivity(new Intent(this, RegisterBranotroActivity.class));
            return;

        case R.id.see_more_text:
            seeMoreText.setVisibility(View.GONE);
            // Integer.MAX_VALUE lifts the line cap so the whole text shows, and the see-more link
            // is hidden because it is no longer needed.
            instructionText.setMaxLines(Integer.MAX_VALUE);
            return;

        case R.id.retry_btn:
            // Unlike onResume, a retry starts validation without checking the network first.
            new InsuranceValidateTask(this).execute(new String[] { "" });
            return;

        case R.id.go_to_screen_protection_shop:
            openShop();
            return;

        case R.id.go_to_screen_protection_infos:
            openProtectionInfo();
            return;

        default:
            return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "********onCreate");
        setContentView(R.layout.regist_success_activity);
        context = this;
        // The test-environment flag is decided once here, and PermissionManager receives the same
        // value.
        isNewLayout = CommonUtils.isTestEnvironment();
        isFromGuide = getIntent().getBooleanExtra("is_from_guide", false);
        hasProtectionCache = DeviceUtils.getHaveScreenProtectionFromNet(context);
        resources = context.getResources();
        setTitle(R.string.regist_success_title);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        permissionManager = new PermissionManager(this, isNewLayout);
        permissionManager.setPermissionCallback(this);
        // The application object is the RegisterData; initTelephony runs here, before showInfo
        // reads the device id through it.
        registerData = (RegisterData) getApplicationContext();
        registerData.initTelephony();
        protectionShopArea = (RelativeLayout) findViewById(R.id.screen_protection_shop_area);
        protectionInfosArea = (RelativeLayout) findViewById(R.id.screen_protection_infos_area);
        registerSuccessArea = (LinearLayout) findViewById(R.id.register_success_area);
        instructionText = (TextView) findViewById(R.id.instruction_text);
        phoneModelDisplay = (TextView) findViewById(R.id.phone_model_display);
        phoneImeiDisplay = (TextView) findViewById(R.id.phone_imei_display);
        phoneEmmcDisplay = (TextView) findViewById(R.id.phone_emmc_display);
        imeiLabel = (TextView) findViewById(R.id.phone_imei_label);
        phoneEmmcInfoLayout = (LinearLayout) findViewById(R.id.phone_emmc_info);
        checkPersonalInfoButton = (Button) findViewById(R.id.check_personal_info);
        dateLeftInfos = (TextView) findViewById(R.id.date_left_infos);
        protectionValidDate = (TextView) findViewById(R.id.protection_valid_date);
        protectionDeadline = (TextView) findViewById(R.id.protection_deadline);
        goToShopText = (TextView) findViewById(R.id.go_to_screen_protection_shop);
        goToInfosText = (TextView) findViewById(R.id.go_to_screen_protection_infos);
        retryButton = (TextView) findViewById(R.id.retry_btn);
        seeMoreText = (TextView) findViewById(R.id.see_more_text);
        checkPersonalInfoButton.setOnClickListener(this);
        goToShopText.setOnClickListener(this);
        goToInfosText.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        seeMoreText.setOnClickListener(this);
        addLayoutListener();
        isRegisteredPhone = DeviceUtils.isSupportedModel();
        // Prefs must be loaded before onResult and showInfo read them; mode 0 is
        // Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("BranoTro_prefs", 0);
        if (preferences.contains("branotro_qualify")) {
            this.haveNativeData = true;
        } else {
            this.haveNativeData = preferences.contains("branotro_portection");
        }
        Log.d(logTag, "haveNativeData = " + haveNativeData);
        // The dialog is built before onResult, which may show it when offline.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.screen_protection_net_dlg_title);
        if (isNewLayout) {
            builder.setMessage(R.string.screen_protection_net_dlg_msg_ex);
        } else {
            builder.setMessage(R.string.screen_protection_net_dlg_msg);
        }
        builder.setPositiveButton(R.string.set_network, new NetworkSettingsClickListener3(this));
        builder.setNegativeButton(R.string.cancel, new DismissFinishClickListener(this));
        builder.setOnKeyListener(new BackKeyListener(this));
        networkDialog = builder.create();
        // With permissions missing, onResult is not called here; a RefreshRunnable is posted 200
        // ms later instead.
        if (permissionManager.checkMissingPermissions()) {
            Log.d(logTag, "onCreate requestPermissions ");
            handler.postDelayed(new RefreshRunnable(this), 200);
        } else {
            onResult();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "********onDestroy");
    }

    protected void onPause() {
        super.onPause();
        Log.d(logTag, "********onPause");
        isPaused = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onResume() {
        super.onResume();
        Log.d(logTag, "********onResume");
        // While permissions are missing this returns early, so isPaused stays true and showInfo is
        // skipped.
        if (permissionManager.checkMissingPermissions()) {
            Log.d(logTag, "onResume() isNeedRequestPermissions, return");
            return;
        }
        isPaused = false;
        if (returnedFromBrowser) {
            Log.d(logTag, "back from broswer");
            if (DeviceUtils.isNetworkAvailable(this)) {
                new InsuranceValidateTask(this).execute(new String[] { "" });
            } else {
                networkDialog.show();
            }
            // Cleared whether validation started or the dialog was shown, so each trip to the shop
            // triggers one attempt.
            returnedFromBrowser = false;
        }
        showInfo();
    }

    protected void onStop() {
        super.onStop();
        Log.d(logTag, "********onStop");
        // If permissions are still missing when the activity stops, the context is passed to
        // PermissionManager.finishAppTask.
        if (permissionManager.checkMissingPermissions()) {
            permissionManager.finishAppTask(context);
        }
    }
}
