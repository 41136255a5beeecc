/*
 * Sends command 29 with a ProfileInfo built from accountId, roomId and an optional extra, and
 * reports through target. Its id, "L29" plus roomId, matches the name ConvStatusReceiver gives a
 * reply carrying that room id as text.
 */
package app.im.message;

import android.text.TextUtils;
import app.im.receive.BaseSender;
import com.vivo.im.pb.ProfileInfo;
import im.callback.SendCallback;
import im.message.ChatMessage;

public final class RoomInfoRequest extends BaseSender {

    public String roomId;

    public SendCallback target;

    public String accountId;

    public String extra;

    @Override
    public int prepare(ChatMessage outgoing) {
        return 0;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public int getCmd() {
        return 29;
    }

    @Override
    public SendCallback getCallback() {
        return this.target;
    }

    @Override
    public String generateMsgId() {
        return "L29" + this.roomId;
    }

    @Override
    public byte[] getPayload() {
        ProfileInfo.ProfileInfoBuilder builder = ProfileInfo.getDefaultInstance().toBuilder();
        // accountId goes into nickname and roomId into avatarUrl.
        builder.setNickname(this.accountId);
        builder.setAvatarUrl(this.roomId);
        String extra = this.extra;
        boolean empty = TextUtils.isEmpty(extra);
        // A null or empty extra leaves signature unset, so only two fields are sent.
        if (!empty) {
            builder.setSignature(extra);
        }
        ProfileInfo build = builder.build();
        byte[] datas = build.toByteArray();
        return datas;
    }
}
