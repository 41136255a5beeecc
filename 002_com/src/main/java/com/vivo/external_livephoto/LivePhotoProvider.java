/*
 * Contract that live photo backends implement: decode an image path or Uri into a LivePhoto using
 * app credentials, detect live photos, encode, and list them through a ContentResolver.
 * checkDeviceSupport delegates to DeviceSupport, so support can be checked without an instance.
 */
package com.vivo.external_livephoto;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;

public interface LivePhotoProvider {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * set.
     */
    HashSet livePhotoCache = new HashSet<String>();

    static boolean checkDeviceSupport() {
        return DeviceSupport.deviceSupportLivePhoto();
    }

    LivePhoto decode(String imgPath, String aliveAppKey, String aliveAppSecret);

    LivePhoto decode(Uri imgPath, String aliveAppKey, String aliveAppSecret);

    /**
     * Implementations that do not override this report every file as not live.
     */
    default boolean isLivePhoto(String imgPath, boolean validateHeader) {
        return false;
    }

    boolean isLivePhoto(Uri imgPath);

    boolean isLivePhoto(String imgPath);

    boolean isDeviceSupportLivePhoto();

    /**
     * Implementations that do not override this return -1 for every call.
     */
    default int encode(String imgPath, String videoPath, String timestamp, String imgRaw, long key) {
        return -1;
    }

    List<String> queryLivePhoto(ContentResolver resolver);
}
