/*
 * Handles the server response to one action upload. On a parsed result it may queue a task
 * notification. Then, on the reporter's handler thread, it either calls saveActions and the two
 * clear methods or, when the server disables uploads, deletes the action's history. A disable also
 * records a DisabledAction for the actionId and saves the map to ConfigPrefs, but only while the
 * token used for the upload is still current. Failed requests and results with no bean are
 * reported through DataReporter, and the sent actions are removed from the in-memory history.
 */
package com.vivo.pointsdk.core.report;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drakeet.multitype.b_2;
import com.google.gson.Gson;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.bean.ActionBean;
import com.vivo.pointsdk.bean.ActionConfigBean;
import com.vivo.pointsdk.bean.DisabledAction;
import com.vivo.pointsdk.bean.SdkTaskNotify;
import com.vivo.pointsdk.bean.UploadResultBean;

import account.PointManager;
import app.notify.NotifyManager;
import http.BaseRequest;
import http.Result2;
import point.sdk.ActionDbHelper;
import point.sdk.CommUtils;
import point.sdk.ConfigPrefs;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class UploadResponseCallback implements BaseRequest.ResultListener<UploadResultBean>{

    final ActionReporter owner;
    /**
     * A copy of the sent actions, or a one-item or empty list on the direct path.
     */
    final List actions;
    final String actionId;
    final String openId;
    /**
     * Maps each key to its largest timestamp among the sent calls; passed to clearExceededRecords.
     */
    final HashMap pairs;
    /**
     * The token held by the report task, compared with the current token before a disable is
     * saved.
     */
    final String token;
    /**
     * Number of merged calls, reported with each failure.
     */
    final int count;
    /**
     * The history map shared with ReportCache.
     */
    final ConcurrentHashMap historyMap;

    UploadResponseCallback(
            ActionReporter owner,
            List actions,
            String actionId,
            String openId,
            HashMap pairs,
            String token,
            int count,
            ConcurrentHashMap historyMap)
    {
        this.owner = owner;
        this.actions = actions;
        this.actionId = actionId;
        this.openId = openId;
        this.pairs = pairs;
        this.token = token;
        this.count = count;
        this.historyMap = historyMap;
    }

    /**
     * Removes the whole actionId from the in-memory history and deletes its database rows for this
     * openId, whatever their event or timestamp.
     */
    static void clearHistoryAction(UploadResponseCallback callback,
            SQLiteDatabase db,
            ActionDbHelper dbHelper,
            String actionId,
            String openId)
    {
        LogUtils.debug("ReportExecutor", "receive stop upload requirement. clear history action records. actionId: " + actionId);
        ConcurrentHashMap history = callback.historyMap;
        if (history != null) {
            history.remove(actionId);
        }
        // Both conditions must match, so rows for the action under other openIds stay.
        db.delete("history_action", "open_id = ? and action_id = ?",
                new String[] {openId, actionId});
    }

    /**
     * Removes the history entries of the sent actions by actionId, eventId and timestamp, skipping
     * null actions and missing levels; it runs only when b_2.f(actions) is true and the map
     * exists.
     */
    private void removeCachedActions() {
        List items = actions;
        if (b_2.f(items)) {
            ConcurrentHashMap map = historyMap;
            if (map != null) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    ActionBean item = (ActionBean) iterator.next();
                    if (item == null) {
                        continue;
                    }
                    ConcurrentHashMap hs = (ConcurrentHashMap) map.get(item.getActionId());
                    if (hs == null) {
                        continue;
                    }
                    ConcurrentHashMap subHs = (ConcurrentHashMap) hs.get(item.getEventId());
                    if (subHs == null) {
                        continue;
                    }
                    subHs.remove(item.getTimestamp());
                }
            }
        }
    }

    @Override
    public void onSuccess(Result2<UploadResultBean> result) {
        // Start time for the cost logged on each exit.
        long step = SystemClock.elapsedRealtime();

        LogUtils.debug("ReportExecutor", "action response start");
        // Here getData is the UploadResultBean built by UploadResultParser.
        UploadResultBean data = (UploadResultBean) result.getData();
        String actionId = this.actionId;
        if (data != null) {
            // Delay is 0 when the response has no notify object.
            long delayMillis = (data.getData() != null && data.getData().getSdkTaskNotifyVo() != null) ?
                    data.getData().getSdkTaskNotifyVo().getDelay() : 0;
            if (data.getData() != null && data.getData().getSdkTaskNotifyVo() != null) {
                SdkTaskNotify task = data.getData().getSdkTaskNotifyVo();
                // A notify without its own actionId is tied to the reported one.
                if (TextUtils.isEmpty(task.getActionId())) {
                    task.setActionId(actionId);
                }
                NotifyManager.getInstance().postPrepareNotify(task, actionId, null, delayMillis);
            } else {
                LogUtils.debug("ReportExecutor", "skip notify, response does not require notification.");
            }
            List snapshot = actions;
            boolean isNotEmpty = b_2.f(snapshot);
            ActionReporter owner = this.owner;
            if (isNotEmpty) {
                // Database work is queued on the reporter's handler thread; the disable flag
                // decides between storing the sent actions and wiping the action's history.
                owner.handler.post(new SafeRunnable2() {
                    @Override
                    public void execute() {
                        ActionDbHelper dbHelper = ActionDbHelper.getInstance(PointSdk.getInstance().getContext());
                        SQLiteDatabase db = null;

                        try {
                            db = dbHelper.getWritableDatabase();
                            boolean disableMode = data.getData().isDisableUpload();
                            if (!disableMode) {
                                ActionDbHelper.saveActions(db, actions);
                                ActionDbHelper.clearExpiredRecords(db);
                                ActionDbHelper.clearExceededRecords(db, actionId, openId, pairs);
                            } else {
                                clearHistoryAction(UploadResponseCallback.this, db, dbHelper, actionId, openId);
                            }
                        } catch (Exception e) {
                            LogUtils.errorWithException("ReportExecutor", "db operation failed " +
                                    "while persist action & doing clean up.", e);
                        } finally {
                            CommUtils.closeQuietly(db);
                        }
                    }
                });
            }
            // The normal case ends here: with uploads not disabled the cached history is kept, and
            // only a result without data drops it.
            if (data.getData() == null || !data.getData().isDisableUpload()) {
                if (data.getData() == null) {
                    removeCachedActions();
                }
                LogUtils.debug("ReportExecutor", "action response done. cost: " +
                        (SystemClock.elapsedRealtime() - step));
                return;
            }

            String currentToken = PointManager.getInstance().getAccountManager().getToken();
            // A disable for an upload sent under an older token is not saved.
            if (!TextUtils.equals(token, currentToken)) {
                LogUtils.debug("ReportExecutor", "action response done. cost: " + 
                        (SystemClock.elapsedRealtime() - step));
                return;
            }
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The map comes from the dispatcher, so this call may load it from prefs
                    // first.
                    ConcurrentHashMap<String, DisabledAction> disableActions =
                            PointManager.getInstance().getReportDispatcher().getDisabledActions();
                    if (disableActions != null) {
                        String actionId = UploadResponseCallback.this.actionId;
                        DisabledAction ua = new DisabledAction(actionId, token, data.getData().isDisableUpload(),
                                data.getData().getDisableUntil());
                        disableActions.put(actionId, ua);
                    }

                    ConcurrentHashMap<String, DisabledAction> maps = PointManager.getInstance().
                            getReportDispatcher().getDisabledActions();
                    String json = null;
                    List<ActionConfigBean.ActionItem> actions = null;
                    // Action ids of the current config; saved disables for other ids are dropped
                    // below.
                    HashSet hashSet = new HashSet();
                    ActionConfigBean accountBean = PointManager.getInstance().getAccountManager().getActionConfig();
                    if (accountBean != null) {
                        ActionConfigBean.ActionConfigData data = accountBean.getData();
                        if (data != null) {
                            actions = data.getActions();
                            if (actions != null) {
                                for (ActionConfigBean.ActionItem action : actions) {
                                    hashSet.add(action.getActionId());
                                }
                            }
                        }
                    }

                    if (maps != null) {
                        String currentToken = PointManager.getInstance().getAccountManager().getToken();
                        Iterator<String> iterator = maps.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            DisabledAction ua = maps.get(key);
                            // Any entry under another token means the stored map is stale, so the
                            // whole map and its prefs value are cleared and nothing is saved.
                            if (ua != null && !TextUtils.equals(ua.getToken(), currentToken)) {
                                PointManager.getInstance().getReportDispatcher().clearDisabledActions();
                                LogUtils.warn("ReportManager", "saveDisableMap exception, not same token in disableItem " +
                                        "SP and memory. clean cache");
                                return;
                            }
                            if (hashSet.contains(key)) {
                                continue;
                            }
                            // Removal through the key iterator is allowed on a ConcurrentHashMap.
                            iterator.remove();
                        }
                        json = new Gson().toJson(maps);
                    }
                    else {
                        HashMap<String, DisabledAction> temp = new HashMap<>();
                        json = new Gson().toJson(temp);
                    }
                    ConfigPrefs.setDisableActionMap(PointManager.getInstance().getContext(), json);
                }
            });
            
            
        } else {
            // A response without a result bean is reported with fixed codes, and its actions are
            // removed from history.
            DataReporter.reportRequestFailed(count, 209, 3, actionId, null);
            removeCachedActions();
        }
        LogUtils.debug("ReportExecutor", "action response done. cost: " +
                (SystemClock.elapsedRealtime() - step));
    }

    @Override
    public void onFailure(Result2<UploadResultBean> result) {
        int code = result.getCode();
        // The request's own code is reported along with the merged count.
        DataReporter.reportRequestFailed(count, code, 3, actionId, null);
        LogUtils.error("ReportExecutor", "upload action error, code: " + result.getCode());
        // saveActions was never reached, so the in-memory entries for these actions are removed
        // too.
        removeCachedActions();
    }
}
