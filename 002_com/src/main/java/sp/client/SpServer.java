/*
 * A Binder interface for two calls: a speed-up request with no result, and a task removal that
 * returns an int array. SpServerProxy implements it across processes.
 */
package sp.client;

import android.os.IInterface;

import com.sp.sdk.SpCallerRecord;
import com.sp.sdk.speedup.SpeedUpRequestRecord;

public interface SpServer extends IInterface {
    void speedUp(SpeedUpRequestRecord speedUpRequestRecord);

    int[] removeTaskForApp(SpCallerRecord spCallerRecord, int i, String str);
}
