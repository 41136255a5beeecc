/*
 * Holds two independent requests, each with its own parser, so each answer's parse error is read
 * from the parser that parsed it: sends are answered in onResult and deletes in onDeleted. The
 * list constructor installs the pick listeners, but these do nothing until setAdapter is called.
 * Header titles and screen notices need setHeader and setCallback. Edit mode is read from the
 * EditController and is not stored here. One progress dialog serves both requests. cancel both
 * drops a pending send and clears the picks, and release additionally cancels a delete and drops
 * both listeners.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.adapter.PrivateMessageAdapter;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.obveto.NetConnectTask;
import com.vivo.space.widget.editcontrol.EditController;
import loading.LoadingDialog;

/**
 * Sends a private letter: the text to the users named (by their names, comma-separated), with a
 * sending dialog when asked; the server's message is shown and the caller is told how it ended.
 * Only one letter is on its way at a time.
 * <p>
 * On a conversation screen it also runs the edit mode of its message list: a long press picks a
 * message and starts it (the screen hears of it as its keyboard listener), taps pick more or let
 * go, the picked messages are deleted on request, and cancelling ends the mode. The header's
 * right title writes a new letter, or in edit mode cancels it.
 */
final class SendController implements NetConnectTask.ResultListener<Object> {
    private final Context context;
    private final FriendParser parser = new FriendParser();
    private final FriendParser deleteParser = new FriendParser();
    /**
     * The send in flight. It is cleared when its answer arrives or when cancel drops it.
     */
    private NetConnectTask request;
    private NetConnectTask deleteRequest;
    private OnTabChangeListener callback;
    /**
     * Made on first use and then reused for sending and deleting; only its message changes.
     */
    private LoadingDialog progressDialog;
    private ListView listView;
    private EditController editController;
    private HeaderView header;
    private PrivateMessageAdapter adapter;
    /**
     * The conversation screen. It is null with the plain constructor, so every use checks it
     * first.
     */
    private ReplyCountListener screen;

    /**
     * A send-only controller: the list, header, adapter and screen stay null, so deleteSelected
     * finds nothing picked and cancel never sees edit mode.
     */
    SendController(Context context) {
        this.context = context;
    }

