/*
 * Runs when the dialog is cancelled without pressing a button, for example with the back key. It
 * is handled like the cancel button: the time is stamped, a cancel is reported and the references
 * are cleared.
 */
package app.notify2;

import android.content.DialogInterface;

import com.vivo.space.lib.sp.CachePreferences;

final class RecallDismissListener implements DialogInterface.OnCancelListener {
	final RecallState state;

	RecallDismissListener(RecallState state) {
		super();
		this.state = state;
	}

	@Override  // android.content.DialogInterface$OnCancelListener
	public final void onCancel(DialogInterface dialog) {
		CachePreferences.getInstance().putLong("com.vivo.space.service.spkey.STAMP_SHOW_NOTIFY_RECALL", System.currentTimeMillis());
		this.state.onCancelled();
	}
}
