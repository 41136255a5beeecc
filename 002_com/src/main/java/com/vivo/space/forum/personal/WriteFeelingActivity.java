/*
 * Lets the user edit a short personal signature, send it to the forum server, and keep an unsent
 * draft in a config store. init fills the input from the launching intent and then from any cached
 * draft under USER_WRITE_FEELING_CACHE, which replaces the intent text. It also installs a watcher
 * that cuts input past 60 weighted bytes and refreshes the counter. Both back paths, the toolbar
 * action and the system back key, ask whether to save a draft when the loaded text and the current
 * input are both non-empty and differ; the dialog's buttons write or remove the cache and then
 * finish. The commit button sends the text through saveNickNameOrSign, and onDestroy cancels that
 * call and drops a restored draft that was emptied.
 */
package com.vivo.space.forum.personal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.e5_2;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.forum.utils.ForumTextUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.UiUtils;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import config.ConfigManager;
import com.vivo.space.web.HtmlFilter;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import network.ForumServiceProvider;
import app.device.StatusBarUtils;
import app.ui.DialogUtils;
import android.widget.Toast;

import retrofit2.Call;

public class WriteFeelingActivity extends ForumBaseActivity implements View.OnClickListener {
	/**
	 * Save request in flight, kept so onDestroy can cancel it.
	 */
	private Call<ForumEditProfileServerBean> commitCall;
	private EditText inputView;
	private SpaceVButton commitButton;
	private ViewGroup rootView;
	private TextView countView;
	/**
	 * Set only when init restored a cached draft; onDestroy uses it to delete that draft if the
	 * field was left empty.
	 */
	private boolean hasSavedDraft;
	/**
	 * Text the screen opened with, from the intent or the draft, and the baseline the back paths
	 * compare against. It stays null when neither source has text, and then the save prompt never
	 * appears.
	 */
	private String originalText;

	/**
	 * Save prompt, built on first use and reused afterwards; null until then.
	 */
	protected u_2 saveDialog;

