/*
 * Copies each post setting the editor sends onto the matching field in one pass. Every field is
 * read with its own current value as the default, so a key that is missing leaves that field as it
 * was and never clears it.
 */
package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the post settings page's @Autowired fields from the extras the editor's more-settings row
 * sends (the post's current settings and rights); an absent extra leaves the field.
 */
class `ForumSendPostSettingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A target of any other type throws here, before any field is written.
        val activity = target as? ForumSendPostSettingActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ForumSendPostSettingActivity, please check your code!")
        val extras = activity.intent?.extras ?: return
        activity.isOpen = extras.getBoolean("isOpen", activity.isOpen)
        activity.allowDownload = extras.getBoolean("allowDownload", activity.allowDownload)
        activity.allowComment = extras.getBoolean("allowComment", activity.allowComment)
        // The release time is read as a long, so an extra stored under this key with another type
        // yields the field's current value rather than a number.
        activity.scheduledReleaseTime = extras.getLong("scheduledReleaseTime", activity.scheduledReleaseTime)
        activity.containAiContent = extras.getBoolean("containAiContent", activity.containAiContent)
        activity.scheduledReleaseTimeText = extras.getString("scheduledReleaseTimeText", activity.scheduledReleaseTimeText)
        activity.needPicSave = extras.getBoolean("needPicSave", activity.needPicSave)
        activity.hasSecretPostRight = extras.getBoolean("hasSecretPostRight", activity.hasSecretPostRight)
        activity.canManageComment = extras.getBoolean("canManageComment", activity.canManageComment)
    }
}
