/*
 * Wraps CheckResultChatDelegate.killSelectedApps as a Kotlin one-argument function. The delegate
 * and data are bound at construction, and the app list comes at call time; a non-List argument
 * makes the cast throw.
 */
package fenlalin.ui;

import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatListInvoker implements Function1 {

    public final CheckResultChatDelegate delegate;
    public final CheckResultChatDelegate.CheckResultData callback;

    public ChatListInvoker(CheckResultChatDelegate delegate, CheckResultChatDelegate.CheckResultData callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        List appList = (List) p1;
        return CheckResultChatDelegate.killSelectedApps(this.delegate, this.callback, appList);
    }

}
