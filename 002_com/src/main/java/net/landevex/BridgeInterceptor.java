/*
 * Prepares an outgoing request before it goes down the chain, then adjusts the response that comes
 * back. The request is rebuilt from request.g(): body framing headers, Host, Connection,
 * Accept-Encoding, cookies, User-Agent and, for whitelisted URLs, Base64 app headers are filled
 * in. The result of requestBuilder.b() is passed on through RealInterceptorChain.f. The isBr and
 * isGzip flags carry state from the request half to the response half. Only an encoding this
 * interceptor asked for itself is decoded transparently, and the decoded body then replaces the
 * original with its encoding headers stripped.
 */
package net.landevex;

import android.text.TextUtils;
import android.util.Base64;

import app.capture.CaptureEventListener;
import app.dns.HttpDnsConfig2;
import appinfo.NetUtils;
import net.selrenix.NetworkPolicyConfig;
import urls.HostUtils;

import com.vivo.network.okhttp3.b0_2;
import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.l_2;
import com.vivo.network.okhttp3.m_2;
import com.vivo.network.okhttp3.s_2;
import com.vivo.network.okhttp3.u_2;
import com.vivo.network.okhttp3.v_2;
import com.vivo.network.okhttp3.z;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.GzipSource;
import okio.Okio;

import org.brotli.dec.BrotliInputStream;

public final class BridgeInterceptor implements u_2 {

    /**
     * Source of the cookies sent with each request; after the response arrives it is also compared
     * against the m_2.a instance.
     */
    private final m_2 cookieJar;

    public BridgeInterceptor(m_2 jar) {
        this.cookieJar = jar;
    }

