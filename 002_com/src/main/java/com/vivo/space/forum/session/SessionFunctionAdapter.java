/*
 * A single Kotlin Function1 serves two callers, chosen by type. With 0, target is the session
 * activity, the argument is a loaded Session draft, and the result is Unit. With any other value,
 * target is the group invitation sheet and the result is whatever onJoinResultChanged returns.
 */
package com.vivo.space.forum.session;

import com.vivo.space.forum.db.Session;
import com.vivo.space.forum.entity.ForumApplyJoinGroupResultBean;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionFunctionAdapter implements Function1 {
   public final int type;

   public final Object target;

   /**
    * The type must match the target's class, or the casts in invoke throw ClassCastException.
    */
   public SessionFunctionAdapter(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.type) {
         case 0:
            SessionDetailActivity.onSessionDraftLoaded((SessionDetailActivity)this.target, (Session)value);
            return Unit.INSTANCE;
         default:
            return ForumGroupChatInvitationCardBottomSheetDialogFragment.onJoinResultChanged((ForumGroupChatInvitationCardBottomSheetDialogFragment)this.target, (ForumApplyJoinGroupResultBean)value);
      }
   }
}
