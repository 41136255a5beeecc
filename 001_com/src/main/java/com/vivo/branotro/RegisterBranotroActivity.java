/*
 * Runs the screen where a user enters a name, an optional phone, a sex and a birthday, and submits
 * them as a registration record. On create it wires up the views and a broadcast receiver and
 * copies the stored registration flags from system settings into the shared application object. It
 * sets the stored user-info state to 3 when it is 0, then either enables the submit button or
 * disables it if the record already exists. Submitting checks airplane mode and the SIM, validates
 * the input and writes the info as JSON to settings. It then either finishes at once when offline
 * or hands the URL to a background task. Dialogs use ids 0 to 4 through the activity's managed
 * dialog calls.
 */
package com.vivo.branotro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.app.BBKDatePickerDialog;
import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;
import com.vivo.branotro.utils.BranotroUtils;
import com.vivo.branotro.utils.CommonUtils;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBranotroActivity extends VivoBaseActivity implements View.OnClickListener,
        DialogInterface.OnKeyListener {
    Context context = this;
    String submitUrl;
    RegisterData registerData;
    /**
     * Dialog ids passed to showDialog and dismissDialog; onCreateDialog switches on these same
     * values, so each must stay distinct.
     */
    private final int registDlg = 0;
    private final int birthdayDateSetDlg = 1;
    private final int networkDlg1 = 2;
    private final int SIMnetworkDlg = 3;
    private final int SIMDlg = 4;
    private final int requestCode = 543;
    AlertDialog networkDialog;
    AlertDialog simNetDialog;
    String userName = "";
    String userPhone = "";
    String userSex = "";
    String userBirth = "";
    private String userAddress = "";
    /**
     * Registered in initViews and unregistered in onDestroy; it listens for connectivity changes,
     * SIM state changes and a finish action.
     */
    RegisterStateReceiver connectivityReceiver;
    private boolean activated = false;
    private String sentSmsAction = "android.intent.action.SENT_SMS_ACTION";
    private String registeredKey = "registered";
    private String smsNumberKey = "sms_number";
    /**
     * Set in onPause and cleared in onResume; showRegisterSuccess skips the success toast while it
     * is true.
     */
    private boolean paused = false;
    long createTime;
    int stateCode = 0;
    long startTime = 0;
    private boolean resumed = false;
    /**
     * Set from CommonUtils.isTestEnvironment in initViews; when true, the phone row is shown, the
     * phone is validated and WarrantyConfig.submitUrl is used.
     */
    boolean phoneRequired = false;
    private BBKDatePickerDialog.OnDateSetListener birthDateListener;
    private BBKDatePickerDialog birthDatePicker;
    TextView birthdayText;
    Button commitButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout birthDayLayout;
    private LinearLayout phoneLayout;
    private View phoneDivider;
    private InputMethodManager inputMethodManager;
    private NotificationManager notificationManager;
    private RadioGroup sexGroup;
    private AlertDialog simDialog;
    private AlertDialog pendingDialog = null;
    private TextView tipsText;
    private ProgressDialog progressDialog;
    Handler handler = new Handler();

    /**
     * Returns true only when airplane mode is off, a network is active, and either an SMS has been
     * sent or a valid SIM is present. When dialog is true it first clears the three warning
     * dialogs and then shows the one that matches the failing case.
     */
    final boolean checkNetworkAndSim(boolean dialog) {
        ConnectivityManager cMgr = (ConnectivityManager) context
                .getSystemService("connectivity");
        NetworkInfo net = cMgr.getActiveNetworkInfo();
        if (dialog) {
            clearDialogs();
        }
        int mode = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
        Log.d("BranoTro.RegisterBranotroActivity", "airMode=" + mode);
        // Airplane mode fails the check whatever the network state: with no active network the
        // combined SIM-and-network dialog is shown, otherwise the SIM dialog.
        if (mode != 0) {
            if (dialog) {
                if (net == null) {
                    showDialogSafely(SIMnetworkDlg);
                } else {
                    showDialogSafely(SIMDlg);
                }
            }

            return false;
        }
        Log.d(
                "BranoTro.RegisterBranotroActivity",
                "popup=" + dialog + ", network=" + net + ", ld.mSentMsg="
                        + registerData.smsSent + ", !ld.getSimState()=" + !registerData.hasValidSimCard());


        // Checked before the plain no-network case, so a device missing both network and SIM, with
        // no SMS sent, gets the combined dialog instead of the network one.
        if (net == null && (!registerData.smsSent) && (!registerData.hasValidSimCard())) {
            if (dialog) {
                showDialogSafely(SIMnetworkDlg);
            }

            return false;
        }
        if (net == null) {
            if (dialog) {
                showDialogSafely(networkDlg1);
            }

            return false;
        }
        // Dialogs are cleared here even when dialog is false, so a passing check also removes any
        // warning still on screen.
        if (registerData.smsSent || registerData.hasValidSimCard()) {
            clearDialogs();
            return true;
        }
        // Reached only with an active network but no sent SMS and no valid SIM.
        if (dialog) {
            showDialogSafely(SIMDlg);
        }

        return false;
    }

    /**
     * Copies the trimmed field texts into userName and userPhone, then checks them in order and
     * shows a toast for the first failure; the phone is checked only when phoneRequired is true.
     */
    private boolean validateInput() {
        this.userName = this.nameEdit.getEditableText().toString().trim();
        this.userPhone = this.phoneEdit.getEditableText().toString().trim();

        if (this.userName.equals("")) {
            Toast.makeText(getApplicationContext(), R.string.name_required,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (BranotroUtils.isInvalidName(this.userName)) {
            Toast.makeText(getApplicationContext(),
                    R.string.name_required_right, Toast.LENGTH_SHORT).show();
            return false;
        }

        if ((this.phoneRequired) && (this.userPhone.equals(""))) {
            Toast.makeText(getApplicationContext(), R.string.mobile_required,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // The length bound is inclusive from 6 to 30 characters: 5 characters fails, 6 passes, 31
        // fails.
        if ((this.phoneRequired) && (this.userPhone.length() < 6 || this.userPhone.length() > 30)) {
            Toast.makeText(getApplicationContext(),
                    R.string.phone_required_right, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shows the SIM dialog at start when airplane mode is on or no usable SIM is found; unlike
     * checkNetworkAndSim, it ignores the network.
     */
    private void checkSimOnStart() {
        int mode = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
        Log.d("BranoTro.RegisterBranotroActivity", "airMode = " + mode);
        if ((mode != 0) || (!this.registerData.hasValidSimCard())) {
            showDialogSafely(SIMDlg);
        }
    }

    /**
     * Dismisses only the three warning dialog ids; the progress and date dialogs are left alone.
     */
    private void clearDialogs() {
        Log.d("BranoTro.RegisterBranotroActivity", "clearDialog");
        safeDismissDialog(networkDlg1);
        safeDismissDialog(SIMnetworkDlg);
        safeDismissDialog(SIMDlg);
    }

    final void dismissIfShowing(Dialog dialog) {
        if ((dialog != null) && (dialog.isShowing()))
            dialog.dismiss();
    }

    final void hideKeyboard() {
        if (this.inputMethodManager.isActive())
            this.inputMethodManager.hideSoftInputFromWindow(
                    this.nameEdit.getWindowToken(), 2);
    }

    /**
     * Resets the pending flag, then either loads device data and re-attaches the click listener,
     * or leaves the button disabled. In the registered case, isAlreadyRegistered has already
     * changed the button text.
     */
    private void updateSubmitButton() {
        this.registerData.submitPending = false;

        boolean isRegistered = isAlreadyRegistered();

        if (!isRegistered) {
            loadDeviceInfo();
            commitButton.setClickable(true);
            commitButton.setOnClickListener(this);
        } else {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.btn_dis);
        }
    }

    /**
     * Copies each persisted registration key from system settings into the shared RegisterData and
     * returns it. A read that throws falls back to 0, false or an empty string; only a thrown
     * exception yields the empty string for the string keys.
     */
    private RegisterData loadRegisterState() {
        try {
            registerData.activationState = Settings.System.getInt(context.getContentResolver(), "com.vivo.branotro.activation_state", 0);
        } catch (Exception e) {
            registerData.activationState = 0;
        }

        Log.d("BranoTro.RegisterBranotroActivity", "ld.activate_state: " + registerData.activationState);
        try {
            registerData.userInfoState = Settings.System.getInt(this.context.getContentResolver(), "com.vivo.branotro.userinfo_state", 0);
        } catch (Exception e) {
            registerData.userInfoState = 0;
        }
        Log.d("BranoTro.RegisterBranotroActivity", "ld.userinfo_state: " + registerData.userInfoState);

        int state = 0;
        try {
            state = Settings.System.getInt(this.context.getContentResolver(), "com.vivo.branotro.REGISTER", 0);
        } catch (Exception e) {
        }
        // Only the stored value 1 counts as true; 0, a missing key or any other number gives
        // false. The same rule applies to the other flags below.
        if (state == 1) {
            registerData.registered = true;
        } else {
            registerData.registered = false;
        }

        // Reset so that if this read throws, the previous flag's value is not reused.
        state = 0;
        try {
            state = Settings.System.getInt(this.context.getContentResolver(), "com.vivo.branotro.SENTMSG", 0);
        } catch (Exception e) {
        }

        if (state == 1) {
            registerData.smsSent = true;
        } else {
            registerData.smsSent = false;
        }

        try {
            registerData.downlinkNum = Settings.System.getString(this.context.getContentResolver(), "com.vivo.branotro.DOWNLINKNUM");
        } catch (Exception e) {
            registerData.downlinkNum = "";
        }
        try {
            registerData.uplinkNum = Settings.System.getString(this.context.getContentResolver(), "com.vivo.branotro.UPLINKNUM");
        } catch (Exception e) {
            registerData.uplinkNum = "";
        }
        try {
            registerData.smsSource = Settings.System.getString(this.context.getContentResolver(), "com.vivo.branotro.SMSSRC");
        } catch (Exception e) {
            registerData.smsSource = "";
        }

        state = 0;
        try {
            state = Settings.System.getInt(this.context.getContentResolver(), "com.vivo.branotro.QUERYED", 0);
        } catch (Exception e) {
        }

        if (state == 1) {
            registerData.queried = true;
        } else {
            registerData.queried = false;
        }
        return registerData;
    }

    /**
     * dismissDialog throws IllegalArgumentException for an id never shown through showDialog. That
     * exception is caught and logged here, so callers can dismiss any id without checking first.
     */
    final void safeDismissDialog(int id) {
        try {
            dismissDialog(id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips showDialog once the activity is finishing.
     */
    final void showDialogSafely(int id) {
        if (!isFinishing())
            showDialog(id);
    }

    /**
     * Builds one JSON object from the four user fields and stores its string form under a single
     * system setting. userSex and userBirth keep their initial empty value until something assigns
     * them.
     */
    private void saveUserInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", userName);
            json.put("mobile", userPhone);
            json.put("user_sex", userSex);
            json.put("user_birth", userBirth);

        } catch (JSONException e) {
            Log.d("BranoTro.RegisterBranotroActivity", "SaveDataJsonException ", e);
        }
        String userInfo = json.toString();
        Log.d("BranoTro.RegisterBranotroActivity", "userinfo = " + userInfo);
        Settings.System.putString(this.context.getContentResolver(),
                "com.vivo.branotro.userinfo", userInfo);
    }

    /**
     * Sent after a finished registration and from onDestroy once a registration status is
     * recorded.
     */
    private void stopBranotroService() {
        this.sendBroadcast(new Intent("branotro.intent.action.STOPSERVICE"));
    }

    /**
     * Shuts down the client's connection manager, releasing its connections; a null client is
     * ignored.
     */
    public void disconnect(DefaultHttpClient httpClient) {
        Log.d("BranoTro.RegisterBranotroActivity", "disconnect, dhc=" + httpClient);
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Fills the shared RegisterData with device and subscriber data plus fixed request values, and
     * picks the submit URL.
     */
    void loadDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        registerData.imei = registerData.getDeviceId2(this.context);
        Log.d("BranoTro.RegisterBranotroActivity", "ld.IMEI=" + registerData.imei);
        // A null device id is stored as "0", which onClick treats as invalid and refuses to
        // submit.
        registerData.imei = registerData.imei == null ? "0" : registerData.imei;
        try {
            // Keeps only the first five characters of the subscriber id. An id shorter than five
            // makes substring throw and is stored as "0", as is a null id.
            registerData.imsi = registerData.getImsi(this.context);
            registerData.imsi = registerData.imsi == null ? "0" : registerData.imsi
                    .substring(0, 5);
        } catch (StringIndexOutOfBoundsException e) {
            registerData.imsi = "0";
        }

        registerData.branotroFrom = Settings.System.getString(context.getContentResolver(), "bbk_branotro_from");
        if (TextUtils.isEmpty(registerData.branotroFrom)) {
            registerData.branotroFrom = "2";
        }
        try {
            registerData.firstPrompt = Settings.System.getString(this.context.getContentResolver(), "com.vivo.branotro.first_prompt");
        } catch (Exception e) {
            registerData.firstPrompt = "";
        }

        registerData.deviceSerial = DeviceUtils.getModel();
        registerData.branotroType = "12";
        registerData.defaultSex = "0";

        // The test-environment flag selects the configured URL; otherwise a fixed endpoint is
        // used. The choice is copied into RegisterData so readers of it see the same URL.
        this.submitUrl = (this.phoneRequired ? WarrantyConfig.submitUrl : "https://warranty.example/warranty/v3/userinfo/submit");
        registerData.submitUrl = this.submitUrl;
    }

    /**
     * Must run before anything that uses registerData, since this is where the application object
     * is bound, its telephony wrapper created and this activity attached.
     */
    void initViews() {
        setTitle(R.string.title_complete_person_info);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);

        this.notificationManager = ((NotificationManager) getSystemService("notification"));
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        // The application context is cast to RegisterData, so the app must run with RegisterData
        // as its Application class; its fields are shared with other components.
        this.registerData = ((RegisterData) getApplicationContext());
        this.registerData.initTelephony();
        this.registerData.setActivity(this);
        this.phoneRequired = CommonUtils.isTestEnvironment();
        // activated is true only when the stored activation state is exactly 2.
        this.activated = (Settings.System.getInt(getContentResolver(), "com.vivo.branotro.activation_state", 0) == 2);

        this.connectivityReceiver = new RegisterStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        filter.addAction("com.vivo.branotro.FINISHEWACTIVITY");
        registerReceiver(this.connectivityReceiver, filter);

        this.startTime = System.currentTimeMillis();

        this.sexGroup = ((RadioGroup) findViewById(R.id.radiogroup));
        this.birthDayLayout = ((LinearLayout) findViewById(R.id.birth_day_preference));
        this.birthdayText = ((TextView) findViewById(R.id.birthday_tv));
        this.phoneLayout = ((LinearLayout) findViewById(R.id.person_info_phone_layout));
        this.nameEdit = ((EditText) findViewById(R.id.person_name_input_edittext));
        this.phoneEdit = ((EditText) findViewById(R.id.person_phone_input_edittext));
        this.phoneDivider = findViewById(R.id.register_person_phone_divider);
        this.commitButton = ((Button) findViewById(R.id.commit_btn));
        this.sexGroup = ((RadioGroup) findViewById(R.id.sex_rg));
        this.tipsText = ((TextView) findViewById(R.id.register_person_info_tips));
        if (CommonUtils.isTestEnvironment()) {
            this.tipsText.setText(R.string.register_info_tips_ex);
        } else {
            this.tipsText.setText(R.string.register_info_tips);
        }
        this.commitButton.setText(R.string.submit);

        this.sexGroup.setOnCheckedChangeListener(new GenderChangeListener(this));

        this.birthDayLayout.setOnClickListener(this);
        this.birthDateListener = new BirthdayDateSetListener(this);

        this.commitButton.setOnClickListener(this);

        // The phone row and divider keep their layout visibility unless phoneRequired is set.
        if (this.phoneRequired) {
            this.phoneLayout.setVisibility(View.VISIBLE);
            this.phoneDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the stored user-info state directly from settings rather than from registerData.
     * Values 1 and 2 count as registered and, as a side effect, relabel and disable the submit
     * button; any other value, including the 3 set in onCreate, returns false.
     */
    boolean isAlreadyRegistered() {
        int userInfoState = 0;
        try {
            userInfoState = Settings.System.getInt(this.context.getContentResolver(), "com.vivo.branotro.userinfo_state", 0);
        } catch (Exception e) {
        }
        if ((userInfoState == 1) || (userInfoState == 2)) {

            this.commitButton.setText(R.string.registered_bt);
            this.commitButton.setClickable(false);
            this.commitButton.setBackgroundResource(R.drawable.btn_dis);

            return true;
        }
        return false;
    }

    /**
     * Checks run in order: airplane mode or no SIM shows the SIM dialog, then the input is
     * validated. User info is saved before any network use. With no network the record is closed
     * with state 1; otherwise RegisterTask2 starts with submitUrl, which loadDeviceInfo set, as
     * its only argument.
     */
    void submitRegistration() {
        int mode = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
        if ((mode != 0) || (!this.registerData.hasValidSimCard())) {
            showDialogSafely(SIMDlg);
            return;
        }
        boolean success = validateInput();
        if (success) {
            saveUserInfo();
            if (!DeviceUtils.isNetworkAvailable(this.context)) {
                showRegisterSuccess(1);
                return;
            }
            RegisterTask2 task = new RegisterTask2(this);
            String[] arrayOfString = new String[1];
            arrayOfString[0] = this.submitUrl;
            task.execute(arrayOfString);
        }
    }

    /**
     * Records userInfoState in RegisterData, and sets activation state 2 when it is 2, then
     * persists through GuideActivity.saveRegisterState and refreshes. It then finishes and
     * broadcasts the stop action. Example: an offline submit passes 1, so the state becomes 1, no
     * toast is shown and activation is unchanged.
     */
    public void showRegisterSuccess(int userInfoState) {
        Log.d("BranoTro.RegisterBranotroActivity", "startRegistSuccessActivity, userinfoState = " + userInfoState);
        this.registerData.userInfoState = userInfoState;
        if (userInfoState == 2) {
            this.registerData.activationState = 2;
        }
        GuideActivity.saveRegisterState(this.context, this.registerData);
        BranotroUtils.refreshRegisterState(this.context);
        Log.d("BranoTro.RegisterBranotroActivity", "mIsPause = " + this.paused);

        // The toast appears only for state 2 and only while the screen is in the foreground.
        if ((!this.paused) && (userInfoState == 2)) {
            Toast.makeText(this.context,
                    getResources().getString(R.string.regist_success_tips),
                    Toast.LENGTH_SHORT).show();
        }
        finish();
        stopBranotroService();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.birth_day_preference:
                // Id 1 is birthdayDateSetDlg, built in onCreateDialog.
                showDialog(1);
                break;
            case R.id.commit_btn:
                // An id that is null, empty or the "0" placeholder from loadDeviceInfo blocks
                // submission; this early return also skips hideKeyboard.
                if (this.registerData.imei == null
                        || "0".equals(this.registerData.imei)
                        || "".equals(this.registerData.imei)) {
                    Toast.makeText(this, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    submitRegistration();
                }
                break;
            default:
                break;
        }
        hideKeyboard();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Log.d("BranoTro.RegisterBranotroActivity", "*************onCreate");
        setContentView(R.layout.register_branotro_preference_activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // initViews must come first: it binds registerData, which loadRegisterState and the later
        // steps write into.
        initViews();
        this.createTime = System.currentTimeMillis();

        loadRegisterState();

        // With no stored user-info state, it is set to 3 both in memory and in settings;
        // isAlreadyRegistered still treats 3 as unregistered.
        if (this.registerData.userInfoState == 0) {
            this.registerData.userInfoState = 3;
            Settings.System.putInt(this.context.getContentResolver(),
                    "com.vivo.branotro.userinfo_state", this.registerData.userInfoState);
        }
        // Replaces the phone-state listeners; RegisterData removes any earlier ones first.
        this.registerData.registerPhoneListeners();
        updateSubmitButton();
        // Only the SIM and airplane mode are checked at start, not the network.
        checkSimOnStart();
    }

    /**
     * Each case first dismisses the previous instance of its dialog and keeps the new one in a
     * field, so later calls can dismiss it. The three alert dialogs are already shown by their
     * builders when returned.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        Log.d("BranoTro.RegisterBranotroActivity", "id = " + id);
        // Harmless when no dialog with this id exists, since safeDismissDialog swallows the
        // resulting exception.
        safeDismissDialog(id);
        switch (id) {
            case registDlg:
                dismissIfShowing(this.progressDialog);
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setMessage(getText(R.string.register_in));
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setOnKeyListener(this);
                this.progressDialog.setCancelable(false);
                return this.progressDialog;
            case birthdayDateSetDlg:
                dismissIfShowing(this.birthDatePicker);
                // Opens on a fixed initial date; the positive button uses the picker itself as its
                // click handler.
                this.birthDatePicker = new BBKDatePickerDialog(context,
                        this.birthDateListener, 1990, 8, 18);
                this.birthDatePicker.setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getText(R.string.confirm),
                        this.birthDatePicker);
                return this.birthDatePicker;
            case networkDlg1:
                dismissIfShowing(this.networkDialog);
                this.networkDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.set_net)
                        .setPositiveButton(R.string.set_network,
                                new NetworkSettingsClickListener2(this))
                        .setNegativeButton(R.string.cancel, null).show();
                return this.networkDialog;
            case SIMnetworkDlg:
                // When the SIM dialog is visible, the combined dialog is not built, and the break
                // falls through to the superclass result.
                if ((this.simDialog != null) && (this.simDialog.isShowing())) {
                    break;
                }
                dismissIfShowing(this.simNetDialog);
                this.simNetDialog = new AlertDialog.Builder(this.context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.set_sim_and_net)
                        .setPositiveButton(R.string.confirm, null).show();
                return this.simNetDialog;

            case SIMDlg:
                dismissIfShowing(this.simDialog);
                this.simDialog = new AlertDialog.Builder(this.context).setTitle(R.string.hint)
                        .setMessage(R.string.set_sim).setPositiveButton(R.string.confirm, null)
                        .show();
                return this.simDialog;
            default:
                Log.d("BranoTro.RegisterBranotroActivity", "Unsupport type");
                break;
        }
        // Reached for unknown ids and for the skipped SIM-and-network case.
        return super.onCreateDialog(id, args);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BranoTro.RegisterBranotroActivity", "*************onDestroy");

        // Paired with registerReceiver in initViews.
        unregisterReceiver(this.connectivityReceiver);

        clearDialogs();
        // The stop broadcast is sent only when a status is recorded or the device is already
        // registered.
        if ((this.registerData.registerStatus > 0) || (this.registerData.registered)) {
            stopBranotroService();
        }
        // A register state of 1 left in memory is reset to 0 both in RegisterData and in settings
        // when the screen closes.
        if (this.registerData.registState == 1) {
            this.registerData.registState = 0;
            Settings.System.putInt(this.context.getContentResolver(),
                    "com.vivo.branotro.REGIST_STATE", this.registerData.registState);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves key handling to the progress dialog; with setCancelable(false),
        // Back still does not close it.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("BranoTro.RegisterBranotroActivity", "onNewIntent");
    }

    @Override
    protected void onPause() {
        Log.d("BranoTro.RegisterBranotroActivity", "*************onPause");
        super.onPause();
        this.paused = true;
    }

    /**
     * Unless already registered, rereads device data on every return to the screen and clears the
     * pending flag.
     */
    @Override
    protected void onResume() {
        Log.d("BranoTro.RegisterBranotroActivity", "*************onResume");
        this.paused = false;
        boolean isRegisered = isAlreadyRegistered();

        if (!isRegisered) {
            loadDeviceInfo();
            this.registerData.submitPending = false;
        }
        super.onResume();
    }
}
