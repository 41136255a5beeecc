/*
 * Renders a new-product cover card with two looks, chosen by isAppointStatus on the bound
 * TopNewProductCoverData. onItemUpdated forwards to onItemEvent, which stores the item in
 * coverData, sets margins by screen type, loads the cover image, registers with EventBus, fills
 * the bubble flipper, and calls bindContent to style the title, subtitle and button. It then fills
 * the bottom product panel. coverData is the shared state: bindContent, updateBubbleText,
 * onLayout, the event handlers and the companion animation helpers all read it, so binding must
 * happen first. An AppointEvent plays a confirmation animation, playEnterAnimation moves the card
 * from the first look to the second, and a TextHolder carrying "onDestroy" unregisters the view
 * from EventBus.
 */
package com.vivo.space.widget.newproduct.immersive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evmerel.account.base.passport.R
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.jsonparser.data.TopNewProductCoverData
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.devices.DeviceCardClickListener
import com.vivo.space.utils.CashierPayLauncher
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.utils.NewProductPopupManager
import com.vivo.space.utils.SpaceCommonUtil
import com.vivo.space.widget.newproduct.AnimatedCircleView
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer
import com.vivo.space.widget.pag.PagLayout
import com.vivo.vivoblurview.RealtimeBlurView
import app.drawable.DrawableUtil
import newproduct.animation.LayeredRoundRectGradientDrawable
import app.image.LoadCallback
import app.image3.NetImageLoader
import app.items.ItemListener
import app.push.TextHolder
import shop.model.AppointEvent
import shop.model.NewProductRefresh
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.report4.AppReporter
import app.report4.RecommendExposureHelper
import app.screen.ScreenSizeUtil
import app.ui.CenterCropHelper

/**
 * A ConstraintLayout-based card that also acts as an ItemListener, so list code can push items to
 * it. Each child view is looked up once in init, and every later call works on those same view
 * objects.
 */
class TopNewProductBeforeCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SpaceConstraintLayout(context, attrs, defStyleAttr), ItemListener {

