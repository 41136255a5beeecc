/*
 * Forwards a click on a picture message to its PicItemListener with the message data captured at
 * construction, and does nothing when the listener is null.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.session.viewholder.PicBaseMsgViewHolder;

public final class PicHolderClickListener implements View.OnClickListener {

    public final PicBaseMsgViewHolder.PicItemListener holder;
    public final MsgBaseViewHolder.MsgData viewHolder;

    public PicHolderClickListener(PicBaseMsgViewHolder.PicItemListener picItemListener, MsgBaseViewHolder.MsgData msgData) {
        this.holder = picItemListener;
        this.viewHolder = msgData;
    }

    @Override
    public final void onClick(View view) {
        PicBaseMsgViewHolder.PicItemListener picItemListener = this.holder;
        if (picItemListener != null) {
            // The same MsgData object is passed on every click, so the listener sees its contents
            // as they are at click time.
            picItemListener.onPicClick(this.viewHolder);
        }
    }
}
