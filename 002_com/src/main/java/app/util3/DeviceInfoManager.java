/*
 * Supplies a display model name and a reflective reader for Android system properties.
 * getSystemProperty calls android.os.SystemProperties.get through reflection and returns the given
 * default when the call fails or the value is empty. RegionInfo also uses this method. getModel,
 * called on the singleton from the LazyValue holder, builds the name and keeps it in the model
 * field for later calls.
 */
package app.util3;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备信息管理器
 * 提供设备相关信息的获取功能，主要是设备型号的封装
 */
public final class DeviceInfoManager {
    private static final String TAG = "DeviceInfoManager";
    
    // 静态实例，使用懒加载模式
    private static LazyValue<DeviceInfoManager> instanceHolder = new LazyValue<DeviceInfoManager>() {
        // 创建新的设备信息管理器实例
        protected DeviceInfoManager create() {
            return new DeviceInfoManager();
        }
    };
    
    // 缓存设备型号信息
    private String model;

    /**
     * 私有构造函数，防止外部直接实例化
     */
    private DeviceInfoManager() {
    }

    /**
     * 获取设备信息管理器单例
     * @return 设备信息管理器实例
     */
    public static DeviceInfoManager getInstance() {
        return (DeviceInfoManager) instanceHolder.get();
    }

    /**
     * 获取系统属性的静态工具方法
     * 通过反射方式访问Android系统属性
     * @param key 属性键名
     * @param createDefaultValue 默认值（当获取失败或为空时返回）
     * @return 系统属性值或默认值
     */
    public static String getSystemProperty(String key, String createDefaultValue) {
        // 反射获取属性值
        String value = null;

        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // get is a static method, so the receiver is null. Any Throwable, including a missing
            // class or method, is caught and logged.
            value = (String) get.invoke((Object) null, key);
        } catch (Throwable error) {
            // 通过反射访问系统属性失败
            H5Logger.logExceptionError(TAG, error);
        }

        // An empty value counts as missing, so the default is returned. Callers passing null as
        // the default get null back.
        if (value == null || value.length() == 0) {
            value = createDefaultValue;
        }

        return value;
    }


    /**
     * 获取设备型号（懒加载模式）
     * 逻辑：internet_name > market_name > Build.MODEL，前两者不含 "vivo" 时补上前缀
     * @return 设备型号字符串，为空时返回空字符串
     */
    public final String getModel() {
        // The name is rebuilt only while model is empty, so a non-empty name is built once. An
        // empty Build.MODEL leaves "", and the lookup repeats on the next call.
        if (TextUtils.isEmpty(this.model)) {
            this.model = getSystemProperty("ro.vivo.internet.name", "unknown");
            if (TextUtils.isEmpty(this.model) || "unknown".equals(this.model)) {
                this.model = getSystemProperty("ro.vivo.market.name", "unknown");
                // For example, a market name "X100" becomes "vivo X100". "VIVO X100" is left alone
                // because the check is case-insensitive.
                if (!"unknown".equals(this.model) && !TextUtils.isEmpty(this.model)) {
                    if (!this.model.toLowerCase().contains("vivo")) {
                        this.model = "vivo " + this.model;
                    }
                } else {
                    // Build.MODEL is used as it stands, without the "vivo " prefix.
                    this.model = Build.MODEL;
                }
            } else if (!this.model.toLowerCase().contains("vivo")) {
                this.model = "vivo " + this.model;
            }
        }

        if (TextUtils.isEmpty(this.model)) {
            this.model = "";
        }

        return this.model;
    }
}
