/*
 * Maps each VLocationType ordinal to a switch case number: TYPE_AMAP gives 1, TYPE_SYSTEM 2,
 * TYPE_BAIDU 3, and any other constant 0.
 */
package location.switchmap;

import com.vivo.space.component.vlocation.model.VLocationType;

public final class VLocationTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[VLocationType.values().length];
      // Each NoSuchFieldError is swallowed, so a constant missing at runtime leaves its slot at 0
      // instead of failing class setup.
      try {
         mapping[VLocationType.TYPE_AMAP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[VLocationType.TYPE_SYSTEM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[VLocationType.TYPE_BAIDU.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
