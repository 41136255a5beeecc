/*
 * A click listener that maps type values 0 through 7, plus a default, to nine actions across forum
 * and live screens. The actions are: reloading zone data, handling a post-result moment text,
 * loading topics, choosing video in the post sheet, running a live coverage action, refreshing a
 * live coverage view, jumping to secure clear, opening a replier's personal page, and, for every
 * other type, toggling the live emoji face panel. target is cast to the class its type expects, so
 * type and target must be chosen together.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.fenlalin.result.viewholder.StorageViewHolder;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.forum.topic.ForumTopicClassifyFragment;
import com.vivo.space.forum.widget.ForumSendPostBottomSheetDialogFragment;
import com.vivo.space.live.delegate.LiveEmojiFaceItemDelegate;
import com.vivo.space.live.fragment.LiveLandSpaceMoreDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FragmentClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ZoneFragment.reloadData((ZoneFragment) this.target);
                return;
            case 1:
                ((ForumSendPostResultDialogFragment) this.target).onMomentTextClick();
                return;
            case 2:
                ForumTopicClassifyFragment.loadTopics((ForumTopicClassifyFragment) this.target);
                return;
            case 3:
                ForumSendPostBottomSheetDialogFragment.onVideoClicked((ForumSendPostBottomSheetDialogFragment) this.target);
                return;
            case 4:
                LiveLandSpaceMoreDialogFragment.invokeFirstCoverageAction((LiveLandSpaceMoreDialogFragment) this.target);
                return;
            case 5:
                LivePageCoverageCustomView.tryRefresh((LivePageCoverageCustomView) this.target);
                return;
            case 6:
                StorageViewHolder.jumpToSecureClear((StorageViewHolder) this.target);
                return;
            case 7:
                // Type 7 reads the open id from a top reply and passes it under "otherOpenId" to
                // the object returned for "/forum/newpersonal", then calls navigation() on it.
                String openId = ((ForumCommentItemBean.TopReplyDtosBean) this.target).getOpenId();
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", openId).navigation();
                return;
            // Any type outside 0 to 7, including negative values, lands here.
            default:
                LiveEmojiFaceItemDelegate.toggleFacePanel((LiveEmojiFaceItemDelegate) this.target);
                return;
        }
    }
}
