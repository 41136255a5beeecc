package com.vivo.videoeditorsdk.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Loads compositions in the background: the parsing is done by the Lottie library, the task tells
 * its listeners on the thread they ask for.
 */
public class LottieCompositionFactory {
    private LottieCompositionFactory() {
    }

    /** A composition from a JSON stream, which is closed when read; cacheKey may be null. */
    public static LottieTask<LottieComposition> fromJsonInputStream(final InputStream stream, final String cacheKey) {
        return new LottieTask<>(new Callable<LottieResult<LottieComposition>>() {
            @Override
            public LottieResult<LottieComposition> call() {
                return com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
            }
        });
    }

    /** A composition from a JSON (or zip) file of the app's assets. */
    public static LottieTask<LottieComposition> fromAsset(Context context, final String fileName) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new LottieTask<>(new Callable<LottieResult<LottieComposition>>() {
            @Override
            public LottieResult<LottieComposition> call() {
                return com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(appContext, fileName);
            }
        });
    }
}
