/*
 * Deprecated subclass of the torviria progress bar that forwards both constructors straight to the
 * parent and adds no behavior.
 */
package com.vivo.common.widget.components.progress;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class VProgressBar extends com.torviria.widget.components.progress.VProgressBar {
    public VProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VProgressBar(Context context, AttributeSet attributeSet, int i5) {
        super(context, attributeSet, i5);
    }


}
