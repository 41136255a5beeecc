/*
 * Base class for login pages built on BaseActivity2. initBase must run after the content view is
 * set, because it looks up title_bar; setupHeader does nothing until initBase has found a
 * HeaderView. showSimPwdDialog shows the simple-password prompt. From it the user goes to identity
 * verification or to a password change, or control returns through SimPwdResultCallback. onDestroy
 * dismisses the prompt.
 */
package com.evmerel.account.base.passport;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.activity.ChangePassWordActivity;
import com.evmerel.account.oauth.activity.HeaderView;
import com.evmerel.account.base.passport.activity.AuthenticationWebActivity;

/**
 * 登录页面基础活动类
 *
 * <p>提供简单密码提示弹窗，可跳转到修改密码或验证页面
 */
public abstract class BaseLoginActivity2 extends BaseActivity2 {

    /**
     * Kept apart from the inherited confirmDialog, so showing this prompt does not replace the
     * network dialog's reference; null while no prompt is tracked.
     */
    public CustomAlertDialog confirmDialog2;
    public HeaderView headerView;

    /**
     * Wires the title bar of the layout just set, when it has one: its left button goes back the
     * way the back key does, its right button opens the login help.
     */
    public final void initBase() {
        View titleBar = findViewById(R.id.title_bar);
        // The instanceof test also rejects a missing view (null), in which case headerView stays
        // null and no listeners are set.
        if (titleBar instanceof HeaderView) {
            headerView = (HeaderView) titleBar;
            headerView.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
            headerView.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openQuestionLogin();
                }
            });
        }
    }

    /** Styles the title bar: back arrow, title and right button colour, bottom line colour. */
    public final void setupHeader() {
        if (headerView == null) {
            return;
        }
        headerView.setLeftButtonBackground(R.drawable.accountsdk_bbkcloud_btn_bbk_title_back_black);
        int titleColor = getResources().getColor(R.color.text_color_middle);
        headerView.setTitleColor(titleColor);
        headerView.setRightButtonTextColor(titleColor);
        headerView.setLineColor(getResources().getColor(R.color.account_title_line_bg));
    }

    /**
     * Replaces confirmDialog2 without dismissing a dialog already stored there. needLogout picks
     * both the negative button's label and which callback method it runs. The positive button
     * needs a network connection.
     */
    public final void showSimPwdDialog(boolean needLogout, ExtendedAccountInfo accountInfo, int requestCode,
                                       SimPwdResultCallback callback) {
        confirmDialog2 = new CustomAlertDialog(this);
        confirmDialog2.title = getResources().getString(R.string.accountsdk_sim_pwd_dialog_title);
        confirmDialog2.message = getResources().getString(R.string.accountsdk_sim_pwd_dialog_content);
        confirmDialog2.positiveText = getResources().getString(R.string.accountsdk_sim_pwd_dialog_reset);
        confirmDialog2.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When offline, ensureNetwork shows the network dialog and this prompt stays open,
                // so the user can retry after connecting.
                if (!ensureNetwork()) {
                    return;
                }
                PassportLog.info("BaseLoginActivity", "verifyFlag=" + accountInfo.isIdVerified());
                // Verified accounts go to the verification web page and others go straight to the
                // password change; both pass the random number, and the result comes back under
                // requestCode. startActivityForResult adds the login extras to both intents.
                if (accountInfo.isIdVerified()) {
                    Intent intent = new Intent(BaseLoginActivity2.this, AuthenticationWebActivity.class);
                    intent.putExtra("randomNum", accountInfo.getRandomNum());
                    intent.putExtra("page_from", BaseLoginActivity2.this.getClass().getSimpleName());
                    BaseLoginActivity2.this.startActivityForResult(intent, requestCode);
                } else {
                    Intent intent = new Intent(BaseLoginActivity2.this, ChangePassWordActivity.class);
                    intent.putExtra("randomNum", accountInfo.getRandomNum());
                    intent.putExtra("change_pwd_from", "2");
                    BaseLoginActivity2.this.startActivityForResult(intent, requestCode);
                }
                dialog.dismiss();
            }
        };

        confirmDialog2.negativeText = getResources().getString(
                needLogout ? R.string.accountsdk_sim_pwd_dialog_logout : R.string.accountsdk_sim_pwd_dialog_skip);
        confirmDialog2.negativeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The prompt is dismissed before the callback runs, so the callback already sees
                // confirmDialog2 as null.
                if (needLogout) {
                    dismissSimPwdDialog();
                    callback.onLogout();
                } else {
                    dismissSimPwdDialog();
                    callback.onSkip();
                }
            }
        };
        // Touches outside the prompt do not close it, so it ends through its buttons.
        confirmDialog2.setCanceledOnTouchOutside(false);
        confirmDialog2.show();
    }

    public final void dismissSimPwdDialog() {
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
    }

    /**
     * Receives the negative-button choice; one of the two methods runs per click, chosen by
     * needLogout.
     */
    public interface SimPwdResultCallback {
        void onSkip();

        void onLogout();
    }

    /**
     * Clears confirmDialog2 so the prompt's window does not outlive the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSimPwdDialog();
    }
}
