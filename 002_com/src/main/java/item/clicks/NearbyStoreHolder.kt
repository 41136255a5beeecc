/*
 * Binds one nearby-store card: the constructor fixes text sizes and touch feedback on the inflated
 * binding, and bindData fills the card from an ExperienceStore2 bean and wires its click handlers.
 * Taps go through openStore (map navigation or a web page), MapNavigator for the address,
 * onPhoneClick for the phone, and either WeChat or an in-app dialog for the staff chat, and each
 * tap is then passed to reportClick. tabType is fixed when the holder is built, while storeType
 * comes with each bind, and together they pick layout variants, colours and report fields. Most
 * views get their visibility and constraints set on both sides of each condition, so the same
 * holder can be bound again for another store.
 */
package item.clicks

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.anim.TouchFeedbackUtils
import app.callback.NearbyVChatDialogManager
import app.device.SystemInfoUtils
import app.dialog.CallUtil
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.image3.NetImageLoader
import app.location2.MapNavigator
import app.screen.ScreenSizeUtil
import app.service2.NearbyStoreBean
import app.stats.VivoDataReportUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import bridge.BridgeCenter
import com.amap.api.col._2sl.y4_2
import com.bumptech.glide.Glide
import com.torviria.core.utils.VPixelUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SelectedIndexHolder
import com.vivo.space.lib.utils.WeChatMiniProgramHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.databinding.SpaceServiceNearbyTabItemLayoutBinding
import com.vivo.space.utils.CommonStartHelper
import com.bumptech.glide.load.model.GlideUrl

/**
 * Holds the binding for one card and rebinds it on each bindData call; the address text is filled
 * after the next layout pass, not during bindData.
 */
class NearbyStoreHolder(binding: SpaceServiceNearbyTabItemLayoutBinding, context: Context,tabType: Int) {
    private var context: Context
    private var binding: SpaceServiceNearbyTabItemLayoutBinding
    /**
     * Only the value 2 is tested: it switches the click report to the event that carries tab_name,
     * the opening-hours format, and the enter-store colour.
     */
    private var tabType: Int

    /**
     * Touch feedback is attached in groups (the call text, icon and hot area; the chat trio; the
     * whole card; the enter-store text with its right panel), so each listed view is registered
     * with the same 0.6f and 1f settings.
     */
    init {
        TouchFeedbackUtils.attachTouchFeedback(
            0.6f,
            false,
            1f,
            1f,
            binding.storeCall,
            binding.storeCallIcon,
            binding.storeCallClickHotArea
        )
        TouchFeedbackUtils.attachTouchFeedback(
            0.6f,
            false,
            1f,
            1f,
            binding.storeVchat,
            binding.storeVchatIcon,
            binding.storeVchatClickHotArea
        )
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, binding.storeLayout)
        TouchFeedbackUtils.attachTouchFeedback(
            0.6f,
            false,
            1f,
            1f,
            binding.enterStoreTv,
            binding.storeRightRl
        )

