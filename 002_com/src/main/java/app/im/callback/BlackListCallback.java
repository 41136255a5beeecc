/*
 * Turns a blacklist reply into an ItemListRecord for the ResultCallback. The entries come from the
 * message's repeated string items.
 */
package app.im.callback;

import api.data.ItemListRecord;
import callback.ResultCallback;
import com.vivo.im.pb.RepeatedStringMessage2;

import java.util.ArrayList;

public final class BlackListCallback extends ProtoCallback<ItemListRecord, RepeatedStringMessage2> {
    public BlackListCallback(ResultCallback<ItemListRecord> resultCallback, Class<ItemListRecord> dataClass) {
        super(resultCallback, dataClass);
    }

    @Override
    public final void convert(RepeatedStringMessage2 message, ItemListRecord record) {
        // The ArrayList constructor copies the items, so later edits to the record's list leave
        // the message untouched.
        record.items = new ArrayList<>(message.items);
    }
}
