/*
 * Helpers for theme-dependent drawing. Most of them read, scale and apply corner radii on
 * GradientDrawables, also reached inside LayerDrawable and, from API 29, StateListDrawable
 * containers. Others cover OS-style checks, colours, toolbar sizes and animation asset names.
 * Corner data travels as float[4] in the order top-left, top-right, bottom-right, bottom-left:
 * getDrawableCorners produces it and applyCornerRadii consumes it. The system corner level from
 * getSystemCornerLevel, 0 to 3, drives scaleCornerRadius and applyCornerTransform. Several
 * drawable methods catch exceptions, log them through ErrorLogUtil and fall back to zeros, null or
 * the input drawable.
 */
package app.anim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.torviria.core.utils.VLightEffectUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.cashier.ErrorLogUtil;
import app.device.SystemInfoUtils;

public final class TorviRiaUtils {

   /**
    * True only when all four conditions hold: the device check passes, the cached switch
    * preference (default true) is on, the OS version is at least 15, and enabled is true. Any
    * other device returns false without reading the preference.
    */
   public static boolean isCardStyleEnabled(boolean enabled) {
      boolean isVivoPhone = AppInfoUtils.isVivoPhone();
      boolean result = true;
      if (isVivoPhone) {
         if (!CachePreferences.getInstance().getBoolean("space_cc_g2_switch", true)) {
            result = false;
         }

         if (!(AppInfoUtils.getOsVersion() >= 15.0F) || !enabled || !result) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Returns a new array, and input not of length 4 gives four zeros. With scale true each corner
    * goes through scaleCornerRadius, e.g. {12,12,0,0} at level 2 becomes {16.8,16.8,0,0}. With
    * scale false the values are copied as they are.
    */
   public static float[] scaleCorners(float[] corners, int level, boolean scale) {
      float[] scaled = new float[4];
      if (corners.length != 4) {
         return scaled;
      } else {
         scaled[0] = scale ? scaleCornerRadius(corners[0], level) : corners[0];
         scaled[1] = scale ? scaleCornerRadius(corners[1], level) : corners[1];
         scaled[2] = scale ? scaleCornerRadius(corners[2], level) : corners[2];
         scaled[3] = scale ? scaleCornerRadius(corners[3], level) : corners[3];
         return scaled;
      }
   }

   /**
    * Copies only when both arrays are non-null and of length 4; otherwise target is left
    * unchanged.
    */
   public static void copyCorners(float[] source, float[] target) {
      if (source != null && target != null && source.length == 4 && target.length == 4) {
         target[0] = source[0];
         target[1] = source[1];
         target[2] = source[2];
         target[3] = source[3];
      }

   }

   /**
    * An id of -99 returns zeros without touching resources, and a failed lookup is logged and also
    * leaves zeros.
    */
   public static float[] getGradientCorners(int id) {
      float[] cors = new float[4];
      if (id == -99) {
         return cors;
      } else {
         try {
            Drawable gd = BaseApplication.getInstance().getDrawable(id);
            cors = getDrawableCorners(gd);
         } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getGradientDrawableCorners "), "TorviRiaUtils");
         }
         return cors;
      }
   }

   /**
    * A positive uniform radius wins and fills all four slots. Otherwise the x radius of each
    * corner pair in the 8-value radii array is taken. Layer containers, and state lists on API 29
    * or later, return the corners of their first GradientDrawable child. Anything else, including
    * null, gives zeros.
    */
   public static float[] getDrawableCorners(Drawable drawable) {
      float[] cors = new float[4];
      try {
         if (drawable instanceof GradientDrawable gradient) {
            float radius = gradient.getCornerRadius(); // 使用 getCornerRadius() 获取统一圆角
            if (radius > 0) {
               for (int i = 0; i < 4; i++) cors[i] = radius;
               return cors;
            }
            float[] r = gradient.getCornerRadii(); // 长度为8的数组，分别对应四个顶点的 x,y
            if (r != null && r.length == 8) {
               cors[0] = r[0];  // 左上 x
               cors[1] = r[2];  // 右上 x
               cors[2] = r[4];  // 右下 x
               cors[3] = r[6];  // 左下 x
               return cors;
            }
            return cors;
         }

         if (drawable instanceof LayerDrawable layer) {
            LayerDrawable mutableLayer = (LayerDrawable) layer.mutate();
            int layerNumber = mutableLayer.getNumberOfLayers();

            for (int i = 0; i < layerNumber; i++) {
               Drawable childDrawable = mutableLayer.getDrawable(i);
               if (childDrawable instanceof GradientDrawable) {
                  return getDrawableCorners(childDrawable);
               }
            }
            return cors;
         }

         if (drawable instanceof StateListDrawable && Build.VERSION.SDK_INT >= 29) {
            StateListDrawable stateListDrawable = (StateListDrawable) ((StateListDrawable) drawable).mutate();
           int count = stateListDrawable.getStateCount();

            for (int i = 0; i < count; ++i) {
               Drawable stateDrawable = stateListDrawable.getStateDrawable(i);
               if (stateDrawable instanceof GradientDrawable) {
                  return getDrawableCorners(stateDrawable);
               }
            }
         }
      } catch (Exception e) {
         ErrorLogUtil.logError(e, new StringBuilder("getGradientDrawableCorners "), "TorviRiaUtils");
      }
      return cors;
   }

   /**
    * Needs exactly 4 entries that are all equal, so all zeros also count as uniform.
    */
   public static boolean isUniformCorners(float[] corners) {
      return corners.length == 4 && corners[0] == corners[1] && corners[1] == corners[2] && corners[2] == corners[3];
   }

   /**
    * Example: {0.4,0.4,0.4,0.4} truncates back to 0 after every step and returns false, while
    * {1.5,0,0,0} gives 1 and returns true. Values of opposite sign can cancel, e.g. {2,-2,0,0}
    * gives 0 and returns false.
    */
   public static boolean hasCorners(float[] corners) {
      int length = corners.length;
      boolean result = false;
      int sum = 0;

      // the running sum is truncated to int after every addition
      for(int i = 0; i < length; ++i) {
         sum = (int)(sum + corners[i]);
      }

      if (sum != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Returns a GradientDrawable's uniform radius. A layer container, or a state-list container
    * from API 29, returns the radius of its first GradientDrawable child, and any other input or a
    * container without one gives 0.
    */
   public static float getCornerRadius2(Drawable drawable) {
      float radius;
      if (drawable instanceof GradientDrawable) {
         radius = ((GradientDrawable)drawable).getCornerRadius();
      } else {
         if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)((LayerDrawable)drawable).mutate();
            int layerCount = layerDrawable.getNumberOfLayers();

            for(int i = 0; i < layerCount; ++i) {
               Drawable childDrawable = layerDrawable.getDrawable(i);
               if (childDrawable instanceof GradientDrawable) {
                  return getCornerRadius2(childDrawable);
               }
            }
         } else if (drawable instanceof StateListDrawable && Build.VERSION.SDK_INT >= 29) {
            StateListDrawable stdrb = (StateListDrawable)((StateListDrawable)drawable).mutate();
            int stateCount = stdrb.getStateCount();

            for(int i = 0; i < stateCount; ++i) {
               Drawable stateDrawable = stdrb.getStateDrawable(i);
               if (stateDrawable instanceof GradientDrawable) {
                  return getCornerRadius2(stateDrawable);
               }
            }
         }

         radius = 0.0F;
      }

      return radius;
   }

   /**
    * Leaves the drawable untouched unless cors has 4 entries that pass hasCorners. Equal corners
    * use setCornerRadius, while unequal ones expand to 8 values as x,y pairs, e.g. {8,8,0,0}
    * becomes {8,8,8,8,0,0,0,0}. With clear set, zeros are written instead in either form.
    */
   public static Drawable applyCornerRadii(Drawable drawable, float[] cors, boolean clear) {
      if (cors.length != 4 || !hasCorners(cors)) {
         return drawable;
      }

      if (drawable instanceof GradientDrawable gd) {
         // Working on the mutated drawable keeps the change from reaching other drawables that
         // share state from the same resource.
         GradientDrawable mutable = (GradientDrawable) gd.mutate();

         if (isUniformCorners(cors)) {
            if (!clear) {
               mutable.setCornerRadius(cors[0]);
            } else {
               mutable.setCornerRadius(0);
            }
         } else {
            if (!clear) {
               float[] radii = new float[]{cors[0], cors[0], cors[1], cors[1], cors[2], cors[2], cors[3], cors[3]};
               mutable.setCornerRadii(radii);
            } else {
               float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
               mutable.setCornerRadii(radii);
            }
         }
         return mutable;
      }

      // Container children are updated in place and the container itself is returned; a state list
      // below API 29 comes back unchanged.
      if (drawable instanceof LayerDrawable ld) {
         LayerDrawable mutable = (LayerDrawable) ld.mutate();
         int num = mutable.getNumberOfLayers();
         for (int i = 0; i < num; i++) {
            Drawable layer = mutable.getDrawable(i);
            if (layer instanceof GradientDrawable) {
               applyCornerRadii(layer, cors, clear);
            }
         }
         return mutable;
      }

      if (drawable instanceof StateListDrawable && Build.VERSION.SDK_INT >= 29) {
         StateListDrawable state = (StateListDrawable) ((StateListDrawable) drawable).mutate();
         drawable = state;
         int stateCount = state.getStateCount();
         for (int i = 0; i < stateCount; i++) {
           Drawable stateDrawable = state.getStateDrawable(i);
            if (stateDrawable instanceof GradientDrawable) {
               applyCornerRadii(stateDrawable, cors, clear);
            }
         }
      }
      return drawable;
   }

   /**
    * Divides number by the pixel size of R.dimen.dp60, read from the given context's resources or
    * else the application's. Values of 10 or less, or a zero dimension, give 0. Example: 90 with
    * dp60 at 180 px gives 0.5.
    */
   public static float getDp60Ratio(int number, Context context) {
      float res = 0.0f;
      if (context != null && context.getResources() != null) {
         int dp60 = context.getResources().getDimensionPixelSize(R.dimen.dp60);
         if (number > 10 && dp60 != 0) {
            res = (float) number / (float) dp60;
         }
      } else {
         int dp60 = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp60);
         if (number > 10 && dp60 != 0) {
            res = (float) number / (float) dp60;
         }
      }
      return res;
   }

