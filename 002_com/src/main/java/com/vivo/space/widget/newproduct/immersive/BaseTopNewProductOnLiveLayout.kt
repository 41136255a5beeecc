package com.vivo.space.widget.newproduct.immersive

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image3.NetImageLoader
import app.items.ItemListener
import app.report4.AppReporter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.vivo.space.R
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.forum.activity.ForumMultiClickListener3
import com.vivo.space.forum.activity.MultiClickListener2
import com.vivo.space.jsonparser.data.TopNewProductOnLiveData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.CommonStartHelper

/**
 * 新品发布直播中阶段的自定义view: the live cover and player area, the live badge animation tinted
 * with the floor's text colour, the title and the heat value. Subclasses size the player for their
 * floor in [onBindData].
 */
abstract class BaseTopNewProductOnLiveLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemListener {

    companion object {
        private const val TAG = "BaseTopNewProductOnLiveLayout"

        /** A tap on the player area opens the live room (the live url, else the floor's link). */
        @JvmStatic
        fun onLiveItemClick(layout: BaseTopNewProductOnLiveLayout, item: BaseItem?) {
            val data = item as? TopNewProductOnLiveData ?: return
            val url = if (TextUtils.isEmpty(data.liveUrl)) data.jumpUrl else data.liveUrl
            CommonStartHelper.startBannerByType(layout.context, data.jumpType, url)
            layout.report(data, "2")
        }

        /** A tap elsewhere on the banner opens the floor's link by its jump type. */
        @JvmStatic
        fun reportBannerClick(layout: BaseTopNewProductOnLiveLayout, item: BaseItem?) {
            val data = item as? TopNewProductOnLiveData ?: return
            CommonStartHelper.startBannerByType(layout.context, data.jumpType, data.jumpUrl)
            layout.report(data, "1")
        }

        /** How far the live period has run, in percent (0 before it starts, 100 once it ends). */
        @JvmStatic
        fun getCurrentProgress(layout: BaseTopNewProductOnLiveLayout): Int {
            val data = layout.liveData ?: return 0
            val total = data.endTimeStamp - data.startTimeStamp
            if (total <= 0L) return 0
            val passed = (System.currentTimeMillis() - data.startTimeStamp).coerceIn(0L, total)
            return (passed * 100 / total).toInt()
        }

        /** Once the badge animation is loaded it takes the floor's text colour and plays. */
        @JvmStatic
        fun onFilterColorCompositionLoaded(layout: BaseTopNewProductOnLiveLayout) {
            val lottie = layout.lottieView ?: return
            if (layout.textColor != 0) {
                lottie.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(layout.textColor))
                )
            }
            lottie.playAnimation()
        }
    }

    /** Screens narrower than this take the full-width player. */
    protected val bottomOffset: Int = resources.getDimensionPixelSize(R.dimen.dp400)

    /** The gap on each side of a full-width player. */
    protected val spaceSize: Int = resources.getDimensionPixelSize(R.dimen.dp22)

    /** The height a shorter player is centred in. */
    protected val offsetPx: Int = resources.getDimensionPixelSize(R.dimen.dp240)

    /** The player's top margin when it is not centred. */
    protected val sideMargin: Int = resources.getDimensionPixelSize(R.dimen.dp16)

    /** The floor's text colour, from the live data's tag colour; 0 when it gives none. */
    protected var textColor: Int = 0
        private set

    protected val liveLayout: View? by lazy { findViewById(R.id.live_player_container) }
    protected val extraLayout: View? by lazy { findViewById(R.id.on_live_extra_layout) }
    private val coverImage: ImageView? by lazy { findViewById(R.id.live_cover) }
    private val lottieView: LottieAnimationView? by lazy { findViewById(R.id.lottie_view) }
    private val titleView: TextView? by lazy { findViewById(R.id.live_title) }
    private val statusView: TextView? by lazy { findViewById(R.id.live_status_text) }

    private var liveData: TopNewProductOnLiveData? = null

    protected abstract fun onBindData(productOnLiveData: TopNewProductOnLiveData?)

    override fun onItemUpdated(item: BaseItem?, position: Int, isInDb: Boolean) {
        onItemEvent(item, position, isInDb, "")
    }

    override fun onItemEvent(item: BaseItem?, position: Int, isSelected: Boolean, trackSource: String?) {
        val data = item as? TopNewProductOnLiveData ?: return
        LogUtils.d(TAG, "onItemEvent position=$position source=$trackSource")
        liveData = data
        textColor = try {
            val tag = data.content?.tag
            if (tag.isNullOrEmpty()) 0 else Color.parseColor(tag)
        } catch (e: IllegalArgumentException) {
            0
        }
        titleView?.text = data.name
        coverImage?.let { NetImageLoader.display(context, it, data.liveCoverImg) }
        liveLayout?.setOnClickListener(MultiClickListener2(1, data, this))
        setOnClickListener(ForumMultiClickListener3(3, this, data))
        lottieView?.removeAllLottieOnCompositionLoadedListener()
        lottieView?.addLottieOnCompositionLoadedListener(OnLiveLottieListener(this))
        onBindData(data)
    }

    /** Each tick of the live phase keeps the live badge running. */
    fun startLiveOnTick() {
        val lottie = lottieView ?: return
        if (visibility == View.VISIBLE && !lottie.isAnimating) {
            lottie.resumeAnimation()
        }
    }

    /** Leaving the live phase stops the badge. */
    fun hideLayout() {
        lottieView?.cancelAnimation()
    }

    /** The room's heat value as the server last gave it; an empty one hides the text. */
    fun updateOperationStatus(hotValue: String) {
        val status = statusView ?: return
        status.text = hotValue
        status.visibility = if (hotValue.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun report(data: TopNewProductOnLiveData, clickPos: String) {
        AppReporter.reportRecommendReservationClick(
            data.recommendBaseData, clickPos, data.name, "3",
            if (data.isAppointStatus) "1" else "0", titleView?.text?.toString()
        )
    }
}
