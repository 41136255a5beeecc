/*
 * Collects a phone number, an email and log text for a forum feedback post and hands them back to
 * the caller as an activity result. onCreate prefills the three fields from the launching intent's
 * extras and reads a log guide post id. onTextChanged filters the email as it is typed. onClick
 * either opens the guide post or validates the email and returns the non-empty fields under the
 * same keys it read them from. updateDividerColors recolors the three divider lines for night or
 * day mode at creation and on every configuration change.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.core.utils.SafeIntent;
import com.vivo.space.fenlalin.autocheck.TitleBarAction;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.EmailUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.ToastMaker;
import com.vivo.space.lib.widget.ZoomAnimButton;

import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.utils.StatusBarUtils;

import route.RouterHelper;

@Route(path = "/forum/forum_help_engineer")
public class ForumHelpEngineerActivity extends ForumBaseActivity implements View.OnClickListener, TextWatcher {

    public static final int DEFAULT_VALUE = 0;
    private EditText logEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    private View dividerLine1;
    private View dividerLine2;
    private View logLine;
    /**
     * The post id that the log link opens; onCreate falls back to a fixed id when the extra is
     * absent or 0.
     */
    private long logGuideId;

    /**
     * Returns whether an extra was added, so the caller can tell whether any field was written.
     */
    private static boolean putIfNotEmpty(Intent intent, String key, EditText editText) {
        Editable editable = editText.getText();
        if (!TextUtils.isEmpty(editable)) {
            intent.putExtra(key, editText.getText().toString());
            return true;
        }
        return false;
    }

    private void updateDividerColors() {
        // Does nothing until onCreate has bound all three lines, which guards calls that come
        // before the views exist.
        if (dividerLine1 != null && dividerLine2 != null && logLine != null) {
            ThemeUtils.setNightMode(0, dividerLine1);
            ThemeUtils.setNightMode(0, dividerLine2);
            ThemeUtils.setNightMode(0, logLine);
            // Picks a translucent light line for night mode and a grey line for day mode.
            if (ThemeUtils.isNightMode(this)) {
                dividerLine1.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff);
                dividerLine2.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff);
                logLine.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff);
            } else {
                dividerLine1.setBackgroundResource(com.vivo.space.lib.R.color.color_dedede);
                dividerLine2.setBackgroundResource(com.vivo.space.lib.R.color.color_dedede);
                logLine.setBackgroundResource(com.vivo.space.lib.R.color.color_dedede);
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean isEmailRight = true;
        if (v.getId() == R.id.help_engineer_log_link) {
            RouterHelper.build("/forum/forumPostDetail").withString("tid", String.valueOf(logGuideId)).navigation();
        } else if (v.getId() == R.id.help_engineer_ok) {
            String email = "";
            if (emailEdit.getText() != null) {
                email = emailEdit.getText().toString();
            }
            // An empty email is allowed; only a non-empty email that fails validation shows a
            // toast and keeps the screen open.
            if (!TextUtils.isEmpty(email) && !EmailUtils.isValidEmail(email)) {
                ToastMaker.makeText(BaseApplication.getInstance(), R.string.space_forum_input_right_email, Toast.LENGTH_SHORT).show();
                isEmailRight = false;
            }
            if (isEmailRight) {
                Intent data = new Intent();
                boolean inputWrite = false;
                if (putIfNotEmpty(data, "postFeedBackPhone", phoneEdit)) {
                    inputWrite = true;
                }
                if (putIfNotEmpty(data, "postFeedBackEmail", emailEdit)) {
                    inputWrite = true;
                }
                if (putIfNotEmpty(data, "postFeedBackLog", logEdit)) {
                    inputWrite = true;
                }
                // The postFeedBackWrite flag is set only when at least one field has text;
                // otherwise the result carries no extras.
                if (inputWrite) {
                    data.putExtra("postFeedBackWrite", true);
                }
                setResult(RESULT_OK, data);
                // Hides the keyboard before finishing, so it does not stay open over the caller.
                StatusBarUtils.hideKeyboard(this, getWindow().getDecorView());
                finish();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDividerColors();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_activity_help_engineer);
        SimpleTitleBar simpleTitleBar = findViewById(R.id.simple_title_bar);
        simpleTitleBar.setLeftImgClickListener(new TitleBarAction(this, 2));
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        emailEdit = (EditText) findViewById(R.id.email_edit);
        dividerLine1 = findViewById(R.id.divider_line_1);
        dividerLine2 = findViewById(R.id.divider_line_2);
        logLine = findViewById(R.id.log_line);
        // The listener is attached before the email is prefilled, so the prefilled text also
        // passes through the filter in onTextChanged.
        emailEdit.addTextChangedListener(this);
        logEdit = (EditText) findViewById(R.id.log_edit);

        findViewById(R.id.help_engineer_log_link).setOnClickListener(this);
        ZoomAnimButton ok = (ZoomAnimButton) findViewById(R.id.help_engineer_ok);
        ok.setOnClickListener(this);
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        String phoneStr = safeIntent.getStringExtra("postFeedBackPhone");
        String emailStr = safeIntent.getStringExtra("postFeedBackEmail");
        String logStr = safeIntent.getStringExtra("postFeedBackLog");
        // The default is 0, which is the same value the next check treats as missing.
        logGuideId = safeIntent.getLongExtra("postFeedBackLogGuide", DEFAULT_VALUE);
        if (logGuideId == DEFAULT_VALUE) {
            logGuideId = 31314998L;
        }
        // Empty or null extras become "", so every field starts with non-null text.
        phoneEdit.setText(TextUtils.isEmpty(phoneStr) ? "" : phoneStr);
        emailEdit.setText(TextUtils.isEmpty(emailStr) ? "" : emailStr);
        logEdit.setText(TextUtils.isEmpty(logStr) ? "" : logStr);
        updateDividerColors();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
        // Filters the whole current email text, not just the changed range.
        String email = "";
        if (emailEdit.getText() != null) {
            email = emailEdit.getText().toString();
        }
        String resultText = EmailUtils.filterEmail(email);
        // setText calls this listener again, so text is written back only when filtering changed
        // it. The cursor is then moved to the end of the filtered text.
        if (!email.equals(resultText)) {
            emailEdit.setText(resultText);
            emailEdit.setSelection(resultText.length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
