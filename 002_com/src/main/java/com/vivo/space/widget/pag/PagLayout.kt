/*
 * Shows a PAG animation for an activity pop-up over a blurred backdrop, with an exit button, and
 * plays a curved fly-out when it closes. The flow is: loadActivityPag loads the file
 * asynchronously, and onPagFileLoaded stores it and notifies the listener. showPagView then resets
 * the views and plays the file through playPagView, and startExitAnimation animates both views
 * toward a shared pivot. The pivot and exit-animation switch live in the companion object, so
 * every PagLayout instance shares them. PagLayoutListener receives the load, failure and exit
 * outcomes.
 */
package com.vivo.space.widget.pag

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.stats.VivoDataReportUtils
import app.logging.LogHelper
import app.theme.TrackParametersCreator
import app.url.UrlUtils
import clicklisteners.ForumClickDispatcher
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.ui.floatingwindow.data.ActivityBean
import com.vivo.space.utils.CommonStartHelper
import com.vivo.vivoblurview.RealtimeBlurView
import kotlin.jvm.internal.Ref
import org.libpag.PAGFile
import org.libpag.PAGView
import pag.BezierMoveListener
import pag.EndCallbackAnimatorListener
import pag.PagTouchListener
import pag.ShowEventRunnable
import java.util.HashMap

class PagLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {

    /**
     * Pixel size of R.dimen.dp16, used by onLayout to set how far below the center the exit button
     * sits.
     */
    private val buttonSize: Int
    private val pagView: PAGView
    private val exitButton: SpaceImageView
    private val blurView: RealtimeBlurView

    private var pagFile: PAGFile? = null
    /**
     * Set true by playPagView and cleared by resetViews and loadActivityPag; showPagView checks it
     * so a second call does not replay.
     */
    private var pagShown = false
    private var pagLoadFailed = false
    private var pagListener: PagLayoutListener? = null

