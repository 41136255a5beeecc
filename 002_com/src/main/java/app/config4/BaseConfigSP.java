/*
 * Opens one SharedPreferences per subclass instance: the constructor picks an in-memory store or a
 * private on-disk file named by the subclass's getSpName(), then runs SPUtils.moveSPData on it
 * with the marker key "is_move_sp". Subclasses supply the file name, log tag and optionally the
 * update-time key, while ConfigSpManager reads and writes prefs directly.
 */
package app.config4;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.io.SPUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;

import util.AliasUtils;
import app.sp.MemorySharedPreferences;

/**
 * 抽象的配置SP文件
 */

public abstract class BaseConfigSP {
    
    protected String spName;
    protected SharedPreferences prefs;
    
    protected abstract String getSpName();
    protected abstract String getLogTag();
    
    public BaseConfigSP(String spName) {
        Context context = TrackerConfigImpl.getInstance().getContext();
        // Assigned before getSpName() is called below, because FnkConfigSP builds its file name
        // from spName while this constructor is still running.
        this.spName = spName;
        prefs = SystemUtil.isMemoryOptimization(context)
                ? new MemorySharedPreferences(getSpName()) : context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SPUtils.moveSPData(context, prefs, getSpName(), "is_move_sp");
    }
    
    /**
     * Default key is "updateTime_" joined with the module, for example "updateTime_F672";
     * FnkConfigSP overrides this.
     */
    protected String getUpdateTimeKey(String module) {
        return AliasUtils.concat("updateTime_", module);
    }
}
