/*
 * Runnable posted after the menu list is shown. It logs the flag and scrolls to the end only when
 * the flag is true and FakeFlowUtil's activity is a CustomServiceActivity.
 */
package com.vivo.space.service.customservice.aillm;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;

public final class MenuScrollToEndRunnable implements Runnable {
    public final boolean isSave;

    public MenuScrollToEndRunnable(boolean z) {
        this.isSave = z;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder("showMenuRecyclerView invokeHandleScrollToEnd isSave is:");
        boolean z = this.isSave;
        sb.append(z);
        LogUtils.error("FakeFlowUtil", sb.toString());
        // When no activity is stored in FakeFlowUtil, the instanceof test fails and only the log
        // line runs.
        if (z && FakeFlowUtil.getActivity() instanceof CustomServiceActivity) {
            AiLlmMarker activity = FakeFlowUtil.getActivity();
            ((CustomServiceActivity) activity).invokeHandleScrollToEnd();
        }
    }
}
