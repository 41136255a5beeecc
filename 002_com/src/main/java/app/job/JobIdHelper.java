/*
 * Issues job ids from a per-process counter, offset by a hash of the process name. Each id is
 * recorded with the pid that created it, so isOwnJob can tell whether an id came from this
 * process. Both methods share the id-to-pid map under one lock.
 */
package app.job;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.maps.MapLookup;

public final class JobIdHelper {
    private static ArrayMap<Integer, Integer> jobPids;
    /**
     * Read once at class load and recorded against every id generated.
     */
    public static int processId;
    private static AtomicInteger sequence;
    private static final Object lock = new Object();

    static {
        new ArrayList<>();
        jobPids = new ArrayMap<>(10);
        processId = android.os.Process.myPid();
        sequence = null;
    }

    public static int generateJobId() {
        int finalId;
        synchronized (lock) {
            String processName = SystemUtil.getProcessName(TrackerConfigImpl.getInstance().getContext());
            // The counter starts at 1 and is incremented before use, so the first id uses 2.
            if (sequence == null) {
                sequence = new AtomicInteger(1);
            }
            if (TextUtils.isEmpty(processName)) {
                // With no process name the id is just the counter plus the base. The first call
                // gives 2 + 7355608 = 7355610.
                finalId = sequence.incrementAndGet() + 7355608;
            } else {
                int hashMod = Math.abs(processName.hashCode()) % 10000;
                // For example, a hashMod of 9999 and a counter of 2 give 7365609. That reaches the
                // bound, so 100 is subtracted, giving 7365509.
                finalId = hashMod + 7355608 + sequence.incrementAndGet();
                // pull ids that overflow the process range back below its upper bound
                if (finalId >= 7365608) {
                    finalId -= 100;
                }
            }

            int currentPid = processId;
            LogUtil.i("JobIdHelper", "newId=" + finalId + " process=" + processName + " pid=" + currentPid);
            jobPids.put(Integer.valueOf(finalId), Integer.valueOf(currentPid));
        }
        return finalId;
    }

    /**
     * False when no pid has been recorded for id. Otherwise it compares the pid recorded for id
     * with the current pid.
     */
    public static boolean isOwnJob(int id) {
        synchronized (lock) {
            if (jobPids.isEmpty()) {
                return false;
            }
            ArrayMap<Integer, Integer> map = jobPids;
            if (!map.containsKey(Integer.valueOf(id))) {
                return false;
            }
            return MapLookup.get(map, Integer.valueOf(id)).intValue() == android.os.Process.myPid();
        }
    }
}
