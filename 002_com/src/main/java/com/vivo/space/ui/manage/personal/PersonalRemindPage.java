/*
 * Builds on the shared tab page, giving it the remind URL, the red-dot type and what a tapped item
 * does, and adds a pick-all and delete flow. A long press hands menu action 55 to the listener the
 * screen set, and the screen later calls selectAll and deleteSelected. deleteSelected posts the
 * picked ids as one comma-joined field. onDeleted then closes the dialog, toasts any message, and
 * on success drops the picked items and calls goBack. release also cancels a delete still in
 * flight.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.obveto.NetConnectTask;

/**
 * The reminds tab (red-dot type 6): the forum's notices to the user. A long press asks the screen
 * to pick them all; picked reminds are deleted on the screen's request. A tapped remind about a
 * topic opens the topic. Each load tells the screen the reminds, which counts the new ones.
 */
final class PersonalRemindPage extends TabContentFactory {
    /**
     * Kept across requests so onDeleted can read the parse error left by the latest delete answer.
     */
    private final FriendParser deleteParser = new FriendParser();
    private MenuActionListener menuActionListener;
    /**
     * The delete in flight, or null once its answer has arrived. At most one is held at a time.
     */
    private NetConnectTask deleteRequest;

    PersonalRemindPage(PersonalMessagesActivity activity) {
        super(activity, false);
    }

    void setMenuActionListener(MenuActionListener listener) {
        this.menuActionListener = listener;
    }

    @Override
    View getView() {
        View view = super.getView();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // While already picking, or with no listener set, the long press is left
                // unconsumed.
                if (selecting || menuActionListener == null) {
                    return false;
                }
                menuActionListener.onMenuAction(55);
                return true;
            }
        });
        return view;
    }

    @Override
    protected String getUrl() {
        return UrlConstants.REMIND_LIST_URL;
    }

    @Override
    protected int getDotType() {
        return 6;
    }

    @Override
    protected void onLoaded(ArrayList<PersonalMessageItem> page, boolean first) {
        // On the first page the whole accumulated list is passed; on later pages only the newly
        // loaded page is passed.
        activity.onLoadComplete(first ? items : page);
    }

    @Override
    protected void onItemOpened(PersonalMessageItem item) {
        // A remind without a topic id does nothing when tapped.
        if (!TextUtils.isEmpty(item.getTid())) {
            JumpHelper.openTopic(activity, item.getTid(), null, false);
        }
    }

    /** Picks every remind (the selection mode). */
    void selectAll() {
        // The flags are set before notifyDataSetChanged, so the redrawn rows show every item
        // picked.
        selecting = true;
        for (PersonalMessageItem item : items) {
            item.setMsgSelectedFlag(true);
        }
        adapter.notifyDataSetChanged();
    }

    /** Deletes the picked reminds; once deleted they leave the list and the selection mode ends. */
    void deleteSelected() {
        ArrayList<String> ids = new ArrayList<String>();
        for (PersonalMessageItem item : items) {
            if (item.isMsgSelectedFlag()) {
                ids.add(item.getId());
            }
        }
        // With nothing picked, no request is sent and no dialog is shown.
        if (ids.isEmpty()) {
            return;
        }
        // An earlier delete still running is cancelled before the new request replaces it.
        if (deleteRequest != null && !deleteRequest.isCanceled()) {
            deleteRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The ids go as one comma-separated value, e.g. ids 12 and 34 are sent as "12,34".
        params.put("id", TextUtils.join(",", ids));
        deleteRequest = new NetConnectTask(activity, new NetConnectTask.ResultListener<Object>() {
            @Override
            public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
                onDeleted(networkError, errorMessage, result);
            }
        }, deleteParser, UrlConstants.REMIND_DELETE_URL, params);
        deleteRequest.setRequestMethod(1);
        deleteRequest.execute();
        // The dialog is shown after execute and is closed first thing in onDeleted.
        activity.showLoadingProgressDialog(R.string.space_ui_ucenter_deleting);
    }

    private void onDeleted(boolean networkError, String errorMessage, Object result) {
        // The dialog is dismissed and the request cleared before the finishing check, so a closing
        // screen is not left with the dialog open.
        activity.progressDialogDismiss();
        deleteRequest = null;
        if (activity.isFinishing()) {
            return;
        }
        // A network error keeps its own text. Otherwise the message comes from the server's
        // result.
        String message = networkError ? errorMessage : null;
        boolean deleted = false;
        if (!networkError && result instanceof PublishResult) {
            message = ((PublishResult) result).getMessage();
            String status = ((PublishResult) result).getStatus();
            // The delete counts only when the status text contains "success"; an empty status
            // counts as a failure.
            deleted = !TextUtils.isEmpty(status) && status.contains("success");
        }
        // A parse error with a message wins over the server's message and marks the delete as
        // failed, even when the status said success.
        ParseError error = deleteParser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            deleted = false;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (deleted) {
            // Only items still flagged are removed, through the iterator so that removing during
            // the walk is allowed.
            for (Iterator<PersonalMessageItem> it = items.iterator(); it.hasNext(); ) {
                if (it.next().isMsgSelectedFlag()) {
                    it.remove();
                }
            }
            // On failure nothing is removed and the picks stay, so the same items can be deleted
            // again.
            goBack();
        }
    }

    @Override
    void release() {
        super.release();
        // A delete still in flight is cancelled together with the page.
        if (deleteRequest != null && !deleteRequest.isCanceled()) {
            deleteRequest.cancel();
        }
    }
}
