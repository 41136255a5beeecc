/*
 * Posted to the main thread when WeChat could not be opened for sharing. It shows a short toast,
 * then reports result code -3 for the channel's order to PayManager.
 */
package pay.wechat;

import android.content.Context;
import android.widget.Toast;

import com.vivo.payment.R;

import app.logging.PayManager;
import ui.toast.ToastUtils;

final class OpenFailRunnable implements Runnable {
    final WxFriendPayChannel channel;
    final Context context;

    OpenFailRunnable(WxFriendPayChannel channel, Context context) {
        this.channel = channel;
        this.context = context;
    }

    @Override
    public void run() {
        ToastUtils.makeToastFromResource(
                context,
                R.string.space_payment_wx_open_fail,
                Toast.LENGTH_SHORT)
                .show();
        // The order number and channel id are read from the channel when this runs, not when it
        // was posted.
        PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId, -3, false);
    }

}
