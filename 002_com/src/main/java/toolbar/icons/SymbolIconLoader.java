package toolbar.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import symbol.SymbolDrawableFactory;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

import java.util.Collection;
import java.util.HashMap;

/**
 * <p>symbol 图标的加载与注册</p>
 */
public class SymbolIconLoader {
    /**
     * Keys are the infos themselves. Since equality ignores autoMirror, a later registration with
     * otherwise equal fields replaces the stored value, and lookups read values().
     */
    protected final HashMap iconInfos = new HashMap();


    /**
     * <p>加载图标，能生成 symbol 图标时使用 symbol 图标，否则获取普通 drawable</p>
     *
     * @param iconResId 图标资源 ID
     * @param context   上下文
     * @return symbol 或普通图标 Drawable，如果资源 ID 无效，则返回 null
     */
    public static Drawable getIcon(int iconResId, Context context) {
        // An unusable ID returns null before any symbol lookup happens.
        if (!VResUtils.isAvailableResId(iconResId)) {
            return null;
        }
        // 触发单例创建
        IconManager.getInstance();
        Drawable symbolDrawable = createSymbolIcon(iconResId, context);
        // Falls back to a plain drawable when no info is registered, a guard below fails, or the
        // factory returns something other than a symbol drawable.
        if (isSymbolDrawable(symbolDrawable)) {
            return symbolDrawable;
        }
        return VResUtils.getDrawable(context, iconResId, true);
    }

    /**
     * <p>根据图标资源生成 symbol 对象</p>
     *
     * @param iconResId 图标资源 ID
     * @param context   上下文
     * @return symbol Drawable
     */
    public static Drawable createSymbolIcon(int iconResId, Context context) {
        // Symbol icons are made only with a non-null context and a non-negative ID, under domestic
        // style 16, without a global theme, and when the symbol version is above 1.
        if (context == null || iconResId < 0
                || !VRomVersionUtils.isDomesticStyle16(context)
                || VGlobalThemeUtils.isApplyGlobalTheme(context)
                || SymbolDrawableFactory.getSymbolVersion() <= 1) {
            return null;
        }
        // 按资源 ID 查找已注册的 symbol 图标信息
        HashMap svgIcons = IconManager.getInstance().iconInfos;
        SymbolIconInfo iconInfo = null;
        // The first info whose resource ID matches is used. If several infos share an ID, HashMap
        // iteration order decides which one.
        for (SymbolIconInfo tempIconInfo : (Collection<SymbolIconInfo>) svgIcons.values()) {
            if (iconResId == tempIconInfo.iconResId()) {
                iconInfo = tempIconInfo;
                break;
            }
        }
        if (iconInfo != null) {
            SymbolDrawableFactory.SymbolDrawableParams params = new SymbolDrawableFactory.SymbolDrawableParams();
            params.setAutoMirror(iconInfo.isAutoMirror());
            params.setUnicode(iconInfo.getUnicode());
            params.setColorType(iconInfo.getColor());
            params.setApplyColor(true);
            params.setStyle(VRomVersionUtils.isOverSeas() ? 3 : 4);
            params.setIconResId(iconResId);
            // The style check already passed in the guard above, so only isPad decides here. Pads
            // take just the weight from the symbol type and a fixed 18 sp size, instead of the
            // whole symbol type.
            if (VDeviceUtils.isPad() && VRomVersionUtils.isDomesticStyle16(context)) {
                // 平板上使用 symbol 类型的字重和 18sp 的尺寸
                params.setWeight(iconInfo.getSymbolType().getWght());
                params.setIconSize(VPixelUtils.sp2px(context, 18.0f));
            } else {
                params.setSymbolType(iconInfo.getSymbolType());
            }
            Object symbolDrawable = SymbolDrawableFactory.getInstance().createDrawable(context, params, false, true);
            if (symbolDrawable instanceof Drawable) {
                return (Drawable) symbolDrawable;
            }
        }
        return null;
    }

    /**
     * <p>将 symbol 图标的字重设为 VTOOLBAR_ICON_SLIDE 的字重</p>
     *
     * @param symbolIcon symbol 图标，非 FontSymbolDrawable 时不处理
     */
    public static void refreshSymbolWeight(Drawable symbolIcon) {
        if (!isSymbolDrawable(symbolIcon)) {
            return;
        }
        SymbolDrawableFactory.getInstance().setDrawableWeight(SymbolType.VTOOLBAR_ICON_SLIDE.getWght(), symbolIcon);
        symbolIcon.invalidateSelf();
    }

    /**
     * <p>检查对象是否为 FontSymbolDrawable 类</p>
     */
    public static boolean isSymbolDrawable(Object object) {
        // The match is by class-name substring, so any class whose name contains
        // FontSymbolDrawable counts.
        return object != null && object.getClass().getName().contains("FontSymbolDrawable");
    }

    /**
     * <p>注册一个 symbol 图标</p>
     *
     * @param unicode    图标 Unicode
     * @param colorType  图标颜色
     * @param symbolType 图标的 symbol 类型
     * @param resourceId 图标资源 ID
     */
    public final synchronized void registerIcon(int unicode, ColorType colorType, SymbolType symbolType, int resourceId) {
        SymbolIconInfo iconInfo = new SymbolIconInfo(unicode, colorType, symbolType, resourceId);
        this.iconInfos.put(iconInfo, iconInfo);
    }

    /**
     * <p>注册一个自动镜像的 symbol 图标</p>
     *
     * @param unicode    图标 Unicode
     * @param colorType  图标颜色
     * @param symbolType 图标的 symbol 类型
     * @param iconResId  图标资源 ID
     */
    public final synchronized void registerMirroredIcon(int unicode, ColorType colorType, SymbolType symbolType, int iconResId) {
        // The trailing int only selects the constructor that marks the icon as auto-mirrored.
        SymbolIconInfo iconInfo = new SymbolIconInfo(unicode, colorType, symbolType, iconResId, 0);
        this.iconInfos.put(iconInfo, iconInfo);
    }
}
