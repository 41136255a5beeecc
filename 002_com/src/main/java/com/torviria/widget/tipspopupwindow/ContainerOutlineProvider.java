/*
 * Builds the clip and shadow outline of a tip bubble as one path made of a rounded box and its
 * pointer arrow. getOutline reads the gravity, arrow depth and tip point from the container's
 * VTipsLayout. It shrinks or shifts the box so that a band of arrowHeight stays free on the arrow
 * side, then asks VTipsContainer for the arrow shape and unions the two. The outline receives the
 * path only on API 30 and later.
 */
package com.torviria.widget.tipspopupwindow;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.G2CornerUtil;

final class ContainerOutlineProvider extends ViewOutlineProvider {
    final VTipsContainer container;

    ContainerOutlineProvider(VTipsContainer container){
        this.container = container;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The field is aliased because the local Path below takes the name container and hides it.
        VTipsContainer that = container;
        PointF arrowPoint = that.tipsLayout.getArrowPoint();
        Path container = new Path();
        Path arrow = new Path();
        int gravity = that.tipsLayout.getGravity();
        switch (gravity) {
            case Gravity.LEFT:
                // For a left arrow the box starts arrowHeight in from x=0, which keeps the left
                // band for the arrow.
                container.set(
                        G2CornerUtil.getG2RoundConerPath(that.tipsLayout.getArrowHeight(),
                                0, view.getWidth() , view.getHeight(), that.filletRadius));
                VTipsContainer.buildArrowPath(that,arrow, arrowPoint, view);
                break;
            case Gravity.TOP:
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
                container.set(
                        G2CornerUtil.getG2RoundConerPath(0, that.tipsLayout.getArrowHeight(),
                                view.getWidth(), view.getHeight(), that.filletRadius));
                VTipsContainer.buildArrowPath(that,arrow, arrowPoint, view);
                break;
            case Gravity.RIGHT:
                // With a 200px-wide view and arrowHeight 10, the box spans x 0 to 190 and leaves
                // the right band free.
                float boxWidth = view.getWidth() - that.tipsLayout.getArrowHeight();
                container.set(
                        G2CornerUtil.getG2RoundConerPath(0, 0,
                                boxWidth, view.getHeight(), that.filletRadius));
                VTipsContainer.buildArrowPath(that,arrow, arrowPoint, view);
                break;
            case Gravity.BOTTOM:
            case Gravity.LEFT | Gravity.BOTTOM:
            case Gravity.RIGHT | Gravity.BOTTOM:
                float boxHeight = view.getHeight() - that.tipsLayout.getArrowHeight();
                container.set(
                        G2CornerUtil.getG2RoundConerPath(0, 0,
                                view.getWidth(), boxHeight, that.filletRadius));
                VTipsContainer.buildArrowPath(that,arrow, arrowPoint, view);
                break;
        }
        arrow.close();
        // The union makes one shape, so the outline follows the box and the arrow together.
        // Gravities not matched above leave both paths empty.
        container.op(arrow, Path.Op.UNION);
        // Outline.setPath exists only from Android R, so on older releases this method leaves the
        // outline unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(container);
        }
    }
}
