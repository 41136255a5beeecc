/*
 * Routes a callback value by kind to a hot-checking activity, a comment fragment, a session detail
 * activity or a share fragment. Every branch returns Unit. Kinds 0 to 2 have their own cases, and
 * all other kinds fall through to the share-fragment notification.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.viewmodel.ShiledUserResultBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotCallbackThree implements Function1 {
    public final int    kind;
    public final Object target;

    public HotCallbackThree(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                HotCheckingActivity.updateCheckList((HotCheckingActivity)this.target, (ArrayList)value);
                return Unit.INSTANCE;
            case 1:
                // The comment argument is null and only the top reply is passed, the mirror of
                // HotCallbackOne kind 1.
                ForumCommentItemBean.TopReplyDtosBean reply = (ForumCommentItemBean.TopReplyDtosBean)value;
                ((CommentBaseFragment)this.target).replyComment((ForumCommentItemBean)null, reply);
                return Unit.INSTANCE;
            case 2:
                SessionDetailActivity.onShieldStatusChanged((SessionDetailActivity)this.target, (ShiledUserResultBean)value);
                return Unit.INSTANCE;
        }
        // Handles every kind other than 0 to 2; unboxing a null value throws NullPointerException.
        boolean enabled = (Boolean)value;
        ((AbsShareFragment)this.target).notifyActivity(enabled);
        return Unit.INSTANCE;
    }
}
