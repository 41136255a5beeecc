/*
 * Base activity for the account pages. onCreate reads the login parameters from the launching
 * intent and saves the package name and detail through PassportUtils. It also registers the page
 * with AccountManager2 as a login-state listener, and onDestroy removes it again. startActivity
 * and startActivityForResult copy these parameters back into each intent they launch through
 * putExtrasToIntent, so they travel from page to page. The class also keeps one network-error
 * dialog and one loading dialog, whose helpers do nothing while the activity is finishing, and
 * putFromDetailToMap copies the same values into request maps.
 */
package com.evmerel.account.base.passport;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.account.base.common.AccountBaseLib;

import java.util.HashMap;
import java.util.Map;
import sysutil.NetworkUtils2;

/**
 * 基础活动类
 *
 * <p>在页面间传递登录参数，提供网络异常提示、加载弹窗和提示文字，并监听登录状态
 */
public class BaseDialogActivity extends Activity implements BaseActivityPresenter, UserLoginStateListener {

    /**
     * Taken in onCreate from the launching intent's "accountAuthenticatorResponse" extra; null
     * when the extra is absent.
     */
    public AccountAuthenticatorResponse authResponse;
    public CustomAlertDialog confirmDialog;
    public LoadingDialog loadingDialog;

    // data pass with intent
    public String fromDetail = "";
    /**
     * Read and forwarded under the key "fromcontext", all lower case, unlike the field name.
     */
    public String fromContext;
    public String loginPkgName = "";
    /**
     * -100 means "not set": putExtrasToIntent leaves loginType out of the bundle only for this
     * value.
     */
    public int loginType = -100;
    /**
     * Read from "loginJumpPage" in onCreate and logged, but putExtrasToIntent does not copy it
     * into outgoing intents.
     */
    public String loginJumpPage = "2";
    public String authRandomNum;

