/*
 * On click, hands the view holder, picture message and message data to
 * PicBaseMsgViewHolder.checkNetAndLoad.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.db.PicMessage;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.session.viewholder.PicBaseMsgViewHolder;

public final class PicMessageClickListener implements View.OnClickListener {
    public final PicBaseMsgViewHolder holder;
    public final PicMessage message;
    public final MsgBaseViewHolder.MsgData viewHolder;

    public PicMessageClickListener(PicBaseMsgViewHolder picBaseMsgViewHolder, PicMessage picMessage, MsgBaseViewHolder.MsgData msgData) {
        this.holder=picBaseMsgViewHolder;
        this.message=picMessage;
        this.viewHolder=msgData;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other picture listeners there is no null check here; all three captured
        // values go to the static helper as given.
        PicBaseMsgViewHolder.checkNetAndLoad(this.holder, this.message, this.viewHolder);
    }

}
