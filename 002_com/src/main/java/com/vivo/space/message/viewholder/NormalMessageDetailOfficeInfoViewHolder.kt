/*
 * Binds an OfficialMessage to a message-detail card and routes a tap on that card. onBind fills in
 * the title, the linkified description and the formatted receive time. It shows the image only
 * when a URL is present, picks the card background for night or day mode, and puts a font-symbol
 * drawable on the action text. A tap, whether from the row listener or the static Java entry,
 * reaches officialOnItemClick. That method reports the click, then opens one target: first a
 * vivoSpaceThirdJumpDp deeplink, otherwise a route chosen by pushSource, linkType, msgClassType
 * and msgSkipType. ViewHolderCreator inflates the card layout and declares OfficialMessage as its
 * data type.
 */
package com.vivo.space.message.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vivo.push.PushJump
import com.vivo.space.R
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.db.OfficialMessage
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.service.utils.imageloader.ServiceGlideOption
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.space.film.view.MemberMessageTextView
import com.vivo.space.utils.CommonStartHelper
import app.componentutil.ComponentCommonUtil
import app.exposure.ServiceReporter
import app.image.ForumImageLoader
import app.url.UrlUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import app.util5.AppUiUtils
import app.dimen.ResourceUtils
import bridge.BridgeCenter
import route.RouterHelper

/**
 * 消息详情官方消息ViewHolder
 */
