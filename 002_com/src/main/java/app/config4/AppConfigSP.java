/*
 * Binds the configuration store to the fixed preference file "AppConfigs"; the constructor
 * argument only sets spName and does not change the file name.
 */
package app.config4;

import com.vivo.vcodecommon.RuleUtil;

/**
 * app相关的配置sp,保存app相关的module
 */

public final class AppConfigSP extends BaseConfigSP {
    private static final String tag = RuleUtil.genTag("AppConfigSP");
    @Override
    protected final String getSpName() {
        return "AppConfigs";
    }
    @Override
    protected final String getLogTag() {
        return tag;
    }
    
    public AppConfigSP(String spName) {
        super(spName);
    }
    
}
