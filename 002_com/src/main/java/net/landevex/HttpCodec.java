/*
 * Contract for one HTTP exchange, which CallServerInterceptor calls in order: write headers,
 * optionally write a body through createRequestBody, finishRequest, read the response headers,
 * then open the body. readResponseHeaders(true) may return null, which that caller treats as leave
 * to send the body.
 */
package net.landevex;

import com.vivo.network.okhttp3.c0_2;
import okhttp3.internal.http2.StreamResetException;
import com.vivo.network.okhttp3.z;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Sink;

public interface HttpCodec {

    void setReuseConnection(boolean connection);

    //写入请求头
    void writeRequestHeaders(z request) throws IOException;

    //创建用于写入请求体的Sink
    Sink createRequestBody(z request, long contentLength);

    //flush所有缓存的请求数据
    void flushRequest();

    //结束请求
    void finishRequest();

    //读取响应头
    c0_2.a_2 readResponseHeaders(boolean expectContinue) throws StreamResetException, ProtocolException;

    //打开响应体
    ResponseBody2 openResponseBody(c0_2 response);

    //取消请求
    void cancel();

}
