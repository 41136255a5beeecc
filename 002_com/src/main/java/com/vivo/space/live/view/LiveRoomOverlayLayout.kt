/*
 * Builds the portrait overlay drawn over a live-room video. It creates a fixed set of child views
 * once, in init, and hands them out through getters, some required by LivePageViewProvider.
 * onMeasureContent and onLayout then position the children by hand from their margins and from
 * each other's measured or laid-out bounds, so the order of calls in both methods matters. Most
 * children start GONE; other code is expected to toggle their visibility through the getters.
 */
package com.vivo.space.live.view

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.live.controller.LivePageViewProvider

/**
 * view is passed to both the top-left actor layout and the bottom title layout.
 */
class LiveRoomOverlayLayout(context: Context, view: LivePageCoverageCustomView) : SmartCustomLayout(context, null, 0), LivePageViewProvider {
    /**
     * Vertical offset read once from a dimension resource; used as the actor layout's top margin
     * and exposed through getTopOffset().
     */
    private val topOffset: Int
    private val actorLayout: LiveTopLeftActorLayout
    private val prizeInfoLayout: LivePrizeInfoPortraitViewLayout
    private val topRightLayout: LiveTopRightFunctionLayout
    private val backgroundView: View
    private val topImage: SpaceImageView
    private val coverImage: SpaceImageView
    private val bottomInfoLayout: LiveTitleOnlyLayout
    private val appointmentView: LiveAppointmentPortraitView
    private val switchVideoLoadView: LiveSwitchVideoLoadView
    private val officialEntranceView: LiveOfficialEntranceView
    private val lotteryPrizeAnimLayout: LiveLotteryPrizeAnimViewLayout

