/*
 * Holds one process-wide flag that stays false until the setter changes it. Only the setter is
 * JvmStatic for Java callers.
 */
package com.vivo.space.forum.entity

object ForumDesktopShortcutSwitch {
    private var isDesktopShortcutSwitch : Boolean = false

    fun getDesktopShortcutSwitch() : Boolean {
        return isDesktopShortcutSwitch
    }

    @JvmStatic
    fun setDesktopShortcutSwitch(isSwitch: Boolean) {
        isDesktopShortcutSwitch = isSwitch
    }
}
