/*
 * An image view that, once a tint list is set, applies it only to a VectorDrawable and clears the
 * image tint for any other drawable. It rechecks this both when the tint list changes and whenever
 * a new drawable is set.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.RestrictTo;

/**
 * 只对矢量图片应用着色，非矢量图片清除着色.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VListPopupWindowImageView extends ImageView {

    private ColorStateList tintList;


    public VListPopupWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null stores null but leaves any current image tint in place.
     */
    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        Drawable temp = getDrawable();
        if (this.tintList != null) {
            if (!(temp instanceof VectorDrawable)) {
                setImageTintList(null);
            } else {
                setImageTintList(this.tintList);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The tint is chosen from the incoming drawable before super stores it. With no tint list
        // stored, the existing tint is untouched.
        if (tintList != null) {
            if (!(drawable instanceof VectorDrawable)) {
                setImageTintList(null);
            } else {
                setImageTintList(tintList);
            }
        }
        super.setImageDrawable(drawable);
    }
}
