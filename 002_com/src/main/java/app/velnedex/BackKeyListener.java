/*
 * Intercepts the system back key on the face-check page and asks the fragment to show its exit
 * confirmation with a back-key reason.
 */
package app.velnedex;

import android.view.KeyEvent;
import android.view.View;

/**
 * describe 监听系统返回键
 */
final class BackKeyListener implements View.OnKeyListener {
    final FaceCheckFragment page;

    BackKeyListener(FaceCheckFragment fragment) {
        page = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key-down events and other keys return false and pass through, so only the release of
        // back is consumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        FaceCheckFragment.showExitDialog(page, "返回键：用户验证中取消");
        return true;
    }
}
