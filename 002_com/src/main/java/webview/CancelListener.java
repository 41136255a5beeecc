/*
 * Adapts a Kotlin no-argument function to a dialog cancel listener, invoking the stored callback
 * on each cancel.
 */
package webview;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelListener implements DialogInterface.OnCancelListener {
	public final Function0 callback;

	public CancelListener(Function0 function0) {
		this.callback = function0;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.callback.invoke();
	}
}
