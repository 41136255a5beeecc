/*
 * Routes one Kotlin Function1 callback to one of six handlers spread over several screens, picked
 * by index. The target object's runtime type must match the case that is chosen, or the cast
 * throws ClassCastException. Most cases return Unit, while the last one returns whatever the prize
 * fragment's handler returns.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestInvoker;
import com.vivo.space.lib.extend.StateTuple5;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;

import java.util.ArrayList;

import net.welrolor.SingleUseValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityResultFunction implements Function1 {
    public final Object target;
    public final int index;

    public ActivityResultFunction(Object func, int index) {
        this.index = index;
        target = func;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        Object result = null;
        switch(this.index) {
            case 0:
                BranotroHomeActivity.onBuyOrderResult((BranotroHomeActivity)target, (SingleUseValue)obj);
                result = Unit.INSTANCE;
                break;
            case 1:
                PowerCheckActivity.updateCheckList((PowerCheckActivity)target, (ArrayList) obj);
                result = Unit.INSTANCE;
                break;
            // Unlike the other cases, this one never sets result, so invoke returns null for index
            // 2.
            case 2:
                ForumImagePreViewActivity.onImageSaveResult((ForumImagePreViewActivity)target, (Boolean) obj);
                break;
            case 3:
                SessionDetailActivity.handleIncomingMessage((SessionDetailActivity)target, (Message)obj);
                result = Unit.INSTANCE;
                break;
            case 4:
                // The five components are read in order from A to E and passed by position to the
                // invoker. Their order must therefore match its parameter list.
                StateTuple5 tuple = (StateTuple5)obj;
                Object first = tuple.getA();
                Object second = tuple.getB();
                Object third = tuple.getC();
                Object fourth = tuple.getD();
                Object fifth = tuple.getE();
                ((ForumShareSuggestInvoker)target).invoke(first, second, third, fourth, fifth);
                result = Unit.INSTANCE;
                break;
            // Index 5 and above, and any negative index, land here, and the argument must be an
            // Integer.
            default:
                result = GetPrizeInfoFragment.markPrizeReceived((GetPrizeInfoFragment)target, (Integer) obj);
        }

        return result;
    }
}
