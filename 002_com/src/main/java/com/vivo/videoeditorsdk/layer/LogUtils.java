package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.utils.Logger;

/**
 * @apiNote 日志工具
 */
public final class LogUtils {

	public static void logVerbose (int value, String message, String tag) {
		// The tag is the last argument, and the value is appended after the message.
		Logger.v(tag, message + value);
	}

	public static void log(int value, String message, String tag) {
		// Debug level; the value is appended after the message.
		Logger.d(tag, message + value);
	}
}
