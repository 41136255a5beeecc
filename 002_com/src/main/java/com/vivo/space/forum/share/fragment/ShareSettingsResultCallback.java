/*
 * Copies the choices returned by a settings screen into the share fragment's UI bean. Only an OK
 * result (code -1) that carries an Intent is read. Its extras are unpacked through SafeIntent,
 * written into the bean one by one, and finally a boolean is posted to the holder returned by the
 * view model's m().
 */
package com.vivo.space.forum.share.fragment;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.lib.activitystack.SafeIntent;

public final class ShareSettingsResultCallback implements ActivityResultCallback {
    public final AbsShareFragment fragment;

    public ShareSettingsResultCallback(AbsShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // A cancelled screen, or one that returns no Intent, leaves every setting exactly as it
        // was.
        if (activityResult == null || activityResult.getResultCode() != -1 || activityResult.getData() == null) {
            return;
        }
        SafeIntent intent = new SafeIntent(activityResult.getData());
        boolean booleanExtra = intent.getBooleanExtra("isOpen", false);
        boolean booleanExtra2 = intent.getBooleanExtra("allowDownload", false);
        // Comments default to allowed when the extra is absent, unlike the other three flags,
        // which default to false.
        boolean booleanExtra3 = intent.getBooleanExtra("allowComment", true);
        boolean booleanExtra4 = intent.getBooleanExtra("containAiContent", false);
        // A missing time reads as 0. The time is divided by 1000 with integer division, so
        // 1,700,000,000,500 is stored as 1,700,000,000, while 0 or any negative value stores 0.
        long longExtra = intent.getLongExtra("scheduledReleaseTime", 0L);
        String stringExtra = intent.getStringExtra("scheduledReleaseTimeText");
        AbsShareFragment absShareFragment = this.fragment;
        absShareFragment.getUiBean().setVisible(booleanExtra);
        absShareFragment.getUiBean().J(booleanExtra2);
        absShareFragment.getUiBean().j(booleanExtra3);
        absShareFragment.getUiBean().p(booleanExtra4);
        // release time arrives in milliseconds and is stored in seconds
        absShareFragment.getUiBean().E(longExtra > 0 ? longExtra / 1000 : 0L);
        // A missing text is stored as an empty string, so the bean never holds null here.
        absShareFragment.getUiBean().F(stringExtra == null ? "" : stringExtra);
        // Posts true when either a non-empty text or a positive time arrived. A text with time 0
        // therefore still posts true.
        absShareFragment.getShareViewModel().m().postValue(!TextUtils.isEmpty(stringExtra) || longExtra > 0);
    }
}
