/*
 * Screen where the signed-in user edits a nickname and sends it to a remote user service. onCreate
 * wires the edit field to a text watcher and the submit button to a click listener, and sets up
 * the character counter. submitNickName checks the input in order (not empty, a length of at least
 * 3 by getCharLength, not only digits) and stops at the first failure, showing its tip. Valid
 * input shows a loading dialog and starts a NetConnectTask whose result goes to requestCallback.
 * The request, dialog and watcher are fields shared with onDestroy, which cancels the request,
 * dismisses the dialog and detaches the watcher.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.space.jsonparser.JsonParser;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import loading.LoadingDialog;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class NickNameEditActivity extends BaseActivity {
    Context context = null;
    LoadingDialog loadingDialog;
    EditText nickNameEdit = null;
    TextView countView = null;
    TextView errorTipView;
    JsonParser jsonParser;
    NetConnectTask nickNameRequest;
    /**
     * Built once per activity and handed to every NetConnectTask this screen starts, so each
     * request reports to the same callback object.
     */
    private NetConnectTask.ResultListener requestCallback = new NickNameRequestCallback(this);
    private NickNameTextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362037);
        this.context = this;
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(2131034474));

        HeaderView headerView = (HeaderView) findViewById(2131232256);
        this.nickNameEdit = (EditText) findViewById(2131231487);
        this.countView = (TextView) findViewById(2131232257);
        View submitBtn = findViewById(2131230943);
        headerView.setMiddleTitle(2131559243);
        headerView.setLeftImage(getResources().getDrawable(2131165776));
        // The null check keeps a single watcher instance, the same one onDestroy later removes
        // from the edit field.
        if (this.textWatcher == null) {
            this.textWatcher = new NickNameTextWatcher(this);
        }
        this.nickNameEdit.addTextChangedListener(this.textWatcher);
        this.nickNameEdit.setInputType(1);
        this.errorTipView = (TextView) findViewById(2131231220);
        submitBtn.setOnClickListener(new SubmitClickListener(this));
        ImageUrlUtils.applyCountLimit(this.context, this.countView, 0, 7);
        getWindow().setSoftInputMode(20);
    }

    public final void submitNickName() {
        // flag stays true only if none of the checks below fire; the checks are chained with else,
        // so only the first failing rule sets its tip, e.g. empty input never reaches the length
        // check.
        boolean flag = true;
        String inputString = this.nickNameEdit.getText().toString();
        if (TextUtils.isEmpty(inputString)) {
            this.errorTipView.setVisibility(0);
            this.errorTipView.setText(2131558987);
            flag = false;
        } else if (StatusBarUtils.getCharLength(inputString) < 3) {
            // Reached only for non-empty text whose getCharLength result is below 3.
            this.errorTipView.setVisibility(0);
            this.errorTipView.setText(2131558990);
            flag = false;
        } else if (!Pattern.compile("[^0-9]+").matcher(inputString).find()) {
            // the nickname must not consist of digits only
            this.errorTipView.setVisibility(0);
            // For example "12345" contains no non-digit, so find() returns false and this tip is
            // shown, while "user1" passes because find() matches "user".
            this.errorTipView.setText(2131558991);
            flag = false;
        }
        if (flag) {
            if (this.nickNameRequest != null && !this.nickNameRequest.isBusy()) {
                this.nickNameRequest.cancel();
            }
            // A dialog still showing from an earlier submit is dismissed before the shared
            // instance is shown again.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismissDialog();
            }
            // The dialog is created on the first valid submit and reused afterwards, so its
            // dismiss listener and message are set only once.
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this.context);
                this.loadingDialog.initLayout();
                this.loadingDialog.setOnDismissListener(new DialogDismissListener(this));
                this.loadingDialog.setMessageText(2131559135);
            }
            this.loadingDialog.show();
            HashMap<String, String> requestData = new HashMap<>();
            // Account identity comes from the AccountManager2 singleton; the nickname is read
            // again from the field.
            requestData.put("openid", AccountManager2.getInstance().getOpenId());
            requestData.put("authtoken", AccountManager2.getInstance().getAuthToken());
            requestData.put("nickname", this.nickNameEdit.getText().toString());
            // One parser is created lazily and reused by every later request.
            if (this.jsonParser == null) {
                this.jsonParser = new JsonParser();
            }
            // The new task overwrites the field, so onDestroy only reaches the most recent
            // request.
            this.nickNameRequest = new NetConnectTask(this.context, this.requestCallback, this.jsonParser, "https://usersys.example/user/addNickName", requestData);
            this.nickNameRequest.execute();
        }
    }

    @Override
    protected void onResume() {
        // Every time the screen resumes, the soft keyboard is toggled through the input method
        // service.
        super.onResume();
        ((InputMethodManager) getApplication().getSystemService("input_method")).toggleSoftInput(0, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nickNameRequest is still null here if no input ever passed validation.
        StatusBarUtils.cancelRequest(this.nickNameRequest);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismissDialog();
        }
        // Detaches the watcher that onCreate added.
        if (this.textWatcher != null) {
            this.nickNameEdit.removeTextChangedListener(this.textWatcher);
        }
    }
}
