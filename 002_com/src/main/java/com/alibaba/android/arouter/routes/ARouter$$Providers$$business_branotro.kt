package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.vivo.space.branotro.utils.BranotroArouterServiceImpl

/**
 * Registers one provider. Its group "branotro" is not the module suffix business_branotro; it
 * must equal the key in ARouter$$Root$$business_branotro.
 */
class `ARouter$$Providers$$business_branotro` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String?, RouteMeta?>?) {
        if (providers == null) {
            return
        }

        providers["com.vivo.space.component.arouter.BranotroRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            BranotroArouterServiceImpl::class.java,
            "/branotro/branotro_manager",
            "branotro",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
