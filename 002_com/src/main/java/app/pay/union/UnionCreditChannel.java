/*
 * Pays through a credit channel by opening the payment URL from the submit response in an in-app
 * web page. When a result event arrives, it reports the outcome to PayManager. The instance
 * registers with the default EventBus on construction and unregisters in dispose, so dispose must
 * be called for it to stop receiving results.
 */
package app.pay.union;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import event.UnionCreditPayResultEvent;

import app.logging.PayCallback;
import app.logging.PayManager;

import app.pay.channel.BasePayChannel;

import creditpay.UnionCreditPayResult;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.bean.SubmitPayResponse;

public final class UnionCreditChannel extends BasePayChannel {
   /**
    * Held weakly; if the activity is gone, the web page is not opened.
    */
   private WeakReference<Activity> activityRef;

   public UnionCreditChannel(PaymentBaseActivity activity) {
      super(activity);
      EventBus.getDefault().register(this);
      this.channelId = "UMPAYER_CREDIT";
      this.activityRef = new WeakReference<>(activity);
   }

   @Override
   public final void payShare(String merchantOrderNo, SubmitPayResponse response, PayCallback callback) {
      LogUtils.info("UnionCreditChannel", "UnionCreditChannel merchantOrderNo = " + merchantOrderNo);
      if (response != null && response.getData() != null && response.getData().getPaymentWayInfoVos() != null && !response.getData().getPaymentWayInfoVos().isEmpty()) {
         // Only the first payment way's payParam is used as the URL.
         String url = ((SubmitPayResponse.SubmitPayData.PaymentWayInfo)response.getData().getPaymentWayInfoVos().get(0)).getPayParam();
         LogUtils.info("UnionCreditChannel", "UnionCreditChannel url = " + url);
         if (TextUtils.isEmpty(url)) {
            // An empty URL returns without reporting any result.
            return;
         }

         if (this.activityRef != null && this.activityRef.get() != null) {
            // Starts the web page for a result with request code 301 on the referenced activity.
            ARouter.getInstance().build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation((Activity)this.activityRef.get(), 301);
         }

         return;
      }

      // A response without payment way data is reported at once as failure code -3, using the
      // inherited merchantOrderNo field rather than the parameter.
      PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -3, false);
   }

   @Override
   public final void dispose() {
      super.dispose();
      EventBus.getDefault().unregister(this);
   }

   public final void handlePayResult(UnionCreditPayResult result) {
      LogUtils.info("UnionCreditChannel", "handlePayResult()");
      // Result codes map as follows: a null result gives -3, 0 gives success, 1 gives -8001, 2
      // gives -8002, 3 gives -8003, and any other code gives -8001.
      if (result == null) {
         LogUtils.info("UnionCreditChannel", "UnionCreditPayResult data is empty");
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -3, false);
      } else if ("0".equals(result.getCode())) {
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, 0, true);
      } else if ("1".equals(result.getCode())) {
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -8001, false);
      } else if ("2".equals(result.getCode())) {
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -8002, false);
      } else if ("3".equals(result.getCode())) {
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -8003, false);
      } else {
         PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -8001, false);
      }
   }

   /**
    * Delivered on the main thread; events without a result are ignored.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(UnionCreditPayResultEvent event) {
      LogUtils.info("UnionCreditChannel", "onMessageEvent() UnionCreditPayResultEvent=" + event);
      if (event != null && event.getResult() != null) {
         this.handlePayResult(event.getResult());
      }

   }
}
