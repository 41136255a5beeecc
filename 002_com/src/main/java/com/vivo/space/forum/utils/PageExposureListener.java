/*
 * Dialog show listener that reports an immediate event each time the dialog is shown. The event
 * carries the page name given at construction under the key page_name.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class PageExposureListener implements DialogInterface.OnShowListener {
    public final String pageName;

    public PageExposureListener(String name) {
        this.pageName = name;
    }

    @Override
    public void onShow(DialogInterface iDialog) {
        VivoDataReportUtils.reportImmediateEvent("00362|077", MapsKt.hashMapOf(
                TuplesKt.to("page_name", pageName)));
    }
}
