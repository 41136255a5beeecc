/*
 * Turns a ServiceCenterDataBean response into the ordered list of card objects for the service
 * center page, and filters the Item entries those cards show. dealMainData always puts one
 * DeviceShareCard first, then adds repair, store, customer-service, rights-banner and icon-tab
 * cards only when their parts of the response are present, calling convertRepair, convertStore and
 * filterItems along the way. filterItems decides for each item whether it stays, based on device
 * type, Android version, installed packages, the current user and a settings value. It may end by
 * passing the survivors through filterWhenDisableSpace. The isCache flag is shared state: each
 * dealMainData call overwrites it, and other code can read the latest value.
 */
package app.response

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.centerpage.DeviceShareCard
import app.centerpage.ServiceBannerCard
import app.centerpage.ServiceCenterItemCard
import app.centerpage.ServiceKfCard
import app.centerpage.ServiceRepairCard
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import app.home.uibean.NearbyLoadingItem
import app.obveto.NetConnectUtil
import app.service2.NearbyStoreBean
import app.service2.NearbyStoreBean.ExperienceStore2
import app.service2.NearbyStoreBean.NearbyStoreData.ExperienceStoreDto
import app.service2.NearbyStoreBean.NearbyStoreData.ServiceOutletDto
import app.vcard.SpaceVcardUtils
import com.vivo.space.lib.base.BaseApplication
import app.util.AppUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.centerpage.center.Device
import com.vivo.space.service.centerpage.center.Item
import com.vivo.space.service.centerpage.center.Repair
import com.vivo.space.service.centerpage.center.ServiceCenterDataBean
import com.vivo.space.service.centerpage.center.Store
import com.vivo.space.service.centerpage.center.WarrantyCardAndCareVo
import com.vivo.space.service.utils.ServiceCommonUtil
import app.device.SystemInfoUtils
import maintain.MaintainUtil
import prefs2.CorePrefs
import shop.activation.ShopActivationHelper

object ServiceCenterDataConvert {
    /**
     * Read once from the application's resources when this object is first used, so
     * BaseApplication must be initialized by then and the array is not reloaded afterwards;
     * filterItems drops items whose title is in it only on tablets.
     */
    private val shieldIconNames: Array<String> = BaseApplication.getInstance().getResources()
        .getStringArray(R.array.space_service_center_shield_icon_names)
    /**
     * Titles in this array are dropped by filterItems below Android 10 (API 29) or when
     * AppUtils.isVivoPhone() is false; matching is by exact title equality.
     */
    private val versionFilterNames: Array<String> = BaseApplication.getInstance().getResources()
        .getStringArray(R.array.space_service_center_version_filter_names)
    /**
     * Exposed to Java as a static getter; it holds the isCache argument of the most recent
     * dealMainData call and is written nowhere else.
     */
    @JvmStatic
    var isCache: Boolean = false
        private set

    /**
     * Returns the cards in the order they are added here, not sorted by their sort values; the
     * device card is always first, so the result is never empty even when data.data is null.
     */
    fun dealMainData(
        data: ServiceCenterDataBean,
        isCache: Boolean
    ): ArrayList<Any> {
        LogUtils.d("ServiceCenterDataConvert", "dealMainData data = " + data)
        this.isCache = isCache
        val cards = ArrayList<Any>()
        val inner = data.data
        LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  isCache = " + isCache)
        // A diagnosis card is built only when the diagnosis block has a non-null sort; a null sort
        // leaves card null and leads to the fallback card below.
        var sort = inner?.diagnosis?.sort
        val title = inner?.diagnosis?.title
        var card: DeviceShareCard? = null
        if (sort != null && inner != null && inner.diagnosis != null) {
            LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean sort != null")
            card = DeviceShareCard(title, sort)
            card.setDevice(inner.diagnosis!!.ndevice)
            card.setItems(inner.diagnosis!!.items)
        }
        LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  bean = " + card)
        // 诊断兼容改动, 缓存的时候不展示描述
        if (isCache) {
            // For cached data, each diagnosis item's description is cleared; null entries in the
            // list are skipped by the safe call.
            if (card?.items != null) {
                for (item in card.items!!) {
                    LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  cache change desc")
                    item?.clearDescription()
                }
            }
        }
        // Three outcomes: no network marks link and subtitle as "exception"; network with fresh
        // data marks them "start"; network with cached data leaves them as they came. Each is a
        // no-op when no diagnosis card exists yet.
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  isConnectNull")
            card?.setLinkUrl("exception")
            card?.setSubtitle("exception")
        } else if (!isCache) {
            LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  isNet")
            card?.setLinkUrl("start")
            card?.setSubtitle("start")
        }
        // Tablets keep the device card but lose its item list, including the items whose
        // descriptions the cache step cleared.
        if (SystemInfoUtils.isTabletDevice()) {
            LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean  isPadDevice")
            card?.setItems(null)
        }

