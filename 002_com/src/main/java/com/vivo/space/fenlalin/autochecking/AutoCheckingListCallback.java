/*
 * Routes one Kotlin function call to three observers picked by the code set at construction: the
 * checking fragment's progress, the suggest-and-question list data, or the message session list.
 */
package com.vivo.space.fenlalin.autochecking;

import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.viewmodel.ForumSuggestAndQuestionViewModel;
import com.vivo.space.message.MessageSessionListActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AutoCheckingListCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    public AutoCheckingListCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        // Casts here let null through unchanged, so a null argument reaches the handler as null.
        switch (this.type) {
            case 0:
                return NewAutoCheckingFragment.onProgressChanged((NewAutoCheckingFragment) this.target, (Float) p0);
            case 1:
                return ForumSuggestAndQuestionActivity.onListDataChanged((ForumSuggestAndQuestionActivity) this.target,
                        (ForumSuggestAndQuestionViewModel.ListData) p0);
            default:
                // Any code other than 0 and 1 expects a MessageSessionListActivity target.
                return MessageSessionListActivity.onSessionListChanged((MessageSessionListActivity) this.target, (List) p0);
        }
    }
}
