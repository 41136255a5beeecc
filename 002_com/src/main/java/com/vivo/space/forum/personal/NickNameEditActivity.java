/*
 * Screen where the user types a new forum nickname. A watcher on the input strips every character
 * except letters, digits, the CJK ideograph range and underscore, and drops leading underscores.
 * It also rejects edits past a length of 14 and refreshes the counter. On commit, the text is
 * checked for emptiness, a minimum length of 3 and all-digit content. Valid text is sent through
 * the forum API, and on success the activity finishes with the new name. The fields saveCall and
 * loadingDialog are shared by the commit path and onDestroy, which cancels and dismisses them.
 */
package com.vivo.space.forum.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.col._2sl.e5_2;
import com.vivo.space.component.share.TitleBarBackListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.forum.utils.ForumTextUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loading.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.device.StatusBarUtils;

public class NickNameEditActivity extends ForumBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds the in-flight save request so onDestroy can cancel it; each commit replaces it.
     */
    private Call<ForumEditProfileServerBean> saveCall;
    private LoadingDialog loadingDialog;
    private NickNameTextWatcher textWatcher;

    private NickNameEditActivity activity = null;
    private EditText nickNameEdit = null;
    private TextView countText = null;
    private TextView errorText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_nick_name_activity);
        // Self-reference used wherever a Context is needed inside anonymous callbacks and the
        // inner watcher.
        this.activity = this;
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), activity);
        ((SpaceVToolbar) findViewById(R.id.simple_title_bar)).setNavigationClickListener(new TitleBarBackListener(this, 3));
        nickNameEdit = (EditText) findViewById(R.id.nick_name_edit_text);
        nickNameEdit.setFocusable(true);
        countText = (TextView) findViewById(R.id.vivospace_input_count);
        View commitNickButton = findViewById(R.id.commit_btn);
        // The watcher is created once and kept so the same instance can be detached in onDestroy.
        if (textWatcher == null) {
            textWatcher = new NickNameTextWatcher();
        }
        nickNameEdit.addTextChangedListener(textWatcher);
        nickNameEdit.setInputType(DEFAULT_FLAG | InputType.TYPE_CLASS_TEXT);
        errorText = (TextView) findViewById(R.id.input_text_error);
        commitNickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitNickName();
            }
        });
        // Starts the counter at 0 so it is shown before any typing.
        ForumTextUtils.updateInputCount(activity, countText, 0);
        // Asks for the keyboard to be visible on entry and resizes the layout so the input and
        // button stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Runs the checks in order and stops at the first failure, showing that error in errorText.
     * The request is only sent when all checks pass.
     */
    public final void commitNickName() {
        String nickName = nickNameEdit.getText().toString();
        //1.昵称判空
        boolean checkSuccess = true;
        if (TextUtils.isEmpty(nickName)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.space_forum_input_nickname_empty_error);
            checkSuccess = false;
        } else {
            //昵称长度小于3
            int length = ForumTextUtils.getTextLength(nickName);
            // The length comes from ForumTextUtils, the same measure the watcher uses for its
            // limit of 14.
            if (length < 3) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.space_forum_input_nickname_length_error);
                checkSuccess = false;
            } else {
                //校验昵称是否是纯数字
                Pattern numPattern = Pattern.compile("[^0-9]+");
                // find() succeeds if at least one non-digit character exists. For "12345" it finds
                // nothing, so the name is rejected as purely numeric; "123a" passes.
                Matcher matcher = numPattern.matcher(nickName);
                boolean isNum = matcher.find();
                if (!isNum) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.space_forum_input_nickname_number_error);
                    checkSuccess = false;
                }
            }
        }

        if (checkSuccess) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.showMessage(getResources().getString(R.string.space_forum_nickname_setting));
            SaveNickNameOrSignRequestBody body = new SaveNickNameOrSignRequestBody();
            body.setNewName(nickNameEdit.getText().toString());
            // Rebuilding the service and reassigning saveCall on each commit means only the latest
            // request is cancelled on destroy.
            saveCall = ForumApiService.Factory.create().saveNickNameOrSign(body);
            saveCall.enqueue(new Callback<ForumEditProfileServerBean>() {
                @Override
                public void onFailure(Call<ForumEditProfileServerBean> call, Throwable t) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A cancelled call also lands here when onDestroy cancels it; the check keeps
                    // a failure toast from appearing for a closed screen.
                    if (!call.isCanceled()) {
                        Toast.makeText(activity, R.string.space_forum_personal_edit_commit_fail, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(Call<ForumEditProfileServerBean> call, Response<ForumEditProfileServerBean> response) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Success needs HTTP 200, a parsed body and a body code of 0. Anything else,
                    // including a non-200 status, falls to the error branch.
                    if (response.code() == 200 && response.body() != null && response.body().getCode() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("data", nickNameEdit.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        String toastTip;
                        String noServerData = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_no_server_data);
                        // The server's own toast text is preferred; the generic no-data message is
                        // used when the body or its toast is missing.
                        toastTip = response.body() != null && !TextUtils.isEmpty(response.body().getToast()) ? response.body().getToast() : noServerData;
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(toastTip);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling routes the callback to onFailure with isCanceled true, which suppresses the
        // toast there.
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (textWatcher != null) {
            nickNameEdit.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //弹开键盘
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard on each resume, complementing the visible soft-input mode set in
        // onCreate.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 监听EditText，限制长度，处理特殊字符
     */
    final class NickNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Rewrites the field whenever filtering or the length limit changes the text. Calling
         * setText from here fires this method again with the already-cleaned text, which then
         * matches and ends the rewrite.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = s.toString();
            String nickDisplayNeedName = "";
            try {
                // Removes any character outside ASCII letters, digits, the basic CJK range and
                // underscore.
                Pattern p = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5_]");
                Matcher m = p.matcher(string);
                string = m.replaceAll("");

                // Leading underscores are dropped unless the whole text consists of them
                nickDisplayNeedName = string;
                // Finds the first character that is not an underscore and keeps the text from
                // there. For "__ab" the result is "ab"; for "___" no such character exists, so the
                // text stays as it is.
                for (int i = DEFAULT_FLAG; i < string.length(); i++) {
                    if (string.charAt(i) == '_') {
                    } else {
                        nickDisplayNeedName = string.substring(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e5_2.d("NickNameEditActivity", "ex", e);
            }
            // Over the limit, the edit is undone by cutting out the count characters just inserted
            // at start from the raw text. For "abc" with start 1 and count 1, the result is "ac".
            if (ForumTextUtils.getTextLength(nickDisplayNeedName) > 14) {
                nickDisplayNeedName = s.toString().substring(0, start) + s.toString().substring(start + count);
            }
            if (!nickDisplayNeedName.equals(s.toString())) {
                // Shifts the cursor by how much the rewrite differs from the raw edit. Typing "!"
                // at start 2 in "ab!" gives "ab"; lengthChange is 2 + 1 - 3 = 0 and the cursor
                // lands at 2.
                int lengthChange = nickDisplayNeedName.length() + count - s.length();
                nickNameEdit.setText(nickDisplayNeedName);
                int newStart = start + lengthChange;
                // The bounds check keeps setSelection from going below 0 or past the rewritten
                // text's end when many characters were removed.
                if (newStart >= 0 && newStart <= nickDisplayNeedName.length()) {
                    nickNameEdit.setSelection(newStart);
                }
            }

            // Any edit clears the previous commit error; the counter reflects the cleaned text
            // rather than the raw input.
            errorText.setVisibility(View.GONE);
            int strLength = ForumTextUtils.getTextLength(nickDisplayNeedName);
            ForumTextUtils.updateInputCount(activity, countText, strLength);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
