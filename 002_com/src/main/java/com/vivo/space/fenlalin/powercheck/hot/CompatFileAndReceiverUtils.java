/*
 * Thin wrappers over two platform calls: registering a broadcast receiver on an activity as
 * exported, and moving a file with java.nio Files.move.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CompatFileAndReceiverUtils {
    public static void registerReceiverCompat(FragmentActivity activity, BroadcastReceiver receiver, IntentFilter intentFilter) {
    // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
    activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
   }

    public static void moveFile(Path path, Path path2, CopyOption[] options) throws IOException {
     // Options such as REPLACE_EXISTING are passed through unchanged, and any IOException goes to
     // the caller.
     Files.move(path, path2, options);
   }
}