   public static boolean isDomesticStyle() {
      return VRomVersionUtils.isDomesticStyle16(BaseApplication.getInstance());
   }

   /**
    * OS 6 or later (ROM 16), at home or overseas.
    */
   public static boolean isOs6() {
      return VRomVersionUtils.getMergedRomVersion(BaseApplication.getInstance()) >= 16.0f;
   }

   /**
    * Any exception from the light-effect lookup is logged and read as disabled.
    */
   public static boolean isLightEffectEnabled() {
      try {
         return VLightEffectUtils.getGlobalLightEffectEnabled(BaseApplication.getInstance().getApplicationContext());
      } catch (Exception e) {
         ErrorLogUtil.logError(e, new StringBuilder("getGlobalLightEffectEnabled ex = "), "TorviRiaUtils");
         return false;
      }
   }

   /**
    * Four-way choice: outside domestic style it returns the plain yellow or blue asset. In
    * domestic style it returns the _os asset, or its _shadow variant when the light effect is on.
    */
   public static String getHighlightAnimationAsset(boolean isYellow) {
      String result;
      if (isYellow) {
         if (isDomesticStyle()) {
            result = isLightEffectEnabled() ? "classify_yellow_highlight_underline_os_shadow.json" : "classify_yellow_highlight_underline_os.json";
         } else {
            result = "classify_yellow_highlight_underline.json";
         }
      } else if (isDomesticStyle()) {
         result = isLightEffectEnabled() ? "classify_blue_highlight_underline_os_shadow.json" : "classify_blue_highlight_underline_os.json";
      } else {
         result = "classify_blue_highlight_underline.json";
      }

      return result;
   }

