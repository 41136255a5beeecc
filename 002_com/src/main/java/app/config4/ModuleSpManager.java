/*
 * Lazy singleton using the holder idiom: INSTANCE is built when getInstance() first loads
 * SingletonHolder, and it carries no instance fields.
 */
package app.config4;

import com.vivo.vcodecommon.RuleUtil;

public final class ModuleSpManager {

    private static final String tag = RuleUtil.genTag("ModuleSPManager");

    public static ModuleSpManager getInstance() {
        return ModuleSpManager.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final ModuleSpManager INSTANCE = new ModuleSpManager();
    }

}
