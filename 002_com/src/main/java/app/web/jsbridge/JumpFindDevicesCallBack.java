/*
 * Opens the find-phone screen from the stored activity when the page calls this bridge method. The
 * payload is only logged, and the page gets no reply.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

public final class JumpFindDevicesCallBack implements CallBack {
    public final FragmentActivity activity;

    public JumpFindDevicesCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        FragmentActivity a = activity;
        try {
            LogUtils.debug("JavaHandler","jumpFindDevices： "+data );
            // Any exception from the launch is logged and swallowed, so a failed start does not
            // reach the bridge.
            CommonStartHelper.startFindPhone(a);
        }catch(Exception e){
            LogUtils.errorWithThrowable("JavaHandler", "jumpFindDevices   ex", e);
        }
    }
}
