/*
 * On dialog cancel, sets the cancelMergeNicknameSelect preference to true. It then posts a
 * NickNameSelectResult with code 2 and a null value on the forum_nick_name_status_changed bus for
 * its observers.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LiveDataBus;

public final class NickNameCancelListener implements DialogInterface.OnCancelListener {
   @Override
   public final void onCancel(DialogInterface dialog) {
      ForumSp.getInstance().putBoolean("cancelMergeNicknameSelect", true);
      LiveDataBus.getInstance().with("forum_nick_name_status_changed").postValue(new ForumNickNameSelectDialogController.NickNameSelectResult(2, null));
   }
}
