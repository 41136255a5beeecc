/*
 * An empty LinearLayout subclass whose protected constructor passes a null Context to its
 * superclass.
 */
package com.vivo.frameworksupportLib.widget.component;

import android.widget.LinearLayout;

public class CustomDialogLayout extends LinearLayout {
    protected CustomDialogLayout() {
        super(null);
    }
}
