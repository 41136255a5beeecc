/*
 * On CDN finish it copies the cdnManager's config into the task's cdnConfig, then calls
 * access$7200 and proceed on the same task with the stored context.
 */
package face.verify;

import android.content.Context;

import selvolor.CdnConfigListener;
import com.vivo.space.lib.utils.LogUtils;

final class CdnFinishCallback implements CdnConfigListener {

  final CancellableTask control;
  final Context context;

  CdnFinishCallback(CancellableTask control, Context context) {
    this.control = control;
    this.context = context;
  }

  @Override
  public void onCdnFinish() {
    LogUtils.info("WbFaceVerifyControl", "cdn finish!isGetConfig true");
    control.cdnConfig = control.cdnManager.getCdnConfig();
    CancellableTask.access$7200(control);
    CancellableTask.proceed(control, context);
  }
}
