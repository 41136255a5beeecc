/*
 * Opens the detail screen for a tapped detection item, but only while the host activity's
 * isTimedOut check returns true, the item is not null and the event code is 101.
 */
package com.vivo.space.alsavex.ui;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

import android.content.Intent;

import com.vivo.space.alsavex.data.DetectItemBean;

import events2.EventCallback;
import alsavex.permission.RightDialogHelper;

public final class DetectItemClickCallback implements EventCallback<DetectItemBean> {

    final AutoDetectActivity activity;

    public DetectItemClickCallback(AutoDetectActivity autoDetectActivity) {
        this.activity = autoDetectActivity;
    }

    @Override // events2.EventCallback
    public final void onEvent(int i, DetectItemBean detectItemBean) {
        DetectItemBean detectItemBean2 = detectItemBean;
        AutoDetectActivity autoDetectActivity = this.activity;
        if (AutoDetectActivity.isTimedOut(autoDetectActivity)) {
            if (detectItemBean2 != null) {
                if (i == 101) {
                    DetectItemBean detectItemBeanClone = detectItemBean2.clone();
                    Intent intent = new Intent(autoDetectActivity, (Class<?>) DetectDetailActivity.class);
                    intent.putExtra("intentDetectData", detectItemBeanClone);
                    // true ^ isAllowed(type) negates the check, so an item type that is not
                    // allowed yields true and asks the detail screen to show its dialog.
                    intent.putExtra("intentShowDialog", true ^ RightDialogHelper.isAllowed(detectItemBean2.getType()));
                    // Request code 10 identifies this launch when the result comes back to the
                    // host's onActivityResult.
                    autoDetectActivity.startActivityForResult(intent, 10);
                }
            }
        }
    }
}
