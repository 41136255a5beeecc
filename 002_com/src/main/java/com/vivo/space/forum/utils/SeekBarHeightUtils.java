/*
 * Forces a SeekBar's maximum and minimum height to one pixel value. Below API 29 there is no
 * public max-height setter. The static initializer therefore finds the private mMaxHeight field
 * two classes above SeekBar by reflection and makes it accessible. From API 29 on, the public
 * getMaxHeight and setMaxHeight are used. Each height is written only when it differs from the
 * current one.
 */
package com.vivo.space.forum.utils;

import android.os.Build;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.b_2;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Field;

public final class SeekBarHeightUtils {
   private static Field maxHeightField;

   static {
      if (Build.VERSION.SDK_INT < 29) {
         try {
            Field field = SeekBar.class.getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            maxHeightField = field;
            field.setAccessible(true);
         } catch (Exception e) {
            LogUtils.errorWithThrowable("z3", "e: ", e);
         }
      }
   }

   public static void setSeekBarHeight(SeekBar seekBar, int pixelSize) {
      b_2.b(pixelSize, "pixelSize: ", "z3");
      try {
         int current;
         if (Build.VERSION.SDK_INT < 29) {
            // If the reflective lookup failed, this field is null. The exception is then caught
            // below, and the minimum height is left unchanged as well.
            Field field = maxHeightField;
            current = field.getInt(seekBar);
            LogUtils.debug("z3", "current: " + current);
            if (current != pixelSize) {
               field.set(seekBar, pixelSize);
            }
         } else {
            current = seekBar.getMaxHeight();
            LogUtils.debug("z3", "current: " + current);
            if (current != pixelSize) {
               seekBar.setMaxHeight(pixelSize);
            }
         }

         int minimumHeight = seekBar.getMinimumHeight();
         LogUtils.debug("z3", "minimumHeight: " + minimumHeight);
         if (minimumHeight != pixelSize) {
            seekBar.setMinimumHeight(pixelSize);
         }
      } catch (Exception e) {
         LogUtils.errorWithThrowable("z3", "set seek bar height error", e);
      }
   }
}
