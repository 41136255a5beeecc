package com.vivo.speechsdk.module.api.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A speech SDK HTTP request: url, method, headers and an optional body. */
public class Req {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final ReqBody body;

    Req(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        this.body = builder.body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public ReqBody body() {
        return body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private ReqBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Makes this a POST carrying the body. */
        public Builder post(ReqBody body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        /** Sets a header; a later value for the same name replaces the earlier one. */
        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Req build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Req(this);
        }
    }
}
