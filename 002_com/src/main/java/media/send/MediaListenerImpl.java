package media.send;

import android.text.TextUtils;

import app.im.message.MediaMessage;
import app.im.receive.BaseSender;
import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import app.upload.TaskListener;
import app.upload2.BaseRequest;
import app.util4.VivoLog;
import media.queue.TaskCallback;
import media.data.GeoPoint;
import media.data.MediaInfo2;
import media.data.MediaResponseData;
import media.data.UploadRequest;
import media.data.UploadResult;

import java.io.File;

/**
 * 上传接口的回调
 */
final class MediaListenerImpl implements MediaListener {
    public final MediaSender sender;
    public final long taskId;
    public final UploadRequest request;
    public final TaskCallback listener;
    public MediaListenerImpl(MediaSender sender, long taskId, UploadRequest request, TaskCallback listener) {
        this.sender = sender;
        this.taskId = taskId;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onProgress(long writeSize, long totalSize) {
        // 上传进度不做处理
    }

    @Override
    public void onResult(BaseRequest result) {

        // Only positive task ids are stored. A result for id zero or below is dropped.
        if (taskId > 0) {
            sender.pendingRequests.put(taskId, result);
        }

    }

    /**
     * The pending entry is removed first, so it is dropped on both success and failure.
     */
    @Override
    public void onResponse(UploadResult uploadResponse) {

        // 移除上传请求回调
        sender.pendingRequests.remove(taskId);

        // 构造返回
        MediaResponseData resp;
        // Only code 0 builds and sends a message. Any other code goes to the listener with the
        // server's code and message.
        if (uploadResponse.code == 0) {
            MediaInfo2 info = new MediaInfo2();
            // fileType is fixed at 4, so the switch always takes the case 4 branch.
            info.fileType = 4;
            info.appId = request.appId;
            info.userId = request.userId;
            info.fileId = uploadResponse.fileId;
            info.url = uploadResponse.fileUrl;
            // The CDN answer names neither the file nor its size: both come from the request.
            info.size = request.filePath == null ? 0 : new File(request.filePath).length();
            // A null or empty name or thumbnail becomes "", so the message never carries null for
            // them.
            info.name = TextUtils.isEmpty(request.fileName) ? "" : request.fileName;
            info.thumbnail = uploadResponse.thumb != null && !TextUtils.isEmpty(uploadResponse.thumb.url) ? uploadResponse.thumb.url : "";
            // The message and the send result read these under their own names: the peer the
            // queue was given as the business id, the address as path, the name, size and md5
            // (the server's file_md5, kept in fileId), and the origin, thumb and image pictures
            // of the answer as the body's points A, B and C. The uploader sends the picture as JPEG.
            info.target = request.bizId;
            info.path = info.url;
            info.fileName = info.name;
            info.fileSize = info.size;
            info.fileMd5 = info.fileId;
            info.mimeType = "image/jpeg";
            info.from = part(uploadResponse.origin);
            info.thumb = part(uploadResponse.thumb);
            info.to = part(uploadResponse.image);
            VivoLog.error("MediaImpl", info.toString());

            // Without a listener a successful upload is only logged and no message is sent.
            if (listener == null) {
                VivoLog.error("MediaSenderImpl", "\u56de\u8c03\u53c2\u6570\u8bbe\u7f6e\u6709\u8bef");
            } else {
                // The session id is the current account's name, read when the response arrives,
                // so the message goes out under the account current at that moment.
                String sessionId = IMManager.INSTANCE.getUserManager().currentAccountName;
                int fileType = info.fileType;
                VivoLog.debug("MediaSenderImpl", "\u53d1\u9001\u5bcc\u5a92\u4f53\u6d88\u606f fileType = " + fileType);

                // 不同的文件类型处理不同
                BaseSender sendTask;
                switch (fileType) {
                    case 2:
                        sendTask = new MediaMessage(2, info, sessionId, new TaskListener(info, listener));
                        break;
                    case 3:
                        sendTask = new MediaMessage(3, info, sessionId, new TaskListener(info, listener));
                        break;
                    case 4:
                        sendTask = new MediaMessage(4, info, sessionId, new TaskListener(info, listener));
                        break;
                    case 5:
                        sendTask = new MediaMessage(5, info, sessionId, new TaskListener(info, listener));
                        break;
                    default:
                        resp = new MediaResponseData(0);
                        resp.type = fileType;
                        resp.code = 2302;
                        listener.handleResult(resp);
                        sendTask = null;
                        break;
                }
                if (sendTask != null) {
                    sendTask.send();
                } else {
                    resp = new MediaResponseData(0);
                    resp.type = fileType;
                    resp.code = 2303;
                    listener.handleResult(resp);
                }
            }
        } else {
            VivoLog.debug("MediaImpl", StringBuilderFactory.create("\u8fd4\u56de\u5931\u8d25 code = ").append(uploadResponse.code).toString());

            resp = new MediaResponseData(0);
            resp.code = uploadResponse.code;
            resp.type = 4;
            resp.message = uploadResponse.errMsg;
            VivoLog.error("MediaImpl", resp.toString());
            // A failure with no listener is only logged.
            if (listener != null) {
                listener.handleResult(resp);
            }
        }

    }

    /** A picture of the answer as a labelled part of the message body: its address and its ratio. */
    private static MediaInfo2.Part part(GeoPoint point) {
        MediaInfo2.Part part = new MediaInfo2.Part();
        // A missing picture, or one without address or ratio, gives "" for them: the message's
        // builders take no null.
        part.label = point == null || point.url == null ? "" : point.url;
        part.content = point == null || point.ratio == null ? "" : point.ratio;
        return part;
    }
}
