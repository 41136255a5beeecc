/*
 * Sends command 11 with a list of ids and a query status. prepare rejects the request when there
 * are no ids or no callback, setting errMsg and returning 1007. Otherwise it attaches target as
 * the outgoing callback and returns 0.
 */
package app.im.message;

import app.im.receive.BaseSender;
import com.vivo.im.pb.ImCs$ENM_QUERY_STATUS;
import com.vivo.im.pb.StringListMessage;
import im.callback.SendCallback;
import im.message.ChatMessage;

import java.util.ArrayList;

public final class StatusQueryRequest extends BaseSender {

    /**
     * Must contain at least one id, or prepare fails with 1007.
     */
    public ArrayList<String> ids;

    public SendCallback target;

    /**
     * A plain number, converted with ImCs$ENM_QUERY_STATUS.forNumber when the payload is built.
     */
    public int status;

    @Override
    public int prepare(ChatMessage outgoing) {
        if (ids == null || ids.size() == 0 || target == null) {
            // The error text means "parameter error".
            outgoing.errMsg = "参数异常";
            return 1007;
        }
        outgoing.callback = target;
        return 0;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public int getCmd() {
        return 11;
    }

    @Override
    public SendCallback getCallback() {
        return target;
    }

    @Override
    public String generateMsgId() {
        // Every status query has the id "11".
        return String.valueOf(11);
    }

    @Override
    public byte[] getPayload() {
        StringListMessage.StringListBuilder listBuilder = StringListMessage.getDefaultInstance().toBuilder();
        listBuilder.addAllValues(ids);
        ImCs$ENM_QUERY_STATUS status = ImCs$ENM_QUERY_STATUS.forNumber(this.status);
        listBuilder.setStatus(status);
        StringListMessage build = listBuilder.build();
        byte[] datas = build.toByteArray();
        return datas;
    }
}
