package com.vivo.space.service.customservice;

/**请求结果回调接口
 * */
public interface ResultCallback {
    /**
     * 请求开始
     * */
    void onStart();

    /**
     * 请求结束
     * */
    void onFinish();

    /**
     * 返回结果
     * @param obj 目标对象
     * */
    void onResult(Object obj);
}
