/*
 * Subclass of FaceTextView with no added behaviour; both constructors pass straight through, and
 * the two-argument one uses default style attribute 0.
 */
package com.vivo.space.component.widget.facetext;

import android.content.Context;
import android.util.AttributeSet;

public class TypefaceFaceTextView extends FaceTextView {
    public TypefaceFaceTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TypefaceFaceTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
