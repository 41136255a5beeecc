/*
 * Static helpers for forum screens covering animation timing, window transitions and geometry;
 * they keep no state of their own.
 */
package com.vivo.space.forum.utils;

import android.graphics.RectF;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;

public final class ForumUiUtils {
   /**
    * Whether the forum's search views follow the system palette: they don't, so the cursor keeps
    * the app's own tint (SpaceVSearchView sets it by night mode and model).
    */
   public static boolean getSearchViewConfig() {
      return false;
   }

   /**
    * Returns the eased offset from the start, not an absolute value: a cubic rise up to half of
    * duration, mirrored after that. Example with change 10 and duration 1: time 0.25 gives 0.625,
    * time 0.5 gives 5, and time 1 gives 10.
    */
   public static float easeInOutCubic(float time, float change, float duration) {
      float progress = time / (duration / 2.0F);
      float halfChange = change / 2.0F;
      float result;
      if (progress < 1.0F) {
         result = halfChange * progress * progress * progress;
      } else {
         float shifted = progress - 2.0F;
         result = halfChange * (shifted * shifted * shifted + 2.0F);
      }

      return result;
   }

   /**
    * Looks up the platform's activity_close_enter and activity_close_exit animation ids by name at
    * runtime. Any failure is logged and the default transition stays.
    */
   public static void openBackAnimation(VivoSpaceTabActivity activity) {
      LogUtils.debug("ActivityBackAnimUtils", "openBackAnimation");

      try {
         activity.overridePendingTransition(activity.getResources().getIdentifier("activity_close_enter", "anim", "android"), activity.getResources().getIdentifier("activity_close_exit", "anim", "android"));
      } catch (Exception e) {
         LogUtils.errorWithThrowable("ActivityBackAnimUtils", "openBackAnimation is error ", e);
      }

   }

   /**
    * Reads the array as x,y pairs and ignores a trailing odd value. Starting from infinite bounds
    * lets the first pair set all four edges. sort() then puts left/right and top/bottom in order,
    * so an empty array gives infinite edges.
    */
   public static RectF pointsToRect(float[] points) {
      RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      int length = points.length;

      for(int index = 1; index < length; index += 2) {
         float x = points[index - 1];
         float y = points[index];
         rect.left = Math.min(x, rect.left);
         rect.top = Math.min(y, rect.top);
         rect.right = Math.max(x, rect.right);
         rect.bottom = Math.max(y, rect.bottom);
      }

      rect.sort();
      return rect;
   }
}
