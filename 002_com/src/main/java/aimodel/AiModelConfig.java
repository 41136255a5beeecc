/*
 * Lazily creates one BaseMmkv-backed key-value store named after the app package plus
 * "_space_ai_model". AiModelUtils keeps model levels and SKU id lists in it.
 */
package aimodel;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

import app.util.AppUtils;

public final class AiModelConfig extends BaseMmkv {
    /**
     * ResettableLazy builds the instance on the first get(), and the private constructor makes
     * this the only way to create one.
     */
    private static ResettableLazy instanceHolder = new ResettableLazy() {
        @Override
        protected Object create() {
            return new AiModelConfig();
        }
    };

    private AiModelConfig() {
        BaseApplication context = AppContext.getApplication();
        AppUtils.getInstance().getClass();
        String spName = BaseApplication.getInstance().getPackageName() + "_space_ai_model";
        init(context, spName);
    }

    public static AiModelConfig getInstance() {
        return (AiModelConfig) instanceHolder.get();
    }
}
