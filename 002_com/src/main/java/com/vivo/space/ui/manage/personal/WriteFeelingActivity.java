/*
 * Edits and publishes the user's feeling text through a ContentPicker editor, keeping an unsent
 * draft in preferences under a single key. The starting text comes from the intent extra, and a
 * stored draft overrides it if one exists. cachedFeeling remembers that starting text so Back can
 * tell whether the user changed anything. Submitting posts the formatted text through a
 * NetConnectTask that reports to onResult, which on success clears the draft, stores the text in
 * AccountManager2 and returns it to the caller. The save and discard callbacks and onDestroy keep
 * the stored draft in step with the user's choice.
 */
package com.vivo.space.ui.manage.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.space.R;
import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.web.FeelingEditListener;

import java.util.ArrayList;
import java.util.HashMap;

public class WriteFeelingActivity extends BaseActivity implements NetConnectTask.ResultListener, FeelingEditListener{
	private WriteFeelingActivity activity = this;
    ContentPicker editor; 
    private String cachedFeeling = "";
    private FriendParser jsonParser;
    private NetConnectTask submitTask;
    /**
     * True only when a stored draft was loaded at start. onDestroy uses it to drop that draft if
     * the editor ends up empty.
     */
    private boolean hasCache;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_feeling);

		StatusBarUtils.setStatusBarColor(this, Color.WHITE);

		editor = new ContentPicker(this);
		editor.setOptions(true, false, false, false, true);
		editor.setAnchorView(findViewById(R.id.layout1));
		editor.setListener(this);
		editor.getEditText().setHint(getString(R.string.write_user_feeling_hint));
		editor.getEditText().setHintTextColor(
				activity.getResources().getColor(R.color.feeling_placeholder));
		editor.setEditorActionListener(new EditorActionListener(this));
		if (getIntent() != null && getIntent().getExtras() != null) {
			String feeling = getIntent().getExtras().getString("curfeeling", "");
			// restoreText is applied before the emptiness check, so only text that is still
			// non-empty afterwards goes into the editor.
			feeling = HtmlFilter.getInstance().restoreText(feeling);
			if (!TextUtils.isEmpty(feeling)) {
				editor.setContent(feeling);
				cachedFeeling = feeling;
			}
		}

		jsonParser = new FriendParser();
		HeaderView title = (HeaderView) findViewById(R.id.head_view);
		title.setVisibility(View.VISIBLE);
		Resources r = getResources();
		title.setLeftImage(r.getDrawable(R.drawable.back_button));
		title.setMiddleTitles(r.getString(R.string.feeling_with));
		
		InputRequest mInputRequest = new InputRequest();
		
		// The editor is given content bounds of 1 to 200.
		mInputRequest.mMaxContent = 200;
		mInputRequest.mMinContent = 1;
		editor.setInputRequest(mInputRequest);
		
		String draft = PreferenceHelper.getInstance().getString(
				"com.vivo.space.spkey.USER_WRITE_FEELING_CACHE", "");
		// A saved draft wins over the intent text, because it is applied afterwards and also
		// replaces cachedFeeling.
		if (!TextUtils.isEmpty(draft)) {
			hasCache = true;
			editor.setContent(draft);
			cachedFeeling = draft;
		}
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE 
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
	}

    @Override
    public final void onResult(boolean valid, String message, int code, Object obj) {
    	String errMsg = null;
    	boolean result = false;
    	// Success is read only from a parsed PublishResult whose status is non-empty and contains
    	// one of two markers. The server message is kept as the error text either way.
    	if (!valid && null != obj){
    		PublishResult publishResult = (PublishResult) obj;
    		String status = publishResult.getStatus();
    		errMsg = publishResult.getMessage();
    		if(!TextUtils.isEmpty(status) && (status.contains("do_success") || status.contains("更新记录"))){
    			result = true;
    		}
    	}
        // On success the draft is cleared, and the editor content, passed through formatText with
        // false, is both stored in AccountManager2 and returned as the "data" extra with
        // RESULT_OK.
        if (result) {
            PreferenceHelper.getInstance().remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
			String feeling = HtmlFilter.getInstance().formatText(
					editor.getContent(), false);
			Intent data = new Intent();
			data.putExtra("data", feeling);
			AccountManager2.getInstance().setFeeling(feeling);
			setResult(RESULT_OK, data);
            finish();
        }
        if (!result && TextUtils.isEmpty(errMsg)) {
        	errMsg = getResources().getString(R.string.write_comment_error);
        }
        editor.setSubmitting(result);
        // A parser error takes precedence over errMsg for the toast. errMsg falls back to a
        // generic string when the server gave no message.
        ParseError errorinfo = jsonParser.getErrorInfo();
        if (errorinfo != null) {
        	Toast.makeText(activity, errorinfo.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Closing the dialog abandons any request still running.
		if (submitTask != null && !submitTask.isFinished()) {
			submitTask.cancel();
		}
	}

    @Override
    public void onBackPressed() {
    	
    	// A visible picker is closed first, and the back press goes no further.
    	if (editor.isShowing()) {
    		editor.dismiss();
			return;
		}
		String content = editor.getContent();
		boolean needSave = false;
		// Together the two branches ask to save only when the content is non-empty and differs
		// from the starting text. Starting with "hi", content "hi!" prompts, while an emptied
		// editor or an unchanged "hi" does not.
		if (TextUtils.isEmpty(cachedFeeling) && !TextUtils.isEmpty(content)) {
			needSave = true;
		} else if (!TextUtils.isEmpty(cachedFeeling)
				&& !TextUtils.isEmpty(content) && !cachedFeeling.equals(content)) {
			needSave = true;
		}
		if (needSave) {
			showDraftDialog();
		}  else if (!showExitDialog()) {
			super.onBackPressed();
		}
    }

	@Override
	public final void onSaveDraft() {
		// 保存草稿
		PreferenceHelper.getInstance().putString(
				"com.vivo.space.spkey.USER_WRITE_FEELING_CACHE", editor.getContent());
		finish();
	}

	@Override
	public final void onDiscardDraft() {
		// 不保存草稿
		PreferenceHelper.getInstance().remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
		finish();
	}

	@Override
	public final void onSubmitFeeling(HashMap params, ArrayList bitmaps) {
		String message = (String) params.get("content");
		// A previous request still in flight is cancelled, so only one submit runs at a time.
		if (submitTask != null && !submitTask.isFinished()) {
			submitTask.cancel();
		}

		HashMap<String, String> postParams = new HashMap<String, String>();
		// The content is formatted with formatText(..., true) for sending, unlike the false
		// variant used for the stored copy in onResult.
		String param = HtmlFilter.getInstance().formatText(message, true);
		postParams.put("message", param);

		submitTask = new NetConnectTask(
				activity, UrlConstants.FEELING_SUBMIT_URL,
				postParams, 1);
		// Sharing jsonParser lets onResult read this request's parse error from the same instance.
		submitTask.setJsonParser(jsonParser);
		submitTask.setRequestCallback(this);
		submitTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A draft that was loaded but then cleared by the user is removed, so it does not reappear
		// next time.
		if (hasCache && TextUtils.isEmpty(editor.getContent())) {
			PreferenceHelper.getInstance().remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
		}
	}
}
