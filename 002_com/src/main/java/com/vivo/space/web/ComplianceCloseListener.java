/*
 * Click listener that finishes the ComplianceListActivity it was built with, closing the
 * compliance page.
 */
package com.vivo.space.web;

import android.view.View;

final class ComplianceCloseListener implements View.OnClickListener {
    final ComplianceListActivity activity;

    ComplianceCloseListener(ComplianceListActivity complianceListActivity) {
        this.activity = complianceListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
