package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.view.View
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.vpick.dataparser.VPickMixItem
import com.vivo.space.ui.vpick.dataparser.VPickProductUIBean
import com.vivo.space.utils.JumpRouter
import link.LinkUtils as JumpLinkUtils

/**
 * Opens a v-pick product card's shop page the way the card's jump type says, as the live cards
 * open their rooms: type 1 opens the built URL, type 31 opens by type; any other type only logs.
 */
class ProductItemClickListener(
    private val context: Context,
    private val productItem: VPickProductUIBean.ProductItem,
    private val holder: VPickProductDelegate.ViewHolder,
    private val delegate: VPickProductDelegate,
    private val item: VPickMixItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val shopUrl = productItem.shopUrl
        when (productItem.jumpType) {
            1 -> JumpRouter.openByType(context, 1, JumpLinkUtils.buildJumpUrl(context, shopUrl))
            31 -> JumpRouter.openByType(context, 31, shopUrl)
            else -> LogUtils.debug("VPickProductDelegate", "product jumpType ${productItem.jumpType} not opened, position ${holder.layoutPosition}")
        }
    }
}
