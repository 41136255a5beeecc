/*
 * Handles the top-left back button: logs the click and exits verification through the fragment,
 * passing a fixed cancel reason string.
 */
package app.velnedex;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

final class LeftClickListener implements android.view.View.OnClickListener {

    final FaceCheckFragment fragment;

    LeftClickListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LogUtils.info("b", "onLeftClick() ");
        FaceCheckFragment.exitVerify(fragment, "\u5de6\u4e0a\u89d2\u8fd4\u56de\u952e\uff1a\u7528\u6237\u9a8c\u8bc1\u4e2d\u53d6\u6d88");
    }
}
