/*
 * Contract for objects that can report a network failure as a NetException.
 */
package app.result;

import com.vivo.live.baselibrary.netlibrary.NetException;

public interface NetErrorProvider<T> {
    NetException getError();
}
