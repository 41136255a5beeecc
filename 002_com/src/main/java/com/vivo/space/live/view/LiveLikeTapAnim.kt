/*
 * Floats a like icon up from the bottom centre of its area on each playAnimation call, fading and
 * shrinking it on the way. Each call creates a new image view, picks a theme image or a built-in
 * icon, and adds the view hidden. It then runs one AnimatorSet of translation, scale and alpha
 * animators, whose listener gets the view and this layout. onLayout pins every image child at the
 * bottom centre, so all the motion comes from translation. The mirrored flag, read while a set is
 * built, picks one of two mirror-image sideways paths, and setThemeLike supplies and preloads
 * optional remote images.
 */
package com.vivo.space.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.core.view.children
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.search.InterpolatorUtils
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.entity.LiveThemeLikeDto

/**
 * 直播间屏幕点赞动画图标分布
 *
 */
class LiveLikeTapAnim(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs) {
    companion object {
        /**
         * Twelve built-in icons. LiveLikeDoubleTapAnim also uses them as its fallback pool when no
         * theme image is usable.
         */
        val iconIds = listOf(
            R.drawable.vivospace_forum_forum_like_icon_1,
            R.drawable.vivospace_forum_forum_like_icon_2,
            R.drawable.vivospace_forum_forum_like_icon_3,
            R.drawable.vivospace_forum_forum_like_icon_4,
            R.drawable.vivospace_forum_forum_like_icon_5,
            R.drawable.vivospace_forum_forum_like_icon_6,
            R.drawable.vivospace_forum_forum_like_icon_7,
            R.drawable.vivospace_forum_forum_like_icon_8,
            R.drawable.vivospace_forum_forum_like_icon_9,
            R.drawable.vivospace_forum_forum_like_heart,
            R.drawable.vivospace_forum_forum_like_thumb,
            R.drawable.vivospace_forum_forum_like_star
        )

        /** Which of the two drift paths the next tap takes; the animation's listener flips it. */
        @JvmStatic
        fun isMirrored(anim: LiveLikeTapAnim): Boolean = anim.mirrored

        @JvmStatic
        fun setMirrored(anim: LiveLikeTapAnim, mirrored: Boolean) {
            anim.mirrored = mirrored
        }
    }

    /**
     * Read once per playAnimation call, so changing it affects only later taps.
     */
    private var mirrored = true

    private var themeLikeDto: LiveThemeLikeDto? = null
    /**
     * Side of each icon in pixels from the dp56 dimension; also the size requested when preloading
     * theme images.
     */
    private val likeSize = getDimensionPixelSizeRes(R.dimen.dp56)

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children.forEach {
            // Icons start GONE, so measureChildIfVisible skips them until they are shown.
            measureChildIfVisible(it)
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        children.forEach { child ->
            if (child !is ImageView) return@forEach

            // Bottom centre: in a 1080 x 600 area, a 150 px icon gets left 465 and top 450.
            val sLeft = (measuredWidth - child.measuredWidth) / 2
            val sTop = measuredHeight - child.measuredHeight
            layoutChildAt(this, child, sLeft, sTop)
        }
    }

