/*
 * Gives each instance its own preference file and log tag from spName. For example, spName "N"
 * uses the file "FNKConfigs-N" and the tag suffix "-N".
 */
package app.config4;

import com.vivo.vcodecommon.RuleUtil;

import util.AliasUtils;

/**
 * fnk相关的配置sp
 */

public final class FnkConfigSP extends BaseConfigSP {
    private static final String tag = RuleUtil.genTag("FNKConfigSP");
    @Override
    protected final String getSpName() {
        return "FNKConfigs-" + spName;
    }

    @Override
    protected final String getLogTag() {
        return tag + "-" + spName;
    }

    /**
     * When f_2.a(module, 0) returns "unknown" or f_2.n() is true, the key falls back to
     * "updateTime_" + spName, which every module in this store shares. Otherwise the key is
     * "updateTime_" joined with that returned value.
     */
    @Override
    protected final String getUpdateTimeKey(String module) {
        String variable = com.vivo.vcodeimpl.core.f_2.a(module, 0);
        return (!"unknown".equals(variable) && !com.vivo.vcodeimpl.core.f_2.n()) ? AliasUtils.concat("updateTime_", variable) : "updateTime_" + spName;
    }

    public FnkConfigSP(String spName) {
        super(spName);
    }
}
