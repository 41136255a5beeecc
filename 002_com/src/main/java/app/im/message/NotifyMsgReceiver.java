/*
 * Receives an incoming IM message notice and acknowledges it. encode copies the ImMessage's title
 * (or the envelope key when the title is empty), sender, times and body type into the ChatMessage.
 * It then extracts type-specific data: a token value for type 1, a location built from three
 * points for type 4, and text for type 7. handle sends types 1, 4 and 7 to the global listener,
 * then acknowledges with a NotifySeqSender. With no listener registered, nothing is dispatched and
 * no acknowledgement is sent.
 */
package app.im.message;

import android.text.TextUtils;

import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.ImMessage;
import com.vivo.im.pb.ImageMessage;
import com.vivo.im.pb.TextMessage;
import com.vivo.im.pb.TokenMessage;

import im.callback.Listener;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import log.ImLogger;
import location.GeoPoint;
import location.LocationInfo;
import app.im.receive.IMNetManager;
import app.im.receive.ProtocolHandler;
import app.util4.VivoLog;

public final class NotifyMsgReceiver extends ProtocolHandler {

    @Override
    public final void onBind(ProtoEnvelope envelope) {
        // The pool entry is keyed by getName, which is the message's timestamp field.
        MessagePool.INSTANCE.obtain(this.getName(envelope));
    }

    @Override
    public final int getType(ProtoEnvelope envelope) {
        // Always 0, and getTag is always null, whatever the envelope.
        return 0;
    }

    @Override
    public final String getTag(ProtoEnvelope envelope) {
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope envelope) {
        // The envelope must hold an ImMessage, or this throws.
        return String.valueOf(((ImMessage) envelope.proto).timestamp_);
    }

    @Override
    public final void encode(ChatMessage message, ProtoEnvelope envelope) {
        ImMessage proto = (ImMessage) envelope.proto;
        // For example, an empty title with envelope key "abc" gives content "abc".
        message.content = TextUtils.isEmpty(proto.title_) ? envelope.key : proto.title_;
        message.peerId = proto.content_;
        message.createTime = proto.sequence_;
        message.serverMsgId = proto.timestamp_;
        message.type = proto.getBody().int32Value;
        // priority takes type_ only when bit 0x20 (32) of bitField0_ is set, and is 0 otherwise.
        // For example, 0x21 keeps type_ and 0x01 gives 0.
        message.priority = (proto.bitField0_ & 0x20) == 32 ? proto.type_ : 0;
        VivoLog.debug("NotifyMsgReceiver", StringBuilderFactory.create("updateIMMessage: fromUser:").append(proto.content_).append(", risk code: ").append(proto.type_).toString());
        message.type = proto.getBody().int32Value;
        switch (message.type) {
            case 1:
                ImBase$ImMsgBody body1 = proto.getBody();
                // When the body holds a case other than 3, the default TokenMessage's value is
                // used rather than null.
                message.extra = (body1.messageCase == 3 ? (TokenMessage) body1.message_ : TokenMessage.DEFAULT_INSTANCE).value_;
                break;
            case 2:
                String voiceThird = proto.getBody().getVoiceMessage().third_;
                String voiceFirst = proto.getBody().getVoiceMessage().first_;
                String voiceSecond = proto.getBody().getVoiceMessage().second_;
                break;
            case 3:
                String videoFourth = proto.getBody().getVideoMessage().fourth_;
                String videoSecond = proto.getBody().getVideoMessage().second_;
                String videoFirst = proto.getBody().getVideoMessage().first_;
                String videoThird = proto.getBody().getVideoMessage().third_;
                break;
            case 4:
                ImageMessage image = proto.getBody().getImageMessage();
                LocationInfo location = new LocationInfo();
                location.address = image.address;
                // Point C becomes the location's point, A its top-left and B its bottom-right. The
                // finished location is stored in message.encoder.
                location.point = new GeoPoint(image.getPointC().latitude, image.getPointC().longitude);
                location.topLeft = new GeoPoint(image.getPointA().latitude, image.getPointA().longitude);
                location.bottomRight = new GeoPoint(image.getPointB().latitude, image.getPointB().longitude);
                location.time = proto.getBody().getImageMessage().time;
                message.encoder = location;
                break;
            case 5:
                String fileThird = proto.getBody().getFileMessage().third;
                String fileFirst = proto.getBody().getFileMessage().first;
                String fileSecond = proto.getBody().getFileMessage().second;
                break;
            case 7:
                ImBase$ImMsgBody body = proto.getBody();
                // When the body holds a case other than 5, the default TextMessage's text is used.
                message.extra = (body.messageCase == 5 ? (TextMessage) body.message_ : TextMessage.DEFAULT_INSTANCE).text;
                break;
            case 8:
                String h5First = proto.getBody().getH5Message().first;
                String h5Second = proto.getBody().getH5Message().second;
                break;
            default:
                break;
        }
    }

    @Override
    public final void handle(ChatMessage message) {
        Listener listener = IMNetManager.getInstance().listener;
        if (null != listener) {
            // Types 1, 4 and 7 go to onSent, onRetry and onReceived respectively. Other types
            // reach no callback but are still acknowledged below.
            switch (message.type) {
                case 1:
                    listener.onSent(message);
                    break;
                case 4:
                    listener.onRetry(message);
                    break;
                case 7:
                    listener.onReceived(message);
                    break;
                default:
                    break;
            }
            ImLogger.logWarning("NotifyMsgReceiver", StringBuilderFactory.create("saveRecord: 接收账户：").append(message.encodeContentBase64()).append("Type = ").append(message.type).toString());
            // msgId must parse as a long, or a NumberFormatException is thrown before the ack is
            // sent. It goes back as seqId with type 0, under the user manager's current account name.
            long msgId = Long.parseLong(message.msgId);
            String account = IMManager.INSTANCE.getUserManager().currentAccountName;
            NotifySeqSender sender = new NotifySeqSender();
            sender.type = 0;
            sender.seqId = msgId;
            sender.from = account;
            sender.send();
        } else {
            ImLogger.logWarning("NotifyMsgReceiver", "初始化后未设置全局的接收器，无法收到回调");
        }
    }

}