class NormalMessageDetailOfficeInfoViewHolder(itemView:View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * The view fields are looked up once, when the holder is built. The inflated layout must
     * contain all these ids, or the first use in onBind fails on a null view.
     */
    private var titleView = itemView.findViewById<TextView>(R.id.id_msg_detail_title)
    private var contentView = itemView.findViewById<MemberMessageTextView>(R.id.id_msg_detail_content)
    private var imageView = itemView.findViewById<ImageView>(R.id.id_msg_detail_image)
    private var timeView = itemView.findViewById<TextView>(R.id.id_msg_detail_time)
    private var actionView = itemView.findViewById<TextView>(R.id.id_msg_detail_action)

    override fun onBind(position: Int, data: Any?) {
        // The cast throws if data is not an OfficialMessage. ViewHolderCreator.getDataClass ties
        // this holder to that type.
        val item = data as OfficialMessage
        showTitle(item.msgTitle)
        // 消息文案内容
        showContent(item.msgDescription)
        // 消息展示的时间
        showTime(DisplayUtils.formatDisplayDate(item.msgReceiveTime))
        // An empty msgImgUrl sets the image to GONE on every bind, so a recycled holder never
        // keeps the previous message's image visible.
        if(item.msgImgUrl.length > 0){
            imageView.visibility = View.VISIBLE
            ForumImageLoader.getInstance().displayImage(context, item.msgImgUrl, imageView, ServiceGlideOption.OPTION.SERVICE_OPTIONS_NEWPRODUCT)
        }else{
            imageView.visibility = View.GONE
        }

        // The safe cast skips the corner styling when the root view is not a
        // SpaceConstraintLayout. The mode is read from the holder's context on each bind.
        if (LibExtendHelper.isContextNightMode(context)) {
            (itemView as? SpaceConstraintLayout)?.setCornerRadius(R.drawable.space_lib_message_card_bg_divider_dark)
        } else {
            (itemView as? SpaceConstraintLayout)?.setCornerRadius(R.drawable.space_lib_message_card_bg_divider_light)
        }
        // The listener is set again on each bind, so it always captures the item currently bound
        // and never a previous one.
        itemView.setOnClickListener {
            officialOnItemClick(item, this)
        }

        // The symbol config is rebuilt on each bind. Light mode uses the primary alpha and dark
        // mode the disable-dark alpha, and both modes use the same divider color.
        val config = SymbolConfig()
        config.symbolUnicode = AppUiUtils.getStringRes(R.string.space_ui_symbol_unicode_to_chat)
        config.fontSize = ResourceUtils.getDimensionPixelSize(R.dimen.space_lib_text_size_body3, context).toFloat()
        config.weight = BaseApplication.getInstance().resources.getInteger(R.integer.space_ui_text_weight_500)
        config.lightAlpha = BaseApplication.getInstance().resources.getInteger(R.integer.space_ui_text_color_alpha_primary)
        config.darkAlpha = BaseApplication.getInstance().resources.getInteger(R.integer.space_ui_text_color_alpha_disable_dark)
        config.lightShade = R.color.space_forum_divider
        config.darkShade = R.color.space_forum_divider
        val drawable = SymbolUtils.getFontSymbolDrawable(context, config)
        // The symbol drawable goes in the end (right) slot of the action text, and the other three
        // slots are cleared.
        actionView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private fun showTitle(title: String) {
        titleView.text = title
    }
    private fun showContent(conent: String) {
        contentView.linkifyPhoneNumbers(conent)
    }
    private fun showTime(time: String) {
        timeView.text = time
    }

    companion object {
        /** The row's click, for the Java click listener. */
        @JvmStatic
        fun onOfficeInfoClick(item: OfficialMessage, holder: NormalMessageDetailOfficeInfoViewHolder) =
            holder.officialOnItemClick(item, holder)
    }

    /**
     * Creates this holder for rows whose data is an OfficialMessage. The layout is inflated with
     * attachToRoot false so that the RecyclerView can attach it itself.
     */
    class ViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.space_message_normal_detail_office_info, parent, false)
            return NormalMessageDetailOfficeInfoViewHolder(view)
        }
        override fun getDataClass(): Class<*> {
            return OfficialMessage::class.java
        }
    }


    /**
     * Reports the click, then opens at most one destination. A vivoSpaceThirdJumpDp query
     * parameter wins, taken from msgSkipTarget first and then from msgContent. Without one,
     * pushSource 1 routes by linkType 2, then msgClassType 17, then the generic web page.
     * pushSource 0 uses msgContent as a deeplink or a PushJump.
     */
    private fun officialOnItemClick(item : OfficialMessage, holder : NormalMessageDetailOfficeInfoViewHolder){
        ForumExtend.handleVideoRoute("official message push itemView onclick " + item.msgClassType, "NormalMessageDetailOfficeInfoViewHolder")
        // The reported content follows the push source: msgContent when pushSource is 0, otherwise
        // msgSkipTarget.
        val content = if (item.pushSource == 0) {
            item.msgContent
        } else {
            item.msgSkipTarget
        }
        ServiceReporter.reportMsgCenterServiceClick(
            item.msgClassType,
            item.msgSkipType,
            MessageSessionEnumUtil.getServerNameByServerId(item.msgClassType),
            item.msgTitle,
            content
        )
        // 先取 msgSkipTarget 中的 vivoSpaceThirdJumpDp 参数，取不到再取 msgContent 中的
        var deeplinkUrl: String? = null

        // Uri.getQueryParameter throws on non-hierarchical URIs such as "mailto:x". That exception
        // is swallowed and deeplinkUrl stays null, so the msgContent lookup runs next.
        if (!TextUtils.isEmpty(item.msgSkipTarget)) {
            try {
                deeplinkUrl = Uri.parse(item.msgSkipTarget).getQueryParameter("vivoSpaceThirdJumpDp")
            } catch (e: Exception) {
            }
        }
        if (deeplinkUrl == null) {
            deeplinkUrl = if (!TextUtils.isEmpty(item.msgContent)) {
                try {
                    Uri.parse(item.msgContent).getQueryParameter("vivoSpaceThirdJumpDp") ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
        }

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            ServiceStartHelper.openExternalUrl(holder.context, deeplinkUrl)
        } else {
            // Any pushSource other than 0 or 1 with no deeplink opens nothing after the report.
            if (item.pushSource == 1) {
                ForumExtend.handleVideoRoute("msgSkipTarget jump", "NormalMessageDetailOfficeInfoViewHolder")
                // When linkType is 2, msgSkipTarget is opened as an ACTION_VIEW intent. An empty
                // target only logs an error and returns.
                if (item.linkType == 2) {
                    ForumExtend.handleVideoRoute("MESSAGE_LINK_TYPE_DEEPLINK jump", "NormalMessageDetailOfficeInfoViewHolder")
                    if (item.msgSkipTarget.isNullOrEmpty()) {
                        LogUtils.error("NormalMessageDetailOfficeInfoViewHolder", "onItemClick item.msgSkipTarget is empty")
                        return
                    }
                    // The rewritten target is stored back on the item and is used both for the
                    // intent URI and for the failure log.
                    item.msgSkipTarget = ComponentCommonUtil.appendMessageSourceParam(item.msgSkipTarget)
                    var uri : Uri = Uri.parse(item.msgSkipTarget)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    // Only ActivityNotFoundException is caught and logged. Any other exception
                    // from startActivity propagates to the click handler.
                    try {
                        holder.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogUtils.errorWithThrowable("NormalMessageDetailOfficeInfoViewHolder", "uri is == + " + item.msgSkipTarget,e)
                    }
                } else if (item.msgClassType == 17) {
                    val skipType = item.msgSkipType
                    val skipTarget = item.msgSkipTarget
                    // For message class 17 the skip type picks the screen: the card page for 2, 3,
                    // 7, 8, 13 and 14, a web page for 4 and 5, film detail for 6, and otherwise a
                    // web page only when a target exists.
                    when(skipType){
                        // 跳转电子保卡页面
                        2, 3, 7, 8, 13, 14 -> {
                            // The card-page route carries statSource "5" and navigates from the
                            // holder's context.
                            RouterHelper.build("/branotro/branotro_activity").withString(
                                "statSource", "5"
                            ).navigation(holder.context)
                        }
                        // 打开网页
                        4, 5 ->{
                            val data = WebIntentData()
                            data.setFromLogo(false)
                            BridgeCenter.getBridge()
                            CommonStartHelper.startWebPageWithData(holder.context, skipTarget, data)
                        }
                        // 跳转贴膜详情页面
                        6 ->{
                            var deeplinkPath: String = "/branotro/film_detail__activity"
                            // The film-detail route carries skipFrom "4" and is navigated without
                            // passing a context.
                            RouterHelper.build(deeplinkPath).withString("skipFrom","4").navigation()
                        }
                        // 其他类型走默认的逻辑
                        else -> {
                            // An empty skipTarget for an unlisted skip type opens nothing.
                            if (!TextUtils.isEmpty(skipTarget)) {
                                val data = WebIntentData()
                                data.setFromLogo(false)
                                BridgeCenter.getBridge()
                                CommonStartHelper.startWebPageWithData(holder.context, skipTarget, data)
                            }
                        }
                    }
                } else {
                    val msgSkipTarget = item.msgSkipTarget
                    // In this generic pushSource 1 branch, UrlUtils adds the pushId to
                    // msgSkipTarget before the web page starts.
                    val webUrl = UrlUtils.appendPushId(item.pushId, msgSkipTarget)
                    val data = WebIntentData()
                    data.setFromLogo(false)
                    BridgeCenter.getBridge()
                    CommonStartHelper.startWebPageWithData(holder.context, webUrl, data)
                }
            } else if (item.pushSource == 0) {
                val msgContent = item.msgContent
                val pushId = item.pushId
                // An empty msgContent opens nothing.
                if (msgContent.isNotEmpty()) {
                    // Content containing either deeplink marker is opened as an ACTION_VIEW intent
                    // with the message-source parameter added. All other content goes to PushJump.
                    if (msgContent.contains("deeplinkbridge") || msgContent.contains("space://vivo.com/")) {
                        //走deepLink跳转
                        val intent = Intent(Intent.ACTION_VIEW)
                        val deeplinkUrl1: String? = ComponentCommonUtil.appendMessageSourceParam(msgContent)
                        intent.data = Uri.parse(deeplinkUrl1)
                        try {
                            holder.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            LogUtils.errorWithThrowable("NormalMessageDetailOfficeInfoViewHolder", "uri is == + $deeplinkUrl1",e)
                        }
                        ForumExtend.handleVideoRoute("push-deepLink jump", "NormalMessageDetailOfficeInfoViewHolder")
                    } else {
                        ForumExtend.handleVideoRoute("push-custom jump msgContent = $msgContent", "NormalMessageDetailOfficeInfoViewHolder")
                        // The read state is passed as a boolean that is true only when msgRead
                        // equals 1, together with the pushId and the message class.
                        PushJump.pushJump(holder.context, msgContent, pushId, item.msgRead == 1, false, item.msgClassType)
                    }
                }

            }
        }
    }
}
