/*
 * Turns a response string into parsed user-group data with a new parser on each call. The parser
 * is bound to the activity from setActivity if that activity is still reachable. The last
 * non-empty response is kept for getLastJson.
 */
package com.vivo.space.jsonparser.rxparser;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.jsonparser.RecUserGroupJsonParser;

import java.lang.ref.WeakReference;

import net.calranix.ResponseBodyConverter;

public final class ContextDataRxConvert extends ResponseBodyConverter {

	private WeakReference<Context> activityRef;

	String lastJson = "";

	@Override
	public final Object parse(String response) {
		RecUserGroupJsonParser parser = new RecUserGroupJsonParser(0);
		// activityRef stays null until setActivity gets a non-null activity, and get() may return
		// null once the activity has been collected.
		if (activityRef != null) {
			parser.bindContext(activityRef.get(), false);
		}

		// An empty response leaves lastJson unchanged, so getLastJson still returns the earlier
		// text.
		if (!TextUtils.isEmpty(response)) {
			lastJson =response;
		}

		return parser.parseData(response);
	}

	public final String getLastJson() {
		return lastJson;
	}

	public final void setActivity(FragmentActivity context) {
		if (context != null) {
			activityRef = new WeakReference<>(context);
		}
	}

}
