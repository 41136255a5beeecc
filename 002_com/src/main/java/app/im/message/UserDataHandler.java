/*
 * Reads user-data requests out of a protobuf envelope. getUserDataMessage is the shared accessor:
 * encode and the three getters all go through it and return defaults when the payload is missing
 * or of another type. encode walks each user-data entry, resolves its data type and picks the
 * payload that matches the entry's oneof case. It stores nothing on the chat message. getType and
 * getTag both derive from the request's flag field, while getName derives from its type field.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;

import com.google.protobuf.GeneratedMessageLite;
import com.vivo.im.pb.ImUserDataRequest;
import com.vivo.im.pb.ImUserdataComm$ImUserData;
import com.vivo.im.pb.ImUserdataComm$USER_DATA_TYPE;
import com.vivo.im.pb.CountMessage;
import com.vivo.im.pb.NameMessage;
import com.vivo.im.pb.SingleStringMessage;
import com.vivo.im.pb.TextMessage2;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class UserDataHandler extends ProtocolHandler {
    /**
     * Returns the envelope's payload only when it is an ImUserDataRequest; a null envelope or any
     * other payload type gives null, which each caller checks.
     */
    public static ImUserDataRequest getUserDataMessage(ProtoEnvelope protoEnvelope) {
        if (protoEnvelope != null) {
            GeneratedMessageLite generatedMessageLite = protoEnvelope.proto;
            if (generatedMessageLite instanceof ImUserDataRequest) {
                return (ImUserDataRequest) generatedMessageLite;
            }
        }
        return null;
    }

    @Override // app.im.receive.ProtocolHandler
    public final void handle(ChatMessage chatMessage) {
    }

    @Override // app.im.receive.ProtocolHandler
    public final void encode(ChatMessage chatMessage, ProtoEnvelope protoEnvelope) {
        ImUserDataRequest userDataMessage = getUserDataMessage(protoEnvelope);
        if (userDataMessage == null) {
            return;
        }
        // Null entries in the list are skipped rather than failing the whole loop.
        for (ImUserdataComm$ImUserData userData : userDataMessage.userDataList) {
            if (userData == null) {
                continue;
            }
            // An unknown type number falls back to ENMUDT_MIN instead of leaving a null that
            // getNumber would fail on.
            ImUserdataComm$USER_DATA_TYPE dataType = ImUserdataComm$USER_DATA_TYPE.forNumber(userData.userDataType_);
            if (dataType == null) {
                dataType = ImUserdataComm$USER_DATA_TYPE.ENMUDT_MIN;
            }
            // The payload values are read but not used any further.
            switch (dataType.getNumber()) {
                case 2:
                    SingleStringMessage singleStringMessage;
                    // realMessageCase_ records which oneof member realMessage_ holds. When it
                    // disagrees with the data type, the type's default instance is read instead of
                    // casting, which would throw ClassCastException. For example, type 2 with case
                    // 3 reads SingleStringMessage.DEFAULT_INSTANCE.
                    if (userData.realMessageCase_ == 2) {
                        singleStringMessage = (SingleStringMessage) userData.realMessage_;
                    } else {
                        singleStringMessage = SingleStringMessage.DEFAULT_INSTANCE;
                    }
                    String stringValue = singleStringMessage.value_;
                    break;
                case 3:
                    TextMessage2 textMessage2 = userData.realMessageCase_ == 3 ? (TextMessage2) userData.realMessage_ : TextMessage2.DEFAULT_INSTANCE;
                    String text = textMessage2.value_;
                    break;
                case 4:
                    // Same guard for the count: a mismatched case reads the default instance's
                    // value rather than casting realMessage_.
                    int count = userData.realMessageCase_ == 4 ? ((CountMessage) userData.realMessage_).value_ : CountMessage.DEFAULT_INSTANCE.value_;
                    break;
                case 5:
                    NameMessage nameMessage = userData.realMessageCase_ != 5 ? NameMessage.DEFAULT_INSTANCE : (NameMessage) userData.realMessage_;
                    String name = nameMessage.value_;
                    break;
            }
        }
    }

    @Override // app.im.receive.ProtocolHandler
    public final int getType(ProtoEnvelope protoEnvelope) {
        ImUserDataRequest userDataMessage = getUserDataMessage(protoEnvelope);
        if (userDataMessage != null) {
            // The request's flag doubles as the type; without a request the type is 0.
            return userDataMessage.flag;
        }
        return 0;
    }

    @Override // app.im.receive.ProtocolHandler
    public final String getTag(ProtoEnvelope protoEnvelope) {
        ImUserDataRequest userDataMessage = getUserDataMessage(protoEnvelope);
        if (userDataMessage != null) {
            // The tag is the same flag as text, so flag 7 gives "7". Without a request the tag is
            // null, whereas getName returns "" in that case.
            return String.valueOf(userDataMessage.flag);
        }
        return null;
    }

    @Override // app.im.receive.ProtocolHandler
    public final String getName(ProtoEnvelope protoEnvelope) {
        ImUserDataRequest userDataMessage = getUserDataMessage(protoEnvelope);
        if (userDataMessage != null) {
            // The name is the request's type number as text, or "" when there is no request.
            return String.valueOf(userDataMessage.type);
        }
        return "";
    }
}
