/*
 * Flushes state when the process is about to be killed. The clear-state store is flushed first,
 * then each registered listener runs in registration order, each inside its own trace section.
 * register and the dispatch loop share one list and lock on it, so a register call from another
 * thread waits until dispatch ends.
 */
package flush;

import com.vivo.vcode.interf.IKillProcess;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.TraceUtil;

import java.util.ArrayList;

import prefs.ClearStateStore;

public final class DataFlushManager implements IKillProcess {
    private static final String TAG = RuleUtil.genTag("DataFlushManager");
    /**
     * Listeners in registration order; contains() keeps each listener in the list only once,
     * compared with equals.
     */
    private static final ArrayList<IKillProcess> processes = new ArrayList<>();

    /**
     * Holder class: the single instance is built on the first getInstance call, and the JVM's
     * class initialization runs that only once.
     */
    private static final class InstanceHolder {
        private static final DataFlushManager INSTANCE = new DataFlushManager();
    }

    public static DataFlushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void register(IKillProcess iKillProcess) {
        synchronized (processes) {
            if (!processes.contains(iKillProcess)) {
                processes.add(iKillProcess);
            }
        }
    }

    @Override
    public void onKillProcess() {
        TraceUtil.begin(TAG, "onKillProcess");
        TraceUtil.begin(TAG, "onKillProcess PrefsManager");
        ClearStateStore.flush();
        TraceUtil.end(TAG, "onKillProcess PrefsManager");
        synchronized (processes) {
            ArrayList<IKillProcess> arrayList = processes;
            for (IKillProcess iKillProcess : arrayList) {
                // register does not reject null, so a null entry can be in the list and is skipped
                // here.
                if (iKillProcess != null) {
                    TraceUtil.begin(TAG, "onKillProcess " + iKillProcess);
                    iKillProcess.onKillProcess();
                    TraceUtil.end(TAG, "onKillProcess " + iKillProcess);
                }
            }
        }
        TraceUtil.end(TAG, "onKillProcess");
    }
}
