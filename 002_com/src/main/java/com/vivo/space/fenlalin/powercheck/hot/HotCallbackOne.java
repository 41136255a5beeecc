/*
 * Dispatches a callback value to one of five handlers by kind, casting both the stored target and
 * the value to the types that branch expects. Kinds 0, 2 and 3 return whatever their static
 * handler returns. Kind 1 replies to a comment and returns Unit, and any other kind goes to
 * ObservableHolder.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.zone.NewZoneFragment;
import com.vivo.space.forum.zone.ZoneListData;

import common.once.OneTimeValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import serial.descriptor.ObservableHolder;

public final class HotCallbackOne implements Function1 {
    public final     int    kind;
    public final Object target;

    public HotCallbackOne(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return HotCheckingActivity.updateHeaderTemperature((HotCheckingActivity)this.target, (Float)value);
            case 1:
                // Only the comment argument is filled here; HotCallbackThree kind 1 fills the
                // reply argument instead.
                ForumCommentItemBean comment = (ForumCommentItemBean)value;
                ((CommentBaseFragment)this.target).replyComment(comment, (ForumCommentItemBean.TopReplyDtosBean)null);
                return Unit.INSTANCE;
            case 2:
                return AbsShareFragment.applyGenerateResult((AbsShareFragment)this.target, (OneTimeValue)value);
            case 3:
                return NewZoneFragment.handleListResult((NewZoneFragment)this.target, (ZoneListData)value);
        }
      // Reached for kinds outside 0 to 3; a target or value of another type throws
      // ClassCastException.
      return ObservableHolder.onValueChanged((ObservableHolder)this.target, (Integer)value);
    }
}
