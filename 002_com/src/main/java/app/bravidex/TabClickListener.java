/*
 * On click, reads VBraviDexLayout.INDICATOR_INTERPOLATOR into a local variable and writes one
 * debug log line; no view or selection state changes.
 */
package app.bravidex;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

public final class TabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PathInterpolator pathInterpolator = VBraviDexLayout.INDICATOR_INTERPOLATOR;
        LogUtils.debug("VBraviDexLayout", "mClickListener");
    }
}
