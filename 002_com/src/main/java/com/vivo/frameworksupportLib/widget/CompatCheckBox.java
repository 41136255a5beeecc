/*
 * Checkbox whose button drawable and text color come from the shared CompatStyle. Both
 * constructors call applyCompatStyle after super, so the style overrides whatever the XML
 * attributes set.
 */
package com.vivo.frameworksupportLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import support.base.ui.compat.style.CompatStyle;

public class CompatCheckBox extends CheckBox {

    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCompatStyle(context);
    }

    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompatStyle(context);
    }

    private void applyCompatStyle(Context ctx) {
        int btnBgId = CompatStyle.getInstance(ctx).getCheckBoxButtonDrawableId();
        // A resource id of 0 means the style defines nothing for that property, and the value from
        // the attributes is kept.
        if (btnBgId != 0) {
            setButtonDrawable(btnBgId);
        }
        int textLableId = CompatStyle.getInstance(ctx).getCheckBoxTextColorId();
        if (textLableId != 0) {
            setTextColor(ctx.getResources().getColor(textLableId));
        }
    }
}
