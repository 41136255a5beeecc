/*
 * Forwards a long press on a picture message to its PicItemListener, with the view, the message
 * and the position captured at construction.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.PicBaseMsgViewHolder;

public final class PicMessageLongClickListener implements View.OnLongClickListener {
    public final PicBaseMsgViewHolder.PicItemListener holder;
    public final Message message;
    public final int position;

    public PicMessageLongClickListener(PicBaseMsgViewHolder.PicItemListener picItemListener, Message picMessage, int i) {
        this.holder = picItemListener;
        this.message = picMessage;
        this.position = i;
    }

    /**
     * Returns true to consume the long press in every case, including when the listener is null
     * and nothing else runs.
     */
    public final boolean onLongClick(View view) {
        PicBaseMsgViewHolder.PicItemListener picItemListener = this.holder;
        if (picItemListener != null) {
            picItemListener.onPicLongClick(view, this.message, this.position);
        }
        return true;
    }

}
