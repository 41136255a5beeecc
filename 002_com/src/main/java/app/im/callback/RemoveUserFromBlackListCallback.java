/*
 * Handles the reply to a blacklist removal. The record passed on carries only the error code set
 * by ProtoCallback, because convert copies nothing from the IntPairMessage.
 */
package app.im.callback;

import api.data.Record;
import callback.ResultCallback;
import com.vivo.im.pb.IntPairMessage;
import log.ImLogger;

public final class RemoveUserFromBlackListCallback extends ProtoCallback<Record, IntPairMessage> {
    public RemoveUserFromBlackListCallback(ResultCallback<Record> resultCallback) {
        super(resultCallback, Record.class);
    }

    @Override
    public final void convert(IntPairMessage message, Record record) {
        ImLogger.logger.onInfo("AddUserToBlackListCallback", "convert need do nothing");
    }
}
