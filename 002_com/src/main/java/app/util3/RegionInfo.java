/*
 * Holds region values for the device, read on demand, on a singleton from a LazyValue holder.
 * isOverseas decides first. When RenreNiaConfig's prepared flag is set, or the
 * ro.vivo.product.overseas property is not "yes", both getters return "CN". Otherwise they read
 * system properties through DeviceInfoManager.getSystemProperty. Each value is kept in its field
 * once it is non-null.
 */
package app.util3;

import android.text.TextUtils;

import pelvazo.RenreNiaConfig;

public final class RegionInfo {

    // 懒加载初始化实例
    private static final LazyValue<RegionInfo> instanceHolder = new LazyValue<RegionInfo>() {
        @Override
        protected RegionInfo create() {
            return new RegionInfo();
        }
    };

    private String custProduct; // 客户产品名
    private String countryRegion; // 国家地区
    private int overseasFlag = -1; // 属性标识（-1:未检测，0:海外属性为 yes，1:其它）

    // 私有构造器，防止外部实例化
    private RegionInfo() {
    }

    // 单例获取方法
    public static RegionInfo getInstance() {
        return instanceHolder.get();
    }

    /**
     * 获取客户产品名（custproduct）。
     * 优先返回缓存值；isOverseas() 为 true 时返回"CN"，否则读取系统属性。
     */
    public final String getCustProduct() {
        // A missing property gives null here, so the field stays null and the lookup repeats on
        // each call.
        if (this.custProduct == null) {
            if (this.isOverseas()) {
                this.custProduct = "CN";
            } else {
                this.custProduct = DeviceInfoManager.getSystemProperty("persist.sys.vivo.product.cust", null);
            }
        }

        return this.custProduct;
    }

    /**
     * 获取国家地区信息。
     * 优先返回缓存值；isOverseas() 为 true 时返回"CN"，否则读取系统属性。
     */
    public final String getCountryRegion() {
        if (this.countryRegion == null) {
            if (this.isOverseas()) {
                this.countryRegion = "CN";
            } else {
                this.countryRegion = DeviceInfoManager.getSystemProperty("ro.product.country.region", null);
                // The second property is tried when the first is empty. If both are absent the
                // field stays null and is read again next time.
                if (TextUtils.isEmpty(this.countryRegion)) {
                    this.countryRegion = DeviceInfoManager.getSystemProperty("ro.product.customize.bbk", null);
                }
            }
        }

        return this.countryRegion;
    }

    /**
     * 配置标识开启时返回 true；
     * 否则当系统属性 ro.vivo.product.overseas 不为 "yes" 时返回 true。
     */
    public final boolean isOverseas() {
        // The config flag is checked on every call and is not cached, so it can change the answer
        // between calls. When it is set, the property check is skipped entirely.
        if (RenreNiaConfig.getInstance().prepared) return true;
        if (this.overseasFlag == -1) {
            // A property of "yes" stores 0 and returns false. "no", a missing property or any
            // other value stores 1 and returns true.
            boolean flag = !"yes".equals(DeviceInfoManager.getSystemProperty("ro.vivo.product.overseas", "no"));
            this.overseasFlag = flag ? 1 : 0;
        }

        return this.overseasFlag == 1;
    }
}
