package com.vivo.space.forum.utils;

import android.content.DialogInterface;

/**
 * The button does nothing beyond loading ForumExtend.
 */
public final class EmptyClickListener2 implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Only triggers the static initialization of ForumExtend.
      int unused = ForumExtend.CLASS_INIT;
   }
}
