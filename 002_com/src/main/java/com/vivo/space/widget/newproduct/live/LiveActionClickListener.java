/*
 * Routes a click to one of three actions by type code: opening a live product's jump, opening a
 * repair web page and reporting it, or adding a placeholder to the comment media picker.
 */
package com.vivo.space.widget.newproduct.live;

import android.content.Context;
import android.view.View;

import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;
import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;
import app.exposure.ServiceReporter;
import app.response.RepairCallback;

public final class LiveActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public LiveActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 0:
                ((BaseNewProductLiveLayout) first).onJumpClick((NewProductLiveData) second);
                return;
            // Type 1 expects first to be a Context and second a RepairCallback that provides both
            // the URL and the report id.
            case 1:
                BridgeCenter.getBridge();
                String webUrl = ((RepairCallback) second).getWebUrl();
                // A null web URL is replaced by an empty string before the page is started.
                CommonStartHelper.startWebPage((Context) first, webUrl == null ? "" : webUrl);
                // The report is sent after the page starts, with "2" as its second argument.
                ServiceReporter.getInstance().reportRepairClick(((RepairCallback) second).getReportId(), "2");
                return;
            default:
                // Any type other than 0 or 1 lands here, including negative values.
                CommentMediaPickAdapter.onPlaceholderAdd((CommentMediaPickAdapter.ViewHolder) first, (CommentMediaPickAdapter) second);
                return;
        }
    }
}
