/*
 * Wraps CheckResultChatDelegate.bindItemSelect as a Kotlin three-argument function. The holder,
 * data and delegate are fixed at construction, and the caller passes a ChartData and two ints at
 * call time.
 */
package fenlalin.ui;

import app.fenlalin.ChartData;
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;

import kotlin.jvm.functions.Function3;

public final class ChatDelegateInvoker implements Function3 {

    public final CheckResultChatDelegate.ViewHolder holder;
    public final CheckResultChatDelegate.CheckResultData callback;
    public final CheckResultChatDelegate delegate;

    public ChatDelegateInvoker(CheckResultChatDelegate.ViewHolder holder, CheckResultChatDelegate.CheckResultData callback, CheckResultChatDelegate delegate) {
        this.holder = holder;
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        ChartData p1 = (ChartData) param1;
        // These unboxing casts throw ClassCastException for a non-Integer argument and
        // NullPointerException for null.
        int p2 = (Integer) param2;
        int p3 = (Integer) param3;
        return CheckResultChatDelegate.bindItemSelect(this.holder, this.callback, this.delegate, p1, p2, p3);
    }
}