    /**
     * Only non-empty strings are put. Because putExtras merges the bundle into the intent's
     * existing extras, a value the caller already set under the same key is replaced only when
     * this page has a non-empty value, and is kept otherwise.
     */
    public final void putExtrasToIntent(Intent intent) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(fromDetail)) {
            bundle.putString("fromDetail", fromDetail);
        }
        if (!TextUtils.isEmpty(fromContext)) {
            bundle.putString("fromcontext", fromContext);
        }
        if (!TextUtils.isEmpty(loginPkgName)) {
            bundle.putString("loginpkgName", loginPkgName);
        }
        if (loginType != -100) {
            bundle.putInt("loginType", loginType);
        }
        if (!TextUtils.isEmpty(authRandomNum)) {
            bundle.putString("authRandomNum", authRandomNum);
        }
        intent.putExtras(bundle);
    }

    /**
     * Resolves resId to text and toasts it only when the text is non-empty; an id that does not
     * exist makes getText throw Resources.NotFoundException.
     */
    public final void showToastRes(int resId) {
        if (getResources().getText(resId) != null
                && !TextUtils.isEmpty(getResources().getText(resId).toString())) {
            showToast(getResources().getText(resId).toString());
        }
    }

    /**
     * Sends title-bar back buttons through onBackPressed, so they behave like the system back key
     * unless a subclass overrides this.
     */
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * At most one network dialog is shown: the method returns if the page is finishing or
     * confirmDialog is already showing. When the library context reports the network as available,
     * only the network-error tip is toasted. Otherwise a dialog offers to open the wireless
     * settings or to cancel.
     */
    public final void showNetworkErrorDialog() {
        if (isFinishing()) {
            return;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (NetworkUtils2.isNetworkAvailable(AccountBaseLib.getContext())) {
            showToastRes(R.string.accountsdk_account_vsb_network_error_tips);
            return;
        }
        confirmDialog = new CustomAlertDialog(this);
        confirmDialog.title = getString(R.string.accountsdk_net_work_not_connect_title);
        confirmDialog.message = getString(R.string.accountsdk_account_net_work_not_connect_info);
        confirmDialog.positiveText = getString(R.string.accountsdk_set_network);
        confirmDialog.positiveListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Goes through this class's startActivity, so the login extras are added to the
                // settings intent as well.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        };

        confirmDialog.negativeText = getString(R.string.accountsdk_cancel);
        confirmDialog.negativeListener = new DismissClickListener();
        // Checked again right before show, because showing a dialog for a finishing activity can
        // fail with a bad window token.
        if (!isFinishing()) {
            confirmDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            authResponse = intent.getParcelableExtra("accountAuthenticatorResponse");
            fromContext = intent.getStringExtra("fromcontext");
            loginPkgName = intent.getStringExtra("loginpkgName");
            fromDetail = intent.getStringExtra("fromDetail");
            // Falls back to 0 here, not -100, so after onCreate putExtrasToIntent forwards
            // loginType even when the launcher gave none.
            loginType = intent.getIntExtra("loginType", 0);
            loginJumpPage = intent.getStringExtra("loginJumpPage");
            authRandomNum = intent.getStringExtra("authRandomNum");
        }
        // Both values may be null here when the intent lacks those extras.
        PassportUtils.saveString(AccountBaseLib.getContext(), "loginpkgName", loginPkgName);
        PassportUtils.saveString(AccountBaseLib.getContext(), "fromDetail", fromDetail);
        PassportLog.info("BaseDialogActivity", "mLoginType=" + loginType + "," + "mFromContext=" + fromContext + ",mLoginPkgName=" + loginPkgName + ",mFromDetail=" + fromDetail + ",mLoginJumpPage" + loginJumpPage + ",mResponse=" + authResponse);
        AccountManager2 accountManager = AccountManager2.getInstance();
        PassportLog.debug("VivoAccountManager", "addUserLoginStateListener() enter, listener=" + this);
        // The contains check keeps the shared listener list free of duplicates, so one login event
        // reaches this page only once.
        if (!accountManager.loginStateListeners.contains(this)) {
            accountManager.loginStateListeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed so their windows do not outlive the activity, and then the
        // listener added in onCreate is removed.
        super.onDestroy();
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            // dismiss can throw if the window is already gone; the exception is logged and
            // confirmDialog then stays set.
            try {
                confirmDialog.dismiss();
                confirmDialog = null;
            } catch (Exception e) {
                PassportLog.errorWithThrowable("BaseDialogActivity", "", e);
            }
        }
        AccountManager2.getInstance().removeUserLoginStateListener(this);
    }

    @Override
    public final void startActivity(Intent intent) {
        PassportLog.debug("BaseDialogActivity", "intent.getStringExtra: " + intent.getStringExtra("loginpkgName") + "mLoginPkgName" + loginPkgName);
        putExtrasToIntent(intent);
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        putExtrasToIntent(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds this page's from/detail and the parameters every account request carries
     * (UrlParamUtils.addCommonParams, which keeps those already set) to params, and returns it.
     */
    public Map<String, String> addCommonParams(HashMap<String, String> params) {
        putFromDetailToMap(params);
        UrlParamUtils.addCommonParams(params);
        return params;
    }

    /**
     * loadingDialog is set to null only after a dialog that was showing is dismissed; a dialog
     * that exists but is hidden is kept.
     */
    @Override
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("BaseDialogActivity", "", e);
        }
    }

    public final void showToast(String mess) {
        if (!TextUtils.isEmpty(mess)) {
            Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog("", true);
    }

    /**
     * A dialog that is showing is dismissed and dropped first, so it is replaced by a new one. A
     * dialog that exists but is hidden is reused with the new message and cancelable flag.
     */
    public final void showLoadingDialog(String message, boolean cancelable) {
        dismissLoadingDialog();
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.message = message;
        loadingDialog.show();
    }

    /**
     * Both keys are always put; an empty or null value is sent as the literal string "null".
     * Example: loginPkgName "" and fromDetail "home" give from=null and detail=home. The same map
     * is returned.
     */
    public final Map putFromDetailToMap(HashMap map) {
        if (TextUtils.isEmpty(loginPkgName)) {
            map.put("from", "null");
        } else {
            map.put("from", loginPkgName);
        }

        if (TextUtils.isEmpty(fromDetail)) {
            map.put("detail", "null");
        } else {
            map.put("detail", fromDetail);
        }

        return map;
    }

    /**
     * Any login error reported to this listener closes the page; code and info are not examined.
     */
    @Override
    public void onLoginError(int code, AccountInfo2 info) {
        finish();
    }

    /**
     * Final and empty, so subclasses cannot react to a display move through this method.
     */
    @Override
    public final void onMovedToDisplay(int displayId, Configuration config) {

    }
}
