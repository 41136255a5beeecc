/*
 * Routes one Kotlin function call to three observers by the code fixed at construction: the
 * checking fragment's result flag, the suggest-and-question keyword, or a share draft. The target
 * and the argument are cast to the types that code expects, and the handler's result is returned.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;

import kotlin.jvm.functions.Function1;

public final class AutoCheckingShareCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoCheckingShareCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                return NewAutoCheckingFragment.onCheckResultChanged((NewAutoCheckingFragment) this.target, (Boolean) p0);
            case 1:
                return ForumSuggestAndQuestionActivity.onKeywordChanged((ForumSuggestAndQuestionActivity) this.target, (String) p0);
            // Any code other than 0 and 1 lands here.
            default:
                return ShareMomentFragment.onDraftInfoLoaded((ShareMomentFragment) this.target, (ShareTextDraftInfoServerBean) p0);
        }
    }
}
