/*
 * Builds the bottom overlay of a live video list item entirely in code: each child is created and
 * added in its own property initializer, measured in onMeasureContent and placed by hand in
 * onLayout, so declaration order is also drawing order. In title mode the title sits at the
 * bottom, and the icon, cart, badge, like animation and the right-side goods card or banner are
 * placed around it. In live mode, switchLiveMode hides those children and onLayout stacks the
 * input bar and inputLayout from the bottom instead. In both modes the comment list and its single
 * comment item sit above; the right-side element narrows their width and inputExpanded changes how
 * their height is split. bannerType remembers which right-side element was showing while live mode
 * hides it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.upgradelibrary.R
import device.DeviceUtils as DeviceFeatures
import kotlinx.coroutines.flow.j1_2
import kotlinx.coroutines.flow.t1_2
import tf.CommodityDto
import app.stats.VivoDataReportUtils

/**
 * 直播视频列表Item下面的布局，标题、评论、点赞、输入框等
 */
class LiveBottomLayout(context: Context, attrs: AttributeSet?) :
	SmartCustomLayout(context, attrs, 0) {

	/**
	 * Title pill at the bottom-left. Its width comes from computeTitleWidth, both here at
	 * construction and again on configuration change. onLayout seats it using paddingBottom plus
	 * its bottomMargin, then uses its top as the anchor for the comment list, icon and spacer.
	 */
	val titleView: TypefaceFaceTextView = TypefaceFaceTextView(context, null).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(computeTitleWidth(), getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size)).apply {
			leftMargin = getDimensionPixelSizeRes(R.dimen.dp16)
			bottomMargin = getDimensionPixelSizeRes(2131166088)
		}
		setPadding(getDimensionPixelSizeRes(R.dimen.dp24), 0, getDimensionPixelSizeRes(R.dimen.dp24), 0)
		applyTypeface()
		setText(com.vivo.space.live.R.string.space_live_title_default)
		gravity = Gravity.CENTER_VERTICAL
		maxLines = 1
		ellipsize = TextUtils.TruncateAt.END
		setBgAlpha(0.7)
		setBgDrawable(com.vivo.space.live.R.drawable.space_live_title_bg)
		setTextColor(getColorRes(R.color.white))
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.live_list_item_title_text_size).toFloat())
		addView(this)
	}

	/**
	 * Invisible square that anchors the cart group, placed left of iconView. onLayout centers
	 * shopAnimView and badgeView on it and swaps its background depending on whether the goods
	 * card is showing. switchLiveMode only toggles it together with shopAnimView.
	 */
	val spacerView: View = View(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size), getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size)).apply {
			rightMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_comment_anim_margin_right)
		}
		ViewUtils.setNightMode(0, this)
		visibility = View.INVISIBLE
		addView(this)
	}

	/**
	 * Returns the wide title width only when all three checks pass: foldable, unfolded and
	 * landscape. Any other case, such as a folded device in landscape or an unfolded one in
	 * portrait, gets the portrait width.
	 */
	private fun computeTitleWidth(): Int {
		return if (DeviceFeatures.isFoldableDevice()
			&& DeviceFeatures.isFoldUnfolded(context)
			&& DeviceFeatures.isLandscape(context)) {
			getDimensionPixelSizeRes(R.dimen.live_list_item_title_width)
		} else {
			getDimensionPixelSizeRes(R.dimen.live_list_item_title_portrait_width)
		}
	}

	val shopAnimView: LottieAnimationView = LottieAnimationView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165999), getDimensionPixelSizeRes(2131165999)).apply {
			bottomMargin = getDimensionPixelSizeRes(R.dimen.dp28)
			leftMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_comment_anim_margin_left)
		}
		// Starts INVISIBLE, and switchLiveMode treats INVISIBLE as "cart not in use". Only when
		// this view is VISIBLE or GONE do mode switches show or hide it, together with spacerView
		// and badgeView.
		visibility = View.INVISIBLE
		p("shop_images")
		m("space_live_shop_lottie.json")
		e(LottieResetListener(this@apply))
		contentDescription = context.getString(com.vivo.space.live.R.string.space_live_talkback_shopping_cart)
		addView(this)
	}

	/**
	 * Starts INVISIBLE and follows shopAnimView in switchLiveMode. onLayout centers it
	 * horizontally under spacerView, with its top at the spacer's bottom plus its topMargin.
	 */
	val badgeView: ComCompleteTextView = ComCompleteTextView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size), WRAP_CONTENT).apply {
			topMargin = getDimensionPixelSizeRes(R.dimen.dp28)
		}
		gravity = Gravity.CENTER
		setTextColor(getColorRes(R.color.white))
		applyTextStyle()
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131168396).toFloat())
		visibility = View.INVISIBLE
		addView(this)
	}

	/**
	 * Right-hand icon that anchors the bottom row. onLayout aligns its top with the title's top,
	 * then centers labelView below it and likeTapAnim above it and places spacerView to its left.
	 * It must therefore be laid out before those children.
	 */
	val iconView: ImageView = ImageView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size), getDimensionPixelSizeRes(R.dimen.live_list_item_comment_shop_anim_size)).apply {
			rightMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_icon_margin_right)
		}
		setBackgroundResource(com.vivo.space.live.R.drawable.space_live_shop_icon_bg)
		scaleType = ImageView.ScaleType.CENTER_INSIDE
		setImageResource(com.vivo.space.live.R.drawable.space_live_action_bar_add)
		contentDescription = context.getString(R.string.space_live_talkback_more_function)
		addView(this)
	}

	/**
	 * Caption centered under iconView. Unlike badgeView it is visible from the start; live mode
	 * hides it and title mode shows it again.
	 */
	val labelView: ComCompleteTextView = ComCompleteTextView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
			topMargin = getDimensionPixelSizeRes(R.dimen.dp28)
		}
		gravity = Gravity.CENTER
		setTextColor(getColorRes(R.color.white))
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131168396).toFloat())
		applyTextStyle()
		addView(this)
	}

	val commentRecyclerView: CommentRecyclerView = CommentRecyclerView(context).apply {
		// Width 0 is a placeholder. onMeasureContent measures this view with an exact width
		// derived from the remaining space.
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(0, getDimensionPixelSizeRes(R.dimen.live_list_item_comment_view_height)).apply {
			// onLayout subtracts bottomMargin as the gap above titleView or inputLayout;
			// leftMargin is also taken off the width computed in onMeasureContent.
			bottomMargin = getDimensionPixelSizeRes(R.dimen.dp8)
			leftMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_icon_margin_right)
		}
		setFadingEdgeLength(getDimensionPixelSizeRes(R.dimen.live_list_item_comment_view_fade_edge_length))
		// Together with CommentRecyclerView's zero-strength overrides for the other edges, only
		// the top of the list fades.
		isVerticalFadingEdgeEnabled = true
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Single comment row kept next to the list. onMeasureContent measures it even while GONE,
	 * giving it the list's exact width. onLayout either overlaps it onto the list's bottom or,
	 * when inputExpanded is set, places it in the space the list gave up.
	 */
	val commentItemView: LiveCommentItemView = LiveCommentItemView(context, null).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
		isClickable = true
		visibility = View.GONE
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Banner text drawn over the bottom-left of the comment list when visible. Its visibility
	 * alone also makes enableExpand true.
	 */
	val bannerTextView: TextView = TextView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
		setPadding(getDimensionPixelSizeRes(R.dimen.dp28), getDimensionPixelSizeRes(R.dimen.dp23), getDimensionPixelSizeRes(R.dimen.dp28), getDimensionPixelSizeRes(R.dimen.dp23))
		setCompoundDrawablesWithIntrinsicBounds(0, 0, com.vivo.space.live.R.drawable.space_live_interact_banner_arrow, 0)
		setTextColor(getColorRes(com.vivo.space.live.R.color.live_interact_banner_drawable_tint_color))
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.live_list_item_title_text_size).toFloat())
		setBackgroundResource(com.vivo.space.live.R.drawable.space_live_interact_banner_bg)
		compoundDrawablePadding = getDimensionPixelSizeRes(R.dimen.dp12)
		maxLines = 1
		visibility = View.GONE
		addView(this)
	}

	/**
	 * Shown only in live mode. onLayout puts it directly on top of smartInputView and puts the
	 * comment list above it.
	 */
	val inputLayout: LiveInputLayout = LiveInputLayout(context, null).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
		visibility = View.GONE
		isClickable = true
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Input bar used only in live mode and laid out flush with the bottom padding. The white
	 * background set here is replaced by the night colour whenever updateInputBackground runs in
	 * night mode.
	 */
	val smartInputView: SmartInputView = SmartInputView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
		this.getInputBar().setBackgroundResource(R.color.white)
		getInputBar().setFaceEnabled(false)
		getInputBar().setHintText(context.getString(R.string.input_text_limit), true)
		getInputBar().setSelectImageEnabled(false)
		visibility = View.GONE
		isClickable = true
		if (DeviceFeatures.isPad()) {
			adaptPad()
		}
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Measured only when visible. It is positioned only in title mode, centered above iconView and
	 * lifted by its bottomMargin.
	 */
	val likeTapAnim: LiveLikeTapAnim = LiveLikeTapAnim(context, null).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166088), getDimensionPixelSizeRes(R.dimen.live_list_item_like_anim_height)).apply {
			bottomMargin = getDimensionPixelSizeRes(R.dimen.dp26)
		}
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Goods card on the right. When visible, its width plus the session scrollbar margin is taken
	 * off the comment width. In title mode it sits above spacerView, lifted by its bottomMargin.
	 */
	val livingItemLayout: LiveLivingItemLayout = LiveLivingItemLayout(context, null).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.live_list_item_living_item_width), getDimensionPixelSizeRes(R.dimen.live_list_item_living_item_max_height)).apply {
			rightMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_icon_margin_right)
			bottomMargin = getDimensionPixelSizeRes(R.dimen.dp26)
		}
		visibility = View.GONE
		this@LiveBottomLayout.addView(this)
	}

	/**
	 * Rounded banner image on the right, placed above spacerView in the same way as the goods
	 * card. closeIconView is pinned at its top.
	 */
	val bannerImageView: RadiusImageView = RadiusImageView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.live_list_item_living_item_width), getDimensionPixelSizeRes(R.dimen.live_list_commodity_layout_banner_image_height)).apply {
			bottomMargin = getDimensionPixelSizeRes(R.dimen.dp8)
			rightMargin = getDimensionPixelSizeRes(R.dimen.live_list_item_icon_margin_right)
		}
		visibility = View.GONE
		setRadius(getDimensionPixelSizeRes(R.dimen.dp8))
		addView(this)
	}

	val closeIconView: ImageView = ImageView(context).apply {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
		setImageResource(com.vivo.space.live.R.drawable.space_live_banner_close_icon)
		visibility = View.GONE
		addView(this)
	}

	/**
	 * 是否允许折叠展开
	 */
	val enableExpand: Boolean
		get() = bannerTextView.visibility == View.VISIBLE || !isCommentListAtBottom()

	/**
	 * Full width with wrap height by default; the height actually reported is the one computed in
	 * onMeasureContent.
	 */
	init {
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
		isClickable = true
	}

	/**
	 * 切换直播模式
	 */
	fun switchLiveMode(isLiveMode: Boolean) {
		// Entering live mode records the visible right-side element in bannerType before hiding
		// it; leaving live mode reads bannerType to restore it. Calling it with true twice in a
		// row records Gone on the second call, because by then everything is already hidden.
		if (isLiveMode) {
			titleView.visibility = View.GONE
			iconView.visibility = View.GONE
			labelView.visibility = View.GONE
			inputLayout.visibility = View.VISIBLE
			smartInputView.visibility = View.VISIBLE
			// Example: goods card visible gives Goods and the card becomes GONE. A later
			// switchLiveMode(false) makes it VISIBLE again and calls onShown.
			bannerType = when {
				livingItemLayout.visibility == View.VISIBLE -> BannerType.Goods
				bannerImageView.visibility == View.VISIBLE -> BannerType.Banner
				else -> BannerType.Gone
			}
			// INVISIBLE marks the cart as unused, so the group is left as it is; otherwise cart,
			// spacer and badge all become GONE.
			if (shopAnimView.visibility != View.INVISIBLE) {
				shopAnimView.visibility = View.GONE
				spacerView.visibility = View.GONE
				badgeView.visibility = View.GONE
			}
			livingItemLayout.visibility = View.GONE
			bannerImageView.visibility = View.GONE
			closeIconView.visibility = View.GONE
		} else {
			titleView.visibility = View.VISIBLE
			iconView.visibility = View.VISIBLE
			labelView.visibility = View.VISIBLE
			inputLayout.visibility = View.GONE
			smartInputView.visibility = View.GONE
			when(bannerType){
				BannerType.Goods -> {
					livingItemLayout.visibility = View.VISIBLE
					livingItemLayout.onShown()
				}
				// This method never sets GoodsFirstShow, but when bannerType holds it, leaving
				// live mode sends the exposure report before showing the card.
				BannerType.GoodsFirstShow -> {
					goodsShowTrace()
					livingItemLayout.visibility = View.VISIBLE
					livingItemLayout.onShown()
				}
				BannerType.Banner -> {
					bannerImageView.visibility = View.VISIBLE
					closeIconView.visibility = View.VISIBLE
				}
				else -> {}
			}
			// Restores the cart group only if it was hidden with GONE; a group left INVISIBLE
			// stays INVISIBLE.
			if (shopAnimView.visibility != View.INVISIBLE) {
				shopAnimView.visibility = View.VISIBLE
				spacerView.visibility = View.VISIBLE
				badgeView.visibility = View.VISIBLE
			}
		}
	}

	/**
	 * Sends one event with sku id, spu id, room id and session id as strings. It does nothing when
	 * commodityReport is null.
	 */
	private fun goodsShowTrace() {
		commodityReport?.let {
			val skuId = it.commodityDto.skuId.toString()
			val spuId = it.commodityDto.spuId.toString()
			val videoId = it.roomId ?: ""
			val id = it.sessionId ?: ""
			VivoDataReportUtils.reportEvent(1, "233|008|02|077", hashMapOf(
				"sku_id" to skuId,
				"spu_id" to spuId,
				"video_id" to videoId,
				"id" to id
			))
		}
	}

	/**
	 * The small children are measured first because the comment width depends on the right-side
	 * element's measured width. That width is then derived as an exact size for both
	 * commentItemView and commentRecyclerView. The height sums only the children stacked in the
	 * current mode.
	 */
	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// 测量小子View
		measureChildIfVisible(titleView)
		measureChildIfVisible(spacerView)
		measureChildIfVisible(shopAnimView)
		measureChildIfVisible(badgeView)
		measureChildIfVisible(iconView)
		measureChildIfVisible(likeTapAnim)
		measureChildIfVisible(labelView)
		measureChildIfVisible(livingItemLayout)
		measureChildIfVisible(bannerImageView)
		measureChildIfVisible(closeIconView)
		measureChildIfVisible(inputLayout)
		measureChildIfVisible(bannerTextView)
		measureChildIfVisible(smartInputView)

		// 计算评论区域的宽度和高度
		var width = measuredWidth
		// 右侧动效或banner元素的宽度
		width -= if (livingItemLayout.visibility == View.VISIBLE) {
			// Example: with a layout width of 1080, a goods card of 300 and a margin of 20, and a
			// list leftMargin of 24, the result is 1080 - 320 - 24 = 736, which is then capped at
			// the landscape maximum. With neither the card nor the banner visible, only the icon
			// right margin is subtracted.
			livingItemLayout.measuredWidth + getDimensionPixelSizeRes(R.dimen.live_video_view_margin_session_scrollbar)
		} else if (bannerImageView.visibility == View.VISIBLE) {
			bannerImageView.measuredWidth + getDimensionPixelSizeRes(R.dimen.live_video_view_margin_session_scrollbar)
		} else {
			getDimensionPixelSizeRes(R.dimen.live_list_item_icon_margin_right)
		}
		width -= (commentRecyclerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
		// The cap applies in every orientation; it can only lower the width, never raise it.
		width = width.coerceAtMost(getDimensionPixelSizeRes(R.dimen.live_landscape_comment_width_max))

		val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
		// The item gets the same exact width as the list, whatever its visibility.
		val commentItemHeightMeasureSpec = measureChildHeightSpec(commentItemView, this)
		commentItemView.measure(widthMeasureSpec, commentItemHeightMeasureSpec)

		var commentRecyclerViewHeight = getDimensionPixelSizeRes(R.dimen.live_list_item_comment_view_height)
		// Expanded input shortens the list by the item's outer height, so list plus item still
		// fill the fixed comment height. For example, a height of 400 with an 80 item leaves 320
		// for the list.
		if (inputExpanded) {
			commentRecyclerViewHeight -= getChildOuterHeight(commentItemView)
		}
		val commentRecyclerViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(commentRecyclerViewHeight, MeasureSpec.EXACTLY)
		commentRecyclerView.measure(widthMeasureSpec, commentRecyclerViewHeightMeasureSpec)

		// 计算底部区域的高度
		var height = getChildOuterHeight(commentRecyclerView) + getChildOuterHeight(commentItemView)
		// Title mode adds the title; live mode adds inputLayout and the input bar instead. The
		// like animation, cart group and right-side elements are not added to the height.
		if (titleView.visibility == View.VISIBLE) {
			height += getChildOuterHeight(titleView)
		} else {
			height += getChildOuterHeight(inputLayout) + getChildOuterHeight(smartInputView)
		}
		height += paddingBottom
		// The width is kept as it was; only the stacked height is reported.
		setMeasuredDimension(measuredWidth, height)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Night-mode switches arrive as configuration changes, so the input bar background is
		// refreshed here. The title width is then rewritten in its existing layout params for the
		// new fold or orientation state.
		updateInputBackground()
		titleView.layoutParams.width = computeTitleWidth()
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		// Order matters: titleView, iconView and spacerView must be placed before the children
		// positioned from their edges.
		if (titleView.visibility == View.VISIBLE) {
			// 标题可见时，标题贴底布局，其余元素以标题为基准布局
			layoutChildFromBottom(titleView, (titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, paddingBottom + ((titleView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0))
			layoutChild(iconView,
				(iconView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, titleView.top, true)
			// Centers the label under the icon. For example, icon left 900 and width 60 with a
			// label width of 40 gives a left of 900 + 30 - 20 = 910.
			SmartCustomLayout.layoutChildAt(this, labelView,
				iconView.left + iconView.measuredWidth / 2 - labelView.measuredWidth / 2,
				iconView.bottom + ((labelView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))

			// 定位点赞/关注动画区域，保持在icon正上方
			val likeTapAnimLeft = iconView.left + iconView.measuredWidth / 2 - likeTapAnim.measuredWidth / 2
			val likeTapAnimTop = iconView.top - likeTapAnim.measuredHeight
			SmartCustomLayout.layoutChildAt(this, likeTapAnim,
				likeTapAnimLeft,
				likeTapAnimTop - ((likeTapAnim.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0))

			// 布局spacerView，位置在iconView左边
			val shopLeft = iconView.left - spacerView.measuredWidth
			// The spacer's left is iconView.left minus its own width and right margin; its top is
			// aligned with the title's top.
			SmartCustomLayout.layoutChildAt(this, spacerView,
				shopLeft - ((spacerView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
				titleView.top)

			// 布局购物车和角标
			val shopAnimLeft = spacerView.left + (spacerView.measuredWidth - shopAnimView.measuredWidth) / 2 +
					((shopAnimView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
			// The cart's bottom matches the spacer's bottom and is then lifted by its
			// bottomMargin. Horizontally it is centered on the spacer and shifted by its
			// leftMargin.
			val shopAnimTop = spacerView.bottom - shopAnimView.measuredHeight
			SmartCustomLayout.layoutChildAt(this, shopAnimView,
				shopAnimLeft,
				shopAnimTop - ((shopAnimView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0))
			SmartCustomLayout.layoutChildAt(this, badgeView,
				spacerView.left + spacerView.measuredWidth / 2 - badgeView.measuredWidth / 2,
				spacerView.bottom + ((badgeView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))

			// 布局右侧gift或banner元素
			if (bannerImageView.visibility == View.VISIBLE) {
				// Right-side elements sit above the spacer: top equals spacer top minus own height
				// minus bottomMargin. The banner is checked first here.
				layoutChild(bannerImageView,
					(bannerImageView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
					spacerView.top - bannerImageView.measuredHeight - ((bannerImageView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0),
					true)
				// The close icon reuses the banner's right margin and top, so it shares the
				// banner's horizontal offset and top edge.
				layoutChild(closeIconView,
					(bannerImageView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, bannerImageView.top, true)
			} else if (livingItemLayout.visibility == View.VISIBLE) {
				layoutChild(livingItemLayout,
					(livingItemLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
					spacerView.top - livingItemLayout.measuredHeight - ((livingItemLayout.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0),
					true)
			}

			// 设置spacerView背景
			spacerView.setBackgroundResource(if (livingItemLayout.visibility == View.VISIBLE) {
				com.vivo.space.live.R.drawable.space_live_list_item_pct_info_bg
			} else {
				com.vivo.space.live.R.drawable.space_live_shop_icon_bg
			})

			// 底部元素跟随标题top布局
			SmartCustomLayout.layoutChildAt(this, commentRecyclerView,
				(commentRecyclerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
				titleView.top - commentRecyclerView.measuredHeight
					- ((commentRecyclerView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
					- if (inputExpanded) getChildOuterHeight(commentItemView) else 0)
		} else {
			// 在输入模式下，titleBar不可见，底部区域sv底部往上布局，输入框和评论区依次布局
			layoutChildFromBottom(smartInputView, 0, paddingBottom + ((smartInputView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0))
			// Live mode stacks from the bottom: the input bar at paddingBottom plus its margin,
			// inputLayout directly on it, then the list above. When inputExpanded is set, the list
			// is lifted by the item height so the item fits between them.
			SmartCustomLayout.layoutChildAt(this, inputLayout, 0,
				smartInputView.top - inputLayout.measuredHeight)
			SmartCustomLayout.layoutChildAt(this, commentRecyclerView,
				(commentRecyclerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
				inputLayout.top - commentRecyclerView.measuredHeight
					- ((commentRecyclerView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
					- if (inputExpanded) getChildOuterHeight(commentItemView) else 0)
		}
		// The item is positioned from the list's bottom, which is passed as its top. For example,
		// with a list bottom of 500 and an item outer height of 80, the top is 420 and the item
		// covers the list's last rows; when expanded, the top is 500, in the gap left for it.
		val commentItemViewLeft = commentRecyclerView.left
		val commentItemViewBottom = commentRecyclerView.bottom - if (!inputExpanded) getChildOuterHeight(
			commentItemView) else 0
		SmartCustomLayout.layoutChildAt(this, commentItemView, commentItemViewLeft, commentItemViewBottom)
		// Places the banner text so its bottom matches the list's bottom, at the list's left edge.
		if (bannerTextView.visibility == View.VISIBLE) {
			SmartCustomLayout.layoutChildAt(this, bannerTextView,
				commentRecyclerView.left,
				commentRecyclerView.bottom - bannerTextView.measuredHeight)
		}
	}

	/**
	 * Refreshes the inputLayout icons for the theme and picks the input bar background from the
	 * current night mode. It also runs from onConfigurationChanged.
	 */
	fun updateInputBackground() {
		inputLayout.refreshIconForTheme()
		val dark = ViewUtils.isNightMode(context)
		if (dark) {
			smartInputView.getInputBar().setBackgroundResource(com.vivo.space.live.R.color.live_comment_input_bg_color)
		} else {
			smartInputView.getInputBar().setBackgroundResource(R.color.white)
		}
	}

	val stateFlow: j1_2<Int> = t1_2.a(0)

	// 当前状态
	var bannerType: BannerType = BannerType.Gone
	/**
	 * commodity report
	 */
	var commodityReport: LiveCommodityDtoReport? = null

	/**
	 * Both onMeasureContent and onLayout read this value. Assigning it does not by itself request
	 * a new measure or layout.
	 */
	var inputExpanded: Boolean = false

	/**
	 * True when the list cannot scroll further down, which also holds for an empty list or content
	 * that fits. enableExpand uses the negation.
	 */
	fun isCommentListAtBottom(): Boolean {
		return !commentRecyclerView.canScrollVertically(1)
	}

	/**
	 * switchLiveMode writes Goods, Banner or Gone on entering live mode and reads all four values
	 * on leaving it; only GoodsFirstShow also triggers goodsShowTrace.
	 */
	enum class BannerType {
		Goods,//商品卡片
		Banner,//banner图片
		Gone,//全部隐藏
		GoodsFirstShow//商品卡片首次显示
	}
	/**
	 * Data read by goodsShowTrace. roomId and sessionId are sent as video_id and id.
	 */
	data class LiveCommodityDtoReport(
		// 商品dto
		val commodityDto: CommodityDto,
		// 直播间信息
		val roomId: String,
		// 直播间sessionId
		val sessionId: String
	)
}
