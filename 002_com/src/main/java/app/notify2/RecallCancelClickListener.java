/*
 * Handles the negative button. It stamps the current time, which restarts the shouldShowRecall
 * throttle, then reports a cancel and clears the state's dialog and activity through onCancelled.
 */
package app.notify2;

import android.content.DialogInterface;

import com.vivo.space.lib.sp.CachePreferences;

final class RecallCancelClickListener implements DialogInterface.OnClickListener {
	final RecallState state;

	RecallCancelClickListener(RecallState state) {
		super();
		this.state = state;
	}

	@Override  // android.content.DialogInterface$OnClickListener
	public final void onClick(DialogInterface dialog, int which) {
		CachePreferences.getInstance().putLong("com.vivo.space.service.spkey.STAMP_SHOW_NOTIFY_RECALL", System.currentTimeMillis());
		this.state.onCancelled();
	}
}
