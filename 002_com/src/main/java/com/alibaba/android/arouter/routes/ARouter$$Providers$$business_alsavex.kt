package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.vivo.space.fenlalin.utils.FenlaLinRouterServiceImpl

/**
 * Group "hardware" and the "/hardware/" path prefix do not repeat the module suffix
 * business_alsavex. ARouter$$Root$$business_alsavex registers the same "hardware"
 * key.
 */
class `ARouter$$Providers$$business_alsavex` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String?, RouteMeta?>?) {
        if (providers == null) {
            return
        }

        providers["com.vivo.space.component.arouter.FenlaLinRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            FenlaLinRouterServiceImpl::class.java,
            "/hardware/fault_check_manager",
            "hardware",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
