/*
 * Draws the image drawable as a circle, an oval, a rectangle with one corner radius, or a
 * rectangle with four separate radii, by filling that shape with an anti-aliased paint that
 * carries a BitmapShader, then stroking a border of the same shape on top. Setting an image runs
 * updateShader, which turns the drawable into a bitmap through getDrawableBitmap, builds the
 * shader and marks the shader matrix dirty. onDraw then recomputes the matrix and imageRect for
 * the current scale type whenever the size, the scale type or that flag has changed, and
 * drawBorder reuses the same imageRect. Touches toggle a selected state that swaps in the selected
 * border width, the selected border colour and the mask filter.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.R;

import graphics.BitmapBlurUtils;

/**
 * 支持圆形、椭圆、统一圆角或四角分别圆角的ImageView, 可设置描边和选中状态下的描边与遮罩。
 * <br />
 * 描边是在图片上叠加一个等尺寸的描边图形实现的。
 */
public class RadiusImageView extends AppCompatImageView {
    private final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Own selection flag, read by onDraw and drawBorder to choose the border and filter; it is
     * kept separate from View's selected state because setSelected and isSelected are overridden.
     */
    private boolean selected = false;
    private boolean oval = false;
    private boolean circle = false;
    private boolean touchSelectMode = true;
    private boolean specialCorner = false;

    // 是否需要重新计算BitmapShader的矩阵
    private boolean shaderDirty = false;

    /**
     * Size used for the last shader matrix; onDraw compares it with getWidth/getHeight to decide
     * whether to recompute.
     */
    private int viewWidth;
    private int viewHeight;
    private Bitmap bitmap;
    private Paint imagePaint;
    private Paint borderPaint;
    /**
     * Area the image covers in view coordinates for the current scale type, set only in onDraw's
     * matrix step; until then it stays the empty rect it was created with.
     */
    private RectF imageRect = new RectF();
    /**
     * Scratch rect: imageRect inset by half the stroke width, reused by both the image fill and
     * the border.
     */
    private RectF borderRect = new RectF();
    private BitmapShader bitmapShader;
    private Matrix shaderMatrix;
    /**
     * Scale type used for the last matrix, so changing the scale type forces a recompute on the
     * next draw.
     */
    private ScaleType lastScaleType;
    /**
     * Filter given through setColorFilter; it is applied to imagePaint only while not selected.
     */
    private ColorFilter colorFilter;

    private int borderWidth;
    private int borderColor;
    private int selectedBorderWidth;
    private int selectedBorderColor;
    private int selectedMaskColor;
    /**
     * Null when no mask colour is configured, in which case a selected image is drawn with no
     * filter at all.
     */
    private PorterDuffColorFilter selectedMaskFilter;

    private int cornerRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    private boolean updateBitmapOnDraw;

