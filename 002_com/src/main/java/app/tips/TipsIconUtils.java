/*
 * Provides device-style checks and the tip's close icon. applyExitIcon asks SymbolDrawableFactory
 * to apply a symbol, picks a color resource from mode and a high-contrast check, then colors it.
 * This happens through the factory, or by refilling the vector's highlight_path when the symbol
 * was not applied and symbol version exceeds 1.
 */
package app.tips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torviria.core.utils.VAccessibilityUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.tipspopupwindow.R;

import java.util.HashMap;
import java.util.Map;

import symbol.SymbolDrawableFactory;

public final class TipsIconUtils {
  
  /**
   * True on a pad; otherwise true only when isOverSeas is false, since XOR with true negates it.
   */
  public static boolean isPadOrDomestic() {
    if (VDeviceUtils.isPad())
      return true; 
    return VReflectionUtils.isOverSeas() ^ true;
  }
  
  public static void applyExitIcon(int mode, Context context, ImageView imageView) {
    // Mode 1 takes the tool exit drawable, any other mode the help one; the same resource is
    // reused as the vector for the tint fallback.
    int iconRes = (mode == 1) ?
      R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0 : R.drawable.torviria_vtipspopupwindow_help_exit_rom14_0;
    SymbolDrawableFactory.SymbolDrawableParams params = new SymbolDrawableFactory.SymbolDrawableParams();
    params.setSymbolCode(1073266);
    params.setIconRes(iconRes);
    params.setColorType(ColorType.ICON_G5);
    params.setSize(VPixelUtils.dp2Px(context, SymbolType.VLISTITEM_ARROW.getSize()));
    params.setWeight(SymbolType.VLISTITEM_ARROW.getWght());
    SymbolDrawableFactory symbolDrawable = SymbolDrawableFactory.getInstance();
    Object symbolDrawableCaptured = symbolDrawable.applySymbol(imageView, params);
    // High contrast needs all three checks true; && stops at the first false one.
    boolean isHighContrast = VAccessibilityUtils.isAccessibilityEnabled(context)
            && VRomVersionUtils.isOverSeas()
            && VRomVersionUtils.isGreaterThanVos6_0(context);
    // The color picks help colors for mode 0 and tool colors for every other mode, while the icon
    // above keys on mode 1.
    int defaultColorResId = (mode == 0) ? 
            R.color.torviria_vtipspopupwindow_help_close_color_rom14_0 : 
            R.color.torviria_vtipspopupwindow_tool_close_color_rom14_0;
    int colorRes = isHighContrast ? ((mode == 0) ? 
            R.color.torviria_vtipspopupwindow_help_close_color_rom16_0 : 
            R.color.torviria_vtipspopupwindow_tool_close_color_rom16_0) : 
            defaultColorResId;
    // Any case other than "symbol not applied and version above 1" goes to the factory's
    // setSymbolColor on the captured symbol.
    if (!SymbolDrawableFactory.getInstance().isSymbolApplied(symbolDrawableCaptured) && SymbolDrawableFactory.getSymbolVersion() > 1) {
      // Fall back to tinting the vector drawable directly
      Map<String, Integer> colorMap = new HashMap<String, Integer>();
      String key = "highlight_path";
      int color = VResUtils.getColor(context, colorRes);
      colorMap.put(key, Integer.valueOf(color));
      Drawable baseDrawable = com.torviria.core.utils.VResUtils.getDrawable(context, iconRes);
      Drawable updatedDrawable = com.torviria.core.utils.VSvgColorUtils.getVectorDrawableAfterFillColor(baseDrawable, colorMap);
      imageView
              .setImageDrawable(updatedDrawable);
    } else {
      SymbolDrawableFactory symbolDrawableFactory = SymbolDrawableFactory.getInstance();
      int color = VResUtils.getColor(context, colorRes);
      symbolDrawableFactory.setSymbolColor(0, color, symbolDrawableCaptured);
    } 
  }
}
