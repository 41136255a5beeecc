/*
 * Handles the reply to a blacklist add. The ResultCallback gets a bare Record whose count holds
 * the error code, because convert copies nothing from the IntPairMessage.
 */
package app.im.callback;

import api.data.Record;
import callback.ResultCallback;
import com.vivo.im.pb.IntPairMessage;
import log.ImLogger;

public final class AddUserToBlackListCallback extends ProtoCallback<Record, IntPairMessage> {
    public AddUserToBlackListCallback(ResultCallback<Record> resultCallback) {
        super(resultCallback, Record.class);
    }

    @Override
    public final void convert(IntPairMessage message, Record record) {
        ImLogger.logger.onInfo("AddUserToBlackListCallback", "convert need do nothing");
    }
}
