/*
 * Sends the device's storage and memory figures to a page. The storage bean from
 * StorageInfoProvider takes the available, total and used RAM copied from a separate RAM bean, and
 * Gson serializes the merged bean for the callback id. Any failure is logged and no reply is sent.
 */
package app.web.jsbridge;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.fenlalin.data.StorageSizeBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import storage.StorageInfoProvider;

public final class StorageBeanCallBack implements CallBack {
    public final HtmlWebView webView;

    public StorageBeanCallBack(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        HtmlWebView webView = this.webView;
        LogUtils.debug("JavaHandler", "getStorageBean");
        try {
            StorageSizeBean bean = StorageInfoProvider.getStorageInfo();
            StorageSizeBean ramBean = StorageInfoProvider.getRamInfo();
            // The RAM values are copied onto the storage bean so that a single JSON object carries
            // both sets of figures.
            bean.setAvailRam(ramBean.getAvailRam());
            bean.setTotalRam(ramBean.getTotalRam());
            bean.setUsedRam(ramBean.getUsedRam());

            String storageBean = new Gson().toJson(bean);
            LogUtils.debug("JavaHandler", "getTemp storageBean = " + storageBean);
            webView.callJs(callbackId, null, storageBean);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getStorageBean error： ", e);
        }
    }
}
