/*
 * Draws three soft coloured circles, each travelling a tilted ellipse around the view centre, on a
 * TextureView driven by its own render thread. When the surface becomes available, the centre is
 * recorded, and 3 s later launchRendering starts the thread. The loop advances each aperture's
 * progress by elapsed time, recomputes its position and draws every circle with one shared
 * radial-gradient paint. startRollAnimation sets rolling and swaps in a gradient tinted from a
 * colour, while clearCanvas stops drawing and wipes the surface. The UI thread writes the volatile
 * flags rendering, rolling and destroyed, and the render thread reads them.
 */
package com.vivo.space.widget.newproduct.immersive.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ComponentCommonUtil
import kotlin.math.cos
import kotlin.math.sin

class MultiApertureRollView(
    context: Context, attrs: AttributeSet?
) : TextureView(context, attrs), TextureView.SurfaceTextureListener, Runnable {

    // 共用的绘制变量
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Starts fully transparent and is replaced by startRollAnimation. drawAperture reapplies it to
     * the paint for every circle, so a new gradient shows from the next frame.
     */
    private var gradient: RadialGradient? = null

    // 状态管理
    @Volatile private var rendering = false
    /**
     * Gates both updating and drawing. While it is false the loop idles in 16 ms sleeps and
     * renderFrame returns without locking the canvas.
     */
    @Volatile private var rolling = false
    /**
     * Set true once the surface is destroyed, which stops the loop and blocks startRendering until
     * the surface is available again.
     */
    @Volatile private var destroyed = false
    private var renderThread: Thread? = null
    /**
     * Reset when rendering starts, so the first step measures elapsed time from that moment.
     */
    private var lastFrameTime = 0L

    // 三个光圈类型
    private enum class ApertureType { LEFT, TOP, RIGHT }

    // 光圈配置
    private data class ApertureConfig(
        val semiMajorAxis: Float, // 长轴
        val semiMinorAxis: Float, // 短轴
        val speedFactor: Float,   // 速度因子
        val rotationAngle: Float, // 旋转角度
    )

    // 光圈状态
    private data class ApertureState(
        val type: ApertureType,
        val config: ApertureConfig,
        var progress: Float = 0f,     // 路径进度
        var x: Float = 0f,            // 当前X位置
        var y: Float = 0f,            // 当前Y位置
        var rotation: Float = 0f      // 自转角度
    )

    /**
     * Radius in pixels of each circle and of its gradient, which fades from the centre colour to
     * transparent over this distance.
     */
    private val apertureRadius = 540f
    private val apertureStates = mutableListOf<ApertureState>()
    /**
     * At speedFactor 1 an orbit takes 8 s, so TOP loops in 8 s and LEFT (0.9) in about 8.9 s.
     * RIGHT's negative factor makes progress fall, so it travels its ellipse the other way.
     */
    private val apertureConfigs = mapOf(


        ApertureType.LEFT to ApertureConfig(
            semiMajorAxis = 1650f,
            semiMinorAxis = 600f,
            speedFactor = 0.9f,
            rotationAngle = 60f
        ),
        ApertureType.TOP to ApertureConfig(
            semiMajorAxis = 450f,
            semiMinorAxis = 1389f,
            speedFactor = 1.0f,
            rotationAngle = 0f
        ),
        ApertureType.RIGHT to ApertureConfig(
            semiMajorAxis = 1815f,
            semiMinorAxis = 600f,
            speedFactor = -1.25f,
            rotationAngle = -60f
        )
    )
    private var centerX = 0f
    private var centerY = 0f

    init {
        surfaceTextureListener = this
        // A non-opaque texture lets content beneath show through wherever the canvas is cleared to
        // transparent.
        isOpaque = false
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 创建默认的径向渐变（全透明）
        gradient = RadialGradient(
            0f,0f,
            apertureRadius,
            intArrayOf(
                0x00FFFFFF, // 起始色透明
                0x00FFFFFF  // 白透明
            ),
            null,
            Shader.TileMode.MIRROR
        )

        paint.shader = gradient

        // 初始化光圈状态
        apertureConfigs.forEach { (type, config) ->
            apertureStates.add(ApertureState(type, config))
        }

        // apertureStates now holds one state per config, in the map's insertion order LEFT, TOP,
        // RIGHT.
        LogUtils.d(TAG, "TextureView initialized")
    }

    private fun drawAperture(canvas: Canvas, state: ApertureState) {
        try {
            // 保存画布状态
            canvas.save()
            // Moving the origin to the aperture's position lets the circle be drawn at (0,0). If
            // save or translate throws, the method returns before drawing anything.
            canvas.translate(state.x, state.y)
        } catch (e: Exception) {
            LogUtils.e(TAG, "drawAperture error", e)
            return
        }

        try {
            // 使用共用的paint进行绘制
            paint.shader = gradient

            // 绘制原点处的光圈
            canvas.drawCircle(0f, 0f, apertureRadius, paint)
            canvas.restore() // 恢复原始位置
        } catch (e: Exception) {
            LogUtils.e(TAG, "drawAperture error", e)
        }
    }

    /**
     * Synchronized with clearCanvas so only one of them holds the locked canvas at a time. It
     * draws nothing when rolling is false or lockCanvas returns null, such as before the surface
     * exists.
     */
    @Synchronized
    private fun renderFrame() {
        if (!rolling) return
        val canvas = lockCanvas() ?: return
        try {
            // 清空画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // 绘制所有光圈
            apertureStates.forEach { state ->
                drawAperture(canvas, state)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "renderFrame error", e)
        } finally {
            // Posted in finally so the canvas lock is released even when drawing throws.
            unlockCanvasAndPost(canvas)
        }
    }

    override fun run() {
        LogUtils.d(TAG, "Render thread started")
        while (rendering && !destroyed) {
            try {
                if (!rolling) {
                    Thread.sleep(16)
                    continue
                }
                val currentTime = System.currentTimeMillis()
                // Elapsed time is capped at 50 ms. After a 400 ms stall the apertures move as if
                // 50 ms had passed, so TOP's progress rises by only 0.05 / 8 = 0.00625 instead of
                // jumping.
                val deltaTime = (currentTime - lastFrameTime).coerceAtMost(50L).toFloat() // 安全限制

                lastFrameTime = currentTime

                updateAnimations(deltaTime)
                renderFrame()

                // 每秒约60帧
                val frameTime = System.currentTimeMillis() - currentTime
                // Sleeps for the rest of a 16 ms frame budget. A frame that took 5 ms sleeps 11
                // ms.
                if (frameTime < 16) {
                    Thread.sleep(16 - frameTime)
                }
            } catch (e: InterruptedException) {
                LogUtils.e(TAG, "Render thread InterruptedException error", e)
                // An interruption ends the loop, while any other exception is logged and the loop
                // goes on to the next frame.
                break
            } catch (e: Exception) {
                LogUtils.e(TAG, "Render thread error", e)
            }
        }
        LogUtils.d(TAG, "Render thread stopped")
    }

    private fun startRendering() {
        // The flag check keeps a second thread from starting when both startRollAnimation and the
        // delayed launch reach here.
        if (rendering || destroyed) return
        rendering = true
        renderThread = Thread(this, "aperture-render-thread").also { it.start() }
        lastFrameTime = System.currentTimeMillis()
        LogUtils.d(TAG, "Rendering started")
    }

    private fun updateAnimations(deltaTime: Float) {
        try {
            // Dividing by 8 makes a full orbit take 8 s at speedFactor 1. Rotation advances 120°
            // per second, a full turn every 3 s.
            val deltaSeconds = deltaTime / 1000f
            apertureStates.forEach { state ->
                // 更新路径进度
                state.progress += (deltaSeconds / 8f) * state.config.speedFactor
                // Progress wraps to 0 only when it rises past 1. Falling progress from a negative
                // factor is left as is, since cos and sin repeat every full turn.
                if (state.progress >= 1f) state.progress = 0f

                // 更新位置
                updatePosition(state)

                // 更新自转角度
                state.rotation += (360f / 3f) * deltaSeconds * state.config.speedFactor
                if (state.rotation >= 360f) state.rotation = 0f
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateAnimations error", e)
        }
    }

    private fun updatePosition(state: ApertureState) {
        val config = state.config
        // Progress maps to an angle around the ellipse. For example, 0.25 gives π/2, which before
        // tilting is the point (0, semiMinorAxis).
        val angle = state.progress * 2f * Math.PI.toFloat()

        // 椭圆公式（带倾斜角度）
        val x = config.semiMajorAxis * cos(angle)
        val y = config.semiMinorAxis * sin(angle)

        // 应用旋转
        val rad = Math.toRadians(config.rotationAngle.toDouble()).toFloat()
        // The ellipse point is rotated by rotationAngle and then offset to the centre. TOP has
        // angle 0, so it stays at centre + (450·cos, 1389·sin).
        state.x = centerX + (x * cos(rad) - y * sin(rad))
        state.y = centerY + (x * sin(rad) + y * cos(rad))
    }

    fun startRollAnimation(color: String) {
        try {
            // On API 28 and below it returns before rolling is set, so nothing is ever drawn.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                LogUtils.d(TAG, "startRollAnimation but android version is low")
                return
            }
            LogUtils.d(TAG, "startRollAnimation")
            rolling = true
            val hsl: FloatArray = ComponentCommonUtil.rgbToHsb(color)

            // Only the first two values are used, as hue and saturation. Brightness is fixed at
            // 0.96 and alpha at 35 of 255, giving a faint tint.
            val pointColor = Color.HSVToColor(35, floatArrayOf(hsl[0], hsl[1], 0.96f))
            // 创建中心为该颜色、边缘透明的径向渐变
            gradient = RadialGradient(
                0f,0f,
                apertureRadius,
                intArrayOf(
                    pointColor,
                    pointColor and 0xFFFFFF
                ),
                null,
                Shader.TileMode.MIRROR
            )

            // If the surface is not available yet, rendering begins later from the delayed launch
            // in onSurfaceTextureAvailable.
            if (!rendering && isAvailable) startRendering()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startRollAnimation error", e)
        }
    }

    /**
     * Clears rolling first so the render thread stops drawing, then posts a single cleared frame.
     * It shares the lock with renderFrame so the two never overlap.
     */
    @Synchronized
    fun clearCanvas() {
        rolling = false
        try {
            lockCanvas()?.let { canvas ->
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                unlockCanvasAndPost(canvas)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "clearCanvas error", e)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        LogUtils.d(TAG,"SurfaceTexture available: $width x $height")
        // Resetting destroyed lets startRendering run again after an earlier surface teardown.
        destroyed = false
        centerX = width / 2f
        centerY = height / 2f
        // Rendering starts 3000 ms after the surface appears. Any startRollAnimation call in the
        // meantime only sets rolling and the gradient.
        postDelayed({
            launchRendering(this@MultiApertureRollView)
        }, 3000)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        centerX = width / 2f
        centerY = height / 2f
        LogUtils.d(TAG,"SurfaceTexture size changed: $width x $height")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtils.d(TAG, "SurfaceTexture destroyed")
        rendering = false
        rolling = false

        // 等待渲染线程终止
        try {
            // Waits at most 300 ms for the loop to notice the cleared flags. Returning true tells
            // TextureView that no more rendering happens on this SurfaceTexture, so it can be
            // released.
            renderThread?.join(300)
        } catch (e: Exception) {
            LogUtils.e(TAG, "stopRendering error", e)
        }
        renderThread = null
        LogUtils.d(TAG, "Rendering stopped")
        destroyed = true
        return true
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Every aperture is snapped to the new centre until the next update recomputes its orbit
        // position.
        centerX = width / 2f
        centerY = height / 2f
        // 重置所有点的位置到中心
        apertureStates.forEach { state ->
            state.x = centerX
            state.y = centerY
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    companion object {
        private const val TAG = "MultiApertureRollView"

        /**
         * A static entry point for the delayed runnable in onSurfaceTextureAvailable to reach the
         * private startRendering.
         */
        @JvmStatic
        fun launchRendering(view: MultiApertureRollView) {
            view.startRendering()
        }
    }
}
