/*
 * Reads one HTTP resource through a DataSource2 session obtained from DataSourceHub. open closes
 * any previous session, opens a new one for the spec and copies status, length, content type, URLs
 * and headers into a SourceInfo. It keeps the input stream only for 2xx responses. When a request
 * with an offset gets a plain 200, the body is read and discarded up to that offset. read streams
 * from the input; close releases both handles and resets the info.
 */
package com.vivo.popcorn.io.http;

import androidx.annotation.Keep;

import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.io.DataSource;
import com.vivo.popcorn.io.SourceInfo;
import com.vivo.popcorn.io.ValuePair;

import http.model.DataSourceHub;
import http.model.OkHttpResponse;

import datasource.DataSource2;

import netconfig.NetConfig;

import player.log.PlayerSdkLog;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class HttpDataSource implements DataSource<HttpDataSpec> {
    private static final String TAG = "HttpDataSource";
    private DataSource2 conn;
    private InputStream inputStream;
    private HttpDataSpec spec;
    private SourceInfo info = new SourceInfo();

    /**
     * E.g. skipping 10000 bytes reads 4096, 4096, then 1808. If the stream ends after 6000, the
     * finally throws with 4000 remaining. An IOException from read is logged first, and the same
     * check then throws.
     */
    private void skip(long bytesToSkip) throws IOException {
        PlayerSdkLog.warn(TAG, "skip size = " + bytesToSkip);

        // drain the stream up to the requested offset; fails if it ends early
        byte[] buffer = new byte[4096];
        int read = 0;
        long length = bytesToSkip;
        try {
            do {
                if (bytesToSkip <= 0) {
                    break;
                }

                final int readLen = (int) ((bytesToSkip > 4096) ? 4096 : bytesToSkip);
                read = inputStream.read(buffer, 0, readLen);
                if (read < 0) {
                    break;
                }
                bytesToSkip -= read;
            } while (true);
        } catch (IOException e) {
            PlayerSdkLog.warnWithThrowable(TAG, e.getMessage(), e);
        } finally {
            if (bytesToSkip != 0) {
                throw new IOException("skip error bytesToSkip " + bytesToSkip + " size = " + length);
            }
        }
    }

    @Override
    public void close() {
        // Both handles are closed together and nulled, so a second close only resets the info.
        if (inputStream != null || conn != null) {
            Utils.closeQuietly(conn, inputStream);
            conn = null;
            inputStream = null;
        }

        info.reset();
    }

    @Override
    public boolean closed() {
        // True if either handle is missing, which includes the non-2xx case where only conn is
        // set.
        return (conn == null || inputStream == null);
    }

    public DataSource2 connection() {
        return conn;
    }

    @Override
    public SourceInfo info() {
        return info;
    }

    public InputStream inputStream() {
        return inputStream;
    }

    @Override
    public int read(byte[] buffer) {
        return ((buffer != null) ? read(buffer, 0, buffer.length) : 0);
    }

    @Override
    public void open(HttpDataSpec dataSpec) {
        spec = dataSpec;

        if (conn != null || inputStream != null) {
            close();
        }

        try {
            int netMode = NetConfig.mode;
            conn = DataSourceHub.openSession(spec);
            if (conn == null) {
                return;
            }

            // The session is used as an OkHttpResponse; a failed cast is caught below and reported
            // as status -1.
            int code = ((OkHttpResponse) conn).getStatusCode();
            info.setStatusCode(code);
            info.setAvailable(((OkHttpResponse) conn).getTotalLength());
            info.setMime(((OkHttpResponse) conn).getContentType());
            info.setUrl(((OkHttpResponse) conn).getRequestUrl());
            info.setProtocol(((OkHttpResponse) conn).getUrl());
            info.setResponseHeaders(((OkHttpResponse) conn).getHeaders());

            // Non-2xx responses return with inputStream still null, so closed() is true and read
            // throws.
            if (code < 200 || code > 299) {
                return;
            }

            // Header lookup ignores case, so the Range header stored by HttpDataSpec.setOffset is
            // found. Without it, total equals the reported length; with it, total comes from
            // getContentLength.
            ValuePair rangeExtraPair = dataSpec.header("Range");
            if (info.available() > 0) {
                if (rangeExtraPair == null) {
                    info.setTotal(info.available());
                } else {
                    info.setTotal(((OkHttpResponse) conn).getContentLength());
                }
            }

            inputStream = ((OkHttpResponse) conn).inputStream();

            // a full response to a ranged request starts at zero, so skip up to the offset
            if (code == 200 && dataSpec.offset() > 0) {
                skip(dataSpec.offset());
            }
        } catch (Exception e3) {
            // Any failure, including a failed skip, leaves status -1 and a stack-trace message;
            // after a failed skip the input stream is already set.
            PlayerSdkLog.warnWithThrowable(TAG, e3.getMessage(), e3);
            info.setStatusMessage(e3);
            info.setStatusCode(-1);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int len) {
        try {
            // Reading before a successful open raises an IOException, passed out unchecked by
            // rethrow.
            if (inputStream == null) {
                throw new IOException("data source hasn't opened!");
            }

            return inputStream.read(buffer, offset, len);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public HttpDataSpec spec() {
        return spec;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
