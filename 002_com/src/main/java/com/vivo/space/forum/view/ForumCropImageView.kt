package com.vivo.space.forum.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import com.vivo.space.forum.utils.ForumUiUtils
import com.vivo.space.lib.utils.LogUtils
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * A [android.widget.ImageView] that includes all the logic for cropping the bitmap
 * according to the provided parameters (such as maximum scale multiplier, aspect ratio).
 */
open class ForumCropImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : TransformImageView(context, attrs) {
    /**
     * Receives the crop aspect ratio, not an image scale, each time the crop rect is recomputed.
     */
    interface ScaleListener {
        fun onScaleChanged(scale: Float)
    }

    private var scaleListener: ScaleListener? = null
    private val maxZoomFactor = 10f
    private var centerRunnable: Runnable? = null
    private var zoomRunnable: Runnable? = null
    private val animDuration: Long = 300

    var maxScale = 0f
        private set
    var minScale = 0f
        private set
    protected val cropRect = RectF()
    private val cropMatrix = Matrix()

    /**
     * Width divided by height of the crop rect, so 2.0 gives a crop rect twice as wide as it is
     * tall.
     */
    private var targetAspectRatio = 2.0f

    /**
     * This method checks whether current image fills the whole crop bounds.
     *
     * @param points the points to check rectangle for
     * @return true if it is, false otherwise
     */
    private fun isImageCoveringCrop(points: FloatArray): Boolean {
        // The matrix is reset to identity, so the mapping leaves both point sets in view
        // coordinates.
        cropMatrix.reset()
        val matrixResultPoints = Arrays.copyOf(points, points.size)
        cropMatrix.mapPoints(matrixResultPoints)
        val cropRect = cropRect
        val rectPoints = floatArrayOf(
            cropRect.left, cropRect.top, cropRect.right, cropRect.top,
            cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom
        )
        cropMatrix.mapPoints(rectPoints)
        val resultRect = ForumUiUtils.pointsToRect(matrixResultPoints)
        val cropResultRect = ForumUiUtils.pointsToRect(rectPoints)
        // RectF.contains accepts shared edges and never holds for an empty rect, so an image
        // reduced to an empty box never counts as covering.
        return resultRect.contains(cropResultRect)
    }

    /**
     * When image is laid out, the crop bounds and the min and max scale values
     * are calculated one more time.
     */
    final override fun onImageLaidOut() {
        super.onImageLaidOut()
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        // The crop rect must be current before the scales below, because they are derived from its
        // size.
        updateCropRect()
        val cropRect = cropRect
        val height = cropRect.height()
        val width = cropRect.width()
        val heightScale = height / drawableHeight
        val widthScale = width / drawableWidth
        // The larger ratio makes the image cover the crop rect on both axes. Example: crop 800x600
        // and drawable 1600x900 give 0.5 and 0.667, so the image becomes about 1067x600.
        val minScale = Math.max(widthScale, heightScale)
        this.minScale = minScale
        // Zoom is capped at ten times the covering scale.
        maxScale = maxZoomFactor * minScale
        // The overflow is split evenly, so the image is centred on the crop rect. In the example
        // above, (800 - 1067) / 2 = -133 is added to the crop left.
        val deltaX = (cropRect.left
                + (width - minScale * drawableWidth) / 2f)
        val deltaY = (cropRect.top
                + (height - minScale * drawableHeight) / 2f)
        // The scale comes first, so the translation that follows is in view pixels.
        currentImageMatrix.let {
            it.reset()
            it.postScale(this.minScale, this.minScale)
            it.postTranslate(deltaX, deltaY)
            imageMatrix = it
        }
        applyImageMatrix()
        if (transformListener != null) {
            getMatrixScale(currentImageMatrix)
        }
    }

    final override fun postScale(deltaScale: Float, px: Float, py: Float) {
        val imageMatrix = currentImageMatrix
        // A step past the limit is dropped whole, not clamped. Zoom-out may go down to half of
        // minScale, leaving a gap that setImageToWrapCropBounds closes. A factor of exactly 1 does
        // nothing.
        if (deltaScale > 1 && getMatrixScale(imageMatrix) * deltaScale <= maxScale) {
            super.postScale(deltaScale, px, py)
        } else if (deltaScale < 1 && getMatrixScale(imageMatrix) * deltaScale >= minScale / 2) {
            super.postScale(deltaScale, px, py)
        }
    }

    /**
     * This method cancels all current animations.
     */
    fun cancelAnimations() {
        removeCallbacks(centerRunnable)
        removeCallbacks(zoomRunnable)
    }