        // Guarantees a device card. A diagnosis card lacking a device gets a local one from
        // createDeviceBean. Without a diagnosis card, a card titled from the detect string
        // resource, with sort 0, is created and given that local device.
        if (card != null) {
            if (card.getDevice() != null) {
                LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean device not null")
            } else {
                LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean device null")
                card.setDevice(createDeviceBean())
            }
        } else {
            LogUtils.d("ServiceCenterDataConvert", "convertToCardUIBean bean null")
            card = DeviceShareCard(
                ResourceUtils.getString2(R.string.space_service_service_center_detect),
                0
            )
            card.setDevice(createDeviceBean())
        }
        cards.add(card)

        // Each remaining section is appended only when its block is non-null, and its position in
        // the list follows this code order.
        val repairFloorVo = inner?.repair
        if (repairFloorVo != null) {
            cards.add(this.convertRepair(repairFloorVo))
        }

        val nearbyLoadingUIBeanVo = inner?.store
        if (nearbyLoadingUIBeanVo != null) {
            cards.add(this.convertStore(nearbyLoadingUIBeanVo))
        }

        val robotUIBeanVo = inner?.robot
        if (robotUIBeanVo != null) {
            LogUtils.d("ServiceCenterDataConvert", "getCustomServiceFloorUIBean")
            // The customer-service card is skipped when it has neither a header robot nor items; a
            // missing sort defaults to 2.
            if (robotUIBeanVo.robot == null && robotUIBeanVo.items == null) {
                LogUtils.d("ServiceCenterDataConvert", "robot and items is null")
            } else {
                val robotCard =
                    ServiceKfCard(robotUIBeanVo.title, robotUIBeanVo.sort ?: 2)

                val robotItem = robotUIBeanVo.robot
                if (robotItem != null) {
                    LogUtils.d(
                        "ServiceCenterDataConvert",
                        "getCustomServiceFloorUIBean robot = " + robotItem
                    )
                    // The header entry passes empty strings for the two button arguments of
                    // RepairCallback, the same slots that orders fill with btnText and btnUrl in
                    // convertRepair, and it carries the tagId.
                    robotCard.setHeaderCard(
                        RepairCallback(
                            robotItem.img, robotItem.darkImg, robotItem.title,
                            robotItem.desc, robotItem.jumpUrl, robotItem.jumpType,
                            "",
                            "",
                            robotItem.tagId
                        )
                    )
                }

                // On AppUtils.isVivoPhone() devices the items are used unfiltered. Elsewhere
                // filterItems runs, and because it returns an empty list rather than null, the
                // null check below then always passes.
                var itemVoList: List<Item>? = robotUIBeanVo.items
                if (!AppUtils.isVivoPhone()) {
                    itemVoList = filterItems(itemVoList)
                }
                if (itemVoList != null) {
                    for (itemVo in itemVoList) {
                        LogUtils.d(
                            "ServiceCenterDataConvert",
                            "getCustomServiceFloorUIBean item = " + itemVo
                        )
                        // getList() is relied on to be non-null here; entries keep their response
                        // order.
                        robotCard.getList()!!
                            .add(
                                RepairCallback(
                                    itemVo.img, itemVo.darkImg, itemVo.title,
                                    itemVo.desc, itemVo.jumpUrl, itemVo.jumpType,
                                    "", "", itemVo.tagId
                                )
                            )
                    }
                }

                // Subtitle priority: level 4 wins, with exclusiveTag 1 choosing the variant
                // string; then level 3; then isHighEndModel 1, which formats kfInfoVo.model into
                // the string. Anything else, including a null level, gets the normal text.
                // Example: level 2 with isHighEndModel 1 uses the high-model string.
                val kfInfoVo = robotUIBeanVo.kfInfoVo
                if (kfInfoVo != null) {
                    var subtitle: String? = null
                    val level = kfInfoVo.level
                    if (level == 4) {
                        subtitle = if (kfInfoVo.exclusiveTag == 1) {
                            BaseApplication.getInstance().getString(
                                R.string.space_service_ctservice_people_identify_diamond_advance_ct
                            )
                        } else {
                            BaseApplication.getInstance().getString(
                                R.string.space_service_ctservice_people_identify_diamond_advance
                            )
                        }
                    } else if (level == 3) {
                        subtitle = BaseApplication.getInstance().getString(
                            R.string.space_service_ctservice_people_identify_gold_advance
                        )
                    } else if (kfInfoVo.isHighEndModel == 1) {
                        subtitle = BaseApplication.getInstance().getString(
                            R.string.space_service_ctservice_people_identify_high_model_advance,
                            kfInfoVo.model
                        )
                    } else {
                        subtitle = BaseApplication.getInstance().getString(
                            R.string.space_service_ctservice_people_identify_normal
                        )
                    }
                    robotCard.setSubtitle(subtitle)
                }
                // The kf info is set even when it is null, and after any subtitle has been chosen.
                robotCard.setKfInfo(robotUIBeanVo.kfInfoVo)
                cards.add(robotCard)
            }
        }

