package com.vivo.vcodeimpl.core;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;

/**
 * Stand-in for the maker's tracking module registry (com.vivo.vcodeimpl.core, minified f): the
 * module description a module id was registered with through TrackerConfig.initByComponent.
 */
public final class f_2 {
    private f_2() {
    }

    /** The registered module of moduleId, or null when none was registered. */
    public static ModuleInfo c(String moduleId) {
        return TrackerConfig.getModuleInfo(moduleId);
    }
}