    /**
     * This method crops the bitmap which was loaded to [ForumCropImageView].
     *
     * @return - cropped image [Bitmap] object
     */
    fun getCroppedImage(): Bitmap? {
        val drawable = drawable
        // Only drawables implementing BitmapProvider can be cropped; any other drawable returns
        // null.
        val bitmap = if (drawable is TransformImageView.BitmapProvider) {
            drawable.bitmap
        } else null
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }

        // Pending animations are stopped so they cannot move the image after it is snapped to
        // cover the crop rect and measured below.
        cancelAnimations()
        setImageToWrapCropBounds(false)

        val currentImageRect = ForumUiUtils.pointsToRect(currentImageCorners)
        if (currentImageRect.isEmpty) {
            return null
        }
        // Make crop rect relative to current image rect
        val currentScale = getMatrixScale(currentImageMatrix)
        // View pixels become bitmap pixels by dividing by the scale, truncated. Example: a 800 px
        // crop at scale 0.667 covers 1200 bitmap pixels.
        val cropWidth = (cropRect.width() / currentScale).toInt()
        val cropHeight = (cropRect.height() / currentScale).toInt()
        // Only the upper end is capped, keeping offset plus size within the bitmap.
        val diffTop = ((cropRect.top - currentImageRect.top) / currentScale).toInt()
            .coerceAtMost(bitmap.height - cropHeight)
        val diffLeft = ((cropRect.left - currentImageRect.left) / currentScale).toInt()
            .coerceAtMost(bitmap.width - cropWidth)
        var results: Bitmap? = null
        // A negative offset or a zero size makes createBitmap throw; this is logged and null is
        // returned.
        try {
            results = Bitmap.createBitmap(
                bitmap,
                diffLeft, diffTop, cropWidth, cropHeight
            )
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(
                "ForumCropImageView",
                "cropImage() failed to create bitmap", e
            )
        }
        return results
    }

    /**
     * Fits the crop rectangle into this view using the target aspect ratio.
     */
    private fun updateCropRect() {
        // This is the crop height at full view width. Example: a 1080x1920 view at 4:3 gives 810,
        // so the rect spans the full width with top (1920 - 810) / 2 = 555.
        val drawableHeight: Int = (viewWidth / targetAspectRatio).toInt()
        val cropRect = cropRect

        // If that height does not fit, the rect uses the full height and is centred horizontally
        // instead.
        if (drawableHeight > viewHeight) {
            val fitWidth: Int = (targetAspectRatio * viewHeight).toInt()
            val halfDiff = (viewWidth - fitWidth) / 2
            cropRect[halfDiff.toFloat(), 0f, (fitWidth + halfDiff).toFloat()] = viewHeight.toFloat()
        } else {
            val fitHeight: Int = drawableHeight
            val halfDiff = (viewHeight - fitHeight) / 2
            cropRect[0f, halfDiff.toFloat(), viewWidth.toFloat()] = (fitHeight + halfDiff).toFloat()
        }

        scaleListener?.onScaleChanged(targetAspectRatio)
    }

    protected fun isImageWrapCropBounds(): Boolean {
        return isImageCoveringCrop(currentImageCorners)
    }

    /**
     * Picks a 4:3 crop ratio for landscape bitmaps and 3:4 for portrait ones.
     */
    fun resetAspectRatio() {
        val drawable = drawable
        val bitmap: Bitmap? = if (drawable is TransformImageView.BitmapProvider) {
            drawable.bitmap
        } else null
        if (bitmap == null) {
            return
        }
        // Square bitmaps count as landscape. The image matrix is left as it is here.
        targetAspectRatio = if (bitmap.getWidth() >= bitmap.getHeight()) {
            1.3333334f
        } else {
            0.75f
        }

        updateCropRect()
    }

    /**
     * This method sets scale listener for crop image view.
     *
     * @param listener Scale image listener
     */
    fun setScaleListener(listener: ScaleListener?) {
        scaleListener = listener
    }

    /**
     * This method moves and, if needed, zooms the image so that it covers the crop bounds.
     *
     * @param animate - whether the transformation should be animated
     */
    fun setImageToWrapCropBounds(animate: Boolean) {
        // This returns early when the image already covers the crop rect.
        if (isImageCoveringCrop(currentImageCorners)) {
            return
        }
        val x = currentImageCenter[0]
        val y = currentImageCenter[1]
        val currentScale = getMatrixScale(currentImageMatrix)
        // This is the translation that would centre the image on the crop rect.
        var deltaX: Float = cropRect.centerX() - x
        var deltaY: Float = cropRect.centerY() - y
        LogUtils.debug(
            "ForumCropImageView",
            "deltaY " + deltaY + " cropRect.centerY() " + cropRect.centerY() + " " + y
        )
        var deltaScale = 0f


        cropMatrix.reset()
        cropMatrix.setTranslate(deltaX, deltaY)
        val finalCoords = Arrays.copyOf(currentImageCorners, currentImageCorners.size)
        cropMatrix.mapPoints(finalCoords)
        // This checks whether centring alone is enough; if so, no zoom is needed.
        val imageInBounds = isImageCoveringCrop(finalCoords)
        if (!imageInBounds) {
            val existRect = RectF(cropRect)
            cropMatrix.reset()
            cropMatrix.mapRect(existRect)
            // Sides are measured as corner distances (0 to 1 for width, 1 to 2 for height), so
            // they hold even if the image is rotated.
            val point1: Double = (currentImageCorners[0]
                    - currentImageCorners[2]).toDouble()
            val currentImageSides = floatArrayOf(
                sqrt(
                    (currentImageCorners[1]
                            - currentImageCorners[3]).toDouble().pow(2.0) + point1.pow(2.0)
                ).toFloat(),
                sqrt(
                    (currentImageCorners[3]
                            - currentImageCorners[5]).toDouble().pow(2.0) + (currentImageCorners[2]
                            - currentImageCorners[4]).toDouble().pow(2.0)
                ).toFloat()
            )
            // This is the scale factor that makes both sides cover the crop rect, with a 1%
            // margin, turned into a scale delta. Example: scale 0.5 with a side ratio of 1.143
            // gives 0.5 * 1.143 * 1.01 - 0.5 = 0.077.
            deltaScale =
                max(existRect.width() / currentImageSides[0], existRect.height() / currentImageSides[1])
            deltaScale = deltaScale * 1.01f * currentScale - currentScale
        } else {
            // Only a shift is computed here: gaps where an image edge sits inside the crop rect.
            // Example: image left 120 against crop left 100 gives deltaX -20.
            cropMatrix.reset()
            val resultCoords = Arrays.copyOf(currentImageCorners, currentImageCorners.size)
            val destCoords = floatArrayOf(
                cropRect.left, cropRect.top,
                cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom,
                cropRect.left, cropRect.bottom
            )
            cropMatrix.mapPoints(resultCoords)
            cropMatrix.mapPoints(destCoords)
            val resultRect = ForumUiUtils.pointsToRect(resultCoords)
            val cropRect = ForumUiUtils.pointsToRect(destCoords)
            val deltaLeft = resultRect.left - cropRect.left
            val deltaTop = resultRect.top - cropRect.top
            val deltaRight = resultRect.right - cropRect.right
            val deltaBottom = resultRect.bottom - cropRect.bottom
            val tempCoords = floatArrayOf(
                if (deltaLeft > 0f) deltaLeft else 0f,
                if (deltaTop > 0f) deltaTop else 0f,
                if (deltaRight < 0f) deltaRight else 0f,
                if (deltaBottom < 0f) deltaBottom else 0f
            )
            cropMatrix.reset()
            cropMatrix.mapPoints(tempCoords)
            deltaX = -(tempCoords[0] + tempCoords[2])
            deltaY = -(tempCoords[1] + tempCoords[3])
            deltaScale = 0f
        }
        if (animate) {
            centerRunnable = CenterAnimator(
                this, animDuration, x, y, deltaX, deltaY, currentScale, deltaScale,
                imageInBounds
            )
            post(centerRunnable)
        } else {
            // Without animation, the move and any zoom about the crop centre are applied at once.
            postTranslate(deltaX, deltaY)
            if (!imageInBounds) {
                zoomImage(currentScale + deltaScale, cropRect.centerX(), cropRect.centerY())
            }
        }
    }

    /**
     * This method sets aspect ratio for crop bounds.
     *
     * @param aspectRatio aspect ratio for image crop
     */
    /**
     * Moves and zooms the image back so that it covers the crop bounds.
     */
    fun centerImage(animate: Boolean) = setImageToWrapCropBounds(animate)

    fun setCropAspectRatio(aspectRatio: Float) {
        targetAspectRatio = aspectRatio
        updateCropRect()
    }

    /**
     * This method animates zooming to given X and Y points, limited by the maximum scale.
     *
     * @param scale   - new scale
     * @param centerX - X coord of scaling center
     * @param centerY - Y coord of scaling center
     */
    protected fun zoomImageToPosition(scale: Float, centerX: Float, centerY: Float) {
        var scale = scale
        // Only the upper bound is clamped; the ZoomAnimator ends by re-wrapping the crop bounds.
        if (scale > maxScale) {
            scale = maxScale
        }
        val currentScale = getMatrixScale(currentImageMatrix)
        zoomRunnable = ZoomAnimator(
            this as GestureCropImageView, currentScale, scale - currentScale, centerX, centerY
        )
        post(zoomRunnable)
    }

    /**
     * This method zooms image to given scale and position.
     *
     * @param scale - new scale
     * @param px    - X coord of scaling center
     * @param py    - Y coord of scaling center
     */
    fun zoomImage(scale: Float, px: Float, py: Float) {
        // A target above maxScale is ignored, not clamped; the absolute scale becomes a factor
        // relative to the current matrix scale.
        if (scale <= maxScale) {
            postScale(scale / getMatrixScale(currentImageMatrix), px, py)
        }
    }


    /**
     * Animation task which moves the image back into the crop bounds.
     *
     * @param ciView     - image view
     * @param duration   - animation duration
     * @param x          - image center X at the start
     * @param y          - image center Y at the start
     * @param deltaX     - translate X value
     * @param deltaY     - translate Y value
     * @param startScale - scale at the animation start
     * @param deltaScale - scale shift value
     * @param willZoom   - whether the image already fits after translation, so no zoom is needed
     */
    private class CenterAnimator(
        ciView: ForumCropImageView, val duration: Long, val x: Float, val y: Float,
        val deltaX: Float, val deltaY: Float, val startScale: Float, val deltaScale: Float,
        val willZoom: Boolean,
    ) : Runnable {
        /**
         * A weak reference keeps a queued frame from holding the view; the frame ends if the view
         * is gone.
         */
        private val viewRef = WeakReference(ciView)
        private val startTime = System.currentTimeMillis()

        override fun run() {
            val view = viewRef.get() ?: return
            // Elapsed time is clamped, so progress never passes 1.
            val currentMs = min(duration, System.currentTimeMillis() - startTime).toFloat()
            val durationMs = duration.toFloat()
            // Ease-out cubic progress of the translation
            val progressBase = currentMs / durationMs - 1f
            // Example: halfway through, the base is -0.5 and progress is -0.125 + 1 = 0.875.
            val progress = progressBase * progressBase * progressBase + 1f
            val newX = deltaX * progress
            val newY = progress * deltaY
            val newScale: Float = ForumUiUtils.easeInOutCubic(currentMs, deltaScale, durationMs)
            // Nothing is applied once the full duration has elapsed.
            if (currentMs < durationMs) {
                val current = view.currentImageCenter
                // Offsets are measured from the start centre x, y, so each frame moves only by
                // what is still missing.
                view.postTranslate(newX - (current[0] - x), newY - (current[1] - y))
                if (!willZoom) {
                    view.zoomImage(
                        startScale + newScale, view.cropRect.centerX(), view.cropRect.centerY()
                    )
                }
                // Frames stop as soon as the image covers the crop rect, even before the duration
                // ends.
                if (!view.isImageWrapCropBounds()) {
                    view.post(this)
                }
            }
        }
    }

    /**
     * Animation task which zooms the image around the given center.
     *
     * @param cropImageView - image view
     * @param startScale - scale at the animation start
     * @param deltaScale - scale shift value
     * @param centerX - X coord of scaling center
     * @param centerY - Y coord of scaling center
     */
    private class ZoomAnimator(
        cropImageView: GestureCropImageView, val startScale: Float, val deltaScale: Float,
        val centerX: Float, val centerY: Float,
    ) : Runnable {
        private val viewRef = WeakReference<ForumCropImageView>(cropImageView)
        private val startTime = System.currentTimeMillis()

        override fun run() {
            val cropImageView: ForumCropImageView = viewRef.get() ?: return
            // The zoom animation lasts 200 ms
            val currentMs = min(200L, System.currentTimeMillis() - startTime).toFloat()
            val duration = 200L.toFloat()
            val newScale: Float = ForumUiUtils.easeInOutCubic(currentMs, deltaScale, duration)
            // Frames repeat until 200 ms have passed, then an animated wrap brings the image back
            // over the crop rect.
            if (currentMs < duration) {
                cropImageView.zoomImage(startScale + newScale, centerX, centerY)
                cropImageView.post(this)
            } else {
                cropImageView.setImageToWrapCropBounds(true)
            }
        }
    }
}
