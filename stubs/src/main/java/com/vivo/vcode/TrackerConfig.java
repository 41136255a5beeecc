/*
 * Keeps modules and identifier flags only in this process's memory, ignores the debug flag, and
 * gives 0 for a module with no identifiers; getModuleIdOfPackage returns the first match in
 * unordered map iteration.
 */
package com.vivo.vcode;

import android.app.Application;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's event tracking setup (com.vivo.vcode.TrackerConfig): registers the
 * app's module and the device identifiers each module may send.
 */
public final class TrackerConfig {
    public static final byte MODE_SCREEN = 1;
    private static final Map<String, Integer> IDENTIFIERS = new ConcurrentHashMap<>();
    private static final Map<String, ModuleInfo> MODULES = new ConcurrentHashMap<>();

    private TrackerConfig() {
    }

    public static void initByComponent(Application application, boolean debug, ModuleInfo moduleInfo) {
        TrackerConfigImpl.getInstance().setContext(application);
        TrackerConfigImpl.getInstance().setTrackerEnabled(true);
        if (moduleInfo != null && moduleInfo.getModuleId() != null) {
            MODULES.put(moduleInfo.getModuleId(), moduleInfo);
        }
    }

    public static void setIdentifier(String moduleId, int identifiers) {
        if (moduleId != null) {
            IDENTIFIERS.put(moduleId, identifiers);
        }
    }

    public static int getIdentifier(String moduleId) {
        Integer value = moduleId == null ? null : IDENTIFIERS.get(moduleId);
        return value == null ? 0 : value;
    }

    public static ModuleInfo getModuleInfo(String moduleId) {
        return moduleId == null ? null : MODULES.get(moduleId);
    }

    /** The id of the module registered for packageName, or null when none is. */
    public static String getModuleIdOfPackage(String packageName) {
        if (packageName == null) {
            return null;
        }
        for (ModuleInfo info : MODULES.values()) {
            if (packageName.equals(info.getPackageName())) {
                return info.getModuleId();
            }
        }
        return null;
    }
}
