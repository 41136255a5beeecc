/*
 * Forwards a long press on a message's text view to its callback, together with the captured
 * message and position.
 */
package clicklisteners;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.session.viewholder.MsgTextBaseViewHolder;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MsgTextBaseViewHolder.TextLongClickCallback holder;
    public final Message message;
    public final int position;

    public MessageLongClickListener(MsgTextBaseViewHolder.TextLongClickCallback textLongClickCallback, Message message, int i) {
        this.holder = textLongClickCallback;
        this.message = message;
        this.position = i;
    }

    /**
     * Always returns true, consuming the long press even when the callback is null. The view is
     * cast to TextView, so the listener must be set on a TextView.
     */
    public final boolean onLongClick(View view) {
        MsgTextBaseViewHolder.TextLongClickCallback textLongClickCallback = this.holder;
        if (textLongClickCallback != null) {
            textLongClickCallback.onLongClick((TextView) view, this.message , this.position);
        }
        return true;
    }

}
