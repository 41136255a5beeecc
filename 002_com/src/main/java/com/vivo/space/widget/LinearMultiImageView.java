/*
 * Lays out one row of equal square image cells separated by a fixed gap. Construction reads the
 * cell count and gap from XML attributes and adds one child per cell, with RadiusImageViews at
 * both ends. onMeasure splits the available width among the cells, onLayout places them left to
 * right, and loadImages fills them from a URL list through ImageLoader and makes the view visible.
 */
package com.vivo.space.widget;

import com.vivo.space.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.core.widget.roundview.RadiusImageView;

import imageloader.ImageLoader;

import java.util.ArrayList;

public class LinearMultiImageView extends ViewGroup {
    private Context context;

    /**
     * Without an attribute set these defaults give one cell and a 6-pixel gap.
     */
    private int childCount = 1;
    private int spacing = 6;

    public LinearMultiImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initChildViews(context, attributeSet);
    }

    public LinearMultiImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        initChildViews(context, attributeSet);
    }

    private void initChildViews(Context context, AttributeSet attributeSet) {
        this.context = context;
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LinearMultiImageView);
            // Index 1 of the styleable holds the cell count and index 0 the gap; getDimension
            // returns pixels, truncated to int.
            int columnNum = typedArray.getInt(1, 1);
            childCount = columnNum;
            spacing = (int) typedArray.getDimension(0, spacing);
            typedArray.recycle();
        }
        Context context2 = getContext();
        int i = 0;
        // first and last images get rounded corners
        while (i < childCount) {
            // With one cell that child is both first and last, so it is a RadiusImageView; with
            // three cells the order is RadiusImageView, ImageView, RadiusImageView.
            if (i == 0 || i == (childCount - 1)) {
                RadiusImageView radiusImageView = new RadiusImageView(context2);
                addView(radiusImageView);
            } else {
                ImageView imageView = new ImageView(context2);
                addView(imageView);
            }
            i++;
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        int childSize;
        int size = View.MeasureSpec.getMode(i);
        int w = View.MeasureSpec.getSize(i);
        // Only the EXACTLY and AT_MOST width modes supply a width; UNSPECIFIED yields 0 and so
        // zero-size cells.
        if (size == 1073741824 || size == Integer.MIN_VALUE) {
            childSize = w;
        } else {
            childSize = 0;
        }
        // Each cell gets the width left after gaps and horizontal padding, split evenly: width
        // 330, three cells, gap 6 and no padding give (330 - 12) / 3 = 106, and a negative result
        // is clamped to 0.
        int childSize2 = ((childSize - ((childCount - 1) * spacing)) - (getPaddingLeft() + getPaddingRight())) / childCount;
        if (childSize2 < 0) {
            childSize2 = 0;
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(childSize2, View.MeasureSpec.EXACTLY);
            int specs = View.MeasureSpec.makeMeasureSpec(childSize2, View.MeasureSpec.EXACTLY);
            for (int x = 0; x < childCount; x++) {
                getChildAt(x).measure(spec, specs);
            }
        }
        // Height is one cell plus vertical padding, which keeps the cells square.
        int heightSize = getPaddingTop() + childSize2 + getPaddingBottom();
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected final void onLayout(boolean z, int left, int top, int right, int bottom) {
        int i = getPaddingLeft();
        int i2 = getPaddingTop();
        int i3 = (bottom - top) - getPaddingBottom();
        int i4 = i;
        int childCount = getChildCount();
        for (int x = 0; x < childCount; x++) {
            View childAt = (ImageView) getChildAt(x);
            int w = childAt.getMeasuredWidth();
            // The x-th child starts at left padding plus x times cell width plus gap; with
            // 106-pixel cells and a 6-pixel gap the offsets are 0, 112 and 224, each spanning top
            // padding to height minus bottom padding.
            int leftListener = (w * x) + i4 + (x * spacing);
            childAt.layout(leftListener, i2, w + leftListener, i3);
        }
    }

    public final void loadImages(ArrayList urls) {
        int i = 18;
        int loadChilds = 0;
        // A null or empty list returns before anything changes, leaving visibility and current
        // images as they were.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // Only min(URL count, child count) children are loaded; children beyond that keep what
        // they showed before.
        int max = Math.min(urls.size(), getChildCount());
        if (max > 0) {
            while (loadChilds < max) {
                int radius = i;
                if (loadChilds == 0) {
                    RadiusImageView image = (RadiusImageView) getChildAt(loadChilds);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setCornerRadii(radius, 0, 0, radius);
                    image.enableSpecialCorner();
                    String url = (String) urls.get(loadChilds);
                    ImageLoader.getInstance().loadImage(this.context, url, image);
                }

                // End corners go to the last loaded child only if it is a RadiusImageView; with
                // three cells and two URLs child 1 is last, a plain ImageView, so it takes the
                // else path without corners.
                if (loadChilds == (max - 1) && getChildAt(loadChilds) instanceof RadiusImageView) {
                    RadiusImageView iv = (RadiusImageView) getChildAt(loadChilds);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setCornerRadii(0, radius, radius, 0);
                    iv.enableSpecialCorner();
                    String imageUrl = (String) urls.get(loadChilds);
                    ImageLoader.getInstance().loadImage(this.context, imageUrl, iv);
                } else {
                    ImageView imageView = (ImageView) getChildAt(loadChilds);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setVisibility(0);
                    String image = (String) urls.get(loadChilds);
                    ImageLoader.getInstance().loadImage(this.context, image, imageView);
                }
                loadChilds++;
                // radius is reset to 18 on every pass, so both ends use the same radius with
                // mirrored corner arguments.
                i = 18;
            }
            setVisibility(0);
        }
    }

}
