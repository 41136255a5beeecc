/*
 * Lets the user drag and pinch-zoom a bitmap inside a target rectangle, then animates it back so
 * it stays in the allowed zoom range and keeps covering that rectangle. fitToRect must run after
 * setImageBitmap: it sets the starting center-crop matrix and the min and max scale. onTouchEvent
 * changes baseMatrix from a snapshot taken when each gesture starts, and calls restoreBounds when
 * a finger lifts. restoreBounds starts a 300 ms animation and a background task that later clears
 * it and calls restoreBounds again on the UI thread. While that runs, the animating flag makes
 * touches do nothing.
 */
package app.avatar.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.connect.avatar.ImageActivity;

public final class ZoomImageView extends ImageView {
   /**
    * Working matrix that is changed and applied to the image. Its values[0] is read as the single
    * uniform scale.
    */
   private Matrix baseMatrix;
   private Bitmap bitmap;
   private float maxScale;
   private float minScale;
   /**
    * Pivot for pinch scaling and for the scale correction in restoreBounds. It is set when a
    * second finger goes down.
    */
   private PointF midPoint;
   /**
    * Finger spacing when the pinch started; each move scales by the current spacing divided by
    * this.
    */
   private float oldDist;
   private float offsetX;
   /**
    * Last scale correction factor chosen by restoreBounds, used to size its ScaleAnimation.
    */
   private float animScale;
   private PointF lastTouch;
   /**
    * Rectangle the image must cover; fitToRect replaces the drawing rect read in the constructor.
    */
   private Rect viewRect;
   /**
    * True from the start of a correction animation until the delayed task clears it on its
    * background thread; onTouchEvent swallows events meanwhile.
    */
   boolean animating;
   /**
    * Set after every touch event that is not swallowed during an animation.
    */
   public boolean dirty;
   /**
    * Matrix at gesture start; drags and pinches rebuild baseMatrix from it so changes don't build
    * up on each move.
    */
   private Matrix savedMatrix;
   /**
    * 0 = idle, 1 = one-finger drag, 2 = pinch.
    */
   private int touchMode;

   public ZoomImageView(ImageActivity imageActivity) {
      super(imageActivity);
      this.baseMatrix = new Matrix();
      this.savedMatrix = new Matrix();
      this.touchMode = 0;
      this.maxScale = 1.0F;
      this.minScale = 1.0F;
      this.animating = false;
      this.lastTouch = new PointF();
      this.midPoint = new PointF();
      this.oldDist = 1.0F;
      this.animScale = 0.0F;
      this.dirty = false;
      this.viewRect = new Rect();
      this.getDrawingRect(this.viewRect);
   }

   /**
    * Distance between the first two pointers, or 0 when fewer than two are down.
    */
   private static float spacing(MotionEvent event) {
      float distance;
      if (event.getPointerCount() < 2) {
         distance = 0.0F;
      } else {
         float dx = event.getX(0) - event.getX(1);
         float dy = event.getY(0) - event.getY(1);
         distance = (float)Math.sqrt((double)(dx * dx + dy * dy));
      }

      return distance;
   }

