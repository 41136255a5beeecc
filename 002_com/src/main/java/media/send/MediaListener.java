package media.send;

import app.upload2.BaseRequest;
import media.data.UploadResult;

/**
 * 上传接口的回调
 */
public interface MediaListener {
    /**
     * 上传进度回调
     *
     * @param writeSize 已上传字节数
     * @param totalSize 上传的总字节数
     */
    void onProgress(long writeSize, long totalSize);

    /**
     * 上传结果的回调
     *
     * @param result 上传结果的回调
     */
    void onResult(BaseRequest result);

    /**
     * 上传接口的直接回调
     *
     * @param response 直接构造的返回
     */
    void onResponse(UploadResult response);
}