    init {
        topOffset = getDimensionPixelSizeRes(2131166169)

        // Children are added in this order, and a ViewGroup by default draws them in index order,
        // so later children draw over earlier ones.
        actorLayout = LiveTopLeftActorLayout(context, view).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(it.getDimensionPixelSizeRes(R.dimen.dp16), topOffset, 0, 0)
                }
                // Tapping the host area is handled by HostInfoClickListener, which receives the
                // actor layout itself.
                setOnClickListener(HostInfoClickListener(context, it))
            })
        }
        prizeInfoLayout = LivePrizeInfoPortraitViewLayout(context, null).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, it.getDimensionPixelSizeRes(2131165656), 0, 0)
                }
                visibility = VISIBLE
                // The listener holds this overlay, not the prize layout, so it can reach the other
                // children.
                setListener(PortraitPrizeInfoListener(this@LiveRoomOverlayLayout))
            })
        }
        topRightLayout = LiveTopRightFunctionLayout(context, null).also {
            addView(it.apply {
                // The height is fixed by a dimension resource. The top margin of 100 below is
                // never read by onLayout, which centres this view against the actor layout
                // instead.
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    it.getDimensionPixelSizeRes(2131165910)
                ).apply {
                    setMargins(0, 100, it.getDimensionPixelSizeRes(R.dimen.dp16), 0)
                }
            })
        }

        // A plain coloured strip behind the top area. It starts GONE, and onMeasureContent gives
        // it its height.
        backgroundView = View(context).also {
            addView(it.apply {
                layoutParams =
                    DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                visibility = GONE
                setBackgroundColor(getColorRes(2131099773))
                alpha = 1.0f

            })
        }
        topImage = SpaceImageView(context).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    getDimensionPixelSizeRes(2131165910),
                    getDimensionPixelSizeRes(2131165910)
                ).apply {
                    // Build.BRAND is matched exactly and case-sensitively. Only a non-vivo device
                    // reporting "HUAWEI" gets the first top-margin resource; every other device
                    // gets the second.
                    if (!AppInfoUtils.isVivoPhone() && Build.BRAND == "HUAWEI") {
                        setMargins(
                            0,
                            getDimensionPixelSizeRes(2131165994),
                            getDimensionPixelSizeRes(R.dimen.dp16),
                            0
                        )
                    } else {
                        setMargins(
                            0,
                            getDimensionPixelSizeRes(2131165964),
                            getDimensionPixelSizeRes(R.dimen.dp16),
                            0
                        )
                    }
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The background drawable and the image resource are separate, so the icon sits
                // inside its background at CENTER_INSIDE.
                background = getDrawableRes(2131234714)
                setImageResource(2131234708)
                visibility = GONE
            })
        }
        // Unlike most children, coverImage starts VISIBLE, with a bottom margin that onLayout
        // subtracts from its y.
        coverImage = SpaceImageView(context).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    getDimensionPixelSizeRes(2131165885),
                    getDimensionPixelSizeRes(2131165885)
                ).apply {
                    setMargins(
                        0,
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp16),
                        getDimensionPixelSizeRes(R.dimen.dp16)
                    )
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(2131234704)
                visibility = VISIBLE
            })
        }
        // The same instance is returned by both getDanmakuContainer() and getBottomInfoLayout().
        bottomInfoLayout = LiveTitleOnlyLayout(context, view).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        it.getDimensionPixelSizeRes(R.dimen.dp16),
                        it.getDimensionPixelSizeRes(2131165729),
                        0,
                        it.getDimensionPixelSizeRes(2131166145)
                    )
                }
                visibility = GONE
            })
        }
        appointmentView = LiveAppointmentPortraitView(context = context).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, getDimensionPixelSizeRes(2131165863), 0, 0)
                }
                visibility = GONE
            })
        }
        // No margins are set here, so onLayout places it at the left edge with a top margin of 0
        // unless DefaultMarginLayoutParams supplies one.
        switchVideoLoadView = LiveSwitchVideoLoadView(context).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.MATCH_PARENT,
                    getDimensionPixelSizeRes(2131165801)
                )
                visibility = GONE
            })
        }
        officialEntranceView = LiveOfficialEntranceView(context, null).also {
            addView(it.apply {
                layoutParams = DefaultMarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, it.getDimensionPixelSizeRes(R.dimen.dp9), it.getDimensionPixelSizeRes(R.dimen.dp16), 0)
                }
                visibility = GONE
            })
        }

        // Starts INVISIBLE rather than GONE and is made non-clickable and non-focusable, so it
        // does not take touches or focus.
        lotteryPrizeAnimLayout = LiveLotteryPrizeAnimViewLayout(context, null).also {
            addView(
                it.apply {
                    visibility = INVISIBLE
                    isClickable = false
                    isFocusable = false
                })
        }
    }

    /**
     * The provider's cover view is the background strip, not coverImage.
     */
    override fun getCoverView(): View = backgroundView

    fun getOfficialEntranceView(): LiveOfficialEntranceView = officialEntranceView

    fun getPrizeInfoLayout(): LivePrizeInfoPortraitViewLayout = prizeInfoLayout

    override fun getTopRightLayout(): LiveTopRightFunctionLayout = topRightLayout

    fun getAppointmentView(): LiveAppointmentPortraitView = appointmentView

    override fun getDanmakuContainer(): LiveRoomTitleLayout = bottomInfoLayout

    fun getBottomInfoLayout(): LiveTitleOnlyLayout = bottomInfoLayout

    fun getActorLayout(): LiveTopLeftActorLayout = actorLayout

    fun getTopOffset(): Int = topOffset

    /**
     * The logic is inverted: while loading is visible, the whole overlay is GONE, and it shows
     * again when loading ends.
     */
    override fun setLoadingVisible(visible: Boolean) {
        visibility = if (visible) GONE else VISIBLE
    }

    override fun getSwitchLoadView(): LiveSwitchVideoLoadView = switchVideoLoadView

    /**
     * The overlay itself is the container the provider exposes.
     */
    override fun getContainerView(): ViewGroup = this

    fun getCoverImage(): SpaceImageView = coverImage

    fun getTopImage(): SpaceImageView = topImage

    fun getLotteryPrizeAnimLayout() = lotteryPrizeAnimLayout



    /**
     * Measurement order is significant. actorLayout must be measured before prizeInfoLayout and
     * backgroundView, because both read values from it.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measuredWidth, measuredHeight)
        measureChildIfVisible(actorLayout)
        // The width spec is the overlay width minus the actor's left margin and the top-right
        // layout's right margin, as EXACTLY. For example, 1080 - 48 - 48 = 984. A margin falls
        // back to 0 if the params are not MarginLayoutParams.
        prizeInfoLayout.measure(
            MeasureSpec.makeMeasureSpec((measuredWidth - ((actorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)) - ((topRightLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0), MeasureSpec.EXACTLY),
            measureChildHeightSpec(prizeInfoLayout, this)
        )
        measureChildIfVisible(lotteryPrizeAnimLayout)
        measureChildIfVisible(topRightLayout)
        // The height spec is 50 plus the actor's measured height plus the prize layout's visible
        // outer height, as EXACTLY. For example, 50 + 120 + 200 = 370, so the strip covers the
        // actor and prize areas.
        backgroundView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(50 + actorLayout.measuredHeight + getVisibleChildOuterHeight(prizeInfoLayout), MeasureSpec.EXACTLY)
        )
        measureChildIfVisible(bottomInfoLayout)
        measureChildIfVisible(topImage)
        measureChildIfVisible(coverImage)
        measureChildIfVisible(appointmentView)
        measureChildIfVisible(switchVideoLoadView)
        measureChildIfVisible(officialEntranceView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The actor is placed at its left margin and its top margin, which is topOffset from init.
        layoutChildAt(
            this,
            actorLayout,
            (actorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            (actorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )

        // The x value is paddingRight plus the right margin, with the flag set. The y value
        // centres this view vertically on the actor, e.g. actor.top + (120 - 80) / 2 = actor.top +
        // 20, so the actor must be laid out first.
        layoutChild(
            topRightLayout,
            paddingRight + ((this.topRightLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            this.actorLayout.top + (this.actorLayout.measuredHeight - this.topRightLayout.measuredHeight) / 2,
            true
        )

        // The strip starts at x 0 and shares the actor's top, so it spans the actor and the prize
        // area below it.
        layoutChildAt(this, backgroundView, 0, (actorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        layoutChild(
            topImage,
            paddingRight + ((topImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            (topImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            true
        )
        // The y passed is topMargin - measuredHeight - bottomMargin. With a top margin of 0, a
        // height of 120 and a bottom margin of 48, that is -168.
        layoutChild(
            coverImage,
            paddingRight + ((coverImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            ((coverImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - coverImage.measuredHeight
                    - ((coverImage.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
            true
        )

        // This view depends on topRightLayout.bottom, so topRightLayout must already be laid out.
        // Its x value is only its right margin, without paddingRight.
        layoutChild(
            officialEntranceView,
            (officialEntranceView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            topRightLayout.bottom + ((officialEntranceView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
            true
        )
        // The prize layout is aligned to the actor's left and placed below the actor's bottom plus
        // its own top margin.
        layoutChildAt(
            this,
            prizeInfoLayout,
            actorLayout.left,
            actorLayout.bottom + ((prizeInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )

        // The lottery animation sits 19 pixels under the prize layout, so it needs
        // prizeInfoLayout's final bounds.
        layoutChildAt(
            this,
            lotteryPrizeAnimLayout,
            prizeInfoLayout.left,
            prizeInfoLayout.bottom + 19
        )

        // The y passed is topMargin - bottomMargin - measuredHeight, using the same pattern as
        // coverImage, with both margins taken from dimension resources set in init.
        layoutChildAt(
            this,
            bottomInfoLayout,
            (bottomInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            ((bottomInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    - ((bottomInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    - bottomInfoLayout.measuredHeight
        )
        // Full-width children such as appointmentView are placed at x 0 and their top margin.
        layoutChildAt(
            this,
            appointmentView,
            0,
            (appointmentView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )
        layoutChildAt(
            this,
            switchVideoLoadView,
            0,
            (switchVideoLoadView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )
    }
}
