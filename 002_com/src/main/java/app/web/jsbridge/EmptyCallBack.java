/*
 * Bridge callback that does nothing: it ignores both the payload and the JS callback name.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;

final class EmptyCallBack implements CallBack {

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        //do nothing
    }

    public EmptyCallBack() {
    }
}
