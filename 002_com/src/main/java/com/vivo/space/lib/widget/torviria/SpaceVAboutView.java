/*
 * Subclasses VAboutView only to call setShowBackground(false) during construction. There is no
 * one-argument constructor, so instances need an attribute set.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.about.VAboutView;

public class SpaceVAboutView extends VAboutView {

    public SpaceVAboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

/**
 * Both constructors end here, so setShowBackground(false) runs for every instance.
 */
public SpaceVAboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setShowBackground(false);
    }
}
