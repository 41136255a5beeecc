/*
 * Builds a TextView that first tries a medium sans-serif typeface, then reads an integer scene
 * attribute that defaults to 0. It passes the scene to BackgroundDrawableHelper, which supplies
 * both the background and the text color. If creating the typeface throws, the error is logged and
 * the default typeface stays.
 */
package com.vivo.space.lib.widget.bgrender.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.R;

import bgrender.BackgroundDrawableHelper;
import bgrender.ThemeHelper;

public class CompatTextView extends TextView {

    private Context context;

    private int scene;

    public CompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must be stored before updateDrawableHelper runs, because the helper is built from
        // this field rather than from the constructor argument.
        this.context = context;

        try {
            // A null result is skipped, so the inherited typeface is kept in that case.
            Typeface fontText = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            if (fontText != null) {
                setTypeface(fontText);
            }
        } catch (Exception exception) {
            LogUtils.error("setDefaultTypeface: ", exception.getMessage());
        }

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);
            if (array != null) {
                scene = array.getInt(R.styleable.CompatTextView_vivoCompatTextViewScene, 0);
                array.recycle();
            }
        }

        updateDrawableHelper(scene);
    }

    private void updateDrawableHelper(int scene) {
        ThemeHelper.init();
        BackgroundDrawableHelper drawableHelper = new BackgroundDrawableHelper(scene, context);
        setBackground(drawableHelper.getBackgroundDrawable());
        // This runs after the superclass has applied the XML attributes, so the helper's color
        // replaces any textColor given in the layout.
        setTextColor(drawableHelper.getTextColor());
    }
}
