/*
 * Adapts a one-argument callback to one of two activity handlers, chosen by kind. Kind 0 passes
 * the value as a ranking bean to the hot-checking activity. Any other kind starts a conversation
 * on the session detail activity and does not use the value's content.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.forum.session.SessionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotCallbackFour implements Function1 {
    public final int             kind;
    public final NoticeBaseActivity activity;

    public HotCallbackFour(NoticeBaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                HotCheckingActivity.updateRankingBean((HotCheckingActivity) this.activity, (PowerRankingBean) value);
                return Unit.INSTANCE;
            default:
                // The cast still throws ClassCastException if the value is not a String, even
                // though text is not used.
                String text = (String)value;
                SessionDetailActivity.createConversation((SessionDetailActivity) this.activity);
                return Unit.INSTANCE;
        }
    }
}
