/*
 * Holds one sampled trail position, its creation time and its arc length from the path start.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.PointF;

public final class TrailPoint {
  public PointF position;    // 轨迹点坐标
  public Long timestamp;     // 轨迹点的创建时间
  public float length;       // 该点在轨迹上的距离

  public TrailPoint(PointF point, Long timestamp, float length) {
    this.position = point;
    this.timestamp = timestamp;
    this.length = length;
  }
}
