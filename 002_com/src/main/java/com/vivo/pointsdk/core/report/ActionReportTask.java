/*
 * Runs one reporting pass on a worker task: it either forwards a single known action id straight
 * to the report cache, or takes an event id with its string parameters and works out which
 * configured actions that event triggers. Matching walks the action items configured for the event
 * and skips actions disabled under the same token. It then evaluates each scene's parameter
 * conditions through a logic expression. For scenes with a uniqueness rule, it compares the event
 * against earlier matches kept in the dispatcher's history map, within a day, week, month or
 * unlimited period. Each accepted action is handed to the report cache together with this task,
 * whose getters expose the matched beans, transmission values and evicted records built during the
 * run.
 */
package com.vivo.pointsdk.core.report;

import android.text.TextUtils;
import android.util.Pair;

import com.drakeet.multitype.ListUtils;
import com.vivo.pointsdk.bean.ActionBean;
import com.vivo.pointsdk.bean.ActionConfigBean;
import com.vivo.pointsdk.bean.DisabledAction;

import compare.ParamComparator;

import account.PointManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import point.sdk.DateTimeUtils;
import point.sdk.LogUtils;
import point.sdk.LogicUtils;
import point.sdk.SafeRunnable2;

/**
 * All time-based decisions in a run use the one timestamp taken when the task is built, and the
 * work itself happens in execute().
 */
public final class ActionReportTask extends SafeRunnable2 {
    /**
     * Action id to the ActionBean created for it in this run; only matched actions whose scene has
     * a uniqueness rule get an entry.
     */
    private final HashMap matchedActions = new HashMap();
    /**
     * Action id to the (event id, timestamp) of a history record dropped by the 100-record cap; a
     * later eviction for the same action overwrites the earlier pair.
     */
    private final HashMap evictedRecords = new HashMap();
    /**
     * Action id to the value of the scene's transmission field from the event parameters, or an
     * empty string when that value is missing or empty.
     */
    private final HashMap transmissionParams = new HashMap();
    private final String openId;
    private final String token;
    /**
     * Set only by the event constructor; the action-id constructor leaves it null, so such a task
     * never reaches the matching code.
     */
    private String eventId;
    /**
     * Set only by the action-id constructor; when non-empty, execute skips matching entirely.
     */
    private String reportActionId;
    private Map<String, String> params;
    /**
     * Captured once at construction; the same value is used for period checks, as the history key
     * of new records, and when rolling those records back.
     */
    private long currentTime;
    /**
     * Nested as action id, then event id, then record timestamp, leading to the stored ActionBean.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>>> historyActions;
    /**
     * Event id to the action items that listen for it; null for tasks built with an action id.
     */
    private ConcurrentHashMap<String, List<ActionConfigBean.ActionItem>> actionConfigMap;

    /**
     * Builds a task that reports one already-known action; no params or action config are
     * captured.
     */
    public ActionReportTask(String openId, String token, String actionId) {
        this.openId = openId;
        this.token = token;
        this.reportActionId = actionId;
        this.historyActions = PointManager.getInstance().getReportDispatcher().getHistoryActions();
        this.currentTime = System.currentTimeMillis();
    }

