/*
 * Pops a like icon at each double-tap point in a full-size overlay, then either shrinks it in
 * place or flies it toward an anchor point. showLike builds one image view per tap, adds it
 * hidden, and chains scale, rotation, hold and exit animators in one AnimatorSet. onLayout places
 * each tap view by the point it carries. The fold callbacks set running, which showLike reads
 * while building the set to pick the exit. setAnchor and setThemeLike supply the flight target and
 * an optional pool of remote images. Each tap gets its own view and set, so several taps can
 * animate at once.
 */
package com.vivo.space.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.children
import app.image3.DownloadOption
import app.image3.NetImageLoader
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.entity.LiveThemeLikeDto
import com.vivo.space.live.controller.FoldStateListener

/**
 * 直播间双击点赞动画容器；支持点与形象随机。
 *
 */
class LiveLikeDoubleTapAnim(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs), FoldStateListener {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Side of each tap view, in pixels, taken from the dp45 dimension.
     */
    private val likeSize = getDimensionPixelSizeRes(R.dimen.dp45)
    /**
     * Target of the flight exit; while it is null the flight heads for (0, 0).
     */
    private var anchor: PointF? = null
    private var themeLikeDto: LiveThemeLikeDto? = null
    /**
     * True between onFoldEntered and onFoldExited. showLike reads it only when it builds a set, so
     * a change does not alter animations already running.
     */
    private var running: Boolean = false

