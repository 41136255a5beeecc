/*
 * Opens a named BaseMmkv store for location data, bound to the application instance, as soon as it
 * is constructed.
 */
package location3;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;

/**
 * 基于 MMKV 的定位缓存
 */
public final class LocationCache extends BaseMmkv {

    /** 构造器 */
    public LocationCache() {
        super.init(BaseApplication.getInstance(), "com.vivo.space_location_cache");
    }
}
