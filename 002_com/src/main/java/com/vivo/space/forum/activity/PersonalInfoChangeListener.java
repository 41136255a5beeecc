/*
 * Account command callback that checks the result of a profile information change and may prompt
 * the user to edit it. It stops on a nonzero response code or a null bundle and reads the nickname
 * and avatar states. When either state is false, it shows the edit dialog on the UI thread,
 * limited by a stored count below 3 and a one-day gap kept in ForumSp.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import com.evmerel.account.base.AccountSDKRspCode;
import com.evmerel.account.base.OnCommandListener;
import com.vivo.push.c0_2;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.LogUtils;

public final class PersonalInfoChangeListener implements OnCommandListener {
    public final PersonalPageWithTabActivity activity;

    public PersonalInfoChangeListener(PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.activity = personalPageWithTabActivity;
    }

    @Override // com.evmerel.account.base.OnCommandListener
    public final void onCallBack(AccountSDKRspCode accountSDKRspCode, Bundle bundle) {
        int i10 = PersonalPageWithTabActivity.NO_TAB;
        // Any nonzero code is treated as failure and only logged.
        if (accountSDKRspCode.getCode() != 0) {
            LogUtils.d("PersonalPageWithTabActivity", "change person information code failed");
            return;
        }
        if (bundle == null) {
            LogUtils.d("PersonalPageWithTabActivity", "change person information bundleData is null");
            return;
        }
        // Both states default to true when missing, so an absent key never leads to the dialog.
        boolean z = bundle.getBoolean("nicknameState", true);
        boolean z2 = bundle.getBoolean("avatarState", true);
        c0_2.a(z, "change person information nicknameState", " avatarState", "PersonalPageWithTabActivity", z2);
        if (z && z2) {
            return;
        }
        long j10 = ForumSp.getInstance().getLong("forumPersonDetailEditInformationNum", 0L);
        // With a stored value of 3 or more nothing is shown.
        if (j10 < 3) {
            BaseMmkv mmkv = ForumSp.getInstance();
            // the hint is shown at most once a day
            if (System.currentTimeMillis() - mmkv.getLong("forumPersonDetailEditInformationData", 0L) < 86400000) {
                return;
            }
            PersonalPageWithTabActivity personalPageWithTabActivity = this.activity;
            // runOnUiThread puts the dialog on the main thread whichever thread this callback runs
            // on; the avatar state and count are passed along to the dialog.
            personalPageWithTabActivity.runOnUiThread(() -> PersonalPageWithTabActivity.showEditInformationDialog(personalPageWithTabActivity, z2, j10));
        }
    }
}
