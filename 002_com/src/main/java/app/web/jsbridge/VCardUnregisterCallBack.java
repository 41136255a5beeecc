/*
 * Unregisters the phone number through VCardManager, passing the traffic listener from
 * SpaceVcardUtils. The payload and callback name are only logged, and the page gets no reply.
 * Exceptions are not caught here.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import app.vcard.SpaceVcardUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.vcard.manager.VCardManager;

final class VCardUnregisterCallBack implements CallBack {
    final FragmentActivity activity;

    VCardUnregisterCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        LogUtils.debug("JavaHandler", "vcardUsingInfo unregister  response=" + jsCallbackFunc + ", data=" + data);
        VCardManager.getInstance().unregisterPhoneNum(SpaceVcardUtils.getInstance().getTrafficListener());
    }
}