   // Animates the image back into the allowed scale range and inside the view rect.
   final void restoreBounds() {
      // Nothing to correct until a bitmap is set.
      if (this.bitmap == null) {
         return;
      }
      float viewWidth = this.viewRect.width();
      float viewHeight = this.viewRect.height();
      float[] values = new float[9];
      Matrix matrix = this.baseMatrix;
      matrix.getValues(values);
      float translateX = values[2];
      float translateY = values[5];
      float scale = values[0];
      float maxScale = this.maxScale;
      PointF midPoint = this.midPoint;
      Animation animation;
      // Too far zoomed in: the matrix is scaled down about midPoint at once, and the animation
      // starts at 1/factor so the image appears to shrink from its old size. Example: scale 3 and
      // max 2 give factor 0.667 and fromScale 1.5.
      if (scale > maxScale) {
         float factor = maxScale / scale;
         this.animScale = factor;
         matrix.postScale(factor, factor, midPoint.x, midPoint.y);
         this.setImageMatrix(matrix);
         float fromScale = 1.0F / this.animScale;
         animation = new ScaleAnimation(fromScale, 1.0F, fromScale, 1.0F, midPoint.x, midPoint.y);
      } else {
         float minScale = this.minScale;
         // Too far zoomed out: the matrix is scaled up, but it is only applied when the delayed
         // reset calls restoreBounds again and that call reaches setImageMatrix.
         if (scale < minScale) {
            float factor = minScale / scale;
            this.animScale = factor;
            matrix.postScale(factor, factor, midPoint.x, midPoint.y);
            float toScale = this.animScale;
            animation = new ScaleAnimation(1.0F, toScale, 1.0F, toScale, midPoint.x, midPoint.y);
         } else {
            // Scale is in range, so only translation is checked: each image edge must lie on or
            // outside the matching edge of viewRect.
            float scaledWidth = (float)this.bitmap.getWidth() * scale;
            float scaledHeight = (float)this.bitmap.getHeight() * scale;
            Rect rect = this.viewRect;
            float left = (float)rect.left;
            float overflowLeft = left - translateX;
            float top = (float)rect.top;
            float overflowTop = top - translateY;
            boolean adjusted;
            // A negative overflow means the image's left edge has moved inside the rect, so it is
            // snapped to rect.left.
            if (overflowLeft < 0.0F) {
               translateX = left;
               adjusted = true;
            } else {
               adjusted = false;
            }

            if (overflowTop < 0.0F) {
               translateY = top;
               adjusted = true;
            }

            float visibleHeight = scaledHeight - overflowTop;
            // Right and bottom gaps are checked after left and top. Example: rect 0..640,
            // scaledWidth 800 and translateX -200 give 800 - 200 = 600 < 640, so translateX
            // becomes 0 - 160 = -160.
            if (scaledWidth - overflowLeft < viewWidth) {
               translateX = left - (scaledWidth - viewWidth);
               adjusted = true;
            }

            if (visibleHeight < viewHeight) {
               translateY = top - (scaledHeight - viewHeight);
               adjusted = true;
            }

            if (adjusted) {
               float deltaX = values[2] - translateX;
               float deltaY = values[5] - translateY;
               values[2] = translateX;
               values[5] = translateY;
               matrix.setValues(values);
               this.setImageMatrix(matrix);
               // The matrix already holds the final position; the animation slides from the old
               // offset (delta) back to zero.
               animation = new TranslateAnimation(deltaX, 0.0F, deltaY, 0.0F);
            } else {
               this.setImageMatrix(matrix);
               animation = null;
            }
         }
      }

      // The background task waits as long as the animation lasts, then clears it and checks bounds
      // again. The scale-up case needs that second pass.
      if (animation != null) {
         this.animating = true;
         animation.setDuration(300L);
         this.startAnimation(animation);
         (new Thread(new ZoomImageView.DelayedResetTask(this))).start();
      }
   }

