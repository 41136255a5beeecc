/*
 * Holds the unicode, color token, symbol type, resource id and mirror flag of one symbol icon,
 * with value equality over every field except the mirror flag.
 */
package toolbar.icons;

import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

import java.util.Objects;

/**
 * <p>symbol 图标信息实体类</p>
 */
public final class SymbolIconInfo {

    private int unicode;

    // 图标资源 ID
    private int iconResId;

    private SymbolType symbolType; // symbol 类型
    /**
     * Both constructors overwrite this default with their color argument, so passing null leaves
     * it null.
     */
    private ColorType color = ColorType.ICON_G2;
    /**
     * Only the five-argument constructor sets this to true.
     */
    private boolean autoMirror = false;

    /**
     * <p>Symbol 图标信息实体类</p>
     *
     * @param unicode    图标 Unicode
     * @param color      图标颜色
     * @param symbolType 图标的 symbol 类型
     * @param iconResId  图标 ID
     */
    public SymbolIconInfo(int unicode, ColorType color, SymbolType symbolType, int iconResId) {
        this.unicode = unicode;
        this.color = color;
        this.iconResId = iconResId;
        this.symbolType = symbolType;
    }

    public final int getUnicode() {
        return unicode;
    }

    public final ColorType getColor() {
        return color;
    }

    public final int iconResId() {
        return iconResId;
    }

    public final SymbolType getSymbolType() {
        return symbolType;
    }

    /**
     * <p>是否自动镜像</p>
     */
    public final boolean isAutoMirror() {
        return autoMirror;
    }

    /**
     * Sets autoMirror to true whatever int is passed; the extra int only tells this constructor
     * apart from the four-argument one.
     */
    public SymbolIconInfo(int unicode, ColorType color, SymbolType symbolType, int iconResId, int autoMirror) {
        this.unicode = unicode;
        this.color = color;
        this.iconResId = iconResId;
        this.symbolType = symbolType;
        this.autoMirror = true;
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects have equal hash codes.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(unicode, color, iconResId, symbolType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        SymbolIconInfo other = (SymbolIconInfo) obj;
        // autoMirror is not compared, so a mirrored info and an unmirrored one with the same other
        // fields are equal and hash alike.
        return unicode == other.unicode && iconResId == other.iconResId && color == other.color
                && symbolType == other.symbolType;
    }

    @Override
    public final String toString() {
        return "VToolbarSymbolIconInfo{" +
                "unicode=" + unicode +
                ", colorRes=" + color +
                ", iconResId=" + iconResId +
                ", mType=" + symbolType +
                ", isAutoMirror=" + autoMirror +
                '}';
    }
}
