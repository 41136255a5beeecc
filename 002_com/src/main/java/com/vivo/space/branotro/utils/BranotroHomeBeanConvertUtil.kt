/*
 * Turns a BranotroAllDeviceBean response into the UI state the home screen renders. That state is
 * a list of HomeCardState rows built per rights category, a CardState for the header card, a
 * BranotroHomeLoadBean and a DeviceStateData. All functions are stateless companion members. The
 * public converters hand each category type to private builders, and they share resolveFlag and
 * getDueTime. Those two fall back to BranotroManager's locally held state when the server gives no
 * card status and isNoNeedRequestData is true. getCareSpuInfoList finds the care entries of the
 * type-0 category and feeds both remedyTimeService and convertToCardState.
 */
package com.vivo.space.branotro.utils

import com.vivo.space.ewarranty.utils.UiUtil
import android.Manifest
import android.text.TextUtils
import app.data.BlockListHolder
import app.branotro.card.CardState
import app.branotro.card.CareSpuCardState
import app.branotro.card.HomeCardState
import app.branotro.card.ProtectRightsCardState
import app.branotro.card.RightsCategoryState
import com.vivo.space.component.branotro.CareSpuInfoDto
import com.vivo.space.component.branotro.RightsCategoriesDto
import com.vivo.space.component.branotro.RightsCategoriesInfoDto
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.branotro.data.uibean.Block
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean
import com.vivo.space.branotro.data.uibean.BranotroHomeLoadBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.recycle.DeviceStateData
import permission3.PermissionManager

class BranotroHomeBeanConvertUtil {

