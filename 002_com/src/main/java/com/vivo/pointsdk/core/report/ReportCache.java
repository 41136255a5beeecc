/*
 * Owns the report state that the reporting code shares: a handler on its own
 * "Report-Schedule-Thread", the pending aggregation records, the per-user action history, an
 * eventId index of configured actions, and the disabled-action map. reportEvent and
 * reportEventWithExtras capture the current openId and token and queue an ActionReportTask on that
 * handler. buildActionCache fills the index once from the account's action config, until
 * clearActionCache empties it. loadHistoryActions reads history rows from SQLite once, until
 * resetHistory. The disabled-action map is read lazily from ConfigPrefs JSON and reset by
 * clearDisabledActions.
 */
package com.vivo.pointsdk.core.report;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.drakeet.multitype.b_2;
import com.google.gson.Gson;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.bean.ActionBean;
import com.vivo.pointsdk.bean.ActionConfigBean;
import com.vivo.pointsdk.bean.DisabledAction;

import account.PointManager;
import point.sdk.ActionDbHelper;
import point.sdk.CommUtils;
import point.sdk.ConfigPrefs;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportCache {
    private ConcurrentHashMap<String, PendingActionRecord> actionRecords;
    /**
     * Maps actionId to eventId to timestamp to ActionBean; an entry with the same three keys
     * replaces the earlier one.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>>> historyActions;
    /**
     * Maps each eventId to every configured ActionItem that has a scene for that event.
     */
    private ConcurrentHashMap<String, List<ActionConfigBean.ActionItem>> actionItemMap;
    /**
     * Null until getDisabledActions loads it, and set back to null by clearDisabledActions so the
     * next read reloads it from prefs.
     */
    private ConcurrentHashMap<String, DisabledAction> disabledActions;
    private Handler handler;

    /**
     * Set before the query runs, so a failed load is not retried until resetHistory.
     */
    private boolean historyLoaded = false;

    public ReportCache() {
        // The thread is started first; HandlerThread.getLooper waits until its looper exists, so
        // the Handler is bound to this thread.
        HandlerThread handlerThread = new HandlerThread("Report-Schedule-Thread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.actionRecords = new ConcurrentHashMap();
        this.actionItemMap = new ConcurrentHashMap();
        this.historyActions = new ConcurrentHashMap();
    }

    public final void clearActionCache() {
        // Clearing on the handler keeps it ordered after tasks already queued there.
        this.handler.post(new SafeRunnable2() {  
            @Override
            public void execute() {
                if (actionItemMap != null) {
                    LogUtils.info("ReportManager", "clear action cache map.");
                    actionItemMap.clear();
                }
            }
        });
    }

    public final void clearDisabledActions() {
        if (this.disabledActions != null) {
            this.disabledActions.clear();
            this.disabledActions = null;
        }
        // The stored JSON is replaced as well, so a reload does not bring back the old entries.
        ConfigPrefs.setDisableActionMap(PointManager.getInstance().getContext(), "");
    }

    public final ConcurrentHashMap<String, List<ActionConfigBean.ActionItem>> getActionItemMap() {
        return this.actionItemMap;
    }

    /**
     * Loads only when this instance's field is null. The map filled is the one on the ReportCache
     * returned by getReportDispatcher, which is reused and cleared if it is present.
     */
    public final ConcurrentHashMap<String, DisabledAction> getDisabledActions() {
        if (this.disabledActions == null) {
            ReportCache monitor = PointManager.getInstance().getReportDispatcher();
            if (monitor.disabledActions == null) {
                monitor.disabledActions = new ConcurrentHashMap();
            } else {
                monitor.disabledActions.clear();
            }
            String json = ConfigPrefs.getDisableActionMap(PointManager.getInstance().getContext());
            try {
                Map<String, DisabledAction> savedMap =
                        (Map) new Gson().fromJson(json,
                                new DisabledActionMapToken().getType());
                // A null parse result leaves the map empty; a parse error is logged and also
                // leaves it empty.
                if (savedMap != null) {
                    monitor.disabledActions.putAll(savedMap);
                }
            } catch (Exception e) {
                LogUtils.error("ReportManager", "initDisableActionMap error");
            }
        }
        return this.disabledActions;
    }

    public final ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>>> getHistoryActions() {
        return this.historyActions;
    }

    public final ConcurrentHashMap<String, PendingActionRecord> getActionRecords() {
        return this.actionRecords;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void reportEvent(String eventId) {
        // openId and token are read now, on the caller's thread, and the task runs later on the
        // report thread.
        ActionReportTask task = new ActionReportTask(
                PointManager.getInstance().getAccountManager().getOpenId(), 
                PointManager.getInstance().getAccountManager().getToken(), 
                eventId
        );
        this.handler.post(task);
    }

    public final void reportEventWithExtras(String eventId, Map<String, String> extras) {
        ActionReportTask task = new ActionReportTask(
                PointManager.getInstance().getAccountManager().getOpenId(), 
                PointManager.getInstance().getAccountManager().getToken(), 
                eventId, 
                extras
        );
        this.handler.post(task);
    }

    public final void resetHistory() {
        this.historyLoaded = false;
        this.historyActions.clear();
    }

    public final void buildActionCache() {
        ActionConfigBean config = PointManager.getInstance().getAccountManager().getActionConfig();
        List<ActionConfigBean.ActionItem> actions = config.getData().getActions();
        // Returns without building when b_2.d(actions) is true.
        if (b_2.d(actions)) {
            return;
        }
        ConcurrentHashMap actionMap = this.actionItemMap;
        // Builds only once: a non-empty index is left as it is until clearActionCache empties it.
        if (actionMap.size() != 0) {
            return;
        }
        LogUtils.info("ReportManager", "set action cache map.");
        Iterator itemIt = actions.iterator();
        while (itemIt.hasNext()) {
            ActionConfigBean.ActionItem item = 
                    (ActionConfigBean.ActionItem) itemIt.next();
            if (item == null) {
                continue;
            }
            List<ActionConfigBean.SceneItem> scenes = item.getScene();
            if (scenes == null) {
                continue;
            }
            // Per-item map of eventId to scene. If two scenes share an eventId, the later scene is
            // kept and the item is listed twice under that eventId.
            HashMap map = new HashMap();
            Iterator sceneIt = scenes.iterator();
            while (sceneIt.hasNext()) {
                ActionConfigBean.SceneItem scene =
                        (ActionConfigBean.SceneItem) sceneIt.next();
                if (scene == null) {
                    continue;
                }
                String eventId = scene.getEventId();
                if (!TextUtils.isEmpty(eventId)) {
                    map.put(eventId, scene);
                    List list = (List) actionMap.get(eventId);
                    if (list != null) {
                        list.add(item);
                    } else {
                        ArrayList tempList = new ArrayList();
                        tempList.add(item);
                        actionMap.put(eventId, tempList);
                    }
                }
            }
            item.setScenesMap(map);
        }
    }

    public final void loadHistoryActions() {
        if (this.historyLoaded) {
            return;
        }
        this.historyLoaded = true;
        ConcurrentHashMap concurrentHashMap = this.historyActions;
        concurrentHashMap.clear();
        SQLiteOpenHelper dbHelper = ActionDbHelper.getInstance(PointSdk.getInstance().getContext());
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Only rows whose open_id equals the current account's openId are loaded.
            cursor = db.query("history_action", null, 
                    "open_id = ?", 
                    new String[] {
                            PointManager.getInstance().getAccountManager().getOpenId()
                    },
                    null, null, null
            );
            List list = ActionDbHelper.cursorToList(cursor);
            Iterator itemIt = list.iterator();
            while (itemIt.hasNext()) {
                ContentValues contentValues = 
                        (ContentValues) itemIt.next();
                ActionBean opEntity =
                        ActionBean.fromContentValues(contentValues);
                if (opEntity != null) {
                    String actionId = opEntity.getActionId();
                    String eventId = opEntity.getEventId();
                    long timeStamp = opEntity.getTimestamp();
                    // Missing levels are created on demand, so a row with a new actionId or
                    // eventId gets its own nested maps.
                    ConcurrentHashMap hs = (ConcurrentHashMap) concurrentHashMap.get(actionId);
                    if (hs == null) {
                        hs = new ConcurrentHashMap();
                        concurrentHashMap.put(actionId, hs);
                    }
                    ConcurrentHashMap subHs = (ConcurrentHashMap) hs.get(eventId);
                    if (subHs == null) {
                        subHs = new ConcurrentHashMap();
                        hs.put(eventId, subHs);
                    }
                    subHs.put(timeStamp, opEntity);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithException("ReportManager",
                    "db operation error while load history actions.", e);
        } finally {
            // Errors from closing the cursor are swallowed so the database is still closed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th) {
                }
            }
            CommUtils.closeQuietly(db);
        }
    }
}
