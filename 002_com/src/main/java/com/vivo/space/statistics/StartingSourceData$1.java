/*
 * Fixed lookup table from a launch source to a StatisticsEvent. Each key is an intent action
 * string joined directly to either a caller package name or a single digit, with no separator.
 * Each value is a pair of numeric strings. The map is filled once in the constructor, so a lookup
 * only hits when the caller builds its key the same way.
 */
package com.vivo.space.statistics;

import java.util.HashMap;

/**
 * Subclassing HashMap lets the entries be added in the constructor; an unlisted key returns null.
 */
final class StartingSourceData$1 extends HashMap<String, StatisticsEvent>
{
	StartingSourceData$1()
	{
		put("android.intent.action.MAINcom.bbk.launcher2", new StatisticsEvent("0", "0"));
		put("com.vivo.space.feedbackmaincom.bbk.iqoo.feedback", new StatisticsEvent("0", "1"));
		// Keys can share an event: the phonemanual action from two different callers gives the
		// same ("1","0") pair.
		put("com.vivo.space.phonemanual.actioncom.bbk.launcher2", new StatisticsEvent("1", "0"));
		put("com.vivo.space.phonemanual.actioncom.vivo.globalsearch", new StatisticsEvent("1", "0"));
		put("com.vivo.space.action.SKIP_FROM_SETTINGcom.bbk.launcher2", new StatisticsEvent("1", "1"));
		put("com.vivo.space.action.SKIP_FROM_SETTINGcom.vivo.globalsearch", new StatisticsEvent("1", "1"));
		put("android.intent.action.MAINcom.vivo.globalsearch", new StatisticsEvent("1", "4"));
		// Here the suffix is a digit, not a package: phonemanual.action0 gives ("2","0") and
		// phonemanual.action1 gives ("2","1").
		put("com.vivo.space.phonemanual.action0", new StatisticsEvent("2", "0"));
		put("com.vivo.space.phonemanual.action1", new StatisticsEvent("2", "1"));
		put("android.intent.action.MAINcom.bbk.appstore", new StatisticsEvent("3", "0"));
		put("android.intent.action.VIEWcom.bbk.appstore", new StatisticsEvent("3", "1"));
		put("com.vivo.space.send.actioncom.bbk.appstore", new StatisticsEvent("3", "2"));
		put("android.intent.action.VIEWcom.vivo.game", new StatisticsEvent("4", "0"));
		put("com.vivo.space.send.actioncom.vivo.game", new StatisticsEvent("4", "1"));
		put("android.intent.action.MAINcom.vivo.browser", new StatisticsEvent("5", "0"));
		// The same action and package with suffixes 0 and 1 map to different second fields,
		// ("5","1") and ("5","2").
		put("android.intent.action.VIEWcom.vivo.browser0", new StatisticsEvent("5", "1"));
		put("android.intent.action.VIEWcom.vivo.browser1", new StatisticsEvent("5", "2"));
		put("com.vivo.space.send.actioncom.vivo.browser", new StatisticsEvent("5", "3"));
		put("com.vivo.space.webViewcom.vivo.branotro", new StatisticsEvent("6", "1"));
		put("com.vivo.space.BRANOTRO_MAIN_SCREENcom.android.settings", new StatisticsEvent("7", "0"));
		put("com.vivo.space.action.SKIP_FROM_SETTINGcom.android.settings", new StatisticsEvent("7", "1"));
		put("com.vivo.space.phonemanual.action2", new StatisticsEvent("7", "2"));
		put("com.vivo.space.feedbackmaincom.android.settings", new StatisticsEvent("7", "3"));
		put("com.vivo.space.phonemanual.action3", new StatisticsEvent("7", "4"));
		put("com.vivo.space.phonemanual.action4", new StatisticsEvent("7", "5"));
		put("com.vivo.space.phonemanual.action5", new StatisticsEvent("7", "6"));
		put("com.vivo.space.send.actioncom.vivo.gallery", new StatisticsEvent("8", "0"));
		put("com.vivo.space.send.actioncom.vivo.Tips", new StatisticsEvent("9", "0"));
		put("com.vivo.space.send.actioncom.vivo.weather", new StatisticsEvent("11", "0"));
		put("android.intent.action.VIEWcom.vivo.sdkplugin", new StatisticsEvent("12", "0"));
	}
}
