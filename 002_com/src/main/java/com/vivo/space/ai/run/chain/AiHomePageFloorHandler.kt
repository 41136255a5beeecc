/*
 * Converts the product detail entries from the previous handler into banner items for a hardware
 * floor of at most four products. Each entry becomes a ProductBannerData and is dropped when an
 * existing recommend floor item already shows the same sku or image. Entries whose name contains
 * the device's brand string are placed before the others. A second pass keeps the first titled
 * item, then adds later ones only when their category keyword, taken from seven resource strings,
 * is not already in a kept title. The floor goes into state only when at least one item remains.
 */
package com.vivo.space.ai.run.chain

import android.content.Context
import android.text.TextUtils
import com.vivo.space.R
import com.vivo.space.jsonparser.CrossProductListData
import com.vivo.space.jsonparser.data.ProductBannerData
import com.vivo.space.jsonparser.data.RecAccessoryItem
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.RecommendFloorInfoUtils
import app.device.SystemInfoUtils
import product.floor.ProductFloorInfo

/**
 * With a null context every keyword is null, and its text form "null" is what titles are then
 * matched against.
 */
class AiHomePageFloorHandler(context: Context?) :
    StateHolder(), RunHandler {

    /**
     * When a title contains several keywords, the one that appears last in this list is the one
     * used for the duplicate check.
     */
    private val keywords = listOf(
        context?.resources?.getString(R.string.ai_mode_home_page_floor_mouse),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_mechanical_keyboard),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_headphone),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_clean_slice),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_clean_water),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_charge_head),
        context?.resources?.getString(R.string.ai_mode_home_page_floor_charge_cable)
    )

    override suspend fun handle(preHandlerResult: InferenceState?): InferenceState? {
        try {
            LogUtils.d(TAG, "handler")
            // A payload that is not a list leaves state unchanged.
            if (preHandlerResult?.payload is List<*>) {
                LogUtils.d(TAG, "convert to UIBean")
                val recommendServerList = preHandlerResult?.payload as List<*>

                LogUtils.d(TAG, "convert to UIBean and recommendServerList.size = ${recommendServerList.size}")
                val productFloorInfo = ProductFloorInfo()
                val recommendUIList: ArrayList<ProductBannerData> = ArrayList()
                val recommendListFull: ArrayList<ProductBannerData> = ArrayList()
                val recommendListOther: ArrayList<ProductBannerData> = ArrayList()
                // The default brand string is kept only when the market name contains it, ignoring
                // case; an empty name or any other model switches to the second string.
                var specialPrimaryName = "IQOO"
                val phoneModel = SystemInfoUtils.getPhoneMarketName();
                if (!TextUtils.isEmpty(phoneModel)) {
                    if (!phoneModel.lowercase().contains("IQOO".lowercase())) {
                        specialPrimaryName = "VIVO"
                    }
                } else {
                    specialPrimaryName = "VIVO"
                }

                for ((index, recommendServer) in recommendServerList.withIndex()) {
                    // Entries of any other type are skipped.
                    if (recommendServer is ProductDetailInfoBean.DataBean) {
                        val uiBean = ProductBannerData()
                        uiBean.sku = recommendServer.id.toString()
                        uiBean.image = recommendServer.imgUrl
                        uiBean.title = recommendServer.name
                        uiBean.titleSecond = recommendServer.brief
                        uiBean.price = recommendServer.salePrice.toString()
                        uiBean.productStatus = recommendServer.productStatus
                        // A non-empty url without "https" is treated as a path and prefixed with
                        // the shop base; an empty url, or one containing https, is used as given.
                        if (!TextUtils.isEmpty(recommendServer.url) && !recommendServer.url.contains("https")) {
                            uiBean.link = "https://shop.example/wap" + recommendServer.url
                        } else {
                            uiBean.link = recommendServer.url
                        }
                        var filterFlag = false;
                        // Accessory items match on sku id or image url, and cross-product items
                        // match on any of their banners. A match on either field hides the
                        // product, e.g. the same image with a different sku still filters it.
                        val recommendFloorItemsList = RecommendFloorInfoUtils.getInstance().recFloorItems
                        LogUtils.d(TAG, "uiBean title =${recommendServer.name} and sku =${uiBean.sku}")
                        if (null != recommendFloorItemsList) {
                            for ((index, recBaseItem) in recommendFloorItemsList.withIndex()) {
                                if (recBaseItem is RecAccessoryItem && (recBaseItem.skuId == uiBean?.sku || recBaseItem.imgUrl == uiBean?.image)) {
                                    filterFlag = true;
                                } else if (recBaseItem is CrossProductListData && null != recBaseItem.productBannerData) {
                                    for (crossProductFloorData in recBaseItem.productBannerData) {
                                        LogUtils.d(TAG, "crossProductFloorData title =${crossProductFloorData.title} and sku =${crossProductFloorData.sku}")
                                        if (crossProductFloorData.sku == uiBean?.sku || crossProductFloorData.image == uiBean?.image) {
                                            LogUtils.d(TAG, "crossProductFloorData index =${index} set filterFlag = true")
                                            filterFlag = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (!filterFlag) {
                            LogUtils.d(TAG, "add uiBean title =${recommendServer.name} and sku =${uiBean.sku}")
                            // 按照是否含有品牌名字进行排序
                            if (recommendServer.name.lowercase().contains(specialPrimaryName.lowercase())) {
                                // Each group keeps the server order, and the brand group is placed
                                // before the rest below.
                                recommendListFull.add(uiBean)
                            } else {
                                recommendListOther.add(uiBean)
                            }
                        }
                    }
                }

                val recommendUIListFull: ArrayList<ProductBannerData> = ArrayList()
                recommendUIListFull.addAll(recommendListFull)
                recommendUIListFull.addAll(recommendListOther)

                // 筛选不同类别的产品
                for (recommendUIBean in recommendUIListFull) {
                    // Stops once four items are kept.
                    if (recommendUIList.size >= 4) {
                        break
                    }
                    // An item with an empty title is never kept, even as the first item.
                    if (recommendUIBean.title.isEmpty()) {
                        continue
                    }
                    LogUtils.d(TAG, "recommendUIList add origin title = ${recommendUIBean.title}")
                    // The first titled item is kept whatever its keyword.
                    if (recommendUIList.isEmpty()) {
                        LogUtils.d(TAG, "recommendUIList add first title = ${recommendUIBean.title}")
                        recommendUIList.add(recommendUIBean)
                    } else {
                        var sameKeyword = ""
                        for (key in keywords) {
                            if (recommendUIBean.title.lowercase().contains(key.toString().lowercase())) {
                                sameKeyword = key.toString()
                            }
                        }
                        var reSame = false
                        // A title with no keyword leaves sameKeyword empty and is always added. A
                        // title whose keyword already appears in a kept title is skipped, so no
                        // two kept items share a keyword.
                        if (!TextUtils.isEmpty(sameKeyword)) {
                            for (cacheUIBean in recommendUIList) {
                                if (cacheUIBean.title.lowercase().contains(sameKeyword.lowercase())) {
                                    reSame = true
                                }
                            }
                        }
                        if (!reSame) {
                            LogUtils.d(TAG, "recommendUIList add other title = ${recommendUIBean.title}")
                            recommendUIList.add(recommendUIBean)
                        }
                    }
                }
                LogUtils.d(TAG, "convert to UIBean and recommendUIList.size = ${recommendUIList.size}")
                // If every item was filtered, state is returned without enabling it or setting the
                // floor.
                if (recommendUIList.size > 0) {
                    state.enabled = true
                    productFloorInfo.resetToHardwareFloor()
                    productFloorInfo.setBanners(recommendUIList)
                    state.payload = productFloorInfo
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and the state is returned as it stands.
            LogUtils.e(TAG, "convert to UIBean error = ", e)
        }
        return state
    }

    companion object {
        private const val TAG = "AIModeHomePageFloorHandler"
    }
}
