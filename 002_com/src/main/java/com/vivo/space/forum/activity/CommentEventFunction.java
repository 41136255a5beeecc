/*
 * A single Kotlin Function1 that routes a callback value to one of six handlers, chosen by the
 * kind code fixed at construction. The target object is cast to the type that handler expects, and
 * the value is cast to its parameter type. Cases 0, 2, 3 and 4 return whatever their static
 * handler returns, while case 1 and the default case return Unit.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.entity.ForumReplyListBean;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.message.MessageSessionListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentEventFunction implements Function1 {
    /**
     * Selects the branch in invoke, and any value other than 0 to 4 falls through to the keyword
     * handler. The target must match the kind, or the cast throws a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CommentEventFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ForumPostDetailListActivity.handleNextReplyPage((ForumPostDetailListActivity) obj, (ForumReplyListBean) value);
            case 1:
                Boolean dismissFragment = (Boolean) value;
                LogUtils.verbose("CommentListFragment", "close comment list fragment by detail adopt msg");
                // Only a true value closes the fragment, and dismissAllowingStateLoss lets it
                // close even after its state has been saved.
                if (dismissFragment.booleanValue()) {
                    ((CommentListFragment) obj).dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            case 2:
                return ImagePickerFragment.onSelectAllChanged((ImagePickerFragment) obj, (Boolean) value);
            case 3:
                return LiveOfficialCommentDialogFragment.onLoadStateChanged((LiveOfficialCommentDialogFragment) obj, (Integer) value);
            case 4:
                return LivePageCoverageCustomView.onLotteryMessage((LivePageCoverageCustomView) obj, (String) value);
            default:
                MessageSessionListActivity.onKeywordChanged((MessageSessionListActivity) obj, (String) value);
                return Unit.INSTANCE;
        }
    }
}
