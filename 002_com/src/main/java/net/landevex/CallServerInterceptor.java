/*
 * Performs the network exchange at the end of the chain, through the HttpCodec held by
 * RealInterceptorChain. The order is fixed: request headers are written first, then the body if
 * the method allows one, then finishRequest. After that the response headers are read and the body
 * source is opened. StreamAllocator.noNewStreams is called whenever the connection should carry no
 * further exchanges. The event listener receives the Range header, the status code and the time
 * from start to response headers.
 */
package net.landevex;

import connection.NetConnection;
import connection.StreamAllocator;

import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.u_2;
import com.vivo.network.okhttp3.z;

import java.io.IOException;
import java.net.ProtocolException;

import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class CallServerInterceptor implements u_2 {

    //向服务器发送请求并读取响应
    @Override
    public c0_2 intercept(u_2.a_2 chain) throws IOException {
        //转化拦截器的chain为realChain，获取httpCodec和streamAllocator
        HttpCodec httpCodec = ((RealInterceptorChain) chain).httpCodec();
        StreamAllocator streamAllocator = ((RealInterceptorChain) chain).streamAllocator();
        NetConnection connection = ((RealInterceptorChain) chain).c();
        z request = ((RealInterceptorChain) chain).j();

        //请求开始时间
        long startTime = System.currentTimeMillis();

        ((RealInterceptorChain) chain).eventListener().rangeRequestHeader(request.c("Range"));

        ((RealInterceptorChain) chain).eventListener().getClass();

        //请求第一步：写入请求头信息，内部依靠httpCodec实现
        httpCodec.writeRequestHeaders(request);
        ((RealInterceptorChain) chain).eventListener().getClass();

        c0_2.a_2 responseBuilder = null;
        //判断是否有请求体，get没用，post有
        //需要携带请求体
        if (HttpMethod.permitsRequestBody(request.f()) && request.a() != null) {
            //如果请求头有 "100-continue" 标识，则会先询问服务器是否愿意接收，如果可以，则继续请求。
            if ("100-continue".equalsIgnoreCase(request.c("Expect"))) {
                // Headers are flushed so the server can answer before any body bytes are sent; a
                // null result from readResponseHeaders(true) makes the code below send the body.
                httpCodec.flushRequest();
                //如果有'Expect-Continue'请求头，就先读取响应头，为了让失败更早（如401授权认证失败）
                ((RealInterceptorChain) chain).eventListener().getClass();

                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            //如果没有Expect-Continue或者服务器未返回响应头（此时responseBuilder为null），
            //则将整个请求体发送出去。
            if (responseBuilder == null) {
                //第二步：写入请求体
                ((RealInterceptorChain) chain).eventListener().getClass();

                //获取请求体的长度
                long contentLength = request.a().a();
                //用okio包装请求体的输出流
                //httpCodec创建用于写入请求体的Sink
                CountingSink requestBodyOut = new CountingSink(
                        httpCodec.createRequestBody(request, contentLength));
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);

                request.a().e(bufferedRequestBody);
                // Closing pushes the buffered bytes through CountingSink into the codec's sink, so
                // it has to happen before finishRequest.
                bufferedRequestBody.close();
                ((RealInterceptorChain) chain).eventListener().getClass();
            } else if (!connection.isMultiplexed()) {
                //服务器已返回响应头且连接不是多路复用的，则不再在此连接上创建新的流
                streamAllocator.noNewStreams();
            }
        }

        httpCodec.finishRequest();

        // Null here means no early response was read, because there was no body, no Expect header,
        // or the server let the body through; the headers are read now.
        if (responseBuilder == null) {
            ((RealInterceptorChain) chain).eventListener().getClass();
            //读取响应头
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        // The request, the connection's handshake, the start time and the time the headers were
        // read are stored on the builder through o, g, p and n.
        responseBuilder.o(request);
        responseBuilder.g(streamAllocator.connection().handshake());
        responseBuilder.p(startTime);
        responseBuilder.n(System.currentTimeMillis());
        c0_2 response = responseBuilder.c();


        int code = response.j();
        ((RealInterceptorChain) chain).eventListener().responseCode(code);


        // Elapsed time from just before the headers were written until now; a start at 1000 ms and
        // now at 1250 ms reports 250.
        long receiveStartTime = System.currentTimeMillis();
        ((RealInterceptorChain) chain).eventListener().sendRequestToReceiveResponseHeaderTime(receiveStartTime - startTime);

        //如果是100-continue，则读取真正的响应头
        if (code == 100) {
            // An interim 100 reply is replaced by reading the next header block, so a 100 followed
            // by a 200 yields the 200. The listener was already given 100 above.
            responseBuilder = httpCodec.readResponseHeaders(false);

            responseBuilder.o(request);
            responseBuilder.g(streamAllocator.connection().handshake());
            responseBuilder.p(startTime);
            responseBuilder.n(System.currentTimeMillis());
            response = responseBuilder.c();

            code = response.j();
        }


        ((RealInterceptorChain) chain).eventListener().getClass();

        //读取响应体
        responseBuilder = response.q();
        // The codec opens the body source for the final response; none of the body is read here.
        responseBuilder.b(httpCodec.openResponseBody(response));

        response = responseBuilder.c();

        //如果请求或响应要求关闭连接，则不再复用该连接
        if ("close".equalsIgnoreCase(response.u().c("Connection"))
                || "close".equalsIgnoreCase(response.m("Connection"))) {
            // A close value found either through response.u() or on the response itself stops this
            // connection from taking more streams.
            streamAllocator.noNewStreams();
        }

        // 204 and 205 must carry no body. An f() above zero, such as 10, throws, while 0 or -1 for
        // unknown passes.
        if ((code == 204 || code == 205) && response.b().f() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.b().f());
        }

        return response;
    }

    /**
     * Forwards every write unchanged to the codec's sink, adding nothing over ForwardingSink.
     */
    static final class CountingSink extends ForwardingSink {
        public CountingSink(Sink delegate) {
            super(delegate);
        }
    }
}
