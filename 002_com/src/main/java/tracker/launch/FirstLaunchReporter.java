/*
 * Reports each allowed first-launch event id at most once, remembering reported ids through
 * ClearStateStore. onEventTriggered filters by the tracker switch, the id format and the list from
 * setAllowedEvents, then hands the id to b_2 under the "FirstLaunchEvent" name. reportOnce loads
 * already-reported ids on its first call, sends a SingleEvent for a new id through TrackerImpl and
 * rewrites the stored list. No event passes the filter until setAllowedEvents has been called with
 * a non-empty list.
 */
package tracker.launch;

import android.text.TextUtils;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.core.b_2;

import java.util.ArrayList;
import java.util.HashMap;

import listener.TrackerEventListener;
import storage.ClearStateStore;
import util.AliasUtils;

/**
 * 首次启动事件检测
 *
 */
public final class FirstLaunchReporter implements AIModelAbTestHandler, TrackerEventListener {

    private static final String TAG = RuleUtil.genTag("FirstLaunchEvent");
    /**
     * Null until setAllowedEvents supplies a list; while null or empty, onEventTriggered drops
     * every event.
     */
    private ArrayList<String> allowedEvents;

    /**
     * 已经成功触发过上报的事件ID
     */
    private ArrayList<String> triggeredEvents;

    private static class InstanceHolder {
        /**
         * Built on the first getInstance call; the static block also calls b_2.a().b with the same
         * "FirstLaunchEvent" name that reports are later posted under.
         */
        private static final FirstLaunchReporter INSTANCE;

        static {
            INSTANCE = new FirstLaunchReporter();
            b_2.a().b("FirstLaunchEvent",
                    2, null);
        }
    }

    public FirstLaunchReporter() {

    }

    public static FirstLaunchReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onEventTriggered(String eventId) {
        if (!TrackerConfigImpl.getInstance().isTrackerEnabled()) {
            return;
        }
        if (RuleUtil.isLegalEventId(eventId)) {
            if (allowedEvents == null || allowedEvents.size() <= 0) {
                return;
            }
            if (!allowedEvents.contains(eventId)) {
                return;
            }
            // Any Throwable from reportOnce is logged here and not passed on to the caller.
            b_2.a().a("FirstLaunchEvent",
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                reportOnce(eventId);
                            } catch (Throwable th) {
                                LogUtil.e(TAG, "report error ", th);
                            }
                        }
                    });
        }
    }

    @Override
    public void setAllowedEvents(ArrayList<String> arrayList) {
        // A null argument is ignored and leaves the earlier list in place; the list is kept by
        // reference, not copied.
        if (arrayList != null) {
            this.allowedEvents = arrayList;
        }
    }

    /**
     * 对一个特定的第一次启动事件进行上报检测，如果未上报，则上报
     *
     * @param eventId 事件ID
     */
    private void reportOnce(String eventId) {
        ArrayList<String> triggeredList = triggeredEvents;
        // The store is read only on the first call; later calls rely on the in-memory list. Each
        // "&"-separated piece is kept only if RuleUtil.isLegalEventId accepts it.
        if (triggeredList == null) {
            triggeredList = new ArrayList<>();
            triggeredEvents = triggeredList;

            String value = ClearStateStore.store.read();
            if (!TextUtils.isEmpty(value)) {
                String[] arrOfStr = value.split("&");
                if (arrOfStr.length > 0) {
                    for (String state : arrOfStr) {
                        if (RuleUtil.isLegalEventId(state)) {
                            triggeredList.add(state);
                        }
                    }
                }
            }
        }

        if (triggeredList != null && triggeredList.contains(eventId)) {
            LogUtil.d(TAG, AliasUtils.concat("fl has triggered:", eventId));
            return;
        }

        final TrackerConfigImpl config = TrackerConfigImpl.getInstance();
        String moduleId = config.getModuleId();

        HashMap<String, String> map = new HashMap<>(1);
        map.put("fl", eventId);

        long timestamp = System.currentTimeMillis();
        SingleEvent event = new SingleEvent(moduleId,
                CommonEventUtil.getFirstLaunchEventId(moduleId), timestamp, 0, map);

        TrackerImpl.getInstance().onSingleEvent(event);

        // The id is recorded only after onSingleEvent returns, so a throw there leaves it
        // unrecorded and a later trigger tries again.
        triggeredList.add(eventId);
        // 以 "&" 分隔保存已上报的事件ID
        StringBuilder builder = new StringBuilder(triggeredList.size() * 2 + 1);
        // For ids [a, b] the builder yields "&a&b&"; the initial capacity is only a size hint.
        builder.append("&");
        for (String state : triggeredList) {
            if (!TextUtils.isEmpty(state)) {
                builder.append(state);
                builder.append("&");
            }
        }
        ClearStateStore.store.write(builder.toString());
    }
}
