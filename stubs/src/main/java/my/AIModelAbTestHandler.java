package my;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.db.interf.VersionInfo;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.util.List;

/**
 * Stand-in for the maker's tracking common-parameter helper (minified class of its top-level "my"
 * package): a module's version record and the common fields of an upload record.
 */
public final class AIModelAbTestHandler {
    private AIModelAbTestHandler() {
    }

    /** The version the module was registered with, or null when it was not. */
    public static VersionInfo getVersionInfo(String moduleId) {
        ModuleInfo info = TrackerConfig.getModuleInfo(moduleId);
        return info == null ? null : new VersionInfo(info.getVersionCode(), info.getVersionName());
    }

    /** Fills the module id, its version and the args (joined by ",") into dto. */
    public static void fillCommonParams(PostEventDataDto dto, ModuleInfo moduleInfo, VersionInfo versionInfo,
            List<String> args) {
        if (dto == null) {
            return;
        }
        if (moduleInfo != null) {
            dto.setMid(moduleInfo.getModuleId());
        }
        if (versionInfo != null) {
            dto.setMvc(versionInfo.getVersionCode());
            dto.setMvn(versionInfo.getVersionName());
        }
        if (args != null) {
            dto.setAdro(String.join(",", args));
        }
    }
}