    init {
        // Fills the parent so tap coordinates anywhere in the area can be laid out.
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tap views start GONE, so measureChildIfVisible leaves them out until their visibility
        // changes.
        children.forEach {
            measureChildIfVisible(it)
        }

        // Keeps the size already recorded instead of deriving one from the children.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        children.forEach {
            if (it !is PointImageView) return@forEach
            // Centres the view horizontally on its tap point and puts its bottom 100 px above it;
            // for example, point (500, 800) with a 120 px view gives left 440 and top 580.
            val sLeft = (it.point.x - it.measuredWidth / 2).toInt()
            val sTop = (it.point.y - it.measuredHeight - 100).toInt()
            layoutChildAt(this, it, sLeft, sTop)
        }
    }

    override fun onFoldEntered() {
        running = true
    }

    override fun onFoldExited() {
        running = false
    }

    fun showLike(rawX: Float, rawY: Float) {
        // 创建Image和PointView
        val likeImageView = PointImageView(context)
        likeImageView.layoutParams = DefaultMarginLayoutParams(likeSize, likeSize)
        likeImageView.point = PointF(rawX, rawY)
        // A theme with at least one expression supplies a random image. An expression without a
        // url falls back to a random built-in icon, as does having no theme.
        val usingExpression = !themeLikeDto?.expressions.isNullOrEmpty()
        if (usingExpression) {
            val expressionDto = themeLikeDto?.expressions?.random()
            val url = expressionDto?.url
            if (!url.isNullOrEmpty()) NetImageLoader.display(likeImageView.context, likeImageView, url)
            else likeImageView.setImageResource(LiveLikeTapAnim.iconIds.random())
        } else {
            likeImageView.setImageResource(LiveLikeTapAnim.iconIds.random())
        }
        likeImageView.visibility = GONE
        addView(likeImageView)

        // Image动画
        val scaleXIn = ObjectAnimator.ofFloat(likeImageView, "scaleX", 0f, 1.5f)
        scaleXIn.duration = 132
        val scaleYIn = ObjectAnimator.ofFloat(likeImageView, "scaleY", 0f, 1.5f)
        scaleYIn.duration = 132
        scaleXIn.interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
        scaleYIn.interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)

        val scaleXOut = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1.5f, 1f)
        scaleXOut.duration = 132
        val scaleYOut = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1.5f, 1f)
        scaleYOut.duration = 132
        scaleXOut.interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
        scaleYOut.interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)

        // The five rotation steps swing 0, 40, -30, 20, -10 and back to 0 degrees, a wobble
        // lasting 132+132+99+99+66 = 528 ms.
        val rotateAnim1 = ObjectAnimator.ofFloat(likeImageView, "rotation", 0f, 40f)
        rotateAnim1.duration = 132
        val rotateAnim2 = ObjectAnimator.ofFloat(likeImageView, "rotation", 40f, -30f)
        rotateAnim2.duration = 132
        val rotateAnim3 = ObjectAnimator.ofFloat(likeImageView, "rotation", -30f, 20f)
        rotateAnim3.duration = 99
        val rotateAnim4 = ObjectAnimator.ofFloat(likeImageView, "rotation", 20f, -10f)
        rotateAnim4.duration = 99
        val rotateAnim5 = ObjectAnimator.ofFloat(likeImageView, "rotation", -10f, 0f)
        rotateAnim5.duration = 66

        // Changes no view property; it only holds the icon still for 208 ms between the wobble and
        // the exit.
        val stay = ValueAnimator.ofFloat(0f, 1f)
        stay.duration = 208

        val scaleXOut2 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1f, 0.8f)
        scaleXOut2.duration = 200
        val scaleYOut2 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1f, 0.8f)
        scaleYOut2.duration = 200
        val alphaAnim2 = ObjectAnimator.ofFloat(likeImageView, "alpha", 1f, 0.8f)
        alphaAnim2.duration = 200

        val alphaAnim3 = ObjectAnimator.ofFloat(likeImageView, "alpha", 0.8f, 0.4f)
        alphaAnim3.duration = 600
        val scaleXOut3 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 0.8f, 0.5f)
        scaleXOut3.duration = 600
        val scaleYOut3 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 0.8f, 0.5f)
        scaleYOut3.duration = 600
        scaleXOut3.interpolator = PathInterpolatorCompat.create(1f, 0f, 0.83f, 0.9f)
        scaleYOut3.interpolator = PathInterpolatorCompat.create(1f, 0f, 0.83f, 0.9f)
        alphaAnim3.interpolator = PathInterpolatorCompat.create(1f, 0f, 0.83f, 0.9f)

        val scaleXIn1 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1f, 1.2f)
        scaleXIn1.duration = 130
        val scaleYIn1 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1f, 1.2f)
        scaleYIn1.duration = 130
        val animInit = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
        scaleXIn1.interpolator = animInit
        scaleYIn1.interpolator = animInit

        val scaleXOut1 = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1.2f, 0f)
        scaleXOut1.duration = 170
        val scaleYOut1 = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1.2f, 0f)
        scaleYOut1.duration = 170
        val animOut = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
        scaleXOut1.interpolator = animOut
        scaleYOut1.interpolator = animOut

        // PointView动画
        val pointViewAnim =
            ValueAnimator.ofObject(PointBezierEvaluator(likeImageView), likeImageView.point, anchor ?: PointF(0f, 0f))
        // The point animator moves from the tap position to the anchor through
        // PointBezierEvaluator, and LikeAnimUpdateListener receives each step.
        pointViewAnim.addUpdateListener(LikeAnimUpdateListener(this, likeImageView))
        pointViewAnim.interpolator = AccelerateInterpolator()
        pointViewAnim.duration = 600

        val animSet = AnimatorSet()
        animSet.addListener(LikeAnimListener(this, likeImageView))
        // play(a).with(b) starts b together with a, and play(a).after(b) starts a when b ends.
        // Pairing each Y animator with its X one keeps the axes in step, so only the X animators
        // need chaining.
        animSet.play(scaleXIn).with(scaleYIn)
        animSet.play(scaleXOut).with(scaleYOut)

        // Entry scales 0 to 1.5 in 132 ms and back to 1 in 132 ms. The 528 ms wobble and the 208
        // ms hold follow, ending at 1000 ms.
        animSet.play(scaleXOut).after(scaleXIn) // 出现动画
        animSet.play(rotateAnim1).after(scaleXOut)
        animSet.play(rotateAnim2).after(rotateAnim1)
        animSet.play(rotateAnim3).after(rotateAnim2)
        animSet.play(rotateAnim4).after(rotateAnim3)
        animSet.play(rotateAnim5).after(rotateAnim4)

        // 停留动画
        animSet.play(stay).after(rotateAnim5)
        // In fold state the icon bounces to 1.2 and shrinks to 0 in place, ending at 1300 ms.
        // Otherwise it shrinks to 0.8 and dims over 200 ms, then flies to the anchor while fading
        // to 0.4 and shrinking to 0.5 over 600 ms, ending at 1800 ms.
        if (running) {
            animSet.play(scaleXIn1).with(scaleYIn1)
            animSet.play(scaleXIn1).after(stay)
            animSet.play(scaleXOut1).with(scaleYOut1)
            animSet.play(scaleXOut1).after(scaleXIn1)
        } else {
            animSet.play(scaleXOut2).with(scaleYOut2).with(alphaAnim2) // 结束动画
            animSet.play(scaleXOut2).after(stay)
            animSet.play(pointViewAnim).with(alphaAnim3).with(scaleXOut3).with(scaleYOut3)
            animSet.play(pointViewAnim).after(scaleXOut2)
        }
        animSet.start()
    }

    fun getAnchor(): PointF? {
        return anchor
    }

    /**
     * Null data or an empty expression list returns early, so an earlier theme stays in effect.
     * Otherwise the data is stored and each expression with a non-empty url is fetched with a
     * preload option and no target view.
     */
    fun setThemeLike(data: LiveThemeLikeDto?) {
        if (data?.expressions == null || data.expressions.isNullOrEmpty()) {
            return
        }
        this.themeLikeDto = data
        // 预加载
        this.themeLikeDto?.expressions?.forEach {
            if (!it?.url.isNullOrEmpty()) {
                val option = DownloadOption()
                option.enablePreload()
                NetImageLoader.displayWithCallback(context, it?.url, null, option)
            }
        }
    }

    /**
     * Only stored; showLike reads it when building each flight, so a new anchor affects later taps
     * only.
     */
    fun setAnchor(p: PointF?) {
        anchor = p
    }
}
