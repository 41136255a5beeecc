/*
 * Runs one of four actions picked by caseIndex. Three of them forward the cast target to a static
 * handler, while index 2 builds a memory snapshot of the current process and reports it as an
 * event. For index 2 the target is the caller's HashMap of report parameters, which gains a
 * memory_status entry before it is sent.
 */
package com.vivo.space.component.share.component.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.HashMap;
import java.util.Map;

import app.stats.VivoDataReportUtils;
import kotlin.collections.ArraysKt;

/**
 * runnable
 * <p>
 * 按caseIndex分发执行对应的操作，case 2 上报当前进程的内存状态
 */
public final class MemoryReportRunnable implements Runnable {

    public final int caseIndex;
    public final Object target;

    public MemoryReportRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ShareBasePosterDialog.updatePosterLayout((ShareBasePosterDialog) target);
                return;
            case 1:
                ForumImagePreViewActivity.onImageLoadTimeout((ForumImagePreViewActivity) target);
                return;
            case 2:
                // Only this process's own id is queried, so at most the first returned MemoryInfo
                // is used.
                final ActivityManager manager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                String nativeHeap = "";
                final int[] intArray = ArraysKt.toIntArray(new Integer[]{android.os.Process.myPid()});
                final Debug.MemoryInfo[] processMemoryInfo = manager.getProcessMemoryInfo(intArray);
                // The XOR with true means a non-empty array; a null or empty result leaves
                // nativeHeap as the empty string.
                if (processMemoryInfo != null && true ^ (processMemoryInfo.length == 0)) {
                    final Debug.MemoryInfo memoryInfo = processMemoryInfo[0];
                    final Map<String, String> s = memoryInfo.getMemoryStats();
                    if (s != null) {
                        final String value = s.get("summary.native-heap");
                        // A missing entry counts as 0 and gives "0". A present value is parsed as
                        // an int and divided by 1024, so "20480" gives "20". A non-numeric value
                        // throws NumberFormatException.
                        nativeHeap = (value != null ? Integer.parseInt(value) : 0) / 1024 + "";
                    }
                }
                // Runtime sizes are in bytes and are divided twice by 1024 into MB, so 268435456
                // becomes 256.
                final int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
                final int totalMemory = (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;
                final String memoryStatus = androidx.collection.e_2.a(maxMemory, totalMemory, "maxMemory=",
                        ",totalMemory=", ",nativeHeap=").append((Object) nativeHeap).append(" ").toString();
                // The caller's map is changed in place, and any existing memory_status entry is
                // replaced.
                final HashMap<String, String> params = (HashMap<String, String>) target;
                // 状态
                params.put("memory_status", memoryStatus);
                VivoDataReportUtils.reportImmediateEvent("00648|077", params);
                return;
            default:
                LivePageCoverageCustomView.refreshFoldOfficial((LivePageCoverageCustomView) target);
        }
    }
}
