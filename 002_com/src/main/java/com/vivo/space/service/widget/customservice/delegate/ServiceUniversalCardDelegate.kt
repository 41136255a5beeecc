/*
 * Builds and binds link-card rows for a list in a CustomServiceActivity. onCreateViewHolder
 * inflates the link layout into a holder that keeps its view binding. onBindViewHolder copies that
 * binding into linkItemBinding, fills text and image from a CtsCardItem, reports exposure once per
 * item, sets a CustomServiceCardListener, then applies night-mode colours and sizing. startPager
 * opens the card link by jumpType and reports the click.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import bridge.BridgeCenter
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceLinkItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.utils.CommonStartHelper
import customservice.ui.CustomServiceCardListener

class ServiceUniversalCardDelegate(private val activity : CustomServiceActivity) : CtsBaseDelegate() {

    /**
     * Holds the binding of the holder bound last; onBindViewHolder replaces it first, so all its
     * later steps work on the current holder's views.
     */
    private var linkItemBinding: SpaceServiceLinkItemBinding? = null

    companion object {

        /**
         * jumpType "1" opens linkUrl as a web page with both WebIntentData flags false, "31"
         * passes it to startByForwardType, and any other value, null included, is only logged. The
         * click report goes out in every case, with the style string empty when cardStyle is null;
         * item must be a CtsCardItem or the cast throws.
         */
        @JvmStatic
        fun startPager(
            dataBean: CtsCardItem,
            delegate: ServiceUniversalCardDelegate,
            questionTitle: String,
            item: CtsDataItem
        ){
            val linkUrl = dataBean.ctsCardDataBean?.data?.linkUrl
            val jumpType = dataBean.ctsCardDataBean?.data?.jumpType
            LogUtils.d("ServiceUniversalCardDelegate","startPager jumpType = ${jumpType}")
            if (jumpType == "1") {
                val webIntentData = WebIntentData()
                webIntentData.isFromLogo = false
                webIntentData.isFromXiaoV = false
                BridgeCenter.getBridge()
                CommonStartHelper.startWebPageWithData(
                    delegate.activity,
                    linkUrl,
                    webIntentData
                )
            } else if (jumpType == "31") {
                LogUtils.d("ServiceUniversalCardDelegate","startPager linkUrl = ${linkUrl}")
                BridgeCenter.getBridge()
                CommonStartHelper.startByForwardType(delegate.activity, linkUrl, null)
            } else {
                LogUtils.e("ServiceUniversalCardDelegate","not support jumpType")
            }

            ServiceReporter.reportSkuCardClick(
                "",questionTitle,(item as CtsCardItem).ctsCardDataBean?.cardStyle?.toString() ?: "","","2"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        val serviceUniversalCardHolder = holder as ServiceUniversalCardHolder
        val ctsDataItem = data as CtsDataItem
        // With the as? cast, an item that is not a CtsCardItem gives null, skips the content block
        // and gets only the colours and sizing below.
        val cardItem = ctsDataItem as? CtsCardItem
        linkItemBinding  = serviceUniversalCardHolder.binding

        if(null != cardItem){
            val title = cardItem.ctsCardDataBean?.data?.title ?: ""
            val desc = cardItem.ctsCardDataBean?.data?.desc ?: ""

            // Hidden only when both parts are empty; title "A" with desc "" stays visible as "A，",
            // since the full-width comma is always added.
            linkItemBinding?.tvLinkTitle?.visibility = if ((title.isEmpty() && desc.isEmpty())) {
                View.GONE
            } else {
                View.VISIBLE
            }
            linkItemBinding?.tvLinkTitle?.text = title + "，" + desc

            val imgUrl = cardItem.ctsCardDataBean?.data?.imgUrl
            // The image loads only for a non-empty URL. With none, ivLink is cleared.
            if (!imgUrl.isNullOrEmpty()) {
                NetImageLoader.display(activity, linkItemBinding?.ivLink, imgUrl)
            } else {
                linkItemBinding?.ivLink?.setImageDrawable(null)
            }

            if(data is CtsCardItem){
                val dataBean = data
                // The flag is kept on the data item, so rebinding the same item after a scroll
                // sends no second exposure report.
                if (!dataBean.isExposured) {
                    dataBean.setIsExposured(true)
                    ServiceReporter.reportSkuCardExpose(
                        "",title,dataBean.ctsCardDataBean?.cardStyle?.toString() ?: "","2"
                    )
                }
            }

            // Gets the same four values, in the order startPager takes them; each bind sets a new
            // listener, so a recycled row acts on its current item.
            linkItemBinding?.layoutLink?.setOnClickListener(CustomServiceCardListener(
                cardItem,
                this@ServiceUniversalCardDelegate,
                title,
                ctsDataItem
            ))
        }

        // Checked on each bind: night gives a dark card and white text, otherwise a white card and
        // black text.
        val nightMode = LibExtendHelper.isContextNightMode(activity)
        linkItemBinding?.layoutLink?.let {
            LibExtendHelper.setViewNightMode(0, it)
            it.setCornerRadius(if (nightMode) LibR.drawable.space_lib_card_1e1e1e_12_bg else LibR.drawable.space_lib_card_white_12_bg)
        }
        linkItemBinding?.tvLinkTitle?.let {
            LibExtendHelper.setViewNightMode(0, it)
            it.setTextColor(ResourceUtils.getColor2(if (nightMode) LibR.color.white else LibR.color.black))

        }
        // The container width comes from ServiceImageUtils. Image height is the container's
        // width / 1.75, e.g. 700 px wide gives 400 px tall.
        linkItemBinding?.container?.let {
            val imageWidth = ServiceImageUtils.getImageWidth(activity)
            it.layoutParams.width = imageWidth
            linkItemBinding?.ivLink?.layoutParams?.height = (imageWidth / 1.75f).toInt()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ServiceUniversalCardHolder(
            LayoutInflater.from(context).inflate(R.layout.space_service_link_item, parent, false)
        )
    }

    class ServiceUniversalCardHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * Created once per holder; onBindViewHolder reaches the views through it.
         */
        val binding: SpaceServiceLinkItemBinding = SpaceServiceLinkItemBinding.bind(itemView)
    }

}
