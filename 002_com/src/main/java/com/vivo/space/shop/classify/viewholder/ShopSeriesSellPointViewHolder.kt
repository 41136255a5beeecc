/*
 * Binds one sell-point row in the classify list. It sets the row's top and bottom margins, then
 * picks a text-only badge or an icon-plus-text badge depending on whether the bean carries an
 * image, and fills in the text. Pixel sizes live in companion fields shared by every instance. The
 * creator factory links this holder to its layout and bean class. bindItem edits the root's layout
 * params in place and assigns them back at the end, so every margin change must happen before that
 * final assignment.
 */
package com.vivo.space.shop.classify.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopSeriesSellPointUIBean
import com.vivo.space.shop.databinding.VivoshopClassifySeriesSellpointFloorBinding
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import com.vivo.space.lib.R as LibR

class ShopSeriesSellPointViewHolder(itemView: View) : ShopBaseViewHolder<ShopSeriesSellPointUIBean>(itemView) {

    private val binding = VivoshopClassifySeriesSellpointFloorBinding.bind(itemView)

    companion object {

        // Each dimension is resolved to pixels once, from the application context, when the
        // companion initializes; every bind reuses the same values.
        private val paddingStart: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp15, BaseApplication.getInstance())
        private val topMarginSpecial: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, BaseApplication.getInstance())
        private val topMarginDefault: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, BaseApplication.getInstance())
        private val bottomMarginEmpty: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp9, BaseApplication.getInstance())
        private val paddingEnd: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, BaseApplication.getInstance())
        private val topMarginFirst: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, BaseApplication.getInstance())
        private val verticalPadding: Int =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp3, BaseApplication.getInstance())

        // Pairs this holder class with its layout and the bean class it accepts; @JvmStatic makes
        // it reachable as a static member from Java.
        @JvmStatic
        val creator: SmartRecyclerViewBaseViewHolder.DefaultFactory =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopSeriesSellPointViewHolder::class.java,
                R.layout.vivoshop_classify_series_sellpoint_floor,
                ShopSeriesSellPointUIBean::class.java
            )
    }

    override fun bindItem(itemBean: ShopSeriesSellPointUIBean) {
        val uiBean = itemBean
        val vivoshopClassifySeriesSellpointFloorBinding = binding

        val rootLayout = vivoshopClassifySeriesSellpointFloorBinding.root

        // The cast assumes the root sits directly in a RecyclerView; any other parent's params
        // would throw ClassCastException here.
        val params: ViewGroup.MarginLayoutParams = rootLayout.layoutParams as RecyclerView.LayoutParams

        // Top margin rule, for example: module "9" with no image gets dp14. Otherwise the first
        // item gets dp5 and every other item gets dp12.
        if (uiBean.moduleType == "9" && TextUtils.isEmpty(uiBean.image)) {
            params.topMargin = topMarginSpecial
        } else {
            params.topMargin = if (uiBean.isFirstItem) topMarginFirst else topMarginDefault
        }

        // True for both a null and an empty image string, so either one selects the text-only
        // layout.
        val isUiBeanEmpty: Boolean = TextUtils.isEmpty(uiBean.image)
        val placeholder = vivoshopClassifySeriesSellpointFloorBinding.placeholder
        val icon = vivoshopClassifySeriesSellpointFloorBinding.icon
        val time = vivoshopClassifySeriesSellpointFloorBinding.content

        val currentPaddingEnd = paddingEnd
        val currentPaddingVertical = verticalPadding
        val currentPaddingStart = paddingStart

        // Text-only layout: icon and placeholder are hidden and the text gets a fully rounded
        // background, with a dp9 gap below the row.
        if (isUiBeanEmpty) {
            params.bottomMargin = bottomMarginEmpty
            placeholder.visibility = View.GONE
            icon.visibility = View.GONE
            // 背景
            time.setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)
                ) {
                    R.drawable.vivoshop_series_sellpotion_bg_dark
                } else {
                    R.drawable.vivoshop_series_sellpotion_bg
                }
            )

            // Horizontal padding is symmetric (dp8 on both sides) because nothing sits to the left
            // of the text.
            time.setPadding(
                currentPaddingEnd, currentPaddingVertical, currentPaddingEnd, currentPaddingVertical
            )
        } else {
            // Holders are recycled, so the margin is reset explicitly; otherwise a dp9 margin left
            // from an earlier text-only bind would remain.
            params.bottomMargin = 0
            icon.visibility = View.VISIBLE
            placeholder.visibility = View.VISIBLE
            NetImageLoader.display(getContext(), icon, uiBean.image)

            // The left-rect background variant is used when the icon sits beside the text, with a
            // day or night drawable chosen by the context's mode.
            time.setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)
                ) {
                    R.drawable.vivoshop_series_sellpotion_leftrect_bg_dark
                } else {
                    R.drawable.vivoshop_series_sellpotion_leftrect_bg
                }
            )

            // Start padding (dp15) is larger than end padding (dp8) in the icon layout.
            time.setPadding(
                currentPaddingStart, currentPaddingVertical, currentPaddingEnd, currentPaddingVertical
            )
        }
        // Assigning the params back is what applies the new margins to the view.
        rootLayout.layoutParams = params

        // 模块类型 9 且有图片和机型名时，显示格式化后的配件标题
        if ("9" == uiBean.moduleType) {
            // Without an image or a model name there is nothing to format, so the raw text is
            // shown even for module "9".
            if (TextUtils.isEmpty(uiBean.image) || TextUtils.isEmpty(uiBean.modelName)) {
                time.text = uiBean.text
            } else {
                val formatStr = getContext().getString(R.string.vivoshop_accessory_title)
                // modelName is passed as the single vararg argument to the accessory-title format
                // string.
                time.text = String.format(
                    formatStr, *arrayOf<Any?>(uiBean.modelName)
                )
            }
        } else {
            time.text = uiBean.text
        }
    }
}
