/*
 * Runs on the reporter thread's looper and passes each message with what == 0, whose obj is a
 * Volley Request, to the owning ReporterVolley's doSendRequest; any other code is ignored.
 */
package com.vivo.ic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Request;

class BackgroundHandler extends Handler {
	final ReporterVolley owner;

	public BackgroundHandler(final ReporterVolley rv, Looper looper) {
		super(looper);
		this.owner = rv;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			Request request = (Request) message.obj;
			this.owner.doSendRequest(request);
		}
	}
}
