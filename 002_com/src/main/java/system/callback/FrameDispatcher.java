/*
 * Single-method callback contract that receives each FrameEvent passed to dispatch.
 */
package system.callback;

import app.drarezo.FrameEvent;

public interface FrameDispatcher {

    void dispatch(FrameEvent frame);
}
