/*
 * One click listener class serves four unrelated targets, chosen by type. Type 0 sends the
 * session's text message, 1 reports a prize dialog click, and 2 calls isInterceptingGesture on a
 * coverage view. Any other value runs the video confirm controller's onBackClick.
 */
package com.vivo.space.forum.session;

import android.view.View;

import com.vivo.space.live.controller.TimeLotteryController;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import forum.video.confirm.ForumPostVideoConfirmController;

public final class SwitchClickListener implements View.OnClickListener {
   public final int type;

   public final Object target;

   /**
    * The target must be the class its type expects, or the cast in onClick throws
    * ClassCastException.
    */
   public SwitchClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            SessionDetailActivity.sendTextMessage((SessionDetailActivity)this.target);
            return;
         case 1:
            TimeLotteryController.reportPrizeDialogClick((TimeLotteryController)this.target);
            return;
         case 2:
            ((LivePageCoverageCustomView)this.target).isInterceptingGesture();
            return;
         default:
            ForumPostVideoConfirmController.onBackClick((ForumPostVideoConfirmController)this.target);
            return;
      }
   }
}
