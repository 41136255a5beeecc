/*
 * Turns device orientation events into display rotation degrees for subclasses. enable stores the
 * Display, starts the OrientationEventListener and reports the current rotation at once. After
 * that the listener reports only when Display.getRotation changes. disable stops the listener and
 * drops the Display, so late events are ignored.
 */
package com.vivo.space.component.videorecorder;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

//监听屏幕方向变化，将Display的rotation转换为角度后回调
abstract class DisplayRotationTracker {
  /**
   * Maps Surface rotation constants to degrees, for example ROTATION_90 to 90; a key not in the
   * map reads as 0.
   */
  static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();
  Display display;
  private final OrientationEventListener orientationListener;

  static {
    ROTATION_DEGREES.put(Surface.ROTATION_0, 0);
    ROTATION_DEGREES.put(Surface.ROTATION_90, 90);
    ROTATION_DEGREES.put(Surface.ROTATION_180, 180);
    ROTATION_DEGREES.put(Surface.ROTATION_270, 270);
  }

  abstract void onRotationChanged(int degrees);

  public DisplayRotationTracker(Context context) {
    orientationListener = new OrientationEventListener(context) {
      // Starts at -1, so the first event always reports, even if enable already reported that
      // rotation.
      private int lastRotation = -1;

      @Override
      public final void onOrientationChanged(int i) {
        if (i != ORIENTATION_UNKNOWN && display != null) {
          final int newRotation = display.getRotation();
          if (lastRotation != newRotation) {
            lastRotation = newRotation;
            int degrees = ROTATION_DEGREES.get(newRotation);
            onRotationChanged(degrees);
          }
        }
      }
    };
  }

  public final void disable() {
    orientationListener.disable();
    display = null;
  }

  public final void enable(Display display) {
    this.display = display;
    orientationListener.enable();
    int degrees = ROTATION_DEGREES.get(display.getRotation());
    onRotationChanged(degrees);
  }
}