   /**
    * Sets a center-crop start. The scale is the larger of the two fit ratios, so the bitmap covers
    * the rect and the overflow is split evenly on both sides.
    */
   public final void fitToRect(Rect rect) {
      this.viewRect = rect;
      if (this.bitmap != null) {
         float[] values = new float[9];
         Matrix matrix = this.baseMatrix;
         matrix.getValues(values);
         Rect viewRect = this.viewRect;
         // Example: a 1000x500 bitmap in a 640x640 rect gives scale max(0.64, 1.28) = 1.28. The
         // scaled width is 1280, so offsetX = left - 320, offsetY = top, and maxScale = min(2.048,
         // 4.096) = 2.048.
         float scale = Math.max((float)viewRect.width() / (float)this.bitmap.getWidth(), (float)viewRect.height() / (float)this.bitmap.getHeight());
         this.offsetX = (float)viewRect.left - ((float)this.bitmap.getWidth() * scale - (float)viewRect.width()) / 2.0F;
         float offsetY = (float)this.viewRect.top - ((float)this.bitmap.getHeight() * scale - (float)this.viewRect.height()) / 2.0F;
         values[2] = this.offsetX;
         values[5] = offsetY;
         values[4] = scale;
         values[0] = scale;
         matrix.setValues(values);
         // Zooming is capped so the scaled bitmap stays within 2048 px
         float limitScale = Math.min(2048.0F / (float)this.bitmap.getWidth(), 2048.0F / (float)this.bitmap.getHeight());
         this.maxScale = limitScale;
         // The cover scale is the smallest allowed zoom, so zooming out never leaves any of the
         // rect uncovered.
         this.minScale = scale;
         // If the cap is below the cover scale, maxScale is raised to it so the range is not empty
         // and zooming stays fixed.
         if (limitScale < scale) {
            this.maxScale = scale;
         }

         this.setImageMatrix(matrix);
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Events are consumed but ignored while a correction animation runs.
      if (this.animating) {
         return true;
      } else {
         int action = event.getAction();
         PointF lastTouch = this.lastTouch;
         Matrix savedMatrix = this.savedMatrix;
         Matrix baseMatrix = this.baseMatrix;
         // Masked actions: 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN, 6 POINTER_UP.
         switch (action & 255) {
         case 0:
            // Takes the matrix actually shown (maybe set by restoreBounds) as the base, and
            // snapshots it for this drag.
            baseMatrix.set(this.getImageMatrix());
            savedMatrix.set(baseMatrix);
            lastTouch.set(event.getX(), event.getY());
            this.touchMode = 1;
            break;
         case 1:
            this.restoreBounds();
            this.touchMode = 0;
            break;
         case 2:
            int mode = this.touchMode;
            if (mode == 1) {
               // The offset is measured from the down point against the snapshot, not added up
               // move by move.
               baseMatrix.set(savedMatrix);
               baseMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
               this.setImageMatrix(baseMatrix);
               break;
            }

            if (mode != 2) {
               break;
            }

            baseMatrix.set(baseMatrix);
            float distance = spacing(event);
            // Spacing of 10 px or less is ignored, leaving the image at its last matrix.
            if (distance > 10.0F) {
               baseMatrix.set(savedMatrix);
               float factor = distance / this.oldDist;
               baseMatrix.postScale(factor, factor, this.midPoint.x, this.midPoint.y);
            }

            this.setImageMatrix(baseMatrix);
            break;
         case 5:
            // A pinch starts only when the fingers are more than 10 px apart. Otherwise control
            // falls through into the cases below and only sets dirty.
            this.oldDist = spacing(event);
            if (this.oldDist > 10.0F) {
               savedMatrix.set(baseMatrix);
               if (this.bitmap != null) {
                  // Zoom pivot: the point of the view rect splitting the hidden image parts proportionally
                  float[] values = new float[9];
                  baseMatrix.getValues(values);
                  float translateX = values[2];
                  float translateY = values[5];
                  float scale = values[0];
                  float scaledWidth = (float)this.bitmap.getWidth() * scale;
                  float scaledHeight = (float)this.bitmap.getHeight() * scale;
                  Rect rect = this.viewRect;
                  float hiddenLeft = (float)rect.left - translateX;
                  // Each hidden length is clamped to at least 1 so the sum is never zero and the
                  // pivot stays inside the rect. Example: width 640, hidden 100 left and 300 right
                  // gives midX = left + 640*100/400 = left + 160.
                  if (hiddenLeft <= 1.0F) {
                     hiddenLeft = 1.0F;
                  }

                  float hiddenRight = translateX + scaledWidth - (float)rect.right;
                  float hiddenWidth = (hiddenRight <= 1.0F ? 1.0F : hiddenRight) + hiddenLeft;
                  float midX = (float)rect.width() * hiddenLeft / hiddenWidth;
                  Rect currentRect = this.viewRect;
                  midX += (float)currentRect.left;
                  float hiddenTop = (float)currentRect.top - translateY;
                  float hiddenBottom = translateY + scaledHeight - (float)currentRect.bottom;
                  if (hiddenTop <= 1.0F) {
                     hiddenTop = 1.0F;
                  }

                  float hiddenHeight = (hiddenBottom > 1.0F ? hiddenBottom : 1.0F) + hiddenTop;
                  this.midPoint.set(midX, (float)currentRect.height() * hiddenTop / hiddenHeight + (float)this.viewRect.top);
               }

               this.touchMode = 2;
               break;
            }
         case 3:
         case 4:
         default:
            break;
         case 6:
            this.restoreBounds();
            this.touchMode = 0;
         }

         // Set for every handled event, including ones that changed nothing.
         this.dirty = true;
         return true;
      }
   }

   @Override
   public final void setImageBitmap(Bitmap bm) {
      super.setImageBitmap(bm);
      this.bitmap = bm;
      if (bm != null) {
         this.bitmap = bm;
      }

   }

   /**
    * Run on a new thread by restoreBounds. Sleeping blocks only that thread, not the UI.
    */
   static final class DelayedResetTask implements Runnable {
      final ZoomImageView zoomImageView;

      DelayedResetTask(ZoomImageView zoomImageView) {
         this.zoomImageView = zoomImageView;
      }

      @Override
      public final void run() {
         try {
            // 300 ms matches the animation duration set in restoreBounds.
            Thread.sleep(300L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         // The reset is posted to the UI thread, but animating is cleared here right away, so
         // touches may arrive before the reset runs.
         this.zoomImageView.post(new ZoomImageView.DelayedResetTask.ResetRunnable(this));
         this.zoomImageView.animating = false;
      }

      /**
       * On the UI thread, it drops the finished animation and checks bounds again. This can start
       * a new animation, for example a translation fix after a scale fix.
       */
      static final class ResetRunnable implements Runnable {
         final DelayedResetTask delayedResetTask;

         ResetRunnable(DelayedResetTask delayedResetTask) {
            this.delayedResetTask = delayedResetTask;
         }

         @Override
         public final void run() {
            DelayedResetTask task = this.delayedResetTask;
            task.zoomImageView.clearAnimation();
            task.zoomImageView.restoreBounds();
         }
      }
   }
}