        // The sp12 and sp10 dimensions are read as pixel sizes and applied with COMPLEX_UNIT_PX,
        // so the size the resources already resolved is used directly instead of being scaled
        // again by setTextSize.
        val dp12 = context.resources.getDimensionPixelSize(R.dimen.sp12).toFloat()
        val dp10 = context.resources.getDimensionPixelSize(R.dimen.sp10).toFloat()
        val textViewList: MutableList<TextView> = ArrayList()
        binding.storeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeAddressDesTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeDistanceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp10)
        binding.enterStoreTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeVchat.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.restDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeDelayTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12)
        binding.storeServiceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp10)
        textViewList.add(binding.storeNameTv)
        textViewList.add(binding.storeAddressDesTv)
        textViewList.add(binding.storeDistanceTv)
        textViewList.add(binding.enterStoreTv)
        textViewList.add(binding.storeCall)
        textViewList.add(binding.storeVchat)
        textViewList.add(binding.restDesc)
        textViewList.add(binding.storeTimeTv)
        textViewList.add(binding.storeDelayTime)
        textViewList.add(binding.storeServiceName)
        textViewList.add(binding.storeServiceLabel)
        // The list holds the same eleven views that were sized above; restrictFontSize gets them
        // together with the limit 5, so any new text view on the card should be added both to the
        // sizing lines and to this list.
        FontSizeUtil.restrictFontSize(binding.storeNameTv.context, textViewList, 5)
        // The fields are assigned last; until then the init block only uses the constructor
        // parameters, and no code before this line reads the fields.
        this.context = context
        this.binding = binding
        this.tabType = tabType
    }

    /**
     * Chooses between map navigation and a web page for the card's main tap; a null distance
     * string returns before anything is logged or opened.
     */
    private fun openStore(
        storeLevel: String?,
        storeLink: String?,
        storeLongitude: String?,
        storeLatitude: String?,
        storeName: String?,
        distanceStr: String?,
        storeJumpType: Int,
    ) {
        if (distanceStr == null) {
            return
        }
        LogUtils.debug(
            "BindNearbyUiByData",
            " sT=" + storeLevel + ",sL=" + storeLink + ",long=" + storeLongitude + ",late=" + storeLatitude + ",sN=" + storeName + ",dis=" + distanceStr
        )

        // Map navigation is used when the store level text equals the assist-maintain string
        // resource, or when storeJumpType is 40; any other store opens its link.
        if (TextUtils.equals(
                context.resources
                    .getString(ServiceR.string.space_service_nearby_store_assist_maintain), storeLevel
            )
            || storeJumpType == 40
        ) {
            // getDistance turns text such as "1.2km" into metres (1200f) for MapNavigator; text it
            // cannot parse yields 0f.
            val distanceF = getDistance(distanceStr)
            LogUtils.info("BindNearbyUiByData", "getDistance() distanceF=$distanceF")
            MapNavigator.jumpToMap(
                context,
                storeLongitude,
                storeLatitude,
                storeName,
                distanceF,
                false
            )
        } else {
            // With no link the tap only logs and does nothing that the user can see.
            if (!TextUtils.isEmpty(storeLink)) {
                BridgeCenter.getBridge()
                CommonStartHelper.openWebPage(context, storeLink)
            } else {
                LogUtils.info("BindNearbyUiByData", "storeLink is empty")
            }
        }
    }


    /**
     * Runs when the store has no usable employee: it hides the staff block, the chat entry and the
     * bound label, then pins the contact row's left edge to storeServiceLayout and clears its
     * right anchors, replacing the side-by-side anchoring that the employee branch of bindData may
     * have left on a reused holder.
     */
    private fun resetTagLayout() {
        binding.storeExperienceLayout.visibility = View.GONE
        binding.storeVchatIcon.visibility = View.GONE
        binding.storeVchat.visibility = View.GONE
        binding.storeServiceLabel.visibility = View.GONE
        val layoutParams = binding.layoutContact.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
        layoutParams.leftToLeft = binding.storeServiceLayout.id
        binding.layoutContact.layoutParams = layoutParams
    }

    /**
     * Sends one click event. offline_type and tab_name come from the caller, click_Pos names the
     * tapped part, and type is "1" for an exclusive store and "2" otherwise.
     */
    private fun reportClick(offlineType: String, tabName: String, click_Pos: String, type: Boolean) {
        val hashMap = HashMap<String, String>()
        hashMap["offline_type"] = offlineType
        hashMap["click_Pos"] = click_Pos
        hashMap["type"] = if (type) "1" else "2"
        // tabType 2 sends its own event id with tab_name included; any other tabType sends a
        // different event id without tab_name.
        if (tabType == 2) {
            hashMap["tab_name"] = tabName
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "012|020|01|077",
                hashMap
            )
        } else {
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "133|016|01|077",
                hashMap
            )
        }
        LogUtils.debug("BindNearbyUiByData", "reportClick offlineType=$offlineType,tabName=$tabName")
    }

    /**
     * Fills every part of the card from storeInfo and replaces all click listeners. storeType 1
     * selects the first default banner and the "3"/"1" report values; any other value selects the
     * second banner and "4"/"2".
     */
    fun bindData(
        storeInfo: NearbyStoreBean.ExperienceStore2,
        storeType: Int
    ) {
        //name

        binding.storeNameTv.setText(storeInfo.name)
        // The address is set inside a one-shot global layout listener because ellipsizeAddress
        // reads the text view's padding and paint metrics; the listener removes itself first, so
        // it runs once per bind, and any exception is logged and leaves the previous text in
        // place.
        binding.storeAddressDesTv.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.storeAddressDesTv.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    try {
                        binding.storeAddressDesTv.setText(ellipsizeAddress(storeInfo.detailAddress))
                    } catch (e: Exception) {
                        LogUtils.warn(
                            "BindNearbyUiByData",
                            "storeAddressDesTv e = " + e.message
                        )
                    }
                }
            })


        // An empty distance hides the distance label completely rather than showing blank text.
        if (TextUtils.isEmpty(storeInfo.distance)) {
            binding.storeDistanceTv.setVisibility(View.GONE)
        } else {
            binding.storeDistanceTv.setVisibility(View.VISIBLE)
            binding.storeDistanceTv.text = storeInfo.distance
        }

        val layoutParams = binding.storeImg.layoutParams
        val screenWidth: Int = ScreenSizeUtil.getRealScreenWidth(context)
        val height = ResourceUtils.getDimensionPixelSize(R.dimen.dp108, context)
        val hdHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp263, context)
        // Screens wider than the medium threshold get the taller dp263 banner; all others get
        // dp108.
        if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            layoutParams.height = hdHeight
        } else {
            layoutParams.height = height
        }
        // An empty headImageUrl is replaced by a fixed default banner address chosen by storeType,
        // and that address is written back into storeInfo, so the bean keeps it for later binds.
        if (storeInfo.isShowHeadImage) {
            if (TextUtils.isEmpty(storeInfo.headImageUrl)) {
                if (storeType == 1){
                    storeInfo.headImageUrl = "https://cdn.example/client/file/get/space_service_experience_banner"
                } else {
                    storeInfo.headImageUrl = "https://cdn.example/client/file/get/space_service_service_center_banner2"
                }
            }
            binding.storeImg.setVisibility(View.VISIBLE)
            // StoreImageUrl adds the screen type to Glide's cache key, so the same URL is cached
            // separately for each screen type.
            Glide.with(context).load(StoreImageUrl(context,storeInfo.headImageUrl)).into(binding.storeImg)
            // With a banner the store name sits dp12 below it; without one the name gets dp16 from
            // the top instead.
            val layoutParams: ConstraintLayout.LayoutParams =
                binding.storeNameTv.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp12, context)
        } else {
            binding.storeImg.setVisibility(View.GONE)
            val layoutParams: ConstraintLayout.LayoutParams =
                binding.storeNameTv.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context)
        }
        val tagList = storeInfo.serviceTagList
        if (!tagList.isNullOrEmpty()) {
            // Only SpaceTextView children are removed, walking backwards so that removal does not
            // shift the indexes still to be visited; the other children of storeTagLayout stay.
            for (i in binding.storeTagLayout.childCount - 1 downTo 0) {
                val childView: View = binding.storeTagLayout.getChildAt(i)
                if (childView is SpaceTextView) {
                    binding.storeTagLayout.removeView(childView)
                }
            }
            val idList: MutableList<Int> = ArrayList()
            // The flow helper's references are cleared before new tags are built, so it never
            // points at the tag views just removed.
            binding.flowLayout.referencedIds = kotlin.IntArray(0)
            var tagCount = 0
            var tagLengthCount = 0
            // Builds at most four tags. A tag is skipped if it is empty, longer than 6 characters,
            // or would push the total length past 16; a skip continues to the next tag, so a
            // shorter tag later can still fit. For example, lengths 6, 6, 6, 3 give totals 6 and
            // 12, then 18 is skipped, then 15 fits, so three tags are shown.
            for (tag in tagList) {
                val tagStringLength = tag.length
                val currentTagLength = tagLengthCount + tagStringLength
                if (tagStringLength == 0 ||tagStringLength > 6 || currentTagLength> 16) {
                    continue
                }
                val textView = SpaceTextView(context)
                textView.id = View.generateViewId()
                textView.setText(tag)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen.sp10).toFloat()
                )
                textView.applyLabelStyle()
                textView.setTextColor(context.resources.getColor(R.color.color_3F92FF))

                // The background drawable is chosen by the boolean from
                // androidx.collection.e_2.c(context): true uses the dark blue tag, false the light
                // one.
                if (androidx.collection.e_2.c(context)) {
                    textView.setBackgroundResource(R.drawable.space_lib_weak_blue_tag_dark)
                } else {
                    textView.setBackgroundResource(R.drawable.space_lib_weak_blue_tag)
                }
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.gravity = Gravity.CENTER
                val dp3: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp3, context)
                val dp2: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp2, context)
                textView.setPadding(dp3, dp2, dp3, dp2)
                textView.layoutParams = lp
                textView.minHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context)
                textView.applyTextStyle()
                LibExtendHelper.setViewNightMode(0, textView)
                FontSizeUtil.restrictViewFontSize(textView, 5)
                // The view for a fifth qualifying tag is still built before this check stops the
                // loop, and it is never added to the layout.
                if (tagCount<4){
                    binding.storeTagLayout.addView(textView)
                    idList.add(textView.id)
                    ++tagCount
                    tagLengthCount += tagStringLength
                } else {
                    break
                }
            }
            // The flow helper is given the ids of the added tags in list order, which is the order
            // they appear on screen.
            binding.flowLayout.referencedIds = idList.toIntArray()

            // tagLengthCount only grows when a tag is added, so zero means every tag was skipped
            // and the empty row is hidden.
            if (tagLengthCount == 0) {
                binding.storeTagLayout.setVisibility(View.GONE)
            } else {
                binding.storeTagLayout.setVisibility(View.VISIBLE)
            }
        } else {
            binding.storeTagLayout.setVisibility(View.GONE)
        }
        // For tabType 2 the hours line is the time icon string, then businessTime, then restTime
        // when it is not empty. The delay text is built only when both delayWorkDay and
        // delayWorkTime are present.
        if (tabType == 2){
            if (TextUtils.isEmpty(storeInfo.businessTime)) {
                binding.storeTimeLayout.setVisibility(View.GONE)
            } else {
                binding.storeTimeLayout.setVisibility(View.VISIBLE)
                var timeDesc = storeInfo.businessTime + if (TextUtils.isEmpty(storeInfo.restTime)) "" else storeInfo.restTime
                binding.storeTimeTv.setText(context.getString(ServiceR.string.space_service_nearby_store_time_icon) + timeDesc)
                var storeDelayTimeDesc = ""
                if (!TextUtils.isEmpty(storeInfo.delayWorkDay) && !TextUtils.isEmpty(storeInfo.delayWorkTime)){
                    storeDelayTimeDesc = (storeInfo.delayWorkDay + context.getString(ServiceR.string.space_service_store_delay_time) +
                            storeInfo.delayWorkTime)
                }
                // Screens wider than 637dp put the delay text on the same line as the hours and
                // hide the separate delay label; narrower screens show the delay label only when
                // there is delay text.
                if (ScreenSizeUtil.getRealScreenWidth(context) > VPixelUtils.dp2Px(context,637f)){
                    binding.storeDelayTime.setVisibility(View.GONE)
                    binding.storeTimeTv.setText(binding.storeTimeTv.text.toString() + storeDelayTimeDesc)
                } else {
                    if (!TextUtils.isEmpty(storeDelayTimeDesc)){
                        binding.storeDelayTime.setVisibility(View.VISIBLE)
                        binding.storeDelayTime.setText(storeDelayTimeDesc)
                    } else {
                        binding.storeDelayTime.setVisibility(View.GONE)
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(storeInfo.businessTime)) {
                binding.storeTimeLayout.setVisibility(View.GONE)
            } else {
                binding.storeTimeLayout.setVisibility(View.VISIBLE)
                // Other tabs use the medium-screen threshold instead of 637dp: wide screens join
                // delayWorkTime onto the hours line, while narrow screens show it in the separate
                // label when it is not empty.
                if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(
                        context
                    )
                ) {
                    binding.storeTimeTv.setText(
                        context.getString(ServiceR.string.space_service_nearby_store_time_icon) + storeInfo.businessTime + storeInfo.delayWorkTime
                    )
                    binding.storeDelayTime.setVisibility(View.GONE)
                } else {
                    binding.storeTimeTv.setText(
                        (
                                (context.getString(ServiceR.string.space_service_nearby_store_time_icon)
                                        + storeInfo.businessTime)
                                )
                    )
                    binding.storeDelayTime.setVisibility(if (TextUtils.isEmpty(storeInfo.delayWorkTime)) View.GONE else View.VISIBLE)
                    binding.storeDelayTime.text = storeInfo.delayWorkTime
                }
            }
        }

        // The right panel and the whole card call openStore with the same arguments; only
        // click_Pos differs, "1" for the panel and "2" for the card.
        binding.storeRightRl.setOnClickListener {
            openStore(
                storeInfo.storeLevel,
                storeInfo.link,
                storeInfo.longitude.toString(),
                storeInfo.latitude.toString(),
                storeInfo.name,
                storeInfo.distance,
                storeInfo.storeJumpType
            )
            if (storeType == 1) {
                reportClick("3", "1", "1", storeInfo.isExclusiveStore)
            } else {
                reportClick("4", "2", "1", storeInfo.isExclusiveStore)
            }
        }

        binding.storeLayout.setOnClickListener {
            openStore(
                storeInfo.storeLevel,
                storeInfo.link,
                storeInfo.longitude.toString(),
                storeInfo.latitude.toString(),
                storeInfo.name,
                storeInfo.distance,
                storeInfo.storeJumpType
            )
            if (storeType == 1) {
                reportClick("3", "1", "2", storeInfo.isExclusiveStore)
            } else {
                reportClick("4", "2", "2", storeInfo.isExclusiveStore)
            }
        }

        // tapping the address opens map navigation to the store
        binding.storeAddressDesTv.setOnClickListener {
            // The address tap always goes to map navigation, whatever the store level or jump
            // type, and it still runs when the distance is null; getDistance then returns 0f.
            val distanceF = getDistance(storeInfo.distance)
            LogUtils.info("BindNearbyUiByData", "getDistance() distanceF=$distanceF")
            MapNavigator.jumpToMap(
                context,
                storeInfo.longitude.toString(),
                storeInfo.latitude.toString(),
                storeInfo.name,
                distanceF,
                false
            )
            if (storeType == 1) {
                reportClick("3", "1", "4", storeInfo.isExclusiveStore)
            } else {
                reportClick("4", "2", "4", storeInfo.isExclusiveStore)
            }
        }

        // The rest notice is shown only for storeType 2 stores that have a non-empty
        // restDescription.
        if (storeType == 2 && !TextUtils.isEmpty(storeInfo.restDescription)) {
            binding.storeRestLayout.visibility = (View.VISIBLE)
            binding.restDesc.text = storeInfo.restDescription
            binding.restDesc.includeFontPadding = true
        } else {
            binding.storeRestLayout.visibility = (View.GONE)
        }

        val employeeInfo: NearbyStoreBean.ExperienceStore2.EmployeeInfo2? = storeInfo.employeeInfo
        // The staff block needs both an employee name and an avatar; if either is missing,
        // resetTagLayout restores the card without the staff block.
        if (employeeInfo != null && !TextUtils.isEmpty(employeeInfo.employeeName) && !TextUtils.isEmpty(
                employeeInfo.employeeAvatar
            )
        ) {
            val imgSize: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp80, context)
            binding.storeExperienceLayout.setVisibility(View.VISIBLE)
            binding.storeVchatIcon.setVisibility(View.VISIBLE)
            binding.storeVchat.setVisibility(View.VISIBLE)
            //布局显示
            val layoutParams = binding.layoutContact.layoutParams as ConstraintLayout.LayoutParams
            // The contact row is anchored to the right of the bound label here; the ConstraintSet
            // below reads these params when it clones the layout and then overrides them for the
            // current screen type.
            layoutParams.leftToRight = binding.storeServiceLabel.id
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            binding.layoutContact.setLayoutParams(layoutParams)
            //头像加载
            NetImageLoader.displayWithOption(
                context,
                employeeInfo.employeeAvatar,
                binding.storeServiceIcon,
                DownloadBaseOption.MAIN_OPTIONS_TOUMING,
                imgSize
            )
            val serviceLabelLayoutParams =
                binding.storeServiceName.layoutParams as ConstraintLayout.LayoutParams
            // A bound employee shows the label and ends the name at the label's left edge;
            // otherwise the label is gone and the name reaches the right edge of
            // storeServiceLayout with a dp3 margin.
            if (employeeInfo.isBind) {
                binding.storeServiceLabel.setVisibility(View.VISIBLE)
                serviceLabelLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                serviceLabelLayoutParams.rightToLeft = binding.storeServiceLabel.id
                serviceLabelLayoutParams.leftToRight = binding.storeServiceIcon.id
            } else {
                binding.storeServiceLabel.setVisibility(View.GONE)
                serviceLabelLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                serviceLabelLayoutParams.leftToRight = binding.storeServiceIcon.id
                serviceLabelLayoutParams.rightToRight = binding.storeServiceLayout.id
                serviceLabelLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp3, context)
            }
            binding.storeServiceName.layoutParams = serviceLabelLayoutParams
            binding.storeServiceName.text = employeeInfo.employeeName
            // A screen type of 1 or more puts the contact row on the same line, right of the
            // label, with its top constraint cleared; below 1 it drops under the name at the left
            // edge, and a visible label is pinned to the right edge instead.
            val orientation: Int = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            val constraintSet: ConstraintSet = ConstraintSet()
            constraintSet.clone(binding.storeServiceLayout)
            if (orientation >= 1) {
                constraintSet.connect(
                    binding.layoutContact.id,
                    ConstraintSet.LEFT,
                    binding.storeServiceLabel.id,
                    ConstraintSet.RIGHT
                )
                constraintSet.connect(
                    binding.layoutContact.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                constraintSet.clear(binding.layoutContact.id, ConstraintSet.TOP)
                // The label's right constraint is cleared because on this layout the contact row
                // is anchored to the label's right side.
                if (binding.storeServiceLabel.visibility == View.VISIBLE) {
                    constraintSet.clear(
                        binding.storeServiceLabel.id,
                        ConstraintSet.RIGHT
                    )
                }
            } else {
                constraintSet.connect(
                    binding.layoutContact.id,
                    ConstraintSet.TOP,
                    binding.storeServiceName.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    binding.layoutContact.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                constraintSet.clear(binding.layoutContact.id, ConstraintSet.RIGHT)
                if (binding.storeServiceLabel.visibility == View.VISIBLE) {
                    constraintSet.connect(
                        binding.storeServiceLabel.id,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                }
            }
            // Applying the set rewrites the constraints of every child of storeServiceLayout from
            // the clone, including the label and name params set above.
            constraintSet.applyTo(binding.storeServiceLayout)
            // opens the WeChat mini program when WeChat is installed, otherwise the in-app chat dialog
            val clickListener = View.OnClickListener {
                LogUtils.error("BindNearbyUiByData", "   " + storeInfo.thirdOrganizationId + "  " + employeeInfo.employeeBizId)
                if (WeChatMiniProgramHelper.isWeChatInstalled(context)) {
                    val path = "/modules/shopgo/pages/shop/Index?sharedStoreCode=" + storeInfo.thirdOrganizationId +
                            "&sharedGuideId=" + employeeInfo.employeeBizId + "&channel=APP_MY_NEARBY"
                    LogUtils.debug("VivoPlusUtil", "start jumpToWXMiniProgram")
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            if (!WeChatMiniProgramHelper.isWeChatInstalled(context)) {
                                LogUtils.debug("VivoPlusUtil", "WeChat is not install")
                            } else {
                                // SelectedIndexHolder is set to 5 just before the WeChat request
                                // is sent, and only on this path.
                                SelectedIndexHolder.setSelectedIndex(5)
                                // The API is created with the app id returned by y4_2.n(); a
                                // failure while creating it or sending the request is caught and
                                // logged, and the click is still reported below.
                                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, y4_2.n())
                                val req = WXLaunchMiniProgram.Req()
                                req.userName = "YOUR_MINI_PROGRAM_ID"
                                req.path = path
                                req.miniprogramType = 0
                                iwxapi.sendReq(req)
                                LogUtils.debug("VivoPlusUtil", "jump to WeChat mini program")
                            }
                        } catch (e: Exception) {
                            LogUtils.error("VivoPlusUtil", "jumpToWXMiniProgram is error")
                        }
                    } else {
                        LogUtils.error("VivoPlusUtil", "params is error")
                    }
                } else {
                    NearbyVChatDialogManager(context, storeInfo).showDialog()
                }
                // click_Pos "7" marks a tap on a bound employee and "6" a tap on an unbound one;
                // offline_type and tab_name follow storeType as in the other handlers.
                if (storeType == 1) {
                    if (employeeInfo.isBind) {
                        reportClick("3", "1", "7", storeInfo.isExclusiveStore)
                    } else {
                        reportClick("3", "1", "6", storeInfo.isExclusiveStore)
                    }
                } else if (employeeInfo.isBind) {
                    reportClick("4", "2", "7", storeInfo.isExclusiveStore)
                } else {
                    reportClick("4", "2", "6", storeInfo.isExclusiveStore)
                }
            }

            // The hot areas are larger than the visible text, so each takes the text of its label,
            // or "label + employee name", as its content description for accessibility services.
            binding.storeVchatClickHotArea.setContentDescription(binding.storeVchat.text)
            binding.storeVchatClickHotArea.setOnClickListener(clickListener)
            binding.storeServiceHotArea.setOnClickListener(clickListener)
            binding.storeServiceHotArea.setContentDescription(ResourceUtils.getString2(ServiceR.string.space_service_nearby_store_lable) + employeeInfo.employeeName)
        } else {
            resetTagLayout()
        }

        //电话按钮
        binding.storeCallClickHotArea.setContentDescription(binding.storeCall.text)
        // The phone handler lives in the companion object and receives this holder, so it can
        // reach the holder's private context and reportClick.
        binding.storeCallClickHotArea.setOnClickListener {
            onPhoneClick(storeInfo, this@NearbyStoreHolder, storeType)
        }

        // The enter-store colour depends on night mode and on SystemInfoUtils' model-name check.
        // Flagged devices get color_F1BB30 at night and color_F0B419 by day; other devices get
        // color_415fff for tabType 2 and color_4089ff otherwise, the same by day and at night.
        if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.enterStoreTv.setTextColor(context.getResources().getColor( R.color.color_F1BB30))
            } else {
                if (tabType == 2){
                    binding.enterStoreTv.setTextColor(context.getResources().getColor(R.color.color_415fff))
                } else {

                    binding.enterStoreTv.setTextColor(context.getResources().getColor(R.color.color_4089ff))
                }
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.enterStoreTv.setTextColor(context.getResources().getColor(  R.color.color_F0B419))
            } else {
                if (tabType == 2){
                    binding.enterStoreTv.setTextColor(context.getResources().getColor(R.color.color_415fff))
                } else {

                    binding.enterStoreTv.setTextColor(context.getResources().getColor(R.color.color_4089ff))
                }
            }
        }
    }

    /**
     * Keeps Glide's normal key and adds ScreenSizeUtil's screen type to it, so images loaded at
     * different banner heights do not share a cache entry.
     */
    class StoreImageUrl(private val context: Context,storeUrl : String) : GlideUrl(storeUrl) {
        override fun getCacheKey(): String {
            return super.getCacheKey() + ScreenSizeUtil.getScreenType(context)
        }
    }

    /**
     * Cuts the address so it fits two lines, adds "..." when it is cut, and ends the text with a
     * space that carries a 12dp map icon. A null address returns an empty SpannableString with no
     * icon.
     */
    private fun ellipsizeAddress(address: String?): SpannableString {
        if (address == null) {
            return SpannableString("")
        }

        val screenWidth = ScreenSizeUtil.getRealScreenWidth(context)
        val paddingStart = binding.storeAddressDesTv.paddingLeft
        val paddingEnd = binding.storeAddressDesTv.paddingRight
        // The budget for two lines is the screen width minus the view's horizontal padding, three
        // dp16 gaps and dp72, doubled, then less dp14 and dp10; this is a fixed estimate from the
        // screen width, not the view's measured width.
        val ellipsizeStartWidth = (screenWidth - paddingStart - paddingEnd - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 3
                - ResourceUtils.getDimensionPixelSize(R.dimen.dp72, context))  *2 - ResourceUtils.getDimensionPixelSize(R.dimen.dp14, context) -  ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context)             //最后一行 省略开始的地方

        val tv = binding.storeAddressDesTv
        val paint = tv.paint

        val dotdotdotStartWidth =
            paint.measureText(ELLIPSIZE) + paint.measureText(" ") //"..."+剩余空格的开始宽度
        val sbb = StringBuilder()
        val count = address.length
        var startWidth = 0f
        // Widths are added one char at a time. With a 600px budget, 20px chars and 30px for "...
        // ", the check first fails at i = 28 (580 + 30 > 600), so the first 28 chars plus "..."
        // are kept.
        for (i in 0 until count) {
            val c = address[i]
            val codePointWidth = paint.measureText(c.toString())
            startWidth += codePointWidth
            if (startWidth + dotdotdotStartWidth > ellipsizeStartWidth) {
                sbb.delete(0, sbb.length) //删除剩余的文字
                // i is always below address.length inside the loop, so this always takes the first
                // i chars, that is, every char before the one that overflowed.
                sbb.append(address.substring(0, if(i>= address.length) address.length else  i)).append(ELLIPSIZE)
                break //加上"..."再跳出循环
            }
            sbb.append(c)
        }
        // The trailing space is the character that the icon span replaces, so it must be appended
        // even when the address was not cut.
        sbb.append(" ")
        val spannableString = SpannableString(sbb.toString())
        val builder1 = DrawableBuilder()
        // The drawable builder is set up by calls to one- and two-letter helpers and then given
        // the alpha from space_lib_symbol_alpha_55 as its light alpha; VectorUtils then builds the
        // map icon from that builder.
        builder1.setLightAlpha(com.google.common.base.d_2.a(com.google.common.base.e_2.a(builder1, ServiceR.drawable.space_service_store_small_map_vector), R.integer.space_lib_symbol_alpha_20, builder1).getInteger(R.integer.space_lib_symbol_alpha_55))
        val drawable = VectorUtils.getVectorDrawableFromConfig(context, builder1)

        val dp12: Int = R.dimen.dp12

        // The bounds are set to dp12 square before the span is made, because a span draws the
        // drawable at its current bounds.
        drawable.setBounds(
            0,
            0,
            ResourceUtils.getDimensionPixelSize(dp12, context),
            ResourceUtils.getDimensionPixelSize(dp12, context)
        )
        // The span covers only the last character, the space appended above, and gets this holder
        // so it can reach the context through getContext.
        spannableString.setSpan(
            ImageTextSpan(drawable, this,drawable), spannableString.length - 1, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    companion object {

        /** The holder's context, for the address line's image span (ImageTextSpan). */
        @JvmStatic
        fun getContext(holder: NearbyStoreHolder): Context = holder.context

        /**
         * The store's call button: dials the store's phone when it has one, and reports the click
         * either way (store type 1 as the experience store, others as the service centre).
         */
        @JvmStatic
        fun onPhoneClick(storeInfo: NearbyStoreBean.ExperienceStore2, holder: NearbyStoreHolder, storeType: Int) {
            // An empty or null phone skips the dial but still sends the report below.
            if (!TextUtils.isEmpty(storeInfo.phone)) {
                CallUtil.makeCall(holder.context, storeInfo.phone)
            }
            if (storeType == 1) {
                holder.reportClick("3", "1", "3", storeInfo.isExclusiveStore)
            } else {
                holder.reportClick("4", "2", "3", storeInfo.isExclusiveStore)
            }
        }

        /**
         * Reads the number in front of the unit and returns metres. "m" is the default unit; "km"
         * or "KM" are used when present, and "M" only when the text has no lowercase m. "1.5km"
         * gives 1500f, "300m" gives 300f. Text without the chosen unit makes indexOf return -1,
         * substring throws, the error is logged and 0f is returned.
         */
        private fun getDistance(distance: String?): Float {
            LogUtils.info("BindNearbyUiByData", "getDistance() distanceStr=$distance")
            if (distance == null || TextUtils.isEmpty(distance)) {
                return 0f
            }
            var unit: String = "m"
            var distanceF = 0f
            if (distance.contains("km")) {
                unit = "km"
            } else if (distance.contains("KM")) {
                unit = "KM"
            } else if (!distance.contains("m") && distance.contains("M")) {
                unit = "M"
            }
            try {
                val distanceString = distance.substring(0, distance.indexOf(unit))
                distanceF = distanceString.toFloat()
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(
                    "BindNearbyUiByData",
                    "parseFloat error=",
                    e
                )
            }
            // The scaling runs after the parse, so a failed "km" parse still returns 0f, because 0
            // times 1000 is 0.
            if (TextUtils.equals(unit, "km") || TextUtils.equals(unit, "KM")) {
                distanceF *= 1000f
            }
            return distanceF
        }

        /**
         * Also measured by ellipsizeAddress to reserve room, together with a space, for the
         * ellipsis at the end of the last line.
         */
        private const val ELLIPSIZE = "..."
    }
}