	private void init() {
		inputView = (EditText) findViewById(com.vivo.space.forum.R.id.input_new_content_view);
		countView = (TextView) findViewById(com.vivo.space.forum.R.id.vivospace_input_count);
		commitButton= (SpaceVButton) findViewById(com.vivo.space.forum.R.id.commit_feeling_btn);
		rootView = (ViewGroup) findViewById(com.vivo.space.forum.R.id.root);
		if (!UiUtils.isGrayBackgroundMode(this)) {
			rootView.setBackgroundResource(com.vivo.space.lib.R.color.white);
		} else {
			rootView.setBackgroundResource(com.vivo.space.lib.R.color.color_f8f8f8);
		}
		commitButton.setOnClickListener(this);
		if (getIntent() != null && getIntent().getExtras() != null) {
			// An absent key yields an empty string, which leaves the input, originalText and
			// counter untouched.
			String eid = getIntent().getExtras().getString("com.vivo.space.ikey.CURRENT_FEELING", "");
			String feeling = HtmlFilter.getInstance().restoreText(eid);
			if (!TextUtils.isEmpty(feeling)) {
				originalText = feeling;
				inputView.setText(originalText);
				inputView.setSelection(originalText.length());
				int textcount = ForumTextUtils.getTextLength(feeling);
				updateTextCount(this, countView, textcount);
			}
		}
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// cut the input at the character that pushes it past 60 bytes, wide characters counting as two
				int limitIndex = 0;
				boolean overLimit = false;
				if (s != null) {
					int byteCount = 0;
					// Example: 30 wide characters weigh 60 and pass, and a 31st makes 62, so
					// limitIndex is 30 and the first 30 characters are kept. With ASCII only, the
					// cut comes at the 61st character.
					for (int i = 0; i < s.length(); i++) {
						if (String.valueOf(s.charAt(i)).getBytes().length == 1) {
							byteCount++;
						} else {
							byteCount += 2;
						}
						if (byteCount > 60) {
							limitIndex = i;
							overLimit = true;
							break;
						}
					}
				}
				if (overLimit) {
					Toast.makeText(WriteFeelingActivity.this, getResources().getString(
							com.vivo.space.component.R.string.space_component_new_thread_reply_content_more_enough), Toast.LENGTH_SHORT).show();
					try {
						// Setting the text fires this watcher again with the shortened text, which
						// is within the limit, so the nested pass only refreshes the counter. If
						// setting the text or cursor throws, the exception is logged and the input
						// stays as typed.
						inputView.setText(s.subSequence(0, limitIndex));
						inputView.setSelection(limitIndex);
					} catch (Exception e) {
						e5_2.d("ForumCommonUtil", "ex", e);
					}
				}
				int textCount = ForumTextUtils.getTextLength(getInputText());
				updateTextCount(WriteFeelingActivity.this, countView, textCount);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		SpaceVToolbar toolbar= findViewById(com.vivo.space.forum.R.id.simple_title_bar);
		toolbar.setTitle(getResources().getString(com.vivo.space.forum.R.string.space_forum_personal_user_feeling_title));
		toolbar.z(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the prompt is already open and the texts match or one is empty, this press
				// only closes it, and a further press finishes.
				if (!TextUtils.isEmpty(originalText)
						&& !TextUtils.isEmpty(getInputText())
						&& !originalText.equals(getInputText())) {
					showSaveDraftDialog();
				} else {
					if (dismissDialogIfShowing(WriteFeelingActivity.this)) {
						return;
					}
					finish();
				}
			}
		});

		// Reads the cached draft after the intent text, so the draft replaces the intent text and
		// becomes the new comparison baseline.
		String cache = ConfigManager.getInstance().getString("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE", "");
		if (!TextUtils.isEmpty(cache)) {
			hasSavedDraft=true;
			inputView.setText(cache);
			inputView.setSelection(cache.length());
			originalText = cache;
		}
		// Resize mode keeps the layout above the keyboard, and the keyboard is requested whenever
		// the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	
	/**
	 * Halves count, rounding up, and shows the result out of 30: a weight of 59 shows 30, 58 shows
	 * 29 and 0 shows 0. The counter turns red exactly at 30. A null context or view makes the call
	 * a no-op.
	 */
	public static void updateTextCount(Context context, TextView countView, int count) {
		if (context == null || countView == null) return;
		int wordCount = (count + 1) / 2;
		countView.setText(String.format(context.getString(com.vivo.space.forum.R.string.space_forum_max_text_lenth), wordCount, 30));
		if (wordCount == 30) {
			countView.setTextColor(Color.RED);
		} else {
			countView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.space_lib_vivospace_share_divider_line));
		}
	}

	/**
	 * Returns true after closing an open save prompt so that callers stop there; returns false
	 * when there is no prompt or it is hidden.
	 */
	static boolean dismissDialogIfShowing(WriteFeelingActivity activity){
		if(activity.saveDialog!=null && activity.saveDialog.isShowing()){
			DialogUtils.dismissDialog2(activity.saveDialog);
			return true;
		}
		return false;
	}

	/**
	 * The positive button stores the current input under the draft key, and the negative button
	 * deletes that key; both then finish the activity.
	 */
	private void showSaveDraftDialog() {
		if (saveDialog == null) {
			SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
			builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips);
			builder.setMessage(com.vivo.space.lib.R.string.space_lib_is_save_content);
			builder.setPositiveButton(com.vivo.space.lib.R.string.space_lib_save, (dialog, which) -> {
				ConfigManager.getInstance().putString("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE", getInputText());
				finish();
			});
			builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_unsave, (dialog, which) ->  {
					ConfigManager.getInstance().remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
					finish();
			});
			saveDialog = builder.create();
		}
		saveDialog.show();
	}

	@Override
	public void onBackPressed() {
		if (!TextUtils.isEmpty(originalText) && !TextUtils.isEmpty(getInputText())
				&& !originalText.equals(getInputText())) {
			showSaveDraftDialog();
		} else {
			if (dismissDialogIfShowing(this)){
				return ;
			}
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.vivo.space.forum.R.id.commit_feeling_btn) {
			// Whitespace-only input is rejected with a toast. Otherwise a loading dialog is shown
			// and the response goes to SaveFeelingCallback, which holds this activity.
			if (!TextUtils.isEmpty(getInputText().trim())) {
				showLoadingProgressDialog(com.vivo.space.forum.R.string.space_forum_progress_remind);
				// The signature is sent untrimmed; the trim is only used for the emptiness check.
				final String forumUser = getInputText();
				SaveNickNameOrSignRequestBody body = new SaveNickNameOrSignRequestBody();
				body.setSignature(forumUser);
				commitCall = ForumServiceProvider.getService().saveNickNameOrSign(body);
				commitCall.enqueue(new SaveFeelingCallback(WriteFeelingActivity.this));
			} else {
				Toast.makeText(this, BaseApplication.getInstance().getResources().getString(com.vivo.space.forum.R.string.space_forum_feeling_cannot_empty), Toast.LENGTH_SHORT).show();
			}
		}
	}

	final String getInputText() {
		return inputView.getText().toString();
	}
	
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (!UiUtils.isGrayBackgroundMode(this)) {
			rootView.setBackgroundResource(com.vivo.space.lib.R.color.white);
		} else {
			rootView.setBackgroundResource(com.vivo.space.lib.R.color.color_f8f8f8);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up its views by id.
        setContentView(com.vivo.space.forum.R.layout.space_forum_activity_feeling);
		StatusBarUtils.setStatusBarColor3(-1, this);
		init();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commitCall != null) {
			commitCall.cancel();
		}
		// A restored draft that the user cleared completely is deleted here, so it does not come
		// back the next time the screen opens.
		if (hasSavedDraft && TextUtils.isEmpty(getInputText())){
			ConfigManager.getInstance().remove("com.vivo.space.spkey.USER_WRITE_FEELING_CACHE");
		}
		if (saveDialog != null && saveDialog.isShowing()) {
			DialogUtils.dismissDialog2(saveDialog);
		}
	}
}
