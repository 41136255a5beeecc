/*
 * Receives the start page list for LogoActivity, hands one chosen entry (or null) to
 * handleStartPageData, then turns on grayscale when mourn mode is set.
 */
package com.vivo.space.ui;

import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;

import app.ui.listeners.StartPageManager.StartPageCallback;

final class StartPageLoadListener implements StartPageCallback {
    final LogoActivity activity;

    StartPageLoadListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ArrayList<StartPageData> startPageDataList) {
        LogoActivity activity = this.activity;
        // A null or empty list goes on as null; otherwise selectStartPageData picks the entry to
        // use.
        if (startPageDataList != null && !startPageDataList.isEmpty()) {
            LogoActivity.handleStartPageData(activity, LogoActivity.selectStartPageData(activity, startPageDataList));
        } else {
            LogoActivity.handleStartPageData(activity, null);
        }
        if (SpaceCommonUtil.isMournModeOn()) {
            SpaceCommonUtil.setGrayscale(activity, true);
        }
    }
}
