/*
 * Builds an AvatarLoadAction and hands it to LibExtendHelper.invokeIfContextAlive.
 */
package com.vivo.space.forum.utils;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.lib.utils.LibExtendHelper;

public final class AvatarLoaderUtil {

    /**
     * Bits in defaultsMask force the flags off: 0x4 clears isManageAvatar and 0x8 clears
     * circleCrop. For example, a mask of 0xC with both flags true gives an uncropped load with the
     * default fallback.
     */
    public static void loadAvatar(final String avatarUrl, final Context context, final AppCompatImageView imageView, final boolean isManageAvatar, final boolean circleCrop, final int defaultsMask) {
        LibExtendHelper.invokeIfContextAlive(context, new AvatarLoadAction(context, (defaultsMask & 0x4) == 0 && isManageAvatar, avatarUrl, null, (defaultsMask & 0x8) == 0 && circleCrop, imageView));
    }

}
