package listener;

import android.view.View;

import com.vivo.space.ui.member.BarPhoneMemberFragment;

/**
 * A click that its owner handles; action names which handler: 4 is the member page's QR code.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final Object owner;
    private final int action;

    public ViewClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 4) {
            BarPhoneMemberFragment.onQrCodeClick((BarPhoneMemberFragment) owner);
        }
    }
}