    /** A conversation's controller: listView's messages can be picked; callback hears each send. */
    SendController(Context context, ListView listView, OnTabChangeListener callback) {
        this.context = context;
        this.listView = listView;
        this.callback = callback;
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // If already editing or no adapter is set, the press is left unconsumed and
                // nothing is picked.
                if (isEditing() || adapter == null) {
                    return false;
                }
                // Positions include the list's header rows. itemAt maps them to adapter indices
                // and gives null for a header row.
                PrivateMessageListItem item = itemAt(position);
                if (item == null) {
                    return false;
                }
                // The pressed message is picked before the count is sent, so a fresh press reports
                // 1.
                item.setMsgSelectedFlag(true);
                if (screen != null) {
                    // The screen learns that edit mode began through onKeyboardShown, and cancel
                    // pairs this with onKeyboardHidden.
                    screen.onKeyboardShown();
                }
                if (header != null) {
                    header.setRightTitle(SendController.this.context.getString(R.string.cancel));
                }
                adapter.notifyDataSetChanged();
                notifyPicked();
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside edit mode are ignored here. Inside edit mode, each tap toggles that
                // message's pick and resends the count.
                PrivateMessageListItem item = isEditing() ? itemAt(position) : null;
                if (item != null) {
                    item.setMsgSelectedFlag(!item.isMsgSelectedFlag());
                    adapter.notifyDataSetChanged();
                    notifyPicked();
                }
            }
        });
    }

    void setEditController(EditController editController) {
        this.editController = editController;
    }

    void setHeader(HeaderView header) {
        this.header = header;
        header.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same title either cancels edit mode or opens the letter writer, matching the
                // text set by the long press and by cancel.
                if (isEditing()) {
                    cancel();
                } else {
                    context.startActivity(new Intent(context, PrivateLetterWriteActivity.class));
                }
            }
        });
    }

    void setAdapter(PrivateMessageAdapter adapter) {
        this.adapter = adapter;
    }

    void setCallback(ReplyCountListener screen) {
        this.screen = screen;
    }

    /**
     * Without an edit controller the list never counts as editing. Long presses still pick, but
     * taps do not toggle.
     */
    private boolean isEditing() {
        return editController != null && editController.isEditMode();
    }

    private PrivateMessageListItem itemAt(int position) {
        // For example, with one header row, list position 3 is adapter index 2, and position 0 is
        // the header, which gives null.
        int index = position - listView.getHeaderViewsCount();
        return index >= 0 && index < adapter.getCount() ? (PrivateMessageListItem) adapter.getItem(index) : null;
    }

    /**
     * Walks the adapter's whole message list in order. With no adapter it returns an empty list,
     * which deleteSelected treats as nothing to delete.
     */
    private ArrayList<PrivateMessageListItem> picked() {
        ArrayList<PrivateMessageListItem> picked = new ArrayList<PrivateMessageListItem>();
        if (adapter != null) {
            for (PrivateMessageListItem item : adapter.getMessages()) {
                if (item.isMsgSelectedFlag()) {
                    picked.add(item);
                }
            }
        }
        return picked;
    }

    private void notifyPicked() {
        if (screen != null) {
            screen.onReplyCountChanged(picked().size());
        }
    }

    /** Deletes the picked messages; once deleted they leave the list and the edit mode ends. */
    void deleteSelected() {
        ArrayList<PrivateMessageListItem> picked = picked();
        if (picked.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<String>();
        for (PrivateMessageListItem item : picked) {
            ids.add(item.getId());
        }
        // An earlier delete still running is cancelled before the new request replaces it.
        if (deleteRequest != null && !deleteRequest.isCanceled()) {
            deleteRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The ids are joined into one value, e.g. picks with ids 7 and 9 send "7,9".
        params.put("pmid", TextUtils.join(",", ids));
        deleteRequest = new NetConnectTask(context, new NetConnectTask.ResultListener<Object>() {
            @Override
            public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
                onDeleted(networkError, errorMessage, result);
            }
        }, deleteParser, UrlConstants.PM_DELETE_URL, params);
        deleteRequest.setRequestMethod(1);
        deleteRequest.execute();
        showProgress(R.string.space_ui_ucenter_deleting);
    }

    private void onDeleted(boolean networkError, String errorMessage, Object result) {
        // The dialog is closed and the request cleared whatever the outcome.
        dismissProgress();
        deleteRequest = null;
        boolean deleted = false;
        // A network error keeps its own text. Otherwise the server's message is used.
        String message = networkError ? errorMessage : null;
        if (!networkError && result instanceof PublishResult) {
            message = ((PublishResult) result).getMessage();
            String status = ((PublishResult) result).getStatus();
            deleted = !TextUtils.isEmpty(status) && status.contains("success");
        }
        // A parse error with a message overrides the server's message and marks the delete as
        // failed.
        ParseError error = deleteParser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            deleted = false;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Rows are removed only on success with an adapter present. On failure the picks remain
        // for another try.
        if (deleted && adapter != null) {
            for (Iterator<PrivateMessageListItem> it = adapter.getMessages().iterator(); it.hasNext(); ) {
                if (it.next().isMsgSelectedFlag()) {
                    it.remove();
                }
            }
            adapter.notifyDataSetChanged();
            if (screen != null) {
                // The count drops to zero because every picked message has been removed.
                screen.onReplyCountUpdated(0);
            }
            // Because cancel also cancels the send request, ending edit mode here drops any letter
            // still on its way.
            cancel();
        }
    }

    void send(List names, String content, OnTabChangeListener callback, boolean showProgress) {
        // cancel runs first, so an earlier letter still on its way is dropped and any edit mode
        // ends before this send starts.
        cancel();
        // The given callback replaces the constructor's callback for this answer and later ones.
        this.callback = callback;
        HashMap<String, String> params = new HashMap<String, String>();
        // The names are joined by commas, e.g. two names "a" and "b" send "a,b".
        params.put("username", TextUtils.join(",", names));
        params.put("message", content);
        request = new NetConnectTask(context, this, parser, UrlConstants.SEND_PM_URL, params);
        request.setRequestMethod(1);
        request.execute();
        if (showProgress) {
            showProgress(R.string.space_sending);
        }
    }

    private void showProgress(int messageRes) {
        // Built once, then reused with only its message changed.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.build();
        }
        progressDialog.setMessage(context.getString(messageRes));
        progressDialog.show();
    }

    /**
     * Drops the letter on its way (its answer is no longer handled) and ends the edit mode: the
     * picks are let go and the screen hears the mode has ended.
     */
    void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = null;
        dismissProgress();
        // Picks are cleared only in edit mode. Outside it, cancel just drops the send and closes
        // the dialog.
        if (isEditing()) {
            for (PrivateMessageListItem item : adapter.getMessages()) {
                item.setMsgSelectedFlag(false);
            }
            adapter.notifyDataSetChanged();
            if (header != null) {
                header.setRightTitle(context.getString(R.string.compose_mail));
            }
            if (screen != null) {
                screen.onKeyboardHidden();
            }
        }
    }

    void release() {
        // After release the callback and screen are null, so an answer that still arrives reaches
        // neither of them.
        cancel();
        if (deleteRequest != null && !deleteRequest.isCanceled()) {
            deleteRequest.cancel();
        }
        callback = null;
        screen = null;
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // The dialog is closed and the request cleared first, so the callback can start another
        // send at once.
        dismissProgress();
        request = null;
        boolean sent = false;
        // A network error keeps its own text. Otherwise the server's message is used.
        String message = networkError ? errorMessage : null;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            sent = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        // A parse error with a message overrides the server's message and marks the send as
        // failed, even when the status said success.
        ParseError error = parser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            sent = false;
        }
        // A failure is never silent. With no message, e.g. a network error with empty text, the
        // generic send-failed string is used.
        if (!sent && TextUtils.isEmpty(message)) {
            message = context.getString(R.string.space_send_pm_message__failed);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            // The callback gets null on success and the shown message on failure.
            callback.onSendFinished(sent, sent ? null : message);
        }
    }
}
