/*
 * Runnable that dismisses the given MaintainDialogHelper's loading dialog only if one exists and
 * is still showing; the null and isShowing checks make it a no-op otherwise.
 */
package com.vivo.space.service.maintain;

final class ModeControllerReleaseTask implements Runnable {
    final MaintainDialogHelper modeController;

    ModeControllerReleaseTask(MaintainDialogHelper modeController) {
        this.modeController = modeController;
    }
    
    @Override
    public void run() {
    	MaintainDialogHelper modecontroller = modeController;
        if (null != MaintainDialogHelper.getLoadingDialog(modecontroller) && MaintainDialogHelper.getLoadingDialog(modecontroller).isShowing()) {
            MaintainDialogHelper.getLoadingDialog(modecontroller).dismiss();
        }
    }
}
