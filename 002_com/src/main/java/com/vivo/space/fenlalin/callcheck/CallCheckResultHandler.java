/*
 * Passes one callback value to one of four screens, chosen by the int given at construction. The
 * screen's handler result is returned unchanged.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.ForumPersonPostSearchActivity;
import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import net.welrolor.SingleUseValue;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckResultHandler implements Function1 {
    /**
     * Values 0, 1 and 2 have their own cases; any other value runs the service center branch.
     */
    public final int selector;
    /**
     * Must match the type the chosen branch casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public CallCheckResultHandler(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The ArrayList is cast without a type argument, so its element types are not
                // checked here.
                return AutoCallCheckFragment.onViewDataChanged((AutoCallCheckFragment) this.target, (ArrayList) obj);
            case 1:
                return ForumPersonPostSearchActivity.onSearchTextChanged((ForumPersonPostSearchActivity) this.target, (String) obj);
            case 2:
                return CommentListFragment.onDeleteAction((CommentListFragment) this.target, (ActionDto) obj);
            default:
                return ServiceCenterPageActivity.onLocationStateChanged((ServiceCenterPageActivity) this.target, (SingleUseValue) obj);
        }
    }
}
