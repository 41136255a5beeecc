/*
 * Binds recommended zone cards in a banner list. For each item it fills a
 * ForumRecommendZoneItemLayout with the title, the interaction and thread counts, the footer
 * wording, the cover image and up to three avatars. Text and divider colors switch between black
 * and white based on the item's background flag. Footer wording depends on whether the item jumps
 * to a topic detail. Taps are split: footer children go to RecommendZoneClickListener, the footer
 * itself swallows taps, and the rest of the card navigates through ZoneNavigationClickListener.
 * When TalkBack is on, a spoken summary is stored for each position.
 */
package com.vivo.space.forum.activity.fragment

import android.content.Context
import android.view.View
import app.dimen.ResourceUtils
import android.support.v4.media.e_2
import app.branotro.card.NoOpClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumZoneListBean.ForumRecommendDataBean
import com.vivo.space.forum.layout.ForumRecommendZoneItemLayout
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumZoneBannerJumpType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.TalkBackUtils
import app.anim.TouchFeedbackUtils
import ui.scroll.BaseListAdapter

/**
 * The fragment supplies the resources for the count strings and is the target for card navigation.
 */
internal class ZoneBannerAdapter(
    @JvmField val fragment: ZoneFragment,
    dataList: List<ForumRecommendDataBean>,
    context: Context
) : BaseListAdapter<ForumRecommendDataBean>(context, dataList) {

    /**
     * The item arrives untyped and is cast to ForumRecommendDataBean, so any other type throws.
     */
    override fun bindView(view: View, position: Int, item: Any) {
        val data = item as ForumRecommendDataBean

        // A row whose view lacks the zone layout is left unbound.
        val recommendZoneItemLayout =
            view.findViewById<ForumRecommendZoneItemLayout>(R.id.recommend_zone_layout) ?: return

        // 根据背景图的颜色配置文字和分割线颜色
        if (data.backgroundColor == 1) {
            // A backgroundColor of 1 gets black text and the black divider, and any other value
            // gets white text and the white divider.
            recommendZoneItemLayout.getTitleView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_000000)
            )
            recommendZoneItemLayout.getSubtitleView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_000000)
            )
            recommendZoneItemLayout.getDetailView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_000000)
            )
            recommendZoneItemLayout.getDividerView().setBackgroundDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_zone_recommend_black_line_icon)
            )
        } else {
            recommendZoneItemLayout.getTitleView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_ffffff)
            )
            recommendZoneItemLayout.getSubtitleView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_ffffff)
            )
            recommendZoneItemLayout.getDetailView().setTextColor(
                ResourceUtils.getColor2(LibR.color.color_ffffff)
            )
            recommendZoneItemLayout.getDividerView().setBackgroundDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_zone_recommend_white_line_icon)
            )
        }

        //设置封面图
        if (null != data.recommendImage) {
            // The cover is loaded only when recommendImage is non-null; otherwise the cover view
            // is left as it is.
            ForumExtend.loadStaticImage(
                data.recommendImage as String,
                recommendZoneItemLayout.context,
                recommendZoneItemLayout.getCoverImage(),
                false
            )
        }
        recommendZoneItemLayout.getTitleView().text = data.circleTitle
        // Both counts go through formatLongCount before they are placed into their format strings.
        recommendZoneItemLayout.getSubtitleView().text = String.format(
            fragment.resources.getString(R.string.space_forum_zone_detail_interaction_num),
            ForumCommonUtils.formatLongCount(data.nativeForumBaseVo.interactions)
        )
        recommendZoneItemLayout.getDetailView().text = String.format(
            fragment.resources.getString(R.string.space_forum_zone_detail_post_num),
            ForumCommonUtils.formatLongCount(data.nativeForumBaseVo.threads)
        )
        recommendZoneItemLayout.getFooterView().title.text = data.title


        // Topic detail items get the talk wording on the footer text and button, and every other
        // jump type gets the see wording.
        if (data.type == ForumZoneBannerJumpType.TOPIC_DETAIL_TYPE.typeValue) {
            recommendZoneItemLayout.getFooterView().talkText.text =
                ResourceUtils.getString2(R.string.space_forum_recommend_zone_bottom_talk_text)
            recommendZoneItemLayout.getFooterView().button.text =
                ResourceUtils.getString2(R.string.space_forum_recommend_zone_bottom_talk_btn_text)
        } else {
            recommendZoneItemLayout.getFooterView().talkText.text =
                ResourceUtils.getString2(R.string.space_forum_recommend_zone_bottom_see_text)
            recommendZoneItemLayout.getFooterView().button.text =
                ResourceUtils.getString2(R.string.space_forum_recommend_zone_bottom_see_btn_text)
        }

        //设置三个头像
        data.virtualAvatarList?.let {
            // Each avatar slot is filled only if the list is long enough. Two URLs fill the first
            // and second thumbs and leave the third unchanged, and URLs past the third are
            // ignored.
            if (it.isNotEmpty()) {
                ForumExtend.loadStaticImage(
                    it[0],
                    recommendZoneItemLayout.context,
                    recommendZoneItemLayout.getFooterView().firstThumb,
                    false
                )
            }
            if (it.size >= 2) {
                ForumExtend.loadStaticImage(
                    it[1],
                    recommendZoneItemLayout.context,
                    recommendZoneItemLayout.getFooterView().secondThumb,
                    false
                )
            }
            if (it.size >= 3) {
                ForumExtend.loadStaticImage(
                    it[2],
                    recommendZoneItemLayout.context,
                    recommendZoneItemLayout.getFooterView().thirdThumb,
                    false
                )

            }
        }
        //设置点击事件(这里添加一个空的事件，屏蔽底部区域和RecommendZoneItemLayout的整体点击事件)
        recommendZoneItemLayout.getFooterView().setOnClickListener(NoOpClickListener())
        // One RecommendZoneClickListener, holding this adapter, the item and the layout, is
        // attached through setClickListeners to the footer's title, talk text, button and three
        // thumbs.
        ForumExtend.setClickListeners(
            recommendZoneItemLayout.getFooterView(),
            RecommendZoneClickListener(this, data, recommendZoneItemLayout),
            recommendZoneItemLayout.getFooterView().title,
            recommendZoneItemLayout.getFooterView().talkText,
            recommendZoneItemLayout.getFooterView().button,
            recommendZoneItemLayout.getFooterView().firstThumb,
            recommendZoneItemLayout.getFooterView().secondThumb,
            recommendZoneItemLayout.getFooterView().thirdThumb
        )

        // The same six footer views also get the default press feedback.
        TouchFeedbackUtils.attachTouchFeedbackDefault(
            0f,
            arrayOf<View>(
                recommendZoneItemLayout.getFooterView().title,
                recommendZoneItemLayout.getFooterView().talkText,
                recommendZoneItemLayout.getFooterView().button,
                recommendZoneItemLayout.getFooterView().firstThumb,
                recommendZoneItemLayout.getFooterView().secondThumb,
                recommendZoneItemLayout.getFooterView().thirdThumb
            ),
            15
        )

        // A tap on the rest of the card goes to ZoneNavigationClickListener with 0 and this item.
        recommendZoneItemLayout.setOnClickListener(
            ZoneNavigationClickListener(
                0, data, fragment
            )
        )

        // talkback
        if (TalkBackUtils.isTalkBackEnabled()) {
            // The summary joins the circle title, both count lines, the footer title and the
            // button label with newlines. It reads them back from the views filled above, so it
            // matches what is shown.
            val option = e_2
                .a(data.circleTitle, "\n")
                .append(recommendZoneItemLayout.getSubtitleView().text).append("\n")
                .append(recommendZoneItemLayout.getDetailView().text).append("\n")
                .append(recommendZoneItemLayout.getFooterView().title.text).append("\n")
                .append(recommendZoneItemLayout.getFooterView().button.text)
            // The summary is stored in the inherited tagMap under the row position, and nothing is
            // stored while TalkBack is off.
            tagMap.put(position, option.toString())
        }
    }

    /**
     * Every row is inflated from this layout, and bindView looks for recommend_zone_layout inside
     * it.
     */
    override fun getLayoutId(): Int {
        return R.layout.space_forum_recommend_zone_banner_item
    }
}
