/*
 * Writes each SpaceConfig field that carries a SerializedName into CachePreferences under that
 * serialized name, using reflection and the field's declared type to choose the put method.
 */
package config.parser;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * SpaceConfig bean自动化处理
 */
public final class ConfigBeanAutoDealer {

    public static void writeConfigToSp(SpaceConfig spaceConfig) {
        Class clazz = SpaceConfig.class;

        for (Field field : clazz.getDeclaredFields()) {
            SerializedName anno = field.getAnnotation(SerializedName.class);
            String name = anno != null ? anno.value() : null;
            if (name == null) {
                continue;
            }
            field.setAccessible(true);
            try {
                // Only boolean, String, int and long fields are written; any other type is passed
                // over silently.
                switch (field.getGenericType().toString()) {    // 获取属性的类型
                    case "boolean":
                        CachePreferences.getInstance().putBoolean(name, (boolean)field.get(spaceConfig));
                        break;
                    case "class java.lang.String":
                        CachePreferences.getInstance().putString(name, (String)field.get(spaceConfig));
                        break;
                    case "int":
                        CachePreferences.getInstance().putInt(name, (int)field.get(spaceConfig));
                        break;
                    case "long":
                        CachePreferences.getInstance().putLong(name, (long)field.get(spaceConfig));
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("ConfigBeanAutoDealer", "deal error key : " + name, e);
            }
        }
        LogUtils.d("ConfigBeanAutoDealer", "write sp suc!");
    }

}
