/*
 * Hands an upload request to the CDN uploader together with a MediaListenerImpl that carries this
 * sender, the task id and the caller's listener. pendingRequests keeps upload results by task id
 * while a task is running.
 */
package media.send;

import app.grid.ResponsiveDebugLog;
import app.upload.CdnUploader;
import app.upload2.BaseRequest;
import app.util4.VivoLog;
import media.queue.TaskCallback;
import media.data.UploadRequest;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 调用上传模块，封装内部业务处理
 */
public final class MediaSender {

    // 上传模块
    public CdnUploader uploader;
    public ResponsiveDebugLog scheduler;
    // 按任务 id 保存上传结果
    public ConcurrentHashMap<Long, BaseRequest> pendingRequests;

    /**
     * Requests with a null listener are dropped with a debug log. uploader must be assigned before
     * this is called, since nothing here creates it.
     */
    public void send(long taskId, UploadRequest request,TaskCallback listener) {
        if (listener == null) {
            VivoLog.debug("MediaImpl", "\u4e1a\u52a1\u53c2\u6570\u6216\u8005\u56de\u8c03\u4e3a\u7a7a");
            return;
        }

        MediaListenerImpl callback = new MediaListenerImpl(MediaSender.this, taskId, request, listener);
        uploader.upload(request, callback);
    }
}
