package toolbar.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * <p>Toolbar 图标管理：SymbolIconLoader 的单例，登记的 symbol 图标都存在这里</p>
 */
public final class IconManager extends SymbolIconLoader {
    private static volatile IconManager instance;

    private IconManager() {
    }

    public static IconManager getInstance() {
        if (instance == null) {
            synchronized (IconManager.class) {
                if (instance == null) {
                    instance = new IconManager();
                }
            }
        }
        return instance;
    }

    /**
     * The icon for the resource: its registered symbol icon when one can be made, else the plain
     * drawable.
     */
    public Drawable setIcon(int iconResId, Context context) {
        return getIcon(iconResId, context);
    }
}
