package callback2;

/**
 * 异步结果回调
 */
public interface ShareCallback {
    // 开始
    void onStart();

    // 完成
    void onComplete(SdkError error);

    // 取消
    void onCancel();

    // 响应数据
    void onData(Object data);
}
