/*
 * Lazy initializer whose mode picks what invoke does. Mode 0 adjusts a TextView on low-density
 * screens and returns Unit. Any other mode looks up and returns a ComCompleteTextView child of the
 * view.
 */
package com.vivo.space.live.view;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.ComCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewConfigurer implements Function0 {
    public final int mode;
    public final View view;

    public ViewConfigurer(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        switch (mode) {
            case 0:
                TextView textView = (TextView) view;
                if (ForumExtend.isLowDensityScreen(textView.getContext())) {
                    int realScreenHeight = ScreenSizeUtil.getRealScreenHeight(textView.getContext());
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingTop = textView.getPaddingTop();
                    // The top padding grows by a dimension resource and the other paddings are
                    // kept; each invoke adds it again.
                    textView.setPadding(paddingLeft, ResourceUtils.getDimensionPixelSize(2131165794, textView.getContext()) + paddingTop, textView.getPaddingRight(), textView.getPaddingBottom());
                    // The line-spacing multiplier is scaled by 2400 over the real screen height,
                    // with extra spacing set to 0; a 1600 px height turns 1.0 into 1.5.
                    textView.setLineSpacing(0.0f, (2400.0f / realScreenHeight) * textView.getLineSpacingMultiplier());
                }
                return Unit.INSTANCE;
            default:
                return (ComCompleteTextView) view.findViewById(R.id.network_two_type);
        }
    }
}
