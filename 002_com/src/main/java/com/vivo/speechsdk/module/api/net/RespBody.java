/*
 * Holds an HTTP response body: a byte stream, a content length, a media type and an optional
 * ready-made body string. Values are set through Builder, and build passes the builder to the
 * RespBody constructor, which copies them through package-private static accessors. Closing the
 * body closes only the stream.
 */
package com.vivo.speechsdk.module.api.net;

import com.vivo.speechsdk.common.utils.IoUtil;

import java.io.Closeable;
import java.io.InputStream;

public class RespBody implements Closeable {

    /**
     * Fluent builder; each setter stores one value and returns this, so calls chain and an unset
     * field stays null or 0.
     */
    public static class Builder {
        private InputStream stream;
        private long length;
        private String mediaType;
        private String bodyString;

        public Builder() {
        }

        /**
         * Static accessors let RespBody read the builder's private fields without public getters.
         */
        static InputStream getStream(Builder builder) {
            return builder.stream;
        }

        static long getLength(Builder builder) {
            return builder.length;
        }

        static String getMediaType(Builder builder) {
            return builder.mediaType;
        }

        static String getBodyString(Builder builder) {
            return builder.bodyString;
        }

        public RespBody build() {
            return new RespBody(this);
        }

        public Builder byteStream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public Builder contentLength(long length) {
            this.length = length;
            return this;
        }

        public Builder contentType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder string(String str) {
            this.bodyString = str;
            return this;
        }

        /**
         * Starts a builder from an existing body, copying its length, media type and stream;
         * bodyString is not copied and stays null here.
         */
        Builder(RespBody body) {
            this.length = RespBody.getLength(body);
            this.mediaType = RespBody.getMediaType(body);
            this.stream = RespBody.getStream(body);
        }
    }

    private InputStream stream;
    private long length;
    private String mediaType;
    private String bodyString;

    /**
     * Takes every value from the builder at once; later builder changes do not affect a body
     * already built.
     */
    public RespBody(Builder builder) {
        this.stream = Builder.getStream(builder);
        this.length = Builder.getLength(builder);
        this.mediaType = Builder.getMediaType(builder);
        this.bodyString = Builder.getBodyString(builder);
    }

    static InputStream getStream(RespBody body) {
        return body.stream;
    }

    static long getLength(RespBody body) {
        return body.length;
    }

    static String getMediaType(RespBody body) {
        return body.mediaType;
    }


    public final InputStream byteStream() {
        return stream;
    }

    /**
     * Hands the stream to IoUtil.closeQuietly; the length, type and body string are left as they
     * were.
     */
    @Override
    public void close() {
        IoUtil.closeQuietly(stream);
    }

    public long contentLength() {
        return length;
    }

    public String contentType() {
        return mediaType;
    }

    /**
     * Returns the string given to Builder.string, not text read from the stream, so it is null
     * when only a stream was set.
     */
    public String string() {
        return bodyString;
    }
}
