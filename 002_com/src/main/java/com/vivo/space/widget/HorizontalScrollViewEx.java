/*
 * Horizontal scroll view that, when constructed, turns on a spring scroll effect and turns off the
 * edge effect through reflected setters, if the platform's HorizontalScrollView offers them.
 * Without those setters the view keeps the default scrolling behaviour. The scroll callback passes
 * straight through to the base class.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;

public class HorizontalScrollViewEx extends HorizontalScrollView {
    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        // Delegates with a defStyle of -1, so views inflated from XML also run the reflection
        // setup below.
        this(context, attrs, -1);
    }

    @Override
    protected final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // the effect setters only exist on some system builds, so they are looked up by reflection
        Method springEffectMethod;
        Method edgeEffectMethod;
        // Both lookups share one try block. If either setter is missing, the error is logged and
        // the constructor returns before either setter is called.
        try {
            Class booleanType = Boolean.TYPE;
            Class[] springParams = new Class[]{booleanType};
            Class[] edgeParams = new Class[]{booleanType};
            springEffectMethod = HorizontalScrollView.class.getMethod("setMaterialSpringEffect", springParams);
            edgeEffectMethod = HorizontalScrollView.class.getMethod("setEdgeEffect", edgeParams);
        } catch (Exception e) {
            LogUtils.logError("DisplayUtil","ex", e);
            return;
        }

        if (springEffectMethod != null) {
            try {
                // A failed invocation is ignored and the view keeps whatever effect state the
                // platform already has. The same holds for the edge setter below.
                springEffectMethod.invoke(this, true);
            } catch (Exception e) {
            }
        }

        if (edgeEffectMethod != null) {
            try {
                edgeEffectMethod.invoke(this, false);
                return;
            } catch (Exception e) {
            }
        }

    }
}