    /**
     * Returns without reporting when neither an action id nor an event id is present, when the
     * captured config is empty, when the event has no configured items, or when no item matches.
     */
    @Override
    public final void execute() {
        String reportActionId = this.reportActionId;
        if (!TextUtils.isEmpty(reportActionId)) {
            LogUtils.debug("ReportTask", "receive report task for action: " + reportActionId);
            // Direct path: the task itself is passed along with the id, and nothing is matched or
            // written to history.
            PointManager.getInstance().getReportCache().reportAction(reportActionId, this);
            return;
        }
        String eventId = this.eventId;
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Both dispatcher preparation calls run before the config lookup and the history reads
        // below.
        PointManager.getInstance().getReportDispatcher().buildActionCache();
        PointManager.getInstance().getReportDispatcher().loadHistoryActions();
        ConcurrentHashMap<String, List<ActionConfigBean.ActionItem>> actionConfigMap = this.actionConfigMap;
        if (ListUtils.isEmptyMap(actionConfigMap)) {
            return;
        }
        LogUtils.debug("ReportTask", "detect event: " + eventId + ". try match actions.");
        // Only items registered under this exact event id are considered.
        List<ActionConfigBean.ActionItem> list = actionConfigMap.get(eventId);
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<String> matchedIds = new ArrayList<>();
        Iterator<ActionConfigBean.ActionItem> it = list.iterator();
        long currentTime = this.currentTime;
        ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>>> historyActions = this.historyActions;
        while (it.hasNext()) {
            ActionConfigBean.ActionItem next = it.next();
            if (next == null) {
                continue;
            }
            String actionId = next.getActionId();
            // A disable entry takes effect only when it was stored under the same token as this
            // task.
            ConcurrentHashMap<String, DisabledAction> disabledActions = PointManager.getInstance().getReportDispatcher().getDisabledActions();
            boolean disable = false;
            if (disabledActions != null && disabledActions.containsKey(actionId) && disabledActions.get(actionId) != null) {
                DisabledAction disabledAction = disabledActions.get(actionId);
                if (disabledAction != null) {
                    if (TextUtils.equals(disabledAction.getToken(), this.token)) {
                        // isDisable() decides; an entry for a matching token that is no longer in
                        // force is logged and ignored, so the action goes on to matching.
                        disable = disabledAction.isDisable();
                        LogUtils.debug("ReportTask", disable
                                ? "report is disabled for action: " + actionId + ". until: " + disabledAction.getDisableUntil()
                                : "found and ignore expired disable requirement for action: " + actionId + ". until: " + disabledAction.getDisableUntil());
                    } else {
                        // A token mismatch clears the dispatcher's whole disabled cache, not just
                        // this action, and the action is then matched as if it were enabled.
                        PointManager.getInstance().getReportDispatcher().clearDisabledActions();
                        LogUtils.debug("ReportTask", "clean disable cache, actionId is" + actionId + ",eventId is " + eventId);
                    }
                }
            }
            if (disable) {
                continue;
            }
            Map<String, ActionConfigBean.SceneItem> scenesMap = next.getScenesMap();
            if (scenesMap == null) {
                continue;
            }
            // The scene keyed by the current event id supplies the conditions; an item without one
            // is skipped.
            ActionConfigBean.SceneItem sceneItem = scenesMap.get(eventId);
            if (sceneItem == null) {
                continue;
            }
            String logic = sceneItem.getLogic();
            List<ActionConfigBean.ConditionItem> condition = sceneItem.getCondition();
            Map<String, String> params = this.params;
            boolean matched;
            // No conditions means an unconditional match; conditions with no logic expression or
            // no params can never match.
            if (condition == null || condition.size() == 0) {
                matched = true;
            } else if (TextUtils.isEmpty(logic) || params == null || params.size() == 0) {
                matched = false;
            } else {
                // Maps each condition id, as a string, to whether that condition held;
                // LogicUtils.evaluate then combines these flags using the scene's logic
                // expression.
                HashMap<String, Boolean> hashMap = new HashMap<>();
                for (ActionConfigBean.ConditionItem conditionItem : condition) {
                    if (conditionItem == null) {
                        continue;
                    }
                    String conditionId = String.valueOf(conditionItem.getId());
                    boolean compared = false;
                    try {
                        String field = conditionItem.getField();
                        String value = conditionItem.getValue();
                        int rule = conditionItem.getRule();
                        if (TextUtils.isEmpty(field)) {
                            LogUtils.warn("ReportTask", "compareParams failed. check field null.");
                        } else {
                            // a field like "a.b.c" addresses a nested JSON value; "\." escapes a literal dot
                            List<String> keys = Arrays.asList(field.split("(?<!\\\\)\\."));
                            LinkedList<String> keyChain = new LinkedList<>(keys);
                            // A field made only of dots, such as ".", splits into no keys at all
                            // because trailing empty strings are dropped by split.
                            if (keyChain.size() < 1) {
                                LogUtils.warn("ReportTask", "compareParams failed. check keyChain empty: ".concat(field));
                            } else if (keyChain.size() == 1) {
                                // A single key compares the raw parameter value with the
                                // configured value under the rule code.
                                compared = ParamComparator.compareValue(rule, params.get(field), value);
                            } else {
                                // With several keys, the first names a parameter holding JSON text
                                // and the rest form the path inside it; for "user.level",
                                // params["user"] is parsed and compareJson receives the chain
                                // ["level"].
                                String json = params.get(keyChain.removeFirst());
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    compared = ParamComparator.compareJson(new JSONObject(json), keyChain, value, rule);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // Any failure, such as malformed JSON, only makes this one condition
                        // false, so the remaining conditions are still evaluated.
                        LogUtils.error("ReportTask", "param comparison failed. exception: " + th.toString());
                        compared = false;
                    }
                    hashMap.put(conditionId, compared);
                }
                matched = LogicUtils.evaluate(logic, hashMap);
            }
            if (!matched) {
                continue;
            }
            LogUtils.debug("ReportTask", "match action " + actionId + " for event " + eventId);
            // Scenes without a uniqueness rule skip both the duplicate check and the history
            // write, so they are reported every time they match.
            if (sceneItem.getUnique() != null) {
                ActionConfigBean.Unique unique = sceneItem.getUnique();
                String uniqueLogic = unique.getLogic();
                List<ActionConfigBean.ConditionItem> uniqueCondition = unique.getCondition();
                boolean duplicated = false;
                // With no uniqueness conditions the duplicate check is skipped, yet a history
                // record is still written below.
                if (!ListUtils.isEmptyList(uniqueCondition)) {
                    // Whether the current event has params decides which history records can be
                    // compared with it.
                    boolean noParams = ListUtils.isEmptyMap(params);
                    int period = unique.getPeriod();
                    ArrayList<ActionBean> historyInPeriod = new ArrayList<>();
                    // Collects this action's history for the same event that falls inside the
                    // period, pruning empty maps and stale records on the way.
                    if (!ListUtils.isEmptyMap(historyActions) && historyActions.containsKey(actionId)) {
                        ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>> eventHistory = historyActions.get(actionId);
                        if (ListUtils.isEmptyMap(eventHistory)) {
                            historyActions.remove(actionId);
                            historyInPeriod = null;
                        } else if (eventHistory.containsKey(eventId)) {
                            ConcurrentHashMap<Long, ActionBean> records = eventHistory.get(eventId);
                            if (!ListUtils.isEmptyMap(records)) {
                                for (ActionBean actionBean : records.values()) {
                                    long timestamp = actionBean.getTimestamp();
                                    // Period codes: 0 counts every record, 1 the same day, 2 the
                                    // same month, 3 the same week, and any other value counts
                                    // none.
                                    boolean inPeriod = period != 0 ? period != 1 ? period != 2 ? period != 3 ? false : DateTimeUtils.isSameWeek(timestamp, currentTime) : DateTimeUtils.isSameMonth(timestamp, currentTime) : DateTimeUtils.isSameDay(timestamp, currentTime) : true;
                                    if (inPeriod) {
                                        historyInPeriod.add(actionBean);
                                    } else if (actionBean.getTimestamp() > currentTime) {
                                        LogUtils.warn("ReportTask", "history action record timestamp later than current time. user may modified time. ignore this history action record. historyActionTime: "
                                                + actionBean.getTimestamp() + "; currentActionTime: " + currentTime);
                                    } else {
                                        // Removing entries while iterating over a
                                        // ConcurrentHashMap's values does not throw, since its
                                        // iterators are weakly consistent.
                                        records.remove(Long.valueOf(actionBean.getTimestamp()));
                                    }
                                }
                            } else {
                                eventHistory.remove(eventId);
                                historyInPeriod = null;
                            }
                        } else {
                            historyInPeriod = null;
                        }
                    } else {
                        historyInPeriod = null;
                    }
                    if (!ListUtils.isEmptyList(historyInPeriod)) {
                        for (ActionBean historyBean : historyInPeriod) {
                            String openId = this.openId;
                            // When this task has an open id, only records of the same user,
                            // compared ignoring case, can be duplicates; with an empty open id
                            // every record qualifies.
                            if (!TextUtils.isEmpty(openId) && !openId.equalsIgnoreCase(historyBean.getOpenId())) {
                                continue;
                            }
                            Map<String, String> historyParams = historyBean.getParams();
                            // A record without params can duplicate only an event without params,
                            // and a record with params only an event with params.
                            if (ListUtils.isEmptyMap(historyParams)) {
                                if (!noParams) {
                                    continue;
                                }
                            } else {
                                if (noParams) {
                                    continue;
                                }
                                // each entry is true when the history value differs from the current one
                                HashMap<String, Boolean> differences = new HashMap<>();
                                for (ActionConfigBean.ConditionItem conditionItem : uniqueCondition) {
                                    if (conditionItem == null) {
                                        continue;
                                    }
                                    String field = conditionItem.getField();
                                    String historyValue = historyParams.get(field);
                                    String currentValue = params.get(field);
                                    // Missing values on either side are compared as empty strings,
                                    // so an absent field equals an empty one.
                                    if (historyValue == null) {
                                        historyValue = "";
                                    }
                                    if (currentValue == null) {
                                        currentValue = "";
                                    }
                                    // Example: condition id 4 on field "level" with history "3"
                                    // and current "5" yields the entry {"4": true}.
                                    differences.put(String.valueOf(conditionItem.getId()), !historyValue.equals(currentValue));
                                }
                                // The record counts as a duplicate only when the logic over these
                                // difference flags is false; a true result moves on to the next
                                // record.
                                if (LogicUtils.evaluate(uniqueLogic, differences)) {
                                    continue;
                                }
                            }
                            // The first duplicate found ends the scan over history.
                            duplicated = true;
                            break;
                        }
                    }
                }
                if (duplicated) {
                    LogUtils.debug("ReportTask", "duplication found for action: " + actionId + ". skip.");
                    continue;
                }
                LogUtils.debug("ReportTask", "no duplication found for action: " + actionId + ". match success.");
                // Only uniqueness fields that have a non-empty value in the current params are
                // stored, so later checks compare exactly those fields.
                HashMap<String, String> uniqueParams = new HashMap<>();
                List<ActionConfigBean.ConditionItem> recordCondition = sceneItem.getUnique().getCondition();
                if (recordCondition != null && params != null) {
                    for (ActionConfigBean.ConditionItem conditionItem : recordCondition) {
                        String field = conditionItem.getField();
                        if (!TextUtils.isEmpty(field)) {
                            String value = params.get(field);
                            if (!TextUtils.isEmpty(value)) {
                                uniqueParams.put(field, value);
                            }
                        }
                    }
                }
                int recordPeriod = sceneItem.getUnique().getPeriod();
                // The new record carries the task's event id, open id and currentTime, plus the
                // rule's period.
                ActionBean actionBean = new ActionBean(actionId, this.eventId, this.openId, this.currentTime, recordPeriod, uniqueParams);
                this.matchedActions.put(actionId, actionBean);
                ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>> actionHistory = historyActions.get(actionId);
                if (actionHistory == null) {
                    actionHistory = new ConcurrentHashMap<>();
                    historyActions.put(actionId, actionHistory);
                }
                ConcurrentHashMap<Long, ActionBean> timeRecords = actionHistory.get(eventId);
                if (timeRecords == null) {
                    timeRecords = new ConcurrentHashMap<>();
                    actionHistory.put(eventId, timeRecords);
                }
                // Keyed by timestamp, so a second record in the same millisecond for the same
                // action and event replaces the first.
                timeRecords.put(actionBean.getTimestamp(), actionBean);
                // Keeps at most 100 records per action and event; one insert into a full map of
                // 100 makes 101, so a single oldest record is removed.
                if (timeRecords.size() > 100) {
                    LogUtils.debug("ReportTask", "history action reach limit, do clear. actionId: " + actionId + "; eventId: " + eventId + "; size: " + timeRecords.size());
                    // Timestamps are sorted ascending, so removing from the front drops the oldest
                    // first.
                    ArrayList<Long> sortedTimes = new ArrayList<>(((AbstractMap<Long, ActionBean>) timeRecords).keySet());
                    Collections.sort(sortedTimes);
                    // drop the oldest records until the limit is kept
                    while (sortedTimes.size() > 100) {
                        Long oldest = sortedTimes.remove(0);
                        ActionBean removed = timeRecords.remove(oldest);
                        if (removed != null) {
                            HashMap evicted = this.evictedRecords;
                            String removedEventId = removed.getEventId();
                            Long removedTime = removed.getTimestamp();
                            // Only the last evicted record for each action is kept in this map.
                            evicted.put(actionId, new Pair<>(removedEventId, removedTime));
                        }
                    }
                }
            } else {
                LogUtils.debug("ReportTask", "action: " + actionId + " with event: " + eventId + " does not require duplication check. match success.");
            }
            // Every matched action is queued here, whether or not it has a uniqueness rule, in
            // config order.
            matchedIds.add(actionId);
            // A transmission value is recorded only when the scene names a field and params exist.
            if (!TextUtils.isEmpty(sceneItem.getTransmissionField()) && params != null) {
                String transmissionValue = params.get(sceneItem.getTransmissionField());
                HashMap transmission = this.transmissionParams;
                if (TextUtils.isEmpty(transmissionValue)) {
                    transmissionValue = "";
                }
                transmission.put(actionId, transmissionValue);
            }
        }
        if (matchedIds.isEmpty()) {
            LogUtils.debug("ReportTask", "action miss matched for event: " + eventId + ".");
            return;
        }
        if (matchedIds.size() > 1) {
            LogUtils.warn("ReportTask", "matched multiple actions for single event. try report with 50ms interval. count: " + matchedIds.size());
        }
        // Each matched id is handed to the report cache in turn, together with this same task.
        for (int index = 0; index < matchedIds.size(); index++) {
            // Indexes 0 through 99 are reported. From 100 on, nothing more is reported and the
            // history record just added at currentTime is removed for each remaining action.
            if (index >= 100) {
                LogUtils.error("ReportTask", "single event matched too many actions. cancel report for others. limit: 100");
                // roll back the history records of the actions that will not be reported
                for (; index < matchedIds.size(); index++) {
                    // Deletes the record keyed by currentTime that this run added; actions without
                    // a uniqueness rule have no such record, so nothing is removed for them.
                    ConcurrentHashMap<String, ConcurrentHashMap<Long, ActionBean>> actionHistory = historyActions.get(matchedIds.get(index));
                    if (actionHistory != null) {
                        ConcurrentHashMap<Long, ActionBean> timeRecords = actionHistory.get(eventId);
                        if (timeRecords != null) {
                            timeRecords.remove(Long.valueOf(currentTime));
                        }
                    }
                }
                return;
            }
            String matchedId = matchedIds.get(index);
            PointManager.getInstance().getReportCache().reportAction(matchedId, this);
            // With more than one match the task pauses 50 ms after each report, including the last
            // one.
            if (matchedIds.size() > 1) {
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                    // the interval is best effort only
                }
            }
        }
    }

    /**
     * Returns the live internal map rather than a copy; the other two map getters do the same.
     */
    public final Map<String, String> getTransmissionParams() {
        return this.transmissionParams;
    }

    /**
     * Holds entries only for matched actions whose scene has a uniqueness rule.
     */
    public final Map<String, ActionBean> getMatchedActions() {
        return this.matchedActions;
    }

    /**
     * Empty unless some action's history for this event exceeded 100 records during this run.
     */
    public final Map<String, Pair<String, Long>> getEvictedRecords() {
        return this.evictedRecords;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Builds a task that matches an event: the action config and history map are fetched from the
     * dispatcher now, and the params map is kept as given.
     */
    public ActionReportTask(String openId, String token, String eventId, Map<String, String> params) {
        this.openId = openId;
        this.token = token;
        this.eventId = eventId;
        this.params = params;
        this.actionConfigMap = PointManager.getInstance().getReportDispatcher().getActionItemMap();
        this.historyActions = PointManager.getInstance().getReportDispatcher().getHistoryActions();
        this.currentTime = System.currentTimeMillis();
    }
}
