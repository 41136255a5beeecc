/*
 * Writes a message-board reply to the user whose id arrives in the intent. A draft is kept in
 * shared preferences under one key: onCreate restores it, onCacheSave stores it on leaving, and
 * onCacheDiscard removes it. onDestroy removes it when a restored draft has been emptied, and
 * onResult removes it and finishes when the returned status contains "do_success". sendReply shows
 * a progress dialog, cancels any active request and posts the filtered message with the uid, using
 * FriendParser. onResult then shows a toast and dismisses the dialog.
 */
package com.vivo.space.ui.manage.personal;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;

import java.util.HashMap;

public class ReplyMessageBoardActivity extends BaseActivity implements NetConnectTask.ResultListener {

    // 留言板
    ReplyMessageBoardActivity self = this;

    ContentPicker contentPicker;
    FriendParser parser;
    NetConnectTask requestTask;

    /**
     * Set only when onCreate restored a non-empty draft. onDestroy reads it.
     */
    private boolean hasCache;
    String toUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_ui_ma_pe_private_letter_writeactivity);
        StatusBarUtils.setColor(this, Color.WHITE);
        toUid = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
        if (TextUtils.isEmpty(toUid)) {
            Toast.makeText(this, "uid is null", Toast.LENGTH_SHORT).show();
            finish();
        }

        contentPicker = new ContentPicker(this);
        contentPicker.configure(false, false);
        contentPicker.setContainerView(findViewById(R.id.space_lib_parent_layout));
        contentPicker.getCurrentEditText().setHint(getString(R.string.space_men_bo_edit_hint));

        parser = new FriendParser();

        HeaderView header = (HeaderView) findViewById(R.id.header_layout);
        header.setVisibility(View.VISIBLE);
        Resources resources = getResources();
        header.setLeftImage(resources.getDrawable(R.drawable.space_lib_return_image));
        header.setMiddleTitles(resources.getString(R.string.space_men_bo));
        header.setRightTitle(resources.getString(R.string.send));
        header.setRightClickListener(new ReplyBoardSubmitListener(this));

        // The default "" makes a missing key count as no draft.
        String cachedData = PreferenceHelper.getPreferences().getString("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE", "");
        if (!TextUtils.isEmpty(cachedData)) {
            hasCache = true;
            contentPicker.setText(cachedData);
        }
        InputRequest request = new InputRequest();
        // Text must be between 1 and 30000 characters.
        request.mMinContent = 1;
        request.mMaxContent = 30000;
        contentPicker.setInputRequest(request);
        contentPicker.getCurrentEditText().addTextChangedListener(new ReplyContentListener(this, header));
    }

    /**
     * The object is read as a PublishResult only when success is false and the object is non-null.
     * A status containing "do_success" clears the draft, sets RESULT_OK and finishes, but the
     * method still goes on to show a toast. When no message is set, the default failure string is
     * used. A parser error message takes priority over message.
     */
    @Override
    public final void onResult(final boolean success, String error, final int type,
                               final Object object) {
        boolean toastError = false;
        String message = null;
        if (!success && object != null) {
            PublishResult result = (PublishResult) object;
            String status = result.getStatus();
            message = result.getMessage();
            if (!TextUtils.isEmpty(status) && status.contains("do_success")) {
                toastError = true;
            }
        }

        if (toastError) {
            PreferenceHelper.getInstance().remove("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE");
            setResult(RESULT_OK);
            finish();
        }
        if (!toastError && TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.space_send_pm_message__failed);
        }

        ParseError errorInfo = parser.getErrorInfo();
        if (errorInfo != null) {
            Toast.makeText(self, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        progressDialogDismiss();
    }

    /**
     * Cancels the request when the dialog is dismissed while the request is still active.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (requestTask != null && requestTask.isActive()) {
            requestTask.cancel();
        }
    }

    /**
     * Back is handled in order: close the picker, then offer the discard dialog when text is
     * present, then handleBackDialog, then the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (contentPicker.isShowing()) {
            contentPicker.dismiss();
            return;
        }
        if (!TextUtils.isEmpty(contentPicker.getContent())) {
            showDiscardDialog();
            return;
        }
        if (handleBackDialog()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stores the current text as the draft and closes the screen.
     */
    @Override
    public final void onCacheSave() {
        PreferenceHelper.getInstance().putString("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE", contentPicker.getContent());
        finish();
    }

    @Override
    public final void onCacheDiscard() {
        PreferenceHelper.getInstance().remove("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE");
        finish();
    }

    /**
     * Removes the draft key only if a draft was restored and the editor is now empty, so a
     * restored draft that the user cleared does not come back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasCache && TextUtils.isEmpty(contentPicker.getContent())) {
            PreferenceHelper.getInstance().remove("com.vivo.space.spkey.REPLY_MSG_BOARD_CACHE");
        }
    }

    /**
     * The dialog is shown before the request starts. The constructor's last argument is 1, and the
     * message is filtered with HtmlFilter.prepare() called first.
     */
    void sendReply() {
        showLoadingProgressDialog(R.string.space_sending);
        if (requestTask != null && requestTask.isActive()) {
            requestTask.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        HtmlFilter.prepare();
        params.put("message", HtmlFilter.filter(contentPicker.getContent(), true));
        params.put("uid", toUid);
        requestTask = new NetConnectTask(self, UrlConstants.REPLY_MESSAGE_BOARD, params, 1);
        requestTask.setParser(parser);
        requestTask.setCallback(this);
        requestTask.start();
    }
}
