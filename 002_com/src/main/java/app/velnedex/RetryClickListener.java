/*
 * Retry button: disables the button, cancels timers, returns to step 2 and switches the camera on
 * the fragment's handler. The button is enabled again only when the switch finishes.
 */
package app.velnedex;

import android.view.View;

import switcher.CameraSwitcher;

final class RetryClickListener implements android.view.View.OnClickListener {

    final FaceCheckFragment fragment;

    RetryClickListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FaceCheckFragment page = fragment;
        // The button stays disabled until onFinish, so repeated taps cannot start overlapping
        // switches.
        page.nextButton.setEnabled(false);
        FaceCheckFragment.cancelTimers(page);
        page.faceVerifyStatus.setCurrentStep(2);
        page.setCameraFacing(page.cameraSwitcher.getFacing());
        page.cameraSwitcher.switchCamera(page.handler, new CameraSwitcher.SwitchCallback() {
            @Override
            public final void onFinish() {
                RetryClickListener.this.fragment.nextButton.setEnabled(true);
            }
        });
    }
}
