/*
 * Takes a check result code; MicroPhoneFragment maps 1 to success, 0 to waiting, others to
 * failure.
 */
package com.vivo.space.fenlalin.manualcheck;

public interface ManualCheckResultListener {
    void onResultCode(int code);
}
