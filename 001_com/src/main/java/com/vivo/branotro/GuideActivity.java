/*
 * Runs the warranty registration guide screen. onCreate records the launch source in system
 * settings, then either posts a delayed permission request or calls onResult directly. onResult
 * opens the agreement page if asked, starts location updates, sets up telephony, builds the layout
 * and starts the registration flow. The flow loads saved state from Settings.System into the
 * application-wide RegisterData and, for a device not yet registered and queried, starts the
 * registration and query tasks or the popup SMS activation path. handleActivateState takes the
 * results, saves the state, then moves on to the success screen, a toast or a notification.
 */
package com.vivo.branotro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;
import com.vivo.branotro.utils.CommonUtils;
import com.vivo.branotro.utils.SignUtil;

import java.util.HashMap;
import java.util.Locale;

import org.apache.http.impl.client.DefaultHttpClient;

// ============================================================================
// GuideActivity - 保修引导界面
// 注册保修服务的引导页，包含 SIM/网络检测、PIC 时间设置、IMEI 显示、
// 用户协议确认等
// ============================================================================
public class GuideActivity extends

            VivoBaseActivity implements

            View.OnClickListener,

            android.content.DialogInterface.OnKeyListener, ActivityCompat.OnRequestPermissionsResultCallback,

            ResultCallback {

    private static final String TAG = "BranoTro.GuideActivity";

    /**
     * Set to this in onCreate before anything else runs. Every content resolver, resource and
     * system service lookup in this class goes through it, so it is null until onCreate starts.
     */
    Context context;

    private SharedPreferences prefs;

    private TextView instructionText;

    Button registerButton;

    // ===== 配置/状态标记 =====
    boolean skipSimCheck; // 为真时始终显示手机信息区域

    private String pendingMessage = "";

    /**
     * Read from the "from_notification" extra. onCreate uses it to write "1" (true) or "2" (false)
     * into the bbk_branotro_from setting, which buildRequestParams and restoreSettingsState read
     * back later.
     */
    private boolean fromNotification = false; // 从 Notification 启动标志

    /**
     * Set to true by the popup branch of startActivation, both when a network or SIM check fails
     * and when the send-SMS confirmation dialog is shown.
     */
    boolean activationPending = false; // 等待注册中

    boolean isBusy = false;

    /**
     * Only when this is true and the phone info area is visible does refreshTextUI add the screen
     * protection guide text to the intro.
     */
    boolean isQualified = false; // 设备符合获取贴膜条件

    /**
     * Read from the "popup_activate" extra in onCreate and onNewIntent. It selects the checking
     * and SMS branch of startActivation and adds "registerMethod" to the request parameters. In
     * handleActivateState it decides whether a notification or a failure toast appears at all.
     */
    boolean isPopupActivate = false; // 弹窗注册标志

    /**
     * Read from the "popup_user_agreement" extra. When true, onResult and onNewIntent open the
     * agreement page before anything else.
     */
    private boolean isPopupAgreement = false; // 弹窗用户协议标志

    /**
     * Set to true in onPause. onResume sets it back to false only when no permissions are missing.
     * While true, handleActivateState does not navigate and posts a notification instead, and only
     * in popup mode.
     */
    private boolean isPaused = false; // Activity暂停标志

    // ===== 内部模块引用 =====
    RegisterData registerData;

    /**
     * Shared by dialog ids 0 and 1. Each of those cases closes the current instance before
     * configuring the one it returns.
     */
    ProgressDialog progressDialog;

    /**
     * Formatted into screen_protection_guide_text by refreshTextUI. With the default of 3, the
     * guide text gets 3 as its argument.
     */
    int screenProtectionCount = 3; // 贴膜数量

    PermissionManager permissionHelper; // 权限管理器

    private final int defaultTimeout = 1000;

    /**
     * Guards the single register/unregister pair for localeReceiver, so that onDestroy unregisters
     * only what onCreate actually registered.
     */
    private boolean isReceiverRegistered = false; // 语言变化广播的注册状态

    /**
     * Used in onCreate to run the permission request 200 ms later instead of inside onCreate
     * itself.
     */
    Handler handler = new GuideHandler(this);

    private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

    private BroadcastReceiver smsSentReceiver = new SmsSentReceiver(this);

    private TimePickerDialog.OnTimeSetListener startTimeListener = new StartTimeSetListener(this);

    private TimePickerDialog.OnTimeSetListener endTimeListener = new EndTimeSetListener(this);

    int testClickCount = 0; // 调试模式点击计数

    int tapCount = 0;

    private LinearLayout phoneInfoArea; // 手机信息区域

    private AlertDialog networkDialog; // 联网对话框

    private AlertDialog simDialog; // SIM卡对话框

    /**
     * Set from CommonUtils.isTestEnvironment in onCreate. When true, the register, query and
     * agreement URLs come from WarrantyConfig. It also sets "ex" to 1, skips the full network
     * check in popup mode and makes handleActivateState open the success screen for any state.
     */
    boolean isTestServer = false; // 使用测试环境标志

    private TextView modelDisplay; // 型号显示

    private TextView imeiDisplay; // IMEI显示

    private TextView imeiLabel; // IMEI标签

    private CheckBox userAgreementCheck; // 用户协议确认框

    private AlertDialog simNetDialog; // SIM+网络对话框

    private AlertDialog sendSmsDialog; // 发送短信对话框

    Location lastLocation = null; // 最后获取的位置

    /**
     * Found in initLayout. setupTestControls hides it on every resume, and it is part of the debug
     * controls for the PIC time range.
     */
    Button minTimeButton; // PIC最小时间按钮

    Button maxTimeButton; // PIC最大时间按钮

    private LocationListener locationListener = new GuideLocationListener(this);

    /**
     * 发起注册请求
     */
    final void requestRegistration() {
        // QueryTask gets the chosen URL as its only execute argument. The test environment uses
        // WarrantyConfig.registerUrl; otherwise a fixed production endpoint is used.
        String targetUrl = isTestServer ? WarrantyConfig.registerUrl
                : "https://api.example/warranty/v3/register";
        QueryTask requestTask = new QueryTask(this);
        String[] urlParams = new String[] { targetUrl };
        requestTask.execute(urlParams);
    }

    /**
     * 检查本地环境设置，弹出网络/SIM卡对话框
     *
     * @param checkNetwork 是否同时检查网络
     * @return 环境设置是否通过
     */
    private boolean checkNetworkState(boolean checkNetwork) {
        // Defaults to 0, so a missing airplane-mode setting counts as off.
        int airMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        Log.d(TAG, "airMode = " + airMode);
        // The order of these checks decides which dialog appears. No network together with
        // airplane mode on or no valid SIM shows dialog 3 (SIM and network). No network alone
        // shows dialog 2 (network settings). A working network with airplane mode on or no valid
        // SIM shows dialog 4 (SIM). Example: network up, airplane mode 0, valid SIM returns true
        // with no dialog.
        if (checkNetwork) {
            if (!DeviceUtils.isNetworkAvailable(context)
                    && (airMode != 0 || !registerData.hasValidSimCard())) {
                showDialogSafely(3);
                return false;
            } else if (!DeviceUtils.isNetworkAvailable(context)) {
                showDialogSafely(2);
                return false;
            } else if (!(airMode == 0 && registerData.hasValidSimCard())) {
                showDialogSafely(4);
                return false;
            }
        } else {
            // Without the network check, only the SIM/airplane rule applies, again through dialog
            // 4. A false return always means a dialog was requested.
            if (!(airMode == 0 && registerData.hasValidSimCard())) {
                showDialogSafely(4);
                return false;
            }
        }
        return true;
    }

    /**
     * 确保所有对话框都关闭
     */
    private void clearDialogs() {
        // Called by onNewIntent before a new activation attempt so that the network,
        // SIM-and-network, SIM and detecting dialogs do not remain from an earlier attempt. Ids
        // never shown are tolerated by dismissDialogQuietly.
        Log.d(TAG, "clearDialog");
        dismissDialogQuietly(2);
        dismissDialogQuietly(3);
        dismissDialogQuietly(4);
        dismissDialogQuietly(0);
    }

    /**
     * 安全关闭Dialog
     */
    final void closeDialog(Dialog dialog) {
        Log.d(TAG, "closeDialog " + dialog);
        // The null check covers dialogs that onCreateDialog has not created yet.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 刷新文字UI：根据条件显示手机信息区域，设置 TextView 文字和行间距
     */
    final void refreshTextUI() {
        Log.d(TAG, "freshTextUI-----havequalify:"
                + isQualified);
        // This is the same visibility rule initLayout uses. The area shows either when
        // skipSimCheck is set or when DeviceUtils reports a screen-protection flag from the
        // network.
        boolean showPhoneInfo = skipSimCheck
                || DeviceUtils.getHaveScreenProtectionFromNet(context);
        int visibility = showPhoneInfo ? View.VISIBLE : View.GONE;
        phoneInfoArea.setVisibility(visibility);
        // Example: with the area visible, isQualified true and count 3, the text becomes
        // logged_intro, a newline, then the guide string formatted with 3. Any other combination
        // shows logged_intro alone.
        if (showPhoneInfo && isQualified) {
            String introText = context.getResources().getString(
                    R.string.logged_intro);
            String protectionText = context.getResources().getString(
                    R.string.screen_protection_guide_text, screenProtectionCount);
            String combinedText = introText + "\n" + protectionText;
            instructionText.setText(combinedText);
            String language = Locale.getDefault().getLanguage();
            // Only non-Chinese languages get line spacing reset to add 0 and multiply by 1.
            // Chinese keeps whatever spacing the layout defines.
            if (!"zh".equals(language)) {
                instructionText.setLineSpacing(0.0f, 1.0f);
            }
        } else {
            String introText = context.getResources().getString(
                    R.string.logged_intro);
            instructionText.setText(introText);
        }
    }

    /**
     * 构建请求参数 HashMap（含签名）
     */
    final HashMap buildRequestParams(String extraParam) {
        // Reloads device data first, so imei, model and the other fields match the current device.
        // loadPhoneInfo also turns a null IMEI into "0".
        loadPhoneInfo();
        HashMap params = new HashMap();
        params.put("imei", registerData.imei);
        // Only popup activations report a registerMethod. The value is the launch-source setting
        // onCreate wrote, with "2" if reading it throws.
        if (isPopupActivate) {
            String from;
            try {
                from = android.provider.Settings.System.getString(
                        context.getContentResolver(),
                        "bbk_branotro_from");
            } catch (Exception e) {
                e.printStackTrace();
                from = "2";
            }
            params.put("registerMethod", from);
        }
        // "ex" is "1" in the test environment and "0" otherwise.
        params.put("ex", String.valueOf(isTestServer ? 1 : 0));
        params.put("ver", "2.0.0");
        params.put("model", registerData.deviceSerial);
        params.put("bbkmodel", DeviceUtils.getDeviceType());
        // Milliseconds since boot, sent as a decimal string.
        params.put("elapsedtime", "" + SystemClock.elapsedRealtime());
        params.put("sysver", DeviceUtils.getBuildVersion());
        params.put("nt", DeviceUtils.getNetworkType(context));
        // SignUtil receives the map as it stands at this point, with a key derived from the IMEI,
        // so the signature must be computed last. Any parameter put after this line is not part of
        // the signing input. The result is stored under "s".
        String signValue = SignUtil.signParams(params, CommonUtils.getSignKey(registerData.imei));
        params.put("s", signValue);
        return params;
    }

    /**
     * 打开用户协议页面
     */
    final void openInstructions() {
        Intent shopIntent = new Intent(context, ShopActivity.class);
        StringBuffer urlBuffer = new StringBuffer(
                isTestServer ? WarrantyConfig.agreementUrl
                        : "https://api.example/warranty/v3/agreement/query");
        // Builds the query string in a fixed order: locale from the first configured locale, then
        // imei, model and sysver. Example: an "en_US" locale gives
        // "?locale=en_US&imei=…&model=…&sysver=…". In the test environment "&ex=1" is added at the
        // end.
        urlBuffer.append("?")
                .append("locale")
                .append("=")
                .append(context.getResources().getConfiguration().getLocales().get(0).toString())
                .append("&").append("imei").append("=").append(registerData.imei)
                .append("&").append("model").append("=")
                .append(registerData.deviceSerial)
                .append("&").append("sysver").append("=")
                .append(DeviceUtils.getBuildVersion());
        if (isTestServer) {
            urlBuffer.append("&").append("ex").append("=").append("1");
        }
        shopIntent.putExtra("instructionUrl", urlBuffer.toString());
        // ShopActivity gets the full URL as "instructionUrl" and a type of 4.
        shopIntent.putExtra("instructionType", 4);
        context.startActivity(shopIntent);
    }

    /**
     * 初始化引导界面UI（设备信息、IMEI显示、协议确认等）
     */
    private void initLayout() {
        // Needs registerData to be set and the content view inflated, which onCreate does before
        // onResult calls this.
        setTitle(R.string.title_activity_branotro);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        registerButton = (Button) findViewById(R.id.register_imm_btn);
        instructionText = (TextView) findViewById(R.id.instruction_text);
        instructionText.setText(R.string.logged_intro);
        Log.d(TAG, "initLayout, ld.mRegistered = "
                + registerData.registered);
        // A registered device gets a disabled button; otherwise it is made clickable. onResume
        // sets the enabled state again from the same flag each time it runs.
        if (!registerData.registered) {
            registerButton.setClickable(true);
        } else {
            registerButton.setEnabled(false);
        }
        registerButton.setOnClickListener(new GuideStartClickListener(this));
        modelDisplay = (TextView) findViewById(R.id.phone_model_display);
        imeiDisplay = (TextView) findViewById(R.id.phone_imei_display);
        imeiLabel = (TextView) findViewById(R.id.phone_imei_label);
        phoneInfoArea = (LinearLayout) findViewById(R.id.phone_info_area);
        minTimeButton = (Button) findViewById(R.id.pic_min_time_button);
        maxTimeButton = (Button) findViewById(R.id.pic_max_time_button);
        // The property defaults to "no" when absent. If it contains the checked token, the label
        // starts as MEID; otherwise it starts as IMEI.
        String opEntry = SystemProperties.get("ro.vivo.op.entry", "no");
        if (opEntry.contains("CTCC")) {
            imeiLabel.setText(R.string.phone_meid_label);
        } else {
            imeiLabel.setText(R.string.phone_imei_label);
        }
        String model = DeviceUtils.getModel();
        String imei = registerData.getDeviceId2(context);
        // When a device id is available, its format overrides the property-based label:
        // CommonUtils.isImei selects the IMEI label, and anything else gets the MEID label.
        if (!TextUtils.isEmpty(imei)) {
            if (CommonUtils.isImei(imei)) {
                imeiLabel
                        .setText(R.string.phone_imei_label);
            } else {
                imeiLabel
                        .setText(R.string.phone_meid_label);
            }
        }
        modelDisplay.setText(model);
        imeiDisplay.setText(imei);
        boolean showPhoneInfo = skipSimCheck
                || DeviceUtils.getHaveScreenProtectionFromNet(context);
        int visibility = showPhoneInfo ? View.VISIBLE : View.GONE;
        phoneInfoArea.setVisibility(visibility);
        // onResume checks this box on each resume.
        userAgreementCheck = (CheckBox) findViewById(R.id.user_agreement_check);
        userAgreementCheck.setClickable(true);
        userAgreementCheck
                .setOnCheckedChangeListener(new AgreementCheckListener(this));
        TextView agreementLink = (TextView) findViewById(R.id.user_agreement_link);
        agreementLink.setOnClickListener(new GuideActionClickListener(this));
    }

    /**
     * 初始化 LocationManager 并注册位置更新
     */
    private void initLocation() {
        Log.i(TAG, "----------initLocation--------------");
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Fine accuracy is requested only to pick a best provider, which is then just logged.
        // Updates come from the network provider with a 0 ms interval and 0 m distance, so every
        // fix reaches locationListener. onDestroy removes them.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String locationProvider = locationManager.getBestProvider(criteria, true);
        Log.i(TAG, "locationprovider=" + locationProvider);
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0L, 0.0f, locationListener);
    }

    /**
     * 激活结果通知 - Notification + finish
     */
    private void showResultNotification(int activateState) {
        String content;
        Intent intent;
        // State 2 gets the success text and an intent for RegistSuccessActivity. Any other state
        // gets the failure text and an intent that reopens this activity.
        if (activateState == 2) {
            content = getResources().getString(
                    R.string.background_activation_success_statusbar);
            intent = new Intent(this, RegistSuccessActivity.class);
        } else {
            content = getResources().getString(R.string.regist_fail_tips);
            intent = new Intent(this, GuideActivity.class);
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = NotificationUtils.buildNotification(
                this,
                content,
                PendingIntent.getActivity(this, 0, intent, 0));
        // Uses the fixed id 10010, so a later result notification replaces an earlier one rather
        // than adding a second.
        notificationManager.notify(
                10010,
                notification);
        // The guide finishes right after posting, so the notification's intent is the way back.
        finish();
    }

    /**
     * 读取保存的状态并启动注册查询流程
     */
    private void startRegistrationFlow() {
        // Must run first, so that the registered, queried and activation-state checks below use
        // the values saved in settings.
        restoreSettingsState();
        Log.d(TAG, "ld.mRegistered = "
                + registerData.registered + ", ld.mQueryed = "
                + registerData.queried);
        // Replays a saved nonzero activation state. That call goes through saveRegisterState,
        // which sets registered to true for any nonzero state, so the branch below then runs only
        // if queried is still false.
        if (registerData.activationState != 0) {
            handleActivateState(registerData.activationState);
        }
        if (!registerData.registered || !registerData.queried) {
            registerData.imei = registerData
                    .getDeviceId2(context);
            // A null, "0" or empty IMEI stops the flow: the text is refreshed, a toast is shown,
            // and no task is started.
            if (registerData.imei == null || "0".equals(registerData.imei)
                    || "".equals(registerData.imei)) {
                Log.d(TAG, "invalid imei");
                refreshTextUI();
                Toast.makeText(context, R.string.imei_invalid,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The register task is started with an empty-string argument, then activation runs
                // in the mode given by the launch intent.
                new RegisterTask(this).execute("");
                startActivation(isPopupActivate);
            }
        }
    }

    /**
     * 从系统设置中读取注册相关状态到 registerData
     */
    private void restoreSettingsState() {
        // Every read here falls back on failure. Integers default to 0, both when the key is
        // missing and when the read throws.
        try {
            registerData.activationState = Settings.System.getInt(context
                            .getContentResolver(),
                    "com.vivo.branotro.activation_state", 0);
        } catch (Exception e) {
            registerData.activationState = 0;
        }
        Log.d(TAG, "ld.activate_state: "
                + registerData.activationState);
        try {
            registerData.userInfoState = Settings.System.getInt(context
                            .getContentResolver(),
                    "com.vivo.branotro.userinfo_state", 0);
        } catch (Exception e) {
            registerData.userInfoState = 0;
        }
        Log.d(TAG, "ld.userinfo_state: "
                + registerData.userInfoState);
        registerData.branotroFrom = Settings.System.getString(
                context.getContentResolver(),
                "bbk_branotro_from");
        // A null or empty source is treated as "2".
        if (TextUtils.isEmpty(registerData.branotroFrom)) {
            registerData.branotroFrom = "2";
        }
        int registerTemp = 0;
        try {
            registerTemp = Settings.System.getInt(context.getContentResolver(),
                    "com.vivo.branotro.REGISTER", 0);
        } catch (Exception e) {
        }
        Log.d(TAG, "registerTemp:" + registerTemp);
        // The saved flags are integers, and only exactly 1 counts as true. Any other value,
        // including the default 0, gives false.
        if (registerTemp == 1) {
            registerData.registered = true;
        } else {
            registerData.registered = false;
        }
        int sentMsg = 0;
        try {
            sentMsg = Settings.System.getInt(context.getContentResolver(),
                    "com.vivo.branotro.SENTMSG", 0);
        } catch (Exception e) {
        }
        if (sentMsg == 1) {
            registerData.smsSent = true;
        } else {
            registerData.smsSent = false;
        }
        try {
            // getString returns null for a missing key. Only a thrown exception produces the empty
            // string.
            registerData.uplinkNum = Settings.System.getString(context.getContentResolver(),
                    "com.vivo.branotro.UPLINKNUM");
        } catch (Exception e) {
            String value = "";
            registerData.uplinkNum = value;
        }
        try {
            registerData.smsSource = Settings.System.getString(context.getContentResolver(),
                    "com.vivo.branotro.SMSSRC");
        } catch (Exception e) {
            String value = "";
            registerData.smsSource = value;
        }
        int queryed = 0;
        try {
            queryed = Settings.System.getInt(context.getContentResolver(),
                    "com.vivo.branotro.QUERYED", 0);
        } catch (Exception e) {
        }
        if (queryed == 1) {
            registerData.queried = true;
        } else {
            registerData.queried = false;
        }
        int testState = 0;
        try {
            testState = Settings.System.getInt(context.getContentResolver(),
                    "com.vivo.branotro.TEST_STATE", 0);
        } catch (Exception e) {
        }
        // TEST_STATE 1 sets simCheckPending. setupTestControls uses that flag to show the timing
        // switch and the test layout.
        if (testState == 1) {
            registerData.simCheckPending = true;
        } else {
            registerData.simCheckPending = false;
        }
    }

    /**
     * 停止位置更新并注销 LocationListener
     */
    final void stopLocationUpdates() {
        Log.i(TAG, "----------removelocationListener--------------");
        ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * 安全关闭对话框（catch IllegalArgumentException）
     */
    private void dismissDialogQuietly(int dialogId) {
        try {
            // dismissDialog throws IllegalArgumentException for an id that was never shown through
            // showDialog. Catching it lets clearDialogs dismiss ids without tracking which ones
            // appeared.
            dismissDialog(dialogId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全显示对话框（检查isFinishing）
     */
    final void showDialogSafely(int dialogId) {
        // No dialog is requested once the activity is finishing, for example after finish() in
        // handleActivateState or showResultNotification.
        if (!isFinishing()) {
            showDialog(dialogId);
        }
    }

    /**
     * 保存激活/注册状态到Settings
     */
    public static void saveRegisterState(Context context, RegisterData ld) {
        // registered depends only on activationState: 0 gives false, and any other value gives
        // true. REGISTER is stored as 1 or 0 next to the raw activation and user-info states.
        // Being static, it needs only a context and the data object.
        ld.registered = ld.activationState == 0 ? false : true;
        Settings.System.putInt(
                context.getContentResolver(),
                "com.vivo.branotro.REGISTER", ld.registered ? 1 : 0);
        Settings.System.putInt(context.getContentResolver(),
                "com.vivo.branotro.activation_state", ld.activationState);
        Settings.System.putInt(context.getContentResolver(),
                "com.vivo.branotro.userinfo_state", ld.userInfoState);
    }

    /**
     * 发送激活短信
     */
    final void sendActivationSms() {
        Log.d(TAG, "----- sendSms -----");
        // The slot count is reset to 0 before formatting. Example: imei "A", model "B", imsi "C"
        // give the content "A,B,C,0,12,0,1". The imsi here is the five-character prefix or "0"
        // from loadPhoneInfo.
        registerData.simSlotCount = 0;
        Object[] objArr = new Object[4];
        objArr[0] = registerData.imei;
        objArr[1] = registerData.deviceSerial;
        objArr[2] = registerData.imsi;
        objArr[3] = registerData.simSlotCount;
        String content = String.format("%1$s,%2$s,%3$s,%4$s,12,0,1", objArr);
        Log.d(TAG, "ismi = " + registerData.imsi + "  ld.uplinkNum "
                + registerData.uplinkNum);
        String target = "";
        // A null uplink number becomes an empty target.
        if (registerData.uplinkNum != null) {
            target = registerData.uplinkNum;
        }
        Log.d(TAG, "ld.mSentMsg: " + registerData.smsSent
                + "  smsDest = " + target);
        // Sends at most once. smsSent, restored from SENTMSG, blocks a second send. On success,
        // both the flag and SENTMSG are set to 1, so the block survives restarts. If
        // sendRegisterSms throws, neither is set and a later call tries again.
        if (!(registerData.smsSent || target == null)) {
            try {
                Log.d(TAG, "smsDest " + target);
                registerData.sendRegisterSms(target, content);
                registerData.smsSent = true;
                Settings.System.putInt(
                        context.getContentResolver(),
                        "com.vivo.branotro.SENTMSG", 1);
                Log.d(TAG, "*******sendmsg : " + content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止后台服务
     */
    final void stopBackgroundService() {
        // Sent as a broadcast with the stop action, not as a direct service call.
        Intent serviceIntent = new Intent(
                "branotro.intent.action.STOPSERVICE");
        sendBroadcast(serviceIntent);
    }

    /**
     * 权限检查后的初始化回调
     */
    @Override
    public void onResult() {
        // Runs after permissions are confirmed. Telephony init comes before its listeners are
        // registered. initLayout must come before startRegistrationFlow, because that flow may
        // call refreshTextUI, which uses views found in initLayout.
        Log.d(TAG, "executeRestOfCreate ");
        if (isPopupAgreement) {
            openInstructions();
        }
        initLocation();
        registerData.initTelephony();
        registerData.registerPhoneListeners();
        initLayout();
        startRegistrationFlow();
    }

    /**
     * 关闭HTTP连接
     */
    public void disconnectClient(DefaultHttpClient client) {
        Log.d(TAG, "disconnect, dhc=" + client);
        // A null client is ignored. Otherwise its connection manager is shut down, closing its
        // connections.
        if (client != null) {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * 初始化测试UI控件和点击监听器
     */
    void setupTestControls() {
        // Runs on every qualifying onResume. It uses minTimeButton and maxTimeButton from
        // initLayout, so initLayout must have run first. All debug controls start hidden; the
        // timing switch and test layout become visible only when simCheckPending is set. The test
        // text listener is attached only for unregistered devices.
        testClickCount = 0;
        TextView testTextView = (TextView) this.findViewById(R.id.test_text);
        Button clearNumsButton = (Button) this.findViewById(R.id.clear_num_button);
        Button popWinButton = (Button) this.findViewById(R.id.pop_win_button);
        Button clearRegisterButton = (Button) this.findViewById(R.id.clear_regist_button);
        Button timingSwitchButton = (Button) this.findViewById(R.id.control_test);
        Button startTimingButton = (Button) this.findViewById(R.id.time_test_controll);
        RelativeLayout testLayout = (RelativeLayout) this.findViewById(R.id.test_layout);
        testTextView.setVisibility(View.INVISIBLE);
        clearNumsButton.setVisibility(View.INVISIBLE);
        popWinButton.setVisibility(View.INVISIBLE);
        clearRegisterButton.setVisibility(View.INVISIBLE);
        startTimingButton.setVisibility(View.INVISIBLE);
        minTimeButton.setVisibility(View.INVISIBLE);
        maxTimeButton.setVisibility(View.INVISIBLE);
        Log.d(TAG, "ld.test=" + registerData.simCheckPending);
        if (registerData.simCheckPending) {
            timingSwitchButton.setVisibility(View.VISIBLE);
            testLayout.setVisibility(View.VISIBLE);
        }
        if (!registerData.registered) {
            testTextView.setOnClickListener(new StartTimingClickListener(this));
        }
        timingSwitchButton.setOnClickListener(new DebugInfoClickListener(this, testTextView,
                clearNumsButton, popWinButton, clearRegisterButton));
        clearNumsButton.setOnClickListener(new ResetSettingsClickListener(this));
        popWinButton.setOnClickListener(new OpenPopupClickListener(this));
        clearRegisterButton.setOnClickListener(new ClearRegisterClickListener(this));
        startTimingButton.setOnClickListener(new TimeTestToggleListener(this, startTimingButton));
        minTimeButton.setOnClickListener(new TriggerSevenClickListener(this));
        maxTimeButton.setOnClickListener(new TriggerEightClickListener(this));
    }

    /**
     * 从系统加载设备信息（IMEI, IMSI, 型号等）到registerData
     */
    void loadPhoneInfo() {
        // A null IMEI becomes "0", so later string building and signing never see null.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        registerData.imei = registerData.getDeviceId2(context);
        Log.d(TAG, "ld.IMEI=" + registerData.imei);
        registerData.imei = registerData.imei == null ? "0" : registerData.imei;

        try {
            registerData.imsi = tm.getSubscriberId();
            // Keeps the first five characters of the subscriber id, e.g. "12345678" becomes
            // "12345". A null id becomes "0", and an id shorter than five characters throws
            // StringIndexOutOfBoundsException, which is caught and also gives "0".
            registerData.imsi = registerData.imsi == null ? "0" : registerData.imsi.substring(0, 5);
        } catch (StringIndexOutOfBoundsException e) {
            registerData.imsi = "0";
        }
        registerData.deviceSerial = DeviceUtils.getModel();
        // Type "12", sex "0" and slot 1 are fixed. pendingCount comes from the FREQUENCY setting,
        // with 0 when it is missing or unreadable.
        registerData.branotroType = "12";
        registerData.defaultSex = "0";
        int pendingCount = 0;
        try {
            pendingCount = Settings.System.getInt(
                    context.getContentResolver(),
                    "com.vivo.branotro.FREQUENCY", 0);
        } catch (Exception e) {
        }
        registerData.pendingCount = pendingCount;
        registerData.defaultSlot = 1;
    }

    /**
     * 开始激活/注册流程
     *
     * @param isPopup 是否弹窗注册模式
     */
    public void startActivation(boolean isPopup) {
        Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0);
        // Popup, production: checkNetworkState(true) must pass, and then the activation is marked
        // pending and send-SMS dialog 5 opens. Popup, test: the full check is skipped, and
        // checkNetworkState(false) must pass before requestRegistration runs directly. Any failed
        // check only marks activation pending, because the check has already shown its dialog.
        // Non-popup: a QueryTask runs against the query URL.
        if (isPopup) {
            if (isTestServer || checkNetworkState(true)) {
                if (!(isTestServer && !checkNetworkState(false))) {
                    if (isTestServer) {
                        requestRegistration();
                    } else {
                        activationPending = true;
                        showDialogSafely(5);
                    }
                } else {
                    activationPending = true;
                }
            } else {
                activationPending = true;
            }
        } else {
            String url;
            if (!isTestServer) {
                url = "https://api.example/warranty/v3/register/query";
            } else {
                url = WarrantyConfig.queryUrl;
            }
            QueryTask task = new QueryTask(this);
            task.execute(url);
        }
    }

    /**
     * 处理激活结果，设置UI状态并启动成功页面或显示通知
     *
     * @param activateState 激活状态，2 表示激活成功
     */
    public void handleActivateState(int activateState) {
        int testState = 0;
        Log.d(TAG, "startRegistSuccessActivity, mIsActivate = "
                + isPopupActivate + ", activateState = "
                + activateState);
        // The result is stored before saving, so saveRegisterState derives registered from this
        // value.
        registerData.activationState = activateState;
        // Only state 2 saves the uplink and downlink numbers to settings.
        if (activateState == 2) {
            Settings.System.putString(context.getContentResolver(),
                    "com.vivo.branotro.UPLINKNUM",
                    registerData.uplinkNum);
            Settings.System.putString(context.getContentResolver(),
                    "com.vivo.branotro.DOWNLINKNUM",
                    registerData.downlinkNum);
        }
        saveRegisterState(context, registerData);
        CommonUtils
                .clearCache(context);
        Log.d(TAG, "mIsPause = " + isPaused);
        // When paused, a notification appears only in popup mode, and in the test environment it
        // is also suppressed for state 1. When visible, state 2 or any test-environment result
        // opens the success screen with "is_from_guide" and finishes; otherwise popup mode shows a
        // failure toast.
        if (isPaused) {
            if (isTestServer && activateState == 1) {
                testState = 1;
            }
            if (testState == 0) {
                if (isPopupActivate) {
                    showResultNotification(activateState);
                }
            }
        } else if (activateState == 2 || isTestServer) {
            Intent intent = new Intent(this, RegistSuccessActivity.class);
            intent.putExtra("is_from_guide", true);
            startActivity(intent);
            finish();
        } else if (isPopupActivate) {
            Toast.makeText(context, getResources()
                    .getString(R.string.regist_fail_tips), Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs in every branch, including after finish().
        stopBackgroundService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult,requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Only request code 0 with RESULT_OK closes this screen. Other results are only logged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化状态、注册广播并检查权限
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "*****************onCreate");
        setContentView(R.layout.guide_activity);
        context = this;
        // Sets the test-environment flag before the permission helper is created, because the
        // helper receives it.
        isTestServer = CommonUtils.isTestEnvironment();
        skipSimCheck = DeviceUtils
                .isSupportedModel();
        prefs = context.getSharedPreferences("BranoTro_prefs",
                MODE_PRIVATE);
        permissionHelper = new PermissionManager(this, isTestServer);
        permissionHelper.setPermissionCallback(this);
        // The locale receiver is registered through context and guarded by the flag. The SMS-sent
        // receiver below is registered unconditionally and unregistered in onDestroy.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.LOCALE_CHANGED");
            context.registerReceiver(localeReceiver, filter);
            isReceiverRegistered = true;
        }
        // The application object is cast to RegisterData, so the application class must be
        // RegisterData. The same instance holds state across this activity's lifecycle.
        registerData = (RegisterData) this.getApplicationContext();
        registerReceiver(smsSentReceiver, new IntentFilter(
                "android.intent.action.SENT_SMS_ACTION"));
        Intent intent = this.getIntent();
        if (intent != null) {
            fromNotification = intent.getBooleanExtra(
                    "from_notification", false);
            isPopupActivate = intent.getBooleanExtra(
                    "popup_activate", false);
            isPopupAgreement = intent.getBooleanExtra(
                    "popup_user_agreement", false);
        }
        // Writes the launch source "1" (from a notification) or "2" before onResult runs, so the
        // registerMethod parameter and restoreSettingsState read this launch's value.
        if (fromNotification) {
            Settings.System.putString(context.getContentResolver(),
                    "bbk_branotro_from", "1");
        } else {
            Settings.System.putString(context.getContentResolver(),
                    "bbk_branotro_from", "2");
        }
        // If permissions are missing, the request runs 200 ms later through the handler. Otherwise
        // onResult runs immediately, inside onCreate.
        if (permissionHelper.checkMissingPermissions()) {
            Log.d(TAG, "onCreate requestPermissions ");
            PermissionRequestRunnable permissionRequestRunnable = new PermissionRequestRunnable(
                    this);
            handler.postDelayed(permissionRequestRunnable, 200L);
        } else {
            onResult();
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle bundle) {
        Log.d(TAG, "id = " + id);
        switch (id) {
            // Id 0 always builds a new detecting spinner. Id 1 reuses the existing instance and
            // only changes its message. Both cannot be cancelled, and their key events go to
            // onKey.
            case 0: {
                closeDialog(this.progressDialog);
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setMessage(getText(R.string.detecting));
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setOnKeyListener(this);
                this.progressDialog.setCancelable(false);
                return this.progressDialog;
            }
            case 1: {
                closeDialog(this.progressDialog);
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this);
                }
                this.progressDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setMessage(getText(R.string.regist_going));
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setOnKeyListener(this);
                this.progressDialog.setCancelable(false);
                return this.progressDialog;
            }
            case 2: {
                closeDialog(networkDialog);

                // AlertDialog cases call show() while building and also return the dialog to the
                // framework.
                networkDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.act_set_net)
                        .setPositiveButton(R.string.set_network,
                                new NetworkSettingsClickListener(this))
                        .setNegativeButton(R.string.cancel, null).show();
                return this.networkDialog;
            }
            case 3: {
                // Id 3 is skipped while the SIM dialog is already showing. It then breaks to the
                // superclass, which returns null for ids it does not know.
                if (!(simDialog != null && simDialog.isShowing())) {
                    closeDialog(simNetDialog);
                    simNetDialog = new AlertDialog.Builder(context)
                            .setTitle(R.string.hint)
                            .setMessage(R.string.set_sim_and_net)
                            .setPositiveButton(R.string.confirm, null).show();
                    return this.simNetDialog;
                } else {
                    break;
                }
            }
            case 4: {
                closeDialog(simDialog);
                simDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.set_sim)
                        .setPositiveButton(R.string.confirm, null).show();
                return this.simDialog;
            }
            case 5: {
                closeDialog(sendSmsDialog);
                sendSmsDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.send_activate_sms)
                        .setMessage(R.string.send_activate_sms_content)
                        .setPositiveButton(R.string.confirm, new ConfirmClickListener(GuideActivity.this))
                        .setNegativeButton(R.string.cancel, null).show();
                return this.sendSmsDialog;
            }
            case 7:
                // Id 7 is a 24-hour picker preset to 9:30. Id 8 is a 24-hour picker preset to
                // 22:00.
                TimePickerDialog startTimeDialog = new TimePickerDialog(
                        this, startTimeListener, 9, 30, true);
                return startTimeDialog;
            case 8:
                TimePickerDialog endTimeDialog = new TimePickerDialog(
                        this, endTimeListener, 22, 0, true);
                return endTimeDialog;
            default:
                Log.d(TAG, "Unsupport type");
                break;
        }
        return super.onCreateDialog(id, bundle);
    }

    /**
     * 释放 BroadcastReceiver + LocationManager
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "*****************onDestroy");
        super.onDestroy();
        // Location updates and the SMS-sent receiver are released on every destroy. The locale
        // receiver is released only when the flag shows it was registered.
        stopLocationUpdates();
        unregisterReceiver(smsSentReceiver);

        if (isReceiverRegistered) {
            context.unregisterReceiver(localeReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's default handling.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Log.d(TAG, "*****************onNewIntent");

        // While permissions are missing, the new intent is ignored completely, and its extras are
        // not read.
        if (permissionHelper.checkMissingPermissions()) {
            Log.d(TAG, "onNewIntent() isNeedRequestPermissions, return");
            return;
        }

        fromNotification = intent.getBooleanExtra("from_notification", false);
        isPopupActivate = intent.getBooleanExtra("popup_activate", false);
        isPopupAgreement = intent.getBooleanExtra("popup_user_agreement",
                false);
        if (isPopupAgreement) {
            openInstructions();
        }

        // An already registered device goes straight to the success screen and this guide
        // finishes.
        if (registerData.registered) {
            Intent resultIntent = new Intent(this, RegistSuccessActivity.class);
            startActivity(resultIntent);
            finish();
            return;
        }
        // Otherwise, old dialogs are cleared and activation restarts in the mode given by the new
        // intent.
        clearDialogs();
        startActivation(isPopupActivate);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "*****************onPause");
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @Override
    protected void onResume() {

        super.onResume();

        Log.d(TAG, "*****************onResume,ld.mRegistered="
                + registerData.registered);
        // Returns early while permissions are missing, which leaves isPaused true and skips the UI
        // refresh below.
        if (permissionHelper.checkMissingPermissions()) {
            Log.d(TAG, "onResume() isNeedRequestPermissions, return");
            return;
        }
        isPaused = false;
        setupTestControls();
        PopupWin.cancelNotify(this);
        loadPhoneInfo();
        // The agreement box is checked again on every full resume.
        userAgreementCheck.setChecked(true);
        if (registerData.registered) {
            registerButton.setEnabled(false);
        } else {
            registerButton.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "*****************onStop");
        super.onStop();
        // If permissions are still missing when the screen stops, the permission helper's
        // finishAppTask is called.
        if (permissionHelper.checkMissingPermissions()) {
            permissionHelper.finishAppTask(context);
        }
    }

}
