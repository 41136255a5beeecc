/*
 * Binds one message-center entry into a card with a title, a description with phone links, a
 * formatted time, an optional image and a right arrow, and routes clicks to the matching
 * destination. onBind casts the bound item to MessageCenterInfo, the payload class that Creator
 * declares, and sets a click listener that calls handleItemClick. handleItemClick reports the
 * click, then tries its branches in a fixed order, each ending in return: class type 201, a
 * vivoSpaceThirdJumpDp deep link, linkType 2, the class 6 or class 10 skip-type routes, and
 * finally a web page with the push id appended.
 */
package com.vivo.space.service.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bridge.BridgeCenter
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.component.messagecenter.MessageCenterInfo
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.space.service.utils.imageloader.ServiceGlideOption
import com.vivo.space.film.view.MemberMessageTextView
import com.vivo.space.utils.CommonStartHelper
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import app.image.ForumImageLoader
import route.RouterHelper
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import app.url.UrlUtils
import com.vivo.space.lib.R as LibR

/**
 * @param itemView 列表项View
 */
class NormalMessageDetailInfoViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Each view is looked up once at construction. The !! means the inflated layout must contain
     * all five ids, or the holder throws.
     */
    private val titleView = itemView.findViewById<TextView>(R.id.message_detail_info_title)!!
    private val imageView = itemView.findViewById<ImageView>(R.id.message_detail_info_img)!!
    private val descView = itemView.findViewById<MemberMessageTextView>(R.id.message_detail_info_desc)!!
    private val timeView = itemView.findViewById<TextView>(R.id.message_detail_info_time)!!
    private val clickView = itemView.findViewById<TextView>(R.id.message_detail_info_click)!!

    override fun onBind(position: Int, bean: Any) {
        val infoBean = bean as MessageCenterInfo

        // 1.内容标题
        titleView.text = infoBean.msgTitle
        // 2.内容
        descView.linkifyPhoneNumbers(infoBean.msgDescription)
        // 3.时间
        val timeStr = DisplayUtils.formatDisplayDate(infoBean.msgReceiveTime)
        timeView.text = timeStr
        // 4.图片
        if (infoBean.msgImgUrl.isNullOrEmpty()) {
            // A null or empty image URL hides the image instead of loading it.
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            ForumImageLoader.getInstance().displayImage(
                context,
                infoBean.msgImgUrl,
                imageView,
                ServiceGlideOption.OPTION.SERVICE_OPTIONS_NEWPRODUCT
            )
        }
        // item背景
        if (LibExtendHelper.isContextNightMode(context)) {
            // Only a SpaceConstraintLayout root gets the card background. Night mode picks the
            // dark drawable, otherwise the white one is used.
            val rootView = itemView
            if (rootView is SpaceConstraintLayout) {
                rootView.setCornerRadius(LibR.drawable.space_lib_card_1e1e1e_12_bg)
            }
        } else {
            val rootView = itemView
            if (rootView is SpaceConstraintLayout) {
                rootView.setCornerRadius(LibR.drawable.space_lib_card_white_12_bg)
            }
        }
        // 5.点击事件
        itemView.setOnClickListener { handleItemClick(infoBean, this) }

        // 6.点击箭头
        val idRightArrow = SymbolConfig().run {
            // The run block fills a new SymbolConfig and returns it through this, and let turns it
            // into a font symbol drawable. Light and dark modes use the same shade drawable but
            // different alphas.
            symbolUnicode = ResourceUtils.getString2(LibR.string.space_lib_sym_code_103528)
            fontSize = ResourceUtils.getDimension(LibR.dimen.sp10, context)
            weight = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_sym_weight_500)
            lightAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_20)
            darkAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
            lightShade = R.drawable.space_service_message_detail_info_arrow
            darkShade = R.drawable.space_service_message_detail_info_arrow
            this
        }.let {
            SymbolUtils.getFontSymbolDrawable(context, it)
        }
        // The arrow goes in the right slot, and the other compound drawable slots are left empty.
        clickView.setCompoundDrawablesWithIntrinsicBounds(null, null, idRightArrow, null)
    }

    companion object {
        /**
         * 点击列表处理
         * @param item 消息
         * @param holder ViewHolder
         */
        fun handleItemClick(item: MessageCenterInfo, holder: NormalMessageDetailInfoViewHolder) {
            ServiceReporter.getInstance()
            ServiceReporter.reportMsgCenterServiceClick(
                item.msgClassType,
                item.msgSkipType,
                MessageSessionEnumUtil.getServerNameByServerId(item.msgClassType),
                item.msgTitle,
                item.msgSkipTarget
            )

            // For class type 201, the source parameter is appended and written back into
            // item.msgSkipTarget. If the target has a "uri" query parameter, that value is
            // forwarded; otherwise the whole target is. A null target does nothing, but the method
            // still returns here.
            if (item.msgClassType == 201) {
                val skipContent: String?
                item.msgSkipTarget = ComponentCommonUtil.appendMessageSourceParam(item.msgSkipTarget)
                skipContent = item.msgSkipTarget

                if (skipContent != null) {
                    if (TextUtils.isEmpty(Uri.parse(skipContent).getQueryParameter("uri"))) {
                        BridgeCenter.getBridge()
                        CommonStartHelper.startByForwardType(
                            holder.getContext(), skipContent, null
                        )
                    } else {
                        val uri = Uri.parse(item.msgSkipTarget)
                        BridgeCenter.getBridge()
                        CommonStartHelper.startByForwardType(
                            holder.getContext(), uri.getQueryParameter("uri"), null
                        )
                    }
                }
                return
            }
            // 第三方跳转
            var thirdJumpTarget: String? = null
            // The deep link is looked up in msgSkipTarget first. A parse failure is swallowed and
            // leaves the value null.
            if (!TextUtils.isEmpty(item.msgSkipTarget)) {
                try {
                    thirdJumpTarget = Uri.parse(item.msgSkipTarget).getQueryParameter("vivoSpaceThirdJumpDp")
                } catch (e: Exception) {
                }
            }
            // msgContent is consulted only when the target gave null. A missing parameter there
            // becomes an empty string, which the check below treats like null.
            if (thirdJumpTarget == null && !item.msgContent.isNullOrEmpty()) {
                try {
                    thirdJumpTarget = Uri.parse(item.msgContent).getQueryParameter("vivoSpaceThirdJumpDp") ?: ""
                } catch (e: Exception) {

                }

            }

            // Any non-empty deep link takes priority over linkType and the skip-type routes below.
            if (!thirdJumpTarget.isNullOrEmpty()) {
                ServiceStartHelper.openExternalUrl(holder.context, thirdJumpTarget)
                return
            }

            // linkType 2 opens the target through an ACTION_VIEW intent. If no activity can handle
            // it, the ActivityNotFoundException is logged; an empty target is only logged. In
            // every case the remaining branches never run.
            if (item.linkType == 2) {
                LogUtils.debug("NormalMessageDetailInfoViewHolder", "infoBean deepLink: " + item.msgSkipTarget)
                if (item.msgSkipTarget != null && item.msgSkipTarget.isNotEmpty()) {
                    item.msgSkipTarget = ComponentCommonUtil.appendMessageSourceParam(item.msgSkipTarget)
                    val uri = Uri.parse(item.msgSkipTarget)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(uri)
                    try {
                        holder.getContext().startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        LogUtils.errorWithThrowable("NormalMessageDetailInfoViewHolder", "uri is == + " + item.msgSkipTarget, exception)
                    }
                } else {
                    // 跳转为空处理
                    LogUtils.error("NormalMessageDetailInfoViewHolder", "onItemClick item.getMsgSkipTarget() is empty")
                }
                return
            }

            // 消息列表跳转
            if (item.msgClassType == 6 || (item.msgClassType == 10 && item.msgSkipType == 7)) {
                // This is reached only for class 6, or for class 10 with skip type 7, so the class
                // 10 case always takes the router branch. Skip types without a case fall through
                // to the generic web page below.
                when (item.msgSkipType) {
                    4, 5 -> {
                        val data = WebIntentData()
                        data.isFromLogo = false
                        BridgeCenter.getBridge()
                        CommonStartHelper.startWebPageWithData(
                            holder.getContext(), item.msgSkipTarget, data
                        )
                        return
                    }
                    2, 3, 7, 8, 13, 14 -> {
                        RouterHelper.getInstance()
                        RouterHelper.build("/branotro/branotro_activity")
                            .withString("statSource", "5")
                            .navigation(holder.getContext())
                        return
                    }
                    6 -> {
                        // 跳转售后影像馆详情页
                        RouterHelper.getInstance()
                        RouterHelper.build("/branotro/film_detail__activity")
                            .withString("skipFrom", "4")
                            .navigation()
                        return
                    }

                    else -> {}
                }
            }

            LogUtils.debug("NormalMessageDetailInfoViewHolder", "infoBean.msgSipTarget " + item.msgSkipTarget)
            // Every remaining case lands here: the push id is added to the target, which then
            // opens as a web page.
            val jump = UrlUtils.appendPushId(item.pushId, item.msgSkipTarget)
            val data = WebIntentData()
            data.isFromLogo = false
            BridgeCenter.getBridge()
            CommonStartHelper.startWebPageWithData(
                holder.getContext(), jump, data
            )
        }
    }

    /**
     * 列表ViewHolder创建类
     */
    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * The view is inflated with the parent for layout params but not attached, because
         * RecyclerView attaches the view itself.
         */
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_service_message_detail_page_info_item, parent, false)

            return NormalMessageDetailInfoViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            // Declares MessageCenterInfo as the item type this factory handles, matching the cast
            // in onBind.
            return MessageCenterInfo::class.java
        }
    }
}
