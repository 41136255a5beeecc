/*
 * Fallback for when the CDN config wait runs out: on finish it requests the config again with the
 * params' CDN parameter and copies the manager's current config into cdnConfig. It then advances
 * the task the same way the CDN finish callback does.
 */
package face.verify;

import android.content.Context;

import app.util2.CountdownTimer;
import com.vivo.space.lib.utils.LogUtils;

final class CdnTimeoutTimer extends CountdownTimer {

  final CancellableTask control;
  final Context context;

  CdnTimeoutTimer(CancellableTask control, Context context) {
    // Total of 200 with ticks every 100; onTick does nothing, so only onFinish matters.
    super(200, 100);
    this.control = control;
    this.context = context;
  }

  @Override
  public void onTick() {
  }

  @Override
  public void onFinish() {
    LogUtils.info("WbFaceVerifyControl", "get cdn out of time!no wait!");
    control.cdnManager.requestConfig(context, control.params.getCdnParam());
    control.cdnConfig = control.cdnManager.getCdnConfig();
    CancellableTask.access$7200(control);
    CancellableTask.proceed(control, context);
  }
}
