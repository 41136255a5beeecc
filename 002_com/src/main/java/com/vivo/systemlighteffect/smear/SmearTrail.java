/*
 * Samples a growing Path at fixed arc-length steps into timestamped points, drops points by age,
 * and draws them as a colored smear and a white fading tail through GlowEffectLayer render nodes.
 * appendPath measures and samples the path, then updatePoints prunes the list and copies it into
 * the points snapshot. drawSmear and drawFade read that snapshot under its monitor, bound it with
 * a dirty rectangle clamped to the size given by setSize, and record that region through
 * callbacks.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.RenderNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.render2.GlowEffectLayer;

public final class SmearTrail {
  /**
   * Length of the oldest live point, which the smear callback receives as the tail position.
   */
  private float lastTrailLength;
  private int viewWidth;
  /**
   * Points in sampling order, oldest first.
   */
  private LinkedList<TrailPoint> trailPoints;
  private float density;
  private SmearColorGradient colorHelper;
  private float fadeLength;
  /**
   * Snapshot for drawing; its monitor guards both the copy and every read.
   */
  private final ArrayList<TrailPoint> points = new ArrayList<>();
  private final LinkedList<TrailPoint> recentPoints = new LinkedList<>();
  private final Object pathLock = new Object();
  private float circleRadius;
  private final RectF dirtyRectA = new RectF();
  private final RectF dirtyRectB = new RectF();
  private final Path smearPath = new Path();
  /**
   * Multiplies every radius; unless it is exactly 1, updatePoints keeps all points.
   */
  private float scaleFactor = 1f;
  private final PathMeasure pathMeasure = new PathMeasure();
  private SmearView smearView;
  /**
   * Measured length of the last appended path, where the next sampling pass starts.
   */
  private float totalLength = 0;
  private int viewHeight;

  public SmearTrail(SmearView view) {
    smearView = view;
    this.density = view.getContext().getResources().getDisplayMetrics().density;
    circleRadius = view.getConfig().headSize * density;
    trailPoints = new LinkedList<>();
    colorHelper = new SmearColorGradient(view.getConfig(), density);
    fadeLength = view.getConfig().fadeLength * density;
  }


  /**
   * Draws a white disc on every sixth point within fadeLength of the head. For example, totalLen
   * 500 and fadeLength 100 give fadeStart 400, so a point at length 450 gets alpha 50 / 100 * 255
   * = 127. SRC replaces the destination pixels, and the xfermode is cleared after each disc so the
   * shared paint is left as it was.
   */
  public static void drawFadingCircles(SmearTrail trailEffect, ArrayList<TrailPoint> points,
      float totalLen, Paint paint, Canvas canvas) {
    canvas.scale(0.5f, 0.5f);

    for (int i = 0; i < points.size(); i++) {
      TrailPoint pt = points.get(i);

      if ((totalLen - pt.length) > trailEffect.fadeLength) {
        continue;
      }

      if (i % 6 == 0) {
        float radiusRatio = (float) i / points.size();
        float radius = trailEffect.interpolateRadius(radiusRatio,
            (trailEffect.smearView.getConfig().fadeWidth / 2f) * trailEffect.density)
            * trailEffect.scaleFactor;
        PointF point = pt.position;
        int x = (int) point.x;
        int y = (int) point.y;
        // white whose alpha rises linearly over the last fadeLength of the trail
        int color;
        // With no measured length there is no fade window, so the disc is opaque.
        if (totalLen <= 0f) {
          color = Color.WHITE;
        } else {
          float fadeStart = totalLen - trailEffect.fadeLength;
          float len = pt.length;
          int alpha = len <= fadeStart ? 0 : len >= totalLen ? 255
              : (int) ((len - fadeStart) / (totalLen - fadeStart) * 255f);
          color = Color.argb(alpha, 255, 255, 255);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        paint.setXfermode(null);
      }
    }
  }

  /**
   * Draws a disc on every fourth point, sized from smearWidth and colored by the gradient for that
   * point's length; no point is skipped by distance.
   */
  public static void drawColoredCircles(SmearTrail trailEffect, ArrayList<TrailPoint> points,
      float headLength,
      float totalLen,
      Paint paint, Canvas canvas) {
    canvas.scale(0.5f, 0.5f);

    for (int i = 0; i < points.size(); i++) {
      TrailPoint pt = points.get(i);

      PointF point = pt.position;

      if (i % 4 == 0) {
        float radiusRatio = (float) i / points.size();
        float radius = trailEffect.interpolateRadius(radiusRatio,
            (trailEffect.smearView.getConfig().smearWidth / 2f) * trailEffect.density)
            * trailEffect.scaleFactor;

        int x = (int) point.x;
        int y = (int) point.y;
        int trailColor = trailEffect.colorHelper.colorAt(pt.length, headLength, totalLen);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(trailColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setXfermode(null);
      }
    }

  }

  /**
   * Removes points from the front until one is younger than pointLifetime; stopping there is valid
   * because creation times rise along the list. That point's length becomes the tail. If every
   * point expires, lastTrailLength keeps its old value.
   */
  private void updatePoints() {
    long now = System.currentTimeMillis();
    if (!trailPoints.isEmpty()) {
      Iterator<TrailPoint> itr = trailPoints.iterator();
      if (scaleFactor == 1f) {
        while (itr.hasNext()) {
          TrailPoint item = itr.next();
          if (now - item.timestamp < smearView.getConfig().pointLifetime) {
            lastTrailLength = item.length;
            break;
          } else {
            itr.remove();
          }
        }
      }
    }
    synchronized (points) {
      points.clear();
      points.addAll(trailPoints);
    }
  }

  /**
   * Blends linearly from maxRadius * tailWidthRatio at percent 0, the oldest point, to maxRadius
   * at 1. For example, maxRadius 20, ratio 0.25 and percent 0.5 give 10 + 2.5 = 12.5.
   */
  float interpolateRadius(float percent, float maxRadius) {
    return percent * maxRadius
        + (1 - percent) * (maxRadius * smearView.getConfig().tailWidthRatio);
  }

  /**
   * The points monitor is held for the whole call, so the snapshot cannot change between computing
   * the bounds and handing it to the callback.
   */
  public void drawSmear(Canvas canvas, Paint paint,
      GlowEffectLayer layer, Paint roundPaint) {
    synchronized (points) {
      if (!points.isEmpty()) {
        float trailPointLen = lastTrailLength;
        float headLength = totalLength;
        // The box starts inverted, so the first sampled point sets it.
        int minX = viewWidth, minY = viewHeight, maxX = 0, maxY = 0;
        for (int i = 0; i < points.size(); i++) {
          TrailPoint trailPoint = points.get(i);
          PointF point = trailPoint.position;
          // Bounds use every 15th point and the head. The inset below adds a margin around them.
          if (i % 15 != 0 && i != points.size() - 1) {
            continue;
          }

          float pctOfThreshold = (float) i / points.size();
          float radius = interpolateRadius(pctOfThreshold,
              (smearView.getConfig().smearWidth / 2f) * density) * scaleFactor;

          // find the bounding box, clamped to the view size
          int x = (int) point.x;
          int y = (int) point.y;
          int leftBound = Math.max(0, (int) (x - radius));
          int rightBound = Math.min(viewWidth - 1, (int) (x + radius));
          int upperBound = Math.max(0, (int) (y - radius));
          int lowerBound = Math.min(viewHeight - 1, (int) (y + radius));

          // increase the size of the bounding box so we fit all the points
          minX = leftBound < minX ? leftBound : minX;
          minY = upperBound < minY ? upperBound : minY;
          maxX = rightBound > maxX ? rightBound : maxX;
          maxY = lowerBound > maxY ? lowerBound : maxY;
        }

        dirtyRectA.set(minX, minY, maxX, maxY);
        dirtyRectA.inset(-circleRadius, -circleRadius);
        canvas.save();
        // The node is drawn under a 2x scale. The canvas is restored first so the head disc, with
        // radius circleRadius / 2, is drawn in unscaled coordinates.
        canvas.scale(2f, 2f);
        RenderNode node = layer.recordRegion(dirtyRectA,
            new ParticleDrawCallback(this, points, trailPointLen, headLength, paint));

        canvas.drawRenderNode(node);
        canvas.restore();

        TrailPoint last = points.get(points.size() - 1);
        PointF tp = last.position;
        canvas.drawCircle(tp.x, tp.y, circleRadius / 2, roundPaint);
      }
    }
  }

  public void drawFade(Canvas canvas, Paint paint, GlowEffectLayer layer) {
    synchronized (points) {
      ArrayList<TrailPoint> pathPoints = points;
      if (!pathPoints.isEmpty()) {
        float totalLength = this.totalLength;
        int minX = viewWidth, minY = viewHeight, maxX = 0, maxY = 0;
        for (int i = 0; i < pathPoints.size(); i++) {
          TrailPoint trailPoint = pathPoints.get(i);
          // Points outside the fade window add nothing to the bounds.
          if ((totalLength - trailPoint.length) > fadeLength) {
            continue;
          }
          PointF point = trailPoint.position;
          // Every 15th point, plus the first point inside the window and the head.
          if (i % 15 != 0 && i != pathPoints.size() - 1 && minX <= maxX) {
            continue;
          }

          float pctOfThreshold = (float) i / pathPoints.size();
          float radius = interpolateRadius(pctOfThreshold,
              (smearView.getConfig().fadeWidth / 2f) * density) * scaleFactor;

          // find the bounding box, clamped to the view size
          int x = (int) point.x;
          int y = (int) point.y;
          int leftBound = Math.max(0, (int) (x - radius));
          int rightBound = Math.min(viewWidth - 1, (int) (x + radius));
          int upperBound = Math.max(0, (int) (y - radius));
          int lowerBound = Math.min(viewHeight - 1, (int) (y + radius));

          // increase the size of the bounding box so we fit all the points
          minX = leftBound < minX ? leftBound : minX;
          minY = upperBound < minY ? upperBound : minY;
          maxX = rightBound > maxX ? rightBound : maxX;
          maxY = lowerBound > maxY ? lowerBound : maxY;
        }

        dirtyRectB.set(minX, minY, maxX, maxY);
        dirtyRectB.inset(-circleRadius, -circleRadius);

        canvas.save();
        canvas.scale(2f, 2f);
        RenderNode node = layer.recordRegion(dirtyRectB, new PathDrawCallback(this, pathPoints,
            totalLength, paint));
        canvas.drawRenderNode(node);
        canvas.restore();
      }
    }
  }

  /**
   * Returns the same instance that appendPath overwrites under pathLock.
   */
  public Path getPath() {
    synchronized (pathLock) {
      return smearPath;
    }
  }

  /**
   * Config changes reach head size, fade length and the gradient only here or in the constructor;
   * density is not reread.
   */
  public void updateMetrics() {
    circleRadius = smearView.getConfig().headSize * density;
    colorHelper = new SmearColorGradient(smearView.getConfig(), density);
    fadeLength = smearView.getConfig().fadeLength * density;
  }

  public void setScale(float scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public void setSize(int w, int h) {
    viewWidth = w;
    viewHeight = h;
  }

  /**
   * Samples the path every displayedDistance, from the old totalLength up to and including the new
   * length. For example, totalLength 100, length 130 and step 10 add points at 100, 110, 120 and
   * 130. The step must be positive or the loop never ends. If the path has not grown, only pruning
   * runs.
   */
  public void appendPath(Path in, float displayedDistance) {
    // Only the empty check and setPath hold the lock on in; an empty path returns without pruning.
    synchronized (in) {
      if (in.isEmpty()) {
        return;
      }
      pathMeasure.setPath(in, false);
    }
    float length = pathMeasure.getLength();
    float nextLength = this.totalLength;
    if (length <= nextLength) {
      updatePoints();
      return;
    }
    float[] tmp = new float[2];
    recentPoints.clear();
    while (nextLength <= length) {
      pathMeasure.getPosTan(nextLength, tmp, null);
      int x = (int) tmp[0];
      int y = (int) tmp[1];
      PointF pointFS = new PointF(x, y);
      recentPoints.add(new TrailPoint(pointFS, System.currentTimeMillis(), nextLength));
      trailPoints.add(new TrailPoint(pointFS, System.currentTimeMillis(), nextLength));
      nextLength += displayedDistance;
    }
    totalLength = length;
    synchronized (pathLock) {
      smearPath.set(in);
      updatePoints();
    }
  }
}