    companion object {
        private const val TAG = "PagLayout"

        const val DEFAULT_STATE = 0

        /**
         * Static and volatile, so one pivot is shared across all instances; startExitAnimation
         * reads it to compute the flight target.
         */
        @Volatile private var pivotX = 0f
        @Volatile private var pivotY = 0f
        @Volatile private var showExitAnim = true

        fun setShowExitAnimState(show: Boolean) {
            showExitAnim = show
        }

        /**
         * Handles touches for the PAG view: ACTION_DOWN and ACTION_UP are consumed (return true)
         * and any other action returns false. On ACTION_UP it looks at the layers under the touch
         * point, and for the first layer whose name contains "appointButton" it may jump, then
         * stops scanning.
         */
        fun onDialogTouch(
            layout: PagLayout,
            dialog: ActivityBean?,
            event: MotionEvent
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.debug(TAG, "mDialogPagView Action down")
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.debug(TAG, "mDialogPagView Action up")
                    val sourcePagLayers = layout.pagView.getLayersUnderPoint(event.x, event.y)
                    LogUtils.debug(TAG, "onClick" + event.x + event.y)
                    if (sourcePagLayers != null && sourcePagLayers.isNotEmpty()) {
                        for (layer in sourcePagLayers) {
                            LogHelper.logDebug("onClick: ", layer.layerName(), TAG)
                            if (!TextUtils.isEmpty(layer.layerName())
                                && layer.layerName().contains("appointButton")
                            ) {
                                LogUtils.debug(TAG, "onClick jump")
                                // If dialog is null, TextUtils.isEmpty(null) is true, so no jump
                                // happens; the loop still breaks after the matching layer.
                                if (!TextUtils.isEmpty(dialog?.pagJumpUrl) && dialog?.pagJumpType != null) {
                                    val jumpType: Int = dialog.pagJumpType ?: 0
                                    var jumpUrl: String = dialog.pagJumpUrl ?: ""
                                    // Only jump type 1 gets device ids appended to the URL; other
                                    // types use the URL as given.
                                    if (jumpType == 1) {
                                        jumpUrl = UrlUtils.appendDeviceIds(
                                            layout.context,
                                            jumpUrl
                                        )
                                    }
                                    CommonStartHelper.startBannerByType(
                                        layout.context,
                                        jumpType, jumpUrl
                                    )
                                    // Reports the exit as coming from a click (true), unlike the
                                    // exit animation path, which passes false.
                                    layout.pagListener?.onExit(true)

                                    val traceMap = HashMap<String, String>()
                                    traceMap["statName"] = dialog.popWindowName ?: ""
                                    traceMap["type"] = "2"
                                    traceMap["content_type"] = "2"
                                    VivoDataReportUtils.reportTraceImmediateEvent(
                                        1,
                                        "017|024|01|077", traceMap
                                    )
                                }
                                break
                            }
                        }
                    }
                }
                else -> return false
            }
            return true
        }

        /**
         * Must run after onPagFileLoaded has stored a file. With a file, it marks the layout
         * shown, fades the blur in over 500 ms, plays the file once, installs the touch handler
         * and records the show time. Without a file, it hides the layout and reports a load
         * failure instead.
         */
        fun playPagView(layout: PagLayout, dialog: ActivityBean?) {
            val file = layout.pagFile
            if (file != null) {
                layout.pagShown = true
                layout.visibility = VISIBLE

                layout.blurView.animate().alpha(1f).setDuration(500).start()

                LogUtils.debug(TAG, "pagFile width ${file.width()} height ${file.height()}")

                val pagView = layout.pagView

                pagView.composition = file
                pagView.setScaleMode(3)
                pagView.setRepeatCount(1)
                pagView.play()
                pagView.setOnTouchListener(PagTouchListener(layout, dialog))
                CachePreferences.getInstance().putLong(
                    "com.vivo.space.spkey.ACTIVITY_DIALOG_SHOW_TIME",
                    System.currentTimeMillis()
                )
            } else {
                LogUtils.debug(TAG, "load pagFile is null!")
                layout.visibility = GONE
                layout.pagLoadFailed = true
                layout.pagListener?.onLoadFailed()
            }
        }

        /**
         * The libpag load callback is not assumed to be on the UI thread, so the result is posted
         * through pagView before any state or listener is touched.
         */
        fun postOnPagFileLoaded(
            dialog: ActivityBean,
            layout: PagLayout,
            pagFile: PAGFile?
        ) {
            layout.pagView.post {
                onPagFileLoaded(
                    dialog,
                    layout, pagFile
                )
            }
        }

        /**
         * A null file counts as a load failure; a non-null file is only stored here, and playing
         * waits for showPagView.
         */
        fun onPagFileLoaded(dialog: ActivityBean?, layout: PagLayout, pagFile: PAGFile?) {
            LogUtils.debug(TAG, "onLoad PagFile")
            if (pagFile != null) {
                layout.pagFile = pagFile
                layout.pagListener?.onLoaded()
            } else {
                LogUtils.error(
                    TAG,
                    "showActivityPagView load file error : pagFile is null"
                )
                layout.pagLoadFailed = true
                layout.pagListener?.onLoadFailed()
            }
        }

        @JvmStatic
        fun resetPivotY() {
            pivotY = 0f
        }

        @JvmStatic
        fun isShowExitAnim(): Boolean {
            return showExitAnim
        }

        fun getPagView(layout: PagLayout): PAGView {
            return layout.pagView
        }

        fun getExitButton(layout: PagLayout): SpaceImageView {
            return layout.exitButton
        }

        /** The exit button goes away once its fade has ended (it takes no clicks during the flight). */
        @JvmStatic
        fun hideExitButton(layout: PagLayout) {
            getExitButton(layout).visibility = GONE
        }

        /**
         * Skips the animation and reports onExit(false) at once when pivotX is not positive,
         * pivotY is at most 550, or the animation is switched off. Otherwise both views fly along
         * a curve toward the pivot offset by dp78 on each axis. The PAG view fades over 400 ms
         * after a 600 ms delay, so it ends at about 1000 ms, together with its 1000 ms curve,
         * whose end callback fires onExit(false).
         */
        fun startExitAnimation(layout: PagLayout) {
            if (pivotX <= 0f || pivotY <= 550f || !showExitAnim) {
                LogUtils.debug(
                    TAG,
                    "startExitAnimation but " + "pivot x = $pivotX, y = $pivotY" +
                            " , isShowExitAnim = $showExitAnim"
                )
                layout.pagListener?.onExit(false)
                return
            }

            val targetX = pivotX + layout.resources.getDimensionPixelSize(R.dimen.dp78)
            val targetY = pivotY + layout.resources.getDimensionPixelSize(R.dimen.dp78)
            val interpolator = PathInterpolator(0.25f, 0.45f, 0.3f, 1f)

            layout.blurView.animate().alpha(0F).setDuration(1000).setInterpolator(interpolator)
                .start()

            val pagView = getPagView(layout)
            layout.animateAlongCurve(
                pagView,
                pagView.x + pagView.width / 2f,
                pagView.y + pagView.height / 2f,
                targetX,
                targetY,
                interpolator
            ) {
                LogUtils.debug(TAG, "startExitAnimation pagView end")
                layout.pagListener?.onExit(false)
            }
            pagView.postDelayed(ShowEventRunnable(), 600L)

            pagView.animate().alpha(0f).setDuration(400).setStartDelay(600L)
                .setInterpolator(interpolator).start()

            // The button fades in 167 ms while its own curve still runs for 1000 ms; only the PAG
            // view's curve carries the exit callback.
            getExitButton(layout).animate().alpha(0f).setDuration(167)
                .setInterpolator(interpolator).withEndAction { hideExitButton(layout) }.start()

            val exitButton = getExitButton(layout)
            layout.animateAlongCurve(
                exitButton,
                exitButton.x + exitButton.width / 2f,
                exitButton.y + exitButton.height / 2f,
                targetX,
                targetY,
                interpolator
            )
        }

        fun setPivotX(x: Float) {
            pivotX = x
        }

        fun setPivotY(y: Float) {
            pivotY = y
        }

        @JvmStatic
        fun setShowExitAnim(b: Boolean) {
            showExitAnim = b
        }
    }

    /**
     * blurView is created last but inserted at index 0, so it draws beneath the PAG view and the
     * exit button.
     */
    init {
        buttonSize = context.resources.getDimensionPixelSize(R.dimen.dp16)

        pagView = PAGView(context).also {
            it.layoutParams = LayoutParams(-1, -1)
            addView(it)
        }

        exitButton = SpaceImageView(context).also {
            it.layoutParams = LayoutParams(getDimensionPixelSizeRes(R.dimen.dp72), getDimensionPixelSizeRes(R.dimen.dp72))
            it.setPadding(5, 5, 5, 5)
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.space_ui_pop_close))
            it.setAnimEnabled(true)
            it.visibility = GONE
            it.setOnClickListener(ForumClickDispatcher(this, 5))
            addView(it)
        }

        blurView = RealtimeBlurView(context, null).also {
            it.layoutParams = LayoutParams(-1, -1)
            it.isClickable = false
            it.setOverlayColor(context.getColor(R.color.blurview_default_overlay_color))
            it.setBlurRadius(20f)
            it.refresh()
            it.alpha = 0f
        }

        layoutParams = LayoutParams(-1, -1)
        addView(blurView, 0)
    }

    /**
     * Moves a view by translation along a quadratic Bezier curve. Offsets are relative to the
     * view's current center, so callers that pass that center as toX/toY start at (0,0). Example:
     * target offset (300, 400) gives distance 500, midpoint (150, 200), peak height 200 and
     * diagonal offset 30, so the control point is (180, 0).
     */
    private fun animateAlongCurve(
        view: View,
        toX: Float, toY: Float,
        controlX: Float, controlY: Float,
        interpolator: PathInterpolator,
        endCallback: (() -> Unit)? = null
    ) {
        val startX = toX - (view.x + view.width / 2f)
        val startY = toY - (view.y + view.height / 2f)
        val endX = controlX - (view.x + view.width / 2f)
        val endY = controlY - (view.y + view.height / 2f)

        val midX = (startX + endX) / 2f
        val midY = (startY + endY) / 2f

        val deltaX = endX - startX
        val deltaY = endY - startY
        val distance = kotlin.math.sqrt(deltaX * deltaX + deltaY * deltaY)

        // Bezier control point: lifted above the midpoint and pushed along the horizontal direction
        val controlPoint: PointF

        // A zero distance would give no direction, so the control point falls back to the midpoint
        // and the path is a straight, stationary line.
        if (distance == 0f) {
            controlPoint = PointF(midX, midY)
        } else {
            val majorAxis = kotlin.math.abs(deltaX)
            val peakHeight = distance * 0.4f
            val diagonalOffsetFactor = 0.1f
            val diagonalOffset = majorAxis * diagonalOffsetFactor

            val controlPointX = if (deltaX > 0) {
                midX + diagonalOffset
            } else {
                midX - diagonalOffset
            }
            controlPoint = PointF(controlPointX, midY - peakHeight)
        }

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            this.interpolator = interpolator
            addUpdateListener(
                BezierMoveListener(
                    this@PagLayout, startX, startY, controlPoint, endX, endY, view
                )
            )
            addListener(EndCallbackAnimatorListener(endCallback))
        }.start()
    }

    /**
     * Returns silently for a null dialog or a non-Activity context, so no listener callback fires
     * in those cases. Only exceptions thrown synchronously by LoadAsync reach the catch; later
     * outcomes arrive through postOnPagFileLoaded.
     */
    fun loadActivityPag(dialog: ActivityBean?) {
        if (dialog == null || context !is Activity) {
            return
        }
        try {
            pagShown = false
            PAGFile.LoadAsync(dialog.pagImgUrl) { file -> postOnPagFileLoaded(dialog, this, file) }
        } catch (e: Exception) {
            TrackParametersCreator.logException("showActivityPagView load file error : ", TAG, e)
            pagLoadFailed = true
            pagListener?.onLoadFailed()
        }
    }

    /**
     * Restores every transform changed by the exit animation and cancels running view animations,
     * so a new show starts from the initial state. The exit button is left at alpha 0 and the blur
     * at alpha 0. pagFile itself is kept.
     */
    private fun resetViews() {
        LogUtils.debug(TAG, "reset post")
        pagView.composition = null
        pagShown = false
        pagLoadFailed = false
        pagView.setScaleX(1f)
        pagView.setScaleY(1f)
        pagView.translationX = 0f
        pagView.translationY = 0f
        pagView.alpha = 1f
        exitButton.scaleX = 1f
        exitButton.scaleY = 1f
        exitButton.alpha = 0f
        exitButton.translationX = 0f
        exitButton.translationY = 0f
        blurView.alpha = 0f

        pagView.clearAnimation()
        pagView.animate().cancel()
        exitButton.clearAnimation()
        exitButton.animate().cancel()
        blurView.clearAnimation()
        blurView.animate().cancel()
    }

    fun resetPagView() {
        resetViews()
    }

    fun setPagListener(listener: PagLayoutListener?) {
        this.pagListener = listener
    }

    /**
     * Does nothing unless the dialog reports isPopLoadOver and the PAG is not already shown. The
     * reset is posted before the play step, so play works on reset views. Each call also attaches
     * a new progress listener with its own endReached flag.
     */
    fun showPagView(dialog: ActivityBean?) {
        LogUtils.debug(TAG, "showActivityPagView")
        if (dialog == null) {
            return
        }
        if (dialog.isPopLoadOver) {
            LogUtils.debug(TAG, "showPagViewInternal")
            if (pagShown) {
                LogUtils.debug(TAG, "showPagViewInternal already show")
                return
            }
            val endReached = Ref.BooleanRef()
            post { resetViewsPost(this) }
            pagView.addListener(PagProgressListener(endReached, this))
            pagView.post { playPagView(this, dialog) }
        }
    }

    private fun resetViewsPost(layout: PagLayout) {
        layout.resetViews()
    }

    fun isPagLoadFailed(): Boolean {
        return pagLoadFailed
    }

    /**
     * Children marked GONE are skipped by measureChildIfVisible; the layout keeps its already
     * measured size.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(pagView)
        measureChildIfVisible(exitButton)
        measureChildIfVisible(blurView)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        SmartCustomLayout.layoutChildAt(this, pagView, 0, 0)
        SmartCustomLayout.layoutChildAt(this, blurView, 0, 0)

        // The custom matrix depends on the view size, so it is only recomputed when the layout
        // bounds change and a file is loaded.
        if (changed) {
            pagFile?.also { applyPagScaleMode(it) }
        }

        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        val exitLeft = centerX - exitButton.measuredWidth / 2
        // the offset below the center is scaled down on screens shorter than 1920px
        val exitBottom = centerY + (if (measuredHeight < 1920) measuredHeight * buttonSize / 1920 else buttonSize) - exitButton.measuredHeight / 2
        LogUtils.debug(
            TAG,
            "onLayout changed " + "$changed width: $measuredWidth, " +
                    "height: $measuredHeight , btnTop: $exitBottom, btnLeft: $exitLeft"
        )
        exitButton.layout(
            exitLeft,
            exitBottom,
            exitLeft + exitButton.measuredWidth,
            exitBottom + exitButton.measuredHeight
        )
    }

    /**
     * Returns early when either the view or the file has no size yet, which avoids dividing by
     * zero. Widths at or above 1080 px fall back to the built-in scale mode; narrower views use a
     * matrix.
     */
    private fun applyPagScaleMode(pagFile: PAGFile) {
        val viewWidth = pagView.width.toFloat()
        val viewHeight = pagView.height.toFloat()
        val pagWidth = pagFile.width().toFloat()
        val pagHeight = pagFile.height().toFloat()

        if (viewWidth <= 0f || viewHeight <= 0f || pagWidth <= 0f || pagHeight <= 0f) {
            return
        }

        val referenceWidth = 1080f

        LogUtils.debug(
            TAG,
            "applyPagScaleMode view=${viewWidth}x${viewHeight} " +
                    "pag=${pagWidth}x${pagHeight} refWidth=$referenceWidth"
        )

        // The file is first scaled to fill a 1080 px-wide reference at the view height, then
        // shrunk by viewWidth/1080 and centered. Example: view 720x1600 and file 1080x1920 give
        // max(1, 0.833) = 1, times 0.667, for a final scale of 0.667. The scaled file is 720x1280,
        // so dx = 0 and dy = 160.
        if (viewWidth < referenceWidth) {
            val minScaleToFillReference = maxOf(
                referenceWidth / pagWidth,
                viewHeight / pagHeight
            )
            val viewToReferenceRatio = viewWidth / referenceWidth
            val finalScale = minScaleToFillReference * viewToReferenceRatio

            val dx = (viewWidth - pagWidth * finalScale) / 2f
            val dy = (viewHeight - pagHeight * finalScale) / 2f

            val matrix = Matrix().apply {
                setScale(finalScale, finalScale)
                postTranslate(dx, dy)
            }
            pagView.setMatrix(matrix)

            LogUtils.debug(
                TAG,
                "applyPagScaleMode matrix: zoomRef=$minScaleToFillReference " +
                        "ratio=$viewToReferenceRatio final=$finalScale dx=$dx dy=$dy"
            )
        } else {
            pagView.setScaleMode(3)
        }
        // Redraws immediately so the new matrix or mode shows without waiting for the next frame.
        pagView.flush()
    }

    /**
     * Callbacks for the host: one when a file is ready, one on any load failure, and onExit with
     * true for the layer-click jump and false for the exit animation or its skip.
     */
    interface PagLayoutListener {
        fun onLoaded()
        fun onLoadFailed()
        fun onExit(fromClick: Boolean)
    }

}
