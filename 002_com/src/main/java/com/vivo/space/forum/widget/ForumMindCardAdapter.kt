/*
 * Binds each mind card entry to a card with an image, a title and a subtitle. The image is sized
 * from the real screen width and the screen type that ScreenSizeUtil reports, and the image URL is
 * picked by that same screen type. The whole card gets a MindCardOtherClickListener. When TalkBack
 * is on, the image also gets its own MindCardClickListener and a content description. Both
 * listeners receive the bean, the adapter and the position. The two companion functions open the
 * card's target through ForumExtend when the bean has a type, then pass the bean and position to
 * the onItemClick callback given at construction.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.dimen.ResourceUtils
import app.gif.GifUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ImageLoadFunction
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.TalkBackUtils
import app.display.FontSizeUtil

class ForumMindCardAdapter(
    list: List<DataBean.MindCardDtoBean>,
    private val onItemClick: (DataBean.MindCardDtoBean, Int) -> Unit
) : RecyclerViewQuickAdapter<DataBean.MindCardDtoBean>(list) {

    override fun bindItem(vh: RecyclerViewQuickAdapter.VH, bean: DataBean.MindCardDtoBean, position: Int) {
        val context = vh.itemView.context

        val iv = vh.getView<RadiusImageView>(R.id.iv)
        val title = vh.getView<TextView>(R.id.title)
        val subTitle = vh.getView<TextView>(R.id.sub_title)

        FontSizeUtil.restrictViewFontSize(title, 4)
        FontSizeUtil.restrictViewFontSize(subTitle, 4)
        LibExtendHelper.setViewNightMode(0, title)
        LibExtendHelper.setViewNightMode(0, subTitle)
        LibExtendHelper.setViewNightMode(0, iv)

        // If either color string cannot be parsed, the error is only logged and the text keeps its
        // current color. This can be a color left over from a recycled card. If the title color
        // parses but the subtitle color fails, only the title changes.
        try {
            title.setTextColor(Color.parseColor(bean.titleColor))
            subTitle.setTextColor(Color.parseColor(bean.subTitleColor))
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("ForumMindCardAdapter", "dealMindCardShow: ", e)
        }

        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Type 0 gets one card spanning the screen minus the dp32 margin. Every other type splits
        // the screen minus dp40 evenly across all items. For example, a 1200 px screen, a 120 px
        // margin and 3 cards give (1200 - 120) / 3 = 360 px per card.
        val cardWidth = if (screenType == 0) {
            ScreenSizeUtil.getRealScreenWidth(context) -
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32, context)
        } else {
            val width = (ScreenSizeUtil.getRealScreenWidth(context) -
                    ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40, context)) / itemCount
            width
        }

        val params = iv.layoutParams as ConstraintLayout.LayoutParams
        // If the margin leaves no positive width, the image keeps the size from its layout.
        // Otherwise the height is 0.75 of the width for type 1 and 0.4 for all other types. In the
        // example above, type 1 gives 360 × 0.75 = 270 px.
        if (cardWidth > 0) {
            params.width = cardWidth
            params.height = (cardWidth * if (screenType == 1) 0.75f else 0.4f).toInt()
        }

        iv.layoutParams = params

        // Type 3 gets larger text and margins: sp18/sp12 text and dp12 margins, against sp14/sp10
        // and dp10 elsewhere.
        title.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, (if (screenType == 3) {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp18, context)
            } else {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14, context)
            }).toFloat()
        )

        subTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, (if (screenType == 3) {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12, context)
            } else {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10, context)
            }).toFloat()
        )

        val threadParams = title.layoutParams
        if (threadParams is ViewGroup.MarginLayoutParams) {
            threadParams.leftMargin = if (screenType == 3) {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, context)
            } else {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
            }
            threadParams.topMargin = if (screenType == 3) {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, context)
            } else {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, context)
            }
        }


        // Types 0 and 3 share the pad image. Type 2 uses the fold image, and type 1 and any
        // unlisted type use the phone image.
        val imageUrl = when (screenType) {
            1 -> bean.phoneImage
            2 -> bean.foldImage
            0 -> bean.padImage
            3 -> bean.padImage
            else -> bean.phoneImage
        }
        val gif = ForumExtend.DEFAULT_INT
        iv.setIsGif(GifUtils.isGifUri(imageUrl))
        // The image is loaded only while the context is still alive, so an item bound after its
        // screen has closed does not start a load.
        LibExtendHelper.invokeIfContextAlive(context, ImageLoadFunction(context, iv, imageUrl))
        title.text = bean.title
        subTitle.text = bean.subTitle

        // The separate image click target and its description are set up only while TalkBack is
        // enabled. Otherwise, taps on the image reach the card's own listener.
        if (TalkBackUtils.isTalkBackEnabled()) {
            iv.setOnClickListener(MindCardClickListener(bean, context, this, position))
            val desc = d_2.b(bean.title, bean.subTitle)
            // When the returned text is empty, the image falls back to the generic image label so
            // it is still announced.
            if (TextUtils.isEmpty(desc)) {
                iv.contentDescription = ResourceUtils.getString2(R.string.space_forum_image)
            } else {
                iv.contentDescription = desc
            }
        }

        // Set on every bind, so a recycled view always reports the bean and position it currently
        // shows.
        vh.itemView.setOnClickListener(MindCardOtherClickListener(bean, context, this, position))
    }

    override fun getLayoutId(int: Int): Int {
        return R.layout.space_forum_main_mind_card_item
    }

    companion object {
        @JvmStatic
        fun onCardImageClick(bean: DataBean.MindCardDtoBean, context: Context, adapter: ForumMindCardAdapter, position: Int) {
            bean.type?.let {
                ForumExtend.handleZoneBannerJump(it, context, bean.contentId, bean.linkTypeDto, bean.topicThreadType)
            }
            adapter.onItemClick.invoke(bean, position)
        }

        @JvmStatic
        fun onCardItemClick(bean: DataBean.MindCardDtoBean, context: Context, adapter: ForumMindCardAdapter, position: Int) {
            bean.type?.let {
                ForumExtend.handleZoneBannerJump(it, context, bean.contentId, bean.linkTypeDto, bean.topicThreadType)
            }
            adapter.onItemClick.invoke(bean, position)
        }
    }
}
