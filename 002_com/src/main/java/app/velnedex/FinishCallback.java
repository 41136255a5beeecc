/*
 * When the finish animation ends, marks the SDK finished. If a result callback is set, it reports
 * result code "0" and delivers the task's frame to that callback. It then ends verification either
 * way.
 */
package app.velnedex;

import anim.FinishAnimation;

final class FinishCallback implements FinishAnimation.Listener {

    final DelayedFinishTask task;

    FinishCallback(DelayedFinishTask finishTask) {
        task = finishTask;
    }

    @Override
    public final void onFinish() {
        DelayedFinishTask finishTask = task;
        finishTask.owner.faceSdk.setFinished(true);
        FaceCheckFragment page = finishTask.owner;
        if (page.faceSdk.getResultCallback() != null) {
            page.faceSdk.reportResult(page.getActivity(), "0", null);
            page.faceSdk.getResultCallback().onResult(finishTask.frame);
        }
        page.finishVerify();
    }
}
