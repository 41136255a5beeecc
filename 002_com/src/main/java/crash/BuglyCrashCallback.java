/*
 * Crash handle callback passed to the Bugly user strategy; it overrides nothing.
 */
package crash;

import com.tencent.bugly.idasc.crashreport.CrashReport;

final class BuglyCrashCallback extends CrashReport.CrashHandleCallback {
}
