/*
 * Holds a target object and an integer kind; on invoke it casts the target to the activity or
 * fragment that kind expects before handing it the value.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.session.SessionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.welrolor.SingleUseValue;

/**
 * Routes one callback by kind. Kinds 0 to 2 have their own branches, and any other kind does
 * nothing.
 */
public final class HotCallbackTwo implements Function1 {
    public final int    kind;
    public final Object target;

    public HotCallbackTwo(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                HotCheckingActivity.onCheckStatusChanged((HotCheckingActivity)this.target, (SingleUseValue)value);
                return Unit.INSTANCE;
            case 1:
                boolean visible = (Boolean)value;
                // The value is unboxed before the call, and this is the only branch that returns
                // the handler's own result instead of Unit.
                return VideoDetailFragment.toggleVisibleRange((VideoDetailFragment)this.target, visible);
            case 2:
                SessionDetailActivity.setShieldStatus((SessionDetailActivity)this.target, (Boolean)value);
                return Unit.INSTANCE;
        }
      return Unit.INSTANCE;
    }
}