    // 处理拦截器的逻辑，接受拦截器链，返回c0_2对象
    // c0_2为响应对象
    @Override
    public c0_2 intercept(u_2.a_2 chain) throws IOException {

        //是否由本拦截器添加了gzip的Accept-Encoding
        boolean isGzip = false;
        //是否由本拦截器添加了br的Accept-Encoding
        boolean isBr = false;

        //获取请求对象
        z request = ((RealInterceptorChain) chain).j();

        //获取请求构建器
        z.a_2 requestBuilder = request.g();

        // Receives the chosen decompression algorithm, but only when br support is enabled and a
        // br or gzip body is actually decoded.
        CaptureEventListener delegate = ((RealInterceptorChain) chain).eventListener();

        //获取请求体body
        b0_2 body = request.a();

        // A request without a body gets none of the Content-Type, Content-Length or
        // Transfer-Encoding changes below.
        if (body != null) {
            //如果 请求体存在，获取请求体的contentType媒体类型
            v_2 contentType = body.b();
            //如果 请求体存在，获取请求体contentType对象
            if (contentType != null) {
                //则将Content-Type的header存入请求头中
                requestBuilder.e("Content-Type", contentType.toString());
            }

            //获取请求体内容的长度
            long contentLength = body.a();

            //如果contentLength != -1，说明内容长度有效
            //则将Content-Length存入请求头中，然后将 Transfer-Encoding从请求头中移除。
            //为-1说明Body长度未知，此时使用分块传输
            if (contentLength != -1) {
                // A known length and chunked framing exclude each other, so setting one removes
                // the other; a 42-byte body yields Content-Length: 42 and no Transfer-Encoding
                // header.
                requestBuilder.e("Content-Length", Long.toString(contentLength));
                requestBuilder.i("Transfer-Encoding");
            } else {
                //如果contentLength == -1，
                // 则Transfer-Encoding设置为分块编码
                requestBuilder.e("Transfer-Encoding", "chunked");
                // Length -1 means unknown, so the body is sent in chunks and any stale
                // Content-Length is dropped.
                requestBuilder.i("Content-Length");
            }

        }

        //如果请求头中包含 "Host"，
        //则不添加
        //获取请求头，判空 不存在 存入 host
        if (request.c("Host") == null) {
            // A Host header set by the caller wins; otherwise the value comes from
            // HostUtils.hostHeader applied to request.h().
            requestBuilder.e("Host", HostUtils.hostHeader(request.h(), false));
        }

        // 如果请求头中没有 "Connection"，则添加 Keep-Alive，复用TCP连接
        if (request.c("Connection") == null) {
            requestBuilder.e("Connection", "Keep-Alive");
        }

        // With br support on, the request advertises both br and gzip, and either reply is decoded
        // below. A caller-set Accept-Encoding or Range header suppresses this, because that caller
        // must then handle the encoding itself, and a byte range of a compressed stream cannot be
        // decoded on its own.
        if (HttpDnsConfig2.getInstance().isBrEnabled()) {
            //如果 请求头已携带了 Accept-Encoding 或 Range ，则br不生效
            if ((request.c("Accept-Encoding") == null) && (request.c("Range") == null)) {
                //Accept-Encoding 支持的压缩方式改为br或gzip
                requestBuilder.e("Accept-Encoding", "br,gzip");
                // Records that br,gzip came from here, which is what later allows the response
                // half to decode either encoding.
                isBr = true;
            }
        } else {
            //如果 请求头已携带了 Accept-Encoding 或 Range ，则gzip不生效
            if ((request.c("Accept-Encoding") == null) && (request.c("Range") == null)) {
                //Accept-Encoding 支持的压缩方式改为gzip
                requestBuilder.e("Accept-Encoding", "gzip");
                // In this mode only gzip is offered, and only gzip is decoded later.
                isGzip = true;
            }
        }

        //m_2 cookieJar 通过cookieJar读取对应的Cookie

        m_2 cookieJar = this.cookieJar;

        //加载请求的Cookie存入请求头中。
        List<l_2> cookies = cookieJar.a();
        // An empty list adds no Cookie header. Otherwise pairs are joined as name=value with "; "
        // between them, so cookies a=1 and b=2 give "a=1; b=2".
        if (!cookies.isEmpty()) {
            //构建带以下内容的Cookie字符串
            StringBuilder cookie = new StringBuilder();
            int size = cookies.size();
            for (int i = 0; i < size; ++i) {
                if (i > 0) {
                    //如果不是第一个cookie，则在字符串中添加分号和空格作为分隔符
                    cookie.append("; ");
                }
                //获取下标i的cookie
                l_2 cookieObject = cookies.get(i);
                //将Cookie的名称、等号（=）和值, 添加到cookie字符串
                cookie.append(cookieObject.b()).append('=').append(cookieObject.e());
            }
            requestBuilder.e("Cookie", cookie.toString());
        }

        //如果请求头中没有"User-Agent"，则添加默认值
        if (request.c("User-Agent") == null) {
            requestBuilder.e("User-Agent", "okhttp/${okhttp-4.3.45}");
        }

        //请求地址在白名单中时，添加包名和版本请求头
        //获取 白名单中的 url地址
        CopyOnWriteArrayList<String> HEADER_DOMAIN_WHITE_LIST = new CopyOnWriteArrayList<>(NetworkPolicyConfig.getInstance().getHeaderDomainWhiteList());
        //获取 请求的 url地址
        String url = request.h().h();
        // Becomes true when the URL string contains any whitelist entry as a substring, anywhere
        // in the URL including path or query. An empty whitelist or an empty URL leaves it false.
        boolean isSupported = false;

        //如果白名单 不为空 并且 请求地址不为空
        if (HEADER_DOMAIN_WHITE_LIST.size() != 0 && !TextUtils.isEmpty(url)) {
            //检查是否是 在白名单中
            for (String string : HEADER_DOMAIN_WHITE_LIST) {
                if (url.contains(string)) {
                    isSupported = true;
                    break;
                }
            }
        }
        //如果支持发送包名信息
        if (isSupported) {
            //判断请求头中是否包含"Package-Name"
            if (request.c("Package-Name") == null) {
                // Values the caller already set are kept, and a null package or version name skips
                // that header. Both values are encoded URL-safe, without '=' padding or line
                // breaks, so each fits in a single header value.
                if (NetUtils.getPackageName() != null) {
                    //Base64编码后的APP包名
                    requestBuilder.e("Package-Name", Base64.encodeToString(NetUtils.getPackageName().getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                }
            }

            //判断请求头中是否包含"Package-Version"
            if (request.c("Package-Version") == null) {
                if (NetUtils.getVersionName() != null) {
                    //Base64编码后的APP版本
                    requestBuilder.e("Package-Version", Base64.encodeToString(NetUtils.getVersionName().getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                }
            }
        }
        //处理好的request交给下一个拦截器，得到响应
        c0_2 response = ((RealInterceptorChain) chain).f(requestBuilder.b());

        //解析响应头中的Cookie
        if (cookieJar != m_2.a) {
            l_2.c(request.h(), response.o()).isEmpty();
        }

        // Rebuilds from the received response and attaches the caller's original request, not the
        // copy carrying the headers added above.
        c0_2.a_2 responseBuilder = response.q();
        //将请求关联到响应
        responseBuilder.o(request);

        //如果响应是压缩过的且有数据，则解压
        if (HttpDnsConfig2.getInstance().isBrEnabled()) {
            // Decoding needs three things at once: this interceptor added br,gzip, the response
            // declares br, and GzipSupport.hasBody reports a body. Any other combination returns
            // the body as received.
            if (isBr && "br".equalsIgnoreCase(response.m("Content-Encoding")) && GzipSupport.hasBody(response)) {
                //请求统计：使用br；
                delegate.decompressionAlgorithm("br");
                //去掉压缩相关的响应头
                s_2.a_2 headers = response.o().c();
                // The old encoding and length describe the compressed bytes and would mismatch the
                // decoded stream, so both are dropped while every other response header is kept.
                headers.g("Content-Encoding");
                headers.g("Content-Length");

                // The edited header copy replaces the response headers held by the builder.
                responseBuilder.i(headers.d());

                //用Brotli解压响应数据
                String contentType = response.m("Content-Type");
                // Brotli decoding goes through java.io. The body's source is opened as an
                // InputStream, decoded lazily as the caller reads, and wrapped back into an Okio
                // buffered source.
                BrotliInputStream brotliSource = new BrotliInputStream(response.b().p().inputStream());
                // Length -1 marks the decoded size as unknown, since it can only be learned by
                // reading the whole stream.
                responseBuilder.b(new ResponseBody2(contentType, -1L, Okio.buffer(Okio.source(brotliSource))));
            } else if (isBr && "gzip".equalsIgnoreCase(response.m("Content-Encoding")) && GzipSupport.hasBody(response)) {
                //请求统计：使用gzip；
                delegate.decompressionAlgorithm("gzip");
                //用GzipSource解压响应数据
                GzipSource responseBody = new GzipSource(response.b().p());
                //去掉压缩相关的响应头
                s_2.a_2 headers = response.o().c();
                headers.g("Content-Encoding");
                headers.g("Content-Length");

                responseBuilder.i(headers.d());

                String contentType = response.m("Content-Type");
                // Uses the same header stripping and -1 length as the br branch. A server may
                // answer a br,gzip offer with gzip, and that case is reported to the listener as
                // gzip.
                responseBuilder.b(new ResponseBody2(contentType, -1L, Okio.buffer(responseBody)));
            }
        } else {
            // With br support off, only a gzip reply to this interceptor's own gzip offer is
            // decoded, and the listener is not told about it.
            if (isGzip && "gzip".equalsIgnoreCase(response.m("Content-Encoding")) && GzipSupport.hasBody(response)) {
                //用GzipSource解压响应数据
                GzipSource responseBody = new GzipSource(response.b().p());
                //去掉压缩相关的响应头
                s_2.a_2 headers = response.o().c();
                headers.g("Content-Encoding");
                headers.g("Content-Length");

                responseBuilder.i(headers.d());

                String contentType = response.m("Content-Type");
                responseBuilder.b(new ResponseBody2(contentType, -1L, Okio.buffer(responseBody)));
            }
        }

        //最终得出响应
        return responseBuilder.c();
    }
}
