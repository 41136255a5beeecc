/*
 * A RoomMessage whose id gets an "R_" prefix: room "r1" gives "R_L25r1", the key
 * JoinLiveRoomAckReceiver.onBind looks up in MessagePool.
 */
package app.im.message;

import app.im2.StringBuilderFactory;
import im.callback.SendCallback;

public final class PrefixedRoomMessage extends RoomMessage {

    public PrefixedRoomMessage(String roomId, String groupId, SendCallback session) {
        super(roomId, groupId, session);
    }

    @Override
    public String generateMsgId() {
        StringBuilder builder = StringBuilderFactory.create("R_");
        builder.append(super.generateMsgId());
        return builder.toString();
    }
}
