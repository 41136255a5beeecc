/*
 * Normal immersive live layout for the top new-product area: each non-null bind recomputes the
 * live player's size and top margin from the real screen width and the screen type. It then writes
 * them into liveLayout's ConstraintLayout params and sets extraLayout's top margin. Small screens
 * get a player that spans the screen width minus side spacing; other screens use a fixed maximum
 * width.
 */
package com.vivo.space.widget.newproduct.immersive

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.jsonparser.data.TopNewProductOnLiveData
import com.vivo.space.lib.utils.LogUtils
import app.screen.ScreenSizeUtil

class TopImmersiveNewProductOnLiveNormalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTopNewProductOnLiveLayout(context, attrs, defStyleAttr) {

    /**
     * This is the fixed player width for the non-small branch, resolved once from a dimension
     * resource at construction.
     */
    private val livePlayMaxWidth = context.resources.getDimensionPixelOffset(R.dimen.dp240)

    override fun onBindData(productOnLiveData: TopNewProductOnLiveData?) {
        LogUtils.d("TopImmersiveNewProductOnLiveNormalLayout", "bindData")
        productOnLiveData ?: return
        try {
            // 设置LivePlayLayoutWidth
            calculatePlayLayoutWidth()
        } catch (error: Exception) {
            LogUtils.e("TopImmersiveNewProductOnLiveNormalLayout", "bindData error", error)
        }
    }

    fun calculatePlayLayoutWidth() {

        try {
            LogUtils.d("TopImmersiveNewProductOnLiveNormalLayout", "calculatePlayLayoutWidth livePlayLayout layoutParams")
            // 获取屏幕宽度
            val screenWidth =
                ScreenSizeUtil.getRealScreenWidth(context)
            val screenType =
                ScreenSizeUtil.getScreenTypeOrSmall(
                    context, true
                )
            LogUtils.d(
                "TopImmersiveNewProductOnLiveNormalLayout",
                "calculatePlayLayoutWidth" +
                        " screenWidth=" + screenWidth +
                        " screenType=" + screenType
            )
            // 设置应有的宽度
            // 计算留白是多少
            val playWidth: Int
            val playHeight: Int
            val marginTop: Int
            var imgY = 0
            // && binds tighter than ||, so type 0 always takes this branch and type 1 takes it
            // only when the screen is narrower than bottomOffset.
            if (screenType == 0 || screenType == 1 && screenWidth < bottomOffset) {
                playWidth = screenWidth - spaceSize * 2
                // Height is 540/960 of the width, multiplied first and then truncated; e.g. width
                // 1080 - 2*24 = 1032 gives 557280/960 = 580.
                playHeight = 540 * playWidth / 960
                val extraSpace = if (540 > playHeight) {
                    540 - playHeight
                } else {
                    0
                }
                // A player shorter than offsetPx is centred in it: offsetPx 600 with height 580
                // gives imgY 10, which is also used as the top margin. Otherwise the margin is the
                // shortfall below 540 plus sideMargin.
                if (playHeight < offsetPx) {
                    imgY = (offsetPx - playHeight) / 2
                    marginTop = imgY
                } else {
                    marginTop = extraSpace + sideMargin
                }
            } else {
                // With width 720, for example, the height becomes 540*720/960 = 405.
                playWidth = livePlayMaxWidth
                playHeight = 540 * playWidth / 960
                marginTop = sideMargin
            }

            // If a view is missing or its params are not ConstraintLayout params, its update is
            // skipped without error.
            val livePlayLayoutParams =
                (liveLayout?.layoutParams as? ConstraintLayout.LayoutParams)
            livePlayLayoutParams?.let {
                LogUtils.d("TopImmersiveNewProductOnLiveNormalLayout", "set livePlayLayout layoutParams")
                livePlayLayoutParams.width = playWidth
                livePlayLayoutParams.height = playHeight
                livePlayLayoutParams.topMargin = marginTop
                liveLayout?.layoutParams = livePlayLayoutParams
            }

            val shadowLayoutParams =
                (extraLayout?.layoutParams as? ConstraintLayout.LayoutParams)
            shadowLayoutParams?.let {
                // imgY stays 0 outside the centred case, so extraLayout's top margin is reset to 0
                // there.
                shadowLayoutParams.topMargin = imgY
                extraLayout?.layoutParams = shadowLayoutParams
            }
        } catch (error: Exception) {
            LogUtils.e("TopImmersiveNewProductOnLiveNormalLayout", "onMeasure error: ", error)
        }
    }

}
