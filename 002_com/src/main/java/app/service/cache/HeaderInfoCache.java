/*
 * Converts a response body into a UserProfileResponse, after first saving the raw JSON string in
 * ServicePreferences under a fixed key.
 */
package app.service.cache;

import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import app.service2.UserProfileResponse;
import network.retrofit.ServiceBaseResponseConverter;

/**
 * HeaderInfoCache - 缓存服务页头部信息并解析
 */
public final class HeaderInfoCache extends ServiceBaseResponseConverter {

    public HeaderInfoCache() {
        super(null, null);
    }

    @Override
    public Object fromJson(String dataStr) {
        // The string is saved before parsing, so it is already stored even if jsonToBean throws.
        ServicePreferences.getInstance().putString(
                "com.vivo.space.service.spkey.space_service_header_info_key", dataStr);
        return (UserProfileResponse) ServiceCommonUtil.jsonToBean(dataStr, UserProfileResponse.class);
    }
}