    public RadiusImageView(Context context) {
        // Both short constructors pass the RadiusImageViewStyle theme attribute as the default
        // style.
        this(context, null, R.attr.RadiusImageViewStyle);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RadiusImageViewStyle);

    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // init value
        shaderMatrix = new Matrix();
        // CENTER_CROP is the default, so an image fills the shape unless another scale type is set
        // later.
        setScaleType(ScaleType.CENTER_CROP);
        // parse attr
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_border_width, 0);
        borderColor = a.getColor(R.styleable.RadiusImageView_vivoui_border_color, 0xff888888);
        // The selected border width and colour fall back to the normal ones, so without these
        // attributes selection alone changes no border.
        selectedBorderWidth = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_selected_border_width, borderWidth);
        selectedBorderColor = a.getColor(R.styleable.RadiusImageView_vivoui_selected_border_color, borderColor);
        selectedMaskColor = a.getColor(R.styleable.RadiusImageView_vivoui_selected_mask_color, 0);
        if (selectedMaskColor != 0) {
            // DARKEN keeps, per channel, the darker of the pixel and the mask colour, so a
            // selected image never becomes lighter.
            selectedMaskFilter = new PorterDuffColorFilter(selectedMaskColor, PorterDuff.Mode.DARKEN);
        }
        touchSelectMode = a.getBoolean(R.styleable.RadiusImageView_vivoui_is_touch_select_mode_enabled, true);

        // 是否为四个角分别设置圆角半径，默认不启用
        specialCorner = a.getBoolean(R.styleable.RadiusImageView_vivoui_special_corner_radius, false);

        circle = a.getBoolean(R.styleable.RadiusImageView_vivoui_is_circle, false);
        // 是否是椭圆图片
        if (!circle) {
            oval = a.getBoolean(R.styleable.RadiusImageView_vivoui_is_oval, false);
        }
        if (!oval) {
            // With oval set, cornerRadius stays 0 because the attribute is skipped.
            cornerRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_corner_radius, 0);
        }

        // Per-corner radii are read only when special corners are enabled in XML; otherwise they
        // stay 0 until setCornerRadii.
        if (specialCorner) {
            topLeftRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_tl_corner_radius, 0);
            topRightRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_tr_corner_radius, 0);
            bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_bl_corner_radius, 0);
            bottomRightRadius = a.getDimensionPixelSize(R.styleable.RadiusImageView_vivoui_br_corner_radius, 0);
        }
        a.recycle();
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    /**
     * No invalidate here; the per-corner shape shows on the next draw.
     */
    public final void enableSpecialCorner() {
        specialCorner = true;
    }

    /**
     * 为true时, 每次onDraw都会重新获取drawable的bitmap
     */
    public final void setAutoUpdateBitmap(boolean autoUpdate) {
        this.updateBitmapOnDraw = autoUpdate;
    }

    /**
     * Strokes the current shape around imageRect with the selected or normal colour; the caller
     * passes the width already chosen for the selected state, and a width of 0 or less draws
     * nothing.
     */
    private void drawBorder(Canvas canvas, int realBorderWidth) {
        if (realBorderWidth <= 0) {
            return;
        }
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside imageRect; a 4px border is inset by 2px.
        float borderRadiusOffset = (float) (realBorderWidth * 1.0 / 2);
        int realBorderColor = selected ? selectedBorderColor : borderColor;
        borderPaint.setColor(realBorderColor);
        borderPaint.setStrokeWidth(realBorderWidth);

        if (circle) {
            // The circle sits in the centre of imageRect with a radius of half its shorter side;
            // for a 200x100 rect and a 4px border the radius is 50 - 2 = 48.
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), Math.min(imageRect.width() / 2, imageRect.height() / 2) - borderRadiusOffset, borderPaint);
        } else {
            borderRect.left = imageRect.left + borderRadiusOffset;
            borderRect.top = imageRect.top + borderRadiusOffset;
            borderRect.right = imageRect.right - borderRadiusOffset;
            borderRect.bottom = imageRect.bottom - borderRadiusOffset;

            if (oval) {
                canvas.drawOval(borderRect, borderPaint);
            } else {
                if (specialCorner) {
                    // Argument order here is top-left, top-right, bottom-right, bottom-left,
                    // matching setCornerRadii.
                    BitmapBlurUtils.drawCornerRoundRect(canvas, borderRect, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderPaint);
                } else {
                    canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
                }
            }
        }
    }

    /**
     * 获取当前drawable对应的bitmap, 小于最小尺寸时按比例放大
     */
    private Bitmap getDrawableBitmap() {

        // Returns null for no drawable, a BitmapDrawable with no bitmap or with a zero side, and
        // for any failure while rendering another drawable type.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp == null) {
                return null;
            } else {
                float bmpWidth = (float) bmp.getWidth();
                float bmpHeight = (float) bmp.getHeight();
                // A bitmap smaller than the view's minimum size in either direction is scaled up
                // by the larger of the two ratios; otherwise the drawable's own bitmap is returned
                // unchanged.
                if (bmpWidth != 0.0F && bmpHeight != 0.0F) {
                    float minWidth = (float) this.getMinimumWidth();
                    float minHeight = (float) this.getMinimumHeight();
                    float wScale = minWidth / bmpWidth;
                    float hScale = minHeight / bmpHeight;
                    // Example: a 100x50 bitmap with a 200x80 minimum gives wScale 2 and hScale
                    // 1.6, so scale 2 makes a new 200x100 bitmap and both minimums are met.
                    return !(wScale > 1.0F) && !(hScale > 1.0F) ? bmp : Bitmap.createBitmap(bmp, 0, 0, (int) bmpWidth, (int) bmpHeight, new Matrix() {
                        {
                            float scale = Math.max(wScale, hScale);
                            this.postScale(scale, scale);
                        }
                    }, false);
                }
                return null;
            }
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable is one colour, so a 2x2 bitmap is enough for the shader to
                // stretch over the view.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // Other drawables render at their intrinsic size; a non-positive size makes
                // createBitmap throw, which the catch below turns into null. A new bitmap is made
                // on every call, so the identity check in updateShader never matches for these
                // drawables.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the canvas, or the drawable would draw at whatever bounds it had
            // before.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            AppLogger.error("RadiusImageView", "ex", e);
            return null;
        }
    }

    public final void setBorderColor(@ColorInt int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    public final void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    /**
     * Circle mode changes how onMeasure sizes the view, so a new layout is requested as well as a
     * redraw.
     */
    public final void setCircle(boolean circle) {
        if (this.circle != circle) {
            this.circle = circle;
            requestLayout();
            invalidate();
        }
    }

    /**
     * An oval fills the image bounds; a circle set before stays a circle.
     */
    public final void setOval(boolean oval) {
        // Ignored while circle is true, which is why a circle set earlier stays a circle.
        if (!circle && this.oval != oval) {
            this.oval = oval;
            invalidate();
        }
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final void setCornerRadius(int cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            // The radius is used only by the plain rounded-rect shape, so a redraw is skipped for
            // a circle or an oval; the value still applies once both are turned off.
            if (!circle && !oval) {
                invalidate();
            }
        }
    }

    /**
     * These radii are used only when special corners are enabled, through XML or
     * enableSpecialCorner; calling this alone does not switch shapes.
     */
    public final void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.topRightRadius = topRightRadius;
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A view that is not clickable is never shown as selected, whatever the event.
        if (!isClickable()) {
            setSelected(false);
            return super.onTouchEvent(event);
        } else if (!touchSelectMode) {
            return super.onTouchEvent(event);
        } else {

            // The numbers are MotionEvent action constants: 0 is ACTION_DOWN, which selects; 1 UP,
            // 3 CANCEL, 4 OUTSIDE and 8 SCROLL deselect; moves, pointer events and hover leave the
            // state as it is.
            switch(event.getAction()) {
            case 0:
                setSelected(true);
                break;
            case 1:
            case 3:
            case 4:
            case 8:
                setSelected(false);
                break;
            case 2:
            case 5:
            case 6:
            default:
                break;
            case 7:
            }

            return super.onTouchEvent(event);
        }
    }

    @Override
    public final void setSelected(boolean value) {
        // Redraws only on a real change, since the border, mask filter and border width all depend
        // on this flag.
        if (selected != value) {
            selected = value;
            invalidate();
        }

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // The superclass filter is not set; onDraw applies the stored filter itself to imagePaint.
        if (colorFilter == cf) {
            return;
        }
        colorFilter = cf;
        // While selected, onDraw uses the mask filter instead, so the new filter shows only after
        // deselection.
        if (!selected) {
            invalidate();
        }

    }

    /**
     * Rebuilds the shader from the current drawable; when it yields the same bitmap object,
     * nothing is done.
     */
    public final void updateShader() {
        Bitmap newBitmap = getDrawableBitmap();
        if (newBitmap == bitmap) {
            return;
        }
        bitmap = newBitmap;
        // With no bitmap, onDraw draws only the border.
        if (bitmap == null) {
            bitmapShader = null;
            invalidate();
            return;
        }
        // A new shader has an identity matrix, so onDraw must compute the scale and offset again.
        shaderDirty = true;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (imagePaint == null) {
            imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
        }
        imagePaint.setShader(bitmapShader);
        // A new bitmap can change the size measured in circle mode.
        requestLayout();
        invalidate();
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        // Each way of setting an image is followed by updateShader so the shader follows the new
        // drawable.
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override
    public final void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateShader();
    }

    @Override
    public final void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only false is accepted, and it is not passed on; true throws.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("不支持adjustViewBounds");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Exact sizes on both axes are used as given, in any shape mode.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // A circle is made square from whichever side is exact; only other shapes fall back to
            // the ImageView measurement.
            if (circle) {
                if (widthMode == MeasureSpec.EXACTLY) {
                    setMeasuredDimension(widthSize, widthSize);
                } else if (heightMode == MeasureSpec.EXACTLY) {
                    setMeasuredDimension(heightSize, heightSize);
                } else {
                    Bitmap bitmap = this.bitmap;
                    if (bitmap == null) {
                        setMeasuredDimension(0, 0);
                    } else {
                        // With no exact side, the side is the smallest of the bitmap sides and the
                        // available sizes: a 300x200 bitmap with room for 250x400 gives min(300,
                        // 250) = 250, then min(250, 200) = 200, so 200x200.
                        int finalSize = Math.min(bitmap.getWidth(), widthSize);
                        finalSize = Math.min(finalSize, Math.min(this.bitmap.getHeight(), heightSize));
                        setMeasuredDimension(finalSize, finalSize);
                    }
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        AppLogger.debug("RadiusImageView", "RadiusImageView onDraw");
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before the view has a positive size.
        if (width <= 0 || height <= 0) {
            return;
        }

        int realBorderWidth = selected ? selectedBorderWidth : borderWidth;
        // Without an image only the border is stroked, around imageRect from the last matrix step.
        if (bitmap == null || bitmapShader == null) {
            drawBorder(canvas, realBorderWidth);
            return;
        }
        // In auto-update mode the drawable is converted again on every frame, which picks up
        // changes to the drawable that do not go through setImageDrawable.
        if (updateBitmapOnDraw) {
            Bitmap newBitmap = getDrawableBitmap();
            if (newBitmap == bitmap) {
                // do nothing
            } else {
                bitmap = newBitmap;
                if (bitmap == null) {
                    bitmapShader = null;
                    invalidate();
                } else {
                    shaderDirty = true;
                    bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    if (imagePaint == null) {
                        imagePaint = new Paint();
                        imagePaint.setAntiAlias(true);
                    }
                    imagePaint.setShader(bitmapShader);

                }
            }
        }


        // The matrix and imageRect are recomputed only when the size, the scale type or the bitmap
        // has changed since the last draw.
        if (viewWidth != width || viewHeight != height || lastScaleType != getScaleType() || shaderDirty) {
            viewWidth = width;
            viewHeight = height;
            lastScaleType = getScaleType();
            shaderMatrix.reset();
            shaderDirty = false;
            if (bitmapShader != null && bitmap != null) {
                // do the work
                Matrix shaderMatrix = this.shaderMatrix;
                RectF drawableRect = imageRect;
                float dx = 0.0F;
                float dy = 0.0F;
                float bitmapWidth = (float) bitmap.getWidth();
                float bitmapHeight = (float) bitmap.getHeight();
                ScaleType scaleType = getScaleType();
                if (scaleType == ScaleType.MATRIX) {
                    // MATRIX uses the ImageView's own image matrix, and the shape covers the whole
                    // view.
                    shaderMatrix.set(this.getImageMatrix());
                    drawableRect.set(0.0F, 0.0F, (float) viewWidth, (float) viewHeight);
                } else if (scaleType == ScaleType.CENTER) {
                    // CENTER keeps the bitmap unscaled and centred, and the shape is the overlap
                    // of bitmap and view: a 300-wide bitmap in a 200-wide view gives dx = -50, so
                    // the shape spans 0 to 200.
                    dx = ((float) viewWidth - bitmapWidth) / 2.0F;
                    dy = ((float) viewHeight - bitmapHeight) / 2.0F;
                    shaderMatrix.postTranslate(dx, dy);
                    drawableRect.set(Math.max(0.0F, dx), Math.max(0.0F, dy), Math.min(dx + bitmapWidth, (float) viewWidth), Math.min(dy + bitmapHeight, (float) viewHeight));
                } else if (scaleType == ScaleType.CENTER_CROP) {
                    // CENTER_CROP scales by the larger ratio so the bitmap covers the view: a
                    // 400x400 bitmap in a 200x100 view gives scale 0.5, size 200x200, dx 0 and dy
                    // -50.
                    float scale = Math.max((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
                    dx = ((float) viewWidth - bitmapWidth * scale) / 2.0F;
                    dy = ((float) viewHeight - bitmapHeight * scale) / 2.0F;

                    shaderMatrix.setScale(scale, scale);
                    shaderMatrix.postTranslate(dx, dy);
                    drawableRect.set(0.0F, 0.0F, (float) viewWidth, (float) viewHeight);
                } else if (scaleType == ScaleType.CENTER_INSIDE) {
                    // CENTER_INSIDE shrinks only a bitmap larger than the view and never enlarges
                    // one; the shape is the area the bitmap covers.
                    float scale = 1.0F;
                    if (bitmapWidth > (float) viewWidth || bitmapHeight > (float) viewHeight) {
                        scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
                        dx = ((float) viewWidth - bitmapWidth * scale) / 2.0F;
                        dy = ((float) viewHeight - bitmapHeight * scale) / 2.0F;
                        shaderMatrix.setScale(scale, scale);
                        shaderMatrix.postTranslate(dx, dy);
                        drawableRect.set(dx, dy, dx + bitmapWidth * scale, dy + bitmapHeight * scale);
                    } else {
                        dx = ((float) viewWidth - bitmapWidth) / 2.0F;
                        dy = ((float) viewHeight - bitmapHeight) / 2.0F;
                        shaderMatrix.postTranslate(dx, dy);
                        drawableRect.set(dx, dy, dx + bitmapWidth, dy + bitmapHeight);
                    }
                } else if (scaleType == ScaleType.FIT_XY) {
                    // For FIT_XY, dx and dy hold the scale factors for each axis rather than
                    // offsets, stretching the bitmap to the whole view.
                    dx = (float) viewWidth / bitmapWidth;
                    dy = (float) viewHeight / bitmapHeight;
                    shaderMatrix.setScale(dx, dy);
                    drawableRect.set(0.0F, 0.0F, (float) viewWidth, (float) viewHeight);
                } else {
                    // FIT_START, FIT_CENTER and FIT_END all scale by the smaller ratio so the
                    // whole bitmap fits; dx and dy first hold the scaled size.
                    float scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
                    dx = bitmapWidth * scale;
                    dy = bitmapHeight * scale;
                    shaderMatrix.setScale(scale, scale);
                    if (scaleType == ScaleType.FIT_START) {
                        drawableRect.set(0.0F, 0.0F, dx, dy);
                    } else if (scaleType == ScaleType.FIT_CENTER) {
                        // Example: a 400x100 bitmap in a 200x100 view gives scale 0.5 and size
                        // 200x50, so the offsets are 0 and 25.
                        dx = ((float) viewWidth - dx) / 2.0F;
                        dy = ((float) viewHeight - dy) / 2.0F;
                        shaderMatrix.postTranslate(dx, dy);
                        drawableRect.set(dx, dy, dx + bitmapWidth * scale, dy + bitmapHeight * scale);
                    } else {
                        // Any other scale type reaching here is FIT_END, which anchors the scaled
                        // bitmap to the bottom-right corner.
                        shaderMatrix.postTranslate((float) viewWidth - dx, (float) viewHeight - dy);
                        drawableRect.set((float) viewWidth - dx, (float) viewHeight - dy, (float) viewWidth, (float) viewHeight);
                    }
                }

                // The matrix maps bitmap pixels to view pixels, so the shape drawn below shows the
                // bitmap at the chosen scale and position.
                bitmapShader.setLocalMatrix(shaderMatrix);
                imagePaint.setShader(bitmapShader);
            }
        }

        // The image shape gets the same half-stroke inset as the border, so the image edge lies
        // under the middle of the stroke.
        float borderRadiusOffset = (float) (realBorderWidth * 1.0 / 2);
        // While selected, the mask filter replaces any colour filter set through setColorFilter.
        imagePaint.setColorFilter(selected ? selectedMaskFilter : colorFilter);
        if (circle) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), Math.min(imageRect.width() / 2, imageRect.height() / 2) - borderRadiusOffset, imagePaint);
        } else {
            borderRect.left = imageRect.left + borderRadiusOffset;
            borderRect.top = imageRect.top + borderRadiusOffset;
            borderRect.right = imageRect.right - borderRadiusOffset;
            borderRect.bottom = imageRect.bottom - borderRadiusOffset;
            if (oval) {
                canvas.drawOval(borderRect, imagePaint);
            } else if (specialCorner) {
                BitmapBlurUtils.drawCornerRoundRect(canvas, borderRect, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, imagePaint);
            } else {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, imagePaint);
            }
        }
        // The border is drawn last so it sits over the image's edge.
        drawBorder(canvas, realBorderWidth);
    }
}
