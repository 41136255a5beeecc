/*
 * Converts a response body into an AssetsResponse, after first saving the raw JSON string in
 * ServicePreferences under a fixed key.
 */
package app.service.cache;

import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import app.service2.AssetsResponse;
import network.retrofit.ServiceBaseResponseConverter;

/**
 * CapitalHeaderCache - 缓存服务页头部资产数据并解析
 */
public final class CapitalHeaderCache extends ServiceBaseResponseConverter {

    public CapitalHeaderCache() {
        super(null, null);
    }

    @Override
    public Object fromJson(String dataStr) {
        // The string is saved before parsing, so it is already stored even if jsonToBean throws.
        ServicePreferences.getInstance().putString(
                "com.vivo.space.service.spkey.space_service_header_cacptal_key", dataStr);
        return (AssetsResponse) ServiceCommonUtil.jsonToBean(dataStr, AssetsResponse.class);
    }
}
