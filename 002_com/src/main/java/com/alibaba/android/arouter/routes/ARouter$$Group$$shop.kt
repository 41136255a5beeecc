/*
 * Registers the three activity routes of group "shop" in the map ARouter passes in, each keyed by
 * its own path. Each entry's group string is "shop", the same key ARouter$$Root$$business_shop
 * maps to this class, so a path lookup in that group ends here.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.shop.address.CreateNewAddressActivity
import com.vivo.space.shop.address.ManageAddressActivity
import com.vivo.space.shop.comment.CommentGoodsActivity

class `ARouter$$Group$$shop` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String?, RouteMeta?>?) {
        // A null map leaves nothing registered instead of throwing.
        if (atlas == null) {
            return
        }

        // After the path come the group, no parameter-type map, and then -1 and Int.MIN_VALUE in
        // the priority and extra slots.
        atlas["/shop/address_manager_activity"] = RouteMeta.build(
            RouteType.ACTIVITY,
           ManageAddressActivity::class.java,
            "/shop/address_manager_activity",
            "shop",
            null,
            -1,
            Int.MIN_VALUE
        )
        atlas["/shop/comment_activity"] = RouteMeta.build(
            RouteType.ACTIVITY,
            CommentGoodsActivity::class.java,
            "/shop/comment_activity",
            "shop",
            null,
            -1,
            Int.MIN_VALUE
        )
        atlas["/shop/create_new_address_activity"] = RouteMeta.build(
            RouteType.ACTIVITY,
            CreateNewAddressActivity::class.java,
            "/shop/create_new_address_activity",
            "shop",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