    /**
     * These dimensions are read once, at construction. bindContent and playEnterAnimation both
     * build the button from cornerRadius and the padding fields, so the two code paths give the
     * same button shape.
     */
    private val sideMargin = context.resources.getDimensionPixelSize(2131165796)
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp12)
    private val horizontalPadding = context.resources.getDimensionPixelSize(2131165659)
    private val afterCornerRadius = context.resources.getDimensionPixelSize(2131166192)
    private val verticalPadding = context.resources.getDimensionPixelSize(2131166092)
    private val drawablePadding = context.resources.getDimensionPixelSize(2131165923)
    private val startPadding = context.resources.getDimensionPixelSize(R.dimen.dp8)
    private lateinit var img: SpaceImageView
    /**
     * auto, beforeTitle, beforeSubTitle and mask are not private, so code outside the class can
     * reach them directly. The companion getters expose the private views in the same way.
     */
    lateinit var auto: AutoFlipTextViewContainer
    lateinit var beforeTitle: SpaceTextView
    lateinit var beforeSubTitle: SpaceTextView
    private lateinit var beforeBtn: SpaceTextView
    private lateinit var beforeBtnBlur: RealtimeBlurView
    private lateinit var beforeCircleView: AnimatedCircleView
    private lateinit var beforeBtnBg: SpaceRelativeLayout
    private lateinit var afterLayout: SpaceRelativeLayout
    private lateinit var afterLayoutBlur: RealtimeBlurView
    private lateinit var afterTitle: SpaceTextView
    private lateinit var afterSubTitle: SpaceTextView
    private lateinit var afterSubTitleArrow: SpaceImageView
    private lateinit var afterImg: SpaceImageView
    /**
     * A sweep overlay. playEnterAnimation makes it visible and slides it across the card, and the
     * appointed branch of bindContent hides it.
     */
    lateinit var mask: View
    /**
     * The last item bound by onItemEvent, or null before the first bind. The image callback
     * compares against it by identity, so a bitmap that arrives after the view has been rebound is
     * dropped.
     */
    private var coverData: TopNewProductCoverData? = null

    init {
        // Inflating with attachToRoot set to true makes the layout's views children of this card,
        // so the findViewById calls below resolve against it.
        val layoutView = LayoutInflater.from(context)
            .inflate(2131494204, this, true)
        img = layoutView.findViewById(2131298093)
        auto = layoutView.findViewById(com.google.android.flexbox.R.id.auto)
        beforeTitle = layoutView.findViewById(2131299082)
        beforeSubTitle = layoutView.findViewById(2131299081)
        beforeBtn = layoutView.findViewById(2131299078)
        beforeBtnBlur = layoutView.findViewById(2131296854)
        beforeCircleView = layoutView.findViewById(2131299080)
        beforeBtnBg = layoutView.findViewById(2131299079)
        afterLayout = layoutView.findViewById(2131299074)
        afterLayoutBlur = layoutView.findViewById(2131296437)
        afterTitle = layoutView.findViewById(2131299077)
        afterSubTitle = layoutView.findViewById(2131299075)
        afterSubTitleArrow = layoutView.findViewById(2131299076)
        afterImg = layoutView.findViewById(2131299073)
        mask = layoutView.findViewById(2131298706)

        // The status bar offset is added once, at construction, only on phones that fail
        // isBrandPhone and pass one of the other device checks. bindContent later assigns
        // beforeTitle and beforeSubTitle margins outright, so for those two views this addition
        // lasts only until content is bound.
        if (!AppInfoUtils.isBrandPhone() && ("XIAOMI".equals(Build.MANUFACTURER, true) || "XIAOMI".equals(Build.BRAND, true) || AppInfoUtils.isHonor())) {
            addStatusBarTopMargin(auto)
            addStatusBarTopMargin(beforeTitle)
            addStatusBarTopMargin(beforeSubTitle)
            addStatusBarTopMargin(afterLayout)
        }
    }

    /**
     * Forwards with an empty type string. onItemEvent does not read the type.
     */
    override fun onItemUpdated(item: BaseItem, position: Int, deleteOpen: Boolean) {
        onItemEvent(item, position, deleteOpen, "")
    }

    /**
     * Null items and items of any other type are ignored. coverData is set before any other step
     * because bindContent and the callbacks created below read it back.
     */
    override fun onItemEvent(item: BaseItem?, pos: Int, isEdit: Boolean, type: String) {
        if (item !is TopNewProductCoverData) {
            return
        }

        LogUtils.d("TopNewProductBeforeCoverLayout", "onBindView")
        coverData = item
        // Margins depend on the screen type. Type 1 keeps sideMargin on narrow screens and centres
        // a fixed-width column on wide ones. Types 2 and 3 always centre. Any other value uses
        // sideMargin. For example, a 1080 px screen and a 900 px content width give (1080 - 900) /
        // 2 = 90 px on each side.
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        val bottomMargin = context.resources.getDimensionPixelSize(2131165766)
        when (screenType) {
            1 -> {
                val screenWidth = ScreenSizeUtil.getRealScreenWidth(context)
                val largeScreenThreshold = context.resources.getDimensionPixelSize(2131166000)
                if (screenWidth < largeScreenThreshold) {
                    applyHorizontalMargins(sideMargin, sideMargin, bottomMargin)
                } else {
                    val centeredMargin = (screenWidth - context.resources.getDimensionPixelSize(
                        2131165951
                    )) / 2
                    applyHorizontalMargins(centeredMargin, centeredMargin, bottomMargin)
                }
            }

            2, 3 -> {
                val centeredMargin = (ScreenSizeUtil.getRealScreenWidth(context) - context.resources.getDimensionPixelSize(
                    2131166057
                )) / 2
                applyHorizontalMargins(centeredMargin, centeredMargin, bottomMargin)
            }

            else -> {
                applyHorizontalMargins(sideMargin, sideMargin, bottomMargin)
            }
        }

        // The image choice uses getScreenType, while the margin choice above uses
        // getScreenTypeOrSmall. These are separate calls, so the margins and the image are decided
        // independently.
        val imageUrl = if (ScreenSizeUtil.getScreenType(context) == 1) {
            item.imgUrl
        } else {
            item.foldImgUrl
        }
        // Only onBitmapLoaded does anything. On start, clear or failure the image view keeps
        // whatever bitmap it already shows.
        NetImageLoader.preload(context, imageUrl, null, object :LoadCallback{
            override fun onLoadStarted() {

            }

            override fun onBitmapLoaded(bitmap: Bitmap) {
                // A slow load for an earlier item must not overwrite the image of the item bound
                // now, so the bitmap is dropped when coverData has changed.
                if (coverData !== item) {
                    return
                }
                img.setImageBitmap(bitmap)
                CenterCropHelper.centerCropWhenReady(img)
            }

            override fun onLoadCleared() {

            }

            override fun onLoadFailed() {

            }

        }, null)
        // onItemEvent runs on every bind. EventBus throws when an already registered subscriber
        // registers again, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A non-empty bubble list shows the flipper and computes its blurred background from
        // foldImgUrl, whatever the screen type. A null or empty list hides it.
        val bubbledata = item.bubbleList
        if (bubbledata != null && bubbledata.isNotEmpty()) {
            auto.setVisibility(View.VISIBLE)
            auto.showFlipText(item.bubbleList)
            NewProductPopupManager.getInstance().calculateBlurBg(item.foldImgUrl, auto)
            auto.setFlipListener(object : AutoFlipTextViewContainer.FlipListener {
                // Reads coverData when the click happens, not the item captured at bind time, so
                // the report describes whatever item is bound then. Nothing is reported if
                // coverData is null.
                override fun onItemClicked(text: String?) {
                    val ei = coverData
                    if (ei != null) {
                        AppReporter.reportRecommendReservationClick(
                            ei.recommendBaseData, "3", coverData?.name, "1", if (coverData?.isAppointStatus == true) "1" else "0", text)
                    }
                }

                override fun onItemShown(text: String?) {
                    val ei = coverData
                    if (ei == null) {
                        return
                    }
                    // 官网预约位展示，曝光
                    RecommendExposureHelper.statAppointmentExposure(
                        ei.recommendBaseData, ei.name, "1", ei.isAppointStatus, text, "1"
                    )
                }

            })
        } else {
            auto.setVisibility(View.GONE)
        }

        // When content is null, bindContent, the title and subtitle colours and the button click
        // listener are all skipped. Those views keep what an earlier bind left on them.
        val content = item.content
        if (content != null) {
            // bindContent sets texts, sizes and margins for the current look. The subtitle text
            // and both text colours are set only here, after it.
            bindContent(item.isAppointStatus)
            // content.title is used as a colour string, with the resource colour passed as the
            // fallback argument. The subtitle colour goes through
            // CashierPayLauncher.toAlphaHexColor on iconUrl before parsing.
            beforeTitle.setTextColor(SpaceCommonUtil.parseColorOr(ContextCompat.getColor(context, 2131100412), content.title))
            beforeSubTitle.setText(content.subtitle)
            beforeSubTitle.setTextColor(
                SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(
                        context, 2131100412
                    ), CashierPayLauncher.toAlphaHexColor(content.iconUrl)
                )
            )
            // Captures this bind's item. A click opens the jump target, posts NewProductRefresh(0)
            // and reports with the button's current text. reportBeforeButtonClick in the companion
            // does the same three steps.
            beforeBtn.setOnClickListener {
                val context = context
                val data = item
                CommonStartHelper.startBannerByType(context, data.jumpType, data.jumpUrl)
                EventBus.getDefault().post(NewProductRefresh(0))
                AppReporter.reportRecommendReservationClick(
                    data.recommendBaseData, "2", data.name, "1", if (data.isAppointStatus) "1" else "0",
                    beforeBtn.text?.toString()
                )
            }
        }
        // Only the first entry of bottomPublicityList is used. Its fields supply, in order, the
        // title text, title colour, subtitle text, subtitle colour, image, overlay colour and
        // arrow toggle.
        val topProductList = item.bottomPublicityList
        if (topProductList.isNotEmpty()) {
            val productBottom = topProductList[0]
            afterTitle.setText(productBottom.skuId)
            afterTitle.setTextColor(
                SpaceCommonUtil.parseColorOr(ContextCompat.getColor(context, 2131100412), productBottom.skuName)
            )
            afterSubTitle.setText(productBottom.color)
            afterSubTitle.setTextColor(
                SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(
                        context, 2131100412
                    ), productBottom.size
                )
            )
            NetImageLoader.display(context, afterImg, productBottom.detailUrl)
            // afterBg is used only as the blur overlay colour. The corner drawable is transparent
            // and only gives the panel its rounded shape.
            val afterBg = SpaceCommonUtil.parseColorOr(ContextCompat.getColor(context, 2131099993), productBottom.shareUrl)
            val borderDrawable = DrawableUtil.createCornerDrawable(
                ContextCompat.getColor(context, R.color.transparent),
                afterCornerRadius,
                afterCornerRadius
            )
            afterLayout.setBlurBackground(borderDrawable)
            // Cached items get no realtime blur. Otherwise the blur uses radius 40 with afterBg as
            // the overlay.
            if (item.isFromCache) {
                afterLayoutBlur.setVisibility(View.GONE)
            } else {
                afterLayoutBlur.setVisibility(View.VISIBLE)
                afterLayoutBlur.setBlurRadius(40f)
                afterLayoutBlur.setOverlayColor(afterBg)
            }

            afterLayout.setOnClickListener(
                DeviceCardClickListener(
                    this,
                    1,
                    productBottom,
                    item
                )
            )

            // The arrow is shown only when imageUrl is non-empty. It is tinted with the same
            // size-derived colour as afterSubTitle so the two match.
            if (!TextUtils.isEmpty(productBottom.imageUrl)) {
                afterSubTitleArrow.setVisibility(View.VISIBLE)
                val arrowColor = SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(context, 2131100412),
                    productBottom.size
                )
                afterSubTitleArrow.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
            } else {
                afterSubTitleArrow.setVisibility(View.GONE)
            }
        }
        // Set on every bind, so it replaces the listener from any earlier item.
        setOnClickListener(CoverJumpClickListener(0, item, this))
    }

    /**
     * Writes text into extra on the first bubble whose level is 1, then redraws the whole list. If
     * no bubble has level 1, the list is redrawn unchanged. The change is made on the bound item's
     * own list, so later reads of bubbleList see it. Nothing happens when coverData or its bubble
     * list is null.
     */
    fun updateBubbleText(text: String) {
        val item = coverData ?: return
        val bubbleParam = item.bubbleList
        if (bubbleParam != null) {
            for (bubble in bubbleParam) {
                if (bubble.level == 1) {
                    bubble.extra = text
                    break
                }
            }
            auto.showFlipText(bubbleParam)
        }
    }

    /**
     * Changes the existing layout params in place and does not call requestLayout, so the new
     * margins apply on the next layout pass. Views whose params are not
     * ConstraintLayout.LayoutParams are skipped by the safe casts.
     */
    private fun applyHorizontalMargins(leftMargin: Int, rightMargin: Int, bottomMargin: Int) {
        (auto.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
            // The flipper spans the space between the margins: with a 1080 px screen and 90 px on
            // each side, its width is 900.
            this.width = ScreenSizeUtil.getRealScreenWidth(context) - leftMargin - rightMargin
        }
        (beforeTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.leftMargin = leftMargin
        }
        (beforeSubTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.leftMargin = leftMargin
        }
        (beforeBtnBg.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The button background sits bottomMargin further right than the other views. With
            // rightMargin 90 and bottomMargin 24, its right margin is 66.
            this.rightMargin = rightMargin - bottomMargin
        }
        (afterLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
        }
    }

    /**
     * Shows the bottom panel only when the bound item has at least one bottom entry. Each time it
     * shows the panel it also reports an exposure, with the first entry's skuId and "2". Both
     * bindContent's appointed branch and playEnterAnimation call it.
     */
    private fun updateAfterLayoutVisibility() {
        val item = coverData ?: return
        val bottomList = item.bottomPublicityList
        if (bottomList.isNullOrEmpty()) {
            afterLayout.setVisibility(View.GONE)
        } else {
            afterLayout.setVisibility(View.VISIBLE)
            val productBottom = coverData?.bottomPublicityList?.get(0)
            // 官网预约位展示，曝光
            RecommendExposureHelper.statAppointmentExposure(
                item.recommendBaseData, item.name, "1", item.isAppointStatus, productBottom?.skuId, "2"
            )
        }
    }

    /**
     * Adds the offset to the current top margin, so two calls add it twice. The view's params must
     * be ConstraintLayout.LayoutParams, or the cast throws.
     */
    fun addStatusBarTopMargin(v: View) {
        val topMargin = (v.layoutParams as ConstraintLayout.LayoutParams).topMargin
        (v.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin+ AppInfoUtils.getTopOffset()
    }

    /**
     * onItemEvent passes isAppointStatus in. false gives the first look: large text, plain button,
     * bottom panel hidden. true gives the second: smaller text, icon button, blurred background,
     * bottom panel shown. Top margins are assigned outright, including the top offset, so repeated
     * binds do not add up.
     */
    fun bindContent(vaccineStatus: Boolean) {
        val item = coverData ?: return
        val data = item.content
        if (data != null) {
            val corner = cornerRadius
            val pT = verticalPadding
            val pR = horizontalPadding
            // Not appointed: the bubble flipper follows the bubble list, and the button takes its
            // text from coverUrl and its colour from actionUrl.
            if (!vaccineStatus) {
                val bubbleList = item.bubbleList
                if (bubbleList == null || bubbleList.isEmpty()) {
                    auto.setVisibility(View.GONE)
                } else {
                    auto.setVisibility(View.VISIBLE)
                }

                (beforeTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = context
                    .resources.getDimensionPixelSize(2131166039)+ AppInfoUtils.getTopOffset()
                (beforeSubTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = context
                    .resources.getDimensionPixelSize(2131166057)+ AppInfoUtils.getTopOffset()

                beforeTitle.text = data.fallbackUrl
                beforeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                beforeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                beforeBtn.text = data.coverUrl

                val buttonColor = SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(context, 2131100412),
                    data.actionUrl
                )
                beforeBtn.setTextColor(buttonColor)
                // Removes the icon the appointed branch may have set earlier, since a reused view
                // keeps its old compound drawables.
                beforeBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                beforeBtn.setPadding(pR, pT, pR, pT)
                // The blur is hidden, and the button border is filled with the shareUrl colour
                // instead. beforeCircleView gets the same colour, ready for the AppointEvent
                // animation.
                beforeBtnBlur.setVisibility(View.GONE)
                val btnMask = SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(context, 2131099929),
                    data.shareUrl
                )
                // Transparent here, because onMessageEvent later swaps in a gradient background
                // and fades it in and back out.
                beforeBtnBg.setBackgroundColor(0)
                beforeBtn.setBorderDrawable(
                    DrawableUtil.createCornerDrawable(
                        btnMask, corner, corner
                    )
                )
                beforeCircleView.initColor(data.shareUrl)

                afterLayout.setVisibility(View.GONE)
            } else {
                // Appointed: bubbles are always hidden, the text is smaller, and the button takes
                // its text from author and its colour from date.
                auto.setVisibility(View.GONE)
                (beforeTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = context
                    .resources.getDimensionPixelSize(2131165968)+ AppInfoUtils.getTopOffset()
                (beforeSubTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = context
                    .resources.getDimensionPixelSize(2131165989)+ AppInfoUtils.getTopOffset()

                beforeTitle.text = data.preferredUrl
                beforeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                beforeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

                beforeBtn.text = data.author

                val buttonColor = SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(context, 2131100412),
                    data.date
                )
                beforeBtn.setTextColor(buttonColor)
                // mutate keeps the tint from spreading to other users of the same drawable
                // resource.
                val drawable = ContextCompat.getDrawable(context, 2131235776)?.mutate()
                drawable?.setTint(buttonColor)
                beforeBtn.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )
                beforeBtn.setCompoundDrawablePadding(drawablePadding)
                // The icon side uses startPadding rather than horizontalPadding, unlike the
                // plain-button branch.
                beforeBtn.setPadding(startPadding, pT, pR, pT)
                val btnMask = SpaceCommonUtil.parseColorOr(
                    ContextCompat.getColor(context, 2131099993),
                    data.tag
                )
                val unselectStateColor = ContextCompat.getColor(context, R.color.transparent)
                // Follows the same cache rule as the bottom panel, but with blur radius 20. The
                // border drawable below is transparent, so the button's colour comes only from the
                // blur overlay.
                if (item.isFromCache) {
                    beforeBtnBlur.setVisibility(View.GONE)
                } else {
                    beforeBtnBlur.setVisibility(View.VISIBLE)
                    beforeBtnBlur.setBlurRadius(20f)
                    beforeBtnBlur.setOverlayColor(btnMask)
                }
                beforeBtn.setBorderDrawable(
                    DrawableUtil.createCornerDrawable(
                        unselectStateColor, corner, corner
                    )
                )

                // updateAfterLayoutVisibility shows the bottom panel and reports its exposure.
                mask.setVisibility(View.GONE)
                updateAfterLayoutVisibility()
            }
        }
    }

    /**
     * Runs on every layout pass, so the pivot keeps following the button as its margins change.
     * When not appointed, PagLayout's pivot is set to the centre of beforeBtn's rect. For example,
     * left 600 and width 200 give pivotX 700. When appointed, or when nothing is bound, the pivot
     * is reset to 0.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val item = coverData
        if (item != null && !item.isAppointStatus) {
            val btnRect = SpaceCommonUtil.getViewRect(beforeBtn)
            PagLayout.setPivotX(btnRect.left + btnRect.width() / 2f)
            PagLayout.setPivotY(btnRect.top + btnRect.height() / 2f)
        } else {
            PagLayout.setPivotX(0f)
            PagLayout.setPivotY(0f)
        }
    }

    /**
     * Handled on the main thread. It exits only when the bound item is already appointed. A null
     * coverData still plays the full animation. This handler does not change isAppointStatus
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppointEvent) {
        val item = coverData
        val isAppointed = item?.isAppointStatus == true
        if (isAppointed) {
            // 已预约了，不显示预约成功动画效果
            UiUtil.logByLevel("is already appoint, no animation", "TopNewProductBeforeCoverLayout", "d")
            return
        }
        beforeCircleView.setVisibility(View.VISIBLE)
        beforeCircleView.startAnimation()

        // One curve is shared by all the scale pulses and by the colour fade-in.
        val interpolator = PathInterpolator(0.25f, 0.45f, 0.3f, 1.00f)
        // Centre pivots make the 0.99 pulse shrink about the middle. playEnterAnimation sets these
        // pivots to zero, so they are set again here.
        beforeTitle.pivotX = beforeTitle.width / 2f
        beforeTitle.pivotY = beforeTitle.height / 2f
        beforeTitle.animate()
            ?.scaleX(0.99f)
            ?.scaleY(0.99f)
            ?.setDuration(400)
            ?.setInterpolator(interpolator)
            ?.withEndAction {
                beforeTitle.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setInterpolator(interpolator)
                    ?.setDuration(400)
                    ?.start()
            }
            ?.start()
        beforeSubTitle.pivotX = beforeSubTitle.width / 2f
        beforeSubTitle.pivotY = beforeSubTitle.height / 2f
        beforeSubTitle.animate()
            ?.scaleX(0.99f)
            ?.scaleY(0.99f)
            ?.setDuration(400)
            ?.setInterpolator(interpolator)
            ?.withEndAction {
                beforeSubTitle.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setInterpolator(interpolator)
                    ?.setDuration(400)
                    ?.start()
            }
            ?.start()
        // The button background pulses more strongly, to 0.90. Each pulse takes 400 ms to shrink
        // and 400 ms to return.
        beforeBtnBg.animate()
            ?.scaleX(0.90f)
            ?.scaleY(0.90f)
            ?.setDuration(400)
            ?.setInterpolator(interpolator)
            ?.withEndAction {
                beforeBtnBg.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setInterpolator(interpolator)
                    ?.setDuration(400)
                    ?.start()
            }
            ?.start()


        // Starts 500 ms after the pulses and runs for 800 ms. The gradient's alpha climbs from 0
        // to 255 while the button's alpha is 255 - v, held at 0xdc or above. At v = 100, 255 - 100
        // = 155, which is held at 220. At v = 20 it is 235.
        val color = ValueAnimator.ofInt(0, 0xff)
        color.apply {
            setDuration(800)
            startDelay = 500
            setInterpolator(interpolator)
            addUpdateListener {
                val v = it.getAnimatedValue() as Int
                val colorBg = beforeBtnBg.getBackground()
                colorBg?.alpha = v
                val colorBtn = beforeBtn.getBackground()
                // 这里需要设置的Alpha值与colorBg不同
                val v2 = 0xff - v
                colorBtn?.alpha = if (v2 <= 0xdc) 0xdc else v2
            }
            // Logs once, while the animator is being set up, not on every frame.
            UiUtil.logVerbose("color ${item?.content?.shareUrl}", "TopNewProductBeforeCoverLayout")
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Swapped in only when the animator actually starts, after the 500 ms delay,
                    // so until then the transparent background stays.
                    beforeBtnBg.setBackground(LayeredRoundRectGradientDrawable(coverData?.content?.shareUrl))
                }

                override fun onAnimationEnd(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }

        // Reverses the colour fade over 800 ms. The gradient's alpha falls back to 0 while the
        // button's alpha rises from its 220 floor to 255.
        val alpha = ValueAnimator.ofInt(0xff, 0x00)
        alpha.apply {
            setDuration(800)
            setInterpolator(PathInterpolator(0.45f, 0f, 1.0f, 1.0f))
            addUpdateListener {
                val v = it.getAnimatedValue() as Int
                val colorBg = beforeBtnBg.getBackground()
                colorBg?.alpha = v
                val colorBtn = beforeBtn.getBackground()
                // 这里需要设置的Alpha值与colorBg不同
                val v2 = 0xff - v
                colorBtn?.alpha = if (v2 <= 0xdc) 0xdc else v2
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Replaces the gradient with a transparent colour, so the button background is
                    // again what bindContent set.
                    beforeBtnBg.setBackgroundColor(0)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }

        // Chains the reverse fade behind the colour fade. From the event, the sequence takes 500 +
        // 800 + 800 = 2100 ms.
        color.addListener(FadeEndListener(alpha))
        color.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextHolder) {
        // Only the text "onDestroy" unregisters; other texts are ignored. A later onItemEvent
        // registers the view again.
        if (TextUtils.equals(event.text, "onDestroy")) {
            LogUtils.d("TopNewProductBeforeCoverLayout", "onMessageEvent ActivityLifeEvent ON_DESTROY")
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun playEnterAnimation(cover: TopNewProductBeforeCoverLayout) {
            val item = cover.coverData
            if (item != null) {
                val data = item.content
                if (data != null) {
                    cover.auto.setVisibility(View.GONE)
                    cover.beforeTitle.text = data.preferredUrl
                    cover.beforeBtn.text = data.author
                    val isDarkColor = SpaceCommonUtil.parseColorOr(
                        ContextCompat.getColor(
                            cover.context, 2131100412
                        ), data.date
                    )
                    cover.beforeBtn.setTextColor(isDarkColor)
                    val drawable = ContextCompat.getDrawable(cover.context, 2131235776)?.mutate()
                    drawable?.setTint(isDarkColor)
                    cover.beforeBtn.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, null, null, null
                    )
                    cover.beforeBtn.setCompoundDrawablePadding(cover.drawablePadding)
                    cover.beforeBtn.setPadding(
                        cover.startPadding,
                        cover.verticalPadding,
                        cover.horizontalPadding,
                        cover.verticalPadding
                    )
                    val corner = cover.cornerRadius
                    val btnMask =
                        SpaceCommonUtil.parseColorOr(ContextCompat.getColor(cover.context, 2131099993), data.tag)
                    val unselectStateColor = ContextCompat.getColor(cover.context, R.color.transparent)
                    if (item.isFromCache) {
                        cover.beforeBtnBlur.setVisibility(View.GONE)
                    } else {
                        cover.beforeBtnBlur.setVisibility(View.VISIBLE)
                        cover.beforeBtnBlur.setBlurRadius(20f)
                        cover.beforeBtnBlur.setOverlayColor(btnMask)
                    }
                    cover.beforeBtn.setBorderDrawable(
                        DrawableUtil.createCornerDrawable(
                            unselectStateColor, corner, corner
                        )
                    )
                }
                // Zero pivots anchor the shrink at the top-left. The title goes to 2/3 and the
                // subtitle to 5/6, so an 18sp title looks like 12sp and a 12sp subtitle like 10sp.
                // These match the text sizes of the appointed branch.
                cover.beforeTitle.pivotX = 0f
                cover.beforeTitle.pivotY = 0f
                val titleAnimXBig = ObjectAnimator.ofFloat(
                    cover.beforeTitle, "scaleX", 1.0f, 2.0f / 3.0f
                )
                val titleAnimYBig = ObjectAnimator.ofFloat(
                    cover.beforeTitle, "scaleY", 1.0f, 2.0f / 3.0f
                )
                cover.beforeSubTitle.pivotX = 0f
                cover.beforeSubTitle.pivotY = 0f
                val subTitleAnimXBig = ObjectAnimator.ofFloat(
                    cover.beforeSubTitle, "scaleX", 1.0f, 5.0f / 6.0f
                )
                val subTitleAnimYBig = ObjectAnimator.ofFloat(
                    cover.beforeSubTitle, "scaleY", 1.0f, 5.0f / 6.0f
                )
                // The panel starts invisible and clipped to a zero-height strip at startTop.
                // updateAfterLayoutVisibility can then make it visible without it showing yet.
                cover.afterLayout.setAlpha(0f)
                val startTop = cover.context.resources.getDimensionPixelSize(2131166111)
                // The clip's right edge is the screen width minus a fixed inset, and it stays the
                // same while the clip grows.
                val endRight = (ScreenSizeUtil.getRealScreenWidth(cover.context)
                        - cover.resources.getDimensionPixelSize(2131166049))
                cover.afterLayout.setClipBounds(Rect(0, startTop, endRight, startTop))
                cover.updateAfterLayoutVisibility()
                val afterTop = ValueAnimator.ofInt(0, startTop)
                // The clip grows upward from the bottom. With startTop 300 and an animated value
                // of 120, rows 180 to 300 are visible. invalidate redraws the panel with the new
                // clip.
                afterTop.addUpdateListener {
                    val top = it.getAnimatedValue() as Int
                    cover.afterLayout.setClipBounds(
                        Rect(
                            0, startTop - top, endRight, startTop
                        )
                    )
                    cover.afterLayout.invalidate()
                }
                val afterPlayIn = ObjectAnimator.ofFloat(
                    cover.afterLayout, "alpha", 0f, 1.0f
                )


                // Each margin animation starts from the value bindContent's not-appointed branch
                // assigns. Every frame the same params object is written and set again with
                // setLayoutParams, so layout runs again.
                val beforeTitleLayoutParams = cover.beforeTitle.layoutParams as ConstraintLayout.LayoutParams
                val beforeTitleFrom =
                    cover.context.resources.getDimensionPixelSize(2131166039) + AppInfoUtils.getTopOffset()
                val beforeTitleTo =
                    cover.context.resources.getDimensionPixelSize(2131165976) + AppInfoUtils.getTopOffset()
                val beforeTitleAnim = ValueAnimator.ofInt(beforeTitleFrom, beforeTitleTo)
                beforeTitleAnim.addUpdateListener {
                    val value = it.getAnimatedValue() as Int
                    beforeTitleLayoutParams.topMargin = value
                    cover.beforeTitle.setLayoutParams(beforeTitleLayoutParams)
                }

                val beforeSubTItleworkey = cover.beforeSubTitle.layoutParams as ConstraintLayout.LayoutParams
                val beforeSubTItleworkeyFrom =
                    cover.context.resources.getDimensionPixelSize(2131166057) + AppInfoUtils.getTopOffset()
                val beforeSubTItleworkeyTo =
                    cover.context.resources.getDimensionPixelSize(2131165995) + AppInfoUtils.getTopOffset()
                val beforeSubTItleworkeyAnim =
                    ValueAnimator.ofInt(
                        beforeSubTItleworkeyFrom,
                        beforeSubTItleworkeyTo
                    )
                beforeSubTItleworkeyAnim.addUpdateListener {
                    val value = it.getAnimatedValue() as Int
                    beforeSubTItleworkey.topMargin = value
                    cover.beforeSubTitle.setLayoutParams(beforeSubTItleworkey)
                }

                val animInter = PathInterpolator(0.25f, 0.45f, 0.3f, 1.00f)
                val animationSet = AnimatorSet()

                // Uses the same dimension as startTop. The mask travels from that distance below
                // to the same distance above, over 1000 ms.
                val screenHeight =
                    cover.context.resources.getDimensionPixelSize(2131166111).toFloat()
                val mask = cover.mask
                mask.setVisibility(View.VISIBLE)
                mask.setTranslationY(screenHeight)
                val mAnimationY =
                    ObjectAnimator.ofFloat(mask, "translationY", screenHeight, -screenHeight)
                mAnimationY.setDuration(1000)
                mAnimationY.setInterpolator(animInter)
                mAnimationY.addListener(MaskAnimatorListener(cover))
                // The set's 500 ms duration and its interpolator apply to all eight child
                // animators. The mask animation runs separately, for twice as long, and starts in
                // the same frame.
                animationSet.playTogether(
                    titleAnimXBig,
                    titleAnimYBig,
                    subTitleAnimXBig,
                    subTitleAnimYBig,
                    afterTop,
                    afterPlayIn,
                    beforeTitleAnim,
                    beforeSubTItleworkeyAnim
                )
                animationSet.addListener(BeforeCoverAnimatorListener(cover))
                animationSet.duration = 500
                animationSet.interpolator = animInter
                animationSet.start()
                mAnimationY.start()
            }
        }

        /**
         * Per-frame step for the title margin. It works like the beforeTitleAnim listener in
         * playEnterAnimation.
         */
        @JvmStatic
        fun updateBeforeTitleMargin(
            titleLayoutParams: ConstraintLayout.LayoutParams,
            cover: TopNewProductBeforeCoverLayout,
            animation: ValueAnimator
        ) {
            val value = animation.getAnimatedValue() as Int
            titleLayoutParams.topMargin = value
            cover.beforeTitle.setLayoutParams(titleLayoutParams)
        }

        /**
         * Uses the same math as the colour-fade listener in onMessageEvent: the background takes
         * the animated alpha, and the button takes the inverse, held at 0xdc or above.
         */
        @JvmStatic
        fun fadeInBeforeButton(
            cover: TopNewProductBeforeCoverLayout,
            animation: ValueAnimator
        ) {
            val alphaValue = animation.getAnimatedValue() as Int
            val colorBg = cover.beforeBtnBg.getBackground()
            colorBg?.alpha = alphaValue
            val colorBtn = cover.beforeBtn.getBackground()
            val inverseValue = 0xff - alphaValue
            colorBtn?.alpha = if (inverseValue <= 0xdc) 0xdc else inverseValue
        }

        /**
         * Shows the strip from startTop minus the animated value down to startTop, as the afterTop
         * listener does.
         */
        @JvmStatic
        fun updateAfterLayoutClip(
            startTop: Int,
            endRight: Int,
            cover: TopNewProductBeforeCoverLayout,
            animation: ValueAnimator
        ) {
            val top = animation.getAnimatedValue() as Int
            cover.afterLayout.setClipBounds(
                Rect(0, startTop - top, endRight, startTop)
            )
            cover.afterLayout.invalidate()
        }

        /**
         * Its body is the same as fadeInBeforeButton. Only the direction of the animator driving
         * it makes it a fade-out.
         */
        @JvmStatic
        fun fadeOutBeforeButton(
            cover: TopNewProductBeforeCoverLayout,
            animation: ValueAnimator
        ) {
            val alphaValue = animation.getAnimatedValue() as Int
            val colorBg = cover.beforeBtnBg.getBackground()
            colorBg?.alpha = alphaValue
            val colorBtn = cover.beforeBtn.getBackground()
            val inverseValue = 0xff - alphaValue
            colorBtn?.alpha = if (inverseValue <= 0xdc) 0xdc else inverseValue
        }

        @JvmStatic
        fun reportBeforeButtonClick(cover: TopNewProductBeforeCoverLayout, v: BaseItem) {
            // The cast throws ClassCastException when v is not a TopNewProductCoverData. The steps
            // match the beforeBtn listener set in onItemEvent.
            val item = v as TopNewProductCoverData
            CommonStartHelper.startBannerByType(cover.context, item.jumpType, item.jumpUrl)
            EventBus.getDefault().post(NewProductRefresh(0))
            AppReporter.reportRecommendReservationClick(
                item.recommendBaseData, "2", item.name, "1", if (item.isAppointStatus) "1" else "0",
                cover.beforeBtn.text?.toString()
            )
        }

        /**
         * Returns the title to full scale over 400 ms, undoing the 2/3 shrink from
         * playEnterAnimation.
         */
        @JvmStatic
        fun scaleInBeforeTitle(
            cover: TopNewProductBeforeCoverLayout,
            animInter: PathInterpolator
        ) {
            cover.beforeTitle.animate()
                ?.scaleX(1.0f)
                ?.scaleY(1.0f)
                ?.setInterpolator(animInter)
                ?.setDuration(400)
                ?.start()
        }

        @JvmStatic
        fun updateBeforeSubTitleMargin(
            subTitleLayoutParams: ConstraintLayout.LayoutParams,
            cover: TopNewProductBeforeCoverLayout,
            animation: ValueAnimator
        ) {
            val value = animation.getAnimatedValue() as Int
            subTitleLayoutParams.topMargin = value
            cover.beforeSubTitle.setLayoutParams(subTitleLayoutParams)
        }

        @JvmStatic
        fun scaleInBeforeSubTitle(
            cover: TopNewProductBeforeCoverLayout,
            animInter: PathInterpolator
        ) {
            cover.beforeSubTitle.animate()
                ?.scaleX(1.0f)
                ?.scaleY(1.0f)
                ?.setInterpolator(animInter)
                ?.setDuration(400)
                ?.start()
        }

        /**
         * Brings the button background back to full scale over 400 ms.
         */
        @JvmStatic
        fun scaleInBeforeBtnBg(cover: TopNewProductBeforeCoverLayout, animInter: PathInterpolator) {
            cover.beforeBtnBg.animate()
                ?.scaleX(1.0f)
                ?.scaleY(1.0f)
                ?.setInterpolator(animInter)
                ?.setDuration(400)
                ?.start()
        }

        /**
         * These getters hand private views and coverData to callers that only hold the cover, such
         * as listener classes.
         */
        @JvmStatic
        fun getBubbleContainer(cover: TopNewProductBeforeCoverLayout): AutoFlipTextViewContainer {
            return cover.auto
        }

        @JvmStatic
        fun getBeforeSubTitle(cover: TopNewProductBeforeCoverLayout): SpaceTextView {
            return cover.beforeSubTitle
        }

        @JvmStatic
        fun getBeforeTitle(cover: TopNewProductBeforeCoverLayout): SpaceTextView {
            return cover.beforeTitle
        }

        @JvmStatic
        fun getCoverData(cover: TopNewProductBeforeCoverLayout): TopNewProductCoverData? {
            return cover.coverData
        }

        @JvmStatic
        fun getImg(cover: TopNewProductBeforeCoverLayout): SpaceImageView {
            return cover.img
        }

        @JvmStatic
        fun getMask(cover: TopNewProductBeforeCoverLayout): View {
            return cover.mask
        }

        @JvmStatic
        fun getBeforeBtnBg(cover: TopNewProductBeforeCoverLayout): SpaceRelativeLayout {
            return cover.beforeBtnBg
        }
    }
}

/**
 * Runs the button's reverse fade once the colour fade has ended.
 */
private class FadeEndListener(private val next: ValueAnimator) : AnimatorListenerAdapter() {
    /**
     * AnimatorListenerAdapter's onAnimationEnd is also called after a cancel, so cancelling the
     * colour fade still starts the next animator.
     */
    override fun onAnimationEnd(animation: Animator) {
        next.start()
    }
}
