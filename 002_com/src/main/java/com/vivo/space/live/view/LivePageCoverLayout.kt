/*
 * Builds the overlay laid over a live-room page. The init block creates each child view, sizes it
 * from dimension resources, sets its starting visibility and adds it to this layout. Measuring
 * keeps the layout's own size and then measures children through measureChildIfVisible. onLayout
 * places the children relative to one another: the top-right layout and header info are centred on
 * the cover image, the lottery layout sits beside the prize info, and the appointment view sits
 * directly below the official entrance. Getters hand the children to other code, which shows,
 * hides and updates them.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.live.controller.LivePageViewProvider
import liveroom.LiveManager

/**
 * The danmakuContainer constructor argument is only handed to LiveHeaderInfoLayout; the property
 * with the same name holds that header layout, not the argument.
 */
class LivePageCoverLayout(
    context: Context,
    danmakuContainer: LivePageCoverageCustomView
) : SmartCustomLayout(context, null, 0), LivePageViewProvider {
    private val coverImage: SpaceImageView
    private val prizeInfoLayout: LivePrizeInfoFoldAnimViewLayout
    private val lotteryPrizeLayout: LiveLotteryPrizeAnimViewLayout
    private val topRightLayout: LiveTopRightFunctionLayout
    private val coverView: View
    /**
     * Returned by both getDanmakuContainer and getBottomBar.
     */
    private val danmakuContainer: LiveHeaderInfoLayout
    private val appointmentView: LiveAppointmentFoldView
    private val switchVideoLoadView: LiveSwitchVideoLoadView
    private val officialEntranceView: LiveFoldOfficialEntranceView
    private val bottomImage: SpaceImageView
    init {
        // A 48dp square placeholder with 16dp left and 12dp top margins; onLayout places it at
        // exactly those margins, and the top-right layout and header info are centred on it
        // vertically.
        coverImage = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp48), getDimensionPixelSizeRes(R.dimen.dp48)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp12),
                    0,
                    0
                )
            }
            scaleType =
                ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.space_live_room_cover_image_place_holder)
            addView(this)
        }
        prizeInfoLayout = LivePrizeInfoFoldAnimViewLayout(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.dp16), 0, 0, 0
                    )
                }
            visibility = View.VISIBLE
            // The fold listener receives this whole overlay, not just the prize layout.
            setListener(
                FoldPrizeInfoListener(this@LivePageCoverLayout)
            )
            this@LivePageCoverLayout.addView(this)
        }
        lotteryPrizeLayout =
            LiveLotteryPrizeAnimViewLayout(context, null).also {
                it.visibility = View.INVISIBLE
                it.isClickable = false
                it.isFocusable = false
                addView(it)
            }
        topRightLayout = LiveTopRightFunctionLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp38)
            ).apply {
                setMargins(
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp12),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    0
                )
            }
            // The strip is 38dp tall, and its third image is hidden from the start.
            getThirdImage().visibility = View.GONE
            this@LivePageCoverLayout.addView(this)
        }
        // Full width and GONE; it is never measured or laid out here and is reached only through
        // getCoverView.
        coverView = View(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = GONE
            alpha = 1f
            addView(this)
        }
        this.danmakuContainer =
            LiveHeaderInfoLayout(context, danmakuContainer).apply {
                layoutParams = DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        0,
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp9)
                    )
                }
                visibility = View.GONE
                // The count icon and count text are hidden here, so only the room info part is
                // shown; onLayout centres on roomInfoView's height.
                countIconView.visibility = View.GONE
                countView.visibility = View.GONE
                this@LivePageCoverLayout.addView(this)
            }
        appointmentView = LiveAppointmentFoldView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0, 0, getDimensionPixelSizeRes(R.dimen.dp16), 0
                )
            }
            visibility = View.GONE
            this@LivePageCoverLayout.addView(this)
        }
        switchVideoLoadView = LiveSwitchVideoLoadView(context).apply {
            // The 40.5dp starting height lasts only until updateSwitchVideoLayout replaces the
            // size and top margin.
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(
                    R.dimen.dp40d5
                )
            )
            visibility = GONE
            this@LivePageCoverLayout.addView(this)
        }
        officialEntranceView = LiveFoldOfficialEntranceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0, 0, getDimensionPixelSizeRes(R.dimen.dp16), 0
                )
            }
            visibility = View.GONE
            this@LivePageCoverLayout.addView(this)
        }
        bottomImage = SpaceImageView(context).apply {
            // A 97.5dp square with a 12dp right margin and no bottom margin, so onLayout sets it
            // flush with the overlay's bottom edge.
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp97d5), getDimensionPixelSizeRes(R.dimen.dp97d5)
            ).apply {
                setMargins(
                    0,
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp12),
                    0
                )
            }
            scaleType =
                ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.space_live_room_bottom_kf)
            visibility = VISIBLE
            addView(this)
        }
    }

    override fun getTopRightLayout(): LiveTopRightFunctionLayout {
        return topRightLayout
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The flag is inverted: true hides the whole overlay with GONE during loading, and false
        // shows it again.
        this.visibility = if (visible) View.GONE else VISIBLE
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the size already measured, so the overlay's own size never depends on its
        // children; each child except coverView is then measured.
        setMeasuredDimension(measuredWidth, measuredHeight)

        measureChildIfVisible(coverImage)
        measureChildIfVisible(prizeInfoLayout)
        measureChildIfVisible(lotteryPrizeLayout)
        measureChildIfVisible(topRightLayout)
        measureChildIfVisible(danmakuContainer)
        measureChildIfVisible(appointmentView)
        measureChildIfVisible(switchVideoLoadView)
        measureChildIfVisible(officialEntranceView)
        measureChildIfVisible(bottomImage)
    }

    override fun getDanmakuContainer(): LiveRoomTitleLayout {
        return danmakuContainer
    }

    fun getLotteryPrizeLayout(): LiveLotteryPrizeAnimViewLayout = lotteryPrizeLayout

    fun getAppointmentView(): LiveAppointmentFoldView {
        return appointmentView
    }

    override fun getCoverView(): View {
        return coverView
    }

    fun getCoverImage(): SpaceImageView {
        return coverImage
    }

    fun getBottomImage(): SpaceImageView {
        return bottomImage
    }

    fun getOfficialEntranceView(): LiveFoldOfficialEntranceView {
        return officialEntranceView
    }

    override fun getSwitchLoadView(): LiveSwitchVideoLoadView {
        return switchVideoLoadView
    }

    fun getPrizeInfoLayout(): LivePrizeInfoFoldAnimViewLayout {
        return prizeInfoLayout
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(
            coverImage,
            (coverImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            (coverImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        )

        // The horizontal value is paddingRight plus the right margin. The vertical value centres
        // the strip on the cover image; for example, a 48px cover with its top at 36 and a 38px
        // strip give 36 + (48 - 38) / 2 = 41.
        layoutChild(
            topRightLayout, (paddingRight +
                    ((topRightLayout.layoutParams as? MarginLayoutParams)?.rightMargin
                        ?: 0)), coverImage.top + ((coverImage.measuredHeight - topRightLayout.measuredHeight) / 2), true
        )
        LiveManager.getInstance()
        // Half of the bottom padding of player container 0, used to lift prizeInfoLayout and
        // officialEntranceView. For example, a padding of 40px lifts both by 20px.
        // With no container yet nothing is lifted.
        val offset = (LiveManager.getInstance()
            .getContainerView(0)?.paddingBottom ?: 0) / 2
        // The prize info is centred vertically and then lifted by offset; the lottery layout below
        // follows that lifted position.
        layoutChildAt(
            prizeInfoLayout, (prizeInfoLayout.layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0, getVerticalCenterOffset(prizeInfoLayout) - offset
        )

        layoutChildAt(
            lotteryPrizeLayout,
            prizeInfoLayout.right,
            prizeInfoLayout.top
        )

        // Starts at the cover image's right edge and is centred on roomInfoView's height, not on
        // the whole header's height.
        layoutChildAt(
            danmakuContainer, coverImage.right, coverImage.top +
                    ((coverImage.measuredHeight - danmakuContainer.roomInfoView.measuredHeight) / 2)
        )

        // For example, with a 1000px overlay, a 100px appointment view and a 200px entrance,
        // appointmentTop is 900 and top is (900 - 200) / 2 - offset = 350 - offset. This centres
        // the entrance in the space above the appointment view, which starts at 550 - offset.
        val appointmentTop = measuredHeight - getVisibleChildOuterHeight(appointmentView)
        val top = ((appointmentTop - officialEntranceView.getOccupiedHeight()) / 2) - offset
        layoutChild(
            officialEntranceView,
            (officialEntranceView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
            top, true
        )
        layoutChild(
            appointmentView,
            (appointmentView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
            top + officialEntranceView.getOccupiedHeight(), true
        )

        // Its top comes only from the top margin that updateSwitchVideoLayout sets.
        layoutChildAt(switchVideoLoadView, 0,
            (switchVideoLoadView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

        // For example, in a 1000px overlay with a 195px image and a zero bottom margin, the
        // image's top is 805.
        layoutChild(
            bottomImage,
            (paddingRight + ((bottomImage.layoutParams as? MarginLayoutParams)?.rightMargin
                ?: 0)),
            measuredHeight -
                    bottomImage.measuredHeight -
                    ((bottomImage.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0),
            true
        )
    }

    fun getBottomBar(): LiveHeaderInfoLayout {
        return danmakuContainer
    }

    fun updateSwitchVideoLayout(top: Int, width: Int, height: Int) {
        // Replaces all margins with a single top margin and sets the size. Assigning layoutParams
        // requests a new pass, in which onLayout reads the new top margin.
        switchVideoLoadView.layoutParams = (switchVideoLoadView.layoutParams
                as MarginLayoutParams).apply {
            setMargins(0, top, 0, 0)
            this.width = width
            this.height = height
        }
    }

    /**
     * The overlay itself serves as the container for the view-provider interface.
     */
    override fun getContainerView(): ViewGroup {
        return this
    }
}