    companion object {

        /**
         * Walks the categories in server order. The category's index becomes the position of every
         * HomeCardState it yields, so one category can produce several rows sharing a position.
         * Null categories and types outside 0 to 3 add nothing, and null data or a null category
         * list gives an empty list. Types 1 and 2 share one builder, and type 3 adds at most one
         * row.
         */
        fun convertToProtectListBeans(
            bean: BranotroAllDeviceBean,
            status: String,
            title: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean): ArrayList<HomeCardState> {

            UiUtil.logByLevel("convertToEwProtectListBean  status = $status","BranotroHomeBeanConvertUtil", "d")
            val beanList = ArrayList<HomeCardState>()
            bean.data?.rightsCategories?.forEachIndexed { index, rightsCategoriesDto ->
                when(rightsCategoriesDto?.type) {
                    0 -> {
                        //vivo关怀家卡片
                        beanList.addAll(dealVivoCareProtectList(rightsCategoriesDto.careSpuInfoDtoList, index, rightsCategoriesDto.serviceCount ?: 0,
                            bean, status, title, isShowDetail, isNoNeedRequestData))
                    }
                    1, 2 -> {
                        //权益保障
                        beanList.addAll(dealRightProtectList(rightsCategoriesDto.services, index, rightsCategoriesDto.serviceCount ?: 0,
                            bean, rightsCategoriesDto, title, isShowDetail, isNoNeedRequestData))
                    }
                    3 -> {
                        //免费权益
                        dealFreeBenefit(rightsCategoriesDto, index, title, isShowDetail, isNoNeedRequestData)?.let { beanList.add(it) }
                    }
                    else -> {
                        UiUtil.logByLevel("convertToEwProtectListBean it type is else","BranotroHomeBeanConvertUtil", "d")
                    }
                }
            }

            UiUtil.logByLevel("convertToEwProtectListBean  protectListBeanList = $beanList", "BranotroHomeBeanConvertUtil", "d")
            return beanList
        }

        /**
         * Wraps each ProtectRightsCardState in a HomeCardState carrying the category's
         * serviceCount and index. Before wrapping, the first item is marked confirmed and gets the
         * category's linkType as count and linkUrl as subtitle, and the last item is marked
         * finished. With a single service, both land on the same item. Null or empty services
         * yield an empty list.
         */
        private fun dealRightProtectList(
            servers: List<RightsCategoriesInfoDto?>?,
            cardCount: Int,
            serviceCount: Int,
            bean: BranotroAllDeviceBean,
            rightsCategoriesDto: RightsCategoriesDto,
            title: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean
        ): ArrayList<HomeCardState> {

            //权益保障
            val rightProtectListBeanList = dealRightProtectList(servers, serviceCount, rightsCategoriesDto.name,
                bean.data?.deviceInfoDto?.cardStatusCode, title, isShowDetail, isNoNeedRequestData)

            val itemList = ArrayList<HomeCardState>()
            if (!ArouterLogger.isListEmpty(rightProtectListBeanList)) {
                rightProtectListBeanList.first().markConfirmed()
                rightProtectListBeanList.first().count = rightsCategoriesDto.linkType
                rightProtectListBeanList.first().subtitle = rightsCategoriesDto.linkUrl

                rightProtectListBeanList.last().markFinished()

                UiUtil.logByLevel("dealRightProtectList  rightProtectListBeanList = $rightProtectListBeanList", "BranotroHomeBeanConvertUtil", "d")
                rightProtectListBeanList.forEachIndexed { _, listBean ->
                    val homeCardState = HomeCardState()
                    homeCardState.telsaTiaState = listBean
                    homeCardState.itemCount = serviceCount
                    homeCardState.position = cardCount
                    itemList.add(homeCardState)
                }
            }
            return itemList
        }

        /**
         * Makes one ProtectRightsCardState per entry, null entries included, so a null in services
         * still produces a row whose rightsInfo is null. The expired flag is resolved once from
         * the device's cardStatusCode and shared by every row, and categoryName goes into footer.
         */
        private fun dealRightProtectList(
            servers: List<RightsCategoriesInfoDto?>?,
            size: Int,
            categoryName: String?,
            cardStatusCode: Int?,
            title: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean) : ArrayList<ProtectRightsCardState> {

            val rightProtectListBeanList = ArrayList<ProtectRightsCardState>()
            UiUtil.logByLevel("dealRightProtectList","BranotroHomeBeanConvertUtil", "d")
            val isRegister = resolveFlag(cardStatusCode, isNoNeedRequestData)
            servers?.forEach {
                val protectRightsCardState = ProtectRightsCardState()
                protectRightsCardState.title = title
                protectRightsCardState.rightsInfo = it
                protectRightsCardState.isExpanded = isShowDetail
                protectRightsCardState.isEnabled = isNoNeedRequestData
                protectRightsCardState.expired = isRegister
                protectRightsCardState.footer = categoryName
                rightProtectListBeanList.add(protectRightsCardState)
            }
            UiUtil.logByLevel("dealRightProtectList","BranotroHomeBeanConvertUtil", "d")
            return rightProtectListBeanList
        }

        /**
         * Yields one row holding the whole category rather than one row per service. Fewer than
         * three services, or none, returns null and the caller adds nothing: for example, two
         * services give no row and three give one.
         */
        private fun dealFreeBenefit(bean: RightsCategoriesDto,
                                    cardCount: Int,
                                    title: String,
                                    isShowDetail: Boolean,
                                    isNoNeedRequestData: Boolean): HomeCardState?{

            if (bean.services.isNullOrEmpty() || bean.services != null && bean.services!!.size < 3) {
                return null
            }
            UiUtil.logByLevel("deal freeBenefit is null", "BranotroHomeBeanConvertUtil", "d")

            val homeCardState = HomeCardState()
            homeCardState.itemCount = bean.serviceCount ?: 0
            homeCardState.position = cardCount

            val rightsCardState = RightsCategoryState()
            rightsCardState.rightsCategory = bean
            rightsCardState.buttonText = title
            rightsCardState.isShowDetail = isShowDetail
            rightsCardState.isEnabled = isNoNeedRequestData
            rightsCardState.position = (bean.services?.size ?: 0) * 10000000
            homeCardState.rightsCardState = rightsCardState
            return homeCardState
        }

        /**
         * Builds the care rows and decides the subtitle code put on the first row. With
         * isShowDetail true nothing is hidden and the code stays NO_HIDE. With status SHOW_ALL, or
         * with at most one card, the incoming status is passed through unchanged and no card is
         * dropped.
         */
        private fun dealVivoCareProtectList(
            careSpuInfoDtoList: List<CareSpuInfoDto?>?,
            index: Int,
            serviceCount: Int,
            bean: BranotroAllDeviceBean,
            status: String,
            title: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean
        ): ArrayList<HomeCardState> {

            //vivo关怀家卡片
            var vivoCareListBeanList =
                dealVivoCareProtectList(careSpuInfoDtoList, bean, status, title, isShowDetail, isNoNeedRequestData)
            var resultStatus = "NO_HIDE"
            if (!isShowDetail) {
                //获取关怀卡状态
                if (status != "SHOW_ALL" && vivoCareListBeanList.size > 1) {
                    //包含超保超服务隐藏只展示一个
                    val overDueList = ArrayList<CareSpuCardState>()
                    // Collects cards whose productStatusCode is 4 or 5. A card with a null
                    // careSpuInfo is never collected.
                    for (iCareCardListBean in vivoCareListBeanList) {
                        if (iCareCardListBean.careSpuInfo?.productStatusCode == 4 ||
                            iCareCardListBean.careSpuInfo?.productStatusCode == 5
                        ) {
                            overDueList.add(iCareCardListBean)
                        }
                    }
                    UiUtil.logByLevel("dealVivoCareProtectList  overDueList = $overDueList", "BranotroHomeBeanConvertUtil", "d")
                    if (!ArouterLogger.isListEmpty(overDueList)) {
                        // If every card was collected, only the first card is kept and the list is
                        // trimmed in place. Otherwise the collected cards are dropped, along with
                        // any card whose careSpuInfo is null. Example: codes 4, 5, 1 leave only
                        // the code-1 card, while codes 4, 5 leave only the code-4 card.
                        if (overDueList.size == vivoCareListBeanList.size) {
                            vivoCareListBeanList.subList(1, vivoCareListBeanList.size).clear()
                            UiUtil.logByLevel("dealVivoCareProtectList  subList(1, vivoCareListBeanList.size).clear() ", "BranotroHomeBeanConvertUtil", "d")
                        } else {
                            vivoCareListBeanList = vivoCareListBeanList.filter {
                                it.careSpuInfo != null &&
                                        !(it.careSpuInfo?.productStatusCode == 4 ||
                                                it.careSpuInfo?.productStatusCode == 5)
                            } as ArrayList<CareSpuCardState>
                            UiUtil.logByLevel("dealVivoCareProtectList  vivoCareListBeanList  filter = $vivoCareListBeanList", "BranotroHomeBeanConvertUtil", "d")
                        }
                        val overBuyIndex = overDueList.indexOfFirst {
                            it.careSpuInfo?.productStatusCode == 5
                        }
                        val overServiceIndex = overDueList.indexOfFirst {
                            it.careSpuInfo?.productStatusCode == 4
                        }
                        // An empty overDueList skips this branch and NO_HIDE remains. Example:
                        // codes 4, 5, 1 give OVER_BUY_AND_SERVICE.
                        resultStatus = getBranotroCardTitleStatus(overDueList, overBuyIndex, overServiceIndex, resultStatus)
                    }
                } else {
                    resultStatus = status
                }
            }

            val mList = ArrayList<HomeCardState>()
            // The first remaining card carries careTitle as footer and the subtitle code, and the
            // last is marked finished. Every row shares serviceCount and takes the category index
            // as position.
            if (!ArouterLogger.isListEmpty(vivoCareListBeanList)) {
                vivoCareListBeanList.first().markConfirmed()
                vivoCareListBeanList.first().footer = bean.data?.careTitle
                vivoCareListBeanList.first().subtitle = resultStatus

                vivoCareListBeanList.last().markFinished()

                UiUtil.logByLevel("dealVivoCareProtectList  vivoCareListBeanList = $vivoCareListBeanList", "BranotroHomeBeanConvertUtil", "d")
                vivoCareListBeanList.forEachIndexed { _, listBean ->
                    val homeCardState = HomeCardState()
                    homeCardState.careCardState = listBean
                    homeCardState.itemCount = serviceCount
                    homeCardState.position = index
                    mList.add(homeCardState)
                }
            }
            return mList
        }

        /**
         * Makes one CareSpuCardState per entry, nulls included. isShowDetail is stored as
         * isLoading, and expired comes from resolveFlag on the device's cardStatusCode, so it is
         * the same value for every card.
         */
        private fun dealVivoCareProtectList(
            careSpuInfoDtoList: List<CareSpuInfoDto?>?,
            bean: BranotroAllDeviceBean,
            status: String,
            title: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean
        ): ArrayList<CareSpuCardState> {

            UiUtil.logByLevel("dealVivoCareProtectList  status = $status" , "BranotroHomeBeanConvertUtil", "d")
            val vivoCareListBeanList = ArrayList<CareSpuCardState>()
            careSpuInfoDtoList?.forEach {
                val vivoCareListBean = CareSpuCardState()
                vivoCareListBean.title = title
                vivoCareListBean.careSpuInfo = it
                vivoCareListBean.isLoading = isShowDetail
                vivoCareListBean.isEnabled = isNoNeedRequestData
                vivoCareListBean.expired = resolveFlag(bean.data?.deviceInfoDto?.cardStatusCode, isNoNeedRequestData)

                remedyTimeService(isNoNeedRequestData, bean)

                vivoCareListBeanList.add(vivoCareListBean)
            }

            UiUtil.logByLevel("dealVivoCareProtectList  vivoCareListBeanList = $vivoCareListBeanList isPad = $isShowDetail", "BranotroHomeBeanConvertUtil", "d")
            return vivoCareListBeanList
        }

        /**
         * Builds the header card, and a null bean is allowed. isNoNeedRequestData is stored as
         * visibility and passed to resolveFlag and getDueTime, so local BranotroManager state
         * stands in when the server has no card status or due time. With a null bean, identifier
         * stays null and cardData is never set.
         */
        fun convertToLocalCardBean(
            bean: BranotroAllDeviceBean?,
            textButton: String,
            routeUrl: String,
            isShowDetail: Boolean,
            isNoNeedRequestData: Boolean
        ): CardState {
            UiUtil.logByLevel("convertToLocalEwCardBean  source = $textButton bootType = $routeUrl ", "BranotroHomeBeanConvertUtil", "d")
            val cardBean = CardState()
            cardBean.clickAnimType = "CLICK_ANIM"
            cardBean.isVisible = isNoNeedRequestData

            cardBean.isRegistered = resolveFlag(bean?.data?.deviceInfoDto?.cardStatusCode, isNoNeedRequestData)
            cardBean.priceText = getDueTime(bean?.data?.deviceInfoDto?.cardDueTime, isNoNeedRequestData)

            cardBean.subtitle = textButton
            cardBean.routeUrl = routeUrl

            UiUtil.logByLevel("convertToBranotroCardBean  cardBean.isRegister = ${cardBean.isRegistered}", "BranotroHomeBeanConvertUtil", "d")
            // Refreshing is true when the server reports status 3. With no server status, it is
            // true when local mode is on and BranotroManager reports isDue.
            cardBean.isRefreshing = (bean?.data?.deviceInfoDto?.cardStatusCode == 3) || (
                    bean?.data?.deviceInfoDto?.cardStatusCode == null && isNoNeedRequestData
                    && BranotroManager.getInstance().isDue)
            //处理权益图标数据
            val blockList = ArrayList<Block>()
            // Only icons with all five checked strings non-empty become Blocks, so one missing
            // field drops that icon. The non-null assertions rely on this check.
            bean?.data?.cardCommonIcons?.forEach { blockBean ->
                if (blockBean != null && !android.text.TextUtils.isEmpty(blockBean.iconDarkNoActive)
                    && !android.text.TextUtils.isEmpty(blockBean.iconLightNoActive)
                    && !android.text.TextUtils.isEmpty(blockBean.iconLightActive)
                    && !android.text.TextUtils.isEmpty(blockBean.iconName)
                    && !android.text.TextUtils.isEmpty(blockBean.linkUrl)
                ) {
                    blockList.add(
                        Block(blockBean.iconLightActive!!, blockBean.iconLightNoActive, blockBean.iconDarkNoActive,
                            blockBean.iconName!!, blockBean.linkUrl!!, isNoNeedRequestData)
                    )
                }
            }
            // cardData is set only when at least one icon passed the check; otherwise it keeps the
            // CardState default.
            if (!ArouterLogger.isListEmpty(blockList)) {
                val iconBean = BlockListHolder()
                iconBean.setBlocks(blockList)
                cardBean.cardData = iconBean
            }
            cardBean.identifier = bean?.data?.cardIdentifierDto

            UiUtil.logByLevel("convertToBranotroCardBean  cardBean.iconBean = ${cardBean.cardData}", "BranotroHomeBeanConvertUtil", "d")
            UiUtil.logByLevel("convertToBranotroCardBean  cardBean.cardIdentifierDto = ${cardBean.identifier}", "BranotroHomeBeanConvertUtil", "d")
            //确定是否设置Loaded状态
            cardBean.isLoaded = when {
                // Branches are tried in order, so isShowDetail makes the card loaded regardless of
                // permissions or agreement state.
                isShowDetail -> {
                    //直接显示数据
                    true
                }
                isNoNeedRequestData -> {
                    //本人，查看条件：1、电话权限；2、隐私数据弹框同意；3、浏览模式关闭。
                    PermissionManager.isPermissionGranted(BaseApplication.instance, Manifest.permission.READ_PHONE_STATE) &&
                            AppInfoUtils.isImeiDialogAgreed() &&
                            !LibPreferences.getInstance().isBrowseStyleEnabled
                }
                else -> {
                    //非本人，查看条件：1、隐私数据弹框同意；
                    AppInfoUtils.isImeiDialogAgreed()
                }
            }

            return cardBean
        }

        /**
         * overBuyIndex and overServiceIndex only feed the log, and the flags are recomputed from
         * overDueList. Code 5 marks over-buy and code 4 marks over-service. Both present beats
         * either alone, and if neither is found the incoming result comes back unchanged.
         */
        private fun getBranotroCardTitleStatus(
            overDueList: ArrayList<CareSpuCardState>,
            overBuyIndex: Int,
            overServiceIndex: Int,
            result: String,
        ): String {
            UiUtil.logByLevel("getBranotroCardTitleStatus overDueList = $overDueList", "BranotroHomeBeanConvertUtil", "d")
            val isOverBuy = overDueList.indexOfFirst {
                it.careSpuInfo?.productStatusCode == 5
            } != -1
            val isOverService = overDueList.indexOfFirst {
                it.careSpuInfo?.productStatusCode == 4
            } != -1
            UiUtil.logByLevel("getBranotroCardTitleStatus overBuyIndex = $overBuyIndex overServiceIndex = $overServiceIndex", "BranotroHomeBeanConvertUtil", "d")
            var resultStatus = result
            //获取Subtitle标识
            if (isOverBuy && isOverService) {
                resultStatus = "OVER_BUY_AND_SERVICE"
            } else if (isOverBuy) {
                resultStatus = "JUST_OVER_BUY"
            } else if (isOverService) {
                resultStatus = "JUST_OVER_SERVICE"
            }
            UiUtil.logByLevel("getBranotroCardTitleStatus status = $resultStatus", "BranotroHomeBeanConvertUtil", "d")
            return resultStatus
        }

        /**
         * Scans the care entries for the first one with productStatusCode 10 and a positive
         * replenEndTime, and returns that time at once, skipping the final log. It returns -1 when
         * no entry matches or resolveFlag is false for the device. The data argument is the
         * isNoNeedRequestData flag.
         */
        private fun remedyTimeService(data: Boolean, bean: BranotroAllDeviceBean?): Long {
            var time: Long = -1L
            UiUtil.logByLevel("remedyTimeServiceForLocal", "BranotroHomeBeanConvertUtil", "d")

            getCareSpuInfoList(bean)?.forEach {
                if (resolveFlag(bean?.data?.deviceInfoDto?.cardStatusCode, data) && it != null &&
                    it.productStatusCode == 10 &&
                    it.replenEndTime != null && (it.replenEndTime ?: 0L) > 0) {
                    time = it.replenEndTime ?: -1L
                    return time
                }
            }
            UiUtil.logByLevel("remedyTimeService  $time", "BranotroHomeBeanConvertUtil", "d")
            return time
        }

        /**
         * A null bean gives code "-1" with the missing-device flag set to true. Otherwise that
         * flag is true exactly when deviceInfoDto is null. The remedy time and registration flag
         * are computed the same way in both cases.
         */
        fun convertToHomeLoadBean(isNoNeedRequestData: Boolean, bean: BranotroAllDeviceBean?): BranotroHomeLoadBean {
            UiUtil.logByLevel("convertToEwLoadBean ", "BranotroHomeBeanConvertUtil","d")
            //用于卡片超期时，获取补救时间
            val remedyTime = remedyTimeService(isNoNeedRequestData, bean)
            //获取未登录或数据请求失败时的状态
            val isRegister = resolveFlag(bean?.data?.deviceInfoDto?.cardStatusCode, isNoNeedRequestData)

            val ewHomeLoadBean = if (bean != null) {
                BranotroHomeLoadBean(bean.code, bean.data?.deviceInfoDto == null, remedyTime, isRegister)
            } else {
                BranotroHomeLoadBean("-1", true, remedyTime, isRegister)
            }
            UiUtil.logByLevel("convertToEwLoadBean ewHomeLoadBean = $ewHomeLoadBean","BranotroHomeBeanConvertUtil", "d")
            return ewHomeLoadBean
        }


        /**
         * An empty or null server due time is replaced by BranotroManager's expireFormatTime only
         * when isNoNeedRequestData is true. Otherwise the server value is returned as is, even if
         * null or empty.
         */
        private fun getDueTime(cardDueTime: String?, isNoNeedRequestData: Boolean): String? {
            LogUtils.debug("BranotroHomeBeanConvertUtil", "getDueTime isLocal = $isNoNeedRequestData  cardDueTime = $cardDueTime")
            return if (TextUtils.isEmpty(cardDueTime) && isNoNeedRequestData) {
                BranotroManager.getInstance().expireFormatTime
            } else {
                cardDueTime
            }
        }

        /**
         * A server status code always takes precedence, even in local mode: 0 gives false and 3
         * gives true. Only when the code is null does isNoNeedRequestData decide between
         * BranotroManager's stored flag and false.
         */
        fun resolveFlag(registered: Int?, isNoNeedRequestData: Boolean): Boolean {
            return when {
                (registered != null) -> {
                    //CardStatusCode : 0未激活
                    registered != 0
                }
                isNoNeedRequestData -> {
                    //本地登录状态逻辑
                    BranotroManager.getInstance().isRegistered
                }
                else -> {
                    //接口请求失败&未获取到个人登录态
                    false
                }
            }
        }

        /**
         * Summarises the device for DeviceStateData. The due time comes from getDueTime, and
         * refreshing follows the same rule as the header card's isRefreshing. hasBenefit is true
         * if any care entry has productStatusCode 1, 2, 7 or 10, and with no type-0 category it
         * stays false.
         */
        fun convertToCardState(
            isNoNeedRequestData: Boolean,
            bean: BranotroAllDeviceBean?
        ): DeviceStateData {
            resolveFlag(bean?.data?.deviceInfoDto?.cardStatusCode, isNoNeedRequestData)
            val vipExpireTime = getDueTime(bean?.data?.deviceInfoDto?.cardDueTime, isNoNeedRequestData)
            val refreshing = (bean?.data?.deviceInfoDto?.cardStatusCode == 3) || (
                    bean?.data?.deviceInfoDto?.cardStatusCode == null && isNoNeedRequestData
                            && BranotroManager.getInstance().isDue)
            val careSpuInfoList = getCareSpuInfoList(bean)
            var hasBenefit = false
            careSpuInfoList?.forEach {
                if (it?.productStatusCode == 1 ||
                    it?.productStatusCode == 2 ||
                    it?.productStatusCode == 7 ||
                    it?.productStatusCode == 10
                ) {
                    hasBenefit = true
                }
            }
            return DeviceStateData(vipExpireTime, refreshing , hasBenefit = (hasBenefit))
        }

        /**
         * Takes the first category whose type is 0; for example, types 1, 0, 0 pick index 1 and
         * later type-0 categories are ignored. Returns null when the bean, data or list is null or
         * no type-0 category exists.
         */
        fun getCareSpuInfoList(bean: BranotroAllDeviceBean?): List<CareSpuInfoDto?>? {
            //获取vivo关怀家卡片的index值
            val rightsCategoriesDtoIndex = bean?.data?.rightsCategories?.indexOfFirst { rightsCategoriesDto ->
                rightsCategoriesDto?.type == 0
            } ?: -1
            return if (rightsCategoriesDtoIndex >= 0) {
                UiUtil.logByLevel("getCareSpuInfoDtoList  rightsCategoriesDtoIndex = $rightsCategoriesDtoIndex" , "BranotroHomeBeanConvertUtil", "d")
                bean?.data?.rightsCategories?.get(rightsCategoriesDtoIndex)?.careSpuInfoDtoList
            } else {
                null
            }
        }
    }
}
