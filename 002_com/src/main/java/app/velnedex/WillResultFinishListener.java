/*
 * Runs once a ResultWaiter finishes and chooses between the two outcomes captured at construction.
 * A complete collection hands the will result to handleWillResult; otherwise the inner error goes
 * to handleInnerError.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import compat.ResultWaiter;

/**
 * describe 等待结束后处理意愿结果或错误
 */
final class WillResultFinishListener implements ResultWaiter.FinishListener {
    final boolean canProceed;
    final FaceWillResult willResult;
    final WbFaceInnerError innerError;
    final FaceCheckFragment page;

    WillResultFinishListener(FaceCheckFragment fragment, boolean isCollectComplete, FaceWillResult faceWillResult, WbFaceInnerError wbFaceInnerError) {
        page = fragment;
        canProceed = isCollectComplete;
        willResult = faceWillResult;
        innerError = wbFaceInnerError;
    }

    @Override // compat.ResultWaiter$FinishListener
    public final void onFinish() {
        // Only the value for the chosen branch is read; the other stored value is ignored.
        if (canProceed) {
            FaceCheckFragment.handleWillResult(page, willResult);
        } else {
            page.handleInnerError(innerError);
        }
    }
}
