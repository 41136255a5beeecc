/*
 * Sends action reports to the server and merges repeated reports of the same actionId into one
 * request per delay window. reportAction sends at once when the task carries a transmission value
 * for the actionId. Otherwise it folds the call into a PendingActionRecord held in the
 * actionRecords map it shares with ReportCache. scheduleReport sends the record's snapshot, resets
 * the record and posts a check on the shared handler after getAggRequestDelayMs2. That check sends
 * again if calls arrived meanwhile, or removes the record so the next call starts fresh. Each send
 * hands its actions and pairs to an UploadResponseCallback.
 */
package com.vivo.pointsdk.core.report;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.vivo.pointsdk.bean.ActionBean;

import account.PointManager;
import app.milerex.SecureDataLoader;
import http.BaseRequest;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionReporter {

    Handler handler;

    /**
     * Keyed by actionId; a key stays from the first call until a delayed check finds no new calls.
     */
    private ConcurrentHashMap<String, PendingActionRecord> actionRecords;
    /**
     * The same map object as ReportCache's history, passed through to each callback.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>>> historyActions;
    
    private void scheduleReport(final String actionId, final ActionReportTask reportTask) {
        final ActionBean action = reportTask.getMatchedActions().get(actionId);
        final Pair<String, Long> pair = reportTask.getEvictedRecords().get(actionId);

        final ConcurrentHashMap<String, PendingActionRecord> actionRecordsMap = actionRecords;
        // Only the first call for an actionId creates a record, and a record starts with count 1,
        // so this send reports that call. A re-run from the delayed check finds the record and
        // skips this block.
        if (!actionRecordsMap.containsKey(actionId)) {
            PendingActionRecord pendingAction = new PendingActionRecord();
            pendingAction.addAction(action);
            pendingAction.putPair(pair);
            actionRecordsMap.put(actionId, pendingAction);
        }
        final PendingActionRecord pending = actionRecordsMap.get(actionId);
        if (pending == null) {
            return;
        }
        final int count = pending.getCount();
        ArrayList list = pending.getActions();
        // Copies are taken because reset below clears the record's own list and map while the
        // request still needs them.
        List plusActions = list != null ? new ArrayList(list) : null;
        HashMap pairs = pending.getPairs();
        HashMap plusPairs = pairs != null ? new HashMap(pairs) : null;
        sendReport(actionId, count, historyActions, plusActions, plusPairs, reportTask.getOpenId(), reportTask.getToken(), null);
        // Count drops to 0, so the delayed check sees only calls made after this send: three calls
        // during the delay give count 3, and the next send reports 3.
        pending.reset();
        // after the delay, report again if more actions were queued meanwhile, otherwise drop the record
        handler.postDelayed(new SafeRunnable2() {  
            @Override
            public void execute() {
                if (pending.getCount() > 0) {
                    scheduleReport(actionId, reportTask);
                } else {
                    actionRecordsMap.remove(actionId);
                }
            }
        }, PointManager.getInstance().getAggRequestDelayMs2());
    }

    /**
     * The request's token field comes from the account manager at send time; the token argument
     * only reaches the callback.
     */
    private void sendReport(String actionId, int count,
                                             ConcurrentHashMap historyActions,
                                             List actions, HashMap pairs,
                                             String openId, String token,
                                             String transmissionValue) {
        LogUtils.debug("ReportExecutor", "send report request. actionId = " + actionId + ",count = " + count);
        BaseRequest container = new SecureDataLoader(PointManager.getInstance().getContext());
        ConcurrentHashMap parameter = new ConcurrentHashMap();

        parameter.put("openid", openId);
        parameter.put("token", PointManager.getInstance().getAccountManager().getToken());
        parameter.put("pkgName", PointManager.getInstance().getContext().getPackageName());
        parameter.put("actionId", actionId);
        parameter.put("count", String.valueOf(count));
        parameter.put("notifyPattern", point.sdk.CommUtils.getNightModeString());

        // Only the direct path in reportAction passes a value; aggregated sends pass null, and the
        // request then has no such field.
        if (!TextUtils.isEmpty(transmissionValue)) {
            parameter.put("transmissionValue", transmissionValue);
        }

        String targetUrl = "https://api.example/sdk/action/upload";
        UploadResultParser responseParser = new UploadResultParser();
        UploadResponseCallback resultListener = new UploadResponseCallback(this, actions,
                actionId, openId, pairs, token, count, historyActions);

        container.request(targetUrl, parameter, responseParser, resultListener);
    }

    public final void reportAction(final String actionId, final ActionReportTask reportTask) {
        if (TextUtils.isEmpty(actionId)) {
            return;
        }
        // Direct path: no aggregation, count 1, and at most one action and one pair; it never
        // touches actionRecords.
        if (reportTask.getTransmissionParams().containsKey(actionId)) {
            final ActionBean action = reportTask.getMatchedActions().get(actionId);
            final Pair<String, Long> pair = reportTask.getEvictedRecords().get(actionId);

            HashMap pairs = new HashMap();
            if (pair != null) {
                pairs.put(pair.first, pair.second);
            }

            sendReport(actionId, 1, historyActions, (action != null) ? Collections.singletonList(action) :
                            Collections.emptyList(), pairs, reportTask.getOpenId(), reportTask.getToken(),
                    (String) reportTask.getTransmissionParams().get(actionId));

            return;
        }
        ActionBean action = reportTask.getMatchedActions().get(actionId);
        Pair<String, Long> pair = reportTask.getEvictedRecords().get(actionId);

        // With a delay of 2000 ms and a record created at t=0, a call at t=1500 is merged. A call
        // at t=2500 is merged too while the record awaits its delayed check. A call with no record
        // goes to scheduleReport.
        PendingActionRecord pendingAction = actionRecords.get(actionId);
        if (pendingAction != null) {
            long createTime = pendingAction.getCreateTime();
            long now = System.currentTimeMillis();
            // still inside the aggregation window: merge into the pending record
            if (now - createTime < PointManager.getInstance().getAggRequestDelayMs2()) {
                pendingAction.incrementCount();
                pendingAction.addAction(action);
                pendingAction.putPair(pair);
                return;
            }
            // past the window the record still awaits its delayed check, which sends this call
            pendingAction.incrementCount();
            pendingAction.addAction(action);
            pendingAction.putPair(pair);
            return;
        }

        // No record exists, so this call starts a new window and is sent at once.
        scheduleReport(actionId, reportTask);
    }

    /**
     * Takes the maps and handler from ReportCache, so records, history and delayed checks are
     * shared with it and run on its report thread.
     */
    public ActionReporter(ReportCache monitor) {
        actionRecords = monitor.getActionRecords();
        historyActions = monitor.getHistoryActions();
        handler = monitor.getHandler();
    }
}
