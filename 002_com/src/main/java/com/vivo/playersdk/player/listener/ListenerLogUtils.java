/*
 * Static helpers that log a message ending with the player's string form, and set formatted text
 * on a view.
 */
package com.vivo.playersdk.player.listener;

import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.player.impl.MediaPlayerWrapper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import java.util.Arrays;

public final class ListenerLogUtils {
  public static void logWithPlayer(StringBuilder stringBuilder, MediaPlayerWrapper player, String TAG) {
    stringBuilder.append(player);
    LogEx.i(TAG, stringBuilder.toString());
  }

  public static void setFormattedText(Object[] objs, int len, String format, SpaceTextView wraps) {
    // Arrays.copyOf keeps the first len arguments, padding with nulls if len is larger than the
    // array.
    wraps.setText(String.format(format, Arrays.copyOf(objs, len)));
  }

}
