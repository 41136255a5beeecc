/*
 * Forwards a click on a chat message row to its click callback, along with the message and the
 * position captured when the listener was created; nothing happens when the callback is null.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;

public final class MessageClickListener implements View.OnClickListener {
    public final MsgBaseViewHolder.MsgClickCallback holder;
    public final Message message;
    /**
     * Captured once at construction; onClick reports this value rather than looking up the row's
     * current position.
     */
    public final int position;

    public MessageClickListener(MsgBaseViewHolder.MsgClickCallback msgClickCallback, Message message, int i) {
        this.holder = msgClickCallback;
        this.message = message;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MsgBaseViewHolder.MsgClickCallback msgClickCallback = this.holder;
        if (msgClickCallback != null) {
            msgClickCallback.onMessageClick(this.message, this.position);
        }
    }

}
