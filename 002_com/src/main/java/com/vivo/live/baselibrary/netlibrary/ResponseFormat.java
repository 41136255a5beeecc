package com.vivo.live.baselibrary.netlibrary;

/**
 * Lets a response parser ask which JSON keys hold the code, legacy code, data and message, and
 * whether the request succeeded.
 */
public interface ResponseFormat {

    /**
     * 请求处理是否成功回调
     */
    boolean isSuccess();

    /**
     * 服务器错误码字段名
     */
    String getCodeFieldName();

    /**
     * 服务器错误码字段名 2
     */
    @Deprecated
    String getCodeFieldName2();

    /**
     * 服务器数据字段名
     */
    String getDataFieldName();

    /**
     * 服务器消息字段名
     */
    String getMessageFieldName();

    /**
     * 服务器数据变化提示
     */
    boolean isDataUnchanged();
}
