/*
 * Accepts only the names "AppConfigs.xml" and "SdkConfigs.xml" or names starting with
 * "FNKConfigs-"; clearOldConfigs uses it to list old preference files.
 */
package app.config4;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 匹配需要删除的旧配置文件
 */

 final class ConfigFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        // FNKConfigs-*.xml, SdkConfigs.xml, AppConfigs.xml
        return !TextUtils.isEmpty(name) && (name.equals("AppConfigs.xml")
                || name.equals("SdkConfigs.xml") || name.startsWith("FNKConfigs-"));
    }
}
