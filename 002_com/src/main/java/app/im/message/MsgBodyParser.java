/*
 * Base for receivers whose payload holds an ImMsgBody. Each subclass supplies getName, and onBind
 * passes that name to MessagePool.obtain. Subclasses call parseBody from encode to copy the body
 * into a ChatMessage. The body's int32Value selects the message kind and is stored as msg.type
 * before the switch.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.ImageMessage;
import com.vivo.im.pb.TextMessage;
import com.vivo.im.pb.TokenMessage;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import location.GeoPoint;
import location.LocationInfo;

public abstract class MsgBodyParser extends ProtocolHandler {

    @Override
    public int getType(ProtoEnvelope req) {
        return 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return null;
    }

    @Override
    public void onBind(ProtoEnvelope req) {
        // The subclass name, such as a seq as text, is the key of the pooled message.
        String msgId = getName(req);
        MessagePool pool = MessagePool.INSTANCE;
        pool.obtain(msgId);
    }

    /**
     * A null body leaves msg untouched. Both callers in this package substitute the default
     * instance before calling.
     */
    public static void parseBody(ChatMessage msg,ImBase$ImMsgBody body) {
        if (body == null) {
            return;
        }
        msg.type = body.int32Value;
        // Only kinds 1, 4 and 7 write to msg beyond type: 1 and 7 set extra, and 4 sets encoder.
        // Kinds 2, 3, 5 and 8 read fields into locals only, and any other value keeps just the
        // type.
        switch (body.int32Value) {
            case 1:
                // text
                TokenMessage token = body.messageCase == 3 ?
                        body.getTextMessage() : TokenMessage.getDefaultInstance();
                msg.extra = token.value_;
                break;
            case 2:
                // 文件
                String name = body.getFileMessage().first;
                String path = body.getFileMessage().second;
                break;
            case 4:
                // 位置
                ImageMessage location = body.getImageMessage();
                // Copies the label, the description and three points into a new LocationInfo;
                // center, topLeft and bottomRight each become a GeoPoint built from x and y.
                LocationInfo l = new LocationInfo();
                l.label = location.label;

                l.center = new GeoPoint(location.getCenter().x,
                        location.getCenter().y);

                l.topLeft = new GeoPoint(location.getTopLeft().x,
                        location.getTopLeft().y);

                l.bottomRight = new GeoPoint(location.getBottomRight().x,
                        location.getBottomRight().y);

                l.description = body.getImageMessage().description;
                msg.encoder = l;
                break;
            case 3:
                // 视频
                String videoThumb = body.getVideoMessage().first_;
                String vid = body.getVideoMessage().second_;
                String videoPath = body.getVideoMessage().third_;
                break;
            case 7:
                // Same guard as kind 1, with messageCase 5 selecting the app message.
                TextMessage t = body.messageCase == 5 ?
                        body.getAppMessage() : TextMessage.getDefaultInstance();
                msg.extra = t.text;
                break;
            case 5:
                // html
                String url = body.getH5Message().first;
                String title = body.getH5Message().second;
                break;
            case 8:
                // 语音
                String voicePath = body.getVoiceMessage().first_;
                String translator = body.getVoiceMessage().second_;
                break;
        }
    }
}
