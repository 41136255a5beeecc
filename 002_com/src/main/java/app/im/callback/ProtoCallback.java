/*
 * Adapts the IM SendCallback to a typed ResultCallback. On a message, it reflectively creates the
 * record class, stores the error code in count, and lets the subclass copy payload fields through
 * convert. It then reports success. Failures pass straight to the listener.
 */
package app.im.callback;

import api.data.Record;
import callback.ResultCallback;
import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

public abstract class ProtoCallback<T extends Record, L> implements SendCallback {
    public ResultCallback<T> listener;
    public Class<T> dataClass;

    public ProtoCallback(ResultCallback<T> resultCallback, Class<T> dataClass) {
        this.listener = resultCallback;
        this.dataClass = dataClass;
    }

    public abstract void convert(L protoMessage, T record);

    @Override
    public final void onMessage(ChatMessage message) {
        ResultCallback<T> callback = this.listener;
        try {
            // newInstance needs an accessible no-argument constructor on dataClass. Any exception
            // here, in convert or in onSuccess is rethrown unchecked and never reaches onFailure.
            Record record = this.dataClass.newInstance();
            record.count = message.errCode;
            convert((L) message.protoMessage, (T) record);
            ((ResultCallback) callback).onSuccess(record);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onFailure(BaseMessage message) {
        this.listener.onFailure(message);
    }
}
