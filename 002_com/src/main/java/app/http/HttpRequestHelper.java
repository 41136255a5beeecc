/*
 * Low-level HTTPS plumbing for the query tasks. openPostConnection opens a POST connection and
 * writes the JSON body. When HTTP DNS returns an IP, it points the connection at that IP but keeps
 * the original host for the Host header, the certificate check and SNI. readResponse then reads
 * the reply text, with a size guard and gzip support. readResponse returns null on any error,
 * while openPostConnection logs and rethrows.
 */
package app.http;

import android.text.TextUtils;

import com.vivo.httpdns.HttpDnsSDKService;
import com.vivo.httpdns.http.TlsSniSocketFactory;

import app.upgrade2.ModelUpgradeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP 请求辅助类
 * 提供底层 HTTP 连接和数据读写功能
 */
public final class HttpRequestHelper
{
    /**
     * 读取服务器响应数据
     *
     * @param connection HTTP连接
     * @return 响应内容字符串
     */
    public static String readResponse(HttpsURLConnection connection)
    {
        // 1MB 最大响应大小限制
        final int MAX_BUFFER_SIZE = 1024 * 1024;
        
        java.io.InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try
        {
            // 检查内容长度
            int contentLength = connection.getContentLength();
            // Only the declared length is checked: -1 (length unknown) passes, and exactly 1048576
            // bytes is already refused.
            if (contentLength >= MAX_BUFFER_SIZE)
            {
                ModelUpgradeLog.info("DefaultUrlConnectionHelper",
                    "getResponseData, content length = " + contentLength
                    + ", beyond max size" + MAX_BUFFER_SIZE + ", illegal size, abort.");
                return null;
            }

            is = connection.getInputStream();

            String encoding = connection.getContentEncoding();
            // The match ignores case, so GZIP is unzipped too; the request asks for gzip through
            // Accept-Encoding.
            if ((encoding != null) && encoding.toLowerCase().equals("gzip"))
            {
                isr = new InputStreamReader(new GZIPInputStream(is));
            }
            else
            {
                isr = new InputStreamReader(is);
            }

            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            
            // readLine strips line breaks and nothing puts them back, so a body of a, newline, b
            // comes out as ab.
            while ((line = br.readLine()) != null)
            {
                sb.append(line);
            }

            ModelUpgradeLog.info("DefaultUrlConnectionHelper", "getResponseData, response = " + sb);
            ModelUpgradeLog.info("DefaultUrlConnectionHelper", "getResponseData, read size = " + sb.length());
            return sb.toString();
        }
        catch (Exception e)
        {
            ModelUpgradeLog.errorWithThrowable("DefaultUrlConnectionHelper", "readResponseData error.", e);
            // Null makes the query task treat the attempt as having no data and retry it.
            return null;
        }
        finally
        {
            try
            {
                // Closes in reverse order of creation; close errors are swallowed so they cannot
                // replace the value already chosen.
                if (br != null)
                {
                    br.close();
                }
                if (isr != null)
                {
                    isr.close();
                }
                if (is != null)
                {
                    is.close();
                }
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * 打开 HTTP POST 连接
     *
     * @param url 请求 URL
     * @param postData POST 数据
     * @param connTimeout 连接超时时间（毫秒）
     * @param readTimeout 读取超时时间（毫秒）
     * @return HTTP 连接对象
     * @throws IOException 网络异常
     */
    public static HttpsURLConnection openPostConnection(URL url, String postData, int connTimeout, int readTimeout) throws IOException
    {
        // Zero or negative timeouts fall back to 5000 ms; the query task always passes 5000 for
        // both.
        if (connTimeout <= 0)
        {
            connTimeout = 5000;
        }

        if (readTimeout <= 0)
        {
            readTimeout = 5000;
        }

        ModelUpgradeLog.info("DefaultUrlConnectionHelper", "url host is " + url);

        try
        {
            // The body is encoded with the platform default charset; Content-Length below is this
            // byte count, not the character count.
            byte[] data = postData.getBytes();
            // This connection is kept only when HTTP DNS returns no IPs; otherwise it is replaced,
            // unused, by one opened to the first IP.
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            String originalHost = url.getHost();

            String[] ips = HttpDnsSDKService.getIpsByHostSync("com.vivo.modelsdk", originalHost);
            ModelUpgradeLog.info("DefaultUrlConnectionHelper", "ips = " + java.util.Arrays.toString(ips));

            if (ips != null && ips.length > 0)
            {
                String replacedUrl = url.toString().replaceFirst(originalHost, ips[0]);
                ModelUpgradeLog.info("DefaultUrlConnectionHelper", "new url is " + replacedUrl);
                conn = (HttpsURLConnection) new URL(replacedUrl).openConnection();
            }

            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            conn.setRequestProperty("User-Agent", 
                "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
            conn.setRequestProperty("Accept-Encoding", "gzip");
            // Redirects are left unfollowed, so the caller sees 3xx codes and decides whether to
            // retry.
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setDoOutput(true);

            // Once the URL points at an IP, the Host header, the hostname check and SNI must carry
            // the original name, or TLS would be matched against the IP.
            if (!TextUtils.isEmpty(originalHost))
            {
                conn.setRequestProperty("Host", originalHost);
                conn.setHostnameVerifier(new HostMatchVerifier(originalHost));
                conn.setSSLSocketFactory(new TlsSniSocketFactory(conn));
            }

            java.io.OutputStream os = null;
            try
            {
                // The connection is made here, so a failed name lookup raises UnknownHostException
                // at this point; it is rethrown to the query task, which then tries its own HTTP
                // DNS fallback.
                os = conn.getOutputStream();
                os.write(data);
                os.flush();
                os.close();
            }
            catch (IOException ioe)
            {
                if (os != null)
                {
                    try
                    {
                        os.close();
                    }
                    catch (IOException ignored)
                    {
                    }
                }
                // Disconnects before rethrowing, because the caller receives no connection it
                // could release.
                conn.disconnect();
                throw ioe;
            }

            return conn;
        }
        catch (Exception e)
        {
            // Logs and rethrows the same exception, so the caller still sees its original type.
            ModelUpgradeLog.errorWithThrowable("DefaultUrlConnectionHelper", "getURLConnection error.", e);
            throw e;
        }
    }
}
