package com.vivo.space.live.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image of the double-tap like animation that remembers the point it belongs to: where the tap
 * landed, then the point on its path (the image is drawn centred above it).
 */
public class PointImageView extends AppCompatImageView {

    private PointF point = new PointF();

    public PointImageView(Context context) {
        super(context);
    }

    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }
}
