/*
 * Sends APM events through VivoDataReportUtils. reportLevel sends a bucketed level event only for
 * levels of 15 and up, and only the first time, along with a privacy flag. reportPreload sends a
 * preload value and its source. reportThreadCount launches the thread-count report on the shared
 * default coroutine scope, passing 2000L.
 */
package com.vivo.space.apm.module;

import com.vivo.space.lib.utils.PrivacyUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;

import app.stats.VivoDataReportUtils;

/**
 * APM 数据上报工具类
 */
public final class ApmStatsReporter {

    private static final String TAG = "ApmReporter";

    /**
     * Static, so after the first qualifying report it stays true for as long as the class is
     * loaded, and later calls send nothing.
     */
    private static boolean reported = false;

    /**
     * 分档上报，档位不低于 15 时只上报一次
     *
     * @param level 落入分档档位
     */
    @JvmStatic
    public static void reportLevel(int level) {
        androidx.appcompat.widget.view.autosize.a_2.b(level, "level:", TAG);
        // Levels 0 to 14 return here; 15 is the lowest level that can be reported.
        if (level < 15) {
            return;
        }
        if (!reported) {
            reported = true;
            // privacy is "0" when isNewUser returns true and "1" otherwise.
            VivoDataReportUtils.reportImmediateEvent("00528|077", MapsKt.hashMapOf(
                    TuplesKt.to("level", String.valueOf(level)),
                    TuplesKt.to("privacy", PrivacyUtils.Companion.isNewUser() ? "0" : "1")
            ));
        }
    }

    @JvmStatic
    public static void reportPreload(int preload, int sourceFrom) {
        VivoDataReportUtils.reportImmediateEvent("00548|077", MapsKt.hashMapOf(
                TuplesKt.to("is_preload", String.valueOf(preload)),
                TuplesKt.to("source_from", String.valueOf(sourceFrom))
        ));
    }

    @JvmStatic
    public static void reportThreadCount() {
        ApmReporterReportThreadCntInfoKt.launchReportThreadCntInfo(CoroutineScopes.getDefaultScope(), 2000L,
                "VivoSpaceTabActivity");
    }
}
