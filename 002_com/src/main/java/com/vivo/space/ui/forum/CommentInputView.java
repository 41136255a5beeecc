/*
 * Builds a horizontal bar in code, with a weighted edit box and a send label, and posts the
 * trimmed text as a comment. onClick turns away empty text and a second send while one is still
 * running. It then sends tid, pid, message, type and form hash, and disables the button until
 * onResult. onResult enables the button again; on success it clears the box and tells the
 * listener, and otherwise it shows the network-error toast. SendParser reduces the forum's answer
 * to true, false or null.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.UrlConstants;

import org.json.JSONObject;

import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The input that comments on a topic's floor (or rates it): an edit box and a send button. What
 * is typed goes to the forum with the floor's tid and pid, the comment type and the user's form
 * hash; once it is sent (or closed) the listener hears that the input is gone.
 */
public final class CommentInputView implements View.OnClickListener, NetConnectTask.ResultListener {
    private final Context context;
    private final LinearLayout inputView;
    private final EditText editText;
    private final TextView sendButton;
    private CommentActionListener listener;
    private NetConnectTask task;
    private String tid;
    private String pid;
    private String userName;
    /**
     * Used until setCommentType sets another value.
     */
    private String commentType = "1";

    public CommentInputView(Context context) {
        this.context = context;
        inputView = new LinearLayout(context);
        inputView.setOrientation(LinearLayout.HORIZONTAL);
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A width of 0 with weight 1 lets the edit box take the space the button leaves.
        inputView.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new TextView(context);
        sendButton.setText(R.string.publish_ok);
        sendButton.setOnClickListener(this);
        inputView.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void setCommentActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /** The input's view, which the screen floats up over its list. */
    public final View getInputView() {
        return inputView;
    }

    public final boolean isLoggedIn() {
        return AccountManager2.getInstance().isLogin();
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    /** The author of the floor: the hint of the edit box. */
    public final void setUserName(String userName) {
        this.userName = userName;
        // A name such as "name" becomes the hint "@name"; null or "" removes the hint.
        editText.setHint(TextUtils.isEmpty(userName) ? null : "@" + userName);
    }

    public final void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    @Override
    public void onClick(View v) {
        // Trimmed before the check, so text of spaces only counts as empty and is never sent.
        String comment = editText.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(context, R.string.input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // While a send is running, further taps are ignored, so the same comment cannot be posted
        // twice.
        if (task != null && !task.isDone()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("message", comment);
        params.put("type", commentType);
        // The form hash is read from the account at send time, not stored with the view.
        params.put("formhash", AccountManager2.getInstance().getFormHash());
        task = new NetConnectTask(context, this, new SendParser(), UrlConstants.COMMENT_SUBMIT_URL, params);
        task.setRequestMethod(1);
        task.execute();
        // Stays disabled until onResult, which is the only place that enables it again.
        sendButton.setEnabled(false);
    }

    @Override
    public void onResult(boolean busy, String data, int code, Object result) {
        // Cleared so that the next tap is allowed, whatever the outcome.
        task = null;
        sendButton.setEnabled(true);
        // Only true means success; false (the forum reported an error) and null (empty or
        // unreadable answer) both take the failure path.
        if (Boolean.TRUE.equals(result)) {
            // The typed text is cleared only on success, so after a failure it stays in the box
            // and can be sent again.
            editText.setText(null);
            Toast.makeText(context, R.string.space_forum_has_commented, Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onCommentViewDismissed();
            }
        } else {
            Toast.makeText(context, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** The forum's answer to a comment: true when it holds no error. */
    private static final class SendParser extends BaseJsonParser {
        @Override
        public Object parseData(String data) {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                parseError2(new JSONObject(data));
                ParseError error = getErrorInfo();
                // With no recorded error the result is true; if the text is not JSON, the
                // exception gives null instead.
                return error == null;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
