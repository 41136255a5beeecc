/*
 * Converts a response body into a ServiceListServerBean, after first saving the raw JSON string in
 * ServicePreferences under a fixed key.
 */
package app.service.cache;

import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import app.service2.ServiceListServerBean;
import network.retrofit.ServiceBaseResponseConverter;

/**
 * ListDataCache - 缓存服务页列表数据并解析
 */
public final class ListDataCache extends ServiceBaseResponseConverter {

    public ListDataCache() {
        super(null, null);
    }

    @Override
    public Object fromJson(String dataStr) {
        // The string is saved before parsing, so it is already stored even if jsonToBean throws.
        ServicePreferences.getInstance().putString(
                "com.vivo.space.service.spkey.space_service_list_data_key", dataStr);
        return (ServiceListServerBean) ServiceCommonUtil.jsonToBean(dataStr, ServiceListServerBean.class);
    }
}
