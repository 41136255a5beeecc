/*
 * Turns a protobuf list of account statuses into user-info entries on a chat message. encode pulls
 * the item list from the envelope and maps each entry's account name and status number into a
 * UserInfoImpl. It then replaces the message's members with the result. handle does nothing, and
 * the type, tag and name getters ignore the envelope and return fixed values.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;

import app.im2.StringBuilderFactory;

import com.google.protobuf.GeneratedMessageLite;
import com.vivo.im.pb.AccountStatusInfo;
import com.vivo.im.pb.ImBase$ENM_ACCOUNT_STATUS;
import com.vivo.im.pb.ItemListMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;
import im.message.UserInfoImpl;
import api.model.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import app.util4.VivoLog;

public final class AccountStatusHandler extends ProtocolHandler {
    @Override // app.im.receive.ProtocolHandler
    public final void handle(ChatMessage chatMessage) {
    }

    @Override // app.im.receive.ProtocolHandler
    public final void encode(ChatMessage chatMessage, ProtoEnvelope protoEnvelope) {
        ItemListMessage itemListMessage;
        if (protoEnvelope != null) {
            GeneratedMessageLite generatedMessageLite = protoEnvelope.proto;
            // Only an ItemListMessage payload is processed; a null envelope or any other payload
            // leaves the chat message and its members untouched.
            if ((generatedMessageLite instanceof ItemListMessage) && (itemListMessage = (ItemListMessage) generatedMessageLite) != null) {
                ArrayList arrayList = new ArrayList();
                List<AccountStatusInfo> list = itemListMessage.items;
                VivoLog.debug("QueryAccountStatusAckRe", StringBuilderFactory.create("updateIMMessage: count:").append(list.size()).toString());
                for (AccountStatusInfo accountStatusInfo : list) {
                    String str = accountStatusInfo.account;
                    // A status number with no matching enum constant falls back to
                    // INVALID_ACCOUNT, so each entry stores a number that belongs to the enum.
                    ImBase$ENM_ACCOUNT_STATUS status = ImBase$ENM_ACCOUNT_STATUS.forNumber(accountStatusInfo.status);
                    if (status == null) {
                        status = ImBase$ENM_ACCOUNT_STATUS.INVALID_ACCOUNT;
                    }
                    int number = status.getNumber();
                    UserInfoImpl userInfo2 = new UserInfoImpl();
                    userInfo2.userName = str;
                    // The status number goes into the level field, not into a separate status
                    // field.
                    userInfo2.level = number;
                    arrayList.add(userInfo2);
                }
                // The old member list is replaced, not merged; an empty item list gives an empty,
                // non-null members list.
                chatMessage.members = arrayList;
            }
        }
    }

    @Override // app.im.receive.ProtocolHandler
    public final int getType(ProtoEnvelope protoEnvelope) {
        return 0;
    }

    @Override // app.im.receive.ProtocolHandler
    public final String getTag(ProtoEnvelope protoEnvelope) {
        return "";
    }

    @Override // app.im.receive.ProtocolHandler
    public final String getName(ProtoEnvelope protoEnvelope) {
        // The name is always the text "11", whatever the envelope holds.
        return String.valueOf(11);
    }
}
