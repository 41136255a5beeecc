/*
 * Immutable response body over a source that is already prepared; BridgeInterceptor uses it to
 * hold decoded content.
 */
package net.landevex;

import com.vivo.network.okhttp3.f0_2;
import com.vivo.network.okhttp3.v_2;

import okio.BufferedSource;

public final class ResponseBody2 extends f0_2 {

    private final String contentType;

    private final long contentLength;

    private final BufferedSource source;

    public ResponseBody2(String contentType, long contentLength, BufferedSource source) {
        // 返回的Response的媒体类型说明是一个字符串
        this.contentType = contentType;
        // 返回的Response内容长度
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long f() {
        // -1 means unknown, which is the value given to decoded bodies.
        return contentLength;
    }

    @Override
    public final v_2 j() {
        // The media type is parsed through v_2.c on every call, and a null string gives null.
        return contentType != null ? v_2.c(contentType) : null;
    }

    @Override
    public final BufferedSource p() {
        // 返回服务器Response的内容
        return source;
    }

}