        val bannerVo = inner?.rightsBanner
        // The banner card needs at least one banner or item and a non-null sort; when the sort is
        // missing, the block is dropped without a card.
        if (bannerVo != null && (!bannerVo.bannerList.isNullOrEmpty() || !bannerVo.items.isNullOrEmpty())
        ) {
            LogUtils.d(
                "ServiceCenterDataConvert",
                "convertToRightsUIBean RightsBanner = " + bannerVo + " "
            )
            val sort = bannerVo.sort
            val title = bannerVo.title
            if (sort != null) {
                LogUtils.d("ServiceCenterDataConvert", "convertToRightsUIBean sort != null ")
                val bannerCard = ServiceBannerCard(title, sort)
                bannerCard.setBanners(bannerVo.bannerList)
                bannerCard.setItems(bannerVo.items)
                cards.add(bannerCard)
            }
        }

        // Each icon tab becomes its own ServiceCenterItemCard whose sort counts up from the
        // block's sort. Example: sort 5 with three tabs gives sorts 5, 6 and 7; only the first tab
        // is selected, and only the last is expanded, since size == i + 1 holds only for i = 2.
        val serviceCenterGridUIBeanVo = inner?.icon
        if (serviceCenterGridUIBeanVo != null && !serviceCenterGridUIBeanVo.items.isNullOrEmpty()
        ) {
            val sort = serviceCenterGridUIBeanVo.sort
            val tabs = serviceCenterGridUIBeanVo.items
            val size = tabs?.size
            LogUtils.d(
                "ServiceCenterDataConvert",
                "convertToServiceCenterGridUIBean sort = $sort size = $size"
            )
            if (tabs != null && !tabs.isNullOrEmpty() && sort != null) {
                for (i in tabs.indices) {
                    val tab = tabs[i]
                    val tabCard: ServiceCenterItemCard
                    if (i == 0) {
                        tabCard = ServiceCenterItemCard(tab.title, sort)
                        tabCard.setItems(tab.items)
                        tabCard.setSelected(true)
                        tabCard.setExpanded(size == 1)

                    } else {
                        // 后续tab的sort依次递增
                        tabCard = ServiceCenterItemCard(tab.title, sort + i)
                        tabCard.setItems(tab.items)
                        tabCard.setSelected(false)
                        tabCard.setExpanded(size == i + 1)
                    }
                    // Tabs always go through filterItems, unlike the robot items and repair icons.
                    // A tab emptied by filtering is left out while the other tabs keep their
                    // computed sorts, so the sorts can have gaps.
                    val itemList: List<Item>? = tabCard.getItems()
                    if (itemList != null) {
                        tabCard.setItems(filterItems(itemList))
                    }
                    if (!tabCard.getItems().isNullOrEmpty()) {
                        cards.add(tabCard)
                    }
                }

            }
        }
        return cards

    }

    /**
     * Maps a Repair block into a ServiceRepairCard, with sort defaulting to 1, and fills its four
     * lists from commodities, items, orders and repair icons. Each list getter is relied on to
     * return a non-null list.
     */
    fun convertRepair(item: Repair): ServiceRepairCard {
        LogUtils.d("ServiceCenterDataConvert", "getCustomServiceFloorUIBean")
        val card = ServiceRepairCard(
            item.title, if (item.sort != null) item.sort!! else 1
        )
        if (item.serviceCommodities != null) {
            for (commodity in item.serviceCommodities!!) {
                card.getSecondaryList()!!
                    .add(
                        RepairCallback(
                            commodity.img, commodity.darkImg,
                            commodity.title, commodity.desc,
                            commodity.jumpUrl, commodity.jumpType
                        )
                    )
                LogUtils.d(
                    "ServiceCenterDataConvert",
                    "item: ${commodity.title}"
                )
            }
        }
        if (item.items != null) {
            for (vo in item.items!!) {
                card.getPrimaryList()!!.add(
                    RepairCallback(
                        vo.img, vo.darkImg, vo.title, vo.desc,
                        vo.jumpUrl, vo.jumpType
                    )
                )
            }
        }
        // Orders carry no dark image or jump URL and use jump type 1, with their own button text
        // and URL as the last two arguments.
        if (item.orders != null) {
            for (vo in item.orders!!) {
                card.getCards()!!.add(
                    RepairCallback(
                        vo.img, "", vo.title, vo.desc, "",
                        1, vo.btnText, vo.btnUrl
                    )
                )
            }
        }
        // As with the robot items, repair icons are filtered only when AppUtils.isVivoPhone() is
        // false, and they are added to the extra cards in one batch.
        var itemVoList: List<Item>? = item.repairIcons
        if (!AppUtils.isVivoPhone()) {
            itemVoList = filterItems(itemVoList)
        }
        if (itemVoList != null) {
            val list: MutableList<RepairCallback> = ArrayList()
            for (vo in itemVoList) {
                list.add(
                    RepairCallback(
                        vo.img, vo.darkImg, vo.title, vo.desc,
                        vo.jumpUrl, vo.jumpType
                    )
                )
            }
            card.getExtraCards()!!.addAll(list)
        }
        return card
    }

    /**
     * Builds the nearby-store item from at most one service site and one experience store, taking
     * the first of each list; sort defaults to 3.
     */
    fun convertStore(
        nearbyLoadingVo: Store
    ): NearbyLoadingItem {
        // Both tag strings are resolved from resources on each call and are only ever inserted at
        // index 0 of a store's tag list.
        val lastStoreTag = BaseApplication.getInstance()
            .getString(R.string.space_service_nearby_store_last)
        val bizStoreTag = BaseApplication.getInstance()
            .getString(R.string.space_service_nearby_store_exclusive)
        val nearbyLoadingItem = NearbyLoadingItem(
            nearbyLoadingVo.title, if (nearbyLoadingVo.sort != null) nearbyLoadingVo.sort!! else 3
        )

        if (!nearbyLoadingVo.sites.isNullOrEmpty()) {
            val site = nearbyLoadingVo.sites!![0]
            if (site != null) {
                val loadingDto = ServiceOutletDto()
                val store2 = ExperienceStore2()
                store2.setName(site.siteName)
                store2.setServiceTagList(site.tags?.toList())
                // A non-empty distanceType puts the last-store tag in front of the site's tags.
                // The tags are first copied into a new mutable list, or the list starts empty when
                // the site has no tags.
                if (!TextUtils.isEmpty(site.distanceType)) {
                    val list: MutableList<String> =
                        store2.getServiceTagList()?.toMutableList() ?: ArrayList()
                    list.add(0, lastStoreTag)
                    store2.setServiceTagList(list)

                }
                store2.setDetailAddress(site.address)
                store2.setDelayWorkTime(site.delayTimeStr)
                store2.setBusinessTime(site.workTimeStr)
                store2.setExclusiveStore(false)
                store2.setLink(site.jumpUrl)
                // The displayed distance joins the number and unit with no space, e.g. "1.2" and
                // "km" give "1.2km"; an empty distance is left as is. distanceType is then set
                // from distanceUnit, not from site.distanceType.
                store2.setDistance(site.distance)
                if (!TextUtils.isEmpty(store2.getDistance())) {
                    store2.setDistance(store2.getDistance() + site.distanceUnit)
                }
                store2.setDistanceType(site.distanceUnit)
                store2.setRestDescription(site.restDescription)
                store2.setPhone(site.contact)

                store2.setLatitude(if (site.latitude != null) site.latitude!!.toDouble() else 0.0)
                store2.setLongitude(if (site.longitude != null) site.longitude!!.toDouble() else 0.0)
                // The more-link goes on the outlet DTO, and that DTO holds a single-store list.
                loadingDto.setMoreJumpUrl(nearbyLoadingVo.moreUrl)
                store2.setStoreJumpType(if (site.jumpType != null) site.jumpType!! else 0)
                loadingDto.setServiceCenterDtos(arrayListOf(store2))
                nearbyLoadingItem.setServiceOutlet(loadingDto)
            }
        }

        if (!nearbyLoadingVo.experienceStores.isNullOrEmpty()) {
            val experienceStoreVo = nearbyLoadingVo.experienceStores!![0]
            if (experienceStoreVo != null) {
                val dto = ExperienceStoreDto()
                val store2 = ExperienceStore2()
                store2.setThirdOrganizationId(if (experienceStoreVo.thirdOrganizationId != null) experienceStoreVo.thirdOrganizationId!! else 0)
                store2.setDistance(experienceStoreVo.distance)
                store2.setDetailAddress(experienceStoreVo.detailAddress)
                store2.setName(experienceStoreVo.name)
                store2.setLatitude(if (experienceStoreVo.latitude != null) experienceStoreVo.latitude!! else 0.0)
                store2.setLongitude(if (experienceStoreVo.longitude != null) experienceStoreVo.longitude!! else 0.0)
                store2.setBusinessTime(experienceStoreVo.businessTime)
                store2.setProvince(experienceStoreVo.province)
                store2.setCity(experienceStoreVo.city)
                store2.setLink(experienceStoreVo.link)
                store2.setPhone(experienceStoreVo.phone)
                store2.setExclusiveStore(if (experienceStoreVo.exclusiveStore != null) experienceStoreVo.exclusiveStore!! else false)
                // Null tags are removed before one tag is prepended: the exclusive-store tag when
                // exclusiveStore is true, otherwise the last-store tag. The list therefore always
                // has at least one entry.
                val list: MutableList<String> =
                    experienceStoreVo.serviceTagList?.filterNotNull()?.toMutableList() ?: ArrayList()
                // 如果是专属店，则加上专属店标签
                if (store2.isExclusiveStore()) {
                    list.add(0, bizStoreTag)
                } else {
                    list.add(0, lastStoreTag)
                }
                store2.setServiceTagList(list)
                // The employee info object is always set; with no employeeInfo in the response, it
                // is unbound and all its fields are null.
                val employeeInfo2 = NearbyStoreBean.ExperienceStore2.EmployeeInfo2()
                val employeeInfoVo = experienceStoreVo.employeeInfo
                employeeInfo2.setBind(employeeInfoVo?.isBind ?: false)
                employeeInfo2.setEmployeeName(if (employeeInfoVo == null) null else employeeInfoVo.employeeName)
                employeeInfo2.setEmployeeAvatar(if (employeeInfoVo == null) null else employeeInfoVo.employeeAvatar)
                employeeInfo2.setMobile(if (employeeInfoVo == null) null else employeeInfoVo.mobile)
                employeeInfo2.setEmployeeBizId(if (employeeInfoVo == null) null else employeeInfoVo.employeeBizId)
                employeeInfo2.setConnectMeCodeUrl(if (employeeInfoVo == null) null else employeeInfoVo.connectMeCodeUrl)
                store2.setEmployeeInfo(employeeInfo2)
                // Business card elements are copied field by field in response order; a missing
                // showOrder becomes 0, and no sorting is done here.
                if (experienceStoreVo.bizCardElements != null) {
                    val bizCardElements = ArrayList<NearbyStoreBean.ExperienceStore2.BizCardElement2>()
                    for (bizCardElementVo in experienceStoreVo.bizCardElements!!) {
                        val bizCardElement2 = NearbyStoreBean.ExperienceStore2.BizCardElement2()
                        bizCardElement2.setElementCode(bizCardElementVo.elementCode)
                        bizCardElement2.setElementLightIcon(bizCardElementVo.elementLightIcon)
                        bizCardElement2.setElementDarkIcon(bizCardElementVo.elementDarkIcon)
                        bizCardElement2.setShowOrder(if (bizCardElementVo.showOrder != null) bizCardElementVo.showOrder!! else 0)
                        bizCardElement2.setElementName(bizCardElementVo.elementName)
                        bizCardElements.add(bizCardElement2)
                    }
                    store2.setBizCardElements(bizCardElements)
                }
                store2.setHeadImageUrl(experienceStoreVo.headImgUrl)
                store2.setStoreJumpType(if (experienceStoreVo.storeJumpType != null) experienceStoreVo.storeJumpType!! else 0)
                // The experience store uses experienceMoreUrl, which is separate from the moreUrl
                // used for the service site.
                dto.setMoreJumpUrl(nearbyLoadingVo.experienceMoreUrl)
                dto.setExperienceStores(arrayListOf(store2))
                nearbyLoadingItem.setExperienceStore(dto)
            }
        }


        return nearbyLoadingItem
    }

    /**
     * Builds a device holding only the model from getModelWithoutMemory and a maintain status: 2
     * in maintain mode, 0 otherwise.
     */
    private fun createDeviceBean(): Device {

        LogUtils.d("ServiceCenterDataConvert", "createDeviceBean")
        var status = 0
        if (MaintainUtil.isMaintainModeOpen()) {
            status = 2
        }
        LogUtils.d("ServiceCenterDataConvert", "createDeviceBean maintainState = $status")
        // Only the fourth argument carries data; every other warranty and care field stays null.
        val cardAndCaVo = WarrantyCardAndCareVo(null, null, null, status, null, null, null)

        return Device(null, null, null, ComponentCommonUtil.getModelWithoutMemory(), cardAndCaVo, null)
    }

    /**
     * Returns a new list of the items that pass every check, in input order, and never changes the
     * input list itself. Its items do get isNeedLogin written, and a fault-detection item may
     * write a preference. A null or empty input returns an empty list at once.
     */
    fun filterItems(list: List<Item>?): ArrayList<Item> {
        LogUtils.d("ServiceCenterDataConvert", "filter")
        val newList = ArrayList<Item>()
        if (list == null || list.isEmpty()) {
            LogUtils.d("ServiceCenterDataConvert", "filter  return")
            return newList
        }

        // removeWallet and unionItem gather state across the whole loop and are used only after
        // it, to decide whether the union-SDK entry is taken out of the result.
        var removeWallet = true
        var unionItem: Item? = null
        val context = BaseApplication.getInstance()
        for (item in list) {
            val type = item.jumpType
            val url: String? = item.jumpUrl
            LogUtils.d(
                "ServiceCenterDataConvert",
                "filter jumpUrl = " + item.jumpUrl + "  jumpType = " + type
            )
            // 非vivo手机过滤不支持的入口
            if (!AppUtils.isVivoPhone()) {
                LogUtils.d("ServiceCenterDataConvert", "filter !AppUtils.isVivoPhone()")
                if (!TextUtils.isEmpty(url)) {
                    // Drops the item when its jump type is 27, 25, 28, 16, 23 or 26, or when its
                    // URL contains any of the listed substrings, matched anywhere in the URL.
                    // Items with an empty URL skip this whole block, type checks included.
                    if (type == 27
                        ||
                        type == 25
                        ||
                        url!!.contains("&name=flowrecharge_unionsdk")
                        ||
                        url.contains("&name=flowrecharge_walletsdk")
                        ||
                        url.contains("vivo.com/ewprotection") ||
                        url.contains("targetPackage=com.vivo.remoteplugin")
                        ||
                        type == 28
                        ||
                        url.contains("pointh5.vivo.com") ||
                        url.contains("vivowallet://com.vivo.wallet/drainloan/web_activity")
                        || url.contains("https://topic.vivo.com.cn/point/")
                        || type == 16
                        ||
                        type == 23
                        ||
                        type == 26
                        ||
                        url.contains("com.vivo.wallet")
                        || url.contains("autodetect")
                    ) {

                        continue
                    }
                }
            }

            // Detects the fault-detection entry by the pageName query parameter, or by the last
            // path segment when pageName is absent or empty. A match stores 1 in CorePrefs when
            // serviceType is 9 and 2 otherwise. This write happens before the later checks, so it
            // occurs even if the item is dropped afterwards; parse errors are logged and the item
            // carries on.
            val FaultDetectPackageName = "autodetect"
            try {
                val uri = Uri.parse(url)
                val pageName = uri.getQueryParameter("pageName")
                var page = pageName
                if (TextUtils.isEmpty(page)) {
                    page = uri.lastPathSegment
                }
                LogUtils.d("ServiceCenterDataConvert", "filter autodetect pageName =" + page)
                if (FaultDetectPackageName == page) {
                    var check = 0
                    if (item.serviceType != 9) {
                        check = 2
                    } else {
                        check = 1
                    }
                    val logSp = CorePrefs.getInstance()
                    logSp.putInt("com.vivo.space.spkey.DETECT_CHECK_VERSION", check)
                }
            } catch (e: Exception) {
                LogUtils.e("ServiceCenterDataConvert", "filter autodetect convertItem error: ", e)
            }

            // isNeedLogin is recomputed on the caller's item each time. It is true when the URL
            // contains needLogin=1 or exactly equals the appointment URL, and false otherwise.
            item.isNeedLogin = !TextUtils.isEmpty(url) && url!!.contains("needLogin=1")
            item.isNeedLogin = item.isNeedLogin || TextUtils.equals(
                "https://www.vivo.com.cn/service/appointment",
                item.jumpUrl
            )
            LogUtils.d(
                "ServiceCenterDataConvert",
                "filter item.isNeedLogin = " + item.isNeedLogin
            )
            // An item titled as in versionFilterNames is dropped below Android 10 or when
            // AppUtils.isVivoPhone() is false.
            if (versionFilterNames.contains(item.title)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                        !AppUtils.isVivoPhone())) {
                LogUtils.d("ServiceCenterDataConvert", "filter log return")
                continue
            }
            // On tablets, any URL containing autodetect and any title listed in shieldIconNames is
            // dropped.
            if (!TextUtils.isEmpty(url) && url!!.contains("autodetect") && SystemInfoUtils.isTabletDevice()) {
                LogUtils.d("ServiceCenterDataConvert", "filter pad fault check return")
                continue
            }
            if (SystemInfoUtils.isTabletDevice() && shieldIconNames.contains(item.title)) {
                LogUtils.d("ServiceCenterDataConvert", "filter pad some return")
                continue
            }

            // Jump type 9 is always dropped. Type 25 is dropped unless the current user is the
            // owner and the ShopActivationHelper setting is on.
            if (type == 9) {
                LogUtils.d("ServiceCenterDataConvert", "filter friend return")
                continue
            }
            if (type == LINK_TYPE_FRIEND && (!AppUtils.isCurrentUserOwner() || !ShopActivationHelper.getInstance().getSettingValue())) {
                LogUtils.d("ServiceCenterDataConvert", "filter friend return")
                continue
            }
            LogUtils.d("ServiceCenterDataConvert", "isUnionSdk url = $url")
            // Remembers the most recent item whose URL holds the union-SDK marker, whether or not
            // that item survives the checks below.
            if (!TextUtils.isEmpty(url) && url!!.contains("&name=flowrecharge_unionsdk")
            ) {
                LogUtils.d("ServiceCenterDataConvert", "filter isUnionSdk")
                unionItem = item
            }
            // A wallet-SDK URL clears removeWallet; only the market branch below sets it back,
            // when that wallet item cannot be shown.
            if (isWallet(url)) {
                LogUtils.d("ServiceCenterDataConvert", "filter isWallet")
                removeWallet = false
            }

            // 目标应用不可用时不展示该入口
            if (type == LINK_TYPE_MARKET) {
                LogUtils.d("ServiceCenterDataConvert", "canServiceIconShow url = $url")
                var canShow = false
                try {
                    if (!TextUtils.isEmpty(url)) {
                        val uri = Uri.parse(url)
                        val packageName = uri.getQueryParameter("TargetPackage")
                            ?: uri.getQueryParameter("targetPackage")
                        val targetCode = uri.getQueryParameter("targetCode")
                        // With neither a TargetPackage nor a targetPackage parameter, or with a
                        // remote-plugin package, the entry always shows. Otherwise the target must
                        // be available and not disabled. An empty url leaves canShow false, so that
                        // market entry is dropped.
                        if (TextUtils.isEmpty(packageName)
                            ||
                            packageName!!.contains("com.vivo.remoteplugin")
                        ) {
                            canShow = true
                        } else if (AppUtils.isAppInstalled(
                                context,
                                packageName,
                                targetCode
                            )
                        ) {
                            LogUtils.d(
                                "ServiceCenterDataConvert",
                                "isAppEnable packageName = $packageName "
                            )

                            // The target counts as enabled unless getApplicationEnabledSetting
                            // reports COMPONENT_ENABLED_STATE_DISABLED; any exception, such as one
                            // for an unknown package, counts as disabled.
                            var `is` = true
                            try {
                                val enable =
                                    context.getPackageManager().getApplicationEnabledSetting(packageName)
                                if (enable != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                    `is` = true
                                } else {
                                    `is` = false
                                }
                            } catch (ex: Exception) {
                                LogUtils.e(
                                    "ServiceCenterDataConvert",
                                    "isAppEnable ex: " + ex.message
                                )
                                `is` = false
                            }
                            canShow = `is`
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("ServiceCenterDataConvert", " " + e.message)
                }

                // A hidden market item is skipped. If it was a wallet-SDK item, removeWallet is
                // set back to true so the union-SDK item is kept.
                if (!canShow) {
                    if (isWallet(url)) {
                        removeWallet = true
                    }
                    continue
                }
            }
            LogUtils.d(
                "ServiceCenterDataConvert",
                "filter isWallet removeWallet = " + removeWallet
            )
            // A URL whose host exactly equals the wallet host string is kept only when
            // ServiceCommonUtil.canHandleWalletDeepLink returns true; parse errors leave the item
            // in.
            try {
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    val host = uri.host
                    if (TextUtils.equals(host, "com.vivo.wallet")) {
                        LogUtils.d(
                            "ServiceCenterDataConvert",
                            "filter wallet host is com.vivo.wallet"
                        )
                        if (!ServiceCommonUtil.canHandleWalletDeepLink(context)) {
                            LogUtils.d(
                                "ServiceCenterDataConvert",
                                "filter can not DealWalletDeepLink"
                            )
                            continue
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("ServiceCenterDataConvert", "filter isWallet e = ", e)
            }
            // Jump type 30 needs Android 8.1 (API 27) or later.
            if (type == 30
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
            ) {
                LogUtils.d(
                    "ServiceCenterDataConvert",
                    "filter LINK_TYPE_PHONE_MANUAL under android8.1"
                )

                continue
            }
            // A market item whose URL starts with either maintain deep link is dropped when
            // MaintainUtil.isMaintainSupported() is false.
            if (type == LINK_TYPE_MARKET && (MaintainUtil.startsWith(
                    url,
                    ServiceCenterDataConvert.DEEP_LINK_TO_MAINTAIN
                ) || MaintainUtil.startsWith(
                    url,
                    ServiceCenterDataConvert.DEEP_LINK_TO_MAINTAIN2
                )) && !MaintainUtil.isMaintainSupported()
            ) {
                LogUtils.d("ServiceCenterDataConvert", "filter !supportMaintainMode")
                continue
            }
            LogUtils.d("ServiceCenterDataConvert", "filter jumpType = " + type)
            // The last step chooses by jump type; an item reaching here is kept only if its branch
            // adds it.
            when (type) {
                LINK_TYPE_TIPS -> {
                    LogUtils.d("ServiceCenterDataConvert", "filter jumpType = LINK_TYPE_TIPS")
                    try {
                        // LINK_TYPE_TIPS items are kept only when getApplicationInfo finds the
                        // package. GET_UNINSTALLED_PACKAGES also matches packages uninstalled with
                        // their data kept, and the lookup throws NameNotFoundException for an
                        // unknown package.
                        context.getPackageManager()
                            .getApplicationInfo("com.vivo.Tips", PackageManager.GET_UNINSTALLED_PACKAGES)
                        newList.add(item)
                    } catch (e: Exception) {
                        //Tips没有安装
                        LogUtils.e("ServiceCenterDataConvert", "Tips is uninstalled")
                    }
                }

                LINK_TYPE_CLEAR_SPACE -> {
                    LogUtils.d(
                        "ServiceCenterDataConvert",
                        "filter jumpType = LINK_TYPE_CLEAR_SPACE"
                    )
                    LogUtils.d("ServiceCenterDataConvert", "hasClearSpaceFunction")
                    var hasClearSpace = true
                    try {
                        // The clear-space item is kept only if some activity resolves this view
                        // intent; a null resolution or any exception drops it.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.putExtra("com.evmerel.appstore.KEY_INTNET_OPEN_BY_THIRD", true)
                        intent.setData(
                            Uri.parse(
                                "vivomarket://home?q=vivoappstore%3a%2f%2fappstore.vivo.com.cn%2fclearspace%3fsource%3d2%26finishHome%3d1%26finishTargetPage%3d1%26notifyAfterClearSpace%3d1"
                            )
                        )
                        val info = intent.resolveActivity(context.getPackageManager())
                        if (info == null) {
                            hasClearSpace = false
                        }
                    } catch (e: Exception) {
                        hasClearSpace = false
                        LogUtils.e(
                            "ServiceCenterDataConvert",
                            "hasClearSpaceFunction ex: ",
                            e
                        )
                    }
                    if (!hasClearSpace) {
                        continue
                    }

                    newList.add(item)
                }

                LINK_TYPE_BRANOTRO -> {
                    LogUtils.d("ServiceCenterDataConvert", "filter jumpType = LINK_TYPE_BRANOTRO")
                    // LINK_TYPE_BRANOTRO entries are kept only on vivo phones.
                    if (AppUtils.isVivoPhone()) {
                        newList.add(item)
                    }
                }

                // Type 29 items show only when SpaceVcardUtils.isVcardShowEntrance() is true. Then
                // serviceType 7 needs a vcard user, serviceType 8 is kept for any user, and every
                // other serviceType is dropped.
                29 -> {
                    SpaceVcardUtils.getInstance()
                    if (SpaceVcardUtils.isVcardShowEntrance()) {
                        LogUtils.d(
                            "ServiceCenterDataConvert",
                            "filter jumpType isVcardShowEntrance"
                        )
                        val serviceType = item.serviceType
                        if (SpaceVcardUtils.getInstance()
                                .isVcardUser && serviceType == VCARD_SERVICE_TYPE
                        ) {
                            newList.add(item)
                        } else {
                            if (serviceType == FOLD_SCREEN_SERVICE_TYPE) {
                                newList.add(item)
                            }
                        }
                    }
                }

                else -> {
                    LogUtils.d("ServiceCenterDataConvert", "filter jumpType else")
                    // 非vivo手机不展示以下入口
                    if (!AppUtils.isVivoPhone()) {
                        LogUtils.d("ServiceCenterDataConvert", "isEwprotection")
                        // Off AppUtils.isVivoPhone() devices, items linking to
                        // BRANOTRO_SCREEN_LINK or with type 25, 27 or 30 are dropped; everything
                        // else that reaches this branch is kept.
                        if (!TextUtils.isEmpty(url)
                            && url!!.contains(BRANOTRO_SCREEN_LINK)
                            && !TextUtils.isEmpty(url)
                            && url.contains(BRANOTRO_SCREEN_LINK)
                        ) {
                            LogUtils.d(
                                "ServiceCenterDataConvert",
                                "filter !AppUtils.isVivoPhone() BRANOTRO_SCREEN_LINK "
                            )

                            continue
                        }
                        if (type == 25 || type == 27 || type == 30) {
                            LogUtils.d(
                                "ServiceCenterDataConvert",
                                "filter continue some type "
                            )
                            continue
                        }
                    }

                    newList.add(item)
                }
            }
        }
        LogUtils.d("ServiceCenterDataConvert", "filter  removeWallet = $removeWallet")
        // When a wallet-SDK item was seen and not undone, the remembered union-SDK item is
        // removed. Example: a union-SDK item and a wallet-SDK item that both pass leave a result
        // holding only the wallet one.
        if (!removeWallet) {
            if (unionItem != null) {
                newList.remove(unionItem)
            }
        }
        // With the ShopActivationHelper setting off, only titles listed in
        // space_service_my_service_entrance survive; this check runs after all the rules above.
        val settingOpen = ShopActivationHelper.getInstance().getSettingValue()
        LogUtils.d("ServiceCenterDataConvert", "filter  isSettingOpen = $settingOpen")
        if (!settingOpen) {
            return filterWhenDisableSpace(newList)
        }
        return newList
    }

    /**
     * 是否为钱包SDK链接
     */
    private fun isWallet(url: String?): Boolean {
        LogUtils.d("ServiceCenterDataConvert", "isWallet url = $url")
        // Matches only when the marker is preceded by '&', so a URL whose first query parameter is
        // name=flowrecharge_walletsdk does not count; a null or empty URL gives false.
        return !TextUtils.isEmpty(url) && url!!.contains("&name=flowrecharge_walletsdk")
    }

    /**
     * Keeps items whose title is exactly in the space_service_my_service_entrance array, in input
     * order; null or empty input gives an empty list. The array is read from resources on every
     * call.
     */
    private fun filterWhenDisableSpace(list: List<Item>?): ArrayList<Item> {
        LogUtils.d("ServiceCenterDataConvert", "filterWhenDisableSpace")
        val newList = ArrayList<Item>()
        if (!list.isNullOrEmpty()) {
            LogUtils.d(
                "ServiceCenterDataConvert",
                "filterWhenDisableSpace !list.isNullOrEmpty()"
            )
            val entrances: Array<String>
            val resources: Resources = BaseApplication.getInstance().getResources()
            entrances = resources.getStringArray(R.array.space_service_my_service_entrance)
            val entranceList = entrances.toList()
            for (item in list!!) {
                if (entranceList.contains(item.title)) {
                    newList.add(item)
                }
            }
        }
        return newList
    }

    /**
     * serviceType values checked for jump type 29 items.
     */
    private const val VCARD_SERVICE_TYPE: Int = 7
    private const val FOLD_SCREEN_SERVICE_TYPE: Int = 8

    /**
     * Jump type values compared with Item.jumpType; several other types are compared as bare
     * numbers in filterItems.
     */
    private const val LINK_TYPE_TIPS = 17
    private const val LINK_TYPE_FRIEND = 25
    private const val LINK_TYPE_BRANOTRO = 22
    private const val LINK_TYPE_MARKET = 31
    private const val LINK_TYPE_CLEAR_SPACE = 26
    /**
     * Prefixes checked with MaintainUtil.startsWith for market items that open maintain mode.
     */
    private const val DEEP_LINK_TO_MAINTAIN = "space://vivo.com/repairmode"
    private const val DEEP_LINK_TO_MAINTAIN2 =
        "space://vivo.com/deeplinkbridge?pageName=maintainMode"
    /**
     * Substring used in the fallback branch of filterItems to drop these entries when
     * AppUtils.isVivoPhone() is false.
     */
    private const val BRANOTRO_SCREEN_LINK = "space://vivo.com/ewprotection"
}
