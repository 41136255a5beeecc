/*
 * Turns share outcomes into poster status changes: subclasses supply updateStatus, and the two
 * final outcome methods log and then call it.
 */
package com.vivo.space.component.share.component.ui;

import com.vivo.space.component.share.component.util.ShareOutcomeListener;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 分享状态回调
 * @note 1.onShareSuccess()时候，设置状态为START;
 *       2.onShareFailed()时候，设置状态为FINISH;
 */
public abstract class SharePosterStatusCallback implements ShareOutcomeListener {

    // 更新分享海报状态
    public abstract void updateStatus(ShareWebPosterDialog.SharePosterStatus status);

    @Override
    public final void onShareSuccess(String channelName) {
        // Both outcome logs use the same tag and the onShareStart text; only the status passed on
        // differs.
        LogUtils.debug("ShareWebPosterDialog", "onShareStart channel = " + channelName);
        updateStatus(ShareWebPosterDialog.SharePosterStatus.START);
    }

    @Override
    public final void onShareFailed(int errorCode, String channelName) {
        // The error code is only logged; every code maps to the same status.
        LogUtils.debug("ShareWebPosterDialog", "onShareStart  channel = " + channelName + " status = " + errorCode);
        updateStatus(ShareWebPosterDialog.SharePosterStatus.FINISH);
    }
}
