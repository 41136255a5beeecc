/*
 * Serves two click actions by kind. Kind 0 passes bean as MsgData to a PicItemListener's
 * onPicClick. Any other kind hands target and bean to VoteItemView.dispatchVoteClick as a
 * VoteItemView and a VoteBean.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.session.viewholder.PicBaseMsgViewHolder;
import com.vivo.space.forum.vote.VoteItemView;
import forum.vote.VoteBean;

public final class VoteClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public final Object bean;

    /**
     * Kind comes first here, unlike the other dispatchers, which take the target first.
     */
    public VoteClickDispatcher(int kind, Object target, Object vote) {
        this.kind = kind;
        this.target = target;
        this.bean = vote;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PicBaseMsgViewHolder.PicItemListener picItemListener = (PicBaseMsgViewHolder.PicItemListener) target;
                if (picItemListener != null) {
                    picItemListener.onPicClick((MsgBaseViewHolder.MsgData) bean);
                }
                break;
            default:
                VoteItemView.dispatchVoteClick((VoteItemView) target, (VoteBean) bean);
        }
    }

}
