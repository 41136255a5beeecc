/*
 * Handles the positive button. It stamps the time that throttles later prompts, runs handleConfirm
 * with the activity the dialog was shown for, and then dismisses the dialog. The activity must be
 * read before dismissDialog runs, because dismissDialog sets it to null.
 */
package app.notify2;

import android.content.DialogInterface;

import com.vivo.space.lib.sp.CachePreferences;

final class RecallConfirmClickListener implements DialogInterface.OnClickListener {
	final RecallState state;

	RecallConfirmClickListener(RecallState state) {
		super();
		this.state = state;
	}

	@Override  // android.content.DialogInterface$OnClickListener
	public final void onClick(DialogInterface dialog, int which) {
		CachePreferences.getInstance().putLong("com.vivo.space.service.spkey.STAMP_SHOW_NOTIFY_RECALL", System.currentTimeMillis());
		RecallState recallState = this.state;
		recallState.handleConfirm(RecallState.getActivity(recallState));
		recallState.dismissDialog();
	}
}
