/*
 * Asks the given ShortcutManager to pin a shortcut and passes no callback for the result.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

/**
 * @apiNote 快捷方式工具
 */
public final class ShortcutUtils {
	public static void requestPinShortcut (ShortcutManager m, ShortcutInfo b) {
		m.requestPinShortcut(b, null);
	}
}
