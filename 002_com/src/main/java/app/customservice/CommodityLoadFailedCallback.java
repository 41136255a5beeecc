/*
 * Error listener that puts a SelectCommodityDialog into its FAILED state, showing the reported
 * message; the error code is ignored.
 */
package app.customservice;

import com.vivo.space.lib.widget.loadingview.LoadState;

import callbacks.ErrorListener;

public class CommodityLoadFailedCallback implements ErrorListener {
    final SelectCommodityDialog dialog;

    public CommodityLoadFailedCallback(SelectCommodityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        SelectCommodityDialog.updateLoadState(dialog, LoadState.FAILED, errMsg);
    }
}
