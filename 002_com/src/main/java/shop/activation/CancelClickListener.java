/*
 * Records a press of the negative button by setting the shared builder's custom style to 1, which
 * ActivationDismissListener reads on close to open the service center instead of activating.
 */
package shop.activation;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final SpaceVDialogBuilder builder;

    CancelClickListener(SpaceVDialogBuilder spaceVDialogBuilder) {
        this.builder = spaceVDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.builder.setCustomStyle(1);
    }
}
