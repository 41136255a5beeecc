/*
 * Routes one Kotlin function call to five observers, chosen by the code set at construction,
 * forwarding to static handlers on the target's class and returning their result.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.topic.ForumTopicListFragment;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.welrolor.SingleUseValue;

public final class AutoCheckingMultiCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoCheckingMultiCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                // List casts are raw, so element types aren't checked here; a wrong element type
                // shows up only when the handler reads an element.
                return NewAutoCheckingFragment.onCheckListChanged((NewAutoCheckingFragment) this.target, (List) p0);
            case 1:
                return ForumSuggestAndQuestionActivity.onStatusChanged((ForumSuggestAndQuestionActivity) this.target, (Boolean) p0);
            case 2:
                return ForumTopicListFragment.onTopicListChanged((ForumTopicListFragment) this.target, (List) p0);
            case 3:
                // The Pair's element types are likewise unchecked at this cast.
                return LiveLandSpaceShoppingBagDialogFragment.onLoadStatesChanged((LiveLandSpaceShoppingBagDialogFragment) this.target, (Pair) p0);
            default:
                // Code 4 and any unmatched code expect a ServiceCenterPageActivity and a
                // SingleUseValue.
                return ServiceCenterPageActivity.onSingleUseValueLoaded((ServiceCenterPageActivity) this.target, (SingleUseValue) p0);
        }
    }
}
