/*
 * Builds the request that fetches configuration for one module and hands the reply to
 * ConfigResponseParser. createParams and getBody each look up the module's ModuleInfo through
 * f_2.c using the inherited moduleId, and the module type decides both the URL and the body
 * layout. getBody serialises a RequestConfigDto that lists the module's locally held configs, with
 * zeroed timestamps where needed. The parser is built with the same moduleId, which it uses as its
 * state key.
 */
package app.config3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.config.b_2;
import com.vivo.vcodeimpl.core.f_2;
import com.vivo.vcodeimpl.net.RequestConfigDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import netrequest.BaseHttpRequest;
import netrequest.HttpParams;
import netrequest.RequestCallback;
import netrequest.ResponseParser;

/**
 * 拉取模块配置的请求
 */
public final class ConfigHttpRequest extends BaseHttpRequest<List<ModuleConfig>> {

    private static final String TAG = RuleUtil.genTag("ConfigHttpRequest");

    /**
     * 构造入口，参数透传给父类。
     */
    public ConfigHttpRequest(String url, String agentPackage, RequestCallback listener) {
        // Passes all arguments to BaseHttpRequest unchanged; this class keeps no state of its own
        // beyond TAG.
        super(url, agentPackage, listener);
    }

    @Override
    @NonNull
    protected ResponseParser<List<ModuleConfig>> createParser() {
        // The parser receives the module id and uses it as the key when it records a state for a
        // reply with no data.
        return new ConfigResponseParser(moduleId);
    }

    /**
     * @return http 参数封装
     */
    @Override
    @NonNull
    protected HttpParams createParams() {
        HttpParams.Builder builder = new HttpParams.Builder();
        // The JSON content type matches getBody, which always encodes its JSON as UTF-8 bytes.
        builder.setContentType("application/json;charset=utf-8");

        ModuleInfo moduleInfo = f_2.c(moduleId);
        String url;
        if (moduleInfo != null) {
            int moduleType = moduleInfo.getType();
            // Types 3, 4 and 5 are the types getBody sends as F, N and K, and they use the URL
            // from b_2.d(). Types 1, 2, any other type and a module that cannot be found use
            // b_2.e().
            if (3 == moduleType || 4 == moduleType || 5 == moduleType) {
                url = b_2.d();
            } else {
                url = b_2.e();
            }
        } else {
            url = b_2.e();
        }
        builder.setUrl(url);
        // The body goes out as plain UTF-8 JSON, with no encryption and no gzip.
        builder.setEncrypt(false);
        builder.setGzip(false);
        return builder.build();
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected byte[] getBody() throws UnsupportedEncodingException {
        String data = null;
        // The module is looked up again here rather than reused from createParams; if it is null,
        // no body is built and null is returned.
        ModuleInfo moduleInfo = f_2.c(moduleId);
        LogUtil.i(TAG, "request config " + moduleInfo);
        if (moduleInfo == null) {
            LogUtil.e(TAG, "get sendEmptyMessageDelayed string error");
        } else {
            String moduleId = moduleInfo.getModuleId();
            // Types 1, 2 and any type outside 1 to 5 keep the default A; only types 3, 4 and 5
            // replace it.
            String type = "A";
            List<ModuleConfig> moduleConfigs = null;
            int moduleType = moduleInfo.getType();
            if (1 == moduleType || 2 == moduleType) {
                // Types 1 and 2 contribute at most one stored config, wrapped in a one-element
                // list. Types 3, 4 and 5 take a whole list from b_2.c().a.
                ModuleConfig upgradeModuleConfig = b_2.c().e(moduleId);
                if (upgradeModuleConfig != null) {
                    moduleConfigs = new ArrayList<>(1);
                    moduleConfigs.add(upgradeModuleConfig);
                }
            } else if (3 == moduleType) {
                type = "F";
                moduleConfigs = b_2.c().a(moduleId);
            } else if (4 == moduleType) {
                type = "N";
                moduleConfigs = b_2.c().a(moduleId);
            } else if (5 == moduleType) {
                type = "K";
                moduleConfigs = b_2.c().a(moduleId);
            }

            RequestConfigDto requestConfigDto = new RequestConfigDto();
            commonparams.CommonParamsUtil.fillCommonParams(requestConfigDto);
            requestConfigDto.setType(type);
            requestConfigDto.setVs(moduleInfo.getVersionCode());
            LogUtil.d(TAG, " local moduleConfigs = " + moduleConfigs);
            if (moduleConfigs != null && moduleConfigs.size() != 0) {
                List<RequestConfigDto.RequestModuleDto> mdlsTemp = new ArrayList<>();
                for (int i = 0; i < moduleConfigs.size(); i++) {
                    ModuleConfig moduleConfig = moduleConfigs.get(i);
                    RequestConfigDto.RequestModuleDto requestModuleDto = new RequestConfigDto.RequestModuleDto();
                    // A stored entry keeps its own timestamps and mvs only when its d() equals the
                    // module's version code and its h() is true. Otherwise it is sent with ctime
                    // 0, ptime 0 and mvs set to the module's current version.
                    if (TextUtils.equals(moduleInfo.getVersionCode(), moduleConfig.d())
                            && moduleConfig.h()) { // 配置和当前版本号相同
                        requestModuleDto.setCtime(moduleConfig.e());
                        requestModuleDto.setPtime(moduleConfig.f());
                        requestModuleDto.setMvs(moduleConfig.d());
                    } else {
                        requestModuleDto.setCtime(0);
                        requestModuleDto.setPtime(0);
                        requestModuleDto.setMvs(moduleInfo.getVersionCode());
                    }
                    // mid always comes from the stored config, whichever branch filled the other
                    // fields.
                    requestModuleDto.setMid(moduleConfig.c());
                    mdlsTemp.add(requestModuleDto);
                }
                requestConfigDto.setMdls(mdlsTemp);
            } else {
                // With nothing stored, types 1 and 2 still send one entry for the module itself,
                // with zero timestamps. Types 3, 4 and 5 send no mdls list at all.
                if (1 == moduleType || 2 == moduleType) {
                    List<RequestConfigDto.RequestModuleDto> mdlsTemp = new ArrayList<>(1);
                    RequestConfigDto.RequestModuleDto requestModuleDto = new RequestConfigDto.RequestModuleDto();
                    requestModuleDto.setCtime(0);
                    requestModuleDto.setPtime(0);
                    requestModuleDto.setMid(moduleInfo.getModuleId());
                    requestModuleDto.setMvs(moduleInfo.getVersionCode());
                    mdlsTemp.add(requestModuleDto);
                    requestConfigDto.setMdls(mdlsTemp);
                }
            }
            data = JsonUtil.requestConfigDto2json(requestConfigDto);
            // The full request body is logged only in sensitive-log test mode.
            if (TestUtil.isLogSensitiveTestMode()) {
                LogUtil.i(TAG, "moduleId = " + moduleId + " requestParams = " + data);
            }

        }
        // A missing module and an empty serialisation both give a null body.
        if (!TextUtils.isEmpty(data)) {
            return data.getBytes("UTF-8");
        } else {
            return null;
        }
    }
}
