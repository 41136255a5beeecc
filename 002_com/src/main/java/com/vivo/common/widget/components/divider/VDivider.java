/*
 * Deprecated subclass of the torviria divider that only forwards its constructors to the parent,
 * so existing references keep compiling.
 */
package com.vivo.common.widget.components.divider;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class VDivider extends com.torviria.widget.dividerline.VDivider {
    public VDivider(Context context, AttributeSet attributeSet) {
    // Delegates with a default style attribute of 0.
    this(context, attributeSet, 0);
    }

    public VDivider(Context context, AttributeSet attributeSet, int i5) {
      super(context, attributeSet, i5);
    }
}
