/*
 * Base for a row of chart items that reacts to touches. On a press, the last item in the list
 * whose span from positionX to positionX plus scale holds the touch x becomes the pressed item,
 * and the next release clears it. clearItems passes every item to the manager Layer and then
 * empties the list.
 */
package ui.touch;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import danmaku.CanvasHost;
import danmaku.DrawContext;
import app.timer.IntervalBase;
import app.touch2.TouchListener;
import app.graphics.items.ChartItem;
import overlay.layer.Layer;

import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public abstract class TouchableSequence implements TouchListener {
   private final CanvasHost host;
   private final Object manager;
   private final DrawContext paintConfig;
   private float xOffset;
   private float yOffset;
   private float spacing;
   private final LinkedList<ChartItem<IntervalBase>> items;
   private ChartItem<IntervalBase> pressedItem;
   private final Lazy paint;

   public final void clearItems() {
      // The list is cleared only after the loop, because removing items while the for-each runs
      // would throw ConcurrentModificationException.
      LinkedList<ChartItem<IntervalBase>> list = this.items;
      for (ChartItem<IntervalBase> it : list) {
         ((Layer)this.manager).addItem(it);
      }

      list.clear();
   }

   public final float getYOffset() {
      return this.yOffset;
   }

   protected final DrawContext getPaintConfig() {
      return this.paintConfig;
   }

   protected final LinkedList<ChartItem<IntervalBase>> getItems() {
      return this.items;
   }

   /**
    * Returns the live list, not a copy, so callers see and can change the same items.
    */
   public final List<ChartItem<IntervalBase>> getItemList() {
      return this.items;
   }

   public final float getXOffset() {
      return this.xOffset;
   }

   public final float getSpacing() {
      return this.spacing;
   }

   public void setPosition(float xOffset, float yOffset, float spacing) {
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      this.spacing = spacing;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      switch(event.getAction()) {
      // Case 0 is ACTION_DOWN.
      case 0:
         // Topmost item under the touch point wins
         for (ChartItem it : CollectionsKt.asReversedMutable(this.items)) {
            // Only x is tested and y is ignored. For example, with items at x 0 and x 40, both of
            // scale 50, a press at x 45 falls in both spans, and the reversed walk picks the
            // second.
            if (event.getX() >= it.getPositionX()) {
               float x = event.getX();
               float left = it.getPositionX();
               if (x <= it.getScale() + left) {
                  this.pressedItem = it;
                  return true;
               }
            }
         }
         return false;
      // Case 1 is ACTION_UP; any release after a press on an item clears pressedItem and returns
      // true, wherever the release lands.
      case 1:
         ChartItem<IntervalBase> pressed = this.pressedItem;
         if (pressed != null) {
            float pressedDown = pressed.getPositionX();
            float left = pressed.getPositionX();
            float pressedUp = pressed.getScale() + left;
            float x = event.getX();
            if (pressedDown <= x && x <= pressedUp) {
               event.getX();
               event.getY();
            }
            this.pressedItem = null;
            return true;
         }

         this.pressedItem = null;
         return false;
      // Moves, cancels and all other actions return false and leave pressedItem unchanged until
      // the next up.
      default:
         return false;
      }
   }

   public TouchableSequence(CanvasHost host, Layer manager) {
      this.host = host;
      this.manager = manager;
      this.paintConfig = host.getConfig();
      this.items = new LinkedList<>();
      this.paint = LazyKt.lazy(new PaintFactory());
      new RectF();
      new PointF();
   }
}
