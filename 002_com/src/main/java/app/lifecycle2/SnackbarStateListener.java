/*
 * Reports snackbars that seem to go unnoticed by tracking show timestamps and state flags per key,
 * and records mute counters through PointManager. For type 2, onShown stamps the time and
 * onStateChanged flags the key. onDismissed and onRemoved drop both entries for the key and then
 * prune stale timestamps.
 */
package app.lifecycle2;

import java.util.concurrent.ConcurrentHashMap;

import account.PointManager;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Snackbar 状态监听器，用于跟踪Snackbar的显示、关闭等状态变化
 */
public final class SnackbarStateListener implements SnackbarEventListener {

    /**
     * Written only for type 2 shows; clearExpiredEntries prunes entries older than 10 seconds.
     */
    private final ConcurrentHashMap<String, Long> showTimes = new ConcurrentHashMap();
    /**
     * Never pruned by age; entries leave only through onRemoved or onDismissed.
     */
    private final ConcurrentHashMap<String, Boolean> shownFlags = new ConcurrentHashMap();

    /**
     * 清除过期的数据条目
     * 移除记录时间超过10秒的Snackbar显示时间
     */
    private void clearExpiredEntries() {
        long currentTime = System.currentTimeMillis();

        // 从显示时间映射中清除过期的数据
        for (String key : showTimes.keySet()) {
            // A key removed concurrently yields 0, which counts as expired, and its removal is
            // then a no-op.
            Long value = showTimes.getOrDefault(key, 0L);
            // 时间间隔判定
            if (currentTime - value.longValue() > 10000L) {
                showTimes.remove(key);
                LogUtils.warn("InternalSnackbarListener", "clear snackbar show time map junk data key: " + key);
            }
        }
    }

    /**
     * 当Snackbar移除时触发，清理相关状态数据
     * @param from 标识key
     */
    @Override
    public void onRemoved(String from) {
        showTimes.remove(from);
        shownFlags.remove(from);
        clearExpiredEntries();
    }

    /**
     * 当Snackbar关闭时触发，记录关闭行为数据
     * @param type 类型，仅处理2
     * @param from 标识key
     */
    @Override
    public void onDismissed(int type, String from) {
        long showTime = from != null ? showTimes.getOrDefault(from, 0L).longValue() : 0L;
        boolean hasShown = from != null ? shownFlags.getOrDefault(from, Boolean.FALSE).booleanValue() : false;
        // With no recorded show time the base is 0, so the duration equals the current epoch
        // millis and passes the 2000 ms test. Example: a key shown at t and dismissed at t+2500
        // without a state flag records counter 2.
        long duration = System.currentTimeMillis() - showTime;
        if (type == 2 && !hasShown && duration >= 2000) {
            PointManager.getInstance().recordSnackbarMuteCounter(2);
        }
        shownFlags.remove(from);
        showTimes.remove(from);
        clearExpiredEntries();
    }

    /**
     * 当Snackbar显示时触发，记录显示时间
     * @param type 类型，仅处理2
     * @param from 标识key
     */
    @Override
    public void onShown(int type, String from) {
        if (type == 2) {
            showTimes.put(from, System.currentTimeMillis());
        }
    }

    /**
     * 当Snackbar状态发生变化时触发
     * @param type 类型，仅处理2
     * @param from 状态值，处理1和2
     * @param event 标识key
     */
    @Override
    public void onStateChanged(int type, int from, String event) {
        if (type == 2) {
            switch (from) {
                case 1:
                    shownFlags.put(event, true);
                    break;
                case 2:
                    // Counter 1 is recorded only on the first state 2 for a key; the flag set
                    // afterwards suppresses repeats until the key is removed.
                    boolean hasShown = event != null ? shownFlags.getOrDefault(event, false) : false;
                    if (!hasShown) {
                        PointManager.getInstance().recordSnackbarMuteCounter(1);
                    }
                    shownFlags.put(event, true);
                    break;
            }
        }
    }
}
