/*
 * Runnable posted after a static image is sized; it logs the flag and, only when the flag is true
 * and FakeFlowUtil's activity is a CustomServiceActivity, asks that activity to scroll to the end.
 */
package com.vivo.space.service.customservice.aillm;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;

public final class ImageLogScrollRunnable implements Runnable {
    public final boolean isSave;

    public ImageLogScrollRunnable(boolean z) {
        this.isSave = z;
    }

    @Override
    public final void run() {
        boolean z = this.isSave;
        LogUtils.error("FakeFlowUtil", "showImage invokeHandleScrollToEnd isSave is :" + z);
        // instanceof is false for null, so with no activity set nothing happens beyond the log
        // line.
        if (z && FakeFlowUtil.getActivity() instanceof CustomServiceActivity) {
            AiLlmMarker activity = FakeFlowUtil.getActivity();
            ((CustomServiceActivity) activity).invokeHandleScrollToEnd();
        }
    }
}
