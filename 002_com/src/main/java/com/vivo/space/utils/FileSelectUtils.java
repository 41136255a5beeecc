/*
 * Opens the system file manager's select-files action for a result, passing whether several files
 * may be picked, how many, and a numeric file type. When isVivoPhone is false, nothing happens.
 */
package com.vivo.space.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.AppInfoUtils;

import kotlin.jvm.JvmStatic;

public final class FileSelectUtils {
    @JvmStatic
    public static final void openFileSelector(FragmentActivity activity, boolean mutiSelection, int fileNum, String fileType) {
        if (AppInfoUtils.isVivoPhone()) {
            Intent intent = new Intent();
            intent.setAction("com.android.filemanager.select.files");
            intent.putExtra("from", "com.vivo.space");
            intent.putExtra("mutiSelection", mutiSelection);
            intent.putExtra("file_num", fileNum);
            if (fileType != null) {
                switch (fileType.hashCode()) {
                    case 1911932022:
                        if (fileType.equals("image/*")) {
                            intent.putExtra("file_type", 1);
                            break;
                        }
                        break;
                    case 452781974:
                        if (fileType.equals("video/*")) {
                            intent.putExtra("file_type", 2);
                            break;
                        }
                        break;
                    case -661257167:
                        if (fileType.equals("audio/*")) {
                            intent.putExtra("file_type", 4);
                            break;
                        }
                        break;
                }
            }
            // The picked files come back to the activity's onActivityResult under request code
            // 244.
            activity.startActivityForResult(intent, 244);
        }
    }
}
