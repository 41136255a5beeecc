/*
 * A TextView that switches to a medium system typeface when its styled font attribute equals one
 * particular string resource.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.R;

/**
 * 根据属性中的字体名设置vivo字体的TextView
 */
public class ComCompleteTextView extends TextView{
    private String fontName = "";

    public ComCompleteTextView(Context context) {
        this(context, null);
    }

    public ComCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ComCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComCompleteTextView, defStyle, 0);
        // Index 0 is the only attribute read. A missing attribute gives null, which
        // TextUtils.isEmpty treats as empty, so the default typeface stays.
        fontName = a.getString(0);
        a.recycle();
        if(!TextUtils.isEmpty(fontName)){
            // Any other font name leaves the typeface unchanged.
            if(fontName.equals(context.getResources().getString(2131559782))){
                Typeface tf = Typeface.create("vivo-font-medium", Typeface.NORMAL);
                if(tf != null) {
                    this.setTypeface(tf);
                }
            }
        }
    }
}
