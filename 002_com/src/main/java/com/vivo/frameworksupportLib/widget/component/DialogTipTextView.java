/*
 * An empty TextView subclass whose protected constructor passes a null Context to its superclass.
 */
package com.vivo.frameworksupportLib.widget.component;

import android.widget.TextView;

public class DialogTipTextView extends TextView {
    protected DialogTipTextView() {
        super(null);
    }
}
