/*
 * Starts the snackbar's flash animation, if present; PopWinManager2 posts it on its main handler
 * 500 ms after the snackbar appears.
 */
package app.notify;

import android.graphics.drawable.AnimationDrawable;

import point.sdk.SafeRunnable2;

final class ShowAnimTask extends SafeRunnable2 {

    final SnackBarPopWin popWin;

    ShowAnimTask(SnackBarPopWin popWin) {
        this.popWin = popWin;
    }

    @Override
    public void execute() {
        AnimationDrawable flashAnimation = popWin.flashAnimation;
        if (flashAnimation != null) {
            flashAnimation.start();
        }
    }
}
