/*
 * Lazily created singleton over BaseMmkv. On the first getInstance, the holder's create runs the
 * private constructor, which hands the application and the store name to init.
 */
package app.space.ui;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * 商店偏好设置 单例模式
 */
public final class ShopPreferences extends BaseMmkv {
    private static ResettableLazy<ShopPreferences> holder;

    public static ShopPreferences getInstance() {
        return holder.get();
    }

    private ShopPreferences() {
        this.init(AppContext.getApplication(), "com.vivo.space_preferences_shop");
    }

    static {
        holder = new ResettableLazy() {

            @Override
            protected final Object create() {
                return new ShopPreferences();
            }
        };
    }
}
