/*
 * Binds each mind-card entry into a recycler item made of an image with a title and subtitle, with
 * text colors taken from color strings in the data. bindViewHolder is the only binding path. It
 * looks up the views and applies text style and view mode. It then picks text sizes, image height,
 * optional width and title margins from the device type, the screen mode reported by ScreenInfo
 * and the adapter's item count. The image URL is chosen by screen mode. A click runs a type-based
 * jump and then passes the card and its position to the caller's clickListener.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumJumpHelper
import com.vivo.space.forum.utils.ImageLoadTask
import com.vivo.space.lib.utils.AccessibilityUtils
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ViewModeUtils
import com.vivo.space.utils.DeviceInfo
import device.ScreenInfo
import image.ImageUrlHelper
import app.dimen.ResourceUtils
import textstyle.TextStyleUtils

/**
 * showFullWidth matters only on foldable or pad devices, where it makes each card a third of the
 * usable screen width. clickListener runs after any jump, whether or not a jump happened.
 */
class MindCardAdapter(
    list: List<ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean>,
    private val showFullWidth: Boolean,
    private val clickListener: (ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean, Int) -> Unit
) : RecyclerViewQuickAdapter<ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean>(list) {

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.space_forum_main_mind_card_item
    }

    override fun bindViewHolder(
        viewHolder: RecyclerViewQuickAdapter.VH,
        data: ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean,
        position: Int
    ) {
        val context: Context = viewHolder.itemView.getContext()
        val ivView = viewHolder.getView(R.id.iv) as RadiusImageView
        val titleTv = viewHolder.getView(R.id.title) as TextView
        val subTitleTv = viewHolder.getView(R.id.sub_title) as TextView
        TextStyleUtils.applyStyle(titleTv, 4)
        TextStyleUtils.applyStyle(subTitleTv, 4)
        ViewModeUtils.setMode(0, titleTv)
        ViewModeUtils.setMode(0, subTitleTv)
        ViewModeUtils.setMode(0, ivView)
        // Color.parseColor throws on a malformed or missing color string. Catching here only logs
        // the error and keeps the binding going, so the text keeps whatever color it had before,
        // for example from an earlier bind of a recycled holder.
        try {
            titleTv.setTextColor(Color.parseColor(data.getTitleColor()))
            subTitleTv.setTextColor(Color.parseColor(data.getSubTitleColor()))
        } catch (e: java.lang.Exception) {
            LogUtils.error("MindCardAdapter", "dealMindCardShow: ", e)
        }

        // in full-width mode on foldable or pad devices, three cards share the screen width
        var screenWidth = 0
        if (DeviceInfo.isFoldable || DeviceInfo.isPad) {
            if (showFullWidth) {
                // Example: with a 2000 px screen and dp40 resolving to 80 px, each card gets (2000
                // - 80) / 3 = 640 px, and integer division drops any remainder. When this does not
                // run, screenWidth stays 0 and the layout's own width is kept.
                screenWidth = (DisplayUtils.getScreenWidth(context)
                        - ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40, context)) / 3
            }
        }
        ViewModeUtils.setMode(0, ivView)

        val screenMode = ScreenInfo.getScreenMode(context)
        // There are three branches: screen mode 2 on any device, screen mode 1 only on pads, and
        // everything else. Each branch sets pixel text sizes, the image height, the optional width
        // and the title margins.
        if (screenMode == 2) {
            titleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp18, context).toFloat()
            )
            subTitleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12, context).toFloat()
            )
            val layoutParams = ivView.layoutParams as ConstraintLayout.LayoutParams
            // itemCount is this adapter's size, so every card in a two-card list gets the taller
            // dp158 image, and any other count gets dp130.
            if (itemCount == 2) {
                layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp158, context)
            } else {
                layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp130, context)
            }
            if (screenWidth > 0) layoutParams.width = screenWidth
            ivView.setLayoutParams(layoutParams)

            val titleLayoutParams = titleTv.layoutParams
            // Margins are set only when the title's layout params support them. Otherwise the
            // title keeps its layout position.
            if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
                titleLayoutParams.leftMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, context)
                titleLayoutParams.topMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, context)
            }
        } else if (DeviceInfo.isPad && ScreenInfo.getScreenMode(context) == 1) {
            titleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14, context).toFloat()
            )
            subTitleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10, context).toFloat()
            )
            // The height starts from the width threshold: dp80 below 1968 and dp105 otherwise. A
            // wide-screen pad at size level 2 or higher then overrides it with dp120. Example:
            // width 2000, wide screen, level 2 gives dp105, then dp120.
            var screenHeight: Int
            if (DisplayUtils.getScreenWidth(
                    context
                ) < 1968
            ) {
                screenHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp80, context)
            } else {
                screenHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp105, context)
            }
            if (DeviceInfo.isPad && DeviceInfo.isWideScreen(
                    context
                ) && ScreenInfo.getSizeLevel(context)
                >= 2
            ) {
                screenHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
            }
            val layoutParams = ivView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = screenHeight
            if (screenWidth > 0) {
                layoutParams.width = screenWidth
            }
            ivView.setLayoutParams(layoutParams)

            val titleLayoutParams = titleTv.layoutParams
            if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
                titleLayoutParams.leftMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
                titleLayoutParams.topMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
            }
        } else {
            titleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14, context).toFloat()
            )
            subTitleTv.setTextSize(
                TypedValue
                    .COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10, context).toFloat()
            )
            val layoutParams = ivView.layoutParams as ConstraintLayout.LayoutParams
            // On wide-screen pads, size level 1 gives dp105 and level 2 gives dp125. Any other
            // level leaves the height unchanged, because the when has no else branch.
            if (DeviceInfo.isPad && DeviceInfo.isWideScreen(context)) {
                when (ScreenInfo.getSizeLevel(context)) {
                    1 -> layoutParams.height = ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp105,
                        context
                    )

                    2 -> layoutParams.height = ResourceUtils.getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp125,
                        context
                    )
                }
                if (screenWidth > 0) layoutParams.width = screenWidth
            } else {
                layoutParams.height = ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp80,
                    context
                )
                if (screenWidth > 0) layoutParams.width = screenWidth
            }
            ivView.setLayoutParams(layoutParams)

            val titleLayoutParams = titleTv.layoutParams
            if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
                titleLayoutParams.leftMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
                titleLayoutParams.topMargin =
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
            }
        }

        // Mode 1 uses the medium image, mode 2 the large image and any other mode the default
        // imageUrl, matching the mode numbers used for sizing above.
        val imgUrl = when (ScreenInfo.getScreenMode(context)) {
            1 -> data.mediumImageUrl
            2 -> data.largeImageUrl
            else -> data.imageUrl
        }
        // The view is bound to the formatted URL, while ImageLoadTask receives the unformatted
        // one.
        ivView.bindUrl(ImageUrlHelper.format(imgUrl))
        ViewModeUtils.execute(context, ImageLoadTask(context, ivView, imgUrl))
        titleTv.text = data.getTitle()
        subTitleTv.text = data.getSubTitle()
        // With accessibility on, the image gets its own click handler that does the same jump and
        // callback as the item. It also gets a content description of title followed by subtitle,
        // or a fixed fallback label when both are empty.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            ivView.setOnClickListener {
                val type: Int? = data.jumpType
                // A null jumpType skips navigation only. clickListener still receives the card and
                // the position captured at bind time.
                if (type != null) {
                    ForumJumpHelper.jumpByType(
                        type,
                        context,
                        data.jumpLink,
                        data.jumpTarget,
                        data.jumpExtra
                    )
                }
                clickListener.invoke(data, position)
            }
            val contentDescription = "${data.getTitle()}${data.getSubTitle()}"
            if (TextUtils.isEmpty(contentDescription)) {
                ivView.contentDescription = "图片"
            } else {
                ivView.contentDescription = contentDescription
            }
        }
        // setOnClickListener replaces any listener from an earlier bind of this holder, so a
        // recycled item always acts on its current card.
        viewHolder.itemView.setOnClickListener {
            val type: Int? = data.jumpType
            if (type != null) {
                ForumJumpHelper.jumpByType(
                    type,
                    context,
                    data.jumpLink,
                    data.jumpTarget,
                    data.jumpExtra
                )
            }
            clickListener.invoke(data, position)
        }
    }
}
