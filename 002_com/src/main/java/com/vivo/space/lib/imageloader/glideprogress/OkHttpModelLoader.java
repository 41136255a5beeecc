/*
 * Lets models of type h be fetched over one shared OkHttpClient. The factory hands its client to
 * each loader it creates, and each loader pairs the requested model with an OkHttpFetcher built on
 * that client.
 */
package com.vivo.space.lib.imageloader.glideprogress;

import a1.h;
import a1.p_2;
import a1.q_2;
import a1.t_2;

import in.OkHttpFetcher;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import v0.e_2;

public final class OkHttpModelLoader implements p_2 {
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean a(Object obj) {
        h model = (h) obj;
        return true;
    }

    @Override
    public final p_2.a_2 b(Object obj, int width, int height, e_2 options) {
        h model = (h) obj;
        // Width, height and options are ignored, so every request for the same model gets the same
        // kind of fetcher.
        return new p_2.a_2<>(model, new OkHttpFetcher(client, model));
    }

    public static final class OkHttpModelLoaderFactory implements q_2<h, InputStream> {
        private final OkHttpClient client;

        public OkHttpModelLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public final p_2<h, InputStream> c(t_2 multiFactory) {
            return new OkHttpModelLoader(client);
        }
    }
}
