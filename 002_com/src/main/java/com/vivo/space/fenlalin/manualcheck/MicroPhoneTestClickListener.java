/*
 * On click, reports a skip of the manual check with the fragment's check type, sub-type and
 * default code, then resets the fragment's result.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.view.View;

import fenlalin.FenlaLinReportHelper;

final class MicroPhoneTestClickListener implements View.OnClickListener {
    final MicroPhoneFragment fragment;

    MicroPhoneTestClickListener(MicroPhoneFragment microPhoneFragment) {
        this.fragment = microPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        MicroPhoneFragment microPhoneFragment = this.fragment;
        // The report is sent before the reset, so it carries the values as they stand at the
        // click.
        FenlaLinReportHelper.reportManualCheckSkipClick(MicroPhoneFragment.getCheckType(microPhoneFragment), MicroPhoneFragment.getSubCheckType(microPhoneFragment), MicroPhoneFragment.getDefaultCode(microPhoneFragment));
        MicroPhoneFragment.resetResult(microPhoneFragment);
    }
}
