/*
 * Listens for the login result. On failure it converts the inner error with e() and hands it to
 * onLoginFailed. On success it copies the result's fields into the task's params, then calls
 * access$6900 and proceed. onFinish does nothing.
 */
package face.verify;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.facelight.net.model.result.LoginResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import app.drarezo.WbFaceError;
import com.vivo.space.lib.utils.LogUtils;
import drarezo.live.ResultListener;

final class LoginCallback implements ResultListener {

  final CancellableTask control;
  final Context context;

  LoginCallback(CancellableTask control, Context context) {
    this.control = control;
    this.context = context;
  }

  @Override
  public void onFailed(WbFaceInnerError error) {
    WbFaceError wbFaceError = error.e();
    CancellableTask.onLoginFailed(control, context, wbFaceError);
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onSuccess(Object o) {
    // Assumes the result is a LoginResult; any other type throws ClassCastException.
    LoginResult result = (LoginResult) o;
    // Every params field is written before access$6900 and proceed run.
    control.params.setProtocolCorpName(result.protocolCorpName);
    control.params.setAuthProtocolVersion(result.authProtocolVersion);
    control.params.setTestMsg(result.testMsg);
    control.params.setActiveType(result.activeType);
    control.params.setColorData(result.colorData);
    control.params.setNeedLogReport(result.needLogReport);
    control.params.setNeedAuth(result.needAuth);
    control.params.setAuthTickSwitch(result.authTickSwitch);
    control.params.setPopupWarnSwitch(result.popupWarnSwitch);
    control.params.setOptimalGradeType(result.optimalGradeType);
    // 比较结果未被保存
    "1".equals(result.uploadWillVideo);
    "1".equals(result.lipSdkCheck);
    LogUtils.info("WbFaceVerifyControl", "isLoginOk true:" + result.toString());
    CancellableTask.access$6900(control);
    CancellableTask.proceed(control, context);
  }
}