    fun playAnimation() {
        // 创建ImageView
        val likeImageView = ImageView(context)
        likeImageView.layoutParams = DefaultMarginLayoutParams(likeSize, likeSize)
        // Picks a random theme image when the theme has expressions. It falls back to a random
        // built-in icon when the chosen entry has no url or there is no theme.
        val usingExpression = !themeLikeDto?.expressions.isNullOrEmpty()
        if (usingExpression) {
            val expressionDto = (themeLikeDto?.expressions)?.random()
            val url = expressionDto?.url
            if (!url.isNullOrEmpty()) NetImageLoader.display(likeImageView.context, likeImageView, url)
            else likeImageView.setImageResource(iconIds.random())
        } else {
            likeImageView.setImageResource(iconIds.random())
        }
        likeImageView.visibility = GONE
        addView(likeImageView)

        // 动画
        val scaleXIn = ObjectAnimator.ofFloat(likeImageView, "scaleX", 0f, 1f)
        // Entry scales 0 to 1 and fades alpha 0.3 to 1 over 430 ms, both starting with the drift.
        val scaleYIn = ObjectAnimator.ofFloat(likeImageView, "scaleY", 0f, 1f)
        scaleXIn.interpolator = PathInterpolator(0.03f, 0f, 0.16f, 1f)
        // scaleYIn gets its curve through InterpolatorUtils with the same control points that are
        // set directly on scaleXIn.
        InterpolatorUtils.applyPathInterpolator(0.03f, 0f, 0.16f, 1f, scaleYIn)
        scaleXIn.duration = 430
        scaleYIn.duration = 430

        // Starts when scaleXIn ends and shrinks the icon to 0.7 between 430 and 860 ms.
        val scaleXOut = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1f, 0.7f)
        val scaleYOut = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1f, 0.7f)
        scaleXOut.interpolator = PathInterpolator(0.03f, 0f, 0.83f, 0.87f)
        InterpolatorUtils.applyPathInterpolator(0.03f, 0f, 0.83f, 0.87f, scaleYOut)
        scaleXOut.duration = 430
        scaleYOut.duration = 430

        val alphaAnimIn = ObjectAnimator.ofFloat(likeImageView, "alpha", 0.3f, 1f)
        InterpolatorUtils.applyPathInterpolator(0.33f, 0f, 0.07f, 1f, alphaAnimIn)
        alphaAnimIn.duration = 430
        // Begins after alphaAnimIn at 430 ms and reaches 0 at 1740 ms, while the drift keeps
        // running to 3000 ms.
        val alphaAnimOut = ObjectAnimator.ofFloat(likeImageView, "alpha", 1f, 0f)
        InterpolatorUtils.applyPathInterpolator(0.33f, 0f, 0.67f, 1f, alphaAnimOut)
        alphaAnimOut.duration = 1310

        // The mirrored path goes 0, 20, -15, 0 px and the other goes -40, -60, -25, -40. Each
        // value is -40 minus its mirrored counterpart, so the paths reflect about x = -20 and both
        // end where they began.
        val initialTransAnim1x1 = ObjectAnimator.ofFloat(
            likeImageView, "translationX", if (mirrored) 0f else -40f, if (mirrored) 20f else -60f
        )
        initialTransAnim1x1.duration = 430
        val initialTransAnim2x1 = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        initialTransAnim1x1.interpolator = initialTransAnim2x1

        // The rise passes -144, -324 and -504 px over 430, 430 and 660 ms, in step with the three
        // sideways legs.
        val initialTransAnim1y1 = ObjectAnimator.ofFloat(likeImageView, "translationY", 0f, -144f)
        initialTransAnim1y1.duration = 430
        val initialTransAnim2y1 = PathInterpolator(0.28f, 0f, 0.58f, 0.56f)
        initialTransAnim1y1.interpolator = initialTransAnim2y1

        val initialTransAnim1x2 = ObjectAnimator.ofFloat(
            likeImageView, "translationX", if (mirrored) 20f else -60f, if (mirrored) -15f else -25f
        )
        initialTransAnim1x2.duration = 430
        val initialTransAnim2x2 = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        initialTransAnim1x2.interpolator = initialTransAnim2x2

        val initialTransAnim1y2 = ObjectAnimator.ofFloat(likeImageView, "translationY", -144f, -324f)
        initialTransAnim1y2.duration = 430
        val initialTransAnim2y2 = PathInterpolator(0.27f, 0.23f, 0.59f, 0.73f)
        initialTransAnim1y2.interpolator = initialTransAnim2y2

        val initialTransAnim1x3 = ObjectAnimator.ofFloat(
            likeImageView, "translationX", if (mirrored) -15f else -25f, if (mirrored) 0f else -40f
        )
        initialTransAnim1x3.duration = 660
        val initialTransAnim2x3 = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        initialTransAnim1x3.interpolator = initialTransAnim2x3

        val initialTransAnim1y3 = ObjectAnimator.ofFloat(likeImageView, "translationY", -324f, -504f)
        initialTransAnim1y3.duration = 660
        val initialTransAnim2y3 = PathInterpolator(0.27f, 0.27f, 0.6f, 0.78f)
        initialTransAnim1y3.interpolator = initialTransAnim2y3

        // The last leg climbs to -629 px over 1480 ms with no sideways motion, ending the drift at
        // 430+430+660+1480 = 3000 ms.
        val initialTransAnim1y4 = ObjectAnimator.ofFloat(likeImageView, "translationY", -504f, -629f)
        initialTransAnim1y4.duration = 1480
        val initialTransAnim2y4 = PathInterpolator(0.26f, 0.45f, 0.58f, 1f)
        initialTransAnim1y4.interpolator = initialTransAnim2y4

        val move = AnimatorSet()

        // 排版动画
        move.play(initialTransAnim1x1).with(initialTransAnim1y1)
        // Each Y leg runs with its X leg, and each X leg chains after the previous one, so the Y
        // legs follow the same sequence.
        move.play(initialTransAnim1x2).with(initialTransAnim1y2)
        move.play(initialTransAnim1x2).after(initialTransAnim1x1)
        move.play(initialTransAnim1x3).with(initialTransAnim1y3)
        move.play(initialTransAnim1x3).after(initialTransAnim1x2)
        move.play(initialTransAnim1y4).after(initialTransAnim1x3)


        // The set lasts as long as its longest branch, the 3000 ms drift, so the listener's end
        // callback arrives then.
        val animSet = AnimatorSet()
        animSet.addListener(LikeTapAnimListener(likeImageView, this))
        animSet.play(move).with(alphaAnimIn)
        animSet.play(alphaAnimOut).after(alphaAnimIn)
        animSet.play(scaleXIn).with(scaleYIn)
        animSet.play(scaleXOut).with(scaleYOut)
        // Ties the scale entry to the drift start; scaleYOut, paired with scaleXOut, then starts
        // after scaleXIn.
        animSet.play(scaleXIn).with(move)
        animSet.play(scaleYOut).after(scaleXIn) // 结束动画
        animSet.start()
    }

    fun setThemeLike(data: LiveThemeLikeDto?) {
        // Null data or an empty expression list leaves the current theme unchanged.
        if (data?.expressions.isNullOrEmpty()) {
            return
        }
        this.themeLikeDto = data
        // 预加载
        this.themeLikeDto?.expressions?.forEach { it ->
            if (!it?.url.isNullOrEmpty()) {
                // Unlike the double-tap view, this preload requests the icon's own width and
                // height.
                val option = DownloadOption()
                option.enablePreload()
                option.setWidth(likeSize)
                option.setHeight(likeSize)
                NetImageLoader.displayWithCallback(context, it?.url, null, option)
            }
        }
    }
}
