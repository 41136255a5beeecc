/*
 * A FaceTextView that also sets a typeface from the textTypeface attribute of the
 * ComCompleteTextView styleable. The attribute value is compared with two string resources: one
 * selects the sans-serif-medium family and the other selects the default bold typeface. Any other
 * value, or none, keeps the inherited typeface.
 */
package com.vivo.space.core.widget.facetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vivo.space.lib.R;

public class TypefaceFaceTextView extends FaceTextView {
    private String typefaceName;

    public TypefaceFaceTextView(Context context, AttributeSet attrs) {
        // -1 is passed on as defStyle both to FaceTextView and to obtainStyledAttributes below.
        this(context, attrs, -1);
    }

    public TypefaceFaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ComCompleteTextView, defStyle, 0);
        typefaceName = typedArray.getString(R.styleable.ComCompleteTextView_textTypeface);
        typedArray.recycle();

        // The typeface names are compared with resource strings, so a value matches only if it
        // equals one of those strings exactly.
        if (!TextUtils.isEmpty(typefaceName)) {
            if (typefaceName.equals(context.getResources().getString(R.string.space_lib_text_font_medium))) {
                final Typeface typeface = Typeface.create("sans-serif-medium",
                        Typeface.NORMAL);
                if (typeface != null) {
                    setTypeface(typeface);
                }
            } else if (typefaceName.equals(context.getResources().getString(R.string.space_lib_text_font_bold))) {
                setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    public TypefaceFaceTextView() {
        super(null);
        throw null;
    }
}
