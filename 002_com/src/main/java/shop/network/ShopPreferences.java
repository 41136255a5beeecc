package shop.network;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

/**
 * Shared MMKV store for shop settings, created lazily on first getInstance.
 */
public final class ShopPreferences extends BaseMmkv {
    private static ResettableLazy<ShopPreferences> holder =
            new ResettableLazy<ShopPreferences>() {
                @Override
                protected final ShopPreferences create() {
                    return new ShopPreferences();
                }
            };

    private ShopPreferences() {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_shop");
    }

    public static ShopPreferences getInstance() {
        return holder.get();
    }
}
