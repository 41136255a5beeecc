/*
 * Binds the store to the fixed preference file "SdkConfigs"; the constructor argument only sets
 * spName, which clearOldConfigs logs.
 */
package app.config4;

import com.vivo.vcodecommon.RuleUtil;

/**
 * sdk相关的配置sp
 */

public final class SdkConfigSP extends BaseConfigSP {

    private static final String tag = RuleUtil.genTag("SdkConfigSP");

    @Override
    protected final String getSpName() {
        return "SdkConfigs";
    }
    @Override
    protected final String getLogTag() {
        return tag;
    }

    public SdkConfigSP(String spName) {
        super(spName);
    }
}
