/*
 * Serializes an outgoing media message into a NestedBodyPayload. The payload's name is the client
 * id, its count is the version, and its body is an ImMsgBody tagged with the message type.
 * getPayload chooses the inner message by type: 2 and 5 send name, path and mime type in different
 * message classes; 3 adds from.label; 4 sends three label/content pairs plus path and mime type; 8
 * sends two labels. Any other type yields an empty array.
 */
package app.im.message;

import com.vivo.im.pb.FourStringMessage;
import com.vivo.im.pb.H5Message;
import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.ImageMessage;
import com.vivo.im.pb.NestedBodyPayload;
import com.vivo.im.pb.StringPairMessage2;
import com.vivo.im.pb.ThreeStringMessage;
import com.vivo.im.pb.ThreeStringMessage2;

import media.data.MediaInfo2;
import app.upload.TaskListener;

/**
 * 多媒体信息（发送）
 */
public final class MediaMessage extends OutgoingMessage {

    /**
     * Source of every string field in the payload. The from, thumb and to parts are read only by
     * types 3, 4 and 8, and must be non-null for those types.
     */
    public MediaInfo2 media;


    public MediaMessage(int mediaType,
                        MediaInfo2 media,
                        String clientId,
                        TaskListener listener) {
        // media.target is read before this.media is assigned, so a null media fails in this call.
        super(mediaType, "media msg", clientId, media.target, listener);
        this.media = media;
    }

    @Override
    public final byte[] getPayload() {
        // count, clientId and messageType are not declared here; they are read from the inherited
        // fields.
        int count = this.version;
        String clientId = this.clientId;
        MediaInfo2 media = this.media;
        int type = this.messageType;
        byte[] result = new byte[0];
        // Cases 2 and 5 write the same three fields in the same order and differ only in the
        // message class and the body setter.
        switch (type) {
            case 2:
                ThreeStringMessage2.ThreeStringMessageBuilder voice = ThreeStringMessage2.DEFAULT_INSTANCE.toBuilder();
                voice.setFirst(media.name);
                voice.setSecond(media.path);
                voice.setThird(media.mimeType);
                ThreeStringMessage2 voiceMessage = voice.build();
                // The type goes into the body's int32 value, which NotifyMsgReceiver reads back as
                // message.type.
                ImBase$ImMsgBody.Builder message = ImBase$ImMsgBody.newBuilder();
                message.setInt32Value(type);
                message.setVoiceMessage(voiceMessage);
                ImBase$ImMsgBody voiceBody = message.build();
                NestedBodyPayload.Builder payload = NestedBodyPayload.newBuilder();
                payload.setName(clientId);
                payload.setCount(count);
                payload.setBody(voiceBody);
                return payload.build().toByteArray();
            case 3:
                // Video field order: name, from.label, path, mime type.
                FourStringMessage.FourStringMessageBuilder video = FourStringMessage.DEFAULT_INSTANCE.toBuilder();
                video.setFirst(media.name);
                video.setSecond(media.from.label);
                video.setThird(media.path);
                video.setFourth(media.mimeType);
                FourStringMessage videoMessage = video.build();
                ImBase$ImMsgBody.Builder videoMsgBody = ImBase$ImMsgBody.newBuilder();
                videoMsgBody.setInt32Value(type);
                videoMsgBody.setVideoMessage(videoMessage);
                ImBase$ImMsgBody videoBody = videoMsgBody.build();
                NestedBodyPayload.Builder videoPayload = NestedBodyPayload.newBuilder();
                videoPayload.setName(clientId);
                videoPayload.setCount(count);
                videoPayload.setBody(videoBody);
                return videoPayload.build().toByteArray();
            case 4:
                // from, thumb and to fill points A, B and C in that order. Each point gets that
                // part's label and content.
                StringPairMessage2.StringPairMessageBuilder imageA = StringPairMessage2.DEFAULT_INSTANCE.toBuilder();
                imageA.setLabel(media.from.label);
                imageA.setContent(media.from.content);
                StringPairMessage2 pointA = imageA.build();
                StringPairMessage2.StringPairMessageBuilder imageB = StringPairMessage2.DEFAULT_INSTANCE.toBuilder();
                imageB.setLabel(media.thumb.label);
                imageB.setContent(media.thumb.content);
                StringPairMessage2 pointB = imageB.build();
                StringPairMessage2.StringPairMessageBuilder imageC = StringPairMessage2.DEFAULT_INSTANCE.toBuilder();
                imageC.setLabel(media.to.label);
                imageC.setContent(media.to.content);
                StringPairMessage2 pointC = imageC.build();
                ImageMessage.Builder image = ImageMessage.DEFAULT_INSTANCE.toBuilder();
                image.setPointA(pointA);
                image.setPointB(pointB);
                image.setPointC(pointC);
                image.setAddress(media.path);
                image.setTitle(media.mimeType);
                ImageMessage imageMessage = image.build();
                ImBase$ImMsgBody.Builder imageMsgBody = ImBase$ImMsgBody.newBuilder();
                imageMsgBody.setInt32Value(type);
                imageMsgBody.setImageMessage(imageMessage);
                ImBase$ImMsgBody imageBody = imageMsgBody.build();
                NestedBodyPayload.Builder imagePayload = NestedBodyPayload.newBuilder();
                imagePayload.setName(clientId);
                imagePayload.setCount(count);
                imagePayload.setBody(imageBody);
                return imagePayload.build().toByteArray();
            case 5:
                ThreeStringMessage.Builder file = ThreeStringMessage.DEFAULT_INSTANCE.toBuilder();
                file.setFirst(media.name);
                file.setSecond(media.path);
                file.setThird(media.mimeType);
                ThreeStringMessage fileMessage = file.build();
                ImBase$ImMsgBody.Builder fileMsgBody = ImBase$ImMsgBody.newBuilder();
                fileMsgBody.setInt32Value(type);
                fileMsgBody.setFileMessage(fileMessage);
                ImBase$ImMsgBody fileBody = fileMsgBody.build();
                NestedBodyPayload.Builder filePayload = NestedBodyPayload.newBuilder();
                filePayload.setName(clientId);
                filePayload.setCount(count);
                filePayload.setBody(fileBody);
                return filePayload.build().toByteArray();
            case 8:
                // H5 puts thumb.label first and from.label second.
                H5Message.Builder web = H5Message.DEFAULT_INSTANCE.toBuilder();
                web.setFirst(media.thumb.label);
                web.setSecond(media.from.label);
                H5Message h5Message = web.build();
                ImBase$ImMsgBody.Builder webMsgBody = ImBase$ImMsgBody.newBuilder();
                webMsgBody.setInt32Value(type);
                webMsgBody.setH5Message(h5Message);
                ImBase$ImMsgBody h5Body = webMsgBody.build();
                NestedBodyPayload.Builder webPayload = NestedBodyPayload.newBuilder();
                webPayload.setName(clientId);
                webPayload.setCount(count);
                webPayload.setBody(h5Body);
                return webPayload.build().toByteArray();
            // Types 1, 6, 7 and any other value produce the empty array, so nothing in this class
            // encodes plain text.
            default:
                return result;
        }
    }
}
