/*
 * Renders one commodity row of an order's after-sale detail list: image, price, name and model,
 * quantity, an activity tag, and optional suit, gift, service and laser-engraving sections.
 * onBindViewHolder decides between suit and plain display with isSuitCommodity, then rebuilds each
 * dynamic section by clearing its container and adding one child per entry through the
 * add*Line/add*View helpers. Price text goes through PriceFormatUtil.format and then
 * setCommodityPrice2, which shrinks the part from the decimal point on. The suit section's
 * collapsed or expanded state is kept in the tag of suitImgLayout, which bind sets and
 * SuitToggleListener flips.
 */
package com.vivo.unifiedpayment.cashier.order

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import bean.OrderDetailBean
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.unifiedpayment.R
import com.vivo.unifiedpayment.databinding.SpacePaymentCashierOrderDetailCommodityBinding
import com.vivo.unifiedpayment.imageloader.PaymentGlideOption
import imageloader.ImageLoader
import logging.AppLog
import price.PriceFormatUtil
import java.util.regex.Pattern

internal class OrderDetailCommodityDelegate :
    ItemViewDelegate<OrderDetailBean.AfterSaleServiceDialog.CommodityItem, OrderDetailCommodityDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding: SpacePaymentCashierOrderDetailCommodityBinding = SpacePaymentCashierOrderDetailCommodityBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding.layoutRoot, binding)
    }

    /**
     * Holders are recycled, so every section sets its own visibility and rebuilds its container on
     * each bind rather than relying on what a previous item left behind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OrderDetailBean.AfterSaleServiceDialog.CommodityItem) {
        val viewHolder = holder
        val data = item
        val context = viewHolder.itemView.context
        val shopGoodInfo: OrderDetailBean.AfterSaleServiceDialog.CommodityItem.GoodsInfo? = data.goodsInfo
        // The image, price, name, quantity and tag block runs only when goodsInfo is non-null; the
        // suit, gift, service, laser and bottom-line sections below run either way.
        shopGoodInfo?.let { goodInfo ->
            val commodity = data.goodsInfo
            // 如果是套装，则用套装下的名称和图片来展示，否则用商品的名称和图片
            if (isSuitCommodity(data)) {
                // For a suit, the image and name come from suitInfo, the price still comes from
                // the item's own price, and the model line is hidden.
                data.suitInfo?.let { suitData ->
                    ImageLoader.getInstance().loadImage(context, suitData.imageUrl, viewHolder.binding.imageView, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT)
                    val price = PriceFormatUtil.format(data.price)
                    setCommodityPrice2(context, viewHolder.binding.priceView, price)
                    viewHolder.binding.nameView.text = suitData.name
                    viewHolder.binding.modelView.visibility =View.GONE

                }
            } else {
                // Visibility is set back to VISIBLE because a recycled holder may have hidden the
                // model line for an earlier suit item.
                viewHolder.binding.modelView.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(context, commodity.imageUrl, viewHolder.binding.imageView, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT)
                // 价格
                val price = PriceFormatUtil.format(data.price)
                setCommodityPrice2(context, viewHolder.binding.priceView, price)
                // 名称和型号
                commodity.name?.let { text ->
                    try {
                        // Splits a name such as "Phone 8GB+256GB Blue": the match is " 8GB+256GB
                        // Blue", so the name becomes "Phone". Note that the class [G|T] also
                        // matches a literal '|'.
                        val pattern = Pattern.compile("\\s+\\d*G[a-zA-Z]*\\s*\\+?\\s*\\d*[G|T].*")
                        val matcher = pattern.matcher(text)
                        if (matcher.find()) {
                            // text.replace removes every occurrence of the matched part, not only
                            // the first.
                            matcher.group(0)?.let {sub->
                                val name = text.replace(sub, "")
                                // 商品名称
                                viewHolder.binding.nameView.text = name.trim()
                                // 商品型号
                                val trimmedSub = sub.trim()
                                // For the trimmed part "8GB+256GB Blue", lastIndexOf(" ") is 9, so
                                // startIndex is 10 and the separator is inserted before "Blue".
                                // With no space, startIndex is 0 and the separator is put at the
                                // front.
                                val startIndex = trimmedSub.lastIndexOf(" ") + 1
                                val model = trimmedSub.replaceRange(startIndex, startIndex, "\u4e28")
                                viewHolder.binding.modelView.text = model
                            }
                        } else {
                            // 商品名称
                            viewHolder.binding.nameView.text = text
                            // 商品型号
                            viewHolder.binding.modelView.text = text
                        }
                    } catch (e: Exception) {
                        // When the split fails, a log is written and the full text is shown as
                        // both name and model.
                        AppLog.e(TAG, "setCommodityNameAndModel() ex=", e)
                        // Without a match, or when an exception is thrown, the full name is
                        // written to both the name and the model view.
                        viewHolder.binding.nameView.text = text
                        viewHolder.binding.modelView.text = text
                    }
                }
            }
            // 数量
            val amount = context.getString(R.string.space_payment_order_commodity_amount, "${commodity.amount}")
            // The amount is turned into a string before it is passed to the format resource.
            viewHolder.binding.amountView.text = amount
            // 活动标签
            viewHolder.binding.tagView.visibility = View.GONE
            // The tag is hidden above, so it stays hidden when actTagCode is null or is not one of
            // the listed codes.
            goodInfo.actTagCode?.let {
                AppLog.d(TAG, "actTagCode=$it")
                // An unknown code maps to RES_ID_INVALID (-1), which is the signal to keep the tag
                // hidden.
                val actTagRes: Int = when (it) {
                    "quickBuy" -> R.drawable.space_payment_order_type_quick_buy
                    "offlineDelivery" -> R.drawable.space_payment_order_type_offline_delivery
                    "live" -> R.drawable.space_payment_order_type_live
                    "groupon" -> R.drawable.space_payment_order_type_groupon
                    "vipFirst" -> R.drawable.space_payment_order_type_vip_first
                    "deposit" -> R.drawable.space_payment_order_type_deposit
                    "inEmployeeGo" -> R.drawable.space_payment_order_type_in_employee_go
                    else -> RES_ID_INVALID
                }
                if (actTagRes != RES_ID_INVALID) {
                    viewHolder.binding.tagView.visibility = View.VISIBLE
                    viewHolder.binding.tagView.setImageResource(actTagRes)
                } else {
                    viewHolder.binding.tagView.visibility = View.GONE
                }
            }
        }
        // 套装信息
        viewHolder.binding.suitImgLayout.removeAllViews()
        // Both suit containers are emptied first so that a recycled holder never shows the
        // previous item's images or details.
        viewHolder.binding.suitDetailLayout.removeAllViews()
        if (isSuitCommodity(data)) {
            // 主商品信息
            var imgSlot = RES_ID_INVALID
            // imgSlot starts at -1 and is increased before each use. The main goods therefore get
            // index 0 (no margin), and the suit parts get 1, 2 and so on. The index advances even
            // when addSmallImage skips an empty URL.
            data.goodsInfo?.let {
                imgSlot++
                // 套装小图
                addSmallImage(imgSlot, context, viewHolder.binding.suitImgLayout, it.imageUrl)
                // 套装详情
                addSuitDetailView(context, it.imageUrl, it.name, it.model, PriceFormatUtil.format(it.price), imgSlot, viewHolder.binding.suitDetailLayout)
            }
            // 搭配商品信息
            data.suitParts?.forEach {
                // Each suit part adds one small image and one detail view, using the same index
                // for both.
                imgSlot++
                // 套装小图
                addSmallImage(imgSlot, context, viewHolder.binding.suitImgLayout, it.imageUrl)
                // 套装详情
                addSuitDetailView(context, it.imageUrl, it.name, it.model, PriceFormatUtil.format(it.price), imgSlot, viewHolder.binding.suitDetailLayout)
            }
            // 套装的标头、展开、收起按钮等
            viewHolder.binding.suitTitleView.visibility = View.VISIBLE
            viewHolder.binding.suitImgLayout.visibility = View.VISIBLE
            viewHolder.binding.suitArrowView.visibility = View.VISIBLE
            // 套装的小图是收起状态
            viewHolder.binding.suitImgLayout.tag = 1
            // 绑定展开收起事件
            val toggleListener = SuitToggleListener(viewHolder)
            // The same listener instance is shared by the title, the image strip and the arrow, so
            // tapping any of them toggles the same state.
            viewHolder.binding.suitTitleView.setOnClickListener(toggleListener)
            viewHolder.binding.suitImgLayout.setOnClickListener(toggleListener)
            viewHolder.binding.suitArrowView.setOnClickListener(toggleListener)
        } else {
            viewHolder.binding.suitTitleView.visibility = View.GONE
            viewHolder.binding.suitImgLayout.visibility = View.GONE
            viewHolder.binding.suitArrowView.visibility = View.GONE
        }
        // 礼品列表
        if (data.gifts != null && !data.gifts.isEmpty()) {
            viewHolder.binding.giftTitleView.visibility = View.VISIBLE
            viewHolder.binding.giftLayout.visibility = View.VISIBLE
            viewHolder.binding.giftLayout.removeAllViews()
            // The line index counts every gift, including ones addGiftLine skips for an empty
            // name, so the top margin depends on list position, not on how many lines were
            // actually added.
            var giftLineIndex = 0
            data.gifts.forEach {
                val giftName = it.name
                val giftNumber = "${it.number}"
                val giftPrice = PriceFormatUtil.format(it.price)
                addGiftLine(giftLineIndex, context, viewHolder.binding.giftLayout, giftName, giftNumber, giftPrice)
                giftLineIndex++
            }
        } else {
            viewHolder.binding.giftTitleView.visibility = View.GONE
            viewHolder.binding.giftLayout.visibility = View.GONE
        }

        // 服务列表
        if (data.services != null && !data.services.isEmpty()) {
            viewHolder.binding.serviceTitleView.visibility = View.VISIBLE
            viewHolder.binding.serviceLayout.visibility = View.VISIBLE
            viewHolder.binding.serviceLayout.removeAllViews()
            var serviceLineIndex = 0
            data.services.forEach {
                val serviceName = it.name
                val servicePrice = PriceFormatUtil.format(it.price)
                // Each service line is one format string built from the service name and its
                // formatted price.
                val service = context.getString(R.string.space_payment_shop_service_detail, serviceName, servicePrice)
                addServiceLine(serviceLineIndex, context, viewHolder.binding.serviceLayout, service)
                serviceLineIndex++
            }
        } else {
            viewHolder.binding.serviceTitleView.visibility = View.GONE
            viewHolder.binding.serviceLayout.visibility = View.GONE
        }

        // 激光防伪列表
        if (data.laserInfo != null && data.laserInfo.items != null) {
            viewHolder.binding.laserTitleView.visibility = View.VISIBLE
            viewHolder.binding.laserLayout.visibility = View.VISIBLE
            viewHolder.binding.laserLayout.removeAllViews()
            var laserLineIndex = 0
            data.laserInfo.items.forEach {
                // Laser items are already strings, so they go straight to addServiceLine with no
                // formatting.
                addServiceLine(laserLineIndex, context, viewHolder.binding.laserLayout, it)
                laserLineIndex++
            }
        } else {
            viewHolder.binding.laserTitleView.visibility = View.GONE
            viewHolder.binding.laserLayout.visibility = View.GONE
        }
        // 底部的横线
        if (data.isHideBottomLine) {
            viewHolder.binding.bottomLine.visibility = View.GONE
        } else {
            viewHolder.binding.bottomLine.visibility = View.VISIBLE
        }
    }

    // 是否为套装商品
    private fun isSuitCommodity(data: OrderDetailBean.AfterSaleServiceDialog.CommodityItem): Boolean {
        // An item counts as a suit only when suitInfo exists and suitParts has at least one entry.
        // A suitInfo with no parts is shown as a plain commodity.
        return data.suitInfo != null && data.suitParts != null && !data.suitParts.isEmpty()
    }

    // 展开收起按钮
    class SuitToggleListener(private val holder: ViewHolder) : View.OnClickListener {
        /**
         * Expanding sets the small images to INVISIBLE, which keeps the strip's height, and shows
         * the detail list with a down arrow. Collapsing reverses this and uses the right arrow.
         */
        override fun onClick(v: View) {
            // The tag is compared by value with the boxed Int 1, so any other tag, including null,
            // takes the collapse branch.
            if (holder.binding.suitImgLayout.tag == 1) {
                // 展开
                holder.binding.suitImgLayout.tag = 0
                holder.binding.suitImgLayout.children.forEach {
                    it.visibility = View.INVISIBLE
                }
                holder.binding.suitDetailLayout.visibility = View.VISIBLE
                holder.binding.suitArrowView.setImageResource(R.drawable.space_payment_order_suit_down_arrow)
            } else {
                // 收起
                holder.binding.suitImgLayout.tag = 1
                holder.binding.suitImgLayout.children.forEach {
                    it.visibility = View.VISIBLE
                }
                holder.binding.suitDetailLayout.visibility = View.GONE
                holder.binding.suitArrowView.setImageResource(R.drawable.space_payment_order_suit_right_arrow)
            }
        }
    }

    /**
     * 套装详情
     *
     * @param context 上下文
     * @param url 商品图片地址
     * @param name 商品名称
     * @param model 商品型号
     * @param price 商品价格
     * @param suitLineIndex 第几个子项
     * @param giftLineLayout 套装和搭配商品相关信息的容器
     */
    private fun addSuitDetailView(context: Context, url: String, name: String, model: String, price: String,
                                  suitLineIndex: Int, giftLineLayout: LinearLayout) {
        // Each suit entry becomes its own OrderDetailSuitDetailView, filled through bindData
        // before it is added.
        val detailView = OrderDetailSuitDetailView(context)
        detailView.bindData(url, name, model, price)
        // 每行的参数
        val lineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // 从第二行开始，离上一行居上7dp显示
        if (suitLineIndex != 0) {
            lineParams.topMargin = context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7)
        }
        giftLineLayout.addView(detailView, lineParams)
    }

    /**
     * 添加套装内小图
     *
     * @param index 第几个商品
     * @param context 上下文
     * @param imgLayout 小图的容器
     * @param imgUrl 小图路径
     */
    private fun addSmallImage(index: Int, context: Context, imgLayout: LinearLayout, imgUrl: String) {
        AppLog.d(TAG, "addCommoditySmallImg index=$index")
        // An empty URL adds no image. The caller has still advanced its index, so the next image
        // keeps its left margin.
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }
        // 布局的资源Resource
        val res = context.resources
        val smallPic = ImageView(context)
        // 协议网络加载
        ImageLoader.getInstance().loadImage(context, imgUrl, smallPic, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT)
        // 尺寸
        val picSize = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp27)
        // Each thumbnail is a square of the dp27 dimension, and CENTER_INSIDE keeps the whole
        // picture inside it.
        smallPic.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // 图片背景
        smallPic.setBackgroundResource(R.drawable.space_payment_cashier_order_commodity_img_bg)
        // 非第一个图片设置左边距
        val picParams = LinearLayout.LayoutParams(picSize, picSize)
        if (index != 0) {
            picParams.leftMargin = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5)
        }
        imgLayout.addView(smallPic, picParams)
    }

    /**
     * 添加服务对应的行
     *
     * @param lineIndex 第几行
     * @param context 上下文
     */
    private fun addServiceLine(lineIndex: Int, context: Context, layout: LinearLayout, serviceLine: String) {
        // 每行的TextView
        val lineView = ComCompleteTextView(context)
        // 黑色字体
        lineView.setTextColor(context.resources.getColor(com.vivo.space.lib.R.color.color_000000))
        // The sp14 dimension is read as pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp14).toFloat())
        lineView.applyDefaultTextStyle()
        lineView.text = serviceLine
        // 每行的参数
        val lineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // 从第二行开始，离上一行居上2dp显示
        if (lineIndex != 0) {
            lineParams.topMargin = context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2)
        }
        layout.addView(lineView, lineParams)
    }

    /**
     * 添加赠品到对应的行
     *
     * @param giftLineIndex   第几个赠品
     * @param context         上下文
     * @param giftLineLayout  赠品行容器
     * @param giftName        赠品名称
     * @param giftNumber      赠品数量
     * @param giftNormalPrice 赠品价格
     */
    private fun addGiftLine(giftLineIndex: Int, context: Context, giftLineLayout: LinearLayout,
                            giftName: String, giftNumber: String, giftNormalPrice: String) {
        // A gift with an empty name is logged but never added.
        AppLog.d(TAG, "giftName=$giftName,number=$giftNumber,giftPrice=$giftNormalPrice")
        // 每行赠品的TextView
        if (TextUtils.isEmpty(giftName)) {
            // 没获取到赠品名称，跳过
            return
        }
        val giftLineView = ComCompleteTextView(context)
        // 灰色字体
        giftLineView.setTextColor(context.resources.getColor(com.vivo.space.lib.R.color.color_888888))
        giftLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp12).toFloat())
        // 赠品拼装结果
        val giftInfo = context.getString(R.string.space_payment_gift_info, giftName, giftNumber, giftNormalPrice)
        // 定位到价格开始的位置
        val lineStrikeStart = giftInfo.indexOf(context.getString(R.string.space_payment_rmb))
        // 价格结束位置：直接到字符串的尾部
        val lineStrikeEnd = giftInfo.length
        // 在价格处加上删除线
        val lineContentSpan = SpannableString(giftInfo)
        val lineStrikethroughSpan = StrikethroughSpan()
        // lineStrikeEnd is always the full length, so in practice this check passes whenever the
        // currency symbol was found.
        if (lineStrikeStart >= 0 && lineStrikeEnd <= giftInfo.length && lineStrikeStart <= lineStrikeEnd) {
            lineContentSpan.setSpan(lineStrikethroughSpan, lineStrikeStart, lineStrikeEnd,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            giftLineView.text = lineContentSpan
        }
        // 每行的参数
        val giftLineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // 从第二个赠品开始，离上一个赠品居上7dp显示
        if (giftLineIndex != 0) {
            // Only lines after the first get their own params with a top margin. The first line is
            // added with the container's default params.
            giftLineParams.topMargin = context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7)
            giftLineView.layoutParams = giftLineParams
        }
        giftLineLayout.addView(giftLineView)
    }

    /**
     * 设置商品价格
     *
     * @param context           上下文
     * @param priceTailTextView 商品的价格TextView
     * @param commodityPrice    商品的价格
     */
    // 小数点后面部分使用小字号
    private fun setCommodityPrice2(context: Context, priceTailTextView: ComCompleteTextView?,
                                   commodityPrice: String?) {
        // A null price returns early and leaves the view's previous text unchanged.
        if (commodityPrice == null) {
            return
        }
        val ssContent = SpannableString(commodityPrice)
        // 创建文字样式，定义小字号
        val priceTailSpan = TextAppearanceSpan(context, R.style.space_payment_commodity_price_small)
        // "."的位置
        val priceTailBegin: Int = commodityPrice.indexOf(".")
        // 字符串的结尾
        val priceTailEnd: Int = commodityPrice.length
        AppLog.d(TAG, "setCommodityPrice() priceTailBegin=$priceTailBegin" +
            ",priceTailEnd=$priceTailEnd,length=${commodityPrice.length}")
        if (priceTailBegin in 0..priceTailEnd && priceTailEnd <= commodityPrice.length && priceTailBegin <= priceTailEnd) {
            // EXCLUSIVE_INCLUSIVE means text inserted at the end of the span would also take the
            // small style.
            ssContent.setSpan(
                priceTailSpan,
                priceTailBegin,
                priceTailEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        priceTailTextView?.text = ssContent
    }

    class ViewHolder(view: ConstraintLayout, val binding: SpacePaymentCashierOrderDetailCommodityBinding) :
        RecyclerView.ViewHolder(view)

    /**
     * RES_ID_INVALID is used both as "no drawable" for the activity tag and as the starting value
     * of the suit image index.
     */
    companion object {
        // 日志TAG
        private const val TAG = "OrderDetailCommodityDelegate"
        // 没有获取到资源id
        private const val RES_ID_INVALID = -1
    }

}
