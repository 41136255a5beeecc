/*
 * Gives the live-photo decode directory under the app's cache path, and creates it when asked.
 */
package com.vivo.space.lib.utils;

import app.fileio.FileIo;

import java.io.File;

import kotlin.jvm.JvmStatic;

public final class LivePhotoHelper {

    @JvmStatic
    public static final String getDecodePathDir() {
        return androidx.appcompat.app.d_2.b(FileIo.getCachePath(), "livePhoto/decode");
    }

    @JvmStatic
    public static final boolean initDecodePathDir() {
        File file = new File(getDecodePathDir());
        // An existing path counts as success. Otherwise the result of mkdirs, which also creates
        // missing parents, is returned and logged.
        if (!file.exists()) {
            boolean created = file.mkdirs();
            LogUtils.verbose("LivePhotoHelper", " initDecodePathDir: create decode path dir result = " + created);
            return created;
        } else {
            LogUtils.verbose("LivePhotoHelper", " initDecodePathDir: decode path dir already exists");
            return true;
        }
    }
}
