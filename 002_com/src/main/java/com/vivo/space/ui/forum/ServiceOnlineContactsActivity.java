/*
 * Shows a form for QQ number, mobile number and email, pre-filled from preferences. The header's
 * right button validates the entries and returns all three as extras with RESULT_OK before
 * finishing. onDestroy writes whatever is in the fields back to preferences, so the next opening
 * shows them again whether or not they were sent.
 */
package com.vivo.space.ui.forum;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.PreferenceHelper;

public class ServiceOnlineContactsActivity extends BaseActivity implements View.OnClickListener {
	private PreferenceHelper mPrefs;
	private EditText qq_T;
	private EditText mobile_T;
	private EditText email_T;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vivospace_server_online_contacts_layout);
        getWindow().setBackgroundDrawableResource(R.color.status_bar_bg_rm);
		mPrefs = PreferenceHelper.getInstance();
		HeaderView mHV = (HeaderView) findViewById(R.id.headView);
		mHV.setVisibility(View.VISIBLE);
		Resources re = this.getResources();
		mHV.setLeftImage(re.getDrawable(R.drawable.vivospace_header_back));
		mHV.setMiddleTitles(re.getString(R.string.fill_in_contacts_title));
		mHV.setRightTitle(re.getString(R.string.send_text));
		mHV.setRightClickListener(this);
		qq_T = (EditText) findViewById(R.id.online_contacts_qq_T);
		mobile_T = (EditText) findViewById(R.id.online_contacts_mobile_T);
		email_T = (EditText) findViewById(R.id.online_contacts_email_T);
		// Missing keys load as empty strings, so a first opening shows blank fields.
		String qq = mPrefs.getString("com.vivo.space.ikey.fill_contacts_qq", "");
		String mobile = mPrefs.getString("com.vivo.space.ikey.fill_contacts_phone", "");
		String email = mPrefs.getString("com.vivo.space.ikey.fill_contacts_email", "");
		qq_T.setText(qq);
		mobile_T.setText(mobile);
		email_T.setText(email);
	}

	@Override
	public void onClick(View v) {
		// All three values are trimmed, so entries of only spaces count as empty.
		String qq = qq_T.getEditableText().toString().trim();
		String mobile = mobile_T.getEditableText().toString().trim();
		String email = email_T.getEditableText().toString().trim();
		boolean ifPassToHome=true;
		//检测email合法性；未填email时qq号和电话不能同时为空
		if (email.length() != 0) {
			if (!email.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
				Toast.makeText(this, R.string.offline_feedback_face, Toast.LENGTH_SHORT).show();
				ifPassToHome = false;
			}
		} else if (qq.length()==0 && mobile.length()==0) {
			ifPassToHome = false;
			Toast.makeText(this, R.string.fill_in_prompt, Toast.LENGTH_SHORT).show();
		}
		// The result uses the same keys as the preferences, so a caller reads the values under the
		// names this screen saves them under.
		if (ifPassToHome) {
			Intent data = new Intent();
			data.putExtra("com.vivo.space.ikey.fill_contacts_qq", qq);
			data.putExtra("com.vivo.space.ikey.fill_contacts_phone", mobile);
			data.putExtra("com.vivo.space.ikey.fill_contacts_email", email);
			ServiceOnlineContactsActivity.this.setResult(RESULT_OK, data);
			ServiceOnlineContactsActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// 保存已填写的联系方式
		mPrefs.putString("com.vivo.space.ikey.fill_contacts_qq", qq_T.getEditableText().toString().trim());
		mPrefs.putString("com.vivo.space.ikey.fill_contacts_phone", mobile_T.getEditableText().toString().trim());
		mPrefs.putString("com.vivo.space.ikey.fill_contacts_email", email_T.getEditableText().toString().trim());
		super.onDestroy();

	}
}