   /**
    * Falls back to level 1 when the system value is outside 0..3 or the lookup throws.
    */
   public static int getSystemCornerLevel() {
      int level = 1;

      try {
         int sysLevel = VThemeIconUtils.getSystemFilletLevel();
         if (sysLevel >= 0 && sysLevel <= 3) {
            level = sysLevel;
         }
      } catch (Exception e) {
         ErrorLogUtil.logError(e, new StringBuilder("getSystemCornerLevel "), "TorviRiaUtils");
      }

      return level;
   }

   /**
    * Out-of-range levels are treated as 1. The factors are 0 to 0.3333, 1 to 1.0, and 2 or 3 to
    * 1.4, so radius 30 gives 9.999, 30 or 42.
    */
   public static float scaleCornerRadius(float radius, int level) {
      if (level < 0 || level > 3) {
         level = 1;
      }

      float cof;
      switch (level) {
         case 0 -> cof = 0.3333F;
         case 1 -> cof = 1.0F;
         case 2, 3 -> cof = 1.4F;
         default -> {
            return radius;
         }
      }

      radius *= cof;
      return radius;
   }

   /**
    * Uses the given context's resources when the context and its resources are non-null, else the
    * application's; getToolbarHeight follows the same rule.
    */
   public static int getCollapsingToolbarHeight(Context context) {
      return context != null && context.getResources() != null ? context.getResources().getDimensionPixelSize(R.dimen.os_collapsing_toolbar_height) :
              BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.os_collapsing_toolbar_height);
   }

   public static int getToolbarHeight(Context context) {
      return context != null && context.getResources() != null ? context.getResources().getDimensionPixelSize(R.dimen.os_toolbar_height) :
              BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.os_toolbar_height);
   }

   /**
    * The device-model check picks between two colour resources; getDefaultColor makes the same
    * kind of choice.
    */
   public static int getVividColor() {
      return SystemInfoUtils.isIqooDeviceByModelName() ? BaseApplication.getInstance().getResources().getColor(R.color.color_F1BB30) :
              BaseApplication.getInstance().getResources().getColor(R.color.color_546fff);
   }

   public static int getDefaultColor() {
      return SystemInfoUtils.isIqooDeviceByModelName() ? BaseApplication.getInstance().getResources().getColor(R.color.color_F0B419) :
              BaseApplication.getInstance().getResources().getColor(R.color.color_415fff);
   }

   /**
    * Night mode takes the vivid colour and day mode the default one.
    */
   public static int getPrimaryThemeColor() {
      return LibExtendHelper.isContextNightMode(BaseApplication.getInstance()) ? getVividColor() : getDefaultColor();
   }

   /**
    * Domestic style shrinks the width to 88% and truncates, e.g. 500 becomes 440 and 333 becomes
    * 293. Otherwise the width is returned as it is.
    */
   public static int scaleForRom(int width) {
      return isDomesticStyle() ? (int)((float)width * 0.88F) : width;
   }

   /**
    * Returns the drawable unchanged unless noCorners is set or cornerLevel is not 1. For a
    * GradientDrawable with a positive uniform radius, the radius is scaled only when fromHandler
    * is true, or set to 0 when noCorners is set. Otherwise each of its per-corner radii is scaled
    * by the level whatever fromHandler is, or zeroed. The mutated GradientDrawable is returned.
    * For containers, GradientDrawable children are processed with fromHandler true and the
    * argument itself is returned, as it also is after a logged exception.
    */
   public static Drawable applyCornerTransform(Drawable drawable, boolean fromHandler, int cornerLevel, boolean noCorners) {
      Drawable cardDrawable = drawable;
      if (noCorners || 1 != cornerLevel) {
         try {
            if (drawable instanceof GradientDrawable) {
               GradientDrawable gradientDrawable = (GradientDrawable)drawable;
               float cornerRadius = gradientDrawable.getCornerRadius();
               GradientDrawable mutatedDrawable = (GradientDrawable)gradientDrawable.mutate();
               float[] radius;
               if (cornerRadius > 0.0F) {
                  if (fromHandler) {
                     cornerRadius = scaleCornerRadius(cornerRadius, cornerLevel);
                  }

                  if (!noCorners) {
                     mutatedDrawable.setCornerRadius(cornerRadius);
                  } else {
                     mutatedDrawable.setCornerRadius(0.0F);
                  }
               } else {
                  radius = gradientDrawable.getCornerRadii();
                  if (radius != null) {
                     for(int i = 0; i < radius.length; ++i) {
                        if (!noCorners) {
                           radius[i] = scaleCornerRadius(radius[i], cornerLevel);
                        } else {
                           radius[i] = 0.0F;
                        }
                     }

                     mutatedDrawable.setCornerRadii(radius);
                  }
               }

               return mutatedDrawable;
            }

            int count;
            if (drawable instanceof LayerDrawable) {
               LayerDrawable layerDrawable = (LayerDrawable)drawable;
               LayerDrawable mutatedDrawable = (LayerDrawable)layerDrawable.mutate();

               count = mutatedDrawable.getNumberOfLayers();
               for(int i = 0; i < count; ++i) {
                  Drawable childDrawable = mutatedDrawable.getDrawable(i);
                  if (childDrawable instanceof GradientDrawable) {
                     applyCornerTransform(childDrawable, true, cornerLevel, noCorners);
                  }
               }
            } else if (drawable instanceof StateListDrawable && Build.VERSION.SDK_INT >= 29) {
               StateListDrawable stateListDrawable = (StateListDrawable)drawable;
               StateListDrawable mutatedDrawable = (StateListDrawable)stateListDrawable.mutate();

               count = mutatedDrawable.getStateCount();
               for(int i = 0; i < count; ++i) {
                  Drawable childDrawable = mutatedDrawable.getStateDrawable(i);
                  if (childDrawable instanceof GradientDrawable) {
                     applyCornerTransform(childDrawable, true, cornerLevel, noCorners);
                  }
               }
            }
         } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("handleDrawableCornerTransform "), "TorviRiaUtils");
            cardDrawable = drawable;
         }
      }

      return cardDrawable;
   }

   /**
    * Loads the resource through the application's resources and transforms it; any exception
    * reaching this method is logged and gives null.
    */
   public static Drawable getCornerTransformedDrawable(int drawableResId, int cornerLevel, boolean fromHandler, boolean noCorners) {
      Drawable result = null;

      try {
         Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(drawableResId);
         result = applyCornerTransform(drawable, fromHandler, cornerLevel, noCorners);
      } catch (Exception e) {
         ErrorLogUtil.logError(e, new StringBuilder("handleDwCornerTransform "), "TorviRiaUtils");
      }

      return result;
   }
}
