/*
 * Parses a response string into recommended-topic data, using a new parser for each call. The last
 * non-empty response text is kept so callers can read it back through getLastJson. The activity
 * given to setActivity is held only weakly, so it does not keep the activity alive.
 */
package com.vivo.space.jsonparser.rxparser;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.jsonparser.RecommendTopicsJsonParser;

import java.lang.ref.WeakReference;

import net.calranix.ResponseBodyConverter;

public final class PageDataRxConvert extends ResponseBodyConverter {

	private WeakReference<Context> activityRef;

	String lastJson = "";

	@Override
	public final Object parse(String response) {
		RecommendTopicsJsonParser parser = new RecommendTopicsJsonParser();
		if (activityRef != null) {
			Context mContext = activityRef.get();
			if (mContext != null) {
				new WeakReference<Context>(mContext);
			}
		}

		// Empty responses do not overwrite lastJson; parsing still runs on them.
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
