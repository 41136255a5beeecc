/*
 * Configures Glide with one OkHttpClient that has 20-second timeouts and an interceptor, plus a
 * custom DNS resolver when a cached flag allows it, and registers that client through a loader
 * factory. Before Android 9, and only when a second cached flag is set, it also builds Bitmap,
 * BitmapDrawable and WebpDrawable decoders and a WebP encoder, and registers them. Both flags are
 * read from CachePreferences and default to true when the key is absent.
 */
package com.vivo.space.lib.imageloader.glideprogress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.x_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;

import in.BaseChainHandler;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import obveto.HttpDns;

import okhttp3.OkHttpClient;

import u0.c_2;
import u0.g_2;

import vivo.util.VLog;

import x0.e_2;

public class VivoGlideModel extends j1.a_2 {
    private static final String TAG = "VivoGlideModel";

    @Override
    public final void b(@NonNull Context context, @NonNull com.bumptech.glide.b_2 builder) {
        // The builder receives FileIo's root path wrapped in e_2, and nothing else is set here.
        builder.b(new e_2(FileIo.getRootPath()));
    }

    @Override
    public final void a(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        LogUtils.verbose(TAG, "VivoGlideModel registerComponents");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new BaseChainHandler());
        // Connect, write and read each get 20000 ms, which is 20 seconds.
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        // A missing key reads as true, so HttpDns is used unless false was stored. If the
        // preference store has no handle, getBoolean returns false instead.
        boolean isJudgeNetwork = CachePreferences.getInstance().getBoolean("space_cc_vhs_config", true);
        x_2.c("judgeBuildAddDns   space_cc_vhs_config = ", TAG, isJudgeNetwork);
        if (isJudgeNetwork) {
            builder.dns(new HttpDns());
        }
        OkHttpClient okHttpClient = builder.build();

        boolean isWebpDecoder = CachePreferences.getInstance()
                .getBoolean("space_cc_awebp_decoder_flag", true);
        if (isWebpDecoder) {
            LogUtils.verbose(TAG, "awebp_decoder flag is true");
            VLog.v("DynamicWebpDecoder", "DynamicWebpDecoder registerComponents ");
            // The context is stored before the SDK check, so it is set whenever the flag is on,
            // even on devices where the decoders below are skipped.
            com.bumptech.glide.integration.webp.a_2.a = context;
            // SDK 28 is Android 9. On it and later, none of the decoders or the encoder below are
            // registered.
            if (Build.VERSION.SDK_INT >= 28) {
                VLog.v("DynamicWebpDecoder", ">=android9 so give up DynamicWebpDecoder registerComponents");
            } else {
                VLog.v("DynamicWebpDecoder", "DynamicWebpDecoder registerComponents - start");
                Resources resources = context.getResources();
                BitmapPool bitmapPool = glide.getBitmapPool();
                ArrayPool arrayPool = glide.getArrayPool();
                // One downsampler, built from registry.e(), the display metrics and Glide's pools,
                // backs the ByteBuffer and InputStream Bitmap decoders. Wrapped with the
                // resources, it also backs the two BitmapDrawable decoders.
                g_2 downsampler = new g_2(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
                com.bumptech.glide.integration.webp.decoder.a_2 webpBitmapDecoder =
                        new com.bumptech.glide.integration.webp.decoder.a_2(arrayPool, bitmapPool);
                u0.b_2 byteBufferDecoder = new u0.b_2(downsampler);
                c_2 streamDecoder = new c_2(downsampler, arrayPool);
                com.bumptech.glide.integration.webp.decoder.b_2 byteBufferWebpDecoder =
                        new com.bumptech.glide.integration.webp.decoder.b_2(context, arrayPool, bitmapPool);
                // Each source type, ByteBuffer and InputStream, gets a decoder for each target in
                // turn. The plain Bitmap decoders come first, then the WebP-based Bitmap decoders
                // under the same "Bitmap" key, then the WebpDrawable decoders.
                registry.n(ByteBuffer.class, Bitmap.class, "Bitmap", byteBufferDecoder);
                registry.n(InputStream.class, Bitmap.class, "Bitmap", streamDecoder);
                registry.n(ByteBuffer.class, BitmapDrawable.class, "BitmapDrawable",
                        new com.bumptech.glide.load.resource.bitmap.a_2<>(resources, byteBufferDecoder));
                registry.n(InputStream.class, BitmapDrawable.class, "BitmapDrawable",
                        new com.bumptech.glide.load.resource.bitmap.a_2<>(resources, streamDecoder));
                registry.n(ByteBuffer.class, Bitmap.class, "Bitmap", new u0.a_2(webpBitmapDecoder));
                registry.n(InputStream.class, Bitmap.class, "Bitmap",
                        new com.bumptech.glide.integration.webp.decoder.c_2(webpBitmapDecoder));
                registry.n(ByteBuffer.class, WebpDrawable.class, "legacy_prepend_all", byteBufferWebpDecoder);
                registry.n(InputStream.class, WebpDrawable.class, "legacy_prepend_all",
                        new com.bumptech.glide.integration.webp.decoder.d_2(byteBufferWebpDecoder, arrayPool));
                registry.m(new ForumWebpEncoder());
            }
        }
        // This call sits outside both flag checks, so the OkHttp factory is registered on every
        // device.
        registry.r(new OkHttpModelLoader.OkHttpModelLoaderFactory(okHttpClient));
    }
}
