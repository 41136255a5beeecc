/*
 * Exposes DownloadManager.getOrCreateDownloadDir() as a no-argument Kotlin function; each invoke
 * returns the result of that call.
 */
package com.vivo.space.service.customservice.download;

import kotlin.jvm.functions.Function0;

public final class DownloadManagerFactory implements Function0 {

    @Override
    public final Object invoke() {
        return DownloadManager.getOrCreateDownloadDir();
    }
}
